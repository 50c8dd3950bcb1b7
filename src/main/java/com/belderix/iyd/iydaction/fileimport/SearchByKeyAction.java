package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.fileimport.SearchResultEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydfileimport.IydFileImportResultActivity;
import com.belderix.iydtools.app.BaseAction;

import java.util.Arrays;
import java.util.List;

/**
 * The file import's search box: the book files on the storage whose name holds the keyword,
 * answered with the paths the shelf already holds.
 */
public class SearchByKeyAction extends BaseAction {

    private static final List<String> BOOK_TYPES = Arrays.asList("txt", "epub", "pdf", "umd", "mobi", "doc", "docx",
            "xls", "xlsx", "ppt", "pptx", "csv", "zip", "rar", "7z");

    public SearchByKeyAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SearchBookEvent event) {
        if (!event.isRequest() || event.activityClass != IydFileImportResultActivity.class
                || TextUtils.isEmpty(event.keyword)) {
            return;
        }
        List<ImportFile> files = FileScanner.scan(FileScanner.storageRoot(), BOOK_TYPES, event.keyword.trim());
        mEventBus.post(new SearchResultEvent(files, FileScanner.shelfPaths(mIydApp)));
    }
}
