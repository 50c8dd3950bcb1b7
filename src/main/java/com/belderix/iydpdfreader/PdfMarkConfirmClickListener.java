/*
 * Confirms deletion of the single bookmark held by the delete popup. It posts a DeleteResultEvent
 * with that bookmark's type and id on the fragment's event bus, then dismisses the popup.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;

class PdfMarkConfirmClickListener implements View.OnClickListener {
    final PdfMarkListFragment fragment;

    PdfMarkConfirmClickListener(PdfMarkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bookmark2 mark = fragment.delBookmarkPop.getBookmark();
        // With no bookmark set, nothing is posted, but the popup still closes.
        if (null != mark) {
            fragment.mEvent.post(new DeleteResultEvent(PdfMarkListFragment.class, mark.getType().intValue(), mark.getId()));
        }
        fragment.delBookmarkPop.dismiss();
    }
}
