package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.fileimport.OpenFileImportEvent;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Opens the file import on its smart-import page, scanning for the asked types (the readable
 * book types when none are given).
 */
public class OpenFileImportAction extends BaseAction {

    private static final String[] BOOK_TYPES = {"txt", "epub", "pdf", "umd", "mobi", "doc", "docx", "xls", "xlsx",
            "ppt", "pptx", "csv", "zip", "rar", "7z"};

    public OpenFileImportAction(Context context) {
        super(context);
    }

    public void onEventMainThread(OpenFileImportEvent event) {
        if (!event.isRequest()) {
            return;
        }
        ArrayList<String> types = event.types;
        if (types == null || types.isEmpty()) {
            types = new ArrayList<String>(Arrays.asList(BOOK_TYPES));
        }
        Intent intent = new Intent(mIydApp, IydFileImportResultActivity.class);
        intent.putStringArrayListExtra("search_type", types);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
