package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetFavKnowledgeDataFromDBEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Answers with the favourite knowledge list as last fetched (the list cache), so the screen can show
 * it before the server answers. An empty cache gives an empty list.
 */
public class GetFavKnowledgeDataFromDBAction extends BaseAction {

    public GetFavKnowledgeDataFromDBAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetFavKnowledgeDataFromDBEvent event) {
        if (!event.isValid()) {
            return;
        }
        GetFavKnowledgeDataFromDBEvent reply = new GetFavKnowledgeDataFromDBEvent(event.activityClass);
        reply.tag = 1;
        reply.items = KnowledgeCache.readItems(mIydApp, KnowledgeCache.FAVORITE, FavKnowledgeItem[].class);
        mEventBus.post(reply);
    }
}
