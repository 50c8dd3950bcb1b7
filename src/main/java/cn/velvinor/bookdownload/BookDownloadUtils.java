package cn.velvinor.bookdownload;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters of the book information request (the server gateway ApiUrls.URL / UrlConfig.URL
 * answers {book:{bookID, bookName, bookAuthor, summary, incipit, previewUrl, starLevel, ...}}).
 */
public class BookDownloadUtils {

    /**
     * The book's id and the stored user.
     */
    public static Map<String, String> buildParams(String bookId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        return params;
    }
}
