/*
 * Finishes a latest-item download for DownloadKnowledgeItemAction. Each progress report posts
 * status 1, any failure posts status 3, and a successful unpack posts status 2, each as a
 * KnowledgeItemStatusEvent on the action's event bus. After success the archive is removed and the
 * item's first top-level web page opens in KnowledgeDetailActivity.
 */
package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Intent;

import cn.velvinor.knowledge.KnowledgeDetailActivity;

import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.DownloadKnowledgeItemEvent;
import com.belderix.iydcore.event.d.a.KnowledgeItemStatusEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.DownloadCallback;

import java.io.File;

import okhttp3.Response;
import org.zeroturnaround.zip.commons.FileUtils;

class LatestKnowledgeDownloadCallback extends DownloadCallback {
    final DownloadKnowledgeItemAction action;
    final LatestKnowledgeItem item;
    final DownloadKnowledgeItemEvent request;
    
    /**
     * s is the archive path chosen by DownloadKnowledgeItemAction and passed to DownloadCallback;
     * it keeps the URL's extension, which the unpack folder below drops.
     */
    LatestKnowledgeDownloadCallback(DownloadKnowledgeItemAction action, String s
            , LatestKnowledgeItem latestknowledgeitem, DownloadKnowledgeItemEvent downloadknowledgeitemevent) {
        super(s);
        this.action = action;
        item = latestknowledgeitem;
        request = downloadknowledgeitemevent;
    }
    
    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
        o.setItem(item);
        o.setType(request.getType());
        o.setStatus(3);
        o.setId(request.getId());
        action.mEventBus.post(o);
    }
    
    @Override
    public void onSuccess(int i, Response response, File file) {
        // mkdirs creates the knowledge directory and any missing parents, so the unpack has a
        // place to write.
        File dir = new File(PathUtils.getKnowledgeDir());
        if (!dir.exists()) {
            new File(PathUtils.getKnowledgeDir()).mkdirs();
        }
        // Example: folder name "abc" downloads to ".../abc.zip" and unpacks into ".../abc", the
        // folder OpenKnowledgeItemAction later checks.
        final String filePath = PathUtils.getKnowledgeDir() + item.getFolderName();

        // unpack the downloaded archive into the item's folder
        try {
            synchronized (Logger.class) {
                Logger.prepare();
                
                org.zeroturnaround.zip.ZipUtil.unpack(file, new File(filePath));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Cleanup covers only the target folder; the downloaded archive stays on disk when
            // unpacking fails.
            FileUtils.deleteQuietly(new File(filePath));
            
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(request.getType());
            o.setStatus(3);
            o.setId(request.getId());
            action.mEventBus.post(o);
            return;
        } catch (OutOfMemoryError oom) {
            // Caught apart from Exception because it is an Error; it is printed, then handled like
            // any other unpack failure.
            oom.printStackTrace();
            FileUtils.deleteQuietly(new File(filePath));
            
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(request.getType());
            o.setStatus(3);
            o.setId(request.getId());
            action.mEventBus.post(o);
            return;
        }
        
        // The archive is deleted only on the success path, after every file has been extracted.
        file.delete();
        
        KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
        o.setItem(item);
        o.setType(request.getType());
        o.setStatus(2);
        o.setId(request.getId());
        action.mEventBus.post(o);

        File folder = new File(filePath);
        // listFiles order decides which page wins when several exist; only the first match opens.
        for (File subFile : folder.listFiles()) {
            String subFilePath = subFile.getAbsolutePath();
            if (subFilePath.endsWith(".html") || subFilePath.endsWith(".htm")) {
                Intent intent = new Intent();
                intent.putExtra("url", PathUtils.getFileUrlPrefix() + subFilePath);
                intent.putExtra("showTitle", false);
                intent.putExtra("isFullUrl", true);
                // The item travels as JSON, and knowledgeFlag carries the request type (0 to 3) so
                // the detail screen gets the same values as when it is opened from the cache.
                intent.putExtra("knowledgeItem", JsonUtils.toJson(item));
                intent.putExtra("knowledgeFlag", request.getType());
                intent.setClass(action.mIydApp, KnowledgeDetailActivity.class);

                // The activity opens for the request's source, the same source the original
                // download event carried.
                action.mEventBus.post(new OpenActivityEvent(request.getSource(), intent));

                break;
            }
        }
    }
    
    @Override
    public void onProgress(long l, long l1) {
        // Progress posts carry done and total counts plus the request id, so listeners can match
        // them to the download.
        KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
        o.setItem(item);
        o.setType(request.getType());
        o.setStatus(1);
        o.setTotal(l1);
        o.setDone(l);
        o.setId(request.getId());
        action.mEventBus.post(o);
    }
}
