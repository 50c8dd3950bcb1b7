/*
 * Click listener that closes the held fragment's coupon guide, whatever view was clicked.
 */
package ui;

import android.view.View;

class CouponGuideClickListener implements View.OnClickListener {
    final CouponGuideFragment fragment;

    CouponGuideClickListener(CouponGuideFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.closeGuide();
    }
}
