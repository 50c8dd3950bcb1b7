package cn.velvinor.iydaction;

import com.belderix.iydcore.event.channel.ChannelDownloadEvent;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;

/**
 * A channel page downloaded into its place in the channel's folder.
 */
class ChannelPageCallback extends DownloadCallback {

    final UpdateTabAndHtmlCacheAction action;
    final ChannelDownloadEvent event;

    ChannelPageCallback(UpdateTabAndHtmlCacheAction action, ChannelDownloadEvent event, String pagePath) {
        super(pagePath);
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        action.onPageSaved(event, file);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.onPageFailed(event);
    }
}
