/*
 * Opens a knowledge item for reading, or fetches it first. For item types 0 to 3 it looks for the
 * item's folder under the knowledge directory. If the folder is absent it posts a
 * DownloadKnowledgeItemEvent, which DownloadKnowledgeItemAction and its callbacks answer by
 * downloading, unpacking and then opening the page themselves. If the folder is present it opens
 * the first .html or .htm page found there directly. Either way, a "read" event with the item's
 * title is recorded when the event carries an activity. The four cases differ only in the item
 * class they cast to.
 */
package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvinor.knowledge.KnowledgeDetailActivity;

import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.DownloadKnowledgeItemEvent;
import com.belderix.iydcore.event.d.a.OpenKnowledgeItemEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.i.JsonUtils;

import java.io.File;

public class OpenKnowledgeItemAction extends BaseAction {
    public OpenKnowledgeItemAction(Context context) {
        super(context);
    }
    
    public void onEventBackgroundThread(OpenKnowledgeItemEvent event) {
        // An invalid event or null item stops here; a type outside 0 to 3 matches no case and does
        // nothing.
        if (!event.isValid() || event.getItem() == null) return;
        switch (event.getType()) {
            case 0: {
                // For type 0 the item must be a LatestKnowledgeItem, or the cast throws
                // ClassCastException.
                LatestKnowledgeItem item = (LatestKnowledgeItem) event.getItem();
                
                // An item without a URL returns before the folder check and before tracking, so no
                // download is tried and no read is recorded.
                if (TextUtils.isEmpty(item.getDownloadUrl())) {
                    return;
                }
                // This must equal the unpack target the download callbacks use (knowledge
                // directory + folder name, no extension); otherwise downloaded items would never
                // be found and would be fetched again on every open.
                String fileFolder = PathUtils.getKnowledgeDir() + item.getFolderName();
                File folder = new File(fileFolder);
                // Only existence is checked: an existing folder that is empty or holds no page
                // opens nothing and does not trigger a download.
                if (!folder.exists()) {
                    // Type, source and id are passed on so the later status events and the opened
                    // screen belong to this request.
                    DownloadKnowledgeItemEvent e = new DownloadKnowledgeItemEvent(event.getType(), item, event.getSource(), event.getId());
                    mEventBus.post(e);
                } else {
                    // Only direct children are searched, and the first match in listFiles order
                    // wins; the extras match those the download callbacks set, so a screen opened
                    // from cache gets the same data as one opened right after a download.
                    for (File file : folder.listFiles()) {
                        String filePath = file.getAbsolutePath();
                        if (filePath.endsWith(".html") || filePath.endsWith(".htm")) {
                            Intent intent = new Intent();
                            // The url extra joins the PathUtils file URL prefix to the page's
                            // absolute path.
                            intent.putExtra("url", PathUtils.getFileUrlPrefix() + filePath);
                            intent.putExtra("showTitle", false);
                            intent.putExtra("isFullUrl", true);
                            intent.putExtra("knowledgeItem", JsonUtils.toJson(item));
                            intent.putExtra("knowledgeFlag", event.getType());
                            intent.setClass(mIydApp, KnowledgeDetailActivity.class);
                            
                            mEventBus.post(new OpenActivityEvent(event.getSource(), intent));

                            break;
                        }
                    }
                }

                // Tracking runs after both branches, so a first open that only starts a download
                // is also recorded as a read.
                if (event.getActivity() != null) {
                    EventTracker.recordEvent(event.getActivity(), "knowledge.library", "read", item.getTitle());
                }

                // Each case ends with break so control never falls into the next case's cast.
                break;
            }
            case 1: {
                // Type 1 repeats the type 0 steps with HotKnowledgeItem; a missing folder is
                // fetched through HotKnowledgeDownloadCallback.
                HotKnowledgeItem item = (HotKnowledgeItem) event.getItem();
                
                if (TextUtils.isEmpty(item.getDownloadUrl())) {
                    return;
                }
                String fileFolder = PathUtils.getKnowledgeDir() + item.getFolderName();
                File folder = new File(fileFolder);
                if (!folder.exists()) {
                    DownloadKnowledgeItemEvent e = new DownloadKnowledgeItemEvent(event.getType(), item, event.getSource(), event.getId());
                    mEventBus.post(e);
                } else {
                    for (File file : folder.listFiles()) {
                        String filePath = file.getAbsolutePath();
                        if (filePath.endsWith(".html") || filePath.endsWith(".htm")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", PathUtils.getFileUrlPrefix() + filePath);
                            intent.putExtra("showTitle", false);
                            intent.putExtra("isFullUrl", true);
                            intent.putExtra("knowledgeItem", JsonUtils.toJson(item));
                            intent.putExtra("knowledgeFlag", event.getType());
                            intent.setClass(mIydApp, KnowledgeDetailActivity.class);
                            
                            mEventBus.post(new OpenActivityEvent(event.getSource(), intent));

                            break;
                        }
                    }
                }

                if (event.getActivity() != null) {
                    EventTracker.recordEvent(event.getActivity(), "knowledge.library", "read", item.getTitle());
                }

                break;
            }
            case 2: {
                // Type 2 repeats the steps with AttentionKnowledgeItem;
                // AttentionKnowledgeDownloadCallback handles its download.
                AttentionKnowledgeItem item = (AttentionKnowledgeItem) event.getItem();
                
                if (TextUtils.isEmpty(item.getDownloadUrl())) {
                    return;
                }
                String fileFolder = PathUtils.getKnowledgeDir() + item.getFolderName();
                File folder = new File(fileFolder);
                if (!folder.exists()) {
                    DownloadKnowledgeItemEvent e = new DownloadKnowledgeItemEvent(event.getType(), item, event.getSource(), event.getId());
                    mEventBus.post(e);
                } else {
                    for (File file : folder.listFiles()) {
                        String filePath = file.getAbsolutePath();
                        if (filePath.endsWith(".html") || filePath.endsWith(".htm")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", PathUtils.getFileUrlPrefix() + filePath);
                            intent.putExtra("showTitle", false);
                            intent.putExtra("isFullUrl", true);
                            intent.putExtra("knowledgeItem", JsonUtils.toJson(item));
                            intent.putExtra("knowledgeFlag", event.getType());
                            intent.setClass(mIydApp, KnowledgeDetailActivity.class);
                            
                            mEventBus.post(new OpenActivityEvent(event.getSource(), intent));

                            break;
                        }
                    }
                }

                if (event.getActivity() != null) {
                    EventTracker.recordEvent(event.getActivity(), "knowledge.library", "read", item.getTitle());
                }

                break;
            }
            case 3: {
                // Type 3 repeats the steps with FavKnowledgeItem.
                FavKnowledgeItem item = (FavKnowledgeItem) event.getItem();
                
                if (TextUtils.isEmpty(item.getDownloadUrl())) {
                    return;
                }
                String fileFolder = PathUtils.getKnowledgeDir() + item.getFolderName();
                File folder = new File(fileFolder);
                if (!folder.exists()) {
                    DownloadKnowledgeItemEvent e = new DownloadKnowledgeItemEvent(event.getType(), item, event.getSource(), event.getId());
                    mEventBus.post(e);
                } else {
                    for (File file : folder.listFiles()) {
                        String filePath = file.getAbsolutePath();
                        if (filePath.endsWith(".html") || filePath.endsWith(".htm")) {
                            Intent intent = new Intent();
                            intent.putExtra("url", PathUtils.getFileUrlPrefix() + filePath);
                            intent.putExtra("showTitle", false);
                            intent.putExtra("isFullUrl", true);
                            intent.putExtra("knowledgeItem", JsonUtils.toJson(item));
                            intent.putExtra("knowledgeFlag", event.getType());
                            intent.setClass(mIydApp, KnowledgeDetailActivity.class);
                            
                            mEventBus.post(new OpenActivityEvent(event.getSource(), intent));

                            break;
                        }
                    }
                }

                if (event.getActivity() != null) {
                    EventTracker.recordEvent(event.getActivity(), "knowledge.library", "read", item.getTitle());
                }

                break;
            }
        }
    }
}
