package cn.velvinor.iydaction;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydcore.event.channel.ChannelDownloadEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.RequestParams;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps a book-city channel's page on the device (the boy and girl channels of the original tab):
 * the channel's page is downloaded from url into the channel's folder, under the page's own path
 * and the channel's name (e.g. boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html),
 * and the channel's tab entry (its spKey) is set to that local page and the server url, so the
 * tab shows the kept page next time. The reply is tag 1, or 2 when the download failed and the
 * tab is left as it was.
 */
public class UpdateTabAndHtmlCacheAction extends BaseAction {

    public UpdateTabAndHtmlCacheAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ChannelDownloadEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.url) || TextUtils.isEmpty(event.savePath)) {
            return;
        }
        String pagePath = pagePath(event);
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("ref", event.ref == null ? "" : event.ref);
        mIydApp.getDownloadManager().download(event.url, UpdateTabAndHtmlCacheAction.class,
                "channel_" + event.channelName, params, new ChannelPageCallback(this, event, event.savePath + pagePath));
    }

    /**
     * The page's place under the channel's folder: the url's path and the channel's name, e.g.
     * "mobile/webview/bookIndex/boychannel/boyChannel.html".
     */
    static String pagePath(ChannelDownloadEvent event) {
        String path = Uri.parse(event.url).getPath();
        if (path == null) {
            path = "";
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.length() > 0 && !path.endsWith("/")) {
            path = path + "/";
        }
        return path + event.name + ".html";
    }

    /**
     * The page is kept: the first tab entry points at it; the entry's other fields stay.
     */
    final void onPageSaved(ChannelDownloadEvent event, File page) {
        ChannelDownloadEvent reply = new ChannelDownloadEvent(event.url, event.channelName, event.savePath, event.name,
                event.spKey, event.ref);
        reply.tag = ChannelDownloadEvent.FAIL;
        try {
            JSONArray tabs;
            String kept = event.spKey == null ? "" : PrefUtil.getString(event.spKey, "");
            tabs = TextUtils.isEmpty(kept) ? new JSONArray() : new JSONArray(kept);
            JSONObject tab = tabs.length() > 0 ? tabs.getJSONObject(0) : new JSONObject();
            tab.put("serverUrl", event.url);
            tab.put("localUrl", event.channelName + File.separator + pagePath(event));
            tabs.put(0, tab);
            if (event.spKey != null) {
                PrefUtil.putString(event.spKey, tabs.toString());
            }
            reply.tag = page.exists() ? ChannelDownloadEvent.SUCCESS : ChannelDownloadEvent.FAIL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }

    final void onPageFailed(ChannelDownloadEvent event) {
        ChannelDownloadEvent reply = new ChannelDownloadEvent(event.url, event.channelName, event.savePath, event.name,
                event.spKey, event.ref);
        reply.tag = ChannelDownloadEvent.FAIL;
        mEventBus.post(reply);
    }
}
