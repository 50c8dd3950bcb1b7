package cn.velvinor.maintab;

import com.belderix.iydcore.webview.FragmentEventListener;

/**
 * Once the channel page has loaded the first time, the tabs of the chosen channel (2 girls,
 * otherwise boys) are shown and their data brought up to date.
 */
class OriginalLoadListener implements FragmentEventListener {

    final OriginalFragment fragment;
    private boolean loaded = false;

    OriginalLoadListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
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
