package com.belderix.iyd.iydaction.bookCity.knowledge.favorite;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeCache;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.web.knowledge.DeleteKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONArray;

import java.util.Map;

/**
 * JS del_knowledge (and the favourites screen): removes the knowledge item id from the favourites
 * and tells the server. The reply (tag 1) carries the same id and ref; an id that is not among
 * the favourites is answered with tag 2.
 */
public class DeleteFavoriteKnowledgeAction extends BaseAction implements KnowledgeReply {

    public DeleteFavoriteKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DeleteKnowledgeEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.id)) {
            return;
        }
        DeleteKnowledgeEvent reply = new DeleteKnowledgeEvent(event.id, event.ref);
        int index = KnowledgeCache.indexOf(mIydApp, KnowledgeCache.FAVORITE, event.id);
        if (index < 0) {
            reply.tag = 2;
            mEventBus.post(reply);
            return;
        }
        JSONArray favorites = KnowledgeCache.readArray(mIydApp, KnowledgeCache.FAVORITE);
        JSONArray list = new JSONArray();
        for (int i = 0; i < favorites.length(); i++) {
            if (i != index) {
                list.put(favorites.opt(i));
            }
        }
        KnowledgeCache.writeArray(mIydApp, KnowledgeCache.FAVORITE, list);

        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("action", "del");
        params.put("id", event.id);
        mIydApp.getDownloadManager().post(ApiUrls.KNOWLEDGE_COLLECT_URL, DeleteFavoriteKnowledgeAction.class,
                "knowledge_del_" + event.id, params, new KnowledgeNetCallback(this, event));
        reply.tag = 1;
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
    }

    @Override
    public void onKnowledgeFail(Object request) {
        // The removal stays local; the favourite sync hands the list on later.
    }
}
