package cn.velvinor.comment.iydaction;

import android.content.Context;
import android.content.Intent;

import cn.velvinor.comment.BookCommentActivity;

import com.belderix.iydcore.dao.comment.CommentDraft;
import com.belderix.iydcore.dao.social.CommentData;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * Opens the book comment editor over the screen that asked: for a book or chapter comment a page
 * asks for (view_to write_comment, chapter_write_comment), or the reader's draft of a book
 * comment. A comment sent to a page's own address is CustomCommentAction's.
 */
public class CommentAction extends BaseAction {

    public CommentAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WriteCommentEvent event) {
        if (!event.isRequest()) {
            return;
        }
        Intent intent = new Intent();
        if (event.commentData != null) {
            CommentData data = event.commentData;
            String flag = event.type != null ? event.type : data.getType();
            intent.putExtra("flag", flag);
            intent.putExtra("chapterId", data.getChapterId());
            intent.putExtra("icon", data.getIcon());
            intent.putExtra("id", data.getId());
            intent.putExtra("spreadUrl", data.getSpreadUrl());
            intent.putExtra("bookName", data.getBookName());
            intent.putExtra("title", data.getTitle());
        } else if (event.commentDraft != null) {
            CommentDraft draft = event.commentDraft;
            intent.putExtra("flag", draft.getIsBook() ? "bookComment" : "chapterComment");
            intent.putExtra("icon", draft.getCoverUri());
            intent.putExtra("id", draft.getBookId());
            intent.putExtra("bookName", draft.getBookName());
            intent.putExtra("title", draft.getTitle());
        } else {
            return;
        }
        intent.setClass(mIydApp, BookCommentActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
