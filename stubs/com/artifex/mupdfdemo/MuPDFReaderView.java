// Stand-in for the MuPDF viewer's document view (com.artifex.mupdfdemo.MuPDFReaderView, the app's
// customised MuPDF demo code). The MuPDF renderer (a native plugin) is not part of this build:
// this view renders no page and shows the document's title and the current page of its count.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The document view: the page on display (zero-based) of the document's pages.
 */
public class MuPDFReaderView extends TextView {
    private String title;
    private int pageCount;
    private int current;

    public MuPDFReaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.rgb(0x33, 0x33, 0x33));
        setBackgroundColor(Color.rgb(0xF5, 0xF1, 0xE8));
        setTextSize(18);
    }

    void setDocument(String title, int pageCount) {
        this.title = title;
        this.pageCount = pageCount;
        setDisplayedViewIndex(0);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getDisplayedViewIndex() {
        return current;
    }

    public void setDisplayedViewIndex(int index) {
        current = index;
        setText("《" + title + "》\n\n第 " + (current + 1) + " / " + pageCount + " 页");
    }
}
