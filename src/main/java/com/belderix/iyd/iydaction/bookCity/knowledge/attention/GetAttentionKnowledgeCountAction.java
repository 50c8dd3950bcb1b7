package com.belderix.iyd.iydaction.bookCity.knowledge.attention;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.GetAttentionKnowledgeCountEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the number of items in the cached attention knowledge list.
 */
public class GetAttentionKnowledgeCountAction extends BaseAction {

    public GetAttentionKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetAttentionKnowledgeCountEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetAttentionKnowledgeCountEvent reply = new GetAttentionKnowledgeCountEvent(event.activityClass);
        reply.tag = 1;
        reply.count = KnowledgeCache.readArray(mIydApp, KnowledgeCache.ATTENTION).length();
        mEventBus.post(reply);
    }
}
