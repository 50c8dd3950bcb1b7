package com.belderix.iyd.iydaction.app;

import android.content.Context;

import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

/**
 * At start, fetches the notices of ApiUrls.NOTICE_URL; each one not shown before becomes a
 * notification that opens its page.
 */
public class GetNoticeAction extends BaseAction {

    public GetNoticeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AppStartEvent event) {
        mIydApp.getHttpManager().get(ApiUrls.NOTICE_URL, AppStartEvent.class, "GET_NOTICE",
                RequestParams.getCommonParams(mIydApp), new NoticeCallback(this));
    }
}
