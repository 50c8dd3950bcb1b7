package cn.velvinor.maintab;

import com.belderix.iydcore.webview.TabClickListener;

/**
 * A channel tab was chosen: the tab bar takes the skin's colours again, the chosen tab in the
 * "on" colour.
 */
class OriginalSkinListener implements TabClickListener {

    final OriginalFragment fragment;

    OriginalSkinListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int index) {
        fragment.applySkin();
    }
}
