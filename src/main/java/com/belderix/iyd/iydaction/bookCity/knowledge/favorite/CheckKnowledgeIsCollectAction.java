package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.CheckKnowledgeIsCollectEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Tells whether the knowledge item id is among the favourites (the cached favourite list).
 */
public class CheckKnowledgeIsCollectAction extends BaseAction {

    public CheckKnowledgeIsCollectAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CheckKnowledgeIsCollectEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.id)) {
            return;
        }
        CheckKnowledgeIsCollectEvent reply = new CheckKnowledgeIsCollectEvent(event.activityClass, event.id);
        reply.tag = 1;
        reply.isCollect = KnowledgeCache.indexOf(mIydApp, KnowledgeCache.FAVORITE, event.id) >= 0;
        mEventBus.post(reply);
    }
}
