/*
 * Image loading listener that passes the loaded bitmap, with the context carried by the
 * SavePhotoEvent, to SavePhotoAction.savePictureToPhoto.
 */
package com.belderix.iyd.iydaction;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydcore.event.photo.SavePhotoEvent;

class SavePhotoListener implements ImageLoadingListener {
    final SavePhotoAction action;
    final SavePhotoEvent event;

    SavePhotoListener(SavePhotoAction action, SavePhotoEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Only a completed load does anything. Start, failure and cancellation do nothing, so a
        // failed image is skipped without notice, and the view argument is not read.
        action.savePictureToPhoto(event.context, bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
