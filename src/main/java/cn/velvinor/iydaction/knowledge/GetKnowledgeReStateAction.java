package cn.velvinor.iydaction.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.a.GetKnowledgeReStateEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Map;

/**
 * JS get_knowledge_recommend_state: asks the server whether the user has recommended the knowledge item id and answers the page's
 * JS function callbackName with the state ("1" set, "0" not).
 */
public class GetKnowledgeReStateAction extends BaseAction {

    public GetKnowledgeReStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeReStateEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.id)
                || !KnowledgeStateCallback.isValidName(event.callbackName)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("action", "state");
        params.put("id", event.id);
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_SCORE_URL, GetKnowledgeReStateAction.class,
                "knowledge_recommend_state_" + event.id, params,
                new KnowledgeStateCallback(mEventBus, event.url, event.callbackName));
    }
}
