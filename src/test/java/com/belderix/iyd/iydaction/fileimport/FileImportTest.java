package com.belderix.iyd.iydaction.fileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.ImportAllEvent;
import com.belderix.iydcore.event.fileimport.ImportResultEvent;
import com.belderix.iydcore.event.fileimport.NoBookFoundEvent;
import com.belderix.iydcore.event.fileimport.ScanRequestEvent;
import com.belderix.iydcore.event.fileimport.ScanResultEvent;
import com.belderix.iydcore.event.fileimport.SearchResultEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The smart import: the storage's book files are found, then put on the shelf once. */
@RunWith(RobolectricTestRunner.class)
public class FileImportTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @Test
    public void scannedBookIsImportedOnce() {
        File book = new File(FileScanner.storageRoot(), "Books/月下.txt");
        FileUtils.createDir(book.getParent());
        FileUtils.writeString("月下小记", book.getPath());
        FileUtils.writeString("x", new File(FileScanner.storageRoot(), "Books/photo.jpg").getPath());
        // nor is a hidden folder's copy found
        FileUtils.createDir(new File(FileScanner.storageRoot(), ".cache").getPath());
        FileUtils.writeString("月下小记", new File(FileScanner.storageRoot(), ".cache/月下.txt").getPath());

        app.getEventBus().post(new ScanRequestEvent(new ArrayList<String>(Arrays.asList("txt", "epub"))));
        ScanResultEvent found = replies.await(ScanResultEvent.class, 1);
        assertEquals(1, found.fileList.size());
        assertEquals(book.getPath(), found.fileList.get(0).path);
        assertTrue(found.selectedPaths.isEmpty());

        ImportAllEvent importAll = new ImportAllEvent(found.fileList);
        app.getEventBus().post(importAll);
        ImportResultEvent result = replies.await(ImportResultEvent.class, 1);
        assertEquals(1, result.bookCount);
        assertEquals(0, result.failCount);
        Book imported = (Book) app.getDataManager().getData(DataType.BOOK).queryData().get(0);
        assertEquals("月下", imported.getBookName());
        // its file is here: the shelf shows no "not downloaded" flag on it
        assertTrue(imported.getDownloaded());

        // A second import finds nothing new.
        app.getEventBus().post(importAll);
        replies.await(NoBookFoundEvent.class, 1);
    }

    @Test
    public void searchOfTheImportFindsANameWhateverItsCase() {
        File book = new File(FileScanner.storageRoot(), "Books/Moon Tales.TXT");
        FileUtils.createDir(book.getParent());
        FileUtils.writeString("moon", book.getPath());
        app.getEventBus().post(new SearchBookEvent(IydFileImportResultActivity.class, null, "moon"));
        assertEquals(book.getPath(), replies.await(SearchResultEvent.class, 1).fileList.get(0).path);
    }

    @Test
    public void epubIsImportedWithItsTitleAuthorAndCover() throws Exception {
        File book = new File(FileScanner.storageRoot(), "Books/b01.epub");
        FileUtils.createDir(book.getParent());
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(book));
        zip.putNextEntry(new ZipEntry("OEBPS/content.opf"));
        zip.write("<package><metadata><dc:title>山中岁月</dc:title><dc:creator>林墨</dc:creator></metadata></package>".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("OEBPS/images/cover.png"));
        Bitmap cover = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        cover.compress(Bitmap.CompressFormat.PNG, 100, zip);
        zip.close();

        ImportFile file = new ImportFile();
        file.path = book.getPath();
        // a damaged epub (not a zip) imported first does not stop the import
        ImportFile damaged = new ImportFile();
        damaged.path = new File(book.getParent(), "b00.epub").getPath();
        FileUtils.writeString("not a zip", damaged.path);
        app.getEventBus().post(new ImportAllEvent(new ArrayList<ImportFile>(Arrays.asList(damaged, file))));
        assertEquals(2, replies.await(ImportResultEvent.class, 1).bookCount);
        Book imported = (Book) app.getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.FilePath.eq(book.getPath()));
        assertEquals("山中岁月", imported.getCustomName());
        assertEquals("林墨", imported.getAuthor());
        assertTrue(new File(imported.getCoverUri().substring("file://".length())).isFile());
    }
}
