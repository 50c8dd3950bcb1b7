package cn.velvinor.share.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * A share a web page starts with a statistics action (share_screen's "statistics_action") is
 * reported to the statistics service under that counter, with the shared item's id and action.
 */
public class ShareNotifyAction extends BaseAction {

    public ShareNotifyAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShareEvent event) {
        if (!event.isRequest() || event.shareContent == null
                || TextUtils.isEmpty(event.shareContent.getStatisticsAction())) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("counter_id", event.shareContent.getStatisticsAction());
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("id", event.shareContent.getId() == null ? "" : event.shareContent.getId());
        params.put("action_id", event.shareContent.getActionId() == null ? "" : event.shareContent.getActionId());
        params.put("subject", event.shareContent.getSubject() == null ? "" : event.shareContent.getSubject());
        mIydApp.getHttpClient().request(ApiUrls.STATISTICS_URL, ShareNotifyAction.class, "ShareNotify", params,
                new ShareNotifyCallback());
    }
}
