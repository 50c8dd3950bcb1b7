package ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydreader.R;
import com.belderix.iydreader.menu.FullSearchFragment;
import com.belderix.iydreader.menu.LayoutFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.menu.MoreDetailFragment;
import com.belderix.iydreader.menu.MoreFragment;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyddata.data.DataType;

import device.Device;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Opens a text book on the shelf in the reader as the shelf does, and works its menus as a user:
 * the menu key, then taps on the views of the panels that come up.
 */
public class ReaderTestBook {

    static final String PARAGRAPH = "清晨的雾还没有散开，河面上漂着几片落叶。石桥那头传来卖豆浆的吆喝声，一声长，一声短。\n";

    /** A book of three chapters put on the shelf (so its marks have a book row). */
    public static Book shelfBook(String name, String bookStringId) throws Exception {
        return shelfBook(name, bookStringId, PARAGRAPH);
    }

    /** A book of three chapters of thirty paragraphs each, paragraph given. */
    public static Book shelfBook(String name, String bookStringId, String paragraph) throws Exception {
        StringBuilder text = new StringBuilder();
        String[] numbers = {"一", "二", "三"};
        for (int c = 0; c < 3; c++) {
            text.append("第").append(numbers[c]).append("章 ").append(c == 0 ? "河边" : "桥头").append("\n");
            for (int p = 0; p < 30; p++) {
                text.append(c + 1).append('.').append(p).append(' ').append(paragraph);
            }
        }
        File file = new File(StorageUtil.getStoragePath(), name + ".txt");
        file.getParentFile().mkdirs();
        FileUtils.writeString(text.toString(), file.getPath());
        Book book = new Book();
        book.setBookName(name);
        book.setBookId(bookStringId);
        book.setFilePath(file.getPath());
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK).insertData(book);
        return book;
    }

    /** The shelf's intent for the book of origin (0 online, 1 local...), a paid book. */
    public static Intent intent(Book book, int origin) {
        Intent intent = new Intent();
        intent.putExtra("bookId", book.getId().longValue());
        intent.putExtra("bookPath", book.getFilePath());
        intent.putExtra("bookStringId", book.getBookId());
        intent.putExtra("bookOrigin", origin);
        intent.putExtra("bookName", book.getBookName());
        intent.putExtra("bookPay", true);
        return intent;
    }

    /** Opens the book and waits until its first page is laid out. */
    public static IydReaderActivity open(Book book, int origin) throws Exception {
        return open(intent(book, origin));
    }

    /** Opens the book of the intent; the reader has seen its guides before. */
    public static IydReaderActivity open(Intent intent) throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        return openAsIs(intent);
    }

    /** Opens the book of the intent as it is, guides and all. */
    public static IydReaderActivity openAsIs(Intent intent) throws Exception {
        IydReaderActivity reader = Robolectric.buildActivity(IydReaderActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            idle(100);
            ReaderPosition position = reader.readerView.getBookmarkAt(false);
            if (position != null && !reader.readerView.isLoadingBook() && position.getPageCount() > 0 && position.text != null) {
                return reader;
            }
        }
        throw new AssertionError("the book did not open");
    }

    /** Opens the book as a screen of the app does, on the device: the reader comes up over it. */
    public static IydReaderActivity openFromAScreen(Device device, Book book) {
        Robolectric.buildActivity(IydBaseActivity.class).setup();
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus().post(new OpenBookEvent(IydBaseActivity.class, book));
        assertTrue(device.settleUntil(() -> device.top() instanceof IydReaderActivity
                && ((IydReaderActivity) device.top()).readerView.getBookmarkAt(false) != null, 10000));
        return (IydReaderActivity) device.top();
    }

    /** A chapter of an online book ("book-n") as the server hands it out. */
    public static String served(String chapterId) throws Exception {
        String book = chapterId.substring(0, chapterId.indexOf('-'));
        try (java.io.InputStream in = new java.net.URL("http://s.main-site.example/books/" + book + "/" + chapterId + ".iydt").openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The reader's main menu, as the menu key brings it up. */
    public static void openMenu(IydReaderActivity reader) throws Exception {
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle(100);
    }

    /** The menu's 版式, then its more settings (page turning, keys, light, orientation). */
    public static MoreDetailFragment openMoreSettings(IydReaderActivity reader) throws Exception {
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_more_layout);
        return panel(reader, MoreDetailFragment.class);
    }

    /** The menu's 更多, then 全文搜索: the full search panel. */
    public static FullSearchFragment openFullSearch(IydReaderActivity reader) throws Exception {
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_more);
        tap(reader, MoreFragment.class, R.id.menu_full_search);
        return panel(reader, FullSearchFragment.class);
    }

    /** Taps the view with id in the fragment of class shown by the reader. */
    public static void tap(IydReaderActivity reader, Class<? extends Fragment> panel, int id) throws Exception {
        View view = panel(reader, panel).getView().findViewById(id);
        assertNotNull("no view " + id + " in " + panel.getSimpleName(), view);
        view.performClick();
        idle(100);
    }

    public static <T extends Fragment> T panel(IydReaderActivity reader, Class<T> panel) throws Exception {
        for (int i = 0; i < 50; i++) {
            Fragment fragment = reader.getSupportFragmentManager().findFragmentByTag(panel.getName());
            if (fragment != null && fragment.getView() != null) {
                return panel.cast(fragment);
            }
            idle(50);
        }
        throw new AssertionError(panel.getSimpleName() + " is not shown; shown: " + reader.getSupportFragmentManager().getFragments());
    }

    public static boolean shown(IydReaderActivity reader, Class<? extends Fragment> panel) {
        return reader.getSupportFragmentManager().findFragmentByTag(panel.getName()) != null;
    }

    public static String toastText() {
        TextView text = (TextView) ShadowToast.getLatestToast().getView().findViewById(com.belderix.iydtools.R.id.TextViewInfo);
        return text.getText().toString();
    }

    /** A quick tap on the page at the given shares of its width and height. */
    public static void tapAt(IydReaderActivity reader, float x, float y) throws Exception {
        View page = reader.readerView;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.getWidth() * x, page.getHeight() * y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, page.getWidth() * x, page.getHeight() * y, 0));
        idle(300);
    }

    /** Waits for the page, running the view's frames (computeScroll) that move the page turn. */
    public static ReaderPosition waitForPage(IydReaderActivity reader, int page) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle(50);
            reader.readerView.computeScroll();
            ReaderPosition position = reader.readerView.getBookmarkAt(false);
            if (position != null && position.pageNum == page && position.text != null) {
                return position;
            }
        }
        throw new AssertionError("the page did not turn");
    }

    /** Lets the reader's worker threads and the actions run, and the main looper catch up. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
