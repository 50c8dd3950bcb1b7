/*
 * Shows the reader's "more" panel from pdf_fragment_more. initViews caches the host activity,
 * finds the panel root and the share entry, registers tracking names for them and for send_error,
 * and hides sharing on hardware-key devices. bindListeners then attaches one listener to each
 * view, so it must run after initViews.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

public class PdfMoreFragment extends IydBaseFragment {

    MuPDFActivity activity;

    private Boolean BookMarkExist = false;

    private RelativeLayout moreLayout;
    private LinearLayout shareLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pdf_fragment_more, container, false);
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        // Requires an arguments Bundle: if getArguments() returns null, this call throws.
        getArguments().getInt("addFrom");
        activity = (MuPDFActivity) getActivity();

        moreLayout = (RelativeLayout) rootView.findViewById(R.id.more_layout);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.menu_more_share);

        putItemTag(R.id.more_layout, "more_layout");
        putItemTag(R.id.menu_more_share, "menu_more_share");
        putItemTag(R.id.send_error, "menu_more_error");

        if (DeviceUtil.isHardwareKeyDevice(mActivity)) {
            shareLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        moreLayout.setOnClickListener(new PdfMoreItemClickListener(this));
        shareLayout.setOnClickListener(new PdfMoreShareClickListener(this));
    }

}
