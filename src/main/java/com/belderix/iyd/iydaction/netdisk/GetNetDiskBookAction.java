package com.belderix.iyd.iydaction.netdisk;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.open.OpenFileEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.util.Date;

/**
 * A downloaded net disk book (not an archive): puts it on the shelf as a local book, unless it is
 * there already, and opens it.
 */
public class GetNetDiskBookAction extends BaseAction {

    public GetNetDiskBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenFileEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.id) || NetDiskFiles.isArchive(event.id)) {
            return;
        }
        File file = new File(event.id);
        if (!file.isFile()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.FilePath.eq(file.getPath()));
        if (book == null) {
            String name = file.getName();
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            book = new Book();
            book.setBookName(name);
            book.setCustomName(name);
            book.setFilePath(file.getPath());
            book.setDownloaded(true);
            book.setAddedFrom((byte) 1);
            book.setAddedDate(new Date());
            bookData.insertData(book);
            mEventBus.post(new RefreshShelfEvent());
        }
        mEventBus.post(new OpenBookEvent(VenusActivity.class, book));
    }
}
