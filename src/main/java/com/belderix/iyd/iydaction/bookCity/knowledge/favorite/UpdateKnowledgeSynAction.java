package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.SynKnowledgeEvent;
import com.belderix.iydcore.event.d.a.UpdateKnowledgeSynEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;

/**
 * Starts the knowledge favourites over for another user: the favourite list and the sync version
 * of the previous one are dropped, then a full favourite sync is asked for.
 */
public class UpdateKnowledgeSynAction extends BaseAction {

    public UpdateKnowledgeSynAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateKnowledgeSynEvent event) {
        if (!event.isValid()) {
            return;
        }
        FileUtils.deleteIfExists(KnowledgeCache.listPath(mIydApp, KnowledgeCache.FAVORITE));
        PrefUtil.putInt(SPKey.KNOWLEDGE_SYN_FAV_VERSION, 0);
        mEventBus.post(new SynKnowledgeEvent(event.activityClass));
    }
}
