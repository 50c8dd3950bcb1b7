package com.belderix.iyd.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.json.JSONObject;

/**
 * The picture of the AdView splash ad has loaded: the splash shows it, under the ad's id from the
 * response. A failed load shows nothing; the Shenmi fallback already scheduled goes on.
 */
class LogoAdImageLoadListener extends SimpleImageLoadingListener {

    final IydLogoAdRequestCallback callback;
    final String responseStr;

    LogoAdImageLoadListener(IydLogoAdRequestCallback callback, String responseStr) {
        this.callback = callback;
        this.responseStr = responseStr;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        IydLogoActivity activity = callback.activity;
        if (bitmap == null || activity.isFinishing()) {
            return;
        }
        String adId = "";
        try {
            JSONObject ad = new JSONObject(responseStr).optJSONArray("ad").optJSONObject(0);
            adId = ad.optString("adid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The AdView ad replaces the Shenmi fallback.
        activity.mHandler.removeCallbacks(activity.shenmiTask);
        activity.showAdviewBitmap(callback.imageView, bitmap, activity.kaipingAdLayout, adId);
    }
}
