package cn.velvinor.iydaction.knowledge;

import android.content.Context;

import com.belderix.iydcore.event.d.a.CleanKnowledgeCacheEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;

/**
 * Deletes the downloaded knowledge items (the knowledge dir with every unpacked folder and
 * archive); an item opened later is downloaded again. The reply (tag 1) carries the number of
 * bytes freed.
 */
public class CleanKnowledgeCacheAction extends BaseAction {

    public CleanKnowledgeCacheAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CleanKnowledgeCacheEvent event) {
        if (!event.isValid()) {
            return;
        }
        CleanKnowledgeCacheEvent reply = new CleanKnowledgeCacheEvent(event.activityClass);
        reply.tag = 1;
        reply.size = delete(new File(PathUtils.getKnowledgeDir()));
        mEventBus.post(reply);
    }

    /** Deletes file or folder with its content; returns the bytes of the files deleted. */
    private long delete(File file) {
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += delete(child);
            }
        } else {
            size = file.length();
        }
        file.delete();
        return size;
    }
}
