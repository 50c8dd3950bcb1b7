/*
 * Coupon guide overlay for the PDF reader. It reads msg and padding from its arguments, and a tap
 * on the guide image goes to CouponGuideBackListener. dismissAndShowTip closes the overlay, stores
 * false under COUPON_GUIDE_UI and asks the reader activity to show the coupon tip with the same
 * arguments.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CouponGuideFragment extends IydBaseFragment {

    private Bundle arguments;

    /**
     * Null unless the host is a MuPDFActivity, and dismissAndShowTip dereferences it.
     */
    private MuPDFActivity activity;

    private ImageView guideImage;

    /**
     * Starts empty but becomes null if there are arguments without a msg key.
     */
    private String msg = "";

    private float padding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity aty = getActivity();
        if (aty instanceof MuPDFActivity) {

            this.activity = (MuPDFActivity) aty;
        }
        arguments = getArguments();
        if (arguments != null) {
            msg = arguments.getString("msg");
            padding = arguments.getFloat("padding");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_guide_layout, container, false);
        initViews(view);

        return view;

    }


    public void initViews(View view) {

        guideImage = (ImageView) view.findViewById(R.id.guide_image);
        guideImage.setOnClickListener(new CouponGuideBackListener(this));
    }

    public void dismissAndShowTip() {
        dismissFragment();
        // The flag is cleared before the tip is shown.
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        activity.showCouponTip(arguments);
    }


}
