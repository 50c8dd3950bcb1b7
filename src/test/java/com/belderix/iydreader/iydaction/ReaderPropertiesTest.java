package com.belderix.iydreader.iydaction;

import static org.junit.Assert.assertEquals;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.theme.ReaderModeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A reader's switch to night is kept for every reader and for the reading engine's night mode. */
@RunWith(RobolectricTestRunner.class)
public class ReaderPropertiesTest {

    @Test
    public void nightModeOfOneReaderIsKeptForAll() {
        IydVenusApp app = (IydVenusApp) RuntimeEnvironment.getApplication();
        Replies replies = new Replies(app.getEventBus());
        app.getEventBus().post(new ReaderModeEvent(1));
        for (int i = 0; i < 100 && PrefUtil.getInt(SPKey.READER_LIGHT_MODE, 0) == 0; i++) {
            replies.settle();
        }
        assertEquals(1, PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        assertEquals(1, PrefUtil.getInt(SPKey.READER_LIGHT_MODE, 0));
    }
}
