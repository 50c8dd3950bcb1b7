package com.belderix.iyd.iydaction.net;

import static org.junit.Assert.assertNull;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.user.FetchUserIdEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network coming back registers a device that has no user id yet. */
@RunWith(RobolectricTestRunner.class)
public class NetActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void deviceWithoutUserIdIsRegisteredWhenTheNetworkComesBack() {
        PrefUtil.putString(SPKey.USER_ID, "");
        app.getEventBus().post(new FetchUserIdEvent());
        replies.await(UserRegisterEvent.class, 0);

        replies.events.clear();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        app.getEventBus().post(new FetchUserIdEvent());
        replies.settle();
        assertNull(replies.find(UserRegisterEvent.class, 0));
    }
}
