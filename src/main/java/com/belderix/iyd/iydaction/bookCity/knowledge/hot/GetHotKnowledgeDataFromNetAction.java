package com.belderix.iyd.iydaction.bookCity.knowledge.hot;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetHotKnowledgeDataFromNetEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;

import java.util.Map;

/**
 * Fetches a page of the hot knowledge list from the server and keeps it in the list cache:
 * page 1 replaces the cached list, a later page is added to it. The reply (tag 1) carries the
 * page's items; a failed request or answer is a tag 2 reply.
 */
public class GetHotKnowledgeDataFromNetAction extends BaseAction implements KnowledgeReply {

    public GetHotKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetHotKnowledgeDataFromNetEvent event) {
        if (!event.isValid()) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("pageIndex", String.valueOf(event.pageIndex));
        // Every page comes from the same address; pageIndex picks it.
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_HOT_RANK_URL, event.activityClass, "knowledge_hot", params,
                new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetHotKnowledgeDataFromNetEvent event = (GetHotKnowledgeDataFromNetEvent) request;
        JSONArray page = KnowledgeCache.savePage(mIydApp, KnowledgeCache.HOT, body, event.pageIndex <= 1);
        if (page == null) {
            onKnowledgeFail(request);
            return;
        }
        GetHotKnowledgeDataFromNetEvent reply = new GetHotKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 1;
        reply.items = KnowledgeCache.toItems(page, HotKnowledgeItem[].class);
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        GetHotKnowledgeDataFromNetEvent event = (GetHotKnowledgeDataFromNetEvent) request;
        GetHotKnowledgeDataFromNetEvent reply = new GetHotKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
