package com.belderix.iydcore.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.R;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydfileimport.debug.DebugCommands;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtils;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The search screen as the shelf's search button opens it, on the app's own application and the
 * stand-in backend: hot words, live suggestions, the store search and its history.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    private IydVenusApp app;
    private Device device;
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        device = new Device(new PrintStream(screen, true, "UTF-8"));
        SearchUtils.setSearchDataList(null);
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private void useBackend(boolean running) throws Exception {
        int port = running ? BackendServer.start(0) : closedPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private NewSearchActivity openSearch() {
        app.startActivity(new Intent(app, NewSearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle(100);
        return (NewSearchActivity) device.top();
    }

    /** The answer's words come one post each, and the taps are set up after the last. */
    private boolean hotWordsShown(NewSearchActivity activity) {
        int count = activity.hotWordFlow.getChildCount();
        return count > 0 && activity.hotWordFlow.getChildAt(count - 1).hasOnClickListeners();
    }

    private File shelfBook(String name, String extension) throws Exception {
        File file = new File(app.getFilesDir(), name + extension);
        FileUtils.writeString("笔记", file.getPath());
        Book book = new Book();
        book.setBookName(name);
        book.setFilePath(file.getPath());
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        return file;
    }

    @Test
    public void backArrowClosesTheSearchBeforeAnythingIsTyped() throws Exception {
        useBackend(true);
        NewSearchActivity activity = openSearch();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotWordTapRunsStoreSearchAndKeepsHistory() throws Exception {
        useBackend(true);
        NewSearchActivity activity = openSearch();
        assertTrue(device.settleUntil(() -> hotWordsShown(activity), 5000));
        // The stand-in ranks the shelf of the store: book names first, then authors.
        assertEquals("春水集", ((TextView) activity.hotWordFlow.getChildAt(0)).getText().toString());
        // every third word has a colour of its own, for its border too
        TextView third = (TextView) activity.hotWordFlow.getChildAt(2);
        ColorStateList border = ReflectionHelpers.getField(third.getBackground().getConstantState(), "mStrokeColors");
        assertEquals(third.getCurrentTextColor(), border.getDefaultColor());

        assertTrue(device.tap("春水集"));
        device.settle(200);
        assertTrue(device.top() instanceof CustomWebviewActivity);
        Intent opened = device.top().getIntent();
        assertTrue(opened.getStringExtra("url").startsWith(ApiUrls.BOOKSTORE_SEARCH_URL));
        assertEquals("春水集", opened.getStringExtra("searchKeyWord"));
        assertTrue(PrefUtil.getString(SPKey.SEARCH_HISTORY, "").contains("春水集"));

        // Back on the search screen the word is in the history; tapping it opens the result again.
        device.back();
        device.settle(200);
        assertEquals(View.VISIBLE, activity.historyList.getVisibility());
        assertEquals(1, activity.adapter.getCount());
        assertTrue(device.tap("search_history_word"));
        device.settle(200);
        assertEquals(opened.getStringExtra("url"), device.top().getIntent().getStringExtra("url"));
        device.back();
        device.settle(200);

        assertTrue(device.tap("search_delete_history"));
        assertEquals("", PrefUtil.getString(SPKey.SEARCH_HISTORY, null));
        assertEquals(0, activity.adapter.getCount());
        assertEquals(View.GONE, activity.historyList.getVisibility());
        // the history keeps the last ten words
        for (int i = 0; i < 11; i++) {
            SearchUtils.saveSearchHistory("词" + i, ApiUrls.BOOKSTORE_SEARCH_URL + i);
        }
        device.settle(200);
        assertEquals(10, activity.adapter.getCount());
    }

    @Test
    public void typingShowsShelfBookFirstThenServerSuggestions() throws Exception {
        useBackend(true);
        File file = shelfBook("春水集笔记", ".txt");
        Replies replies = new Replies(app.getEventBus());

        NewSearchActivity activity = openSearch();
        assertTrue(device.type("search_et", "春水"));
        SuggestAdapter suggestions = activity.searchEdit.suggestAdapter;
        assertTrue(device.settleUntil(() -> suggestions.getCount() >= 2, 5000));
        assertEquals("春水集笔记", suggestions.getSearchData(0).bookname);
        assertNotNull(suggestions.getSearchData(0).book);
        assertEquals("春水集", suggestions.getSearchData(1).bookname);
        // A tap on the server's suggestion (the dropdown row) puts it in the field and searches the store for it.
        activity.searchEdit.getOnItemClickListener().onItemClick(null, null, 1, 1);
        device.settle(200);
        assertEquals("春水集", activity.searchEdit.getText().toString());
        assertTrue(device.top() instanceof CustomWebviewActivity);
        assertEquals("春水集", device.top().getIntent().getStringExtra("searchKeyWord"));
        device.back();
        // the tap's own search answered too: a late answer would replace the next search's list
        assertTrue(device.settleUntil(() -> device.top() == activity && suggestions.getCount() >= 2
                && replies.events.stream().filter(e -> e instanceof SearchBookEvent).mapToInt(e -> ((SearchBookEvent) e).tag == 0 ? 1 : -1).sum() == 0, 5000));

        // The shelf book's read button opens it.
        View row = suggestions.getView(0, null, new FrameLayout(activity));
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 320, row.getMeasuredHeight());
        View button = row.findViewById(R.id.search_suggest_read);
        float wordAt = Device.wordX(button);
        assertTrue("the button draws its word inside itself", wordAt > 0 && wordAt < button.getWidth());
        button.performClick();
        OpenBookEvent open = replies.find(OpenBookEvent.class, 0);
        assertEquals(file.getPath(), open.book.getFilePath());

        // A book renamed on the shelf is found by its new name.
        open.book.setCustomName("晨读本");
        app.getDataManager().getData(DataType.BOOK).updateData(open.book);
        assertTrue(device.type("search_et", "晨读"));
        // (the server suggests nothing for it, so the list holds the shelf book alone)
        assertTrue(device.settleUntil(() -> suggestions.getCount() == 1, 5000));
        assertEquals(file.getPath(), suggestions.getSearchData(0).book.getFilePath());

        // A shelf book whose file is gone is not opened: its read button says so.
        assertTrue(file.delete());
        suggestions.getView(0, null, new FrameLayout(activity)).findViewById(R.id.search_suggest_read).performClick();
        device.settle(100);
        assertTrue(screen.toString("UTF-8").contains("[toast] " + activity.getString(R.string.str_search_book_not_exist)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a visible window, so the suggestions show under the field
    public void officeBookFromASuggestionOffersWps() throws Exception {
        useBackend(true);
        shelfBook("春水账目", ".doc");
        openSearch();
        assertTrue(device.type("search_et", "春水"));
        assertTrue(device.settleUntil(() -> device.tap("search_suggest_read"), 5000));
        device.settle(200);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownLoadWpsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptySearchAsksForWordAndFailedHotWordsShowNone() throws Exception {
        useBackend(false);
        NewSearchActivity activity = openSearch();
        assertTrue(device.tap("search_ib"));
        device.settle(100);
        assertTrue(screen.toString("UTF-8").contains("[toast] 请输入搜索关键词"));
        assertFalse(device.top() instanceof CustomWebviewActivity);
        device.settle(1500);
        assertEquals(0, activity.hotWordFlow.getChildCount());

        // The X empties a typed word and hides itself.
        assertTrue(device.type("search_et", "春水"));
        assertTrue(device.tap("search_close"));
        assertEquals("", activity.searchEdit.getText().toString());
        assertEquals(View.GONE, activity.searchCloseButton.getVisibility());
    }

    @Test
    public void wordWithoutMatchDropsTheSuggestionsAndTheXBringsBackThePromotedWord() throws Exception {
        useBackend(true);
        SearchData promoted = new SearchData();
        promoted.bookname = "古镇茶事";
        promoted.type = "keyword";
        SearchUtils.setSearchDataList(new java.util.ArrayList<SearchData>(java.util.Arrays.asList(promoted)));
        NewSearchActivity activity = openSearch();
        assertEquals("古镇茶事", activity.searchEdit.getHint().toString());

        assertTrue(device.type("search_et", "春水"));
        assertTrue(device.settleUntil(() -> activity.searchEdit.suggestAdapter.getCount() > 0, 5000));
        assertTrue(device.type("search_et", "无此书名"));
        assertTrue(device.settleUntil(() -> activity.noSearchImageLayout.getVisibility() == View.VISIBLE, 5000));
        assertEquals(0, activity.searchEdit.suggestAdapter.getCount());

        // The X empties the box and shows the promoted word again, which the empty box searches.
        assertTrue(device.tap("search_close"));
        assertTrue(device.tap("search_ib"));
        device.settle(200);
        assertEquals("古镇茶事", device.top().getIntent().getStringExtra("searchKeyWord"));

        // A promoted book, not a word, opens its own page under its name.
        device.back();
        device.settle(200);
        promoted.type = "book";
        promoted.url = "http://s.main-site.example/mobile/reader/bs/book/10001";
        assertTrue(device.tap("search_ib"));
        device.settle(200);
        assertEquals(promoted.url, device.top().getIntent().getStringExtra("url"));
        assertEquals("古镇茶事", device.top().getIntent().getStringExtra("searchKeyWord"));
    }

    @Test
    public void debugCodesChangeSettingsOnlyForKnownCodes() throws Exception {
        useBackend(false);
        NewSearchActivity activity = openSearch();
        assertTrue(DebugCommands.handleDebugCode(activity, "49383815"));
        assertEquals(15, app.getStatisticLimit());
        assertFalse(DebugCommands.handleDebugCode(activity, "4938381x"));
        assertFalse(DebugCommands.handleDebugCode(activity, "123456"));
    }

    @Test
    public void typedWordIsSearchedTrimmedAndBlankOneIsRefused() throws Exception {
        useBackend(true);
        NewSearchActivity activity = openSearch();
        assertTrue(device.type("search_et", "   "));
        assertTrue(device.tap("search_ib"));
        device.settle(100);
        assertTrue(screen.toString("UTF-8").contains("[toast] 请输入搜索内容"));
        assertTrue(device.top() == activity);

        assertTrue(device.type("search_et", " 繁星 "));
        assertTrue(device.tap("search_ib"));
        device.settle(200);
        assertTrue(device.top() instanceof CustomWebviewActivity);
        assertEquals("繁星", device.top().getIntent().getStringExtra("searchKeyWord"));
        assertTrue(PrefUtil.getString(SPKey.SEARCH_HISTORY, "").contains("\"繁星\""));
    }

    @Test
    public void refreshReloadsTheHotWordsAndHomeClosesTheSearch() throws Exception {
        useBackend(true);
        NewSearchActivity activity = openSearch();
        assertTrue(device.settleUntil(() -> hotWordsShown(activity), 5000));
        int shown = activity.hotWordFlow.getChildCount();
        assertTrue(device.tap("refresh"));
        // the old words go at once, and the next page's come
        assertEquals(0, activity.hotWordFlow.getChildCount());
        assertTrue(device.settleUntil(() -> activity.hotWordFlow.getChildCount() == shown, 5000));

        assertTrue(device.tap("iyd_home_btn"));
        assertTrue(activity.isFinishing());
    }
}
