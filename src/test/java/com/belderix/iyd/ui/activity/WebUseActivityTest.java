package com.belderix.iyd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.velvinor.reader.BeldeRix.R;

import cn.velvinor.maintab.PublicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
    public void aLinksTabOrATapOpensThatTabOfTheMainScreen() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd.belderix://main?option=software&tab=4"));
        Intent next = shadowOf(Robolectric.buildActivity(WebUseActivity.class, link).setup().get()).getNextStartedActivity();
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class, next).setup().get();
        assertEquals(R.id.tab_mine, main.currentTabId);

        // a link's action opens its tab too (the splash's ad links name the tabs so)
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_choice"));
        next = shadowOf(Robolectric.buildActivity(WebUseActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(R.id.tab_choice, Robolectric.buildActivity(VenusActivity.class, next).setup().get().currentTabId);

        // the publish tab shows the publishing channel's page (bundled, else the server's)
        main.findViewById(R.id.tab_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PublicFragment publish = (PublicFragment) main.getSupportFragmentManager().findFragmentByTag(PublicFragment.class.getName());
        assertTrue(shadowOf(publish.getIydWebView()).getLastLoadedUrl().contains("/bookIndex/chuban"));
    }

    @Test
    public void theMainScreenStartedAgainShowsOnlyTheTabItShowed() {
        ActivityController<VenusActivity> controller = Robolectric.buildActivity(VenusActivity.class).setup();
        controller.get().findViewById(R.id.tab_category).performClick();
        controller.get().findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the phone turns (or the system ends the app behind the home screen): the screen starts
        // again from its saved state, its tabs' pages restored
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VenusActivity again = controller.get();
        assertEquals(R.id.tab_mine, again.currentTabId);
        int shown = 0;
        for (Fragment page : again.getSupportFragmentManager().getFragments()) {
            if (page != null && page.getId() == R.id.venus_content && page.isVisible()) {
                shown++;
            }
        }
        assertEquals(1, shown);
        assertFalse(again.getSupportFragmentManager().findFragmentByTag(PublicFragment.class.getName()).isVisible());
    }
}
