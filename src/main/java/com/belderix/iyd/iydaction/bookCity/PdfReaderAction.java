/*
 * Decides whether a PDF book can be opened from disk. exist finds the shelf book by BookId and
 * checks its file; on success an OpenBookEvent is posted. Otherwise a PdfOrderEvent is posted,
 * carrying the requester's and PdfDownloadTarget's class names. A separate handler opens
 * VenusActivity on its software tab.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.bookcity.VenusOpenEvent;
import com.belderix.iydcore.event.order.PdfOrderEvent;
import com.belderix.iydcore.event.pdf.PdfDownloadTarget;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

import java.io.File;

public class PdfReaderAction extends BaseAction {

    public PdfReaderAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PdfOpenEvent event) {
        // No isValid check gates this handler, so it acts on every PdfOpenEvent posted.
        String bookid = event.bookid;
        String currentStatus = event.pdfStatus;

        if (exist(bookid,currentStatus)) {

            mEventBus.post(new OpenBookEvent(event.activityClass, bookid));

        } else {

            String openClassName = event.activityClass.getName();
            String targetClassName = PdfDownloadTarget.class.getName();
            PdfOrderEvent requestEvent = new  PdfOrderEvent(bookid,currentStatus,openClassName,targetClassName);
            mEventBus.post(requestEvent);

        }
    }

    /**
     * Returns false when no book has this BookId, its file path is empty, or the file is absent.
     * It also returns false when the stored copy is a preview while the caller asks for status
     * "download". Any other status pair with an existing file returns true.
     */
    public boolean exist(String bookId,String currentStatus) {
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(bookId));
        if (book == null)
            return false;

        String filePath = book.getFilePath();
        if (TextUtils.isEmpty(filePath))
            return false;

        String status = book.getDownloadStatus();

        if ("preview".equals(status) && "download".equals(currentStatus))
            return false;

        File pdfFile = new File(filePath);
        return pdfFile.exists();

    }

    public void onEventBackgroundThread(VenusOpenEvent event) {
        Intent intent = new Intent();
        intent.setClass(mIydApp, VenusActivity.class);
        // Like the PDF handler, this one has no isValid check. The intent asks for the "software"
        // option on tab 0.
        intent.putExtra("option", "software");
        intent.putExtra("tab", 0);
        OpenActivityEvent openEvent = new OpenActivityEvent(VenusActivity.class, intent);
        mEventBus.post(openEvent);
    }

}
