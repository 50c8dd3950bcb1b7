package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.d.a.SynKnowledgeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Syncs the knowledge favourites with the server: sends the ids held here and the version of the
 * last sync; the server answers the merged collection ({"flag":1,"version":n,"data":[...]}),
 * which replaces the favourite list, and its version is kept. The reply (tag 1) carries the
 * number of favourites; tag 2 when the sync failed, the local list unchanged.
 */
public class SynKnowledgeAction extends BaseAction implements KnowledgeReply {

    public SynKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SynKnowledgeEvent event) {
        if (!event.isValid()) {
            return;
        }
        JSONArray favorites = KnowledgeCache.readArray(mIydApp, KnowledgeCache.FAVORITE);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < favorites.length(); i++) {
            if (i > 0) {
                ids.append(',');
            }
            ids.append(favorites.optJSONObject(i).optString("id"));
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("version", String.valueOf(PrefUtil.getInt(SPKey.KNOWLEDGE_SYN_FAV_VERSION, 0)));
        params.put("ids", ids.toString());
        mIydApp.getDownloadManager().post(ApiUrls.KNOWLEDGE_SYNC_COLLECTION_URL, event.activityClass,
                "knowledge_syn", params, new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        SynKnowledgeEvent event = (SynKnowledgeEvent) request;
        JSONArray list = KnowledgeCache.savePage(mIydApp, KnowledgeCache.FAVORITE, body, true);
        if (list == null) {
            onKnowledgeFail(request);
            return;
        }
        try {
            PrefUtil.putInt(SPKey.KNOWLEDGE_SYN_FAV_VERSION, new JSONObject(body).optInt("version"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SynKnowledgeEvent reply = new SynKnowledgeEvent(event.activityClass);
        reply.tag = 1;
        reply.count = list.length();
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        SynKnowledgeEvent reply = new SynKnowledgeEvent(((SynKnowledgeEvent) request).activityClass);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
