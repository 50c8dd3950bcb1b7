package com.belderix.iydpdfreader;

import android.view.View;

class CouponGuideBackListener implements View.OnClickListener {

    final CouponGuideFragment couponGuideFragment;

    CouponGuideBackListener(com.belderix.iydpdfreader.CouponGuideFragment cf) {
        couponGuideFragment = cf;
    }

    @Override
    public void onClick(View v) {
        // The tip runs first. The back stack is popped only when getFragmentManager() returns non-null.
        couponGuideFragment.dismissAndShowTip();
        if (couponGuideFragment.getFragmentManager() != null) {
            couponGuideFragment.getFragmentManager().popBackStack();
        }
    }
}
