/*
 * Repeating check that shows queued gift coupons only when the reader is idle. Unless the activity
 * is finishing, each run calls showCouponTimer again. A coupon is polled and shown only when the
 * activity has resumed, no catalog, menu or coupon guide fragment exists, and the coupon image
 * exists and is not visible.
 */
package com.belderix.iydcartoonreader;

import android.view.View;

import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcartoonreader.fragment.CouponGuideFragment;
import com.belderix.iydcore.event.reader.GiftCouponEvent;
import com.belderix.iydtools.utils.Logger;

class CouponTimerRunnable implements Runnable {

    final IydCartoonReaderActivity activity;

    CouponTimerRunnable(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void run() {
        Logger.e("IydPushLisi", "showCouponTimer 111111");
        // A finishing activity ends the cycle because showCouponTimer is not called.
        if (activity.isFinishing()) {
            return;
        }
        if (!activity.isHasResume() || activity.isFragmentExist(CartoonCatalogFragment.class.getName()) || activity.isFragmentExist(CartoonMenuFragment.class.getName())) {
            activity.showCouponTimer();
        } else if (activity.isFragmentExist(CouponGuideFragment.class.getName())) {
        	Logger.e("IydPushLisi", "showCouponTimer 22222");
            activity.showCouponTimer();
        }  else if (activity.couponImg != null && activity.couponImg.getVisibility() != View.VISIBLE){
            if (activity.mGiftCouponQueue != null && !activity.mGiftCouponQueue.isEmpty()) {
                //还有赠送卷未弹出
                GiftCouponEvent drawer = activity.mGiftCouponQueue.poll();
                activity.showGiftCoupon(drawer);
                activity.showCouponTimer();
            } else {
                activity.showCouponTimer();
            }
        } else {
            //赠送卷图标仍在显示或尚未初始化，稍后再检查
            activity.showCouponTimer();
        }

    }
}
