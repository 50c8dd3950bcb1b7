package com.belderix.iyd.iydaction.Share;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.book.CommentEvent;
import com.belderix.iydtools.app.BaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * A reader's chapter-end comment panel asks for a book's comments: the forum tells how many the
 * book has, and only a book with comments is answered (tag 1), so the reader loads and shows
 * them under the asked comment tag.
 */
public class OpenBookCommentByBookIdAction extends BaseAction {

    private static final String BOOK_INFO_URL = "http://forum.reader.example/v2/index.php/Api/getBookinfoById";

    public OpenBookCommentByBookIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CommentEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", event.bookId);
        mIydApp.getRequestManager().get(BOOK_INFO_URL, event.sourceClass, "COMMENT_COUNT_" + event.bookId, params,
                new CommentCountCallback(this, event));
    }
}
