/*
 * Reports one skin download's progress and outcome back to the skin store. Each callback finds the
 * entry in the activity's skinList whose skinName equals the downloaded skin's and updates that
 * entry. It then sends message 100 to the activity handler, posts a SkinInfoChangedEvent and stops
 * at the first match. If no entry matches, nothing is updated or posted, though onFailure and
 * onSuccess still show their toast.
 */
package com.belderix.iyd.ui.activity;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.skin.SkinInfoChangedEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

import okhttp3.Response;

class SkinDownloadCallback extends DownloadCallback {
    final SkinStoreActivity activity;
    final SkinInfo skinInfo;

    SkinDownloadCallback(SkinStoreActivity skinStoreActivity, String str, SkinInfo skinInfo) {
        super(str);
        this.activity = skinStoreActivity;
        this.skinInfo = skinInfo;
    }

    @Override
    public void reportProgress(long bytesRead, long contentLength, long elapsedTime) {
        for (SkinInfo skinInfo : this.activity.skinList) {
            if (this.skinInfo.skinName.equals(skinInfo.skinName)) {
                // Long arithmetic keeps bytesRead * 100 from overflowing before the division. For
                // example, 512 of 2048 bytes gives 25, and an unknown or zero length gives 0.
                skinInfo.percent = contentLength > 0 ? (int) (bytesRead * 100 / contentLength) : 0;
                this.activity.mHandler.sendEmptyMessage(100);
                this.activity.mEvent.post(new SkinInfoChangedEvent(this.skinInfo));
                return;
            }
        }
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable throwable) {
        ToastUtil.showShort(this.activity.mApp, this.activity.getString(R.string.down4));
        for (SkinInfo skinInfo : this.activity.skinList) {
            if (this.skinInfo.skinName.equals(skinInfo.skinName)) {
                // State 1 is a value the preview button handles as a download request, so a failed
                // skin can be started again from there.
                skinInfo.state = 1;
                Logger.d(new StringBuilder().append("downlaod").append(this.skinInfo.skinName).toString());
                this.activity.mHandler.sendEmptyMessage(100);
                this.activity.mEvent.post(new SkinInfoChangedEvent(this.skinInfo));
                return;
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, Response response, File file) {
        ToastUtil.showShort(this.activity.mApp, this.activity.getString(R.string.down3));
        for (SkinInfo skinInfo : this.activity.skinList) {
            if (this.skinInfo.skinName.equals(skinInfo.skinName)) {
                // State 3 is the value the preview button handles as a downloaded skin ready to
                // apply.
                skinInfo.state = 3;
                Logger.d(new StringBuilder().append("downlaod success").append(this.skinInfo.skinName).toString());
                this.activity.mHandler.sendEmptyMessage(100);
                this.activity.downloadSkin(this.skinInfo.themeId);
                this.activity.mEvent.post(new SkinInfoChangedEvent(this.skinInfo));
                return;
            }
        }
    }
}
