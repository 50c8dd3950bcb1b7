package com.belderix.iydcartoonreader.iydaction;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonBookParser;
import com.belderix.iydcartoonreader.utils.CartoonCatalogManager;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.chapter.ChapterDownloadRequestEvent;
import com.belderix.iydcore.event.download.ChapterDownloadEvent;
import com.belderix.iydcore.event.order.ChapterOrderEvent;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.order.OneOrderEvent;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydcore.event.pay.CartoonBookBuyEvent;
import com.belderix.iydcore.event.reader.BatchDownloadEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The cartoon reader's chapter orders, handed to the book order (which asks for payment where a
 * chapter is not free and downloads the bought chapters into the book file). The download's
 * replies are posted as the events the reader listens for: a chapter bought from the catalog
 * as the reader's ChapterDownloadEvent (it then opens that chapter), chapters chosen in the
 * download manager as BatchDownloadEvent (it then shows them downloading), the next chapter as
 * the event the reader named.
 */
public class CartoonOrderAction extends BaseAction {

    public CartoonOrderAction(Context context) {
        super(context);
    }

    /**
     * A chapter tapped in the catalog that the book file does not hold yet.
     */
    public void onEventBackgroundThread(CartoonBookBuyEvent event) {
        if (event.isRequest()) {
            mEventBus.post(new OneOrderEvent(event.bookId, event.chapterId, event.sendName,
                    com.belderix.iydcore.event.reader.ChapterDownloadEvent.class.getName()));
        }
    }

    /**
     * The chapter after chapterId when the reader ran out of pages, or chapterId itself when it
     * is fetched ahead (preload), which asks for no payment.
     */
    public void onEventBackgroundThread(ChapterDownloadRequestEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (event.preload) {
            ChapterRequestEvent ahead = new ChapterRequestEvent(event.bookId, event.chapterId, event.clsName, event.eventName, false);
            ahead.isPreDownload = true;
            mEventBus.post(ahead);
            return;
        }
        PacksOrderEvent order = new PacksOrderEvent(event.bookId, event.chapterId, event.clsName, event.eventName, null);
        order.downloadCurChapter = false;
        mEventBus.post(order);
    }

    /**
     * Chapters chosen in the download manager: they are kept as the book's download choice
     * (their pictures are stored once the book file holds them), and those the book file lacks
     * are ordered.
     */
    public void onEventBackgroundThread(ChapterDownloadEvent event) {
        if (!event.isRequest() || event.chapterIds == null) {
            return;
        }
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
        List<String> missing = new ArrayList<String>(event.chapterIds);
        if (book != null) {
            CartoonCatalogManager.select(book.getFilePath(), event.chapterIds);
            for (CartoonChapter chapter : new CartoonBookParser(book.getFilePath()).getChapterList()) {
                missing.remove(chapter.chapterId);
            }
        }
        if (missing.isEmpty()) {
            BatchDownloadEvent reply = new BatchDownloadEvent();
            reply.id = event.bookId;
            reply.tag = BatchDownloadEvent.SUCCESS;
            mEventBus.post(reply);
            return;
        }
        mEventBus.post(new ChapterOrderEvent(event.bookId, missing, event.clsName, BatchDownloadEvent.class.getName()));
    }
}
