package device;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's WebView for loadUrl("javascript:..."): the script runs in the page shown, which stays
 * the page (getUrl keeps its address). Robolectric's took the script as a new address, so every
 * handler that looks for its page by address lost it once the app had answered the page. The
 * script is still kept as the last loaded url (getLastLoadedUrl), where tests read the answers.
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {

    // the scripts the app ran in the page, in turn, and how many the device driver has printed
    final List<String> scripts = new ArrayList<String>();
    int scriptsShown;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url != null && url.startsWith("javascript:")) {
            ReflectionHelpers.setField(ShadowWebView.class, this, "lastUrl", url);
            scripts.add(url);
            return;
        }
        super.loadUrl(url, headers);
    }
}
