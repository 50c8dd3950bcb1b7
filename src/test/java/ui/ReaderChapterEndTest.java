package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ReaderTestBook.idle;
import static ui.ReaderTestBook.open;
import static ui.ReaderTestBook.tapAt;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velvinor.push.AlertPushHandler;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.ChapterEndEvent;
import com.belderix.iydcore.event.exit.ExitReaderEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.R;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydreader.reader.DocView;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import com.velvinor.stubserver.BillingSwitch;
import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydcore.utils.BookFileUtils;
import org.robolectric.Robolectric;

/**
 * Around the page: the dictionary of a selected word, the chapter-end likes and comments, the
 * book's end page, the book-bag tip, the guides and the prompt on leaving an unpaid book.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderChapterEndTest {

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    @Test
    public void selectedWordIsLookedUpInTheDictionary() throws Exception {
        StringBuilder fog = new StringBuilder();
        for (int i = 0; i < 40; i++) {
            fog.append('雾');
        }
        IydReaderActivity reader = lookUp(ReaderTestBook.shelfBook("fog", "d-1", fog + "\n"));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.note_dictionary).getVisibility());
        assertTrue(text(reader.selectionNote.wordMeansView).contains("fog"));
        // the panel's web search looks the word up on Baidu
        Replies replies = new Replies(reader.mEvent);
        reader.selectionNote.baiduSearchLayout.performClick();
        assertEquals("http://www.baidu.com/s?wd=" + android.net.Uri.encode("雾"), replies.await(OpenSkinPageEvent.class, 0).url);

        // a word the dictionary has no meanings for shows the word alone
        reader = lookUp(ReaderTestBook.shelfBook("of", "d-2", fog.toString().replace('雾', '的') + "\n"));
        assertEquals("的\n", text(reader.selectionNote.wordMeansView));
    }

    @Test
    public void aLongPressSelectsTheWholeCharacterUnderTheFinger() throws Exception {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            line.append("雾😀");
        }
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("emoji", "d-3", line + "\n"), 1);
        Object[] views = ReflectionHelpers.getField(ReflectionHelpers.getField(reader.readerView, "bookManager"), "views");
        DocView page = ReflectionHelpers.getField(views[1], "docView");
        String text = ReflectionHelpers.getField(page, "text");
        Layout layout = ReflectionHelpers.getField(page, "layout");
        int emoji = text.indexOf("😀");
        int row = layout.getLineForOffset(emoji);
        float left = layout.getPrimaryHorizontal(emoji);
        float width = layout.getPrimaryHorizontal(emoji + 2) - left;
        // a finger on the emoji's left half, then on its right half
        for (float part : new float[]{0.25f, 0.75f}) {
            Selection selection = new Selection();
            selection.startX = selection.endX = (int) ((int) ReflectionHelpers.getField(page, "marginLeft") + left + width * part);
            selection.startY = selection.endY = (int) ReflectionHelpers.getField(page, "marginTop")
                    + (layout.getLineTop(row) + layout.getLineBottom(row)) / 2;
            page.updateSelection(selection);
            assertEquals("😀", selection.text);
        }
    }

    /** Opens the book; a long press on one character selects it, and the dictionary looks it up. */
    private static IydReaderActivity lookUp(Book book) throws Exception {
        IydReaderActivity reader = open(book, 1);
        long down = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 200, 0));
        idle(1000);
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 200, 0));
        for (int i = 0; i < 50 && (reader.selectionNote == null || !reader.selectionNote.isSelectionActive()); i++) {
            idle(50);
        }
        reader.findViewById(R.id.note_dict).performClick();
        idle(200);
        return reader;
    }

    @Test
    public void chapterEndLikeIsCountedOnceAndWritingOpensTheCommentScreen() throws Exception {
        startServer();
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("likes", "10001"), 0);
        for (int i = 0; i < 50 && !"12".equals(reader.likeCountView.getText().toString()); i++) {
            idle(100);
        }
        assertEquals("12", reader.likeCountView.getText().toString());
        assertEquals(AppResourceIds.Drawable2.reader_chaptercomment_like, shadowOf(reader.likeImage.getDrawable()).getCreatedFromResId());
        // a chapter's last page shows the bar at the page's foot, with no ad under it
        reader.showCommentsBar(true);
        idle(100);
        View bar = reader.findViewById(R.id.book_view_comments_layout);
        assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());

        reader.findViewById(R.id.book_view_comment_like_layout).performClick();
        for (int i = 0; i < 50 && !"13".equals(reader.likeCountView.getText().toString()); i++) {
            idle(100);
        }
        assertEquals("13", reader.likeCountView.getText().toString());
        assertEquals(AppResourceIds.Drawable2.reader_chaptercomment_liked, shadowOf(reader.likeImage.getDrawable()).getCreatedFromResId());
        // a second like is refused at once
        reader.findViewById(R.id.book_view_comment_like_layout).performClick();
        idle(100);
        assertEquals(reader.getString(R.string.str_reader_str_liked), ReaderTestBook.toastText());

        reader.findViewById(R.id.book_view_comment_edit).performClick();
        Intent writing = null;
        for (int i = 0; i < 50 && writing == null; i++) {
            idle(100);
            writing = shadowOf(reader).getNextStartedActivity();
        }
        assertEquals("cn.velvinor.comment.BookCommentActivity", writing.getComponent().getClassName());
        assertEquals("10001", writing.getStringExtra("id"));
        // the book's comment, sent to the book and not to a chapter
        assertEquals("bookComment", writing.getStringExtra("flag"));
    }

    @Test
    public void likeWithoutTheServerFails() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("offline", "10001"), 0);

        reader.findViewById(R.id.book_view_comment_like_layout).performClick();
        for (int i = 0; i < 50 && !reader.getString(R.string.str_reader_str_action_fail).equals(toast()); i++) {
            idle(100);
        }

        assertEquals(reader.getString(R.string.str_reader_str_action_fail), ReaderTestBook.toastText());
        assertFalse(reader.isInitialized);
    }

    @Test
    public void pastTheLastPageOfALocalBookComesItsEndPage() throws Exception {
        Book book = ReaderTestBook.shelfBook("尾声之书", "e-1");
        Replies replies = new Replies(((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus());
        IydReaderActivity reader = open(book, 1);
        // opening the book at its start leaves the end page alone
        idle(1000);
        assertNull(replies.find(OpenSkinPageEvent.class, 0));

        String last = reader.getChapterList().get(reader.getChapterList().size() - 1).chapterId;
        reader.readerMenu.jumpToChapter(last, 1f);
        OpenSkinPageEvent endPage = null;
        for (int i = 0; i < 30 && endPage == null; i++) {
            idle(300);
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            reader.readerView.computeScroll();
            endPage = replies.find(OpenSkinPageEvent.class, 0);
        }

        assertNotNull(endPage);
        String keyWord = Base64.encodeToString("尾声之书;".getBytes("UTF-8"), Base64.NO_WRAP);
        assertTrue(endPage.url, endPage.url.contains("/mobile/reader/bs/local/book/tail?keyWord=" + keyWord));
    }

    @Test
    public void onTheBooksLastPageASwipeAutoTurningOrALowerTapWithUpAndDownTurningOpenTheEndPage() throws Exception {
        Replies replies = new Replies(((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus());
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("末页", "e-2"), 1);
        String last = reader.getChapterList().get(reader.getChapterList().size() - 1).chapterId;
        reader.readerMenu.jumpToChapter(last, 1f);
        ReaderPosition at = null;
        for (int i = 0; i < 100 && (at == null || !last.equals(at.chapterId) || at.pageNum != at.getPageCount() - 1); i++) {
            idle(100);
            at = reader.readerView.getBookmarkAt(false);
        }
        // a swipe towards the next page
        idle(500);
        View page = reader.readerView;
        long down = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.getWidth() * 0.8f, y, 0));
        for (int step = 1; step <= 5; step++) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, step < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
                    page.getWidth() * (0.8f - 0.12f * step), y, 0));
        }
        idle(300);
        assertNotNull(replies.find(OpenSkinPageEvent.class, 0));
        // auto page turning started here does not start: the end page comes again
        replies.events.clear();
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.menu_layout);
        ReaderTestBook.tap(reader, com.belderix.iydreader.menu.LayoutFragment.class, R.id.menu_auto_layout);
        assertFalse(reader.readerView.isAutoReading());
        assertNotNull(replies.find(OpenSkinPageEvent.class, 0));
        idle(300);

        // with upper and lower taps turning: the middle band opens the menu, the lower half the end page
        ReaderTestBook.openMoreSettings(reader);
        ReaderTestBook.tap(reader, com.belderix.iydreader.menu.MoreDetailFragment.class, R.id.page_up_down);
        ReaderTestBook.tap(reader, com.belderix.iydreader.menu.MoreDetailFragment.class, R.id.more_detail_root);
        idle(300);
        tapAt(reader, 0.2f, 0.5f);
        assertTrue(ReaderTestBook.shown(reader, MenuFragment.class));
        reader.onBackPressed();
        idle(300);
        replies.events.clear();
        tapAt(reader, 0.2f, 0.8f);
        assertNotNull(replies.find(OpenSkinPageEvent.class, 0));
    }

    @Test
    public void anEpubsContentsAndCatalogPagesAreLeftOutOfItsChapters() throws Exception {
        // the spine lists the packer's contents page (toc.xhtml) and a catalog page among the chapters
        File book = new File(StorageUtil.getStoragePath(), "目录页.epub");
        book.getParentFile().mkdirs();
        String[] entries = {"mimetype", "application/epub+zip",
                "OEBPS/content.opf", "<package><metadata><dc:title>目录页</dc:title></metadata><manifest>"
                        + "<item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                        + "<item id=\"toc.xhtml\" href=\"toc.xhtml\" media-type=\"application/xhtml+xml\"/>"
                        + "<item id=\"Catalog\" href=\"catalog.xhtml\" media-type=\"application/xhtml+xml\"/>"
                        + "<item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                        + "<spine><itemref idref=\"toc.xhtml\"/><itemref idref=\"c1\"/><itemref idref=\"Catalog\"/>"
                        + "<itemref idref=\"c2\"/></spine></package>",
                "OEBPS/toc.xhtml", "<html><body><p>目录：第一章</p></body></html>",
                "OEBPS/catalog.xhtml", "<html><body><p>目录：第二章</p></body></html>",
                "OEBPS/c1.xhtml", "<html><body><p>江南小镇的早晨。</p></body></html>",
                "OEBPS/c2.xhtml", "<html><body><p>第二章的文字。</p></body></html>"};
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(book))) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new java.util.zip.ZipEntry(entries[i]));
                zip.write(entries[i + 1].getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("bookId", 7L);
        intent.putExtra("bookPath", book.getPath());
        intent.putExtra("bookStringId", "epub-toc");
        intent.putExtra("bookOrigin", 1);
        intent.putExtra("bookName", "目录页");
        intent.putExtra("bookPay", true);

        IydReaderActivity reader = open(intent);

        // two chapters, numbered as the kept ones come, the book opening on the first
        assertEquals(2, reader.getChapterList().size());
        assertEquals("1", reader.getChapterList().get(0).title);
        assertEquals("2", reader.getChapterList().get(1).title);
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江南小镇的早晨"));
    }

    @Test
    public void aTextBooksForewordNamedAfterAVolumeGetsItsFirstLineAsAHeading() throws Exception {
        // the foreword's first line names a volume without being a title line itself
        File file = new File(StorageUtil.getStoragePath(), "卷首.txt");
        file.getParentFile().mkdirs();
        FileUtils.writeString("写在第一卷之前\n这本书写了三年。\n第一章 河边\n" + ReaderTestBook.PARAGRAPH, file.getPath());
        Book book = new Book();
        book.setBookName("卷首");
        book.setBookId("fw-1");
        book.setFilePath(file.getPath());
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK).insertData(book);
        IydReaderActivity reader = open(book, 1);

        assertEquals("写在第一卷之前", reader.getChapterList().get(0).title);
        // the foreword's page, as laid out, starts with that line as a heading, the text after it
        String page = java.nio.file.Files.walk(new File(BookFileUtils.getBookCacheDir(file.getPath())).toPath())
                .map(java.nio.file.Path::toFile).filter(f -> f.getName().endsWith(".html"))
                .map(f -> FileUtils.readFile(f.getPath())).filter(html -> html.contains("这本书写了三年")).findFirst().get();
        assertTrue(page, page.contains(">写在第一卷之前</h6>"));
    }

    @Test
    public void pastAChapterPaidForAtTheOrderPromptTheNextChapterOpens() throws Exception {
        startServer();
        // book 10002 as downloaded so far: its two free chapters, as the server hands them out
        File file = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
        file.getParentFile().mkdirs();
        FileUtils.writeString(ReaderTestBook.served("10002-1") + ReaderTestBook.served("10002-2"), file.getPath());
        Book book = ReaderTestBook.shelfBook("星海旅人", "10002");
        book.setFilePath(file.getPath());
        IydReaderActivity reader = open(book, 0);
        for (int i = 0; i < 50 && reader.catalogManager.getChapters().size() < 4; i++) {
            idle(200);
        }
        Replies replies = new Replies(reader.mEvent);
        reader.readerMenu.jumpToChapter(reader.getChapterList().get(1).chapterId, 1f);
        Intent prompt = null;
        for (int i = 0; i < 30 && prompt == null; i++) {
            idle(300);
            // the key turns past the chapter's end until the order of the next one has started (its
            // wait shows); a press while that order runs would start it again
            if (replies.find(ChapterEndEvent.class, 0) == null) {
                reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
                reader.readerView.computeScroll();
            }
            prompt = shadowOf(reader.getApplication()).getNextStartedActivity();
        }
        BillingSwitch.paid(true);
        Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                .findViewById(R.id.member_dialog_confirm).performClick();
        String third = reader.catalogManager.getChapters().get(2).chapterId;
        ReaderPosition at = null;
        // paid, the chapter is fetched and merged into the book's file before it opens: slow under load
        for (int i = 0; i < 300 && (at == null || !third.equals(at.chapterId)); i++) {
            idle(100);
            at = reader.readerView.getBookmarkAt(false);
        }
        assertEquals(third, at.chapterId);
        assertEquals(0, at.pageNum);
    }

    @Test
    public void chapterOutsideAnExpiredBookBagBringsUpTheBagTip() throws Exception {
        startServer();
        // book 10003 is a bag book whose first chapter alone is free, as the book city's list says
        File list = new File(StorageUtil.getDataPath() + ".book" + File.separator + "10003" + File.separator + "chapterList");
        list.getParentFile().mkdirs();
        FileUtils.writeString("{\"bookId\":\"10003\",\"chapter\":[{\"cId\":\"1\",\"cName\":\"第一章\",\"isFree\":1},"
                + "{\"cId\":\"2\",\"cName\":\"第二章\",\"isFree\":0},{\"cId\":\"3\",\"cName\":\"第三章\",\"isFree\":0}]}", list.getPath());
        // the bag that the membership refresh kept has run out; it names the bag list page
        PrefUtil.putString(SPKey.MEMBER_BAG_SERVICES, "[{\"serviceType\":\"bag1\",\"flag\":0,\"startDate\":0,\"expireDate\":0,"
                + "\"bookbagListUrl\":\"http://bag.example/list?from=member\"}]");
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("茶事", "10003"), 0);
        for (int i = 0; i < 50 && reader.readStatus != 0; i++) {
            idle(100);
        }
        assertEquals(0, reader.readStatus);

        reader.readerMenu.resetToChapterStart("2");
        BookBagDialog tip = null;
        for (int i = 0; i < 50 && tip == null; i++) {
            idle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            tip = dialog instanceof BookBagDialog && dialog.isShowing() ? (BookBagDialog) dialog : null;
        }
        assertNotNull(tip);
        assertEquals("2", tip.getChapterId());
        // the tip asks again for the bag's status, which finds it expired: the renew prompt
        for (int i = 0; i < 50 && "BAG_TIP".equals(tip.getModel()); i++) {
            idle(100);
        }
        assertEquals("BAG_RENEW", tip.getModel());
        assertTrue(tip.isShowing());
        assertEquals("去续订", ((TextView) tip.findViewById(R.id.bag_confirm_ensure_btn)).getText().toString());
        // renewing opens the bag list that the member answer gave, for this book
        Replies replies = new Replies(reader.mEvent);
        tip.findViewById(R.id.bag_confirm_ensure_btn).performClick();
        assertEquals("http://bag.example/list?from=member&bookId=10003", replies.await(OpenSkinPageEvent.class, 0).url);
        assertFalse(tip.isShowing());
    }

    @Test
    public void guideStepsOnToTheFontTipAndIsNotShownAgain() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, true);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, true);
        IydReaderActivity reader = ReaderTestBook.openAsIs(ReaderTestBook.intent(ReaderTestBook.shelfBook("guide", "g-1"), 1));
        ReaderGuideFragment guide = ReaderTestBook.panel(reader, ReaderGuideFragment.class);

        guide.getView().findViewById(R.id.guide_layout).performClick();
        assertTrue(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        guide.getView().findViewById(R.id.guide_layout).performClick();
        idle(200);

        assertFalse(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        assertFalse(PrefUtil.getBoolean(SPKey.READER_GUIDE_UI, true));
        assertTrue(ReaderTestBook.shown(reader, ReaderFontTipFragment.class));

        // a tap in the page's middle opens the menu over the tip; the tip closing leaves it open
        idle(1000);
        View page = reader.findViewById(R.id.book_view);
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        idle(100);
        assertTrue(ReaderTestBook.shown(reader, MenuFragment.class));
        idle(5500);
        assertTrue(ReaderTestBook.panel(reader, MenuFragment.class).isAdded());
        assertFalse(reader.getSupportFragmentManager().findFragmentByTag(ReaderFontTipFragment.class.getName()).isAdded());
        // back closes the menu, and no entry of the tip is left to block the menu key and page keys
        reader.onBackPressed();
        idle(200);
        assertFalse(ReaderTestBook.shown(reader, MenuFragment.class));
        assertEquals(0, reader.getSupportFragmentManager().getBackStackEntryCount());
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, true);
        reader.showFontTip();
        idle(200);

        // The tip closes itself after five seconds, also with the reader in the background.
        ReflectionHelpers.callInstanceMethod(reader, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, new Bundle()));
        idle(5500);
        assertFalse(reader.getSupportFragmentManager().findFragmentByTag(ReaderFontTipFragment.class.getName()).isAdded());
    }

    @Test
    public void theLandscapeGuideShowsItsSecondPageThenCloses() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, true);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 1);
        IydReaderActivity reader = ReaderTestBook.openAsIs(ReaderTestBook.intent(ReaderTestBook.shelfBook("guideland", "gl-1"), 1));
        ReaderGuideFragment guide = ReaderTestBook.panel(reader, ReaderGuideFragment.class);
        View landscape = guide.getView().findViewById(R.id.guide_layout_up);
        assertEquals(View.VISIBLE, landscape.getVisibility());
        landscape.performClick();
        ImageView image = (ImageView) guide.getView().findViewById(R.id.guide_image_up);
        assertEquals(R.drawable.horizontal_guide_2, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        landscape.performClick();
        idle(200);
        assertFalse(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        assertFalse(PrefUtil.getBoolean(SPKey.READER_GUIDE_UI, true));
    }

    @Test
    public void theBackKeyStepsThroughTheGuideAsATapDoes() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, true);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        IydReaderActivity reader = ReaderTestBook.openAsIs(ReaderTestBook.intent(ReaderTestBook.shelfBook("guideback", "gb-1"), 1));
        ReaderTestBook.panel(reader, ReaderGuideFragment.class);
        // the first back steps the guide on, the next one closes it for good
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(200);
        assertTrue(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(200);
        assertFalse(ReaderTestBook.shown(reader, ReaderGuideFragment.class));
        assertFalse(PrefUtil.getBoolean(SPKey.READER_GUIDE_UI, true));
        assertFalse(reader.isFinishing());
    }

    @Test
    public void theFontTipsButtonOpensTheFontsAndItsCrossJustClosesIt() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        IydReaderActivity reader = ReaderTestBook.openAsIs(ReaderTestBook.intent(ReaderTestBook.shelfBook("fonttip", "ft-1"), 1));
        int[] buttons = {R.id.font_download_btn, R.id.font_download_close};
        for (int button : buttons) {
            PrefUtil.putBoolean(SPKey.READER_FONT_TIP, true);
            reader.showFontTip();
            ReaderTestBook.panel(reader, ReaderFontTipFragment.class).getView().findViewById(button).performClick();
            idle(300);
            assertFalse(ReaderTestBook.shown(reader, ReaderFontTipFragment.class));
            // the button opens the font panel; the cross opens nothing
            assertEquals(button == R.id.font_download_btn, ReaderTestBook.shown(reader, NewFontFragment.class));
            reader.onBackPressed();
            idle(300);
        }
    }

    @Test
    public void leavingAnUnpaidBookAsksFirstAndAPaidOneCloses() throws Exception {
        Book unpaid = ReaderTestBook.shelfBook("unpaid", "p-1");
        unpaid.setExtLongA(19L);
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK).updateData(unpaid);
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 1);
        Intent intent = ReaderTestBook.intent(unpaid, 0);
        intent.putExtra("bookPay", false);
        IydReaderActivity reader = open(intent);
        Replies replies = new Replies(reader.mEvent);

        // declined with back: the reader stays and its night page is no longer dimmed; asked again
        for (int round = 0; round < 2; round++) {
            reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            for (int i = 0; i < 50 && (reader.confirmDialog == null || !reader.confirmDialog.isShowing()); i++) {
                idle(50);
            }
            assertTrue(reader.confirmDialog.isShowing());
            assertFalse(reader.isFinishing());
            if (round == 0) {
                reader.confirmDialog.onBackPressed();
                idle(100);
                assertNull(reader.getWindow().getDecorView().getForeground());
            }
        }
        reader.confirmDialog.findViewById(com.belderix.iydcore.R.id.dialog_confirm_ensure_btn).performClick();
        assertTrue(reader.isFinishing());
        assertFalse(replies.find(ExitReaderEvent.class, 0).sync);
        // leaving without keeping it (the dialog's other button) closes too, and has the notes synced
        IydReaderActivity again = open(intent);
        replies.events.clear();
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        for (int i = 0; i < 50 && (again.confirmDialog == null || !again.confirmDialog.isShowing()); i++) {
            idle(50);
        }
        again.confirmDialog.findViewById(com.belderix.iydcore.R.id.dialog_confirm_cancel_btn).performClick();
        assertTrue(again.isFinishing());
        assertTrue(replies.find(ExitReaderEvent.class, 0).sync);

        // a book paid for closes at once, left by the menu's back arrow as by the back key
        Intent paid = ReaderTestBook.intent(ReaderTestBook.shelfBook("paid", "p-2"), 0);
        paid.putExtra("bookPay", false);
        IydReaderActivity second = open(paid);
        ReaderTestBook.openMenu(second);
        ReaderTestBook.tap(second, MenuFragment.class, R.id.btn_back);
        for (int i = 0; i < 50 && !second.isFinishing(); i++) {
            idle(50);
        }
        assertTrue(second.isFinishing());
        assertTrue(second.confirmDialog == null);
    }

    @Test
    public void pushedCouponOfTheBookShowsAtThePageFoot() throws Exception {
        PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("coupon", "20002"), 0);

        // the coupon push for this book, as the push socket hands it on
        IydPushItemData coupon = new IydPushItemData();
        coupon.msgType = "text";
        coupon.content = "{\"content\":\"5\"}";
        coupon.extra = "{\"position\":\"reader_bottom\",\"style\":\"reader_bottom_style1\",\"book_id\":\"20002\"}";
        new AlertPushHandler().dispatchPush(coupon, reader.mEvent);
        for (int i = 0; i < 50 && reader.couponTv.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }

        assertEquals(View.VISIBLE, reader.couponTv.getVisibility());
        assertEquals("送你5阅饼券", reader.couponTv.getText().toString());
    }

    private static String toast() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() == null ? null : ReaderTestBook.toastText();
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(text(group.getChildAt(i))).append('\n');
            }
        }
        return text.toString();
    }

    private static void startServer() throws Exception {
        Device.startBackend();
    }
}
