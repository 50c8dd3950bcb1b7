package com.belderix.iyd.iydaction.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetHotKnowledgeDataFromDBEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the hot knowledge list as last fetched (the list cache), so the screen can show
 * it before the server answers. An empty cache gives an empty list.
 */
public class GetHotKnowledgeDataFromDBAction extends BaseAction {

    public GetHotKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetHotKnowledgeDataFromDBEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetHotKnowledgeDataFromDBEvent reply = new GetHotKnowledgeDataFromDBEvent(event.activityClass);
        reply.tag = 1;
        reply.items = KnowledgeCache.readItems(mIydApp, KnowledgeCache.HOT, HotKnowledgeItem[].class);
        mEventBus.post(reply);
    }
}
