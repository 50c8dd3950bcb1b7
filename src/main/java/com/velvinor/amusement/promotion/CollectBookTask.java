/*
 * Handles the reply to a claim request for one package like CheckAppCommentTask, except that
 * success always sets status 5, whether or not the package is installed. Failure shows a failure
 * toast and sets status 4. Success picks the toast from the JSON reply and updates the status. It
 * then posts, on the application's event bus, an AppListEvent with action 12, tag 0 and a status-0
 * entity for the package.
 */
package com.velvinor.amusement.promotion;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;

import okhttp3.Response;

import org.json.JSONObject;

class CollectBookTask extends NetCallback {
    final AmusementDownloadManager manager;
    final IydBaseApplication application;
    final String packageName;

    CollectBookTask(AmusementDownloadManager manager, IydBaseApplication iydBaseApplication, String packageName) {
        this.manager = manager;
        this.application = iydBaseApplication;
        this.packageName = packageName;
    }

    @Override
    public void onFailure(int code, String errMsg, Throwable throwable) {
        Logger.d("getgift 21" + code + errMsg);
        ToastUtil.showShort(this.application, "领取失败！");
        this.manager.updateStatus(this.packageName, 4);
    }

    @Override
    public void onSuccess(int code, Response response, String content) {
        Logger.d("getgift 22" + code + content);
        // Parse errors are swallowed, so status 5 and the event are applied even for a non-JSON
        // body; flag 1 with msg "repeat" is the only case that gives the already-claimed toast.
        try {
            JSONObject jobject = new JSONObject(content);
            if (1 == jobject.optInt("flag") && "repeat".equals(jobject.optString("msg"))) {
                ToastUtil.showShort(this.application, "您已领取！");
            } else {
                ToastUtil.showShort(this.application, "领取成功！");
            }
        } catch (Exception e) {
        }
        this.manager.updateStatus(this.packageName, 5);
        AppListEvent appListEvent = new AppListEvent();
        appListEvent.action = 12;
        appListEvent.tag = 0;
        AmusementAppEntity appentity = new AmusementAppEntity();
        appentity.setPackageName(this.packageName);
        appentity.setStatus(Integer.valueOf(0));
        appListEvent.entity = appentity;
        this.application.getEventBus().post(appListEvent);
    }

}
