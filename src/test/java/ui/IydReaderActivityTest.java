package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ui.ReaderTestBook.idle;
import static ui.ReaderTestBook.served;
import static ui.ReaderTestBook.tapAt;
import static ui.ReaderTestBook.toastText;
import static ui.ReaderTestBook.waitForPage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import cn.velvinor.push.AlertPushHandler;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydcore.event.book.ChapterEndEvent;
import com.belderix.iydcore.event.book.ChapterLoadEvent;
import com.belderix.iydcore.event.download.DownloadProgressEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydreader.R;
import com.belderix.iydreader.menu.AutoReaderMenuFragment;
import com.belderix.iydreader.menu.FullSearchFragment;
import com.belderix.iydreader.menu.JumpFragment;
import com.belderix.iydreader.menu.LayoutFragment;
import com.belderix.iydreader.menu.LightFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.menu.MoreDetailFragment;
import com.belderix.iydreader.menu.SearchResultFragment;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;
import com.belderix.iydreader.uireader.ReaderPosition;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The text reader opens a book from its file, shows its pages and turns them; an online book's
 * missing chapter goes to the order flow.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = IydVenusApp.class)
public class IydReaderActivityTest {

    private static final String PARAGRAPH = "清晨的雾还没有散开，河面上漂着几片落叶。石桥那头传来卖豆浆的吆喝声，一声长，一声短。\n";

    /** Collects what the reader asks of others. */
    public static class Requests {
        final List<Object> events = new ArrayList<Object>();

        public void onEvent(BookmarkEvent event) {
            events.add(event);
        }

        public void onEvent(ChapterRequestEvent event) {
            events.add(event);
        }

        public void onEvent(AllBookOrderEvent event) {
            events.add(event);
        }
    }

    @Test
    public void txtBookOpensAndTurnsPageAndSavesPosition() throws Exception {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
        File book = writeTxt("local.txt", 3);
        Requests requests = new Requests();
        IydReaderActivity reader = open(book, 1, "local-1");
        reader.mEvent.register(requests);

        ReaderPosition first = reader.readerView.getBookmarkAt(false);
        assertEquals(0, first.pageNum);
        assertTrue(first.getPageCount() > 1);
        assertTrue(first.text.contains("第一章"));

        // the volume key turns the page forward
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ReaderPosition second = waitForPage(reader, 1);
        assertEquals(first.chapterId, second.chapterId);
        assertNotEquals(first.text, second.text);

        // leaving the screen saves where the reader is
        reader.onPause();
        BookmarkEvent saved = null;
        for (Object event : requests.events) {
            if (event instanceof BookmarkEvent) {
                saved = (BookmarkEvent) event;
            }
        }
        assertNotNull(saved);
        assertEquals(second.chapterId, saved.chapterId);
        assertEquals(second.getBookStartPos(), saved.startPos);
    }

    @Test
    public void txtSignsThatLookLikeHtmlReadAsWritten() throws Exception {
        String line = "他翻开<<天龙八部>>，公司名叫AT&T，网页里写作&amp;。";
        File book = new File(StorageUtil.getStoragePath(), "signs.txt");
        FileUtils.writeString("第一章 <序幕>\n" + line + "\n", book.getPath());
        IydReaderActivity reader = open(book, 1, "signs-1");
        String page = reader.readerView.getBookmarkAt(false).text;
        assertTrue(page, page.contains("<序幕>") && page.contains(line));
    }

    @Test
    public void txtBooksInGbkOrUtf16ShowTheirChapters() throws Exception {
        // as editors on Chinese Windows save them: GBK without a mark, UTF-16 after its byte order mark
        String text = "第一章 江南\n草长莺飞。\n第二章 塞北\n风雪连天。\n";
        ByteArrayOutputStream utf16 = new ByteArrayOutputStream();
        utf16.write(new byte[]{(byte) 0xFF, (byte) 0xFE});
        utf16.write(text.getBytes("UTF-16LE"));
        byte[][] files = {text.getBytes("GBK"), utf16.toByteArray()};
        for (int i = 0; i < files.length; i++) {
            File book = new File(StorageUtil.getStoragePath(), "charset-" + i + ".txt");
            book.getParentFile().mkdirs();
            Files.write(book.toPath(), files[i]);
            IydReaderActivity reader = open(book, 1, "charset-" + i);
            assertEquals(book.getName(), "第二章 塞北", reader.getChapterList().get(1).title);
            assertTrue(book.getName(), reader.readerView.getBookmarkAt(false).text.contains("草长莺飞"));
        }
    }

    @Test
    public void txtLinesIndentedWithFullWidthSpacesAreListedWithoutThem() throws Exception {
        // every line indented with two full-width spaces, the headings too, as many TXT books are
        String text = "　　江南三月，草长莺飞。\n　　第一章　开端\n　　小镇的早晨。\n　　第二章　风雨\n　　雨来了。\n";
        File book = new File(StorageUtil.getStoragePath(), "indented.txt");
        FileUtils.writeString(text, book.getPath());
        IydReaderActivity reader = open(book, 1, "indented-1");
        assertEquals(3, reader.getChapterList().size());
        assertEquals("江南三月，草长莺飞。", reader.getChapterList().get(0).title);
        assertEquals("第一章　开端", reader.getChapterList().get(1).title);
        assertEquals("第二章　风雨", reader.getChapterList().get(2).title);
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江南三月"));

        // a book whose first line holds only the indent has no foreword
        book = new File(StorageUtil.getStoragePath(), "blank-first.txt");
        FileUtils.writeString("　　\n" + text.substring(text.indexOf("　　第一章")), book.getPath());
        reader = open(book, 1, "indented-2");
        assertEquals(2, reader.getChapterList().size());
        assertEquals("第一章　开端", reader.getChapterList().get(0).title);
    }

    @Test
    public void pageTwelveOfChapterOneIsNotPageTwoOfChapterEleven() {
        ReaderPosition twelfth = new ReaderPosition(0, 0, null, null, "1", "local-2", null, null, null);
        twelfth.setPageNum(12);
        ReaderPosition second = new ReaderPosition(0, 0, null, null, "11", "local-2", null, null, null);
        second.setPageNum(2);
        assertFalse(twelfth.equals(second));
    }

    @Test
    public void aShelfBookReopensWhereItWasLeft() throws Exception {
        Book book = ReaderTestBook.shelfBook("春水集", "local-2");
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.intent(book, 1));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ReaderPosition left = waitForPage(reader, 1);
        reader.onPause();
        IydBaseData marks = ((IydVenusApp) reader.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        for (int i = 0; i < 100 && marks.queryAllDataCount() == 0; i++) {
            idle(50);
        }

        // The shelf opens it again.
        Replies replies = new Replies(reader.mEvent);
        reader.mEvent.post(new OpenBookEvent(IydReaderActivityTest.class, book));
        IydReaderActivity again = ReaderTestBook.open(replies.await(OpenActivityEvent.class, 0).intent);
        assertEquals(left.getBookStartPos(), again.readerView.getBookmarkAt(false).getBookStartPos());
        // So does a book-city page's chapter_read that names no chapter.
        replies.events.clear();
        reader.mEvent.post(new OpenBookEvent(IydReaderActivityTest.class, "local-2", "", null));
        again = ReaderTestBook.open(replies.await(OpenActivityEvent.class, 0).intent);
        assertEquals(left.getBookStartPos(), again.readerView.getBookmarkAt(false).getBookStartPos());
    }

    @Test
    public void aBookOpenedWithLandscapeChosenStaysOpenWhenTheDeviceTurns() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        PrefUtil.putBoolean(SPKey.READER_GUIDE_HORIZONTAL, false);
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 1);
        Book book = ReaderTestBook.shelfBook("横屏", "land-1");
        ActivityController<IydReaderActivity> controller =
                Robolectric.buildActivity(IydReaderActivity.class, ReaderTestBook.intent(book, 1)).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());

        // The device turns as asked and relaunches the reader before its first page was laid out.
        Configuration land = new Configuration(controller.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        IydReaderActivity again = controller.get();
        if (!again.getWindow().getDecorView().isAttachedToWindow()) {
            controller.visible();
        }
        for (int i = 0; i < 100 && !again.isFinishing() && again.readerView.getBookmarkAt(false) == null; i++) {
            idle(100);
        }
        assertFalse(again.isFinishing());
        assertEquals(book.getFilePath(), again.getBookPath());
    }

    @Test
    public void aBookOpenedFromAPageOverTheReaderComesUpInThatReader() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        Book first = ReaderTestBook.shelfBook("甲书", "a-1");
        Book second = ReaderTestBook.shelfBook("乙书", "b-1");
        second.setAddedFrom((byte) 1);
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOK).updateData(second);
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        IydReaderActivity reader = ReaderTestBook.openFromAScreen(device, first);

        // After a full-text search, the book's comments (a page over the reader and its menu) open another book.
        reader.openChapter("河", false);
        assertTrue(device.settleUntil(() -> !reader.searchResults.isEmpty(), 10000));
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.comment_imageView);
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        Activity page = device.top();
        assertTrue(device.js("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"chapter_read\",\"data\":{\"bookid\":\"b-1\"}}}"));
        assertTrue(device.settleUntil(() -> page.isFinishing() && device.top() == reader && "b-1".equals(reader.bookStringId)
                && reader.readerView.getBookmarkAt(false) != null && !reader.readerView.isLoadingBook(), 10000));
        assertTrue(reader.readerView.getBookmarkAt(false).bookName, reader.readerView.getBookmarkAt(false).text.contains("第一章"));
        // Neither the first book's menu, its search hits nor its chapter-end comment bar (an imported book has none) are left.
        assertFalse(ReaderTestBook.shown(reader, MenuFragment.class));
        assertEquals(0, reader.searchResults.size());
        assertFalse(reader.readerView.getIsShowChapterCommentBarBook());
    }

    @Test
    public void epubBookShowsItsFirstChapter() throws Exception {
        File book = epub("tiny.epub",
                "OEBPS/content.opf", opf("小书", "c1.xhtml", "c2.xhtml"),
                "OEBPS/toc.ncx", "<ncx><navMap><navPoint><navLabel><text>开篇</text></navLabel><content src=\"c1.xhtml\"/></navPoint></navMap></ncx>",
                "OEBPS/c1.xhtml", "<html><head><title>x</title></head><body><h1>开篇</h1><p>江南小镇的早晨。</p></body></html>",
                "OEBPS/c2.xhtml", "<html><body><p>第二章的文字。</p></body></html>");

        IydReaderActivity reader = open(book, 1, "epub-1");

        assertEquals(2, reader.getChapterList().size());
        assertEquals("开篇", reader.getChapterList().get(0).title);
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江南小镇的早晨"));
    }

    @Test
    public void anEpubChaptersPictureAndStylesheetAreCopiedBesideIt() throws Exception {
        File book = epub("图文.epub",
                "OEBPS/content.opf", opf("图文", "c1.xhtml", "c2.xhtml"),
                "OEBPS/toc.ncx", "<ncx><navMap><navPoint><navLabel><text>开篇</text></navLabel><content src=\"c1.xhtml\"/></navPoint></navMap></ncx>",
                "OEBPS/c1.xhtml", "<html><head><link rel=\"stylesheet\" href=\"css/main.css\"/></head>"
                        + "<body><p>江南小镇的早晨。</p><img src=\"images/bridge.png\"/></body></html>",
                "OEBPS/c2.xhtml", "<html><body><p>第二章的文字。</p></body></html>",
                "OEBPS/css/main.css", "p { text-indent: 2em; }",
                "OEBPS/images/bridge.png", "PNG-BYTES");
        IydReaderActivity reader = open(book, 1, "epub-pic");
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江南小镇的早晨"));
        // the chapter's cached page finds them where its links point
        File page = Files.walk(new File(BookFileUtils.getBookCacheDir(book.getPath())).toPath())
                .map(java.nio.file.Path::toFile).filter(f -> f.getName().startsWith("c1")).findFirst().get();
        assertEquals("PNG-BYTES", FileUtils.readFile(new File(page.getParentFile(), "images/bridge.png").getPath()));
        assertEquals("p { text-indent: 2em; }", FileUtils.readFile(new File(page.getParentFile(), "css/main.css").getPath()));
    }

    @Test
    public void epubWithItsPackageInADeepFolderAndNumberedEntitiesShowsItsChaptersAsWritten() throws Exception {
        // the package file a folder below the text, its hrefs going up with "../", and the ncx's
        // titles with character references (&#12288;, the full-width space) as some packers write
        File book = epub("深处.epub",
                "OPS/package/content.opf", opf("深处", "../Text/c1.xhtml", "../Text/c2.xhtml"),
                "OPS/package/toc.ncx", "<ncx><navMap>"
                        + "<navPoint><navLabel><text>第一章&#12288;风</text></navLabel><content src=\"../Text/c1.xhtml\"/>"
                        // a section of the chapter's file under it leaves the chapter its own title
                        + "<navPoint><navLabel><text>一节</text></navLabel><content src=\"../Text/c1.xhtml#s1\"/></navPoint></navPoint>"
                        + "<navPoint><navLabel><text>第二章&#x3000;雨</text></navLabel><content src=\"../Text/c2.xhtml#p1\"/></navPoint>"
                        + "</navMap></ncx>",
                "OPS/Text/c1.xhtml", "<html><body><h1>第一章&#12288;风</h1><p>江南小镇的早晨。</p></body></html>",
                "OPS/Text/c2.xhtml", "<html><body><p id=\"p1\">雨来了。</p></body></html>");

        IydReaderActivity reader = open(book, 1, "epub-deep");

        assertEquals(2, reader.getChapterList().size());
        assertEquals("第一章\u3000风", reader.getChapterList().get(0).title);
        assertEquals("第二章\u3000雨", reader.getChapterList().get(1).title);
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江南小镇的早晨"));
    }

    @Test
    public void umdAndMobiBooksShowTheirChaptersAsWritten() throws Exception {
        // a UMD book whose chapters, titled 一 and 二, do not begin with their titles
        String text = "江城的雨下了三天，梧桐叶子落了一地。\u2029他在面馆坐下。\u2029第二天雨停了。";
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write(text.getBytes("UTF-16LE"));
        deflater.close();
        ByteArrayOutputStream titles = new ByteArrayOutputStream();
        for (String title : new String[]{"一", "二"}) {
            titles.write(title.length() * 2);
            titles.write(title.getBytes("UTF-16LE"));
        }
        ByteArrayOutputStream umd = new ByteArrayOutputStream();
        umd.write(new byte[]{(byte) 0x89, (byte) 0x9B, (byte) 0x9A, (byte) 0xDE});
        umdBlock(umd, -1, packed.toByteArray());
        umdBlock(umd, 0x83, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(text.indexOf("第二天") * 2).array());
        umdBlock(umd, 0x84, titles.toByteArray());
        File book = new File(StorageUtil.getStoragePath(), "江城.umd");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), umd.toByteArray());

        IydReaderActivity reader = open(book, 1, "umd-1");
        assertEquals("一", reader.getChapterList().get(0).title);
        assertTrue(reader.readerView.getBookmarkAt(false).text.contains("江城的雨下了三天"));

        book = new File(StorageUtil.getStoragePath(), "风雨.mobi");
        Files.write(book.toPath(), mobi("<h2>第一章 风</h2><p>风起了。</p><mbp:pagebreak/><h2>第二章 风&amp;雨</h2><p>雨来了。</p>"));

        reader = open(book, 1, "mobi-1");
        assertEquals("第二章 风&雨", reader.getChapterList().get(1).title);
    }

    @Test
    public void aPalmDocBookShowsItsPlainTextAsWritten() throws Exception {
        // a PalmDOC book (a Palm database of type TEXtREAd) holds plain text, not html
        // PalmDOC-compressed, as most are: a space and a letter after it are one byte (0x80 | letter)
        byte[] text = "The\u00f7ind\u00f2ose.\nIt\u00f7as <cold> &\u00f7et.\n".getBytes("windows-1252");
        int record0 = 78 + 16 + 2;
        ByteBuffer pdb = ByteBuffer.allocate(record0 + 16 + text.length);
        pdb.position(60);
        pdb.put("TEXtREAd".getBytes("US-ASCII")).position(76);
        pdb.putShort((short) 2).putInt(record0).putInt(0).putInt(record0 + 16).putInt(1).position(record0);
        pdb.putShort((short) 2).putShort((short) 0).putInt(text.length).putShort((short) 1).putShort((short) 4096);
        pdb.position(record0 + 16);
        pdb.put(text);
        File book = new File(StorageUtil.getStoragePath(), "wind.pdb");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), pdb.array());

        IydReaderActivity reader = open(book, 1, "pdb-1");
        String page = reader.readerView.getBookmarkAt(false).text;
        assertTrue(page, page.contains("The wind rose.\nIt was <cold> & wet."));
    }

    @Test
    public void aMissingOrDamagedBookFileEndsWithTheOpenError() throws Exception {
        // a Mobipocket book whose copy broke off before its text record
        byte[] mobi = mobi("<h2>第一章 风</h2><p>风起了。</p>");
        File cut = new File(StorageUtil.getStoragePath(), "断了.mobi");
        cut.getParentFile().mkdirs();
        Files.write(cut.toPath(), Arrays.copyOf(mobi, 78 + 16 + 2 + 20));
        // one whose text is locked (record 0's encryption type 2, a store's DRM)
        mobi[78 + 16 + 2 + 13] = 2;
        File locked = new File(StorageUtil.getStoragePath(), "锁了.mobi");
        Files.write(locked.toPath(), mobi);
        // an EPUB whose package file was spoilt on the card: the zip's directory is whole, the
        // file's packed data (after its 30-byte header and 11-letter name) is not
        ByteArrayOutputStream epub = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(epub);
        put(zip, "content.opf", "<package><manifest></manifest><spine></spine></package>");
        zip.close();
        byte[] spoilt = epub.toByteArray();
        Arrays.fill(spoilt, 30 + 11, 30 + 11 + 8, (byte) 0xff);
        File damaged = new File(StorageUtil.getStoragePath(), "坏了.epub");
        Files.write(damaged.toPath(), spoilt);
        for (File book : new File[]{new File(StorageUtil.getStoragePath(), "gone.txt"), cut, locked, damaged}) {
            Intent intent = intent(book, 1, book.getName());
            ActivityController<IydReaderActivity> controller = Robolectric.buildActivity(IydReaderActivity.class, intent).setup();
            IydReaderActivity reader = controller.get();
            for (int i = 0; i < 100 && !reader.isFinishing(); i++) {
                idle(100);
            }
            assertTrue(book.getName(), reader.isFinishing());
            assertTrue(toastText().startsWith("打开书籍出错"));
        }
    }

    /**
     * A Mobipocket book of the html: a Palm database's header, record 0 and one text record of
     * UTF-8.
     */
    private static byte[] mobi(String text) throws Exception {
        byte[] html = text.getBytes("UTF-8");
        int record0 = 78 + 16 + 2;
        ByteBuffer mobi = ByteBuffer.allocate(record0 + 40 + html.length);
        mobi.position(60);
        mobi.put("BOOKMOBI".getBytes("US-ASCII")).position(76);
        mobi.putShort((short) 2).putInt(record0).putInt(0).putInt(record0 + 40).putInt(1).position(record0);
        mobi.putShort((short) 1).putShort((short) 0).putInt(html.length).putShort((short) 1).putShort((short) 4096).putInt(0);
        mobi.put("MOBI".getBytes("US-ASCII")).putInt(24).putInt(2).putInt(65001).position(record0 + 40);
        mobi.put(html);
        return mobi.array();
    }

    @Test
    public void onlineBookAsksTheOrderFlowForAPaidChapter() throws Exception {
        Device.startBackend();
        try {
            PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
            // the reader has seen its guides before
            PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
            PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
            // book 10002 as downloaded so far: its two free chapters; the third costs money, and
            // the first bears the third's title here (a serial's 请假条 or 番外 come again)
            File book = new File(StorageUtil.getStoragePath(), "10002.iydt");
            FileUtils.writeString(served("10002-1").replace("第一章 警报", "第三章 信号") + served("10002-2"), book.getPath());
            Requests requests = new Requests();
            IydReaderActivity reader = open(book, 0, "10002");
            reader.mEvent.register(requests);

            // the catalog comes from the server a moment after the book opens
            for (int i = 0; i < 50 && reader.catalogManager.getChapters().size() < 4; i++) {
                idle(200);
            }
            assertEquals(4, reader.catalogManager.getChapters().size());
            assertTrue(reader.catalogManager.getChapters().get(1).isLocal);
            assertTrue(!reader.catalogManager.getChapters().get(2).isLocal);

            // the last page of the second chapter, then forward
            String second = reader.getChapterList().get(1).chapterId;
            reader.readerMenu.jumpToChapter(second, 1f);
            ReaderPosition last = waitForChapter(reader, second);
            requests.events.clear();
            // (no idling once the request is out, here and below: the order flow's own answers
            // would come in)
            for (int i = 0; i < 10 && requests.events.isEmpty(); i++) {
                reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
                if (requests.events.isEmpty()) {
                    idle(300);
                    reader.readerView.computeScroll();
                    reader.readerView.computeScroll();
                }
            }
            ChapterRequestEvent request = (ChapterRequestEvent) requests.events.get(0);
            assertEquals("10002", request.bookId);
            // the order names the chapter by the server's id, as the book file carries it
            assertEquals("10002-2", request.chapterId);
            assertEquals(ChapterEndEvent.class.getName(), request.eventName);
            assertTrue(reader.isOrdering);

            // the order flow answers that the chapter is not paid for: nothing opens
            ChapterEndEvent unpaid = new ChapterEndEvent();
            unpaid.tag = 2;
            unpaid.error = "订单未支付";
            reader.mEvent.post(unpaid);
            assertTrue(!reader.isOrdering);
            assertEquals(last.chapterId, reader.readerView.getBookmarkAt(false).chapterId);
            assertEquals("订单未支付", toastText());

            // a published book (its copyright, as GetBookCopyRightAction answers it) is ordered whole
            requests.events.clear();
            ChapterLoadEvent published = new ChapterLoadEvent();
            published.tag = 1;
            published.copyRight = "春风出版社";
            reader.mEvent.post(published);
            AllBookOrderEvent whole = (AllBookOrderEvent) requests.events.get(0);
            assertEquals("10002", whole.bookId);
            assertEquals(DownloadProgressEvent.class.getName(), whole.eventName);

            // the jump panel's 下一章 asks the order flow for the chapter still on the server
            requests.events.clear();
            ReaderTestBook.openMenu(reader);
            ReaderTestBook.tap(reader, MenuFragment.class, R.id.menu_jump);
            ReaderTestBook.tap(reader, JumpFragment.class, R.id.button_next_chapter);
            assertEquals("10002-3", ((ChapterRequestEvent) requests.events.get(0)).chapterId);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void enteringAnOnlineChapterFetchesTheNextOneNotYetDownloaded() throws Exception {
        Device.startBackend();
        try {
            PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
            PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
            // book 10002 as downloaded so far: three of its four chapters
            File book = new File(StorageUtil.getStoragePath(), "10002.iydt");
            String third = served("10002-2").replace("10002-2", "10002-3").replace("第二章", "第三章");
            FileUtils.writeString(served("10002-1") + served("10002-2") + third, book.getPath());
            Requests requests = new Requests();
            IydReaderActivity reader = open(book, 0, "10002");
            reader.mEvent.register(requests);
            for (int i = 0; i < 50 && reader.catalogManager.getChapters().size() < 4; i++) {
                idle(200);
            }
            assertTrue(reader.catalogManager.getChapters().get(2).isLocal);
            // in the second chapter the third is here already: the fourth is fetched ahead
            requests.events.clear();
            reader.readerMenu.jumpToChapter(reader.getChapterList().get(1).chapterId, 0f);
            for (int i = 0; i < 50 && requests.events.isEmpty(); i++) {
                idle(100);
            }
            ChapterRequestEvent ahead = (ChapterRequestEvent) requests.events.get(0);
            assertTrue(ahead.isPreDownload);
            assertEquals("10002-4", ahead.chapterId);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aChapterDownloadedFromTheCatalogLeavesTheOtherChaptersTextWhereItWas() throws Exception {
        Device.startBackend();
        try {
            // its first chapter has a line that starts as a heading would ("第三回合…"), though
            // only a title line with the id line under it is one
            String first = served("10001-1").replace("一声短。\n", "一声短。\n第三回合的棋，还是阿公赢了。\n");
            // and the third, the first of the second volume, whose title names its volume
            String third = served("10001-2").replace("10001-2", "10001-3").replace("第二章 石桥", "第二卷 第三章 桥那头");
            File book = new File(BookFileUtils.getBookFilePath("10001", "10001.iydt", false));
            IydReaderActivity reader = openFirstChapter(first + third);

            // the catalog's second chapter is downloaded into the book file and opens
            reader.downloadJumpChapter("10001-2", "第二章 石桥");
            ReaderPosition second = waitForChapter(reader, "10001-2");
            assertTrue(second.text.contains("石桥有三个桥洞"));
            assertFalse(second.text.contains("第三回合"));
            // the book file holds the first chapter whole, then the second, then the third
            assertEquals(first + served("10001-2") + third, FileUtils.readFile(book.getPath()));
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void aCatalogChapterThatFailsToDownloadIsToldAndTheChapterReadStays() throws Exception {
        Device.startBackend();
        try {
            IydReaderActivity reader = openFirstChapter(served("10001-1"));
            String first = reader.readerView.getBookmarkAt(false).chapterId;
            // the server goes away; the catalog's second chapter is tapped: a wait comes up
            BackendServer.stop();
            reader.downloadJumpChapter("10001-2", "第二章 石桥");
            assertTrue(reader.isOrdering);
            for (int i = 0; i < 50 && reader.isOrdering; i++) {
                idle(200);
            }
            // the order flow's failure is told, the wait ends and the first chapter stays open
            assertEquals("联网失败(603)", toastText());
            assertFalse(reader.isOrdering);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(first, reader.readerView.getBookmarkAt(false).chapterId);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void anotherBookOpenedBeforeTheCatalogIsAskedForLeavesTheFirstBooksCatalogItsOwn() throws Exception {
        Device.startBackend();
        try {
            File first = new File(StorageUtil.getStoragePath(), "10001.iydt");
            FileUtils.writeString(served("10001-1") + served("10001-2"), first.getPath());
            File second = new File(StorageUtil.getStoragePath(), "10002.iydt");
            FileUtils.writeString(served("10002-1") + served("10002-2"), second.getPath());
            File catalog = new File(BookFileUtils.getBookCacheDir(first.getPath()) + "list.catalog");
            IydReaderActivity reader = open(first, 0, "10001");
            // a page over the reader opens another book in it within the 3 s before the first
            // book's catalog is asked for
            reader.onNewIntent(intent(second, 0, "10002"));
            // read once it is written whole (a file just created is still empty)
            for (int i = 0; i < 50 && (!catalog.exists()
                    || BookJsonParser.parse(FileUtils.readFile(catalog.getPath())).bookId == null); i++) {
                idle(200);
            }
            assertEquals("10001", BookJsonParser.parse(FileUtils.readFile(catalog.getPath())).bookId);
        } finally {
            BackendServer.stop();
        }
    }

    @Test
    public void theVolumeUpKeyTurnsBackIntoThePreviousChaptersLastPage() throws Exception {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("back", "bk-1"), 1);
        String first = reader.getChapterList().get(0).chapterId;
        reader.readerMenu.jumpToChapter(reader.getChapterList().get(1).chapterId, 0f);
        waitForChapter(reader, reader.getChapterList().get(1).chapterId);
        // back from the second chapter's first page: the first chapter's last page, then the one before
        int[] fromEnd = {1, 2};
        for (int back : fromEnd) {
            idle(300);
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            ReaderPosition page = null;
            for (int i = 0; i < 100 && (page == null || !first.equals(page.chapterId) || page.pageNum != page.getPageCount() - back); i++) {
                idle(50);
                reader.readerView.computeScroll();
                page = reader.readerView.getBookmarkAt(false);
            }
            assertEquals(first, page.chapterId);
            assertEquals(page.getPageCount() - back, page.pageNum);
        }
    }

    @Test
    public void aSwipeTurnsThePageAndOneBackOnTheFirstPageSaysSo() throws Exception {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("swipe", "sw-1"), 1);
        String opening = reader.readerView.getBookmarkAt(false).text;
        swipe(reader, 0.2f, 0.8f);
        assertEquals(reader.getString(R.string.str_reader_first_page), toastText());
        swipe(reader, 0.8f, 0.2f);
        assertNotEquals(opening, waitForPage(reader, 1).text);
        swipe(reader, 0.2f, 0.8f);
        assertEquals(opening, waitForPage(reader, 0).text);
    }

    @Test
    public void theSearchResultBarsArrowsStepThroughTheHitsAndStopAtTheEnds() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("hits", "h-1"), 1);
        // the hits are the titles of chapters two and three; the first opens with the result bar
        openFirstHit(reader, "桥头", 2);
        String second = reader.getChapterList().get(1).chapterId;
        String third = reader.getChapterList().get(2).chapterId;
        waitForChapter(reader, second);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_next);
        waitForChapter(reader, third);
        // past the last hit the page stays; back goes to the first hit
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_next);
        assertEquals(third, waitForChapter(reader, third).chapterId);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_pre);
        waitForChapter(reader, second);
        // the hit is marked on the page; going back to the list of hits takes the mark away
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(device.settleUntil(() -> ReflectionHelpers.getField(reader.readerView, "searchPage") != null, 10000));
        Object page = ReflectionHelpers.getField(ReflectionHelpers.getField(reader.readerView, "searchPage"), "docView");
        Bitmap marked = pageImage(page);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_search);
        assertTrue(device.settleUntil(() -> ReflectionHelpers.getField(reader.readerView, "searchPage") == null, 10000));
        assertFalse(marked.sameAs(pageImage(page)));
    }

    @Test
    public void theResultBarsNextArrowPassesOverTheOtherHitsOnTheSamePage() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("same-page", "sp-1"), 1);
        // every paragraph has a hit, several to a page: next goes to the second page, back to the first
        openFirstHit(reader, "豆浆", 20);
        waitForPage(reader, 0);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_next);
        waitForPage(reader, 1);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_pre);
        waitForPage(reader, 0);
    }

    @Test
    public void withUpAndDownTurningTheLowerHalfTurnsOnTheUpperHalfBackAndVolumeKeysSetToSoundTurnNothing() throws Exception {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("updown", "ud-1"), 1);
        ReaderTestBook.openMoreSettings(reader);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.page_up_down);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.volume_sound);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.more_detail_root);
        // the upper half of the first page says so; the lower half, even mid-width, turns on
        tapAt(reader, 0.9f, 0.2f);
        assertEquals(reader.getString(R.string.str_reader_first_page), toastText());
        tapAt(reader, 0.5f, 0.8f);
        waitForPage(reader, 1);
        // the upper right goes back
        tapAt(reader, 0.9f, 0.2f);
        waitForPage(reader, 0);
        // the volume keys, set to the sound, are left to the system and turn no page
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertFalse(reader.onKeyUp(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN)));
        idle(500);
        reader.readerView.computeScroll();
        assertEquals(0, reader.readerView.getBookmarkAt(false).pageNum);
    }

    @Test
    public void dayAndNightEachKeepTheScreenLightTheBarGaveThem() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 1);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("light", "li-1"), 1);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.menu_light);
        View panel = ReaderTestBook.panel(reader, LightFragment.class).getView();
        SeekBar bar = (SeekBar) panel.findViewById(R.id.light_progress);
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        // a drag at night to 51, then by day to 204
        for (int light : new int[]{51, 204}) {
            drag.onStartTrackingTouch(bar);
            bar.setProgress(light);
            drag.onStopTrackingTouch(bar);
            if (light == 51) {
                panel.findViewById(R.id.menu_mode_check_box).performClick();
                idle(100);
            }
        }
        // back to night the night's light comes again, and by day the day's
        panel.findViewById(R.id.menu_mode_check_box).performClick();
        idle(100);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        panel.findViewById(R.id.menu_mode_check_box).performClick();
        idle(100);
        assertEquals(0.8f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    /** The book searched for word from the menu's more panel; once count hits are in, the first is opened. */
    private static void openFirstHit(IydReaderActivity reader, String word, int count) throws Exception {
        FullSearchFragment search = ReaderTestBook.openFullSearch(reader);
        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText(word);
        ReaderTestBook.tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        for (int i = 0; i < 300 && reader.searchResults.size() < count; i++) {
            idle(100);
        }
        ListView list = (ListView) search.getView().findViewById(R.id.fullsearch_listview);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
    }

    /** The page as its document draws it on white. */
    private static Bitmap pageImage(Object docView) {
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        ReflectionHelpers.callInstanceMethod(docView, "getPageImage", ReflectionHelpers.ClassParameter.from(Bitmap.class, bitmap));
        return bitmap;
    }

    @Test
    public void autoReadingPausedByItsMenuGoesOnWhenTheMenuCloses() throws Exception {
        PrefUtil.putInt(SPKey.READ_AUTO_SPEED, 4);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("auto-on", "ar-1"), 1);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.menu_layout);
        ReaderTestBook.tap(reader, LayoutFragment.class, R.id.menu_auto_layout);
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        // the menu key pauses the turning; the menu key again, then the back key, close the menu and it goes on
        for (int key : new int[]{KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK}) {
            ReaderTestBook.openMenu(reader);
            assertTrue(ReaderTestBook.shown(reader, AutoReaderMenuFragment.class));
            String paused = reader.readerView.getBookmarkAt(false).text;
            device.settle(1500);
            assertEquals(paused, reader.readerView.getBookmarkAt(false).text);
            reader.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertTrue(device.settleUntil(() -> !paused.equals(reader.readerView.getBookmarkAt(false).text), 10000));
            assertTrue(reader.readerView.isAutoReading());
        }
        // with the menu closed, volume down slows the turning one step and volume up speeds it
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, PrefUtil.getInt(SPKey.READ_AUTO_SPEED, 0));
        assertEquals(reader.getString(R.string.str_auto_page) + 96, ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        }
        assertEquals(3, PrefUtil.getInt(SPKey.READ_AUTO_SPEED, 0));
        assertEquals(reader.getString(R.string.str_auto_page) + 98, ShadowToast.getTextOfLatestToast());
        assertTrue(reader.readerView.isAutoReading());
    }

    @Test
    public void theMenusMarkButtonTakesAwayThePagesBookmarkItAdded() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("marks", "m-1"), 1);
        IydBaseData marks = ((IydVenusApp) reader.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.btn_mark);
        for (int i = 0; i < 100 && marks.queryAllDataCount() == 0; i++) {
            idle(50);
        }
        assertEquals(1, marks.queryAllDataCount());
        // the menu opened again on the page knows its mark; the button now takes it away
        ReaderTestBook.openMenu(reader);
        MenuFragment menu = ReaderTestBook.panel(reader, MenuFragment.class);
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(ReflectionHelpers.getField(menu, "BookMarkExist")); i++) {
            idle(50);
        }
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.btn_mark);
        assertEquals(reader.getString(R.string.str_reader_res_del_bookmark_success), toastText());
        for (int i = 0; i < 100 && marks.queryAllDataCount() > 0; i++) {
            idle(50);
        }
        assertEquals(0, marks.queryAllDataCount());
    }

    @Test
    public void theStatusBarAndScreenLightSettingsTakeEffectAtOnce() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("status", "st-1"), 1);
        ReaderTestBook.openMoreSettings(reader);
        // the status bar, turned on, stays once the panel is gone; turned off, it goes at once
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.more_detail_status);
        assertTrue(PrefUtil.get(SPKey.READER_LAYOUT_STATUS, false));
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.more_detail_status);
        assertFalse(PrefUtil.get(SPKey.READER_LAYOUT_STATUS, true));
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.more_detail_status);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.more_detail_root);
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // "always on" keeps the screen lit; the system's choice lets it go dark again
        ReaderTestBook.openMoreSettings(reader);
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.bg_light_bt3);
        assertEquals(3, PrefUtil.get(SPKey.READER_MORE_LIGHT, 0));
        PowerManager.WakeLock lit = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lit != null && lit.isHeld());
        ReaderTestBook.tap(reader, MoreDetailFragment.class, R.id.bg_light_bt0);
        assertFalse(lit.isHeld());
    }

    @Test
    public void theMenuKeyPressedAgainClosesTheMenu() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("menu-key", "mk-1"), 1);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.panel(reader, MenuFragment.class);
        ReaderTestBook.openMenu(reader);
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(device.settleUntil(() -> !ReaderTestBook.shown(reader, MenuFragment.class), 5000));
        // and a third press brings it up again
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.panel(reader, MenuFragment.class);
    }

    @Test
    public void theResultBarsBackArrowOnTheFirstHitLeavesThePage() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("first-hit", "fh-1"), 1);
        openFirstHit(reader, "桥头", 2);
        String second = reader.getChapterList().get(1).chapterId;
        waitForChapter(reader, second);
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_pre);
        idle(500);
        assertEquals(second, waitForChapter(reader, second).chapterId);
        // the next arrow still goes on from there
        ReaderTestBook.tap(reader, SearchResultFragment.class, R.id.searchresult_next);
        waitForChapter(reader, reader.getChapterList().get(2).chapterId);
    }

    @Test
    public void theLightBarDraggedToItsEndLeavesTheScreenDimNotDark() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("dim", "dm-1"), 1);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.menu_light);
        SeekBar bar = (SeekBar) ReaderTestBook.panel(reader, LightFragment.class).getView().findViewById(R.id.light_progress);
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        drag.onStartTrackingTouch(bar);
        bar.setProgress(0);
        drag.onStopTrackingTouch(bar);
        assertEquals(0.05f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // a little above the floor is kept as dragged
        drag.onStartTrackingTouch(bar);
        bar.setProgress(26);
        drag.onStopTrackingTouch(bar);
        assertEquals(26 / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void anOnlineBooksLikesAndCommentsPastNinetyNineShowAsNinetyNinePlus() throws Exception {
        Device.startBackend();
        try {
            // a hundred readers have liked the book and written on it
            for (int i = 0; i < 100; i++) {
                post("http://s.main-site.example/mobile/reader/bs/book/praiseOrCriticism?resource_id=20002&action=praise");
                post("http://forum.reader.example/v2/Comment/add_comment?book_id=20002&user_id=u" + i + "&comment_content=c" + i);
            }
            IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("commented", "20002"), 0);
            Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
            assertTrue(device.settleUntil(() -> "99+".equals(reader.commentCountView.getText().toString())
                    && "99+".equals(reader.likeCountView.getText().toString()), 10000));
        } finally {
            Device.stopBackend();
        }
    }

    private static void post(String url) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }

    // ---------------------------------------------------------------- helpers

    private static File writeTxt(String name, int chapters) throws Exception {
        StringBuilder text = new StringBuilder();
        String[] numbers = {"一", "二", "三", "四"};
        for (int c = 0; c < chapters; c++) {
            text.append("第").append(numbers[c]).append("章 ").append(c < 2 ? "河边" : "桥头").append("\n");
            for (int p = 0; p < 40; p++) {
                text.append(c + 1).append('.').append(p).append(' ').append(PARAGRAPH);
            }
        }
        File file = new File(StorageUtil.getStoragePath(), name);
        FileUtils.writeString(text.toString(), file.getPath());
        return file;
    }

    /** A UMD data chunk ("$"), after a chunk ("#") naming what it holds unless id is -1 (text). */
    private static void umdBlock(ByteArrayOutputStream umd, int id, byte[] data) throws Exception {
        if (id >= 0) {
            umd.write(new byte[]{'#', (byte) id, 0, 0, 5});
        }
        umd.write('$');
        umd.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(9 + data.length).array());
        umd.write(data);
    }

    /** A package file named title whose chapters c1 and c2 lie at the hrefs, its toc.ncx beside it. */
    private static String opf(String title, String c1, String c2) {
        return "<package><metadata><dc:title>" + title + "</dc:title></metadata><manifest>"
                + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                + "<item id=\"c1\" href=\"" + c1 + "\" media-type=\"application/xhtml+xml\"/>"
                + "<item id=\"c2\" href=\"" + c2 + "\" media-type=\"application/xhtml+xml\"/></manifest>"
                + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>";
    }

    /** An EPUB of the entries (name, text, name, text...) after its mimetype. */
    private static File epub(String name, String... entries) throws Exception {
        File book = new File(StorageUtil.getStoragePath(), name);
        book.getParentFile().mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        put(zip, "mimetype", "application/epub+zip");
        for (int i = 0; i < entries.length; i += 2) {
            put(zip, entries[i], entries[i + 1]);
        }
        zip.close();
        return book;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes("UTF-8"));
        zip.closeEntry();
    }

    private static Intent intent(File book, int origin, String bookStringId) {
        Intent intent = new Intent();
        intent.putExtra("bookId", 7L);
        intent.putExtra("bookPath", book.getPath());
        intent.putExtra("bookStringId", bookStringId);
        intent.putExtra("bookOrigin", origin);
        intent.putExtra("bookName", "春水集");
        intent.putExtra("bookPay", true);
        return intent;
    }

    @Test
    public void theFirstCouponPushedShowsItsGuideAndATapOnTheGuideShowsTheCoupon() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("coupon", "20002"), 0);
        IydPushItemData coupon = new IydPushItemData();
        coupon.msgType = "text";
        coupon.content = "{\"content\":\"5\"}";
        coupon.extra = "{\"position\":\"reader_bottom\",\"style\":\"reader_bottom_style1\",\"book_id\":\"20002\"}";
        new AlertPushHandler().dispatchPush(coupon, reader.mEvent);

        // the first coupon ever comes as the guide; the user taps it away and the coupon shows
        ReaderTestBook.tap(reader, CouponGuideFragment.class, R.id.guide_image);
        assertFalse(ReaderTestBook.shown(reader, CouponGuideFragment.class));
        assertEquals(View.VISIBLE, reader.couponTv.getVisibility());
        assertEquals("送你5阅饼券", reader.couponTv.getText().toString());
    }

    /** Book 10001 as downloaded so far (its first chapter, as given) open, with its catalog in. */
    private static IydReaderActivity openFirstChapter(String first) throws Exception {
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        File book = new File(BookFileUtils.getBookFilePath("10001", "10001.iydt", false));
        book.getParentFile().mkdirs();
        FileUtils.writeString(first, book.getPath());
        IydReaderActivity reader = open(book, 0, "10001");
        for (int i = 0; i < 50 && reader.catalogManager.getChapters().size() < 3; i++) {
            idle(200);
        }
        return reader;
    }

    private static IydReaderActivity open(File book, int origin, String bookStringId) throws Exception {
        return ReaderTestBook.openAsIs(intent(book, origin, bookStringId));
    }

    /** A finger dragged across the page's middle from one share of its width to another. */
    private static void swipe(IydReaderActivity reader, float from, float to) throws Exception {
        View page = reader.readerView;
        float y = page.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, page.getWidth() * from, y, 0));
        for (int step = 1; step <= 5; step++) {
            float x = page.getWidth() * (from + (to - from) * step / 5);
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, step < 5 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
        idle(300);
    }

    private static ReaderPosition waitForChapter(IydReaderActivity reader, String chapterId) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle(50);
            ReaderPosition position = reader.readerView.getBookmarkAt(false);
            if (position != null && !reader.readerView.isLoadingBook() && chapterId.equals(position.chapterId)
                    && position.getPageCount() > 0) {
                return position;
            }
        }
        throw new AssertionError("the chapter did not open");
    }
}
