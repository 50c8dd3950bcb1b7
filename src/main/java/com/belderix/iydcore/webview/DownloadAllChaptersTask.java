package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.download.DownloadBookEvent;

import org.json.JSONObject;

/**
 * JS cmread_download_all_chapters: asks for the download of a China Mobile (jidi) book, which goes
 * on in the background.
 */
class DownloadAllChaptersTask implements Runnable {
    final JsRouter owner;
    final JSONObject data;
    final IydWebView webView;

    DownloadAllChaptersTask(JsRouter owner, JSONObject data, IydWebView webView) {
        this.owner = owner;
        this.data = data;
        this.webView = webView;
    }

    @Override
    public void run() {
        String bookId = data.optString("bookId");
        String cmBookId = data.optString("jidiBookId");
        String chapterId = data.optString("chapterId");
        String cmChapterId = data.optString("jidiChapterId");
        webView.mEvent.post(new DownloadBookEvent(webView.getActivityClass(), bookId, cmBookId, chapterId,
                cmChapterId, data.toString()));
    }
}
