package com.belderix.iyd.iydaction.bookCity.knowledge.attention;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetAttentionKnowledgeDataFromNetEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;

import java.util.Map;

/**
 * Fetches a page of the attention knowledge list from the server and keeps it in the list cache:
 * page 1 replaces the cached list, a later page is added to it. The reply (tag 1) carries the
 * page's items; a failed request or answer is a tag 2 reply.
 */
public class GetAttentionKnowledgeDataFromNetAction extends BaseAction implements KnowledgeReply {

    public GetAttentionKnowledgeDataFromNetAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetAttentionKnowledgeDataFromNetEvent event) {
        if (!event.isValid()) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("pageIndex", String.valueOf(event.pageIndex));
        // The first page comes from the list's address, the later ones from its "more" address.
        String url = event.pageIndex <= 1 ? ApiUrls.KNOWLEDGE_ATTENTION_URL : ApiUrls.KNOWLEDGE_ATTENTION_MORE_URL;
        mIydApp.getDownloadManager().get(url, event.activityClass, "knowledge_attention", params,
                new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetAttentionKnowledgeDataFromNetEvent event = (GetAttentionKnowledgeDataFromNetEvent) request;
        JSONArray page = KnowledgeCache.savePage(mIydApp, KnowledgeCache.ATTENTION, body, event.pageIndex <= 1);
        if (page == null) {
            onKnowledgeFail(request);
            return;
        }
        GetAttentionKnowledgeDataFromNetEvent reply = new GetAttentionKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 1;
        reply.items = KnowledgeCache.toItems(page, AttentionKnowledgeItem[].class);
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        GetAttentionKnowledgeDataFromNetEvent event = (GetAttentionKnowledgeDataFromNetEvent) request;
        GetAttentionKnowledgeDataFromNetEvent reply = new GetAttentionKnowledgeDataFromNetEvent(event.activityClass, event.pageIndex);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
