package com.belderix.iyd.ui.listener;

import android.view.View;

import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydtools.data.IydPushItemData;

/**
 * Debug button: posts a plain text alert push, which the resumed TestActivity shows as a popup.
 */
class Button1ClickListener implements View.OnClickListener {

    final TestActivity activity;

    Button1ClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IydPushItemData data = new IydPushItemData();
        data.msgId = "test_text";
        data.showType = "alert";
        data.msgType = "text";
        data.content = "{\"content\":\"测试推送消息\"}";
        data.channel = "default";
        activity.getEventBus().post(new PushPopupEvent(data));
    }
}
