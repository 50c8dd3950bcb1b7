package com.belderix.iyd.iydaction.bookCity.knowledge.latest;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetKnowledgeDataFromNetEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches a page of the latest knowledge list from the server and keeps it in the list cache:
 * page 1 replaces the cached list, a later page is added to it. The reply (tag 1) carries the
 * page's items; a failed request or answer is a tag 2 reply.
 */
public class GetKnowledgeDataFromNetAction extends BaseAction implements KnowledgeReply {

    public GetKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeDataFromNetEvent event) {
        if (!event.isValid()) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("pageIndex", String.valueOf(event.pageIndex));
        // The first page comes from the list's address, the later ones from its "more" address.
        String url = event.pageIndex <= 1 ? ApiUrls.KNOWLEDGE_LATEST_URL : ApiUrls.KNOWLEDGE_LATEST_MORE_PUBLISH_URL;
        mIydApp.getDownloadManager().get(url, event.activityClass, "knowledge_latest", params,
                new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetKnowledgeDataFromNetEvent event = (GetKnowledgeDataFromNetEvent) request;
        JSONArray page = KnowledgeCache.savePage(mIydApp, KnowledgeCache.LATEST, body, event.pageIndex <= 1);
        if (page == null) {
            onKnowledgeFail(request);
            return;
        }
        // The token of the first page marks the newest item seen; the update count asks from it.
        if (event.pageIndex <= 1) {
            try {
                PrefUtil.putString(SPKey.KNOWLEDGE_LATEST_TOKEN, new JSONObject(body).optString("token"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        GetKnowledgeDataFromNetEvent reply = new GetKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 1;
        reply.items = KnowledgeCache.toItems(page, LatestKnowledgeItem[].class);
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        GetKnowledgeDataFromNetEvent event = (GetKnowledgeDataFromNetEvent) request;
        GetKnowledgeDataFromNetEvent reply = new GetKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
