package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.download.DownloadBookEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS download_all_chapters: asks for the download of the whole book bookId, which goes on in the
 * background (toasts tell its start and end; the book is then on the shelf). The page's ref and
 * extra parameters go along as the event's extra.
 */
class DownloadChaptersTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;
    final String ref;
    final JSONObject extraParam;

    DownloadChaptersTask(JsRouter owner, JSONObject data, IydWebView webView, String ref, JSONObject extraParam) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
        this.ref = ref;
        this.extraParam = extraParam;
    }

    @Override
    public void run() {
        DownloadBookEvent event = new DownloadBookEvent(webView.getActivityClass(), data.optString("bookId"));
        JSONObject extra = new JSONObject();
        try {
            extra.put("ref", ref);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraParam != null) {
            extra = owner.mergeParams(extraParam, extra);
        }
        event.extra = extra.toString();
        webView.mEvent.post(event);
    }
}
