/*
 * Closes the coupon guide and then pops the fragment back stack when the guide is still attached.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

class CouponGuideCloseListener implements View.OnClickListener {

    final CouponGuideFragment fragment;

    CouponGuideCloseListener(CouponGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeCoupon();
        // getFragmentManager returns null once the fragment is not attached, so the check stops a
        // NullPointerException on a late click.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
