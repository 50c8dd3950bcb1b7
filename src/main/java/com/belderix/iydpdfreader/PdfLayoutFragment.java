/*
 * Builds the reader's layout settings panel and wires each control to its own small listener
 * class. initViews looks up the views and reads the stored choices for background light, volume
 * keys, screen direction and layout status from PrefUtil. It shows those choices as the selected
 * state. bindListeners then attaches the listeners, which call back through the package-visible
 * fields and the set...Selection methods. initViews must run before bindListeners, because every
 * listener target and the bgLightButtons array are created there.
 */
package com.belderix.iydpdfreader;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

public class PdfLayoutFragment extends IydBaseFragment {

    /**
     * Set in initViews from getActivity(). Listeners check it for null before using it.
     */
    MuPDFActivity activity;

    private TextView pageUpDownText;
    private TextView pageLeftRightText;

    private TextView screenVerticalText;
    private TextView screenHorizontalText;

    private TextView volumeTurnText;
    private TextView volumeSoundText;

    private TextView bgLightButton0;
    private TextView bgLightButton1;
    private TextView bgLightButton2;
    private TextView bgLightButton3;
    /**
     * Holds the four background-light buttons in order. The array index, the listener's index and
     * the stored READER_MORE_LIGHT value all refer to the same button.
     */
    private TextView[] bgLightButtons;

    private RelativeLayout moreDetailRoot;
    private CheckBox moreDetailStatus;

    private ImageView pageUpDownPoint;
    /**
     * Package-visible because BgLightClickListener checks that it is non-null before applying a
     * light change.
     */
    ImageView bgLightPoint;

    private ImageView btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pdf_fragment_layout, container, false);
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        activity = (MuPDFActivity) getActivity();

        moreDetailRoot = (RelativeLayout) rootView.findViewById(R.id.more_detail_root);
        btnBack = (ImageView) rootView.findViewById(R.id.btn_back);

        bgLightButton0 = (TextView) rootView.findViewById(R.id.bg_light_bt0);
        bgLightButton1 = (TextView) rootView.findViewById(R.id.bg_light_bt1);
        bgLightButton2 = (TextView) rootView.findViewById(R.id.bg_light_bt2);
        bgLightButton3 = (TextView) rootView.findViewById(R.id.bg_light_bt3);
        bgLightButtons = new TextView[]{bgLightButton0, bgLightButton1, bgLightButton2, bgLightButton3};

        // On Android M and later, buttons 1 and 2 are hidden but stay in bgLightButtons, so
        // indexes 0 and 3 keep their meaning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bgLightButton1.setVisibility(View.GONE);
            bgLightButton2.setVisibility(View.GONE);
        }

        // Defaults to 0, which selects bg_light_bt0, when nothing is stored.
        int bgLightIndex = PrefUtil.getInt(SPKey.READER_MORE_LIGHT, 0);
        setBgLightSelection(bgLightIndex);

        volumeTurnText = (TextView) rootView.findViewById(R.id.volume_turn);
        volumeSoundText = (TextView) rootView.findViewById(R.id.volume_sound);
        int volumeIndex = PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0);
        setVolumeSelection(volumeIndex);

        screenVerticalText = (TextView) rootView.findViewById(R.id.screen_vertical);
        screenHorizontalText = (TextView) rootView.findViewById(R.id.screen_horizontal);
        int screenIndex = PrefUtil.getInt(SPKey.READER_MORE_SCREEN, 0);
        setScreenDirection(screenIndex);

        moreDetailStatus = (CheckBox) rootView.findViewById(R.id.more_detail_status);
        // The checked state is set before bindListeners attaches the change listener, so restoring
        // it does not fire that listener. The state defaults to false when unset.
        moreDetailStatus.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false));

        pageLeftRightText = (TextView) rootView.findViewById(R.id.page_left_right);
        pageUpDownText = (TextView) rootView.findViewById(R.id.page_up_down);

        // On devices with hardware keys, the two page-click labels switch to the key-based
        // strings.
        if (DeviceUtil.isHardwareKeyDevice(mActivity)) {
            pageUpDownText.setText(mActivity.getResources().getString(R.string.menu_more_click_up_down_anjian));
            pageLeftRightText.setText(mActivity.getResources().getString(R.string.menu_more_click_left_right_anjian));
        }

        pageUpDownPoint = (ImageView)rootView.findViewById(R.id.page_up_down_point);
        bgLightPoint = (ImageView) rootView.findViewById(R.id.bg_light_point);

        // Maps view ids to tracking names, which the listeners read back through getItemTag when
        // logging clicks.
        putItemTag(R.id.btn_back, "more_setting_back");
        putItemTag(R.id.page_left_right, "page_left_right");
        putItemTag(R.id.page_up_down, "page_up_down");
        putItemTag(R.id.page_curl, "page_curl");
        putItemTag(R.id.page_slide, "page_slide");
        putItemTag(R.id.page_no, "page_no");
        putItemTag(R.id.screen_vertical, "screen_vertical");
        putItemTag(R.id.volume_turn, "volume_turn");
        putItemTag(R.id.screen_horizontal, "screen_horizontal");
        putItemTag(R.id.volume_sound, "volume_sound");
        putItemTag(R.id.bg_light_bt0, "bg_light_system");
        putItemTag(R.id.bg_light_bt1, "bg_light_2minutes");
        putItemTag(R.id.bg_light_bt2, "bg_light_5minutes");
        putItemTag(R.id.bg_light_bt3, "bg_light_changliang");
        putItemTag(R.id.more_detail_status, "more_detail_status");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Index 0 selects the vertical option and any other value selects horizontal. This method
     * always leaves exactly one of the two selected.
     */
    final void setScreenDirection(int index) {
        if (index == 0) {
            screenVerticalText.setSelected(true);
            screenHorizontalText.setSelected(false);
        } else {
            screenHorizontalText.setSelected(true);
            screenVerticalText.setSelected(false);
        }
    }

    /**
     * Follows the same rule as setScreenDirection: 0 selects volumeTurnText and any other value
     * selects volumeSoundText.
     */
    final void setVolumeSelection(int index) {
        if (index == 0) {
            volumeTurnText.setSelected(true);
            volumeSoundText.setSelected(false);
        } else {
            volumeSoundText.setSelected(true);
            volumeTurnText.setSelected(false);
        }
    }

    /**
     * Selects only the button at index and clears the rest; for example, index 3 selects
     * bgLightButton3 and clears buttons 0 to 2. An index outside 0 to 3 leaves all four cleared.
     * bgLightButtons must already be built before this is called.
     */
    final void setBgLightSelection(int index) {
        for (int i = 0; i < bgLightButtons.length; i++) {
            if (i == index) {
                bgLightButtons[i].setSelected(true);
            } else {
                bgLightButtons[i].setSelected(false);
            }
        }
    }

    /**
     * 0 selects the left/right option and any other value selects the up/down one.
     * PdfLayoutPageClickListener passes 1.
     */
    final void setPageClickMode(int index) {
        if (index == 0) {
            pageLeftRightText.setSelected(true);
            pageUpDownText.setSelected(false);
        } else {
            pageUpDownText.setSelected(true);
            pageLeftRightText.setSelected(false);
        }
    }

    private void bindListeners() {
        moreDetailRoot.setOnClickListener(new PdfLayoutMoreClickListener(this));
        // Each button gets its own listener carrying its array index, including the buttons hidden
        // on Android M and later.
        for (int i = 0; i < bgLightButtons.length; i++) {
            bgLightButtons[i].setOnClickListener(new BgLightClickListener(this, i));
        }

        volumeTurnText.setOnClickListener(new VolumeTurnClickListener(this));
        volumeSoundText.setOnClickListener(new VolumeSoundClickListener(this));

        screenVerticalText.setOnClickListener(new PdfLayoutPortraitClickListener(this));
        screenHorizontalText.setOnClickListener(new PdfLayoutLandscapeClickListener(this));

        moreDetailStatus.setOnCheckedChangeListener(new PdfLayoutMoreDetailListener(this));
        btnBack.setOnClickListener(new PdfLayoutItemClickListener(this));

        pageLeftRightText.setOnClickListener(new PdfLayoutResetClickListener(this));
        pageUpDownText.setOnClickListener(new PdfLayoutPageClickListener(this));
    }
}
