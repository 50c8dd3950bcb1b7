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
 * catalog and font list caches) and the image loader's caches, then says so.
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
        try {
            if (cacheDir.isDirectory()) {
                FileUtils.cleanDirectory(cacheDir);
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
}
