package com.belderix.iyd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.velvinor.reader.BeldeRix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A link into the app (scheme iyd.belderix) starts the app at its splash with the link's
 * parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class WebUseActivityTest {

    @Test
    public void deepLinkStartsTheAppWithItsParameters() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd.belderix://reader?action=open&bookId=5"));
        WebUseActivity activity = Robolectric.buildActivity(WebUseActivity.class, link).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IydLogoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("bookId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinksTabOpensThatTabOfTheMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd.belderix://main?option=software&tab=4"));
        Intent next = shadowOf(Robolectric.buildActivity(WebUseActivity.class, link).setup().get()).getNextStartedActivity();
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, next).setup().get();
        assertEquals(R.id.tab_mine, main.currentTabId);
    }
}
