package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import cn.velvinor.bookdownload.BookDownloadUtils;

import com.belderix.iydcore.event.bookcity.BookCopyRightEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.Map;

public class GetBookCopyRightAction extends BaseAction {

    public GetBookCopyRightAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookCopyRightEvent event) {
        if (event.isValid()) {

            final String message = event.bookId;
            final String chapterId = event.chapterId;
            final String source = event.source;
            final boolean needRight = event.needRight;

            Map<String, String> param = BookDownloadUtils.buildParams(message);
            // The book id goes in the argument where other actions pass a fixed tag string. Unlike
            // those actions, no network check comes first.
            mIydApp.getNetManager().request(ApiUrls.URL, getClass(), message, param,
                    new BookCopyRightCallback(this, message, chapterId, needRight, source));
        }
    }

}
