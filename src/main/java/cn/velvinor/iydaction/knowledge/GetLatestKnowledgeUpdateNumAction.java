package cn.velvinor.iydaction.knowledge;

import android.content.Context;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.d.a.GetLatestKnowledgeUpdateNumEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asks the server how many latest knowledge items came out since the list was last fetched (the
 * token kept from its first page), for the knowledge tab's badge. The reply (tag 1) carries the
 * number in num; a failed request gives tag 2.
 */
public class GetLatestKnowledgeUpdateNumAction extends BaseAction implements KnowledgeReply {

    public GetLatestKnowledgeUpdateNumAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetLatestKnowledgeUpdateNumEvent event) {
        if (!event.isValid()) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("token", PrefUtil.getString(SPKey.KNOWLEDGE_LATEST_TOKEN, ""));
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_UPDATE_COUNT_URL, event.activityClass,
                "knowledge_update_count", params, new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetLatestKnowledgeUpdateNumEvent event = (GetLatestKnowledgeUpdateNumEvent) request;
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") == 1) {
                GetLatestKnowledgeUpdateNumEvent reply = new GetLatestKnowledgeUpdateNumEvent(event.activityClass);
                reply.tag = 1;
                reply.num = json.optInt("count");
                mEventBus.post(reply);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onKnowledgeFail(request);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        GetLatestKnowledgeUpdateNumEvent reply =
                new GetLatestKnowledgeUpdateNumEvent(((GetLatestKnowledgeUpdateNumEvent) request).activityClass);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
