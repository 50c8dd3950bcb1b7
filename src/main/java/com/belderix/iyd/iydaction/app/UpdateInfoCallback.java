package com.belderix.iyd.iydaction.app;

import com.belderix.iydcore.event.common.CheckSoftwareUpdateEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Hands the update check's answer to the action; a failed check is shown only when the user
 * asked for it.
 */
class UpdateInfoCallback extends NetCallback {
    final UpdateAppAction action;
    final CheckSoftwareUpdateEvent event;

    UpdateInfoCallback(UpdateAppAction action, CheckSoftwareUpdateEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            action.onUpdateInfo(event, body);
        } catch (Exception e) {
            onFailure(statusCode, e.getMessage(), e);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        if (event.manual) {
            ToastUtil.showShort(action.mIydApp, "检查更新失败，请稍后再试");
        }
    }
}
