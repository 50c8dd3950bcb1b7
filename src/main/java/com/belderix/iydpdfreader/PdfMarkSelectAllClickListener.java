/*
 * Posts one DeleteResultEvent carrying the ids of every bookmark in the adapter's list, then
 * dismisses the popup. The event's type comes from the popup's bookmark.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

import java.util.List;

class PdfMarkSelectAllClickListener implements View.OnClickListener {
    final PdfMarkListFragment fragment;

    PdfMarkSelectAllClickListener(PdfMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 mark = fragment.delBookmarkPop.getBookmark();
        if (null != mark) {
            List<Bookmark2> list = (List<Bookmark2>) fragment.adapter.getList();
            // A null list returns here, which skips the dismiss below and leaves the popup open.
            if (null == list) return;
            int len = list.size();
            Long[] ids = new Long[len];
            for (int i = 0; i < len; ++i) {
                Bookmark2 m = list.get(i);
                // Null entries become id 0, which keeps the array aligned with the list; for
                // example [a, null, b] gives [a.id, 0, b.id].
                if (null == m) {
                    ids[i] = 0L;
                } else {
                    ids[i] = m.getId();
                }
            }
            fragment.mEvent.post(new DeleteResultEvent(PdfMarkListFragment.class, mark.getType().intValue(), ids));
        }
        fragment.delBookmarkPop.dismiss();
    }
}
