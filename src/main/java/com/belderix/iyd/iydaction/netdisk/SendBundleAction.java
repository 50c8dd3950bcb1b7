package com.belderix.iyd.iydaction.netdisk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.open.OpenFileEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

/**
 * A downloaded net disk archive: sends it as the file import's net disk bundle, which unpacks it
 * next to itself and lists its books (those on the shelf marked).
 */
public class SendBundleAction extends BaseAction {

    public SendBundleAction(Context context) {
        super(context);
    }

    public void onEventMainThread(OpenFileEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.id) || !NetDiskFiles.isArchive(event.id)) {
            return;
        }
        File archive = new File(event.id);
        if (!archive.isFile()) {
            return;
        }
        String name = archive.getName();
        HashSet<String> shelfPaths = new HashSet<String>();
        List<Book> books = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).queryData();
        for (Book book : books) {
            if (!TextUtils.isEmpty(book.getFilePath())) {
                shelfPaths.add(book.getFilePath());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNetDisk", true);
        bundle.putString("filename", name);
        bundle.putSerializable("netBook", (Serializable) shelfPaths);
        Intent intent = NetDiskFiles.importIntent(mIydApp, archive.getPath(), bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIydApp.startActivity(intent);
    }
}
