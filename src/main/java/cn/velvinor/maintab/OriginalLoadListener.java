package cn.velvinor.maintab;

import com.belderix.iydcore.webview.PageFinishListener;

/**
 * Once the channel page has loaded the first time, the tabs of the chosen channel (2 girls,
 * otherwise boys) are shown and their data brought up to date.
 */
class OriginalLoadListener implements PageFinishListener {

    final OriginalFragment fragment;
    private boolean loaded = false;

    OriginalLoadListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (2 == fragment.channelType) {
            fragment.setupGirlChannel();
        } else {
            fragment.setupBoyChannel();
        }
    }
}
