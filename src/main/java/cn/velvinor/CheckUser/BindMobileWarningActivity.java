package cn.velvinor.CheckUser;

import com.belderix.iydcore.webview.CustomWebviewActivity;

/**
 * The bind-mobile warning page (intent extras "url", "showTitle", "isFullUrl" as for the web
 * screen). A screen of its own so that OpenBindMobileAction does not open it over itself.
 */
public class BindMobileWarningActivity extends CustomWebviewActivity {
}
