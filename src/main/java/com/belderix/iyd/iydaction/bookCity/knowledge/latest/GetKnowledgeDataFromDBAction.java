package com.belderix.iyd.iydaction.bookCity.knowledge.latest;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetKnowledgeDataFromDBEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the latest knowledge list as last fetched (the list cache), so the screen can show
 * it before the server answers. An empty cache gives an empty list.
 */
public class GetKnowledgeDataFromDBAction extends BaseAction {

    public GetKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeDataFromDBEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetKnowledgeDataFromDBEvent reply = new GetKnowledgeDataFromDBEvent(event.activityClass);
        reply.tag = 1;
        reply.items = KnowledgeCache.readItems(mIydApp, KnowledgeCache.LATEST, LatestKnowledgeItem[].class);
        mEventBus.post(reply);
    }
}
