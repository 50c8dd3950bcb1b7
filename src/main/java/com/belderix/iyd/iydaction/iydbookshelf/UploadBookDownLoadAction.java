package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.shelf.UploadBookDownLoadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Map;

/**
 * Reports to the server's statistics that a book (and chapter) finished downloading, under the
 * counter com.belderix.book.download. The answer is not used.
 */
public class UploadBookDownLoadAction extends BaseAction {

    public UploadBookDownLoadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UploadBookDownLoadEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("counter_id", "com.belderix.book.download");
        params.put("book_id", event.bookId);
        if (!TextUtils.isEmpty(event.chapterId)) {
            params.put("chapter_id", event.chapterId);
        }
        mIydApp.getDownloadManager().get(ApiUrls.STATISTICS_URL, UploadBookDownLoadAction.class,
                "upload_download_" + event.bookId, params, new UploadDownloadCallback());
    }
}
