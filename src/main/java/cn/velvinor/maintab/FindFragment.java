/*
 * Shows the find tab as a web page inside the shared web-view fragment. createBundle builds the
 * page URL from a tab reference and the common request parameters, hides the header, shows a
 * localized title and installs a menu provider. onCreateView first registers this fragment as
 * current with the host, so the host must be a VenusActivity or the cast fails. Once the view
 * exists, the current time is stored under the FIND_RED preference key and the back button is
 * hidden.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;

import java.util.List;

public class FindFragment extends IydWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) getHostActivity()).setCurrentFragment(getThisClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Bundle createBundle(IydBaseApplication app) {
        Bundle bundle = new Bundle();
        String url = ApiUrls.FIND_URL;
        // The separator depends on whether the base URL already has a query: with '?' the ref is
        // joined by '&', otherwise it starts the query; the common parameters follow after one
        // more '&', e.g. base?ref=tab_find&<common params>.
        if (url.contains("?")) {
            url = url + "&ref=" + "tab_find" + "&"
                    + RequestParams.getCommonParams(app, "");
        } else {
            url = url + "?ref=" + "tab_find" + "&"
                    + RequestParams.getCommonParams(app, "");
        }

        bundle.putString("url", url);
        bundle.putBoolean(IS_SHOW_HEADER, false);
        // 显示标题
        bundle.putBoolean(IS_SHOW_TITLE, true);
        bundle.putString(IydWebViewFragment.TITLE_STR, app.getString(R.string.str_main_str_find));

        setMenuProvider(new FindFragmentListener(this));

        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.e("FindFragment", "onViewCreated");
        PrefUtil.put(SPKey.FIND_RED, System.currentTimeMillis());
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
}
