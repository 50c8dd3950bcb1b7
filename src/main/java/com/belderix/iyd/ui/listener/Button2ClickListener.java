package com.belderix.iyd.ui.listener;

import android.view.View;

import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydtools.data.IydPushItemData;

/**
 * Debug button: posts a news alert push (title, description and a link to the bookshelf).
 */
class Button2ClickListener implements View.OnClickListener {

    final TestActivity activity;

    Button2ClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IydPushItemData data = new IydPushItemData();
        data.msgId = "test_news";
        data.showType = "alert";
        data.msgType = "news";
        data.content = "{\"title\":\"测试推送\",\"description\":\"点击打开书架\","
                + "\"scheme_address\":\"iyd://main?action=bookshelf\"}";
        data.channel = "default";
        activity.getEventBus().post(new PushPopupEvent(data));
    }
}
