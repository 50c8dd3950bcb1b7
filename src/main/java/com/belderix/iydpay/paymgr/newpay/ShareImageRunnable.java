/*
 * Runnable posted once an image load completes. It sets the loaded bitmap on the image view held
 * by its owning listener.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.graphics.Bitmap;

import com.belderix.iydtools.utils.Logger;

class ShareImageRunnable implements Runnable {

    final ShareImageLoadListener owner;

    final Bitmap bitmap;

    ShareImageRunnable(ShareImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Logger.i("GKF", "shareorder 设置图片");
        owner.imageView.setImageBitmap(bitmap);
    }
}
