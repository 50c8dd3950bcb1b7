package cn.velvinor.comment.iydaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.velvinor.comment.BookCommentActivity;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.comment.CommentDraft;
import com.belderix.iydcore.dao.social.CommentData;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.IydReaderActivity;

/**
 * A page's chapter comment and the reader's book comment open the comment editor with what it
 * shows and sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActionTest {

    @Test
    public void commentRequestsOpenTheEditor() {
        EventBus bus = ((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus();
        Replies replies = new Replies(bus);
        CommentData data = new CommentData();
        data.setId("10001");
        data.setChapterId("c2");
        data.setBookName("书名");
        bus.post(new WriteCommentEvent(CustomWebviewActivity.class, data, "chapterComment"));
        CommentDraft draft = new CommentDraft();
        draft.setIsBook(true);
        draft.setBookId("10003");
        bus.post(new WriteCommentEvent(IydReaderActivity.class, draft));

        Intent chapter = null;
        Intent book = null;
        for (int i = 0; i < 100 && (chapter == null || book == null); i++) {
            replies.settle();
            for (Object event : replies.events) {
                if (event instanceof OpenActivityEvent && ((OpenActivityEvent) event).intent.getComponent() != null
                        && BookCommentActivity.class.getName().equals(((OpenActivityEvent) event).intent.getComponent().getClassName())) {
                    if (((OpenActivityEvent) event).targetClass == CustomWebviewActivity.class) {
                        chapter = ((OpenActivityEvent) event).intent;
                    } else if (((OpenActivityEvent) event).targetClass == IydReaderActivity.class) {
                        book = ((OpenActivityEvent) event).intent;
                    }
                }
            }
        }
        assertEquals("chapterComment", chapter.getStringExtra("flag"));
        assertEquals("c2", chapter.getStringExtra("chapterId"));
        assertEquals("bookComment", book.getStringExtra("flag"));
        assertEquals("10003", book.getStringExtra("id"));
    }
}
