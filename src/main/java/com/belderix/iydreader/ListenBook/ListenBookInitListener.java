/*
 * Receives the online speech engine's init result and stores it in the service's static
 * statusCode, which startListen checks. On failure it shows an error toast and reports
 * onSpeakError. On success it applies the voice parameters, sets offlineReady and, if a callback
 * is attached, reports onPluginInit.
 */
package com.belderix.iydreader.ListenBook;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.ToastUtil;

class ListenBookInitListener implements InitListener {
    final ListenBookService service;

    ListenBookInitListener(ListenBookService service) {
        this.service = service;
    }

    @Override
    public void onInit(int code) {
        ListenBookService.statusCode = code;
        if (code != ErrorCode.SUCCESS) {
            ToastUtil.showShort(service.mApp, service.getString(AppResourceIds.StringRes.listen_book_init_error));
            if (service.callback != null) {
                service.callback.onSpeakError();
            }
        } else {
            service.println("service:语音引擎初始化成功");
            service.applyParameters();
            ListenBookService.offlineReady = true;
            if (service.callback != null) {
                service.callback.onPluginInit();
            } else {
                service.println("正在绑定听书服务");
            }
        }
    }
}
