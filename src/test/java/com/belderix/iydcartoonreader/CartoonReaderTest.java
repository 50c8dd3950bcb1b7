package com.belderix.iydcartoonreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;
import cn.velvinor.push.AlertPushHandler;
import cn.velvinor.share.NewShareActivity;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcartoonreader.fragment.BatchDownloadManageFragment;
import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonJumpFragment;
import com.belderix.iydcartoonreader.utils.CartoonCatalogManager;
import com.belderix.iydcartoonreader.utils.CartoonReaderUtils;
import com.belderix.iydcartoonreader.view.BatteryView;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.order.ChapterOrderEvent;
import com.belderix.iydcore.event.order.OneOrderEvent;
import com.belderix.iydcore.event.reader.BatchDownloadEvent;
import com.belderix.iydcore.event.reader.ChapterDownloadEvent;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.DownloadManager;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.utils.FileUtils;
import com.velvinor.stubserver.BillingSwitch;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The cartoon reader on the app's own application and the stand-in backend: a comic opened from
 * the shelf and read (pictures from the server), its catalog and bookmarks, buying a chapter,
 * downloading chapters, and the menus.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonReaderTest {

    static final String PICS = "http://cdn.example/files/cartoon/20001/";
    /** The comic's first two chapters as its file holds them: three pictures and two. */
    static final String FIRST = chapter("20001-1", "第一话 推开门", 1, "1-1.png", "1-2.png", "1-3.png");
    static final String SECOND = chapter("20001-2", "第二话 小桥边", 2, "2-1.png", "2-2.png");

    IydVenusApp app;
    Device device;
    Book book;
    String comicPath;
    final List<Object> orders = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
        // Reader settings as a first start has them (the settings outlive a test's application).
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 0);
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        device.network("wifi");
        // The comic as a download leaves it: its first chapter, three pictures on the server.
        comicPath = BookFileUtils.getBookDir("20001") + "20001.iydc";
        writeComic(comicPath, FIRST);
        book = new Book();
        book.setBookId("20001");
        book.setBookName("小猫出门记");
        book.setFilePath(comicPath);
        book.setDownloaded(true);
        book.setAddedFrom((byte) 0);
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        app.getEventBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    /** Orders the reader hands on (the book order itself is another part's). */
    public void onEvent(OneOrderEvent event) {
        orders.add(event);
    }

    public void onEvent(ChapterOrderEvent event) {
        orders.add(event);
    }

    /** Web pages the reader asks for (opened by the web view's action). */
    public void onEvent(OpenSkinPageEvent event) {
        orders.add(event);
    }

    @Test
    public void comicFromTheShelfShowsItsPicturesAndTurnsPages() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        IydCartoonReaderActivity reader = openComic();

        // The first page's picture comes from the server into the book's cache.
        File first = CartoonReaderUtils.getPictureFile(comicPath, "20001-1", PICS + "1-1.png");
        assertTrue(device.settleUntil(() -> first.exists() && pageImage(reader, 0) != null, 10000));
        assertEquals("第一话 推开门", text(reader, R.id.fotter_title));
        assertEquals("（1/3）", text(reader, R.id.fotter_page));

        // The volume-down key turns to the next page.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        device.settle(300);
        assertEquals(1, reader.viewPager.getCurrentItem());
        assertEquals("（2/3）", text(reader, R.id.fotter_page));

        // The footer's battery follows the system's battery broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        device.settle(100);
        assertEquals(90, ((BatteryView) reader.findViewById(R.id.fotter_battery_view)).getPower());

        // Left and opened again, the comic is where it was.
        device.back();
        assertTrue(device.settleUntil(() -> reader.isDestroyed(), 5000));
        IydCartoonReaderActivity again = openComic();
        assertEquals("（2/3）", text(again, R.id.fotter_page));
    }

    @Test
    public void onMobileDataPicturesWaitForTheUsersConsent() {
        device.network("mobile");
        IydCartoonReaderActivity reader = openComic();
        device.settle(2000);
        File first = CartoonReaderUtils.getPictureFile(comicPath, "20001-1", PICS + "1-1.png");
        assertFalse(first.exists());
        // the tip is asked once: back leaves the comic with no tip, and the next network change asks again
        device.back();
        device.settle(300);
        assertNull(device.find("继续阅读"));
        assertFalse(reader.isFinishing());
        device.network("mobile");
        device.settle(300);
        assertTrue(device.tap("继续阅读"));
        assertTrue(device.settleUntil(first::exists, 10000));
        assertTrue(reader.cartoonReady);
        // the answer holds while the phone stays on mobile data
        device.network("mobile");
        device.settle(300);
        assertTrue(reader.cartoonReady);
    }

    @Test
    public void aFileThatIsNoComicClosesTheReader() {
        FileUtils.writeString("not a comic", comicPath);
        Robolectric.buildActivity(IydBaseActivity.class).setup();
        app.getEventBus().post(new OpenBookEvent(IydBaseActivity.class, book));
        device.settleUntil(() -> "目录出错退出".equals(toast()), 10000);
        device.settle(300);
        assertNull(device.top());
        assertEquals("目录出错退出", toast());
    }

    @Test
    public void catalogListsTheServersChaptersAndABookmarkIsSaved() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        IydCartoonReaderActivity reader = openComic();
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        device.settleUntil(() -> "（2/3）".equals(text(reader, R.id.fotter_page)), 5000);
        assertEquals("（2/3）", text(reader, R.id.fotter_page));
        openCatalog(reader);
        // The server's catalog lists the chapters still to buy after the one the file holds.
        assertTrue(device.settleUntil(() -> device.find("第三话 回家路") != null, 10000));
        // the chapter the file holds opens at its first page
        assertTrue(tapRow(reader.getFragment(CartoonCatalogFragment.class.getName()), "第一话 推开门"));
        device.settleUntil(() -> "（1/3）".equals(text(reader, R.id.fotter_page)), 5000);
        assertEquals("（1/3）", text(reader, R.id.fotter_page));
        assertNull(lastOf(OneOrderEvent.class));
        openCatalog(reader);

        assertTrue(device.tap("tab_bookmark"));
        device.settle(300);
        assertTrue(device.tap("在当前页添加书签"));
        assertTrue(device.settleUntil(() -> device.find("mark_item_title") != null
                && "添加书签成功".equals(toast()), 5000));
        List<?> marks = app.getDataManager().getData(DataType.BOOKMARK).queryData();
        assertEquals(1, marks.size());
        Bookmark2 mark = (Bookmark2) marks.get(0);
        assertEquals(1, mark.getType().intValue());
        assertEquals("20001-1", mark.getChapterId());
        assertEquals(book.getId(), mark.getBookId());
    }

    @Test
    public void anUnboughtChapterIsOrderedAndOpensOnceDownloaded() {
        IydCartoonReaderActivity reader = openComic();
        openCatalog(reader);
        assertTrue(device.settleUntil(() -> device.find("第二话 小桥边") != null, 10000));
        commentCountCame();
        assertTrue(tapRow(reader.getFragment(CartoonCatalogFragment.class.getName()), "第二话 小桥边"));
        assertTrue(device.settleUntil(() -> lastOf(OneOrderEvent.class) != null, 3000));
        OneOrderEvent order = lastOf(OneOrderEvent.class);
        assertEquals("20001", order.bookId);
        assertEquals("20001-2", order.chapterId);
        assertEquals(IydCartoonReaderActivity.class.getName(), order.clsName);
        assertEquals(ChapterDownloadEvent.class.getName(), order.eventName);

        // The order asks for payment; paid, the chapter is downloaded into the book and opens.
        assertTrue(device.settleUntil(() -> device.top() instanceof OpenMemberDialog, 10000));
        BillingSwitch.paid(true);
        try {
            assertTrue(device.tap("member_dialog_confirm"));
            assertTrue(device.settleUntil(() -> device.top() == reader
                    && "第二话 小桥边".equals(reader.chapterAt(reader.getCurrentPosition()).chapterName), 15000));
        } finally {
            BillingSwitch.paid(false);
        }
        assertNull(reader.getFragment(CartoonCatalogFragment.class.getName()));
    }

    @Test
    public void aChapterOpenedFromABookCityPageStartsAtItsFirstPage() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        writeComic(comicPath, FIRST, SECOND);
        Robolectric.buildActivity(IydBaseActivity.class).setup();
        app.getEventBus().post(new OpenBookEvent(IydBaseActivity.class, "20001", "20001-2", null));
        assertTrue(device.settleUntil(() -> device.top() instanceof IydCartoonReaderActivity, 10000));
        IydCartoonReaderActivity reader = (IydCartoonReaderActivity) device.top();
        assertTrue(device.settleUntil(() -> "第二话 小桥边".equals(text(reader, R.id.fotter_title)), 5000));
        assertEquals("（1/2）", text(reader, R.id.fotter_page));
        // the page before it is the first chapter's last
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(device.settleUntil(() -> "第一话 推开门".equals(text(reader, R.id.fotter_title)), 5000));
        assertEquals("（3/3）", text(reader, R.id.fotter_page));
    }

    @Test
    public void aCloudBookIsNotBoughtFromTheCatalog() {
        book.setAddedFrom((byte) 2);
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        IydCartoonReaderActivity reader = openComic();
        openCatalog(reader);
        assertTrue(device.settleUntil(() -> device.find("第二话 小桥边") != null, 10000));
        assertTrue(tapRow(reader.getFragment(CartoonCatalogFragment.class.getName()), "第二话 小桥边"));
        device.settle(1000);
        assertNull(lastOf(OneOrderEvent.class));
        assertNotNull(reader.getFragment(CartoonCatalogFragment.class.getName()));
    }

    @Test
    public void leavingAnUnpaidBookAsksToKeepItAndAPaidOneCloses() {
        // The order left the book unpaid (ext long A 19): back asks before leaving.
        book.setExtLongA(19L);
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 1);
        Replies replies = new Replies(app.getEventBus());
        IydCartoonReaderActivity reader = openComic();
        // declined with back, in night mode: the comic looks as it did (no dim layer left over it)
        device.back();
        assertTrue(device.settleUntil(() -> device.find("是否将本书加入书架？") != null, 3000));
        device.back();
        device.settle(300);
        assertFalse(reader.isFinishing());
        assertNull(reader.getWindow().getDecorView().getForeground());
        device.back();
        assertTrue(device.settleUntil(() -> device.find("是否将本书加入书架？") != null, 3000));
        assertFalse(reader.isFinishing());
        // keeping it leaves the reader and syncs the notes, as the text reader's exit does
        device.tap("dialog_confirm_cancel_btn");
        assertTrue(device.settleUntil(() -> replies.find(MessageEvent.class, 1) != null, 10000));
        assertTrue(reader.isFinishing());
        // the menu's back button asks as well
        IydCartoonReaderActivity again = openComic();
        openMenu(again);
        assertTrue(device.tap("menu_back"));
        assertTrue(device.settleUntil(() -> device.find("是否将本书加入书架？") != null, 3000));
        assertFalse(again.isFinishing());
        // not keeping it leaves as well
        assertTrue(device.tap("dialog_confirm_ensure_btn"));
        assertTrue(device.settleUntil(again::isFinishing, 3000));

        book.setExtLongA(0L);
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        IydCartoonReaderActivity paid = openComic();
        device.back();
        device.settle(500);
        assertTrue(paid.isFinishing() || paid.isDestroyed());
    }

    @Test
    public void chosenChaptersAreDownloadedForReadingOffline() {
        // The file holds two chapters. On mobile data the reader loads no picture unless asked, but
        // a chosen download goes ahead.
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        Fragment manager = reader.getFragment(BatchDownloadManageFragment.class.getName());
        assertNotNull(manager);

        // A chapter the file holds: its pictures are stored, and it is listed as downloaded.
        assertEquals(0, pics("20001-2"));
        assertTrue(tapRow(manager, "第二话 小桥边"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-2") == 2, 10000));
        device.settle(300);
        assertNotNull(findText(manager.getView().findViewById(R.id.downloaded_grid), "第二话 小桥边"));

        // Back on the choose page it is marked stored; a chapter still to buy is ordered, to come
        // back as the batch's download.
        assertTrue(device.tap("batch_tab_choose"));
        device.settle(300);
        View stored = findText(manager.getView().findViewById(R.id.choose_chapter_grid), "第二话 小桥边");
        assertEquals("已下载", ((TextView) ((View) stored.getParent()).findViewById(R.id.chapter_grid_state)).getText().toString());
        assertTrue(tapRow(manager, "第三话 回家路"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> lastOf(ChapterOrderEvent.class) != null, 3000));
        ChapterOrderEvent order = lastOf(ChapterOrderEvent.class);
        assertEquals("20001", order.bookId);
        assertEquals("[20001-3]", order.setIds.toString());
        assertEquals(BatchDownloadEvent.class.getName(), order.eventName);
    }

    @Test
    public void storedChapterPickedInEditModeIsTheOneDeleted() {
        writeComic(comicPath, FIRST, SECOND, chapter("20001-3", "第三话 回家路", 3, "3-1.png"));
        IydCartoonReaderActivity reader = openDownloads();
        View manager = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView();
        View choose = manager.findViewById(R.id.choose_chapter_grid);
        View stored = manager.findViewById(R.id.downloaded_grid);
        assertTrue(tapRow(choose, "第一话 推开门") && tapRow(choose, "第三话 回家路"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3 && pics("20001-3") == 1, 10000));
        device.settle(300);

        // The third is picked for deleting; meanwhile the second, listed before it, is stored too.
        assertTrue(device.tap("编辑"));
        assertTrue(tapRow(stored, "第三话 回家路"));
        assertTrue(device.tap("batch_tab_choose"));
        device.settle(300);
        assertTrue(tapRow(choose, "第二话 小桥边"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-2") == 2, 10000));
        device.settle(300);
        assertTrue(device.tap("download_start_all"));
        device.settle(300);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        device.settle(1000);
        assertEquals("3 2 0", stored("20001-1", "20001-2", "20001-3"));
    }

    @Test
    public void aStoredChapterTappedTwiceInEditModeIsKeptAndOneTappedOutsideItOpens() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        View manager = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView();
        View choose = manager.findViewById(R.id.choose_chapter_grid);
        View stored = manager.findViewById(R.id.downloaded_grid);
        assertTrue(tapRow(choose, "第一话 推开门") && tapRow(choose, "第二话 小桥边"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3 && pics("20001-2") == 2, 10000));
        device.settle(300);
        // both picked for deleting, the second tapped again: only the first is deleted
        assertTrue(device.tap("编辑"));
        assertTrue(tapRow(stored, "第一话 推开门") && tapRow(stored, "第二话 小桥边") && tapRow(stored, "第二话 小桥边"));
        assertTrue(device.tap("download_start_all"));
        device.settle(300);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        device.settle(1000);
        assertEquals("0 2", stored("20001-1", "20001-2"));
        // out of edit mode a tap on the stored chapter opens it and closes the download screen
        assertEquals("第一话 推开门", text(reader, R.id.fotter_title));
        assertTrue(tapRow(stored, "第二话 小桥边"));
        assertTrue(device.settleUntil(() -> reader.getFragment(BatchDownloadManageFragment.class.getName()) == null, 3000));
        assertEquals("第二话 小桥边（1/2）", text(reader, R.id.fotter_title) + text(reader, R.id.fotter_page));
    }

    @Test
    public void stoppedDownloadsStoreNothingMoreUntilStartedAgain() {
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        View choose = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView().findViewById(R.id.choose_chapter_grid);
        // the first picture hangs on a weak signal while both chapters are queued and stopped
        queuedOnAWeakSignal(choose, () -> assertTrue(device.tap("download_stop_all")));
        // the picture on its way is kept; nothing more of either chapter is fetched
        assertTrue(device.settleUntil(() -> pics("20001-1") == 1, 10000));
        device.settle(1000);
        assertEquals("1 0", stored("20001-1", "20001-2"));
        // a tap on one stopped chapter starts that chapter alone
        View downloading = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView().findViewById(R.id.downloading_grid);
        assertTrue(tapRow(downloading, "第二话 小桥边"));
        assertTrue(device.settleUntil(() -> pics("20001-2") == 2, 10000));
        device.settle(1000);
        assertEquals("1 2", stored("20001-1", "20001-2"));

        assertTrue(device.tap("download_start_all"));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3 && pics("20001-2") == 2, 10000));
    }

    @Test
    public void aDownloadChosenWhileTheBookIsStillLoadingEndsItsWait() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        IydCartoonReaderActivity reader = openDownloads();
        // the next chapter, fetched ahead as at a page turn, hangs on a weak signal
        CountDownLatch signal = new CountDownLatch(1);
        DownloadManager http = app.getDownloadManager();
        commentCountCame();
        OkHttpClient client = ReflectionHelpers.getField(http, "client");
        ReflectionHelpers.setField(http, "client", held(client, signal));
        ReflectionHelpers.callInstanceMethod(reader, "prefetchNextChapters", ClassParameter.from(String.class, "20001-1"));
        try {
            assertTrue(device.settleUntil(() -> http.isDownloading("20001"), 5000));
            // the order answers that the book is still loading: the "正在连接…" wait, which back cannot close, ends
            assertTrue(tapRow(reader.getFragment(BatchDownloadManageFragment.class.getName()), "第三话 回家路"));
            assertTrue(device.tap("choose_download"));
            device.settle(1000);
            assertNull(device.find("正在连接…"));
            assertEquals("正在加载，请稍候", toast());
        } finally {
            signal.countDown();
        }
    }

    @Test
    public void theChooseTabsDownloadIsOffAndLooksSoUntilAChapterIsPicked() {
        openDownloads();
        TextView download = (TextView) device.find("choose_download");
        int offText = download.getCurrentTextColor();
        Object offGround = download.getBackground().getCurrent();
        // tapped with nothing picked, it does nothing: the choose page stays
        assertTrue(device.tap("choose_download"));
        device.settle(300);
        assertNull(device.find("download_tab_line"));
        assertTrue(device.tap("choose_select_all"));
        assertTrue(offText != download.getCurrentTextColor() && offGround != download.getBackground().getCurrent());
    }

    @Test
    public void onTheChooseTabASecondTapTakesAPickBackAndAStoredChapterOpens() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        View manager = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView();
        ViewGroup choose = (ViewGroup) manager.findViewById(R.id.choose_chapter_grid);
        View download = manager.findViewById(R.id.choose_download);
        // picked twice, the third is taken back; the download stays on while the second is picked
        assertTrue(tapRow(choose, "第二话 小桥边") && tapRow(choose, "第三话 回家路") && tapRow(choose, "第三话 回家路"));
        assertTrue(choose.getChildAt(1).isSelected() && download.isEnabled());
        assertFalse(choose.getChildAt(2).isSelected());
        // the last pick taken back, the download goes off
        assertTrue(tapRow(choose, "第二话 小桥边"));
        assertFalse(download.isEnabled());
        // once stored, a tap on the chapter opens it and closes the download screen
        assertTrue(tapRow(choose, "第二话 小桥边"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-2") == 2, 10000));
        device.settle(300);
        assertTrue(device.tap("batch_tab_choose"));
        device.settle(300);
        assertTrue(tapRow(choose, "第二话 小桥边"));
        assertTrue(device.settleUntil(() -> reader.getFragment(BatchDownloadManageFragment.class.getName()) == null, 3000));
        assertEquals("第二话 小桥边（1/2）", text(reader, R.id.fotter_title) + text(reader, R.id.fotter_page));
    }

    /** On mobile data the comic opens without loading its pictures, and its menu's download screen is shown. */
    private IydCartoonReaderActivity openDownloads() {
        device.network("mobile");
        IydCartoonReaderActivity reader = openComic();
        assertTrue(device.tap("暂不加载"));
        assertTrue(device.settleUntil(() -> new File(BookFileUtils.getBookCacheDir(comicPath) + "list.catalog").exists(), 10000));
        openPanel(reader, "下载");
        return reader;
    }

    @Test
    public void selectAllChoosesEveryChapterWhosePicturesAreNotStored() {
        // On mobile data no picture is stored; the catalog has three chapters, the file one.
        openDownloads();
        assertTrue(device.tap("choose_select_all"));
        ViewGroup grid = (ViewGroup) device.find("choose_chapter_grid");
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertTrue(grid.getChildAt(i).isSelected());
        }
        // tapped again, it takes every choice back and the download is off
        assertTrue(device.tap("choose_select_all"));
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertFalse(grid.getChildAt(i).isSelected());
        }
        assertFalse(device.find("choose_download").isEnabled());
    }

    @Test
    public void menuSwitchesNightModeReadModeAndVolumeKeysAndOpensTheReward() {
        IydCartoonReaderActivity reader = openComic();
        openMenu(reader);
        assertTrue(device.tap("reader_menu_mode_box"));
        device.settle(200);
        assertEquals(1, PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.iyd_framelayout).getVisibility());
        // and the whole screen is dimmed
        assertNotNull(reader.getWindow().getDecorView().getForeground());
        // the screen keeps following the system's brightness (150 of 255 here)
        assertEquals(150f / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        device.back();
        device.settle(300);
        // the light panel's switch goes back to day, and the page with it
        openPanel(reader, "亮度");
        assertTrue(device.tap("menu_mode_check_box"));
        device.settle(200);
        assertEquals(0, PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        assertEquals(View.GONE, reader.findViewById(R.id.iyd_framelayout).getVisibility());
        assertNull(reader.getWindow().getDecorView().getForeground());
        device.back();
        device.settle(300);

        // Settings: page by page, and volume keys that change the volume.
        openPanel(reader, "设置");
        assertTrue(device.tap("左右翻页"));
        assertEquals(View.VISIBLE, reader.viewPager.getVisibility());
        assertEquals(View.GONE, reader.listView.getVisibility());
        assertTrue(device.tap("调节音量"));
        assertEquals(1, CartoonReaderUtils.getVolumeKeyMode());
        device.back();
        device.settle(300);
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        device.settle(300);
        assertEquals(0, reader.viewPager.getCurrentItem());
        // taps on the page's right side turn it, and the first page is not said to be reached
        assertTrue(device.touch("iyd_view_pager", 0.9f, 0.5f));
        device.settle(1500);
        assertTrue(device.touch("iyd_view_pager", 0.9f, 0.5f));
        device.settle(1500);
        assertEquals(2, reader.viewPager.getCurrentItem());
        assertFalse("已经是第一页了".equals(toast()));
        // and on its left side turn it back
        assertTrue(device.touch("iyd_view_pager", 0.1f, 0.5f));
        assertTrue(device.settleUntil(() -> reader.viewPager.getCurrentItem() == 1 && "（2/3）".equals(text(reader, R.id.fotter_page)), 3000));

        // The reward page of the book is asked for in the web view.
        openMenu(reader);
        assertTrue(device.tap("打赏"));
        assertTrue(device.settleUntil(() -> lastOf(OpenSkinPageEvent.class) != null, 3000));
        assertTrue(lastOf(OpenSkinPageEvent.class).url.contains("resource_Id=20001"));
    }

    @Test
    public void jumpPanelStepsChaptersSeeksAPageAndUndoesTheSeek() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openComic();
        openPanel(reader, "跳转");
        assertEquals("第一话 推开门 1/3", text(reader, R.id.jump_chapter_name) + " " + text(reader, R.id.jump_progress_text));
        // on the first chapter 上一话 says so, turns itself off, and the page stays
        assertTrue(device.tap("上一话"));
        device.settle(300);
        assertEquals("前面没有章节了", toast());
        assertFalse(device.find("上一话").isEnabled());
        assertEquals("（1/3） 第一话 推开门", text(reader, R.id.fotter_page) + " " + text(reader, R.id.fotter_title));
        assertTrue(device.tap("下一话"));
        assertTrue(device.settleUntil(() -> "第二话 小桥边".equals(text(reader, R.id.fotter_title)), 5000));
        assertEquals("（1/2） 第二话 小桥边 1/2", text(reader, R.id.fotter_page) + " "
                + text(reader, R.id.jump_chapter_name) + " " + text(reader, R.id.jump_progress_text));
        assertTrue(device.tap("上一话"));
        assertTrue(device.settleUntil(() -> "第一话 推开门".equals(text(reader, R.id.fotter_title)), 5000));
        assertEquals("（1/3） 1/3", text(reader, R.id.fotter_page) + " " + text(reader, R.id.jump_progress_text));
        // the slider dragged to its end shows the chapter's last page; undo goes back to the first
        assertTrue(device.touch("jump_progress", 0.99f, 0.5f));
        assertTrue(device.settleUntil(() -> "（3/3）".equals(text(reader, R.id.fotter_page)), 5000));
        assertEquals("3/3", text(reader, R.id.jump_progress_text));
        assertTrue(device.tap("撤销"));
        assertTrue(device.settleUntil(() -> "（1/3）".equals(text(reader, R.id.fotter_page)), 5000));
        assertEquals("1/3", text(reader, R.id.jump_progress_text));
        // 返回 and the blank above the panel close it
        assertTrue(device.tap("返回"));
        assertTrue(device.settleUntil(() -> device.find("jump_progress") == null, 3000));
        openPanel(reader, "跳转");
        assertTrue(device.tap("jump_blank"));
        assertTrue(device.settleUntil(() -> device.find("jump_progress") == null, 3000));
        // next on the file's last chapter loads the one after it, which asks for payment
        openPanel(reader, "跳转");
        assertTrue(device.tap("下一话"));
        assertTrue(device.settleUntil(() -> "第二话 小桥边".equals(text(reader, R.id.fotter_title)), 5000));
        // The chapters after it are fetched ahead meanwhile, a chain of requests with gaps
        // between them, none running then; an order made while it goes on is answered
        // 正在加载，请稍候 (its dialog closes with that toast), and the user, as told, waits
        // and taps 下一话 again, until the pay dialog comes.
        boolean asked = false;
        for (int attempt = 0; attempt < 8 && !asked; attempt++) {
            if (attempt > 0) {
                openPanel(reader, "跳转");
            }
            assertTrue(device.settleUntil(() -> !app.getDownloadManager().isDownloading("20001"), 10000));
            ShadowToast.reset();
            assertTrue(device.tap("下一话"));
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(device.settleUntil(() -> device.top() instanceof OpenMemberDialog
                    || "正在加载，请稍候".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing(), 10000));
            asked = device.top() instanceof OpenMemberDialog;
        }
        assertTrue(asked);
        assertNull(reader.getFragment(CartoonJumpFragment.class.getName()));
    }

    @Test
    public void morePanelSharesTheComicAndItsBlankCloses() {
        IydCartoonReaderActivity reader = openComic();
        // the menu key opens the menu and closes it again
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(device.settleUntil(() -> device.find("目录") != null, 3000));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertTrue(device.settleUntil(() -> device.find("目录") == null, 3000));
        openPanel(reader, "更多");
        assertTrue(device.tap("blank_layout"));
        assertTrue(device.settleUntil(() -> device.find("menu_more_share") == null, 3000));
        openPanel(reader, "更多");
        assertTrue(device.tap("分享"));
        assertTrue(device.settleUntil(() -> device.top() instanceof NewShareActivity, 10000));
    }

    @Test
    public void autoBuySettingTurnsABookOffAndCloses() {
        // the comic is bought automatically (as its pay dialog's auto-buy choice leaves it)
        BookInfo info = new BookInfo();
        info.bookId = "20001";
        info.bookName = "小猫出门记";
        new BookBuyManager().addBook(info);
        IydCartoonReaderActivity reader = openComic();
        openPanel(reader, "设置");
        assertTrue(device.tap("自动购买设置"));
        assertTrue(device.settleUntil(() -> device.find("小猫出门记") != null, 3000));
        assertTrue(device.tap("checkbox"));
        assertNull(new BookBuyManager().loadBook("20001"));
        assertTrue(device.tap("btn_buy_back"));
        assertTrue(device.settleUntil(() -> device.find("btn_buy_back") == null, 3000));
    }

    @Test
    public void aPushedCouponShowsItsGuideThenItsTip() {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, true);
        IydCartoonReaderActivity reader = openComic();
        // the coupon push for this book, as the push socket hands it on
        IydPushItemData coupon = new IydPushItemData();
        coupon.msgType = "text";
        coupon.content = "{\"content\":\"5\"}";
        coupon.extra = "{\"position\":\"reader_bottom\",\"style\":\"reader_bottom_style1\",\"book_id\":\"20001\"}";
        new AlertPushHandler().dispatchPush(coupon, app.getEventBus());
        assertTrue(device.settleUntil(() -> device.find("guide_image") != null, 10000));
        assertTrue(device.tap("guide_image"));
        assertTrue(device.settleUntil(() -> device.find("guide_image") == null && reader.couponTv.isShown(), 3000));
        assertEquals("送你5阅饼券", reader.couponTv.getText().toString());
        // a push for no reader position shows as a popup over the comic
        IydPushItemData news = new IydPushItemData();
        news.msgType = "text";
        news.content = "{\"content\":\"新书上架\"}";
        new AlertPushHandler().dispatchPush(news, app.getEventBus());
        assertTrue(device.settleUntil(() -> device.find("新书上架") != null, 3000));
    }

    @Test
    public void aWaitingChapterTappedStopsAndOnePickedInEditModeIsDropped() {
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        View screen = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView();
        View choose = screen.findViewById(R.id.choose_chapter_grid);
        View downloading = screen.findViewById(R.id.downloading_grid);
        // the first picture hangs on a weak signal while both chapters are queued; the second,
        // waiting its turn, tapped: it stops
        queuedOnAWeakSignal(choose, () -> assertTrue(tapRow(downloading, "第二话 小桥边")));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3, 10000));
        device.settle(1000);
        assertEquals("3 0", stored("20001-1", "20001-2"));
        // in edit mode a tap picks it (delete comes on) and a second takes it back
        assertTrue(device.tap("编辑"));
        assertTrue(tapRow(downloading, "第二话 小桥边"));
        assertTrue(device.find("download_start_all").isEnabled());
        assertTrue(tapRow(downloading, "第二话 小桥边"));
        assertFalse(device.find("download_start_all").isEnabled());
        // picked and deleted, it leaves the downloads
        assertTrue(tapRow(downloading, "第二话 小桥边"));
        assertTrue(device.tap("download_start_all"));
        device.settle(300);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> findText(downloading, "第二话 小桥边") == null, 5000));
    }

    @Test
    public void clearInEditModeAsksThenDeletesEveryStoredChapter() {
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openDownloads();
        View choose = reader.getFragment(BatchDownloadManageFragment.class.getName()).getView().findViewById(R.id.choose_chapter_grid);
        assertTrue(tapRow(choose, "第一话 推开门") && tapRow(choose, "第二话 小桥边"));
        assertTrue(device.tap("choose_download"));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3 && pics("20001-2") == 2, 10000));
        device.settle(300);
        // declined, the edit mode ends and the pictures stay
        assertTrue(device.tap("编辑"));
        assertTrue(device.tap("清空"));
        device.settle(300);
        assertTrue(device.tap("pop_confirm_cancel_btn"));
        device.settle(300);
        assertNotNull(device.find("编辑"));
        assertEquals("3 2", stored("20001-1", "20001-2"));
        // confirmed, every stored chapter is deleted
        assertTrue(device.tap("编辑"));
        assertTrue(device.tap("清空"));
        device.settle(300);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> pics("20001-1") + pics("20001-2") == 0, 5000));
    }

    @Test
    public void chaptersLeftUndownloadedAreOfferedAgainAtTheNextOpen() {
        // an earlier session chose the first chapter for download and left before its pictures came
        CartoonCatalogManager.select(comicPath, Collections.singleton("20001-1"));
        device.network("mobile");
        IydCartoonReaderActivity reader = openComic();
        assertTrue(device.tap("暂不加载"));
        assertTrue(device.settleUntil(() -> device.find("上次还有章节没有下载完，是否继续在后台下载？") != null, 5000));
        assertTrue(device.tap("pop_confirm_cancel_btn"));
        device.settle(1000);
        assertNull(device.find("pop_confirm_cancel_btn"));
        assertEquals(0, pics("20001-1"));
        // opened again, the offer taken: the chapter's pictures are stored
        device.back();
        assertTrue(device.settleUntil(() -> reader.isDestroyed(), 5000));
        openComic();
        assertTrue(device.tap("暂不加载"));
        assertTrue(device.settleUntil(() -> device.find("pop_confirm_ensure_btn") != null, 5000));
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> pics("20001-1") == 3, 10000));
    }

    @Test
    public void bookmarksAreDeletedFromTheMenuAndOneOrAllFromTheList() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        IydCartoonReaderActivity reader = openComic();
        // the menu's mark button adds the page's bookmark; opened again on that page it deletes it
        openMenu(reader);
        assertTrue(device.tap("menu_mark"));
        assertTrue(device.settleUntil(() -> marks() == 1, 5000));
        openMenu(reader);
        assertTrue(device.tap("menu_mark"));
        assertTrue(device.settleUntil(() -> marks() == 0, 5000));
        assertEquals("删除书签成功", toast());
        // two pages marked; in the catalog a long press on a row deletes it, then all that are left
        for (int page = 0; page < 2; page++) {
            openMenu(reader);
            assertTrue(device.tap("menu_mark"));
            final int count = page + 1;
            assertTrue(device.settleUntil(() -> marks() == count, 5000));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            device.settle(300);
        }
        openCatalog(reader);
        assertTrue(device.tap("tab_bookmark"));
        assertTrue(device.settleUntil(() -> device.find("mark_item_title") != null, 3000));
        // a row opens its page (the reader is on the third), the catalog closing
        String page = ((TextView) device.find("mark_item_page")).getText().toString();
        assertTrue(device.tap("mark_item_title"));
        assertTrue(device.settleUntil(() -> reader.getFragment(CartoonCatalogFragment.class.getName()) == null, 3000));
        assertEquals(page, "第" + (reader.viewPager.getCurrentItem() + 1) + "页");
        assertTrue(reader.viewPager.getCurrentItem() < 2);
        openCatalog(reader);
        assertTrue(device.tap("tab_bookmark"));
        assertTrue(device.settleUntil(() -> device.find("mark_item_title") != null, 3000));
        assertTrue(device.press("mark_item_title"));
        assertTrue(device.tap("mark_pop_delete"));
        assertTrue(device.settleUntil(() -> marks() == 1, 5000));
        assertTrue(device.press("mark_item_title"));
        assertTrue(device.tap("mark_pop_delete_all"));
        assertTrue(device.settleUntil(() -> marks() == 0 && device.find("mark_empty") != null, 5000));
        // the first tab shows the chapters again
        assertTrue(device.tap("tab_catalog"));
        assertTrue(device.settleUntil(() -> device.find("第一话 推开门") != null, 3000));
    }

    @Test
    public void settingsPanelKeepsTheScreenOnTurnsWithVolumeKeysAndHidesFooterAndStatusBar() {
        PrefUtil.putBoolean(SPKey.CARTOON_READ_MODE_CLICK, false);
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 1);
        PrefUtil.putBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, true);
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_STATUS, false);
        IydCartoonReaderActivity reader = openComic();
        openPanel(reader, "设置");
        // 常亮 holds the screen on, 系统 lets it go
        assertTrue(device.tap("常亮"));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(device.tap("系统"));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // 页脚 off hides the footer; the status bar kept shown leaves full screen
        assertTrue(device.tap("页脚"));
        assertEquals(View.GONE, reader.findViewById(R.id.footer_layout).getVisibility());
        assertTrue(device.tap("more_detail_status"));
        // the volume keys turn pages again
        assertTrue(device.tap("翻页"));
        device.back();
        device.settle(500);
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(device.settleUntil(() -> reader.viewPager.getCurrentItem() == 1, 3000));
        // 上下点击 shows the pages as one scrolling list
        openPanel(reader, "设置");
        assertTrue(device.tap("page_up_down"));
        assertEquals(View.VISIBLE, reader.listView.getVisibility());
        assertEquals(View.GONE, reader.viewPager.getVisibility());
    }

    @Test
    public void catalogOrderButtonReversesTheChapters() {
        IydCartoonReaderActivity reader = openComic();
        openCatalog(reader);
        assertTrue(device.settleUntil(() -> device.find("第三话 回家路") != null, 10000));
        ViewGroup list = (ViewGroup) device.find("cartoon_chapter_list");
        // the first row under the list's header
        java.util.function.Supplier<String> first = () -> ((TextView) list.getChildAt(1).findViewById(R.id.item_content)).getText().toString();
        assertTrue(device.tap("倒序"));
        device.settle(300);
        assertNotNull(device.find("正序"));
        assertEquals("第三话 回家路", first.get());
        assertTrue(device.tap("正序"));
        device.settle(300);
        assertEquals("第一话 推开门", first.get());
        // its download button closes it for the download screen
        assertTrue(device.tap("catalog_list_download"));
        assertTrue(device.settleUntil(() -> reader.getFragment(BatchDownloadManageFragment.class.getName()) != null
                && reader.getFragment(CartoonCatalogFragment.class.getName()) == null, 3000));
    }

    @Test
    public void chaptersReversedBeforeTheServersCatalogComeStayReversedWhenItDoes() {
        // the server's catalog hangs on a weak signal
        CountDownLatch signal = new CountDownLatch(1);
        DownloadManager http = app.getDownloadManager();
        ReflectionHelpers.setField(http, "client", held(ReflectionHelpers.getField(http, "client"), signal));
        try {
            IydCartoonReaderActivity reader = openComic();
            openCatalog(reader);
            assertNull(device.find("第三话 回家路"));
            assertTrue(device.tap("倒序"));
            signal.countDown();
            assertTrue(device.settleUntil(() -> device.find("第三话 回家路") != null, 10000));
            // the server's chapters come in the order the user chose, the last first
            ViewGroup list = (ViewGroup) device.find("cartoon_chapter_list");
            assertEquals("第三话 回家路", ((TextView) list.getChildAt(1).findViewById(R.id.item_content)).getText().toString());
            assertNotNull(device.find("正序"));
        } finally {
            signal.countDown();
        }
    }

    @Test
    public void scrollingTheListToItsEndAsksForTheNextChapter() {
        writeComic(comicPath, FIRST, SECOND);
        IydCartoonReaderActivity reader = openComic();
        // each drag moves the list about a picture on; the fourth picture is the second chapter's first
        for (int k = 0; k < 3; k++) {
            drag(reader.listView);
        }
        assertEquals("第二话 小桥边（1/2）", text(reader, R.id.fotter_title) + text(reader, R.id.fotter_page));
        assertEquals(3, reader.getCurrentPosition());
        // at the list's end the chapter after the file's last is asked for: it is to be bought
        drag(reader.listView);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(device.settleUntil(() -> device.top() instanceof OpenMemberDialog, 10000));
    }

    @Test
    public void theVolumeKeyReadsTheListIntoTheNextChapterWithoutJumpingBackToItsTop() {
        // a third chapter keeps the list's end out of view while rows whose pictures are not yet
        // shown are short: at its end the list asks for the chapter after, one to buy, whose prompt
        // would take the keys
        writeComic(comicPath, FIRST, SECOND, chapter("20001-3", "第三话 回家路", 3, "3-1.png", "3-2.png"));
        IydCartoonReaderActivity reader = openComic();
        assertEquals(View.VISIBLE, reader.listView.getVisibility());
        // on a touch phone the list keeps no selected row, so its layout brings none back to the top
        for (int k = 0; k < 8 && !"第二话 小桥边".equals(text(reader, R.id.fotter_title)); k++) {
            device.key("VOLUME_DOWN");
            device.settleUntil(() -> "第二话 小桥边".equals(text(reader, R.id.fotter_title)), 1000);
        }
        assertEquals("rows " + reader.listView.getCount() + ", first shown " + reader.listView.getFirstVisiblePosition()
                + ", resumed " + reader.isHasResume() + ", top " + device.top(), "第二话 小桥边", text(reader, R.id.fotter_title));
        device.settle(2000);
        assertTrue(reader.listView.getFirstVisiblePosition() >= 3);
    }

    @Test
    public void tapsAndTheVolumeUpKeyScrollTheListHalfAScreen() {
        IydCartoonReaderActivity reader = openComic();
        // at the list's top a tap near the top says it is the first page
        tap(reader.listView, reader.mHeight * 0.1f);
        assertEquals("已经是第一页了", toast());
        ShadowToast.reset();
        // one near the bottom scrolls on, one near the top back to the start
        tap(reader.listView, reader.mHeight * 0.9f);
        assertTrue(device.settleUntil(() -> reader.listView.getChildAt(0).getTop() < 0, 3000));
        tap(reader.listView, reader.mHeight * 0.1f);
        assertTrue(device.settleUntil(() -> reader.listView.getFirstVisiblePosition() == 0
                && reader.listView.getChildAt(0).getTop() == 0, 3000));
        assertNull(toast());
        // so does the volume-up key
        tap(reader.listView, reader.mHeight * 0.9f);
        assertTrue(device.settleUntil(() -> reader.listView.getChildAt(0).getTop() < 0, 3000));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(device.settleUntil(() -> reader.listView.getChildAt(0).getTop() == 0, 3000));
        assertNull(toast());
    }

    /** A finger drags the list up by most of its height, taking 1.5 s. */
    void drag(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float top = view.getHeight() * 0.1f;
        float bottom = view.getHeight() * 0.9f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 100, MotionEvent.ACTION_MOVE, x, bottom - (bottom - top) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, x, top, 0));
        device.settle(2000);
    }

    @Test
    public void lightSliderSetsTheComicsOwnBrightnessAndFollowSystemTakesItBack() {
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true);
        IydCartoonReaderActivity reader = openComic();
        openPanel(reader, "亮度");
        android.widget.SeekBar bar = (android.widget.SeekBar) device.find("light_progress");
        assertTrue(device.touch("light_progress", 0.25f, 0.5f));
        int chosen = bar.getProgress();
        assertTrue(chosen > 20 && chosen < 120);
        assertEquals(chosen / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(chosen, PrefUtil.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, -1));
        assertFalse(device.find("跟随系统").isSelected());
        // 跟随系统: the system's brightness (150 of 255 here) again
        assertTrue(device.tap("跟随系统"));
        assertEquals(150f / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(device.find("跟随系统").isSelected() && PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, false));
    }

    @Test
    public void dayAndNightEachKeepTheirOwnBrightness() {
        // the user last read at night; day and night each have a brightness of their own, night a dim 10 of 255
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 1);
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, false);
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, false);
        PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, 200);
        PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, 10);
        IydCartoonReaderActivity reader = openComic();
        // the comic opens at night's brightness, held at the floor of 0.05 so the screen never goes dark
        assertEquals(0.05f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // the menu's night box: day brings day's brightness, night again night's
        openMenu(reader);
        assertTrue(device.tap("reader_menu_mode_box"));
        device.settle(200);
        assertEquals(200f / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertTrue(device.tap("reader_menu_mode_box"));
        device.settle(200);
        assertEquals(0.05f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        device.back();
        device.settle(300);
        // the slider at night sets night's brightness and leaves day's alone
        openPanel(reader, "亮度");
        assertTrue(device.touch("light_progress", 0.25f, 0.5f));
        int chosen = ((android.widget.SeekBar) device.find("light_progress")).getProgress();
        assertEquals(chosen / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(chosen, PrefUtil.getInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, -1));
        assertEquals(200, PrefUtil.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, -1));
    }

    @Test
    public void offlineTheCatalogSaysItsDataFailedAndIsDatedByTheBooksFile() throws Exception {
        // the book file last changed on 2021/03/04 05:06; no catalog was ever fetched
        long changed = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm").parse("2021/03/04 05:06").getTime();
        assertTrue(new File(comicPath).setLastModified(changed));
        device.network("none");
        IydCartoonReaderActivity reader = openComic();
        // the server's catalog cannot be had, and the user is told
        assertTrue(device.settleUntil(() -> "获取数据失败".equals(toast()), 5000));
        // the catalog lists the file's chapter, dated by the book's file
        openCatalog(reader);
        assertTrue(device.settleUntil(() -> device.find("第一话 推开门") != null, 3000));
        assertEquals("最近更新：2021/03/04 05:06", ((TextView) device.find("catalog_time")).getText().toString());
    }

    @Test
    public void theMenusCommentBadgeShowsTheCountAndCapsItAtNinetyNinePlus() throws Exception {
        // three readers have written on the comic
        for (int i = 0; i < 3; i++) {
            addComment(i);
        }
        IydCartoonReaderActivity reader = openComic();
        openMenu(reader);
        assertTrue(device.settleUntil(() -> "3".equals(badge()), 5000));
        // a hundred have: the menu opened again shows 99+
        for (int i = 3; i < 100; i++) {
            addComment(i);
        }
        device.back();
        device.settle(500);
        openMenu(reader);
        assertTrue(device.settleUntil(() -> "99+".equals(badge()), 5000));
    }

    @Test
    public void theFootersBatteryKeepsItsLevelWhenABroadcastCarriesNoSensibleOne() {
        IydCartoonReaderActivity reader = openComic();
        BatteryView battery = (BatteryView) reader.findViewById(R.id.fotter_battery_view);
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 50));
        device.settle(100);
        assertEquals(60, battery.getPower());
        // a level above the scale, and a broadcast with no level, leave it as it was
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 50));
        device.settle(100);
        assertEquals(60, battery.getPower());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("scale", 50));
        device.settle(100);
        assertEquals(60, battery.getPower());
    }

    @Test
    public void aSecondCouponWaitsWhileTheFirstOnesGuideIsUp() {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, true);
        IydCartoonReaderActivity reader = openComic();
        pushCoupon("5");
        pushCoupon("8");
        assertTrue(device.settleUntil(() -> device.find("guide_image") != null, 10000));
        // the next checks find the guide still up: the second coupon keeps waiting behind it
        device.settle(4500);
        assertNotNull(device.find("guide_image"));
        assertFalse(reader.couponTv.isShown());
        assertEquals(1, reader.mGiftCouponQueue.size());
        // the guide tapped away, the first coupon's tip shows
        assertTrue(device.tap("guide_image"));
        assertTrue(device.settleUntil(() -> reader.couponTv.isShown()
                && "送你5阅饼券".equals(reader.couponTv.getText().toString()), 3000));
    }

    @Test
    public void aChaptersDownloadShowsItsProgressAndSaysWhenItFailsOrIsAlreadyUnderWay() {
        IydCartoonReaderActivity reader = openComic();
        // under way: the loading dialog shows
        app.getEventBus().post(chapterDownload(new ChapterDownloadEvent(), 5, null));
        assertTrue(device.settleUntil(() -> device.find("正在加载，请稍候…") != null, 3000));
        // failed with no reason: the dialog goes and the user is told it failed
        app.getEventBus().post(chapterDownload(new ChapterDownloadEvent(), 2, null));
        assertTrue(device.settleUntil(() -> "下载失败，请重试".equals(toast()), 3000));
        assertNull(device.find("正在加载，请稍候…"));
        // a reason given is told as it is
        app.getEventBus().post(chapterDownload(new ChapterDownloadEvent(), 2, "章节已下架"));
        assertTrue(device.settleUntil(() -> "章节已下架".equals(toast()), 3000));
        // asked again while it is still loading: the user is asked to wait
        app.getEventBus().post(chapterDownload(new ChapterDownloadEvent(), 7, null));
        assertTrue(device.settleUntil(() -> "正在加载，请稍候".equals(toast()), 3000));
        // chapters chosen for download that failed say so too
        app.getEventBus().post(chapterDownload(new BatchDownloadEvent(), 2, null));
        assertTrue(device.settleUntil(() -> "下载失败，请重试".equals(toast()), 3000));
        // a chapter done that the catalog does not know leaves the open catalog where it is
        openCatalog(reader);
        ChapterDownloadEvent unknown = chapterDownload(new ChapterDownloadEvent(), 1, null);
        unknown.chapterId = "20001-9";
        app.getEventBus().post(unknown);
        device.settle(500);
        assertNotNull(reader.getFragment(CartoonCatalogFragment.class.getName()));
        assertEquals("第一话 推开门", text(reader, R.id.fotter_title));
    }

    /** A reply of the chapter download as the order's download posts it (for the reader: index 0). */
    static <T extends IydBaseEvent> T chapterDownload(T event, int tag, String error) {
        event.tag = tag;
        event.id = "20001";
        event.chapterId = "20001-2";
        event.error = error;
        event.progress = 40;
        return event;
    }

    /** A coupon push for this comic, as the push socket hands it on. */
    void pushCoupon(String amount) {
        IydPushItemData coupon = new IydPushItemData();
        coupon.msgType = "text";
        coupon.content = "{\"content\":\"" + amount + "\"}";
        coupon.extra = "{\"position\":\"reader_bottom\",\"style\":\"reader_bottom_style1\",\"book_id\":\"20001\"}";
        new AlertPushHandler().dispatchPush(coupon, app.getEventBus());
    }

    /** A reader's comment on the comic, written on the forum. */
    static void addComment(int reader) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(
                "http://forum.example/v2/Comment/add_comment?book_id=20001&user_id=u" + reader + "&comment_content=c" + reader)
                .openConnection();
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }

    /** The comment badge on the menu. */
    String badge() {
        View badge = device.find("cartoon_commnet_num");
        return badge != null && badge.isShown() ? ((TextView) badge).getText().toString() : null;
    }

    /** The comic's bookmarks (type 1) stored. */
    private int marks() {
        int count = 0;
        for (Object mark : app.getDataManager().getData(DataType.BOOKMARK).queryData()) {
            count += ((Bookmark2) mark).getType().intValue() == 1 ? 1 : 0;
        }
        return count;
    }

    // ---------------------------------------------------------------- helpers

    <T> T lastOf(Class<T> type) {
        T last = null;
        for (Object event : orders) {
            if (type.isInstance(event)) {
                last = type.cast(event);
            }
        }
        return last;
    }

    /** The shelf screen posts its book; the reader the book order action names comes up. */
    IydCartoonReaderActivity openComic() {
        Activity before = device.top();
        Robolectric.buildActivity(IydBaseActivity.class).setup();
        app.getEventBus().post(new OpenBookEvent(IydBaseActivity.class, book));
        assertTrue(device.settleUntil(() -> device.top() instanceof IydCartoonReaderActivity && device.top() != before, 10000));
        device.settle(1500);
        return (IydCartoonReaderActivity) device.top();
    }

    /** A tap on the row (or cell) of screen (a fragment's view) showing text: the row's own click listener takes it. */
    static boolean tapRow(Fragment screen, String text) {
        return tapRow(screen.getView(), text);
    }

    static boolean tapRow(View screen, String text) {
        View view = findText(screen, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Both chapters picked and queued while the first picture hangs on a weak signal; on the
     * download tab the action runs before the signal comes back.
     */
    private void queuedOnAWeakSignal(View choose, Runnable action) {
        CountDownLatch signal = new CountDownLatch(1);
        OkHttpClient client = ReflectionHelpers.callStaticMethod(CartoonReaderUtils.class, "client");
        ReflectionHelpers.setStaticField(CartoonReaderUtils.class, "client", held(client, signal));
        try {
            assertTrue(tapRow(choose, "第一话 推开门") && tapRow(choose, "第二话 小桥边"));
            assertTrue(device.tap("choose_download"));
            device.settle(300);
            assertTrue(device.tap("batch_tab_download"));
            action.run();
        } finally {
            signal.countDown();
            ReflectionHelpers.setStaticField(CartoonReaderUtils.class, "client", client);
        }
    }

    /** The client with each request held until the signal comes (a weak signal), 20 s at most. */
    static OkHttpClient held(OkHttpClient client, CountDownLatch signal) {
        return client.newBuilder().addInterceptor(chain -> {
            try {
                signal.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return chain.proceed(chain.request());
        }).build();
    }

    /** The pictures of the comic's chapter stored on the phone. */
    private int pics(String chapterId) {
        return CartoonReaderUtils.countLocalPics(BookFileUtils.getBookCacheDir(comicPath) + chapterId);
    }

    /** The stored pictures of each chapter, as "3 2". */
    private String stored(String... chapterIds) {
        StringBuilder counts = new StringBuilder();
        for (String chapterId : chapterIds) {
            counts.append(counts.length() == 0 ? "" : " ").append(pics(chapterId));
        }
        return counts.toString();
    }

    /**
     * Waits for the menu's comment count, asked under the book's id: an order or a fetch ahead while a
     * request for the book runs is only told "正在加载，请稍候" and starts nothing.
     */
    private void commentCountCame() {
        device.settleUntil(() -> !app.getHttpManager().isDownloading("20001"), 10000);
    }

    /** The menu's button of that name tapped, its panel shown. */
    void openPanel(IydCartoonReaderActivity reader, String button) {
        openMenu(reader);
        assertTrue(device.tap(button));
        device.settle(500);
    }

    /** A tap in the middle of the page opens the menu. */
    void openMenu(IydCartoonReaderActivity reader) {
        View pages = reader.viewPager.getVisibility() == View.VISIBLE ? reader.viewPager : reader.listView;
        tap(pages, reader.mHeight * 0.45f);
        assertNotNull(device.find("目录"));
    }

    /** A short tap at height y in the middle of the pages. */
    void tap(View pages, float y) {
        float x = pages.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        device.settle(800);
    }

    void openCatalog(IydCartoonReaderActivity reader) {
        openPanel(reader, "目录");
        Fragment catalog = reader.getFragment(CartoonCatalogFragment.class.getName());
        assertNotNull(catalog);
    }

    static Object pageImage(IydCartoonReaderActivity reader, int position) {
        for (int i = 0; i < reader.viewPager.getChildCount(); i++) {
            ImageView image = (ImageView) reader.viewPager.getChildAt(i).findViewById(R.id.cartoon_page_image);
            if ((PICS + "1-" + (position + 1) + ".png").equals(image.getTag())) {
                return image.getDrawable();
            }
        }
        return null;
    }

    /** The text of the last toast (the app's toasts have a view of their own). */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    static String text(IydCartoonReaderActivity reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    /** One chapter of a comic file: {"chapterId", "chapterName", "playOrder", "picUrls"}. */
    static String chapter(String id, String name, int order, String... pictures) {
        StringBuilder pics = new StringBuilder();
        for (String picture : pictures) {
            pics.append(pics.length() == 0 ? "" : ",").append('"').append(PICS).append(picture).append('"');
        }
        return "{\"chapterId\":\"" + id + "\",\"chapterName\":\"" + name + "\",\"playOrder\":" + order
                + ",\"picUrls\":[" + pics + "]}";
    }

    /** A comic file as the reader reads it: UTF-8 JSON with the book and its chapters. */
    static void writeComic(String path, String... chapters) {
        FileUtils.writeString("{\"bookId\":\"20001\",\"bookName\":\"小猫出门记\",\"chapters\":[" + String.join(",", chapters)
                + "]}", path);
    }
}
