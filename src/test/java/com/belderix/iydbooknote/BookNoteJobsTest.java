package com.belderix.iydbooknote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * My notes, from the page link (view_to my_note) on the app's own application: the books with
 * notes, a book's notes, deleting and editing one, and sharing one as a card image.
 */
@RunWith(RobolectricTestRunner.class)
public class BookNoteJobsTest {

    IydVenusApp app;
    IydBaseData marks;
    Book book;
    Bookmark2 older;
    Bookmark2 newer;
    ShareEvent shared;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        marks = app.getDataManager().getData(DataType.BOOKMARK);
        book = new Book();
        book.setBookId("10001");
        book.setBookName("春水集");
        book.setAuthor("冰心");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        older = note("第一章", "繁星闪烁着", null, 1000L);
        newer = note("第二章", "童年呵", "是梦中的真", 2000L);
    }

    private Bookmark2 note(String chapter, String content, String remark, long time) {
        Bookmark2 mark = new Bookmark2();
        mark.setBookId(book.getId());
        mark.setType(2);
        mark.setChapterName(chapter);
        mark.setContent(content);
        mark.setRemark(remark);
        mark.setDate(new Date(time));
        marks.insertData(mark);
        return mark;
    }

    public void onEvent(ShareEvent event) {
        shared = event;
    }

    /** The user taps "my notes" on a page; the list of books with notes comes up. */
    private BookNoteListActivity openMyNotes() throws Exception {
        AppPage page = new AppPage(app);
        page.call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"my_note\"}}");
        Intent next = AppPage.nextStarted(page.activity);
        assertEquals(BookNoteListActivity.class.getName(), next.getComponent().getClassName());
        final BookNoteListActivity list = Robolectric.buildActivity(BookNoteListActivity.class, next).setup().get();
        AppPage.waitUntil(() -> list.adapter != null);
        return list;
    }

    /** Taps the book of the list's first row: its notes show in the web view. */
    private WebView openFirstBook(BookNoteListActivity list) {
        ListView listView = (ListView) list.findViewById(R.id.note_ListView);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        return (WebView) list.findViewById(R.id.noteWebView);
    }

    private static boolean tap(WebView web, String link) {
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void myNotesListsTheBookAndDeletesANote() throws Exception {
        BookNoteListActivity list = openMyNotes();
        ListView listView = (ListView) list.findViewById(R.id.note_ListView);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("春水集", ((TextView) row.findViewById(R.id.note_book_name)).getText().toString());
        assertEquals("笔记数：2", ((TextView) row.findViewById(R.id.note_number)).getText().toString());

        WebView web = openFirstBook(list);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals("春水集", ((TextView) list.findViewById(R.id.bookname)).getText().toString());
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.indexOf("童年呵") < page.indexOf("繁星闪烁着"));
        assertTrue(page.contains("是梦中的真"));

        assertTrue(tap(web, "booknote://delete/" + older.getId()));
        AppPage.waitUntil(() -> marks.queryAllDataCount() == 1);
        AppPage.waitUntil(() -> "删除成功".equals(toast()));
        assertFalse(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("繁星闪烁着"));

        // Closing the book's notes shows the list again, reloaded.
        list.findViewById(R.id.close_layout).performClick();
        AppPage.waitUntil(() -> "笔记数：1".equals(((TextView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.note_number)).getText().toString()));
        assertEquals(View.GONE, web.getVisibility());

        // Deleting the book's last note goes back to the list, now empty.
        assertTrue(tap(openFirstBook(list), "booknote://delete/" + newer.getId()));
        AppPage.waitUntil(() -> list.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void editedRemarkIsSavedAndItsNoteBecomesTheBooksLatest() throws Exception {
        BookNoteListActivity list = openMyNotes();
        WebView web = openFirstBook(list);
        // a note's remark waits in the editor's field, to be changed
        tap(web, "booknote://edit/" + newer.getId());
        EditText kept = (EditText) Robolectric.buildActivity(BookNoteEditActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get().findViewById(R.id.note_edit_edittext);
        assertEquals("是梦中的真", kept.getText().toString());
        tap(web, "booknote://edit/" + older.getId());
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(BookNoteEditActivity.class.getName(), edit.getComponent().getClassName());

        BookNoteEditActivity editor = Robolectric.buildActivity(BookNoteEditActivity.class, edit).setup().get();
        assertEquals("繁星闪烁着", ((TextView) editor.findViewById(R.id.content_string_textview)).getText().toString());
        EditText remark = (EditText) editor.findViewById(R.id.note_edit_edittext);
        assertEquals("", remark.getText().toString());
        remark.setText("一角的城");
        editor.findViewById(R.id.note_edit_ensure).performClick();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        AppPage.waitUntil(() -> "一角的城".equals(((Bookmark2) marks.querySingleData(
                BookmarkDao.Properties.Id.eq(older.getId()))).getRemark()));

        // Back on the list, the book was updated today and the edited note comes first.
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        ListView listView = (ListView) list.findViewById(R.id.note_ListView);
        String today = "更新时间：" + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date());
        AppPage.waitUntil(() -> listView.getVisibility() == View.VISIBLE && today.equals(((TextView) listView.getAdapter()
                .getView(0, null, listView).findViewById(R.id.note_update_time)).getText().toString()));
        String page = shadowOf(openFirstBook(list)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.indexOf("一角的城") < page.indexOf("是梦中的真"));
    }

    @Test
    public void noteIsSharedAsACardImage() throws Exception {
        PrefUtil.putString(SPKey.USER_NICK_NAME, "小读者");
        BookNoteListActivity list = openMyNotes();
        tap(openFirstBook(list), "booknote://share/" + newer.getId());
        Intent styles = shadowOf(list).getNextStartedActivity();
        final BookNoteStyleActivity style = Robolectric.buildActivity(BookNoteStyleActivity.class, styles).setup().get();
        // The pages fill in once the note has loaded.
        AppPage.waitUntil(() -> style.book != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("春水集", ((TextView) style.pager.findViewById(R.id.title)).getText().toString());
        // the card is signed with the user's nickname
        assertEquals("小读者", ((TextView) style.pager.findViewById(R.id.user)).getText().toString());

        // The third style's thumbnail, then share.
        style.thumbContainer.getChildAt(2).performClick();
        assertEquals(2, style.pager.getCurrentItem());
        style.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(style).getNextStartedActivity();
        assertEquals(BookNoteShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getIntExtra("booknote_style", -1));

        app.getEventBus().register(this);
        Robolectric.buildActivity(BookNoteShareActivity.class, share).setup();
        AppPage.waitUntil(() -> shared != null);
        assertEquals("note_image_share", shared.shareContent.getSubject());
        File card = new File(StorageUtil.getStoragePath() + "noteshare", newer.getId() + ".jpg");
        assertTrue(card.length() > 0);
        app.getEventBus().unregister(this);
    }

    @Test
    public void withoutNotesTheListSaysSo() throws Exception {
        marks.deleteAllData();
        BookNoteListActivity list = openMyNotes();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_data_layout).getVisibility());
        assertEquals(0, ((ListView) list.findViewById(R.id.note_ListView)).getAdapter().getCount());
    }

    @Test
    public void noteWithoutRemarkIsSharedWithItsQuote() throws Exception {
        // no nickname: the card is signed with the account's id; no author: "佚名"
        PrefUtil.putString(SPKey.USER_NICK_NAME, "");
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        book.setAuthor("");
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        BookNoteListActivity list = openMyNotes();
        tap(openFirstBook(list), "booknote://share/" + older.getId());
        Intent styles = shadowOf(list).getNextStartedActivity();
        final BookNoteStyleActivity style = Robolectric.buildActivity(BookNoteStyleActivity.class, styles).setup().get();
        AppPage.waitUntil(() -> style.book != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("20170001", ((TextView) style.pager.findViewById(R.id.user)).getText().toString());
        assertEquals("佚名", ((TextView) style.pager.findViewById(R.id.author)).getText().toString());
        assertEquals("繁星闪烁着", ((TextView) style.pager.findViewById(R.id.content)).getText().toString());
        assertEquals(View.GONE, style.pager.findViewById(R.id.booknote).getVisibility());

        style.findViewById(R.id.share_button).performClick();
        app.getEventBus().register(this);
        Robolectric.buildActivity(BookNoteShareActivity.class, shadowOf(style).getNextStartedActivity()).setup();
        AppPage.waitUntil(() -> shared != null);
        app.getEventBus().unregister(this);
        // the share's text is the quote itself
        assertEquals("繁星闪烁着", shared.shareContent.getShareDataList().get(0).getMsg());
    }

    @Test
    public void aBooksOwnCoverShowsInTheListRatherThanItsOriginal() throws Exception {
        // the user picked a cover of his own; the original's address leads nowhere
        File picture = new File(app.getFilesDir(), "note_cover.png");
        Files.copy(app.getAssets().open("book/cover_900001.png"), picture.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        book.setCustomCoverUri("file:///" + picture.getPath());
        book.setCoverUri("file:///" + new File(app.getFilesDir(), "gone.png").getPath());
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        BookNoteListActivity list = openMyNotes();
        ListView listView = (ListView) list.findViewById(R.id.note_ListView);
        ImageView cover = (ImageView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.note_book_cover);
        AppPage.waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && shadowOf(cover.getDrawable()).getCreatedFromResId() == -1);
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString();
    }
}
