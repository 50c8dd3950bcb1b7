package cn.velvinor.bookcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belderix.bookcity.R;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.downloadstatus.DownloadStatusEvent;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import device.Device;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.velvinor.stubserver.BackendServer;

/** The book city's chapter list: a list cached on an earlier day is brought up to the server's. */
@RunWith(RobolectricTestRunner.class)
public class BookcityChapterListTest {

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    @Test
    public void aListCachedYesterdayShowsTheServersNewChapters() throws Exception {
        // Yesterday's cache held the first chapter only; none of the book is on the device.
        String path = StorageUtil.getDataPath() + ".book" + File.separator + "10001" + File.separator + "chapterList";
        FileUtils.createDir(new File(path).getParent());
        FileUtils.writeString("{\"bookId\":\"10001\",\"isFinish\":false,\"chapter\":[{\"cId\":\"c1\",\"cName\":\"第一章 河边\",\"order\":1}]}", path);
        new File(path).setLastModified(System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);

        BookcityChapterActivity activity = openList();
        for (int i = 0; i < 1000 && activity.chapterAdapter.getCount() != 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The server has three chapters; the screen is to list them all, as its "updated" time says.
        assertEquals(3, activity.chapterAdapter.getCount());
        // A chapter not on the device is downloaded when tapped.
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        ChapterInfo first = (ChapterInfo) activity.chapterAdapter.getItem(0);
        activity.chapterAdapter.getView(0, null, null).findViewById(R.id.item_content).performClick();
        assertEquals(first.chapterId, replies.find(DownloadChapterEvent.class, 0).chapterId);
    }

    @Test
    public void aPagesCategoryLinkOpensTheBooksChapterListUnderItsName() throws Exception {
        // The book's page tells the app which book it shows, then its catalog link is tapped.
        AppPage page = new AppPage(RuntimeEnvironment.getApplication());
        page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"set_bookinfo\",\"data\":{\"id\":\"10001\",\"name\":\"春水集\"}}}");
        page.call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookcategory\",\"bookid\":\"10001\",\"is_finish\":1}}");
        Intent next = AppPage.nextStarted(page.activity);
        assertEquals(BookcityChapterActivity.class.getName(), next.getComponent().getClassName());
        // A finished book's list is not fetched again on the day it was cached.
        assertTrue(next.getBooleanExtra("isFinish", false));

        BookcityChapterActivity activity = Robolectric.buildActivity(BookcityChapterActivity.class, next).setup().get();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        assertEquals("春水集", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aFailedFetchOffersReloadAndTheListTurnsToReverseOrder() throws Exception {
        // Off the network the fetch fails: the error layout replaces the list.
        BackendServer.unreachable = true;
        BookcityChapterActivity activity = openList();
        View error = activity.findViewById(com.belderix.iydcore.R.id.iydwebview_error_layout);
        AppPage.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        // Back on the network, tapping the error layout fetches the list again.
        BackendServer.unreachable = false;
        error.performClick();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
        ChapterInfo first = (ChapterInfo) activity.chapterAdapter.getItem(0);
        ChapterInfo last = (ChapterInfo) activity.chapterAdapter.getItem(2);
        // The order control lists the last chapter first, and back again.
        activity.findViewById(R.id.reader_order_relativelayout).performClick();
        assertEquals(last.chapterId, ((ChapterInfo) activity.chapterAdapter.getItem(0)).chapterId);
        assertEquals(activity.getString(R.string.str_positive_sequence), ((TextView) activity.findViewById(R.id.reader_order)).getText().toString());
        activity.findViewById(R.id.reader_order_relativelayout).performClick();
        assertEquals(first.chapterId, ((ChapterInfo) activity.chapterAdapter.getItem(0)).chapterId);
        assertEquals(activity.getString(R.string.str_reverse_order), ((TextView) activity.findViewById(R.id.reader_order)).getText().toString());
    }

    @Test
    public void aChapterAlreadyOnThePhoneIsMarkedAndTappingItOpensTheBook() throws Exception {
        // The book is on the shelf with its second chapter downloaded into the book file.
        String path = BookFileUtils.getBookDir("10001") + "10001.iydt";
        FileUtils.createDir(new File(path).getParent());
        FileUtils.writeString("第二章 石桥\n#10001-2\n石桥有三个桥洞。\n", path);
        Book book = new Book();
        book.setBookId("10001");
        book.setBookName("春水集");
        book.setFilePath(path);
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK).insertData(book);

        // A page's catalog link that never told the app the book's name.
        AppPage page = new AppPage(RuntimeEnvironment.getApplication());
        page.call("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookcategory\",\"bookid\":\"10001\",\"is_finish\":1}}");
        BookcityChapterActivity activity = Robolectric.buildActivity(BookcityChapterActivity.class, AppPage.nextStarted(page.activity)).setup().get();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3 && ((ChapterInfo) activity.chapterAdapter.getItem(1)).local);
        // The title is the shelf book's name.
        assertEquals("春水集", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // The downloaded chapter is in the "on the phone" colour, the others are not.
        int onPhone = activity.getResources().getColor(R.color.text_local_true);
        TextView second = (TextView) activity.chapterAdapter.getView(1, null, null).findViewById(R.id.item_content);
        TextView third = (TextView) activity.chapterAdapter.getView(2, null, null).findViewById(R.id.item_content);
        assertEquals(onPhone, second.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_local_false), third.getCurrentTextColor());

        // Tapping it opens the book at that chapter instead of downloading it.
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        second.performClick();
        assertEquals("10001-2", replies.await(OpenBookEvent.class, 0).chapterId);
        assertNull(replies.find(DownloadChapterEvent.class, 0));
    }

    @Test
    public void aTappedChapterIsDownloadedAndTheBookOpensAtIt() throws Exception {
        BookcityChapterActivity activity = openList();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        ChapterInfo second = (ChapterInfo) activity.chapterAdapter.getItem(1);
        activity.chapterAdapter.getView(1, null, null).findViewById(R.id.item_content).performClick();
        // The chapter not on the phone is fetched, then the book opens at it.
        AppPage.waitUntil(() -> replies.find(OpenBookEvent.class, 0) != null);
        assertEquals(second.chapterId, replies.find(OpenBookEvent.class, 0).chapterId);
        assertTrue(FileUtils.readFile(BookFileUtils.getBookDir("10001") + "10001.iydt").contains(second.chapterId));
    }

    @Test
    public void aChapterWhoseDownloadFailsTellsTheUserAndOpensNothing() throws Exception {
        BookcityChapterActivity activity = openList();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        // The network goes away after the list came; the tapped chapter cannot be fetched.
        BackendServer.unreachable = true;
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        activity.chapterAdapter.getView(1, null, null).findViewById(R.id.item_content).performClick();
        AppPage.waitUntil(() -> ShadowToast.getLatestToast() != null);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo);
        // The order's failure text is shown as it came.
        assertEquals("联网失败(603)", toast.getText().toString());
        replies.settle();
        assertNull(replies.find(OpenBookEvent.class, 0));
    }

    @Test
    public void aChapterDownloadShowsAWaitDialogAndASecondTapMeanwhileSaysItIsDownloading() throws Exception {
        BookcityChapterActivity activity = openList();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        // Off the network, a wait dialog comes up at the tap and goes with the failure.
        Dialog listLoading = ShadowDialog.getLatestDialog();
        BackendServer.unreachable = true;
        activity.chapterAdapter.getView(1, null, null).findViewById(R.id.item_content).performClick();
        AppPage.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowDialog.getLatestDialog() != listLoading);
        AppPage.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        BackendServer.unreachable = false;

        // On it, the wait dialog shows the fetch's progress and goes when the book opens.
        Dialog offline = ShadowDialog.getLatestDialog();
        activity.chapterAdapter.getView(1, null, null).findViewById(R.id.item_content).performClick();
        AppPage.waitUntil(() -> ShadowDialog.getLatestDialog() != offline && ShadowDialog.getLatestDialog().isShowing()
                && ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() >= 20);
        AppPage.waitUntil(() -> replies.find(OpenBookEvent.class, 0) != null);
        AppPage.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Tapped twice in a row, the second tap finds the book downloading and says so.
        TextView third = (TextView) activity.chapterAdapter.getView(2, null, null).findViewById(R.id.item_content);
        third.performClick();
        third.performClick();
        AppPage.waitUntil(() -> replies.find(DownloadStatusEvent.class, 7) != null);
        AppPage.waitUntil(() -> "正在后台下载".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString()));
    }

    @Test
    public void aChapterFetchedForABookAlreadyOnThePhoneJoinsItsFile() throws Exception {
        // The book's file holds its long second chapter.
        String path = BookFileUtils.getBookDir("10001") + "10001.iydt";
        FileUtils.createDir(new File(path).getParent());
        StringBuilder text = new StringBuilder("第二章 石桥\n#10001-2\n");
        for (int i = 0; i < 200; i++) {
            text.append("石桥有三个桥洞，桥下的河水慢慢地流。\n");
        }
        FileUtils.writeString(text.toString(), path);

        BookcityChapterActivity activity = openList();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        ChapterInfo third = (ChapterInfo) activity.chapterAdapter.getItem(2);
        activity.chapterAdapter.getView(2, null, null).findViewById(R.id.item_content).performClick();
        AppPage.waitUntil(() -> replies.find(OpenBookEvent.class, 0) != null);
        // The book opens at the fetched chapter, which is now in the same file as the one before.
        assertEquals(third.chapterId, replies.find(OpenBookEvent.class, 0).chapterId);
        String book = FileUtils.readFile(path);
        assertTrue(book.contains("#10001-2") && book.contains(third.chapterId) && book.contains("桥下的河水慢慢地流"));
    }

    @Test
    public void aComicsChapterFetchedForAComicAlreadyOnThePhoneJoinsItsFile() throws Exception {
        // The comic 20001's file holds a later chapter only.
        String path = BookFileUtils.getBookDir("20001") + "20001.iydc";
        FileUtils.createDir(new File(path).getParent());
        FileUtils.writeString("{\"bookId\":\"20001\",\"bookName\":\"小猫出门记\",\"chapters\":[{\"chapterId\":\"kept-9\","
                + "\"chapterName\":\"第九话\",\"playOrder\":9,\"picUrls\":[]}]}", path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookcityChapterActivity.class);
        intent.putExtra("bookId", "20001");
        intent.putExtra("bookName", "小猫出门记");
        BookcityChapterActivity activity = Robolectric.buildActivity(BookcityChapterActivity.class, intent).setup().get();
        AppPage.waitUntil(() -> activity.chapterAdapter.getCount() == 3);
        Replies replies = new Replies(((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus());
        // its free first chapter tapped: the comic opens at it, now in the same file as the kept one
        ChapterInfo first = (ChapterInfo) activity.chapterAdapter.getItem(0);
        activity.chapterAdapter.getView(0, null, null).findViewById(R.id.item_content).performClick();
        AppPage.waitUntil(() -> replies.find(OpenBookEvent.class, 0) != null);
        assertEquals(first.chapterId, replies.find(OpenBookEvent.class, 0).chapterId);
        String book = FileUtils.readFile(path);
        assertTrue(book, book.contains("kept-9") && book.contains(first.chapterId));
    }

    /** The chapter list of the book 10001, 春水集, opened as the book city opens it. */
    private static BookcityChapterActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookcityChapterActivity.class);
        intent.putExtra("bookId", "10001");
        intent.putExtra("bookName", "春水集");
        return Robolectric.buildActivity(BookcityChapterActivity.class, intent).setup().get();
    }
}
