package cn.velvinor.iydaction.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeNetCallback;
import com.belderix.iyd.iydaction.bookCity.knowledge.KnowledgeReply;
import com.belderix.iydcore.event.web.knowledge.RecommendKnowledgeItemEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * JS recommend_knowledge_item: records the user's recommendation of the knowledge item at url
 * with the server's score address. The reply (tag 1 recorded, 2 not) carries the same url.
 */
public class RecommentKnowledgeAction extends BaseAction implements KnowledgeReply {

    public RecommentKnowledgeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RecommendKnowledgeItemEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.url)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("action", "recommend");
        params.put("url", event.url);
        mIydApp.getDownloadManager().post(ApiUrls.KNOWLEDGE_SCORE_URL, RecommentKnowledgeAction.class,
                "knowledge_recommend", params, new KnowledgeNetCallback(this, event));
    }

    @Override
    public void onKnowledgeReply(Object request, String body) {
        RecommendKnowledgeItemEvent reply = new RecommendKnowledgeItemEvent(((RecommendKnowledgeItemEvent) request).url);
        reply.tag = 2;
        try {
            if (new JSONObject(body).optInt("flag") == 1) {
                reply.tag = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }

    @Override
    public void onKnowledgeFail(Object request) {
        RecommendKnowledgeItemEvent reply = new RecommendKnowledgeItemEvent(((RecommendKnowledgeItemEvent) request).url);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
