/*
 * Turns each DownloadKnowledgeItemEvent into a file download. After the event's own validity check
 * it posts status 0 for the item, then picks one of four near-identical helpers by the event's
 * type. Each helper checks the item, derives a local archive path and hands the URL to the app's
 * download manager with a type-specific callback; that callback later posts progress, failure and
 * success statuses and unpacks the archive. A type outside 0 to 3 gets only the status 0 post.
 */
package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.DownloadKnowledgeItemEvent;
import com.belderix.iydcore.event.d.a.KnowledgeItemStatusEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.app.BaseAction;

/**
 * 下载知识库条目
 */
public class DownloadKnowledgeItemAction extends BaseAction {
    public DownloadKnowledgeItemAction(Context context) {
        super(context);
    }
    
    /**
     * Status 0 goes out before the item or URL is checked, so a listener can see 0 followed at
     * once by 3 when the item has no URL; this post sets item, type and status only.
     */
    public void onEventBackgroundThread(DownloadKnowledgeItemEvent event) {
        if (event.isValid()) {
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(event.getItem());
            o.setType(event.getType());
            o.setStatus(0);

            mEventBus.post(o);
            
            // type: 0 latest, 1 hot, 2 attention, 3 favourite
            if (event.getType() == 0) {
                downloadLatstKnowledgeItem(event);
            } else if (event.getType() == 1) {
                downloadHotKnowledgeItem(event);
            } else if (event.getType() == 2) {
                downloadAttentionKnowledgeItem(event);
            } else if (event.getType() == 3) {
                downloadFavKnowledgeItem(event);
            }
        }
    }
    
    private void downloadLatstKnowledgeItem(DownloadKnowledgeItemEvent event) {
        // The event's item must match its type, a LatestKnowledgeItem for type 0, or this cast
        // throws ClassCastException.
        LatestKnowledgeItem item = (LatestKnowledgeItem) event.getItem();
        // A null item or empty URL ends the request here with status 3 and starts no download.
        if (item == null || TextUtils.isEmpty(item.getDownloadUrl())) {
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(event.getType());
            o.setStatus(3);
            o.setId(event.getId());
            mEventBus.post(o);
            return;
        }
        
        // The extension runs from the URL's last dot to its end, so the URL needs a dot: with
        // none, lastIndexOf gives -1 and substring throws. Example: folder name "abc" and a URL
        // ending "pack.zip" give knowledge directory + "abc.zip".
        String extenName = item.getDownloadUrl().substring(item.getDownloadUrl().lastIndexOf("."));
        final String filePath = PathUtils.getKnowledgeDir() + item.getFolderName() + extenName;
        
        // download file
        mIydApp.getDownloadManager().download(item.getDownloadUrl(), event.getSource(), event.getId(), null, false, new LatestKnowledgeDownloadCallback(this, filePath, item
                , event));
    }
    
    /**
     * Same steps as the latest-item helper, with HotKnowledgeItem and
     * HotKnowledgeDownloadCallback; its status 3 post for a missing URL sets item, type and status
     * only.
     */
    private void downloadHotKnowledgeItem(DownloadKnowledgeItemEvent event) {
        HotKnowledgeItem item = (HotKnowledgeItem) event.getItem();
        if (item == null || TextUtils.isEmpty(item.getDownloadUrl())) {
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(event.getType());
            o.setStatus(3);
            mEventBus.post(o);
            return;
        }
        
        String extenName = item.getDownloadUrl().substring(item.getDownloadUrl().lastIndexOf("."));
        final String filePath = PathUtils.getKnowledgeDir() + item.getFolderName() + extenName;
        
        // download file
        mIydApp.getDownloadManager().download(item.getDownloadUrl(), event.getSource(), event.getId(), null, false, new HotKnowledgeDownloadCallback(this, filePath, item
                , event));
    }
    
    /**
     * Same steps for type 2, using AttentionKnowledgeItem and AttentionKnowledgeDownloadCallback.
     */
    private void downloadAttentionKnowledgeItem(DownloadKnowledgeItemEvent event) {
        AttentionKnowledgeItem item = (AttentionKnowledgeItem) event.getItem();
        if (item == null || TextUtils.isEmpty(item.getDownloadUrl())) {
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(event.getType());
            o.setStatus(3);
            mEventBus.post(o);
            return;
        }
        
        String extenName = item.getDownloadUrl().substring(item.getDownloadUrl().lastIndexOf("."));
        final String filePath = PathUtils.getKnowledgeDir() + item.getFolderName() + extenName;
        
        // download file
        mIydApp.getDownloadManager().download(item.getDownloadUrl(), event.getSource(), event.getId(), null, false, new AttentionKnowledgeDownloadCallback(this, filePath, item, event));
    }
    
    /**
     * Same steps for type 3, using FavKnowledgeItem and FavKnowledgeDownloadCallback.
     */
    private void downloadFavKnowledgeItem(DownloadKnowledgeItemEvent event) {
        FavKnowledgeItem item = (FavKnowledgeItem) event.getItem();
        if (item == null || TextUtils.isEmpty(item.getDownloadUrl())) {
            KnowledgeItemStatusEvent o = new KnowledgeItemStatusEvent();
            o.setItem(item);
            o.setType(event.getType());
            o.setStatus(3);
            mEventBus.post(o);
            return;
        }
        
        String extenName = item.getDownloadUrl().substring(item.getDownloadUrl().lastIndexOf("."));
        final String filePath = PathUtils.getKnowledgeDir() + item.getFolderName() + extenName;
        
        // download file
        mIydApp.getDownloadManager().download(item.getDownloadUrl(), event.getSource(), event.getId(), null, false, new FavKnowledgeDownloadCallback(this, filePath, item
                , event));
    }
}
