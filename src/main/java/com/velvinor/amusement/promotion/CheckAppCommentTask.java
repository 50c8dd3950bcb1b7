/*
 * Handles the reply to a claim request for one package. Failure shows a failure toast and sets the
 * package's status to 4 through the manager. Success chooses a toast from the JSON reply, then
 * sets status 5 when the package is a key of AmusementCenterActivity.installedVersions and 3
 * otherwise. It then posts, on the application's event bus, an AppListEvent with action 12, tag 0
 * and an entity for the package with status 0.
 */
package com.velvinor.amusement.promotion;

import com.velvinor.amusement.ui.AmusementCenterActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;

import okhttp3.Response;

import org.json.JSONObject;

class CheckAppCommentTask extends NetCallback {
    final AmusementDownloadManager manager;
    final IydBaseApplication application;
    final String packageName;

    CheckAppCommentTask(AmusementDownloadManager manager, IydBaseApplication iydBaseApplication, String packageName) {
        this.manager = manager;
        this.application = iydBaseApplication;
        this.packageName = packageName;
    }

    @Override
    public void onFailure(int code, String errMsg, Throwable throwable) {
        Logger.d("getgift 11" + code + errMsg);
        ToastUtil.showShort(this.application, "领取失败！");
        this.manager.updateStatus(this.packageName, 4);
    }

    @Override
    public void onSuccess(int code, Response response, String content) {
        Logger.d("getgift 12" + code + content);
        // A missing flag reads as 0 and gives the success toast; an unparsable body is swallowed,
        // so the status update and the event still happen.
        try {
            JSONObject jobject = new JSONObject(content);
            if (1 == jobject.optInt("flag") && "repeat".equals(jobject.optString("msg"))) {
                ToastUtil.showShort(this.application, "您已领取！");
            } else {
                ToastUtil.showShort(this.application, "领取成功！");
            }
        } catch (Exception e) {
        }
        if (AmusementCenterActivity.installedVersions.containsKey(this.packageName)) {
            this.manager.updateStatus(this.packageName, 5);
        } else {
            this.manager.updateStatus(this.packageName, 3);
        }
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
