package com.belderix.iyd.iydaction.app;

import android.content.Context;

import com.belderix.iydcore.event.cache.ClearCacheEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import org.zeroturnaround.zip.commons.FileUtils;

/**
 * The settings screen's "clear cache": empties the app's cache folder on the storage (page,
 * catalog and font list caches, but not the books' covers and comic pictures kept there) and the
 * image loader's caches, then says so.
 */
public class DeleteCacheFileAction extends BaseAction {

    public DeleteCacheFileAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ClearCacheEvent event) {
        if (!event.isRequest()) {
            return;
        }
        File cacheDir = new File(StorageUtil.getStoragePath() + "cache");
        File bookDir = new File(StorageUtil.getBookCacheDir());
        try {
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.equals(bookDir)) {
                        deletePages(file);
                    } else {
                        FileUtils.forceDelete(file);
                    }
                }
            }
            mIydApp.imageLoader.clearMemoryCache();
            mIydApp.imageLoader.clearDiskCache();
            ToastUtil.showShort(mIydApp, "缓存已清除");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(mIydApp, "清除缓存失败");
        }
        ClearCacheEvent reply = new ClearCacheEvent();
        reply.tag = ClearCacheEvent.SUCCESS;
        mEventBus.post(reply);
    }

    /**
     * Deletes the reader's pages and catalogs of the books under dir; a book's cover and a comic's
     * downloaded pictures stay.
     */
    private static void deletePages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deletePages(file);
            } else if (file.getName().endsWith(".html") || file.getName().endsWith(".catalog")) {
                file.delete();
            }
        }
    }
}
