package cn.velvinor.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.utils.CartoonBookParser;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.chapter.WebviewCheckChapterEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.document.DocumentFactory;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS chapter_is_exists: whether a chapter of a book is on the device, so the page can open it
 * instead of ordering it. A chapter is there when its book is on the shelf and the chapter is
 * in the downloaded book file (a comic's too), in the book's download folder or in the reader's cache of the book. The page gets
 * {"bookId", "chapterId", "isExists"} as the answer to its bridge call handlerId.
 */
public class WebviewCheckChapterAction extends BaseAction {

    public WebviewCheckChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(WebviewCheckChapterEvent event) {
        if (!event.isRequest()) {
            return;
        }
        boolean exists = false;
        if (!TextUtils.isEmpty(event.bookId) && !TextUtils.isEmpty(event.chapterId)) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            exists = book != null && chapterFileExists(book, event.chapterId);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("bookId", event.bookId);
            result.put("chapterId", event.chapterId);
            result.put("isExists", exists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsCallbackEvent reply = new JsCallbackEvent();
        reply.tag = JsCallbackEvent.SUCCESS;
        reply.url = event.url;
        reply.funcName = event.handlerId;
        reply.data = result.toString();
        reply.needQuote = true;
        mEventBus.post(reply);
    }

    private boolean chapterFileExists(Book book, String chapterId) {
        File[] downloaded = new File(BookFileUtils.getBookDir(book.getBookId()) + book.getBookId()).listFiles();
        if (downloaded != null) {
            for (File file : downloaded) {
                String name = file.getName();
                if (name.equals(chapterId) || name.startsWith(chapterId + ".")) {
                    return true;
                }
            }
        }
        if (TextUtils.isEmpty(book.getFilePath()) || !new File(book.getFilePath()).exists()) {
            return false;
        }
        if ("IYDC".equals(FileUtils.getFileType(book.getFilePath()))) {
            for (CartoonChapter chapter : new CartoonBookParser(book.getFilePath()).getChapterList()) {
                if (chapterId.equals(chapter.chapterId)) {
                    return true;
                }
            }
            return false;
        }
        BookDocument document = DocumentFactory.openDocument(book.getFilePath());
        return (document != null && document.getChapterById(chapterId) != null)
                || new File(BookFileUtils.getBookCacheDir(book.getFilePath()) + chapterId + ".html").exists();
    }
}
