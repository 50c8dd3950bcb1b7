package com.belderix.iyd.iydaction.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.ad.AdLoadEvent;
import com.belderix.iydtools.adutils.AdCache;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's ads come from the ad cache, expired ones left out; the reader is always answered. */
@RunWith(RobolectricTestRunner.class)
public class AdDataTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void readerGetsTheUnexpiredAdsOfItsPositions() {
        // No ad service: the reader is answered with no ads.
        AdLoadEvent none = replies.post(new AdLoadEvent(Activity.class, 3, 4), 1);
        assertEquals(0, none.adModels.get(3).size() + none.adModels.get(4).size());

        replies.events.clear();
        AdCache.put(app, "zhike4", "[{\"adId\":\"a1\",\"expiredate\":\"2999-01-01\"},{\"adId\":\"a2\",\"expiredate\":\"2000-01-01\"}]");
        AdLoadEvent reply = replies.post(new AdLoadEvent(Activity.class, 3, 4), 1);
        assertEquals(Activity.class, reply.sourceClass);
        assertEquals(0, reply.adModels.get(3).size());
        assertEquals(1, reply.adModels.get(4).size());
        assertEquals("a1", reply.adModels.get(4).get(0).getAdId());
    }
}
