/*
 * Opens BookcityChapterActivity for a book by posting an OpenActivityEvent whose intent carries
 * the book id, name and finished flag.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.velvinor.bookcity.BookcityChapterActivity;

import com.belderix.iydcore.event.bookcity.OpenBookCityChapterEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.Logger;

public class OpenBookCityChapterAction extends BaseAction {

    public OpenBookCityChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenBookCityChapterEvent event) {
        if (event.isValid()) {
            Logger.i("BookCityChapter", "OpenBookCityChapterAction 111111");
            boolean isFinished = false;
            // isFinish stays false when the event has no bundle or the bundle lacks that key.
            if (event.bundle != null)
                isFinished = event.bundle.getBoolean("isFinish");

            // Only these three values are passed on; no other entries of the event's bundle are
            // copied.
            Bundle bundle = new Bundle();
            bundle.putString("bookId", event.bookId);
            bundle.putBoolean("isFinish", isFinished);
            if (TextUtils.isEmpty(event.bookName)) {
                // This writes back into the incoming event, so code that reads bookName after this
                // point sees an empty string instead of null.
                event.bookName = "";
            }

            bundle.putString("bookName", event.bookName);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(mIydApp, BookcityChapterActivity.class);
            OpenActivityEvent openActivityEvent = new OpenActivityEvent(event.activityClass, intent);
            mEventBus.post(openActivityEvent);
        }
    }

}
