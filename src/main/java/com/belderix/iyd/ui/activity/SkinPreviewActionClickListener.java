/*
 * Drives the preview screen's single action button from the skin's state: 0 and 1 start a
 * download, 2 pauses it, and 3 applies the downloaded skin. Each branch that acts updates the
 * activity's skinState, refreshes the display and posts a SkinDownloadStateEvent. The event's code
 * is 0 for download, 1 for pause and 2 for use.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.skin.SkinDownloadStateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

class SkinPreviewActionClickListener implements View.OnClickListener {
    final SkinPreviewActivity activity;

    SkinPreviewActionClickListener(SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        SkinDownloadStateEvent skinDownloadStateEvent;
        switch (this.activity.skinInfo.state) {
            case 0:
                EventTracker.track(this.activity, "SkinPreviewActivity_xiazai_" + this.activity.skinName, "skin_download");
                // Member-only skins stop here with the member dialog for unsubscribed users.
                // Otherwise there is no break, so control falls into case 1 and follows the
                // download path.
                if (this.activity.skinInfo.memberUse.equals("1") && !PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false)) {
                    this.activity.showMemberDialog();
                    return;
                }
            case 1:
                if (NetworkUtils.isNetworkAvailable(this.activity.mApp)) {
                    // On a mobile connection the download waits for the user's answer in a dialog;
                    // on any other available network it starts at once.
                    if (NetworkUtils.isMobileNetwork(this.activity.mApp)) {
                        this.activity.showDownloadDialog(this.activity.skinInfo);
                        return;
                    }
                    this.activity.skinState = 2;
                    this.activity.refreshSkinState();
                    skinDownloadStateEvent = new SkinDownloadStateEvent(0, this.activity.skinName);
                    this.activity.mEvent.post(skinDownloadStateEvent);
                    return;
                }
                // Reached only when no network is available.
                ToastUtil.showShort(this.activity.mApp, this.activity.getResources().getString(R.string.str_main_str_skin_net_tip));
                return;
            case 2:
                EventTracker.track(this.activity, "SkinPreviewActivity_zanting_" + this.activity.skinName, "skin_pause");
                this.activity.skinState = 1;
                this.activity.refreshSkinState();
                skinDownloadStateEvent = new SkinDownloadStateEvent(1, this.activity.skinName);
                this.activity.mEvent.post(skinDownloadStateEvent);
                return;
            case 3:
                EventTracker.track(this.activity, "SkinPreviewActivity_use_" + this.activity.skinName, "skin_used");
                // Subscribers may use any skin, and anyone may use a skin whose memberUse is not
                // "1"; everyone else only gets a toast.
                if (PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false) || !this.activity.skinInfo.memberUse.equals("1")) {
                    this.activity.skinState = 4;
                    this.activity.refreshSkinState();
                    skinDownloadStateEvent = new SkinDownloadStateEvent(2, this.activity.skinName);
                    this.activity.mEvent.post(skinDownloadStateEvent);
                    EventTracker.trackPreference(SkinPreviewActivity.class, "user", "template.preference", "skin." + this.activity.skinInfo.skinName, "1");
                    this.activity.mHandler.postDelayed(new SkinPreviewFinishRunnable(this), (long) 600);
                    return;
                }
                ToastUtil.showShort(this.activity.getApp(), this.activity.getResources().getString(R.string.str_main_str_skin_member_tip));
            default:
        }
    }
}
