/*
 * Re-downloads a book after a successful MemberReDownloadEvent. It finds the book by its bookId,
 * deletes its local file and posts a download request on the event bus. PDFs go through a
 * PdfOrderEvent with the "download" action. Any other format goes through a ReDownloadEvent that
 * also carries the content of the book's TYPE = 0 bookmark. Both events carry VenusActivity's name
 * as tag plus a handler class name.
 */
package com.belderix.iyd.iydaction.user;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.download.ReDownloadEvent;
import com.belderix.iydcore.event.order.PdfOrderEvent;
import com.belderix.iydcore.event.handler.BookDownloadHandler;
import com.belderix.iydcore.event.handler.PdfDownloadHandler;
import com.belderix.iydcore.event.user.MemberReDownloadEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.io.File;

public class MemberReDownloadAction extends BaseAction {

    public MemberReDownloadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(MemberReDownloadEvent event) {
        if (!event.isSuccess() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        IydBaseData bookmarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        // An unknown bookId ends here, before any file is touched.
        if (book == null) {
            return;
        }
        String filePath = book.getFilePath();
        // A null path or a file that does not exist is skipped, so the download is still requested
        // for books with no local copy.
        if (filePath != null) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        // Matches on the book's row id from getId, not the string bookId; when no such mark exists
        // the address stays null and is passed on as null.
        Bookmark2 mark = (Bookmark2) bookmarkData.querySingleData(new WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 0"));
        String address = null;
        if (mark != null) {
            address = mark.getContent();
        }
        String localFormat = FileUtils.getFileExtension(filePath);
        String tag = VenusActivity.class.getName();
        // The comparison is case-sensitive, so only an extension returned as exactly "PDF" takes
        // the PDF route.
        if ("PDF".equals(localFormat)) {
            String className = PdfDownloadHandler.class.getName();
            mEventBus.post(new PdfOrderEvent(event.bookId, "download", tag, className));
        } else {
            String className = BookDownloadHandler.class.getName();
            mEventBus.post(new ReDownloadEvent(event.bookId, address, tag, className));
        }
    }

}
