/*
 * Moves the coupon countdown on through the activity, unless the activity is finishing. Every
 * branch calls showCouponTimer. Only one case does more, and then it first shows one queued gift
 * coupon. That case needs the activity resumed, no catalog, menu or coupon-guide fragment present,
 * couponImg present but not visible, and a non-empty mGiftCouponQueue.
 */
package ui;

import android.view.View;

import com.belderix.iydcore.event.reader.GiftCouponEvent;
import com.belderix.iydreader.menu.CatalogFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydtools.utils.Logger;

class CouponTimerRunnable implements Runnable {
    final IydReaderActivity activity;

    CouponTimerRunnable(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.e("IydPushYuanxzh", "showCouponTimer 111111");
        if (!activity.isFinishing()) {
            // A paused activity, or an open catalog or menu, keeps the timer going without showing
            // any gift coupon.
            if (!activity.isHasResume() || activity.isFragmentExist(CatalogFragment.class.getName()) || activity.isFragmentExist(MenuFragment.class.getName())) {
                activity.showCouponTimer();
            } else if (activity.isFragmentExist(CouponGuideFragment.class.getName())) {
                Logger.e("IydPushYuanxzh", "showCouponTimer 22222");
                activity.showCouponTimer();
            } else if (activity.couponImg != null && activity.couponImg.getVisibility() != View.VISIBLE) {
                if (activity.mGiftCouponQueue != null && !activity.mGiftCouponQueue.isEmpty()) {
                    // poll removes the head of the queue, so each run shows at most one queued
                    // coupon and leaves the rest for later runs.
                    GiftCouponEvent event = activity.mGiftCouponQueue.poll();
                    activity.showGiftCoupon(event);
                    activity.showCouponTimer();
                } else {
                    activity.showCouponTimer();
                }
            } else {
                Logger.e("IydPushYuanxzh", "showCouponTimer 33333");
                activity.showCouponTimer();
            }
        }
    }
}
