package com.belderix.iydcartoonreader.fragment;

import android.app.Application;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.IydBasePopWindow;

/**
 * Bottom popup of the cartoon bookmark list, for the bookmark long-pressed: delete it, delete
 * all of the book's bookmarks, or cancel.
 */
class CartoonMarkPop extends IydBasePopWindow {

    private final View deleteView;
    private final View deleteAllView;
    private Bookmark2 bookmark;

    CartoonMarkPop(Application application) {
        super(application);
        View view = LayoutInflater.from(application).inflate(R.layout.cartoon_mark_pop, null);
        deleteView = view.findViewById(R.id.mark_pop_delete);
        deleteAllView = view.findViewById(R.id.mark_pop_delete_all);
        view.findViewById(R.id.mark_pop_cancel).setOnClickListener(new MarkPopCancelListener(this));
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is what lets a touch outside dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
    }

    void setDeleteListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    void setDeleteAllListener(View.OnClickListener listener) {
        deleteAllView.setOnClickListener(listener);
    }

    void setBookmark(Bookmark2 bookmark) {
        this.bookmark = bookmark;
    }

    Bookmark2 getSelectedBookmark() {
        return bookmark;
    }

    void reset() {
        bookmark = null;
    }
}
