package com.belderix.iyd.iydaction.bookCity.knowledge.attention;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetAttentionKnowledgeDataFromDBEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the attention knowledge list as last fetched (the list cache), so the screen can show
 * it before the server answers. An empty cache gives an empty list.
 */
public class GetAttentionKnowledgeDataFromDBAction extends BaseAction {

    public GetAttentionKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetAttentionKnowledgeDataFromDBEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetAttentionKnowledgeDataFromDBEvent reply = new GetAttentionKnowledgeDataFromDBEvent(event.activityClass);
        reply.tag = 1;
        reply.items = KnowledgeCache.readItems(mIydApp, KnowledgeCache.ATTENTION, AttentionKnowledgeItem[].class);
        mEventBus.post(reply);
    }
}
