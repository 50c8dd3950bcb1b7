package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.event.d.a.GetFavKnowledgeCountEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the number of items in the cached favourite knowledge list.
 */
public class GetFavKnowledgeCountAction extends BaseAction {

    public GetFavKnowledgeCountAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetFavKnowledgeCountEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetFavKnowledgeCountEvent reply = new GetFavKnowledgeCountEvent(event.activityClass);
        reply.tag = 1;
        reply.count = KnowledgeCache.readArray(mIydApp, KnowledgeCache.FAVORITE).length();
        mEventBus.post(reply);
    }
}
