package com.belderix.iydpdfreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velvinor.share.NewShareActivity;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.event.download.DownloadBookEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.order.PdfOrderEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.DeflaterOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The PDF reader on the app's own application: a PDF from the shelf opened in the viewer, its
 * page count and outline (read from the file), page turns, the bookmarks and their sync, the
 * layout panel and volume keys, the "more" menu's share, a preview's missing chapter, and
 * a page's pdf_read (PdfOpenEvent) two ways.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfReaderTest {

    IydVenusApp app;
    Device device;
    Book book;
    final List<Object> posted = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 0);
        String path = BookFileUtils.getBookDir("30001") + "30001.pdf";
        writePdf(path);
        book = new Book();
        book.setBookId("30001");
        book.setBookName("山水画册");
        book.setFilePath(path);
        book.setDownloaded(true);
        book.setAddedFrom((byte) 0);
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        app.getEventBus().register(this);
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    /** Requests the reader hands on to other parts (order, download, share). */
    public void onEvent(PdfOrderEvent event) {
        posted.add(event);
    }

    public void onEvent(DownloadBookEvent event) {
        posted.add(event);
    }

    public void onEvent(ReaderShareEvent event) {
        posted.add(event);
    }

    @Test
    public void pdfFromTheShelfShowsItsPagesAndOutline() {
        MuPDFActivity reader = openPdf();
        assertEquals("《山水画册》\n\n第 1 / 3 页", reader.getDocView().getText().toString());

        // The volume-down key turns the page.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, reader.getDocView().getDisplayedViewIndex());
        // So does a tap near the page's right edge; one near its left edge turns back.
        device.touch("content", 0.9f, 0.5f);
        device.settle(300);
        assertEquals(2, reader.getDocView().getDisplayedViewIndex());
        device.touch("content", 0.1f, 0.5f);
        device.settle(300);
        assertEquals(1, reader.getDocView().getDisplayedViewIndex());

        // Tap on the page, then the menu's catalog: the file's outline, its entries' pages.
        reader.getDocView().performClick();
        device.settle(300);
        assertTrue(device.tap("button1_layout"));
        device.settle(500);
        assertEquals("《山水画册》", ((TextView) device.find("title")).getText().toString());
        assertNotNull(device.find("第一章  1"));
        assertNotNull(device.find("    第一节  2"));
        assertNotNull(device.find("Chapter (2)  3"));

        // An entry jumps to its page and closes the catalog.
        assertTrue(device.tap("Chapter (2)  3"));
        device.settle(500);
        assertEquals(2, reader.getDocView().getDisplayedViewIndex());
        assertNull(reader.getFragment(CatalogFragment.class.getName()));
        // the first entry, on the first page, jumps back to it
        openCatalog(reader);
        assertTrue(device.tap("第一章  1"));
        device.settle(500);
        assertEquals(0, reader.getDocView().getDisplayedViewIndex());
        assertNull(reader.getFragment(CatalogFragment.class.getName()));
    }

    @Test
    public void pdfWithItsObjectsInAnObjectStreamShowsItsPagesAndOutline() throws Exception {
        // A PDF 1.5 file as pdfTeX and most tools write them: the objects deflated into an object
        // stream, an outline entry's title and action in objects of their own (11, 14), and the
        // action's named destination (12, 13).
        String[] objects = Arrays.copyOf(OBJECTS, OBJECTS.length + 4);
        objects[0] = OBJECTS[0].replace(">>", "/Names 12 0 R >>");
        objects[7] = OBJECTS[7].replace("/Title (Chapter \\(2\\))", "/Title 11 0 R")
                .replace("/A << /S /GoTo /D [5 0 R /Fit] >>", "/A 14 0 R");
        objects[10] = "(Chapter\\040\\(2\\))";
        objects[11] = "<< /Dests << /Names [(chapter.2) 13 0 R] >> >>";
        objects[12] = "<< /D [5 0 R /XYZ 0 200 null] >>";
        objects[13] = "<< /S /GoTo /D (chapter.2) >>";
        writePackedPdf(book.getFilePath(), objects);
        MuPDFActivity reader = openPdf();
        assertEquals("《山水画册》\n\n第 1 / 3 页", reader.getDocView().getText().toString());
        openCatalog(reader);
        assertNotNull(device.find("第一章  1"));
        assertNotNull(device.find("    第一节  2"));
        assertNotNull(device.find("Chapter (2)  3"));
    }

    @Test
    public void bookmarkIsAddedListedBroughtBackBySyncAndDeleted() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        MuPDFActivity reader = openPdf();
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        openCatalog(reader);
        assertTrue(device.tap("tab_bookmark"));
        device.settle(500);
        assertTrue(device.find("no_data_layout").isShown());

        assertTrue(device.tap("add_bookmark_layout"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") != null, 5000));
        assertEquals(1, app.getDataManager().getData(DataType.BOOKMARK).queryData().size());

        // The account's sync (179) takes it up; lost on the phone, the sync brings it back.
        IydBaseData marks = app.getDataManager().getData(DataType.BOOKMARK);
        IydBaseData pending = app.getDataManager().getData(DataType.SYNC_BOOKMARK);
        reader.finish();
        device.settle(300);
        app.getEventBus().post(new MessageEvent(new MessageCode(179)));
        assertTrue(device.settleUntil(() -> pending.queryAllDataCount() == 0, 10000));
        marks.deleteAllData();
        app.getEventBus().post(new MessageEvent(new MessageCode(179)));
        assertTrue(device.settleUntil(() -> marks.queryAllDataCount() == 1, 10000));
        reader = openPdf();
        openCatalog(reader);
        assertTrue(device.tap("tab_bookmark"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") != null, 5000));

        // A tap on it turns to its page; back in the catalog's bookmarks:
        ((View) device.find("第 2 页").getParent()).performClick();
        device.settle(300);
        assertEquals(1, reader.getDocView().getDisplayedViewIndex());
        openCatalog(reader);
        assertTrue(device.tap("tab_bookmark"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") != null, 5000));

        // Long press: the pop-up names the bookmark; delete removes it from the list and the rows.
        assertTrue(device.find("第 2 页").getParent() instanceof View);
        ((View) device.find("第 2 页").getParent()).performLongClick();
        device.settle(300);
        assertEquals("删除 书签", ((TextView) device.find("del_pop_delete")).getText().toString());
        assertTrue(device.tap("del_pop_delete"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") == null, 5000));
        assertEquals(0, app.getDataManager().getData(DataType.BOOKMARK).queryData().size());
        // the pop-up's "empty" deletes every bookmark listed
        assertTrue(device.tap("add_bookmark_layout"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") != null, 5000));
        ((View) device.find("第 2 页").getParent()).performLongClick();
        device.settle(300);
        assertTrue(device.tap("del_pop_empty"));
        assertTrue(device.settleUntil(() -> device.find("第 2 页") == null, 5000));
        assertEquals(0, app.getDataManager().getData(DataType.BOOKMARK).queryData().size());
        // the first tab shows the outline again
        assertTrue(device.tap("tab_catalog"));
        device.settle(500);
        assertEquals(0, ((CatalogFragment) reader.getFragment(CatalogFragment.class.getName())).viewPager.getCurrentItem());
    }

    @Test
    public void layoutPanelKeepsTheScreenOnShowsTheStatusBarAndTurnsWithVolumeKeys() {
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 1);
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_STATUS, false);
        MuPDFActivity reader = openPdf();
        reader.getDocView().performClick();
        device.settle(300);
        assertTrue(device.tap("button5_layout"));
        device.settle(300);
        assertTrue(device.tap("bg_light_bt3"));
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(device.tap("bg_light_bt0"));
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(device.tap("more_detail_status"));
        assertTrue(PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false));
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(device.tap("volume_turn"));
        // the blank around the panel closes it; the volume keys turn pages again
        assertTrue(device.tap("more_detail_root"));
        assertTrue(device.settleUntil(() -> reader.getFragment(PdfLayoutFragment.class.getName()) == null, 3000));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, reader.getDocView().getDisplayedViewIndex());
    }

    @Test
    public void layoutPanelTurnsLandscapeAndVolumeKeysToSoundAndMoreMenuShares() {
        MuPDFActivity reader = openPdf();
        reader.getDocView().performClick();
        device.settle(300);
        assertTrue(device.tap("button5_layout"));
        device.settle(300);
        assertTrue(device.find("screen_vertical").isSelected());

        assertTrue(device.tap("screen_horizontal"));
        device.settle(300);
        // the screen turns: the reader starts again in landscape, its panel restored
        reader = (MuPDFActivity) device.top();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, reader.getResources().getConfiguration().orientation);
        assertEquals(1, PrefUtil.getInt(SPKey.READER_MORE_SCREEN, 0));
        assertTrue(device.find("screen_horizontal").isSelected());

        // Volume keys set to the volume: they no longer turn pages.
        assertTrue(device.tap("volume_sound"));
        assertEquals(1, PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, reader.getDocView().getDisplayedViewIndex());
        assertTrue(device.tap("btn_back"));
        device.settle(300);
        assertNull(reader.getFragment(PdfLayoutFragment.class.getName()));

        // The menu key's "more" menu hands the book to the share flow.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        device.settle(300);
        assertTrue(device.tap("menu_more_share"));
        assertTrue(device.settleUntil(() -> !posted.isEmpty(), 3000));
        ReaderShareEvent share = (ReaderShareEvent) posted.get(0);
        assertEquals(MuPDFActivity.class, share.activityClass);
        assertEquals(book.getId(), share.id);

        // Left and opened again, the book keeps the chosen screen direction.
        assertTrue(device.settleUntil(() -> device.top() instanceof NewShareActivity, 5000));
        device.top().finish();
        reader.finish();
        device.settle(300);
        MuPDFActivity again = openPdf();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        // upright again from the panel
        again.getDocView().performClick();
        device.settle(300);
        assertTrue(device.tap("button5_layout"));
        device.settle(300);
        assertTrue(device.tap("screen_vertical"));
        device.settle(300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, device.top().getRequestedOrientation());
        assertEquals(0, PrefUtil.getInt(SPKey.READER_MORE_SCREEN, 1));
    }

    @Test
    public void previewChapterMissingFromTheFileAsksForTheFullBook() {
        book.setDownloadStatus("preview");
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        MuPDFActivity reader = openPdf();
        openCatalog(reader);
        // 第三章 has no page in this copy (it points at page 0): the full book is downloaded.
        assertTrue(device.tap("第三章  1"));
        assertTrue(device.settleUntil(() -> !posted.isEmpty(), 3000));
        DownloadBookEvent download = (DownloadBookEvent) posted.get(0);
        assertEquals("30001", download.bookId);
        assertEquals("download", download.option);
        assertEquals(-10, shadowOf(reader).getResultCode());
    }

    @Test
    public void pdfOpenEventOpensTheFileOnTheShelfOrOrdersIt() throws Exception {
        // A book page's pdf_read: its bookId and status are the PDF asked for.
        AppPage page = new AppPage(app);
        page.call(pdfRead("preview"));
        assertTrue(device.settleUntil(() -> device.top() instanceof MuPDFActivity, 10000));
        assertTrue(posted.isEmpty());

        // A preview copy does not do for the full download: the order flow is asked for it.
        book.setDownloadStatus("preview");
        app.getDataManager().getData(DataType.BOOK).updateData(book);
        page.call(pdfRead("download"));
        assertTrue(device.settleUntil(() -> !posted.isEmpty(), 5000));
        PdfOrderEvent order = (PdfOrderEvent) posted.get(0);
        assertEquals("30001", order.bookId);
        assertEquals("download", order.pdfOption);
        assertEquals(CustomWebviewActivity.class.getName(), order.clsName);

        // The order downloads the served copy, which then opens.
        assertTrue(device.settleUntil(() -> "download".equals(((Book) app.getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq("30001"))).getDownloadStatus()), 10000));
        posted.clear();
        device.back();
        assertTrue(device.settleUntil(() -> !(device.top() instanceof MuPDFActivity), 5000));
        page.call(pdfRead("download"));
        assertTrue(device.settleUntil(() -> device.top() instanceof MuPDFActivity, 10000));
        assertTrue(posted.isEmpty());
    }

    static String pdfRead(String status) {
        return "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"pdf_read\",\"data\":{\"bookId\":\"30001\",\"status\":\"" + status + "\"}}}";
    }

    MuPDFActivity openPdf() {
        Robolectric.buildActivity(IydBaseActivity.class).setup();
        app.getEventBus().post(new OpenBookEvent(IydBaseActivity.class, book));
        assertTrue(device.settleUntil(() -> device.top() instanceof MuPDFActivity, 10000));
        device.settle(500);
        return (MuPDFActivity) device.top();
    }

    void openCatalog(MuPDFActivity reader) {
        reader.getDocView().performClick();
        device.settle(300);
        assertTrue(device.tap("button1_layout"));
        device.settle(500);
        assertFalse(reader.isFinishing());
    }

    /**
     * The objects of a three-page PDF with an outline: 第一章 (page 1) holding 第一节 (page 2),
     * "Chapter (2)" (page 3) and 第三章, whose destination is not in the file.
     */
    static final String[] OBJECTS = {
            "<< /Type /Catalog /Pages 2 0 R /Outlines 6 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>",
            "<< /Type /Outlines /First 7 0 R /Last 9 0 R /Count 4 >>",
            "<< /Title <FEFF7B2C4E007AE0> /Parent 6 0 R /Next 8 0 R /First 10 0 R /Last 10 0 R /Count 1 /Dest [3 0 R /Fit] >>",
            "<< /Title (Chapter \\(2\\)) /Parent 6 0 R /Prev 7 0 R /Next 9 0 R /A << /S /GoTo /D [5 0 R /Fit] >> >>",
            "<< /Title <FEFF7B2C4E097AE0> /Parent 6 0 R /Prev 8 0 R /Dest [12 0 R /Fit] >>",
            "<< /Title <FEFF7B2C4E008282> /Parent 7 0 R /Dest [4 0 R /Fit] >>",
    };

    /** The three-page PDF, each object written as it is. */
    static void writePdf(String path) throws Exception {
        String[] objects = OBJECTS;
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        out.write(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.close();
    }

    /** A PDF of the objects, numbered from 1, deflated into one object stream, as PDF 1.5 allows. */
    static void writePackedPdf(String path, String[] objects) throws Exception {
        StringBuilder header = new StringBuilder();
        StringBuilder bodies = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            header.append(i + 1).append(' ').append(bodies.length()).append(' ');
            bodies.append(objects[i]).append('\n');
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(packed);
        deflater.write((header.toString() + bodies).getBytes(StandardCharsets.ISO_8859_1));
        deflater.close();
        FileOutputStream out = new FileOutputStream(path);
        out.write(("%PDF-1.5\n" + (objects.length + 1) + " 0 obj\n<< /Type /ObjStm /N " + objects.length
                + " /First " + header.length() + " /Filter /FlateDecode /Length " + packed.size() + " >>\nstream\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.write(packed.toByteArray());
        out.write("\nendstream\nendobj\nstartxref\n9\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        out.close();
    }
}
