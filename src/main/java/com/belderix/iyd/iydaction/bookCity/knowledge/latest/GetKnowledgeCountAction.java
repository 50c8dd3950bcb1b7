package com.belderix.iyd.iydaction.bookCity.knowledge.latest;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.GetKnowledgeCountEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the number of items in the cached latest knowledge list.
 */
public class GetKnowledgeCountAction extends BaseAction {

    public GetKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeCountEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetKnowledgeCountEvent reply = new GetKnowledgeCountEvent(event.activityClass);
        reply.tag = 1;
        reply.count = KnowledgeCache.readArray(mIydApp, KnowledgeCache.LATEST).length();
        mEventBus.post(reply);
    }
}
