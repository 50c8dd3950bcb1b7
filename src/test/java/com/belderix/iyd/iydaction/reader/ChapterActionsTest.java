package com.belderix.iyd.iydaction.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.GetBookIncipitEvent;
import com.belderix.iydcore.event.book.ShareBookEvent;
import com.belderix.iydcore.event.chapter.GetNetChapterListEvent;
import com.belderix.iydcore.event.chapter.SaveChapterListEvent;
import com.belderix.iydcore.event.order.BatchBuyingScreen;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydcore.event.reader.BagStatusEvent;
import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.json.JSONObject;
import java.util.Arrays;
import device.Device;

/** Chapter lists, catalogs, book bags, batch buying and the book share's incipit, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ChapterActionsTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
        PrefUtil.putString(SPKey.USER_ID, "20170001");
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void chapterListIsFetchedStoredAndGivesTheUnpaidBagItsFreeChapters() {
        GetNetChapterListEvent list = replies.post(new GetNetChapterListEvent("10003", new Bundle()), 1);
        assertEquals(3, list.chapterList.size());
        assertTrue(list.bundle.getBoolean("saveData"));

        BookInfo info = new BookInfo();
        info.bookId = "10003";
        info.chapters.addAll(list.chapterList);
        app.getEventBus().post(new SaveChapterListEvent(info));
        String cache = StorageUtil.getDataPath() + ".book/10003/chapterList";
        for (int i = 0; i < 100 && new File(cache).length() == 0; i++) {
            replies.settle();
        }
        assertEquals(3, BookJsonParser.parse(FileUtils.readFile(cache)).chapters.size());

        // A member book without a running membership or bag: only the free first chapter.
        BagStatusEvent bag = replies.post(new BagStatusEvent("10003"), 1);
        assertEquals(0, bag.readStatus);
        assertEquals(Arrays.asList(list.chapterList.get(0).chapterId), bag.bookIds);
    }

    @Test
    public void aCatalogCachedTodayIsOnlyToppedUpAndAFinishedOneIsServedFromTheCache() {
        // Today's cache holds the first two chapters under the names the reader stored.
        GetNetChapterListEvent full = replies.post(new GetNetChapterListEvent("10003", new Bundle()), 1);
        BookInfo cached = new BookInfo();
        cached.bookId = "10003";
        cached.chapters.addAll(full.chapterList.subList(0, 2));
        cached.chapters.get(0).chapterName = "cached first";
        String cache = StorageUtil.getDataPath() + ".book/10003/chapterList";
        FileUtils.writeFile(BookJsonParser.toJson(cached), cache);

        // Not finished: only the chapters after the last cached one are fetched and appended.
        replies.events.clear();
        GetNetChapterListEvent topped = replies.post(new GetNetChapterListEvent("10003", new Bundle()), 1);
        assertEquals(3, topped.chapterList.size());
        assertEquals("cached first", topped.chapterList.get(0).chapterName);
        assertEquals(full.chapterList.get(2).chapterId, topped.chapterList.get(2).chapterId);
        assertTrue(topped.bundle.getBoolean("saveData"));

        // Cache and reader both say finished: the cached list comes back, nothing to store.
        cached.finished = true;
        FileUtils.writeFile(BookJsonParser.toJson(cached), cache);
        replies.events.clear();
        Bundle finished = new Bundle();
        finished.putBoolean("isFinish", true);
        GetNetChapterListEvent fromCache = replies.post(new GetNetChapterListEvent("10003", finished), 1);
        assertEquals(2, fromCache.chapterList.size());
        assertFalse(fromCache.bundle.getBoolean("saveData"));
    }

    @Test
    public void catalogIsRefreshedIntoTheReadersFile() {
        String path = app.getFilesDir() + "/catalog/list.catalog";
        CatalogLoadEvent request = new CatalogLoadEvent(true, path, "10001");
        request.tag = CatalogLoadEvent.REQUEST;
        CatalogLoadEvent ready = replies.post(request, 1);
        assertEquals(path, ready.catalogData);
        assertEquals(3, BookJsonParser.parse(FileUtils.readFile(path)).chapters.size());

        CatalogLoadEvent unknown = new CatalogLoadEvent(true, path, "nosuchbook");
        unknown.tag = CatalogLoadEvent.REQUEST;
        replies.post(unknown, 2);
    }

    @Test
    public void cmChapterOfAPageThatCannotBeReadShowsTheBooksRecommendedInstead() throws Exception {
        AppPage page = new AppPage(app);
        page.call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"cmread_chapter_read\",\"data\":"
                + "{\"bookId\":\"10002\",\"chapterId\":\"10002-3\",\"jidiBookId\":\"cm10002\"}}}");
        AppPage.waitUntil(() -> page.activity.getFragment(CMRecommendFragment.class.getName()) != null
                && page.activity.getFragment(CMRecommendFragment.class.getName()).getView() != null);
        View shown = page.activity.getFragment(CMRecommendFragment.class.getName()).getView();
        assertEquals("本书暂时无法阅读，为您推荐以下书籍：", ((TextView) shown.findViewById(R.id.recommend_tip)).getText().toString());
        ListAdapter books = ((ListView) shown.findViewById(R.id.recommend_list)).getAdapter();
        assertEquals(3, books.getCount());
        // The page's book (10002, the most praised) is the one that cannot be read: it is not recommended.
        assertEquals("春水集", ((JSONObject) books.getItem(0)).getString("bookName"));
    }

    @Test
    public void batchBuyingOfAPageOrdersSeparatePacksFromTheChapter() throws Exception {
        new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"batch_buying\",\"data\":{\"bookid\":\"10003\",\"chapterid\":\"02\"}}}");
        PacksOrderEvent order = replies.await(PacksOrderEvent.class, 0);
        assertEquals("10003", order.bookId);
        assertEquals("02", order.chapterId);
        assertEquals(CustomWebviewActivity.class.getName(), order.clsName);
        assertTrue(order.batchBuying && order.forceSeparatePacks);
        assertEquals(BatchBuyingScreen.class.getName(), order.eventName);
    }

    @Test
    public void orderPageOfAPageOrdersThePackFromItsChapter() throws Exception {
        new AppPage(app).call("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"go_bookorder\",\"data\":{\"bookId\":\"10002\",\"onChapterId\":\"10002-3\"}}}");
        PacksOrderEvent order = replies.await(PacksOrderEvent.class, 0);
        assertEquals("10002", order.bookId);
        assertEquals("10002-3", order.chapterId);
        assertFalse(order.batchBuying);
    }

    @Test
    public void sharedBookWithoutIncipitGetsItSavedAndIsShared() {
        Book book = new Book();
        book.setBookId("10001");
        book.setBookName("春水集");
        app.getDataManager().getData(DataType.BOOK).insertData(book);

        app.getEventBus().post(new GetBookIncipitEvent("10001", "share_book", Activity.class));
        ShareBookEvent share = replies.await(ShareBookEvent.class, 0);
        assertEquals("10001", share.book.getBookId());
        assertEquals(share.book.getIncipit(), FileUtils.readFile(StorageUtil.getBookInfoPath() + "10001/incript.txt"));
        assertTrue(share.book.getIncipit().length() > 0);
    }
}
