package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.web.knowledge.CollectionKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * JS collection_knowledge: puts the knowledge item the page describes at the top of the
 * favourites and tells the server. The favourite is kept even when the server cannot be reached;
 * the next favourite sync hands it on. The reply (tag 1) carries the same data; an item without
 * an id, or one already collected, is answered with tag 2.
 */
public class CollectKnowledgeAction extends BaseAction implements KnowledgeReply {

    public CollectKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CollectionKnowledgeEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.data)) {
            return;
        }
        CollectionKnowledgeEvent reply = new CollectionKnowledgeEvent(event.data);
        reply.tag = 2;
        try {
            JSONObject item = KnowledgeCache.normalize(new JSONObject(event.data));
            String id = item.optString("id");
            if (TextUtils.isEmpty(id) || KnowledgeCache.indexOf(mIydApp, KnowledgeCache.FAVORITE, id) >= 0) {
                mEventBus.post(reply);
                return;
            }
            JSONArray favorites = KnowledgeCache.readArray(mIydApp, KnowledgeCache.FAVORITE);
            JSONArray list = new JSONArray();
            list.put(item);
            for (int i = 0; i < favorites.length(); i++) {
                list.put(favorites.get(i));
            }
            KnowledgeCache.writeArray(mIydApp, KnowledgeCache.FAVORITE, list);

            Map<String, String> params = RequestParams.getCommonParams(mIydApp);
            params.put("action", "add");
            params.put("id", id);
            mIydApp.getDownloadManager().post(ApiUrls.KNOWLEDGE_COLLECT_URL, CollectKnowledgeAction.class,
                    "knowledge_collect_" + id, params, new KnowledgeNetCallback(this, event));
            reply.tag = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
    }

    @Override
    public void onKnowledgeFail(Object request) {
        // The favourite stays local; the favourite sync uploads it later.
    }
}
