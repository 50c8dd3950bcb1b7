package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.chapter.WebviewCheckChapterEvent;

import org.json.JSONObject;

/**
 * JS chapter_is_exists: asks whether a chapter (bookId, chapterId) is on the device; the
 * answer comes back to this page as the bridge callback handlerId.
 */
class ChapterExistsTask implements Runnable {
    final JsRouter owner;
    final JSONObject params;
    final IydWebView webView;
    final String handlerId;

    ChapterExistsTask(JsRouter owner, JSONObject params, IydWebView webView, String handlerId) {
        this.owner = owner;
        this.params = params;
        this.webView = webView;
        this.handlerId = handlerId;
    }

    @Override
    public void run() {
        webView.mEvent.post(new WebviewCheckChapterEvent(params.optString("bookId"), params.optString("chapterId"),
                handlerId, webView.getUrl()));
    }
}
