// Stand-in for China Merchants Bank's secure keyboard SDK (cmb.pb.util.CMBKeyboardFunc). The bank
// keyboard is not part of this build, so it takes no URL and every URL stays with the WebView.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Looks at URLs a WebView is about to load for bank keyboard calls.
 */
public class CMBKeyboardFunc {

    final Activity activity;

    public CMBKeyboardFunc(Activity activity) {
        this.activity = activity;
    }

    /** True when the URL was a bank keyboard call and was handled; always false here. */
    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
