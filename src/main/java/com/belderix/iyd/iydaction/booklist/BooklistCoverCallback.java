package com.belderix.iyd.iydaction.booklist;

import android.text.TextUtils;

import com.belderix.iydcore.event.web.ReloadUrlEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reloads the book list page once the server took its new cover.
 */
class BooklistCoverCallback extends NetCallback {
    final ChangeBooklistCoverAction action;
    final String pageUrl;

    BooklistCoverCallback(ChangeBooklistCoverAction action, String pageUrl) {
        this.action = action;
        this.pageUrl = pageUrl;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            if (new JSONObject(body).optInt("flag") == 1) {
                if (!TextUtils.isEmpty(pageUrl)) {
                    action.mEventBus.post(new ReloadUrlEvent(pageUrl));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFailure(statusCode, body, null);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(action.mIydApp, "书单封面更换失败，请稍后再试");
    }
}
