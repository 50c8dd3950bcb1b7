package com.belderix.iyd.iydaction.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ReaderTestBook.idle;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.event.additional.AdditionalChapterEvent;
import com.belderix.iydcore.event.batch.BatchBuyingEvent;
import com.belderix.iydcore.event.book.ChapterEndEvent;
import com.belderix.iydcore.event.chapter.ChapterDownloadRequestEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.DownloadProgressEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.reader.JumpChapterEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.UrlConfig;
import com.belderix.iydtools.utils.FileUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.velvinor.stubserver.BillingSwitch;
import com.velvinor.stubserver.BackendServer;
import device.Device;
import ui.ReaderTestBook;
import ui.IydReaderActivity;

/**
 * The reader's chapter request as the order flow runs it against the stand-in backend (book
 * 10002: chapters 1 and 2 free, 3 and 4 paid; billing unpaid): a paid chapter stops at the pay
 * prompt, and confirming it there ends in the unpaid answer; free chapters are downloaded into
 * one book file.
 */
@RunWith(RobolectricTestRunner.class)
public class BookOrderActionTest {

    /** The replies the reader would get. */
    public static class Replies {
        final List<BaseEvent> events = new ArrayList<BaseEvent>();

        public synchronized void onEvent(ChapterEndEvent event) {
            events.add(event);
        }

        public synchronized void onEvent(JumpChapterEvent event) {
            events.add(event);
        }

        /** Set: the backend goes down the moment the book's download starts (tag 6). */
        volatile boolean downAtDownloadStart;

        public synchronized void onEvent(BookDownloadEvent event) {
            if (downAtDownloadStart && event.tag == 6) {
                BackendServer.unreachable = true;
            }
            events.add(event);
        }

        public synchronized void onEvent(AdditionalChapterEvent event) {
            events.add(event);
        }

        public synchronized void onEvent(OpenActivityEvent event) {
            events.add(event);
        }

        synchronized BaseEvent withTag(int tag) {
            for (BaseEvent event : events) {
                if (event.tag == tag) {
                    return event;
                }
            }
            return null;
        }
    }

    private IydVenusApp app;
    private Replies replies;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies();
        app.getEventBus().register(replies);
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    @Test
    public void paidNextChapterAsksForPaymentAndStaysUnpaid() throws Exception {
        // the reader reached the end of chapter 2: the order is for chapter 3
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-2", false,
                "ui.IydReaderActivity", ChapterEndEvent.class.getName(), false));

        Intent prompt = awaitPayPrompt();
        JSONObject order = new JSONObject(prompt.getStringExtra("data"));
        assertEquals("payconfirm", order.getString("pop"));
        assertEquals("UNPAID", order.getString("status"));
        assertEquals(20, order.getInt("price"));

        // confirming on the prompt sends the pay confirmation, which billing refuses
        OpenMemberDialog dialog = Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get();
        dialog.findViewById(R.id.member_dialog_confirm).performClick();
        BaseEvent failed = null;
        for (int i = 0; i < 100 && failed == null; i++) {
            idle(100);
            failed = replies.withTag(BaseEvent.FAIL);
        }
        assertNotNull(failed);
        assertTrue(failed instanceof ChapterEndEvent);
        assertEquals("订单未支付", ((ChapterEndEvent) failed).error);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void givingUpAtThePayPromptClosesTheOrderingScreensLoadingDialog() throws Exception {
        IydBaseActivity screen = Robolectric.buildActivity(IydBaseActivity.class).setup().get();
        screen.showLoadingDialog("", true);
        Dialog loading = ShadowDialog.getLatestDialog();
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-2", false,
                IydBaseActivity.class.getName(), ChapterEndEvent.class.getName(), false));

        OpenMemberDialog dialog = Robolectric.buildActivity(OpenMemberDialog.class, awaitPayPrompt()).setup().get();
        dialog.findViewById(R.id.member_dialog_cancel).performClick();
        for (int i = 0; i < 50 && loading.isShowing(); i++) {
            idle(100);
        }
        assertFalse(loading.isShowing());
    }

    @Test
    public void wholeBookPaidAtThePromptTellsTheReaderItsDownloadStarted() throws Exception {
        // as the reader menu's 全本下载 posts it
        app.getEventBus().post(new AllBookOrderEvent("10002", IydReaderActivity.class.getName(),
                BookDownloadEvent.class.getName(), null));
        Intent prompt = awaitPayPrompt();
        BillingSwitch.paid(true);
        Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                .findViewById(R.id.member_dialog_confirm).performClick();
        BaseEvent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            idle(100);
            started = replies.withTag(6);
        }
        assertTrue(started instanceof BookDownloadEvent);
        assertEquals("10002", ((BookDownloadEvent) started).id);
    }

    @Test
    public void wholeBookWhoseDownloadFailsTellsTheUser() throws Exception {
        // 春水集 is free: the order answers its file at once, then the server is down
        replies.downAtDownloadStart = true;
        app.getEventBus().post(new AllBookOrderEvent("10001", IydReaderActivity.class.getName(),
                BookDownloadEvent.class.getName(), null));
        for (int i = 0; i < 100 && (ShadowToast.getLatestToast() == null
                || !ReaderTestBook.toastText().contains("下载失败")); i++) {
            idle(100);
        }
        assertNotNull(replies.withTag(6));
        assertEquals("《春水集》下载失败", ReaderTestBook.toastText());
        assertFalse(new File(BookFileUtils.getBookDir("10001") + "10001.iydt").exists());
    }

    @Test
    public void comicChapterFetchedAheadNeedsPayWithoutAPrompt() throws Exception {
        // as the comic reader fetches the next chapter it lacks
        ChapterDownloadRequestEvent ahead = new ChapterDownloadRequestEvent("20001", "20001-2", true,
                IydCartoonReaderActivity.class.getName(), AdditionalChapterEvent.class.getName());
        ahead.preload = true;
        app.getEventBus().post(ahead);
        BaseEvent answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            idle(100);
            answer = replies.withTag(BaseEvent.FAIL);
        }
        assertEquals("needPay", ((AdditionalChapterEvent) answer).error);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void endOfTheLastChapterOpensTheBooksRecommendPage() throws Exception {
        // nothing comes after chapter 4: the order answers code 1001
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-4", false,
                "ui.IydReaderActivity", ChapterEndEvent.class.getName(), false));
        BaseEvent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            idle(100);
            synchronized (replies) {
                for (BaseEvent event : replies.events) {
                    open = event instanceof OpenActivityEvent ? event : open;
                }
            }
        }
        assertNotNull(open);
        Intent page = ((OpenActivityEvent) open).intent;
        assertEquals(UrlConfig.NO_CHAPTER_RECOMMEND + "?book_id=10002", page.getStringExtra("url"));
        assertEquals(IydReaderActivity.class, ((OpenActivityEvent) open).targetClass);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fetchingAheadPastTheLastChapterOpensNoRecommendPage() throws Exception {
        // the reader fetches ahead what follows chapter 4, the last: nothing, and the reader
        // stays where it is (the recommend page is only for the user reaching the end)
        ChapterRequestEvent ahead = new ChapterRequestEvent("10002", "10002-4", false,
                "ui.IydReaderActivity", ChapterEndEvent.class.getName(), false);
        ahead.isPreDownload = true;
        app.getEventBus().post(ahead);
        BaseEvent answer = null;
        for (int i = 0; i < 100 && answer == null; i++) {
            idle(100);
            answer = replies.withTag(BaseEvent.FAIL);
        }
        assertNotNull(answer);
        assertEquals("needPay", ((ChapterEndEvent) answer).error);
        idle(300);
        synchronized (replies) {
            for (BaseEvent event : replies.events) {
                assertFalse(event instanceof OpenActivityEvent);
            }
        }
    }

    @Test
    public void payPromptKeepsTheShelfBooksFileAndBuyingMarksItPaid() throws Exception {
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-1", "ui.IydReaderActivity",
                JumpChapterEvent.class.getName(), false));
        for (int i = 0; i < 100 && replies.withTag(BaseEvent.SUCCESS) == null; i++) {
            idle(100);
        }
        assertEquals(Long.valueOf(19L), storedBook().getExtLongA());

        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-2", false,
                "ui.IydReaderActivity", ChapterEndEvent.class.getName(), false));
        Intent prompt = awaitPayPrompt();
        // the prompt alone leaves the shelf book its downloaded file and its unpaid mark
        String path = BookFileUtils.getBookDir("10002") + "10002.iydt";
        assertEquals(new File(path).getAbsolutePath(), storedBook().getFilePath());
        assertEquals(Long.valueOf(19L), storedBook().getExtLongA());
        BillingSwitch.paid(true);
        Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                .findViewById(R.id.member_dialog_confirm).performClick();
        for (int i = 0; i < 100 && !Long.valueOf(0L).equals(storedBook().getExtLongA()); i++) {
            idle(100);
        }
        assertEquals(Long.valueOf(0L), storedBook().getExtLongA());
    }

    @Test
    public void batchPurchasePaidAtThePromptBuysTheRestOfTheBookAndSaysSo() throws Exception {
        // as the reader menu's 批量购买 posts it, reading chapter 2: the rest, paid chapters 3 and 4, is ordered
        app.getEventBus().post(new BatchBuyingEvent(IydReaderActivity.class, "10002", "10002-2",
                DownloadProgressEvent.class.getName()));
        Intent prompt = awaitPayPrompt();
        assertEquals(40, new JSONObject(prompt.getStringExtra("data")).getInt("price"));
        BillingSwitch.paid(true);
        Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                .findViewById(R.id.member_dialog_confirm).performClick();
        File file = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
        for (int i = 0; i < 100 && !(file.exists() && FileUtils.readFile(file.getPath()).contains("#10002-4")); i++) {
            idle(100);
        }
        String text = FileUtils.readFile(file.getPath());
        assertTrue(text, text.contains("#10002-3") && text.contains("#10002-4"));
        boolean told = false;
        for (Toast toast : shadowOf(app).getShownToasts()) {
            TextView view = (TextView) toast.getView().findViewById(com.belderix.iydtools.R.id.TextViewInfo);
            told |= view != null && "批量购买成功".equals(view.getText().toString());
        }
        assertTrue(told);
    }

    private Book storedBook() {
        return (Book) app.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq("10002"));
    }

    /** The pay prompt the order flow starts. */
    Intent awaitPayPrompt() throws Exception {
        Intent prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            idle(100);
            prompt = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(prompt);
        assertEquals(OpenMemberDialog.class.getName(), prompt.getComponent().getClassName());
        return prompt;
    }

    @Test
    public void freeChapterIsDownloaded() throws Exception {
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-1", "ui.IydReaderActivity",
                JumpChapterEvent.class.getName(), false));

        BaseEvent done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            idle(100);
            done = replies.withTag(BaseEvent.SUCCESS);
        }
        assertNotNull(done);
        assertTrue(done instanceof JumpChapterEvent);
        File file = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
        assertTrue(FileUtils.readFile(file.getPath()).startsWith("第一章 警报"));
        Book book = (Book) app.getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq("10002"));
        assertEquals(file.getAbsolutePath(), book.getFilePath());
        assertEquals("星海旅人", book.getBookName());
        assertEquals("周远", book.getAuthor());

        // The next chapter is merged into the downloaded book, after the first.
        synchronized (replies) {
            replies.events.clear();
        }
        // a chapter from further on, downloaded before, stays after it ("十" is ten)
        FileUtils.writeString(FileUtils.readFile(file.getPath()) + "第十章 归途\n#10002-10\n远航号调转了船头。\n", file.getPath());
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-2", "ui.IydReaderActivity",
                JumpChapterEvent.class.getName(), false));
        done = null;
        for (int i = 0; i < 100 && done == null; i++) {
            idle(100);
            done = replies.withTag(BaseEvent.SUCCESS);
        }
        assertNotNull(done);
        String text = FileUtils.readFile(file.getPath());
        assertTrue(text.startsWith("第一章 警报"));
        assertTrue(text, text.contains("第二章") && text.indexOf("第二章") < text.indexOf("第十章 归途"));

        // downloaded again, the chapter is not added twice
        synchronized (replies) {
            replies.events.clear();
        }
        app.getEventBus().post(new ChapterRequestEvent("10002", "10002-2", "ui.IydReaderActivity",
                JumpChapterEvent.class.getName(), false));
        for (int i = 0; i < 100 && replies.withTag(BaseEvent.SUCCESS) == null; i++) {
            idle(100);
        }
        text = FileUtils.readFile(file.getPath());
        assertEquals(text, text.indexOf("第二章"), text.lastIndexOf("第二章"));
    }
}
