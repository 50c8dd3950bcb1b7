/*
 * Reads a book-position request from a JSON object and posts a BookRequestEvent for its bookId on
 * the web view's event bus, tagged with the class of the activity that hosts the view. Any
 * exception is printed and swallowed, so run never throws to its caller.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.reader.ReaderEvent;

import org.json.JSONObject;

class BookPositionRunnable implements Runnable {
    final JsRouter owner;
    final JSONObject    json;
    final IydWebView    webView;
    BookPositionRunnable(JsRouter owner,JSONObject json,IydWebView  webView) {
        this.owner  =   owner;
        this.json   =   json;
        this.webView    =   webView;
    }

    @Override
    public void run() {
        try {

            String bookId = json.optString("bookId");
            String jiebookId = json.optString("jidiBookId");
            String jiechapterId = json.optString("jidiChapterId");
            String chapterId = json.optString("chapterId");

            String position = ReaderEvent.class.getName();
            position = json.optString("position");

            // Of the values read above, only bookId goes into the event; getActivityClass returns
            // the class of the activity the view was built with.
            BookRequestEvent event = new BookRequestEvent(bookId, webView.getActivityClass());
            webView.mEvent.post(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
