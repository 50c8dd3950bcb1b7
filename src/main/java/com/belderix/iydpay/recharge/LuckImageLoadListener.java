package com.belderix.iydpay.recharge;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.belderix.iydpay.R;
import com.belderix.iydtools.utils.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Load of the luck-money image: a failed load leaves the placeholder image in place.
 */
class LuckImageLoadListener implements ImageLoadingListener {

    final RechargeActivityResult activity;
    final ImageView imageView;

    LuckImageLoadListener(RechargeActivityResult activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason failReason) {
        Logger.i("GKF", "luck money image failed: " + url);
        imageView.setImageResource(R.drawable.luck_money_pop_img);
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
