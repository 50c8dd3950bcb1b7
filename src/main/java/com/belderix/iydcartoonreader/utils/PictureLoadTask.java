package com.belderix.iydcartoonreader.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Fetches a picture if it is not stored, decodes it (scaled down to at most 1080 pixels wide)
 * and hands it to the view on the main thread.
 */
class PictureLoadTask implements Runnable {

    final CartoonImageCache cache;
    final ImageView view;
    final String url;
    final File file;

    PictureLoadTask(CartoonImageCache cache, ImageView view, String url, File file) {
        this.cache = cache;
        this.view = view;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        if (!CartoonReaderUtils.downloadPicture(url, file)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / sample > 1080) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap != null) {
            cache.memory.put(url, bitmap);
            cache.mainHandler.post(new PictureShowTask(view, url, bitmap));
        }
    }
}
