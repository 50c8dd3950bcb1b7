package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserRefreshEvent;
import com.belderix.iydcore.event.web.AccountRefreshEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.UserIdChangedEvent;

/**
 * The account page saw a login change: the user's information is fetched again and the "mine"
 * tab is told (UserRefreshEvent, tag 1) to reload its page with the new user. A login or logout
 * elsewhere (the user id changed) reloads the tab too.
 */
public class RefreshMineAction extends BaseAction {

    public RefreshMineAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AccountRefreshEvent event) {
        if (!event.isValid()) {
            return;
        }
        mEventBus.post(new UserInfoEvent());
        reloadMineTab();
    }

    public void onEventBackgroundThread(UserIdChangedEvent event) {
        reloadMineTab();
    }

    private void reloadMineTab() {
        UserRefreshEvent refresh = new UserRefreshEvent();
        refresh.tag = 1;
        mEventBus.post(refresh);
    }
}
