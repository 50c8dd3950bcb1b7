package cn.velvinor.iydaction.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.d.a.GetKnowledgeDynEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Fetches the changing figures of the knowledge item id (the server's operation data: readers,
 * recommendations, comments) for the item's page. The reply (tag 1) carries the answer's "data"
 * object as JSON text; tag 2 when the request failed.
 */
public class GetKnowledgeDynAction extends BaseAction implements KnowledgeReply {

    public GetKnowledgeDynAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeDynEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.id)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("id", event.id);
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_OPT_DATA_URL, event.activityClass,
                "knowledge_dyn_" + event.id, params, new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        GetKnowledgeDynEvent event = (GetKnowledgeDynEvent) request;
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") == 1) {
                GetKnowledgeDynEvent reply = new GetKnowledgeDynEvent(event.activityClass, event.id);
                reply.tag = 1;
                reply.data = json.optJSONObject("data") == null ? "{}" : json.optJSONObject("data").toString();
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
        GetKnowledgeDynEvent event = (GetKnowledgeDynEvent) request;
        GetKnowledgeDynEvent reply = new GetKnowledgeDynEvent(event.activityClass, event.id);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
