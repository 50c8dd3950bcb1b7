/*
 * Sets up the reader's menu overlay from the mupdf_buttons layout. onCreate caches the host
 * MuPDFActivity, and onViewCreated gets the document view from it. onViewCreated then looks up the
 * bottom bar, page slider, page number and info text, the catalog, light and screen-direction
 * buttons, the back button, the light panel controls and a guidance image. The activity must be
 * cached before onViewCreated runs, because getDocView is called on it there.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.belderix.iydtools.app.IydBaseFragment;

public class PdfMenuFragment extends IydBaseFragment {
    /**
     * View references filled in by initViews.
     */
    private RelativeLayout mBottomLayout;
    private SeekBar mPageSlider;
    private Button regainProgressButton;
    private TextView mPageNumberView;
    private TextView mInfoView;
    private MuPDFReaderView mDocView;

    private LinearLayout catalogLinearLayout;
    private LinearLayout lightLinearLayout;

    private LinearLayout screenDirectionLayout;
    private ImageView screenDirectionImage;
    private TextView screenDirectionText;

    private LinearLayout backButton;

    private LinearLayout lightLayout;
    private TextView modleName;
    private ImageView dayModleImage;
    private ImageView nightModleImage;
    private SeekBar lightSeekBar;
    private Button systemLightButton;

    private ImageView firstOpenImage;

    /**
     * The states the menu overlay can be in.
     */
    enum PdfMenuMode {
        Main, Search, Annot, Delete, More, Accept
    }

    private PdfMenuMode currentMode = PdfMenuMode.Main;

    private MuPDFActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast here, so the host must be a MuPDFActivity. onViewCreated relies on this field being
        // set.
        activity = (MuPDFActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mupdf_buttons, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDocView = activity.getDocView();

        initViews(view);
        bindListeners();
    }

    private void bindListeners() {
    }

    private void initViews(View rootView) {
        mBottomLayout = (RelativeLayout) rootView.findViewById(R.id.lowerButtons);
        mPageSlider = (SeekBar) rootView.findViewById(R.id.pageSlider);
        regainProgressButton = (Button) rootView.findViewById(R.id.pagerSlider_regain);
        mPageNumberView = (TextView) rootView.findViewById(R.id.pageNumber);
        mInfoView = (TextView) rootView.findViewById(R.id.info);
        // The info text starts invisible. INVISIBLE keeps its space in the layout, unlike GONE.
        mInfoView.setVisibility(View.INVISIBLE);

        catalogLinearLayout = (LinearLayout) rootView.findViewById(R.id.button1_layout);

        lightLinearLayout = (LinearLayout) rootView.findViewById(R.id.button2_layout);

        screenDirectionLayout = (LinearLayout) rootView.findViewById(R.id.button5_layout);
        screenDirectionImage = (ImageView) rootView.findViewById(R.id.screen_direction_imageview);
        screenDirectionText = (TextView) rootView.findViewById(R.id.screen_direction_textview);

        backButton = (LinearLayout) rootView.findViewById(R.id.btn_back);

        lightLayout = (LinearLayout) rootView.findViewById(R.id.bottom_light_layout);

        modleName = (TextView) rootView.findViewById(R.id.modle_name);
        dayModleImage = (ImageView) rootView.findViewById(R.id.modle_day);
        nightModleImage = (ImageView) rootView.findViewById(R.id.modle_light);
        lightSeekBar = (SeekBar) rootView.findViewById(R.id.light_progress);
        systemLightButton = (Button) rootView.findViewById(R.id.system_light);

        firstOpenImage = (ImageView) rootView.findViewById(R.id.first_open_guidance);
    }
}
