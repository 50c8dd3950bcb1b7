package cn.velvinor.maintab;

import com.belderix.iydcore.webview.MenuProvider;

import java.util.List;

/**
 * Gives the find page's menu the main screen's buttons (the tab bar), as ref suffixes.
 */
class FindFragmentListener implements MenuProvider {

    final FindFragment fragment;

    FindFragmentListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> getProviderButtons(String appRef) {
        return fragment.getStringList(FindFragment.class.getName());
    }
}
