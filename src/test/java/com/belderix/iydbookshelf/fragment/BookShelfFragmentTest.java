package com.belderix.iydbookshelf.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.IydSubscripeExpireActivity;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.notify.NotifyDownloadEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.pay.SubscribeEvent;
import com.belderix.iydcore.event.shelf.CollectSuccessEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.slidingmenu.SlidingMenu;
import com.belderix.iydtools.net.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

import device.Device;

import ui.IydReaderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shelf tab on the app's own application: the books of the database, opening one, deleting
 * one from its "more" sheet, and the subscription expiry prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

    IydVenusApp app;
    IydBaseData books;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        books = app.getDataManager().getData(DataType.BOOK);
        replies = new Replies(app.getEventBus());
    }

    Book addBook(String name, boolean withFile, long added) throws Exception {
        Book book = new Book();
        book.setBookName(name);
        book.setAddedFrom((byte) 1);
        book.setAddedDate(new Date(added));
        book.setLastReadDate(new Date(added));
        if (withFile) {
            File file = new File(app.getFilesDir(), name + ".txt");
            FileWriter writer = new FileWriter(file);
            writer.write(name);
            writer.close();
            book.setFilePath(file.getPath());
            book.setDownloaded(true);
        } else {
            book.setBookId("b" + added);
            book.setAddedFrom((byte) 0);
        }
        books.insertData(book);
        return book;
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    /** The next screen of that class the activity starts, waited for. */
    static Intent started(Activity activity, Class<?> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && found[0] == null;
                 next = shadowOf(activity).getNextStartedActivity()) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    BookShelfFragment openShelf(int count) throws Exception {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        waitFor(() -> {
            BookShelfFragment shelf = (BookShelfFragment) main.getSupportFragmentManager().findFragmentByTag(BookShelfFragment.class.getName());
            return shelf != null && shelf.mShelfAdapter != null && shelf.mShelfAdapter.getCount() == count;
        });
        return (BookShelfFragment) main.getSupportFragmentManager().findFragmentByTag(BookShelfFragment.class.getName());
    }

    static View item(BookShelfFragment shelf, int position) {
        GridView grid = (GridView) shelf.getView().findViewById(R.id.shelf_grid);
        return shelf.mShelfAdapter.getView(position, null, grid);
    }

    @Test
    public void onMobileDataAStoreCoverIsFetchedOnlyWhenCoversAreNotForWifiOnly() throws Exception {
        AtomicInteger fetched = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            fetched.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            new Device(new PrintStream(new ByteArrayOutputStream())).network("mobile");
            PrefUtil.putBoolean(SPKey.WIFI_DOWNLOAD_COVER, true);
            Book book = addBook("网书", false, 1000L);
            book.setCoverUri("http://127.0.0.1:" + server.getAddress().getPort() + "/cover.png");
            books.updateData(book);
            // a cover picked on the phone (更换封面 keeps it as a file:/// address) still shows
            Book own = addBook("换了封面", true, 2000L);
            File picture = new File(app.getFilesDir(), "my_cover.png");
            Files.copy(app.getAssets().open("book/cover_900001.png"), picture.toPath());
            own.setCustomCoverUri("file:///" + picture.getPath());
            books.updateData(own);
            BookShelfFragment shelf = openShelf(2);
            View ownCell = item(shelf, 0);
            item(shelf, 1);
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(0, fetched.get());
            ImageView ownCover = (ImageView) ownCell.findViewById(R.id.shelf_item_cover);
            assertFalse(shadowOf(ownCover.getDrawable()).getCreatedFromResId() == R.drawable.default_image_small);
            // its own cover, not the plain one labelled with the file type
            assertEquals(View.GONE, ownCell.findViewById(R.id.shelf_item_book_type).getVisibility());

            PrefUtil.putBoolean(SPKey.WIFI_DOWNLOAD_COVER, false);
            item(shelf, 1);
            waitFor(() -> fetched.get() > 0);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void shelfShowsTheBooksAndATapOpensOne() throws Exception {
        Book older = addBook("旧书", true, 1000L);
        // A downloaded copy of a PDF edition.
        older.setDownloadStatus("download");
        books.updateData(older);
        Book newer = addBook("新书", true, 2000L);
        File picture = new File(app.getFilesDir(), "cover.png");
        Files.copy(app.getAssets().open("book/cover_900001.png"), picture.toPath());
        newer.setCustomCoverUri(picture.getPath());
        books.updateData(newer);
        BookShelfFragment shelf = openShelf(2);

        // Last read first, and the tool bar counts them.
        assertEquals("新书", ((TextView) item(shelf, 0).findViewById(R.id.shelf_item_title)).getText().toString());
        assertEquals("共2本", ((TextView) shelf.getView().findViewById(R.id.shelf_book_count)).getText().toString());
        assertEquals(View.GONE, item(shelf, 0).findViewById(R.id.shelf_item_hardcover).getVisibility());
        assertEquals(View.VISIBLE, item(shelf, 1).findViewById(R.id.shelf_item_hardcover).getVisibility());
        // A cell that starts loading the picture, reused at once for the book without one, keeps its plain cover.
        app.imageLoader.clearMemoryCache();
        GridView grid = (GridView) shelf.getView().findViewById(R.id.shelf_grid);
        View cell = shelf.mShelfAdapter.getView(1, shelf.mShelfAdapter.getView(0, null, grid), grid);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(((ImageView) cell.findViewById(R.id.shelf_item_cover)).getDrawable() instanceof ColorDrawable);

        item(shelf, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OpenBookEvent open = replies.find(OpenBookEvent.class, 0);
        assertEquals(newer.getId(), open.book.getId());
    }

    @Test
    public void aSwipeToTheRightOverTheTopBarOpensTheSideMenu() {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SlidingMenu menu = (SlidingMenu) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // (the bar's views beside the menu button take no touches)
        View bar = main.findViewById(com.velvinor.reader.BeldeRix.R.id.venus_top_bar);
        int[] at = new int[2];
        int[] root = new int[2];
        bar.getLocationInWindow(at);
        menu.getLocationInWindow(root);
        float x = menu.getWidth() * 0.3f;
        float y = at[1] - root[1] + bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x + menu.getWidth() * 0.05f * i, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + menu.getWidth() * 0.4f, y, 0));
        assertTrue(menu.isMenuShowing());
    }

    @Test
    public void theShelfRenamedFromTheSideMenuKeepsItsNameAndAnEmptyNameIsRefused() throws Exception {
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = (TextView) main.findViewById(com.velvinor.reader.BeldeRix.R.id.venus_title);
        main.findViewById(com.velvinor.reader.BeldeRix.R.id.menu_shelf_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) rename.findViewById(R.id.edit_dialog_edit);
        assertEquals("我的书架", edit.getText().toString());
        edit.setText("");
        rename.findViewById(R.id.edit_dialog_ok).performClick();
        assertEquals("书架名称不能为空", toastText());
        assertTrue(rename.isShowing());
        edit.setText("枕边书");
        rename.findViewById(R.id.edit_dialog_ok).performClick();
        assertFalse(rename.isShowing());
        assertEquals("枕边书", title.getText().toString());
        // the next start shows it, and the dialog offers it again
        VenusActivity again = Robolectric.buildActivity(VenusActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("枕边书", ((TextView) again.findViewById(com.velvinor.reader.BeldeRix.R.id.venus_title)).getText().toString());
        again.findViewById(com.velvinor.reader.BeldeRix.R.id.menu_shelf_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("枕边书", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_edit)).getText().toString());
    }

    @Test
    public void theOrderChosenOnTheShelfIsKeptForTheNextStart() throws Exception {
        addBook("旧书", true, 1000L);
        BookShelfFragment shelf = openShelf(1);
        shelf.getView().findViewById(R.id.shelf_order).performClick();
        waitFor(() -> shelf.mShelfAdapter.getCount() == 1 && !replies.events.isEmpty());
        replies.settle();
        shadowOf(Looper.getMainLooper()).idle();
        TextView order = (TextView) openShelf(1).getView().findViewById(R.id.shelf_order);
        assertEquals(app.getString(R.string.str_bookshelf_order_added), order.getText().toString());
    }

    @Test
    public void booksPutOnTheShelfElsewhereShowAtOnce() throws Exception {
        addBook("旧书", true, 1000L);
        BookShelfFragment shelf = openShelf(1);

        // collected from a page
        addBook("收藏的书", false, 2000L);
        app.getEventBus().post(new CollectSuccessEvent());
        waitFor(() -> shelf.mShelfAdapter.getCount() == 2);

        // downloaded whole in the background
        addBook("下载的书", true, 3000L);
        NotifyDownloadEvent done = new NotifyDownloadEvent();
        done.tag = 1;
        app.getEventBus().post(done);
        waitFor(() -> shelf.mShelfAdapter.getCount() == 3);
    }

    @Test
    public void aBookThatNeedsTheNetworkIsNotOpenedOffline() throws Exception {
        addBook("书城书", false, 1000L);
        // a file of the phone that another app deleted: the network would not bring it back
        new File(addBook("本机书", true, 500L).getFilePath()).delete();
        BookShelfFragment shelf = openShelf(2);
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);

        item(shelf, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(replies.find(OpenBookEvent.class, 0));
        assertEquals(app.getString(R.string.str_neterror_nonet), toastText());

        item(shelf, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本机书", replies.find(OpenBookEvent.class, 0).book.getBookName());
    }

    @Test
    public void aStoreBookBeingFetchedIsMarkedUntilItsDownloadFails() throws Exception {
        addBook("书城书", false, 1000L);
        BookShelfFragment shelf = openShelf(1);
        OpenBookEvent progress = new OpenBookEvent(VenusActivity.class, "b1000");
        progress.tag = 5;
        app.getEventBus().post(progress);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, item(shelf, 0).findViewById(R.id.shelf_item_state).getVisibility());
        // a tap meanwhile opens nothing and says it is being fetched
        item(shelf, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(replies.find(OpenBookEvent.class, 0));
        assertEquals("图书正在下载，请稍候！", toastText());

        OpenBookEvent failed = new OpenBookEvent(VenusActivity.class, "b1000");
        failed.tag = OpenBookEvent.FAIL;
        app.getEventBus().post(failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, item(shelf, 0).findViewById(R.id.shelf_item_state).getVisibility());
    }

    @Test
    public void aChinaMobileBookShowsTheBooksRecommendedInItsPlace() throws Exception {
        Device.startBackend();
        try {
            Book book = new Book();
            book.setBookName("移动书");
            book.setBookId("10001");
            book.setAddedFrom((byte) 4);
            books.insertData(book);
            BookShelfFragment shelf = openShelf(1);

            item(shelf, 0).performClick();
            waitFor(() -> shelf.getActivity().getSupportFragmentManager().findFragmentByTag(CMRecommendFragment.class.getName()) != null);
            View page = shelf.getActivity().getSupportFragmentManager().findFragmentByTag(CMRecommendFragment.class.getName()).getView();
            ListAdapter list = ((ListView) page.findViewById(R.id.recommend_list)).getAdapter();
            assertTrue(list.getCount() > 0);
            for (int i = 0; i < list.getCount(); i++) {
                assertFalse("10001".equals(((JSONObject) list.getItem(i)).optString("bookId")));
            }
            // back closes the page first, not the app
            shelf.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> shelf.getActivity().getSupportFragmentManager().findFragmentByTag(CMRecommendFragment.class.getName()) == null);
            assertNull(ShadowToast.getLatestToast());
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void aLongPressShowsTheBookInfoWhereTheBookIsRenamed() throws Exception {
        Book book = addBook("旧名", true, 1000L);
        BookShelfFragment shelf = openShelf(1);

        item(shelf, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_info_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_dialog_edit)).setText("新名");
        rename.findViewById(R.id.edit_dialog_ok).performClick();
        waitFor(() -> "新名".equals(((Book) books.querySingleData(BookDao.Properties.Id.eq(book.getId()))).getCustomName()));
        shadowOf(Looper.getMainLooper()).idle();
        item(shelf, 0).performLongClick();
        assertEquals("新名", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.book_info_name)).getText().toString());
        // renaming it again starts from the name it has now
        ShadowDialog.getLatestDialog().findViewById(R.id.book_info_edit).performClick();
        assertEquals("新名", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_dialog_edit)).getText().toString());
    }

    @Test
    public void theBookInfoTellsAChinaMobileBookAndTheSizeOfAFileGoneFromThePhone() throws Exception {
        Book migu = new Book();
        migu.setBookName("移动书");
        migu.setBookId("10001");
        migu.setAddedFrom((byte) 4);
        migu.setAddedDate(new Date(2000L));
        migu.setLastReadDate(new Date(2000L));
        books.insertData(migu);
        new File(addBook("本机书", true, 500L).getFilePath()).delete();
        BookShelfFragment shelf = openShelf(2);

        item(shelf, 0).performLongClick();
        assertEquals(app.getString(R.string.str_book_migu), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.book_info_type)).getText().toString());
        item(shelf, 1).performLongClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("TXT", ((TextView) info.findViewById(R.id.book_info_type)).getText().toString());
        assertEquals("0.0B", ((TextView) info.findViewById(R.id.book_info_size)).getText().toString());
    }

    @Test
    public void theSummaryInTheBookInfoOfAStoreBookOpensItsStorePage() throws Exception {
        addBook("本机书", true, 500L);
        Book store = addBook("书城书", false, 1000L);
        BookShelfFragment shelf = openShelf(2);

        // a book of the phone has no store page to show
        item(shelf, 1).performLongClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.book_info_summary).getVisibility());

        item(shelf, 0).performLongClick();
        Dialog info = ShadowDialog.getLatestDialog();
        View summary = info.findViewById(R.id.book_info_summary);
        assertEquals(View.VISIBLE, summary.getVisibility());
        summary.performClick();
        Intent page = started(shelf.getActivity(), CustomWebviewActivity.class);
        assertEquals(ApiUrls.BOOK_INFO_SHELF_URL + store.getBookId(), page.getStringExtra("url"));
        assertFalse(info.isShowing());
    }

    /** The app from its start on a device, at its main screen's shelf. */
    private static Device startedDevice() {
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.settle(1000);
        return device;
    }

    @Test
    @Config(qualifiers = "dpad")
    public void onAKeyDeviceTheCentreKeyOpensTheSelectedBookAndTurnsItsPage() throws Exception {
        Device.startBackend();
        try {
            Device device = startedDevice();
            // the first key leaves touch mode and selects the first book
            device.key("DPAD_DOWN");
            device.settle(300);
            device.key("DPAD_CENTER");
            centreKeyTurnsThePage(device);
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    @Config(qualifiers = "dpad")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAKeyDeviceTheCentreKeyTurnsThePageOfABookAFingerOpened() throws Exception {
        Device.startBackend();
        try {
            Device device = startedDevice();
            assertTrue(device.tap("书店的灯"));
            // the key leaves touch mode; the bar under the page takes no focus from it
            centreKeyTurnsThePage(device);
        } finally {
            Device.stopBackend();
        }
    }

    /** The reader comes up with its page, and the centre key turns it. */
    private static void centreKeyTurnsThePage(Device device) {
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity, 5000));
        IydReaderActivity reader = (IydReaderActivity) device.top();
        // the book is open once its page count is known: PageBuffer turns no page before that
        assertTrue(device.settleUntil(() -> reader.readerView.getBookmarkAt(false) != null
                && !reader.readerView.isLoadingBook() && reader.readerView.getBookmarkAt(false).getPageCount() > 0
                && reader.readerView.getBookmarkAt(false).text != null, 10000));
        String page = reader.readerView.getBookmarkAt(false).text;
        device.key("DPAD_CENTER");
        // what a key that turned nothing went past (a fragment, the focus, a window above)
        assertTrue("resumed " + reader.isHasResume() + ", fragments " + reader.getSupportFragmentManager().getBackStackEntryCount()
                + ", focus " + reader.getWindow().getDecorView().findFocus() + ", windows " + device.windows(),
                device.settleUntil(() -> !page.equals(reader.readerView.getBookmarkAt(false).text), 10000));
    }

    /** A long press on the first built-in book, 更换封面 in its info, then the source chosen. */
    private static void changeCover(Device device, String source) {
        assertTrue(device.press("书店的灯"));
        device.settle(1000);
        assertTrue(device.tap("更换封面"));
        device.settle(1000);
        assertTrue(device.tap(source));
        device.settle(1000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheGalleryBecomesTheBooksCoverCutToItsShape() throws Exception {
        Device.startBackend();
        try {
            Device device = startedDevice();
            // a wide picture, red in its middle square
            Bitmap wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
            wide.eraseColor(0xFF0000FF);
            Paint red = new Paint();
            red.setColor(0xFFFF0000);
            new Canvas(wide).drawRect(100, 0, 200, 100, red);
            File picture = new File(app.getFilesDir(), "wide.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                wide.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            changeCover(device, "从相册选择");
            device.pick(picture.getPath());
            device.settle(1000);

            // loaded as the notes list loads it
            String cover = ((Book) books.querySingleData(BookDao.Properties.BookId.eq("900001"))).getCustomCoverUri();
            Bitmap saved = app.imageLoader.loadImageSync(cover);
            assertEquals(saved.getWidth(), saved.getHeight());
            int corner = saved.getPixel(0, 0);
            assertTrue(Color.red(corner) > 200 && Color.blue(corner) < 50);
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void theCameraOpensForACoverOnceTheUserAllowsIt() throws Exception {
        Device.startBackend();
        try {
            Device device = startedDevice();
            for (boolean allow : new boolean[]{false, true}) {
                device.setAllowPermissions(allow);
                changeCover(device, "拍照");
            }
            // refused, the chooser closed with no camera; allowed, the camera's photo is the cover
            device.pick(new File("src/main/assets/book/cover_900002.png").getPath());
            device.settle(1000);
            assertTrue(device.top() instanceof VenusActivity);
            assertTrue(((Book) books.querySingleData(BookDao.Properties.BookId.eq("900001"))).getCustomCoverUri() != null);
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void deleteFromTheMoreSheetRemovesTheRowAndTheFile() throws Exception {
        Book book = addBook("删除我", true, 1000L);
        BookShelfFragment shelf = openShelf(1);

        item(shelf, 0).findViewById(R.id.shelf_item_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // its sort entry opens the sort screen for this one book
        sheet.findViewById(R.id.book_sort_layout).performClick();
        Intent sort = started(shelf.getActivity(), SortShelfActivity.class);
        assertArrayEquals(new long[]{book.getId()}, sort.getLongArrayExtra("book_list"));
        sheet.findViewById(R.id.book_delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.shelf_dialog_checkbox)).setChecked(true);
        confirm.findViewById(R.id.shelf_ensure_btn).performClick();

        waitFor(() -> shelf.mShelfAdapter.getCount() == 0);
        assertTrue(books.queryData().isEmpty());
        assertFalse(new File(book.getFilePath()).exists());
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.shelf_empty).getVisibility());
    }

    @Test
    public void aRunningOutBookBagIsPromptedAndRenewedWithItsPlan() throws Exception {
        long expire = System.currentTimeMillis() / 1000 + 24 * 3600;
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bag1\",\"flag\":1,\"startDate\":1,\"expireDate\":" + expire + "}]");
        PrefUtil.putString(SPKey.SUBSCRIBE_LIST, "[{\"serviceType\":\"bag1\",\"pcode\":\"P100\",\"pName\":\"精品书包\",\"bookbagUrl\":\"http://x/bag\"}]");
        VenusActivity main = Robolectric.buildActivity(VenusActivity.class).setup().get();
        Intent prompt = started(main, IydSubscripeExpireActivity.class);

        IydSubscripeExpireActivity expireScreen = Robolectric.buildActivity(IydSubscripeExpireActivity.class, prompt).setup().get();
        TextView message = (TextView) expireScreen.findViewById(R.id.expire_message);
        assertTrue(message.getText().toString().contains("精品书包"));
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        Device.startBackend();
        try {
            expireScreen.findViewById(R.id.expire_buy).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // One plan: it is bought at once and the prompt stays; the user's info is read again.
            assertEquals("P100", replies.find(SubscribeEvent.class, 0).pCode);
            assertFalse(expireScreen.isFinishing());
            waitFor(() -> "林间读者".equals(PrefUtil.getString(SPKey.USER_NICK_NAME, "")));
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void theCloseButtonOrATapBesideThePromptClosesIt() {
        Intent intent = new Intent(app, IydSubscripeExpireActivity.class);
        intent.putExtra("service", "{\"serviceType\":\"bag2\",\"expireDate\":1}");
        IydSubscripeExpireActivity expireScreen = Robolectric.buildActivity(IydSubscripeExpireActivity.class, intent).setup().get();
        // a tap on the prompt itself keeps it
        expireScreen.findViewById(R.id.expire_panel).performClick();
        assertFalse(expireScreen.isFinishing());
        expireScreen.findViewById(R.id.expire_close).performClick();
        assertTrue(expireScreen.isFinishing());

        IydSubscripeExpireActivity again = Robolectric.buildActivity(IydSubscripeExpireActivity.class, intent).setup().get();
        again.findViewById(R.id.expire_root).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAPlanTheBuyButtonLeadsToTheMemberApplication() throws Exception {
        Intent intent = new Intent(app, IydSubscripeExpireActivity.class);
        intent.putExtra("service", "{\"serviceType\":\"bag2\",\"expireDate\":1}");
        IydSubscripeExpireActivity expireScreen = Robolectric.buildActivity(IydSubscripeExpireActivity.class, intent).setup().get();
        expireScreen.findViewById(R.id.expire_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApiUrls.APPLY_MEMBER_URL, replies.find(OpenSkinPageEvent.class, 0).url);
        assertTrue(expireScreen.isFinishing());
    }

    @Test
    public void withTwoPlansTheBuyButtonOpensThePlansPageAndOfflineItOnlySaysSo() throws Exception {
        PrefUtil.putString(SPKey.SUBSCRIBE_LIST, "[{\"serviceType\":\"bag1\",\"pcode\":\"P100\",\"bookbagUrl\":\"http://x/bag\"},"
                + "{\"serviceType\":\"bag1\",\"pcode\":\"P200\",\"bookbagUrl\":\"http://x/bag2\"}]");
        Intent intent = new Intent(app, IydSubscripeExpireActivity.class);
        intent.putExtra("service", "{\"serviceType\":\"bag1\",\"expireDate\":1}");
        IydSubscripeExpireActivity expireScreen = Robolectric.buildActivity(IydSubscripeExpireActivity.class, intent).setup().get();
        expireScreen.findViewById(R.id.expire_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://x/bag", replies.find(OpenSkinPageEvent.class, 0).url);
        assertNull(replies.find(SubscribeEvent.class, 0));
        assertTrue(expireScreen.isFinishing());

        // off the network nothing is bought or opened: the user is told and the prompt closes
        replies.events.clear();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        IydSubscripeExpireActivity offline = Robolectric.buildActivity(IydSubscripeExpireActivity.class, intent).setup().get();
        offline.findViewById(R.id.expire_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_network), toastText());
        assertNull(replies.find(OpenSkinPageEvent.class, 0));
        assertTrue(offline.isFinishing());
    }
}
