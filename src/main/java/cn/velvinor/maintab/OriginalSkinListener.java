package cn.velvinor.maintab;

import com.belderix.iydcore.webview.FragmentEventListener;

/**
 * Each time the channel page has finished loading, its tab bar takes the skin's colours again.
 */
class OriginalSkinListener implements FragmentEventListener {

    final OriginalFragment fragment;

    OriginalSkinListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.applySkin();
    }
}
