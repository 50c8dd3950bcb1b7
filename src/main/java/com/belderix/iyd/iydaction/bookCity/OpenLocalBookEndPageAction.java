/*
 * Opens the local-book end page in a web view. It loads the shelf book by row Id, builds a
 * "name;author" string, encodes it with Base64Util and appends it as the keyWord query parameter.
 * A .txt book with no author gets one from getTxtAuthor. A missing book opens the bare URL.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.bookcity.OpenLocalBookEndPageEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.Base64Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenLocalBookEndPageAction extends BaseAction {

    public OpenLocalBookEndPageAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenLocalBookEndPageEvent localBookEvent) {
        if (localBookEvent.isValid()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.Id.eq(localBookEvent.id));
            String url = ApiUrls.LOCAL_BOOK_TAIL_URL;
            if (book != null) {
                String postData = "";
                if (!TextUtils.isEmpty(book.getBookName())) {
                    // Examples: name "Dusk" and author "Ray" give "Dusk;Ray"; no name gives just
                    // "Ray"; no author found gives "Dusk;".
                    postData = book.getBookName() + ";";
                }
                String filePatch = book.getFilePath();
                if (!TextUtils.isEmpty(book.getAuthor())) {
                    postData += book.getAuthor();
                } else {
                    if(filePatch!=null&&filePatch.endsWith(".txt")) {
                        String author = getTxtAuthor(filePatch);
                        if(!TextUtils.isEmpty(author) ) {
                            postData +=author;
                        }
                    }
                }
                String key = "";
                // With neither a name nor an author, the key stays empty and the URL ends in
                // "keyWord=".
                if (!TextUtils.isEmpty(postData)) {
                    key = Base64Util.encode(postData, 2);
                }
                Logger.i("OLBEP", "postData=" + postData);

                // Picks the separator so that an end-page URL that already has a query gets
                // "&keyWord=" and one without a query gets "?keyWord=".
                if (url.contains("?")) {
                    url += "&keyWord=" + key;
                } else {
                    url += "?keyWord=" + key;
                }
            }
            OpenSkinPageEvent webviewEvent = new OpenSkinPageEvent(localBookEvent.activityClass, url, mIydApp.getRef());
            mEventBus.post(webviewEvent);
        }
    }

    /**
     * Scans the lines from FileUtils.readHead for the first one containing the full-width marker
     * "作者：". It returns the text after the marker up to the first whitespace, so "作者：Ray Lin"
     * yields "Ray". With no such line, or no text right after the marker, it returns an empty
     * string.
     */
    private String getTxtAuthor(String patch) {
        String author = "";
        if(patch.endsWith(".txt")) {
            String startText = FileUtils.readHead(10, patch);
            String[] startTextSplit = startText.split("\n");
            Pattern p = Pattern.compile("作者：");
            for (String s : startTextSplit) {
                Matcher m = p.matcher(s);
                if (m.find()) {
                    // The marker is three characters long, hence the offset of 3.
                    s = s.substring(s.indexOf("作者：") + 3);
                    String[] authors = s.split("\\s");
                    if (authors.length > 0)
                        author = authors[0];
                    break;
                }
            }
        }
        return author;
    }
}
