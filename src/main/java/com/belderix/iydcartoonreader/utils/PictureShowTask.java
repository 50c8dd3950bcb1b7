package com.belderix.iydcartoonreader.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded picture on its view, unless the view was given another page meanwhile.
 */
class PictureShowTask implements Runnable {

    final ImageView view;
    final String url;
    final Bitmap bitmap;

    PictureShowTask(ImageView view, String url, Bitmap bitmap) {
        this.view = view;
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (url.equals(view.getTag())) {
            view.setImageBitmap(bitmap);
        }
    }
}
