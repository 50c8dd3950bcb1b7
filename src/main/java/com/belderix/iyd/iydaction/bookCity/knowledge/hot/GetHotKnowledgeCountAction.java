package com.belderix.iyd.iydaction.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.GetHotKnowledgeCountEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the number of items in the cached hot knowledge list.
 */
public class GetHotKnowledgeCountAction extends BaseAction {

    public GetHotKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetHotKnowledgeCountEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetHotKnowledgeCountEvent reply = new GetHotKnowledgeCountEvent(event.activityClass);
        reply.tag = 1;
        reply.count = KnowledgeCache.readArray(mIydApp, KnowledgeCache.HOT).length();
        mEventBus.post(reply);
    }
}
