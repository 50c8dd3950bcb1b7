package com.belderix.iydpdfreader;

import android.view.View;

class CouponGuideBackListener implements View.OnClickListener {

    final CouponGuideFragment couponGuideFragment;

    CouponGuideBackListener(com.belderix.iydpdfreader.CouponGuideFragment cf) {
        couponGuideFragment = cf;
    }

    @Override
    public void onClick(View v) {
        // The tip runs first. The back stack is popped only when W() returns non-null.
        couponGuideFragment.dismissAndShowTip();
        if (couponGuideFragment.W() != null) {
            couponGuideFragment.W().popBackStack();
        }
    }
}
