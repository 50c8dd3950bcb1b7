package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.fileimport.ScanFileTypesEvent;
import com.belderix.iydcore.event.fileimport.ScanResultEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The folder import's look at the shelf: the books of the given types the shelf holds (their
 * files still on the storage), so the folder list can mark them as imported.
 */
public class SearchBookDaoAction extends BaseAction {

    public SearchBookDaoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ScanFileTypesEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<ImportFile> files = new ArrayList<ImportFile>();
        List<Book> books = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).queryData();
        for (Book book : books) {
            String path = book.getFilePath();
            if (path == null || path.lastIndexOf('.') < 0 || event.types == null
                    || !event.types.contains(path.substring(path.lastIndexOf('.') + 1).toLowerCase())) {
                continue;
            }
            File file = new File(path);
            if (file.isFile()) {
                files.add(FileScanner.toImportFile(file));
            }
        }
        mEventBus.post(new ScanResultEvent(files, FileScanner.shelfPaths(mIydApp)));
    }
}
