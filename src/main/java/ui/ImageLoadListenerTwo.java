/*
 * Image-loading listener for the reader activity whose four callbacks all have empty bodies.
 * Starting, failing, completing or cancelling a load therefore triggers nothing here.
 */
package ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListenerTwo implements ImageLoadingListener {

    final IydReaderActivity readerActivity;

    /**
     * Keeps the reader activity passed by its creator; none of the four empty callbacks read it.
     */
    ImageLoadListenerTwo(IydReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String uri, View view) {

    }
}
