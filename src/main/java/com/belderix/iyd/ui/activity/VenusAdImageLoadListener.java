/*
 * Watches the loading of the sign-in ad image. A failed load is only logged. A completed load
 * records an ad show event, but only when an ad model is present.
 */
package com.belderix.iyd.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class VenusAdImageLoadListener extends SimpleImageLoadingListener {

    final VenusActivity activity;
    final AdModel adModel;

    VenusAdImageLoadListener(VenusActivity activity, AdModel adModel) {
        this.activity = activity;
        this.adModel = adModel;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Logger.i("Devtag", "加载失败");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        Logger.i("Devtag", "加载成功");
        // The label sign_qiandao_ plus the ad id matches the one VenusSignAdClickListener uses for
        // clicks, so show and click counts pair up per ad.
        if (adModel != null)
            EventTracker.trackEvent(activity, "ad", "show", "sign_qiandao_" + adModel.getAdId(), "1");
    }

}
