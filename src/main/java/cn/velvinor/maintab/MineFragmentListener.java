package cn.velvinor.maintab;

import com.belderix.iydcore.webview.MenuProvider;

import java.util.List;

/**
 * Gives the mine page's menu the main screen's buttons (the tab bar), as ref suffixes.
 */
class MineFragmentListener implements MenuProvider {

    final MineFragment fragment;

    MineFragmentListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> getProviderButtons(String appRef) {
        return fragment.getStringList(MineFragment.class.getName());
    }
}
