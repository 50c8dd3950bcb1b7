package cn.velvinor.iydaction.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.d.a.GetKnowledgeAtStateEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Map;

/**
 * JS get_knowledge_attention_state: asks the server whether the user follows the knowledge item id and answers the page's
 * JS function callbackName with the state ("1" set, "0" not).
 */
public class GetKnowledgeAtStateAction extends BaseAction {

    public GetKnowledgeAtStateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetKnowledgeAtStateEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.id)
                || !KnowledgeStateCallback.isValidName(event.callbackName)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("action", "state");
        params.put("id", event.id);
        mIydApp.getDownloadManager().get(ApiUrls.KNOWLEDGE_ATTENTION_URL, GetKnowledgeAtStateAction.class,
                "knowledge_attention_state_" + event.id, params,
                new KnowledgeStateCallback(mEventBus, event.url, event.callbackName));
    }
}
