package cn.velvinor.maintab;

import com.belderix.iydcore.webview.MenuProvider;

import java.util.List;

/**
 * Gives the channel page's menu the main screen's buttons (the tab bar), as ref suffixes.
 */
class OriginalChannelListener implements MenuProvider {

    final OriginalFragment fragment;

    OriginalChannelListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> getProviderButtons(String appRef) {
        return fragment.getStringList(OriginalFragment.class.getName());
    }
}
