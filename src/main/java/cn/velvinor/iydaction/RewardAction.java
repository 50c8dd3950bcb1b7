package cn.velvinor.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.web.RewardEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Rewards (tips) a book. A page's reward button (JS reward) opens the reward page, its own url or
 * the app's reward page, over the page. After a paid reward (posted by PayPostFunctionAction,
 * with no screen) the page the reward came from is reloaded when it asked for that.
 */
public class RewardAction extends BaseAction {

    public RewardAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(RewardEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (event.activityClass != null) {
            String url = TextUtils.isEmpty(event.url) ? ApiUrls.REWARD_KNOWLEDGE_URL : event.url;
            mEventBus.post(new OpenSkinPageEvent(event.activityClass, url, event.ref));
        } else if (event.refresh && !TextUtils.isEmpty(event.webviewPosition)) {
            mEventBus.post(new RefreshWebViewEvent(event.webviewPosition));
        }
    }
}
