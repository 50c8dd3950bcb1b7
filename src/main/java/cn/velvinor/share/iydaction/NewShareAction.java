package cn.velvinor.share.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.velvinor.share.NewShareActivity;

import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.ShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;

/**
 * Opens the share sheet over the screen that shares: each platform's data goes as JSON under the
 * sheet's key for it (a platform without data is not offered), with what the sheet reports
 * about the share. A ShareEvent for a reader note (no content) is BookNoteShareAction's.
 */
public class NewShareAction extends BaseAction {

    public NewShareAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShareEvent event) {
        if (!event.isRequest() || event.shareContent == null) {
            return;
        }
        ShareContent content = event.shareContent;
        Intent intent = new Intent();
        for (ShareData data : content.getShareDataList()) {
            String key = platformKey(data);
            if (key != null) {
                intent.putExtra(key, JsonUtils.toJson(data));
            }
        }
        intent.putExtra("actionId", content.getActionId());
        intent.putExtra("ref", mIydApp.getRef());
        intent.putExtra("subject", content.getSubject());
        intent.putExtra("defaultDrawable", content.getDefaultImage());
        // A shared book has its id only as bookId.
        intent.putExtra("id", TextUtils.isEmpty(content.getId()) ? content.getBookId() : content.getId());
        intent.setClass(mIydApp, NewShareActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }

    /**
     * The extra the share sheet reads a platform's data from; null for a kind it does not know.
     */
    private static String platformKey(ShareData data) {
        Class<?> type = data.getClass();
        if (type == WeiboShareData.class) {
            return "WeiBo";
        } else if (type == WeixinShareData.class) {
            return "WeChat";
        } else if (type == WeixinTimelineShareData.class) {
            return "WechatFriends";
        } else if (type == QQShareData.class) {
            return "QQ";
        } else if (type == QZoneShareData.class) {
            return "Qzone";
        }
        return null;
    }
}
