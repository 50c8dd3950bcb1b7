package cn.velvinor.maintab;

import android.os.Bundle;

import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * A screen that tries a main-tab web page on its own: it shows the page of the "url" extra in a
 * web view fragment with a title and a back button.
 */
public class TestWebviewActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("url", getIntent().getStringExtra("url"));
            args.putBoolean(IydWebViewFragment.IS_SHOW_BACK, true);
            args.putBoolean(IydWebViewFragment.IS_SHOW_TITLE, true);
            showIydFragment(IydWebViewFragment.class, IydWebViewFragment.class.getName(), false, args, -1, -1);
        }
    }
}
