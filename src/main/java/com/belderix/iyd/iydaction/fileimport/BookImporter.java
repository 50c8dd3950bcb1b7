package com.belderix.iyd.iydaction.fileimport;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.fileimport.ImportResultEvent;
import com.belderix.iydcore.event.fileimport.NoBookFoundEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.document.CoverExtractor;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Puts local files on the shelf as local books (added from 1, named after the file, an epub after
 * its own title, with its cover) and reports how many went on and how many failed, or that there
 * was nothing to import.
 */
class BookImporter {

    /**
     * Imports the files of the list that are not on the shelf yet; with only, just those whose
     * path it holds.
     */
    static void importFiles(BaseAction action, List<ImportFile> files, Set<String> only) {
        IydBaseData bookData = ((IydVenusApp) action.mIydApp).getDataManager().getData(DataType.BOOK);
        int count = 0;
        int failed = 0;
        if (files == null) {
            files = new ArrayList<ImportFile>();
        }
        for (ImportFile importFile : files) {
            if (importFile == null || (only != null && !only.contains(importFile.path))) {
                continue;
            }
            File file = new File(importFile.path);
            if (bookData.querySingleData(BookDao.Properties.FilePath.eq(file.getPath())) != null) {
                continue;
            }
            count++;
            if (!file.isFile()) {
                failed++;
                continue;
            }
            String name = file.getName();
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            Book book = new Book();
            book.setBookName(name);
            book.setFilePath(file.getPath());
            if ("EPUB".equals(FileUtils.getFileType(file.getPath()))) {
                // the epub's own cover (at the shelf's cover size, in the book's cache folder),
                // title and author
                FileUtils.createDir(BookFileUtils.getBookCacheDir(file.getPath()));
                CoverExtractor.extractCover(book, ScreenUtils.dipToPx(action.mIydApp, 90), ScreenUtils.dipToPx(action.mIydApp, 120));
            }
            book.setCustomName(book.getBookName());
            book.setDownloaded(true);
            book.setAddedFrom((byte) 1);
            book.setAddedDate(new Date());
            book.setLastReadDate(new Date());
            try {
                bookData.insertData(book);
            } catch (Exception e) {
                e.printStackTrace();
                failed++;
            }
        }
        if (count == 0) {
            NoBookFoundEvent none = new NoBookFoundEvent();
            none.tag = NoBookFoundEvent.SUCCESS;
            action.mEventBus.post(none);
            return;
        }
        ImportResultEvent result = new ImportResultEvent();
        result.tag = ImportResultEvent.SUCCESS;
        result.bookCount = count - failed;
        result.failCount = failed;
        action.mEventBus.post(result);
    }
}
