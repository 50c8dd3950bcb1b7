package com.belderix.iydreader.menu;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBasePopWindow;

/**
 * The bottom popup of the bookmark page for the long-pressed bookmark: delete it, delete every
 * bookmark of the book, or cancel. The page sets the three listeners.
 */
class BookMarkPopup extends IydBasePopWindow {

    private Bookmark2 selectedBookMark;
    private final View deleteView;
    private final View deleteAllView;
    private final View cancelView;

    BookMarkPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bookmark_pop_layout, null);
        deleteView = view.findViewById(R.id.mark_pop_delete);
        deleteAllView = view.findViewById(R.id.mark_pop_delete_all);
        cancelView = view.findViewById(R.id.mark_pop_cancel);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is what lets a touch outside dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
    }

    void setListeners(View.OnClickListener delete, View.OnClickListener deleteAll, View.OnClickListener cancel) {
        deleteView.setOnClickListener(delete);
        deleteAllView.setOnClickListener(deleteAll);
        cancelView.setOnClickListener(cancel);
    }

    void selectBookMark(Bookmark2 bookmark) {
        selectedBookMark = bookmark;
    }

    void clearSelection() {
        selectedBookMark = null;
    }

    Bookmark2 getSelectedBookMark() {
        return selectedBookMark;
    }
}
