/*
 * Handles each sliding-menu opening for MainTabListener. It refreshes the menu's user, account,
 * item and dot views on the activity, tracks the opening, and uses the owner's openCount to space
 * out MenuOpenEvent posts.
 */
package com.belderix.iyd.ui.listener;

import com.belderix.iydcore.event.menu.MenuOpenEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.slidingmenu.SlidingMenu;

class SlidingMenuOpenListener implements SlidingMenu.OnOpenListener {
    final MainTabListener owner;

    SlidingMenuOpenListener(MainTabListener mainTabListener) {
        owner = mainTabListener;
    }

    @Override
    public void onSlidingMenuOpened() {
        // 每打开三次菜单发送一次事件
        if (owner.openCount % 3 == 0) {
            owner.activity.getEventBus().post(new MenuOpenEvent());
        }
        owner.activity.refreshMenuUserInfo();
        owner.activity.refreshMenuAccount();
        owner.activity.refreshMenuItems();
        owner.activity.updateActivityDot();
        // The increment comes after the check, so with openCount starting at 0 the event posts on
        // openings 1, 4, 7 and so on.
        owner.openCount++;

        EventTracker.trackEvent("SlidingMenu", owner.activity.getItemMap("shelfMenu"));
    }

}
