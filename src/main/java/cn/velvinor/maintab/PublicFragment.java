package cn.velvinor.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.asset.AssetInitializer;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.List;

/**
 * Web tab for the publishing (chuban) book city. It shows the bundled page unpacked from the
 * assets when there is one, otherwise the server page; like the other tabs it has a title and no
 * back button.
 */
public class PublicFragment extends IydWebViewFragment {

    private static final String LOCAL_PAGE = "public/mobile/webview/bookIndex/chuban/public.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) getHostActivity()).setCurrentFragment(getThisClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Bundle createBundle(IydBaseApplication app) {
        Bundle bundle = new Bundle();
        AssetInitializer.initChuban(app);
        File localPage = new File(StorageUtil.getBaseDir() + LOCAL_PAGE);
        String url;
        if (localPage.exists()) {
            url = "file://" + localPage.getPath();
        } else {
            url = appendDeviceParams(ApiUrls.PUBLISH_CHANNEL_URL, app) + "&ref=tab_publishing";
        }
        bundle.putString("url", url);
        bundle.putBoolean(IS_SHOW_HEADER, false);
        bundle.putBoolean(IS_SHOW_TITLE, true);
        bundle.putString(IydWebViewFragment.TITLE_STR, app.getString(R.string.str_main_tab_publish));
        return bundle;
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
}
