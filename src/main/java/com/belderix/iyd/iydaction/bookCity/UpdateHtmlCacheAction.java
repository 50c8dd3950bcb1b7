package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.bookcity.UpdateHtmlCacheEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.RequestParams;

import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps the page data the book-city pages draw from offline current: asks url with the check code
 * of the data held; an answer with another check code ({"flag":1,"checkCode":..,"data":..})
 * replaces the cached data. The reply (tag 1) carries the data held and whether it
 * changed; tag 2 when the request failed, the cache unchanged.
 */
public class UpdateHtmlCacheAction extends BaseAction {

    public UpdateHtmlCacheAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UpdateHtmlCacheEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.url)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("checkCode", PrefUtil.getString(SPKey.HTML_DATA_CHECK_CODE, ""));
        mIydApp.getDownloadManager().get(event.url, UpdateHtmlCacheAction.class, "html_cache", params,
                new HtmlCacheCallback(this, event));
    }

    final void onData(UpdateHtmlCacheEvent event, String body) {
        UpdateHtmlCacheEvent reply = new UpdateHtmlCacheEvent(event.url);
        reply.tag = 2;
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") == 1) {
                String checkCode = json.optString("checkCode");
                if (!checkCode.equals(PrefUtil.getString(SPKey.HTML_DATA_CHECK_CODE, ""))) {
                    PrefUtil.putString(SPKey.HTML_DATA_CACHE, json.optString("data"));
                    PrefUtil.putString(SPKey.HTML_DATA_CHECK_CODE, checkCode);
                    reply.changed = true;
                }
                reply.tag = 1;
                reply.data = PrefUtil.getString(SPKey.HTML_DATA_CACHE, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }

    final void onFail(UpdateHtmlCacheEvent event) {
        UpdateHtmlCacheEvent reply = new UpdateHtmlCacheEvent(event.url);
        reply.tag = 2;
        mEventBus.post(reply);
    }
}
