/*
 * Shows the personal tab as a web page whose URL carries a local file count, a fixed false setting
 * flag and the common request parameters. buildUrl reads the localFileCount field, so
 * setLocalFileCount must run before createBundle or refreshUrl for a new count to reach the page.
 * A successful UserRefreshEvent reloads the page through refreshUrl with the host's application.
 * On view creation the fragment registers as current with the host VenusActivity and hides the
 * back button.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.user.UserRefreshEvent;
import com.belderix.iydcore.event.web.url.WebUrls;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.RequestParams;

import java.util.List;

public class MineFragment extends IydWebViewFragment {

    /**
     * Sent to the page as local_file_num; stays 0 until setLocalFileCount is called.
     */
    private int localFileCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) getHostActivity()).setCurrentFragment(getThisClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setLocalFileCount(int localFileCount) {
        this.localFileCount = localFileCount;
    }

    @Override
    public Bundle createBundle(IydBaseApplication app) {
        Bundle bundle = new Bundle();
        bundle.putString("url", buildUrl(app));
        bundle.putBoolean(IS_SHOW_HEADER, false);
        bundle.putBoolean("venus_is_show_header", false);

        setMenuProvider(new MineFragmentListener(this));

        return bundle;
    }

    public void refreshUrl(IydBaseApplication app) {
        getIydWebView().loadUrl(buildUrl(app));
    }

    private String buildUrl(IydBaseApplication app) {
        String url = WebUrls.MINE_URL;
        String params = RequestParams.getCommonParams(app, null);
        // Example: a base without '?' and a count of 3 gives
        // base?local_file_num=3&show_kl_setting=false, then '&' and the common parameters are
        // appended by the return below.
        if (url.contains("?")) {
            url = url + "&local_file_num=" + localFileCount + "&show_kl_setting=" + false;
        } else {
            url = url + "?local_file_num=" + localFileCount + "&show_kl_setting=" + false;
        }
        return url + "&" + params;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (backButton != null) {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<String> getStringList(String className) {
        if (hostActivity instanceof VenusActivity) {
            return ((VenusActivity) hostActivity).queryStringList(className);
        } else {
            return super.getStringList(className);
        }
    }

    public void onEventMainThread(UserRefreshEvent event) {
        if (event.isSuccess()) {
            refreshUrl(((VenusActivity) getHostActivity()).getApp());
        }
    }
}
