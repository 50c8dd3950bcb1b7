package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetFavKnowledgeDataFromNetEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;

import java.util.Map;

/**
 * Fetches a page of the favourite knowledge list from the server and keeps it in the list cache:
 * page 1 replaces the cached list, a later page is added to it. The reply (tag 1) carries the
 * page's items; a failed request or answer is a tag 2 reply.
 */
public class GetFavKnowledgeDataFromNetAction extends BaseAction implements KnowledgeReply {

    public GetFavKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetFavKnowledgeDataFromNetEvent event) {
        if (!event.isValid()) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("pageIndex", String.valueOf(event.pageIndex));
        // Every page comes from the same address; pageIndex picks it.
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_COLLECT_URL, event.activityClass, "knowledge_favorite", params,
                new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetFavKnowledgeDataFromNetEvent event = (GetFavKnowledgeDataFromNetEvent) request;
        JSONArray page = KnowledgeCache.savePage(mIydApp, KnowledgeCache.FAVORITE, body, event.pageIndex <= 1);
        if (page == null) {
            onKnowledgeFail(request);
            return;
        }
        GetFavKnowledgeDataFromNetEvent reply = new GetFavKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 1;
        reply.items = KnowledgeCache.toItems(page, FavKnowledgeItem[].class);
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        GetFavKnowledgeDataFromNetEvent event = (GetFavKnowledgeDataFromNetEvent) request;
        GetFavKnowledgeDataFromNetEvent reply = new GetFavKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
