package com.belderix.iyd.iydaction.sendbook;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * A book given as a present travels as a small ".iyd2" file ({bookId, bookName, sendUserId,
 * bookUrl, bookOrigin}) that the app opens when the friend taps it.
 */
class PresentFile {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Writes the present file of the book; null when it could not be written.
     */
    static File write(IydBaseApplication app, String bookId) {
        Book book = (Book) ((IydVenusApp) app).getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(bookId));
        String name = book == null || book.getBookName() == null ? bookId : book.getBookName();
        try {
            JSONObject present = new JSONObject();
            present.put("bookId", bookId);
            present.put("bookName", name);
            present.put("sendUserId", PrefUtil.getString(SPKey.USER_ID, ""));
            present.put("bookUrl", "http://share.example/ibookstore/share-Book-Info?bookid=" + bookId);
            present.put("bookOrigin", book == null ? 0 : book.getAddedFrom());
            String dir = StorageUtil.getStoragePath() + "sendbook" + File.separator;
            FileUtils.createDir(dir);
            File file = new File(dir + name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_") + ".iyd2");
            FileUtils.writeString(present.toString(), file.getPath());
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
