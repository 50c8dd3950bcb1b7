/*
 * Marks which chapters of a given chapter list are already present in the book's downloaded file,
 * then posts the list sorted. getLocalChapterList finds the shelf Book by bookId and collects
 * chapter ids from its file. It uses CartoonBookParser for "IYDC" files and DocumentFactory for
 * every other type. The reply's flag is true only when local ids were found and matching was done.
 * Empty input and the no-local-ids case reply with false.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonBookParser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.chapter.GetNetLocalChapterListEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.document.DocumentFactory;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetNetLocalChapterListAction extends BaseAction {

    public GetNetLocalChapterListAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(final GetNetLocalChapterListEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        // A null or empty list is echoed back unsorted, with false.
        if (event.chapters == null || event.chapters.size() == 0) {
            GetNetLocalChapterListEvent event1 = new GetNetLocalChapterListEvent(event.bookId, event.chapters, false);
            mEventBus.post(event1);
            return;
        }
        List<String> chapterIdList = getLocalChapterList(event.bookId);
        // When no local ids are found (no shelf book, no chapters in the file, or the file won't
        // open), the request's list is sorted in place and posted with false.
        if (chapterIdList == null || chapterIdList.size() == 0) {
            GetNetLocalChapterListEvent event2 = new GetNetLocalChapterListEvent(event.bookId, event.chapters, false);
            Collections.sort(event.chapters);
            mEventBus.post(event2);
            return;
        }

        List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
        // A chapter is marked local when its id appears among the file's ids. contains is a linear
        // scan, so the cost grows as chapters times local ids. The request's own ChapterInfo
        // objects are flagged, so the change shows through the request's list too.
        for (ChapterInfo chapterInfo : event.chapters) {
            if (chapterIdList.contains(chapterInfo.chapterId))
                chapterInfo.local = true;
            chapters.add(chapterInfo);
        }
        // Ordering comes from ChapterInfo's natural order (its Comparable implementation).
        Collections.sort(chapters);
        GetNetLocalChapterListEvent event3 = new GetNetLocalChapterListEvent(event.bookId, chapters, true);
        mEventBus.post(event3);

    }

    /**
     * Never returns null. An empty list comes back when the book is not on the shelf, a cartoon
     * has no chapters, or the document cannot be opened.
     */
    private List<String> getLocalChapterList(String bookId) {
        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.BookId.eq(bookId));
        List<String> chapterList = new ArrayList<String>();
        if (book == null) return chapterList;

        String filePath = book.getFilePath();

        // Only the "IYDC" file type takes the cartoon parser.
        boolean isCartoon = "IYDC".equals(FileUtils.getFileType(filePath));
        if (isCartoon) {
            CartoonBookParser cartoonBook = new CartoonBookParser(filePath);
            List<CartoonChapter> catalogList = cartoonBook.getChapterList();
            if (catalogList == null || catalogList.size() == 0) return chapterList;
            for (CartoonChapter cartoonChapter : catalogList) {
                chapterList.add(cartoonChapter.chapterId);
            }
            return chapterList;
        }

        BookDocument bookDocument = DocumentFactory.openDocument(filePath);
        if (bookDocument == null) return chapterList;
        List<BookDocument.ChapterInfo> catalogList = bookDocument.getChapterList();
        for (BookDocument.ChapterInfo chapterInfo : catalogList) {
            chapterList.add(chapterInfo.chapterId);
        }

        return chapterList;
    }

}
