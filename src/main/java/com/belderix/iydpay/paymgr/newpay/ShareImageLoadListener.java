/*
 * Image-loading listener for the share banner that logs each stage of the load. On completion it
 * posts a ShareImageRunnable to the activity's mHandler, so the bitmap is set on the stored image
 * view from that handler's thread. Failure and cancel only log, leaving the view unchanged.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydtools.utils.Logger;

class ShareImageLoadListener implements ImageLoadingListener {

    final DirectPayResultActivity activity;

    final ImageView imageView;

    ShareImageLoadListener(DirectPayResultActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        Logger.i("GKF", "加载开始");
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        Logger.i("GKF", "加载失败");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        Logger.i("GKF", "加载完成");
        // The target is the imageView captured at construction, not the view passed in by the
        // loader.
        activity.mHandler.post(new ShareImageRunnable(this, bitmap));
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        Logger.i("GKF", "加载取消");
    }
}
