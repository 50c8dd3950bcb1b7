package cn.velvinor.maintab;

import com.belderix.iydcore.webview.PageListener;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

/**
 * The channel page is loaded again: the channel data is downloaded again too.
 */
class OriginalRefreshListener implements PageListener {

    final OriginalFragment fragment;

    OriginalRefreshListener(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reload() {
        String ref = fragment.hostActivity.getApp().getRef();
        if (2 == fragment.channelType) {
            fragment.downloadChannel(ApiUrls.GIRL_CHANNEL_URL, "girlChannel", SPKey.GIRL_CHANNEL, ref);
        } else {
            fragment.downloadChannel(ApiUrls.BOY_CHANNEL_URL, "boyChannel", SPKey.BOY_CHANNEL, ref);
        }
    }
}
