package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydbookshelf.activity.BookShelfUtils;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookcity.PdfOpenEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.i.MimeTypeUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

import ui.IydReaderActivity;

/**
 * Opens a book in the reader its file needs: a cartoon (.iydc) in the cartoon reader, a PDF in
 * the PDF viewer, any other file in the text reader. A book asked for by id that has no file here
 * yet is ordered and downloaded first; the download answers with this same event (tag 1), which
 * then opens it. The book's last read date is set on each open. An office file (doc, xls, ppt,
 * csv) opens in WPS; without WPS the screen that asked is asked to offer it (WpsInstalledEvent).
 */
public class OpenBookAction extends BaseAction {

    private static final String WPS = "cn.wps.moffice_eng";

    private static final String[] OFFICE_TYPES = {"DOC", "DOCX", "XLS", "XLSX", "PPT", "PPTX", "CSV"};

    public OpenBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenBookEvent event) {
        // tag 0: a screen asks; tag 1: the download started below is ready. Other tags report
        // download progress or failure and open nothing.
        if (!event.isValid() && !event.isSuccess()) {
            return;
        }
        // The order's own start report (tag 0 for its target screen) asks for nothing, and only
        // the first chapter of its download opens the book.
        if (event.isValid() && event.targetActivity != null || event.isSuccess() && event.index > 0) {
            return;
        }
        Class<?> source = event.activityClass != null ? event.activityClass : event.eventClass;
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = event.book;
        if (book == null) {
            if (TextUtils.isEmpty(event.id)) {
                return;
            }
            book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.id));
        } else if (book.getId() == null) {
            // A book file handed to the app (sent or opened with) goes on the shelf first.
            book.setAddedDate(new Date(System.currentTimeMillis()));
            bookData.insertData(book);
        }
        if (book == null || !hasFile(book)) {
            // Only a request orders; a ready download whose book still has no file stops here.
            String bookId = book != null ? book.getBookId() : event.id;
            if (event.isValid() && TextUtils.isEmpty(bookId) && book != null && !TextUtils.isEmpty(book.getFilePath())) {
                // a file of the phone that is gone: the reader tells that it can't be opened
                mEventBus.post(new OpenActivityEvent(source, buildIntent(book, event.chapterId, event.extra)));
                return;
            }
            if (event.isValid() && !TextUtils.isEmpty(bookId)) {
                String clsName = source != null ? source.getName() : null;
                if (book != null && BookShelfUtils.isPdfEdition(book) && source != null) {
                    // A PDF edition comes through the PDF download, as a page's pdf_read asks for it.
                    mEventBus.post(new PdfOpenEvent(source, bookId, "download"));
                    return;
                }
                PacksOrderEvent order = new PacksOrderEvent(bookId, event.chapterId, clsName,
                        OpenBookEvent.class.getName(), null);
                // A chapter named (a page's chapter_read) is itself downloaded, not the pack after it.
                order.downloadCurChapter = !TextUtils.isEmpty(event.chapterId);
                mEventBus.post(order);
            }
            return;
        }
        book.setLastReadDate(new Date(System.currentTimeMillis()));
        bookData.updateData(book);
        if (Arrays.asList(OFFICE_TYPES).contains(FileUtils.getFileType(book.getFilePath()))) {
            openInWps(book.getFilePath(), source);
            return;
        }
        mEventBus.post(new OpenActivityEvent(source, buildIntent(book, event.chapterId, event.extra)));
    }

    final void openInWps(String path, Class<?> source) {
        if (!FileUtils.isAppInstalled(WPS, mIydApp)) {
            WpsInstalledEvent ask = new WpsInstalledEvent();
            ask.mClsFrom = source;
            ask.installed = true;
            mEventBus.post(ask);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(WPS);
        intent.setDataAndType(FileProvider.getUriForFile(mIydApp, ChannelUtils.getPackageName() + ".amuse.provider",
                new File(path)), new MimeTypeUtils().getMimeType(FileUtils.getFileType(path)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mEventBus.post(new OpenActivityEvent(source, intent));
    }

    static boolean hasFile(Book book) {
        return !TextUtils.isEmpty(book.getFilePath()) && new File(book.getFilePath()).exists();
    }

    /** The reader's intent: the extras IydReaderActivity and the cartoon reader read. */
    final Intent buildIntent(Book book, String chapterId, Bundle extra) {
        String path = book.getFilePath();
        Intent intent = new Intent();
        if ("PDF".equals(book.getDownloadStatus()) || path.toLowerCase().endsWith(".pdf")) {
            intent.setClass(mIydApp, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.fromFile(new File(path)));
        } else if (path.endsWith("iydc")) {
            intent.setClass(mIydApp, IydCartoonReaderActivity.class);
        } else {
            intent.setClass(mIydApp, IydReaderActivity.class);
        }
        Bundle bundle = new Bundle();
        if (extra != null) {
            bundle.putAll(extra);
        }
        bundle.putLong("bookId", book.getId());
        bundle.putString("bookPath", path);
        bundle.putString("bookStringId", book.getBookId());
        bundle.putString("chapterId", chapterId);
        bundle.putString("cmBookId", book.getCmBookId());
        bundle.putInt("bookOrigin", book.getAddedFrom());
        bundle.putString("bookName", TextUtils.isEmpty(book.getCustomName()) ? book.getBookName() : book.getCustomName());
        bundle.putString("bookCoverUri", book.getCoverUri());
        bundle.putString("bookCustomCoverUri", book.getCustomCoverUri());
        // BookOrderAction marks an unpaid order with ext long A 19 (0 once paid); the reader asks
        // for payment again for such a book.
        bundle.putBoolean("bookPay", book.getExtLongA() == null || book.getExtLongA().longValue() != 19L);
        if (TextUtils.isEmpty(chapterId)) {
            // The readers start at the position they saved on leaving (the book's type 0 mark).
            List<Bookmark2> marks = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhere(
                    new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 0", book.getId()));
            if (marks != null && !marks.isEmpty()) {
                bundle.putString("startPos", marks.get(0).getStartPos());
                bundle.putString("chapterId", marks.get(0).getChapterId());
            }
        }
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
