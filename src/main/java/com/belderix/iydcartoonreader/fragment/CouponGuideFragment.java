package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The guide shown with the first gift coupon; closing it shows the coupon's tip (the arguments
 * carry its text "msg" and the footer distance "padding").
 */
public class CouponGuideFragment extends IydBaseFragment {

    private IydCartoonReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coupon_guide_layout, container, false);
        view.findViewById(R.id.guide_image).setOnClickListener(new CouponGuideCloseListener(this));
        return view;
    }

    public void closeCoupon() {
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        if (getArguments() != null) {
            readerActivity.showCouponTip(getArguments());
        }
    }
}
