package com.belderix.iydcartoonreader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pictures of the book being read: stored ones come from the book's cache folder, others
 * are fetched from their address into it first. Decoded pictures of the last pages are kept in
 * memory. On a mobile network chapters are not fetched ahead.
 */
public class CartoonImageCache {

    final Context context;
    final String bookPath;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(12);
    private final ExecutorService workers = Executors.newFixedThreadPool(2);
    private boolean mobileNetwork;

    public CartoonImageCache(Context context, String bookPath) {
        this.context = context.getApplicationContext();
        this.bookPath = bookPath;
    }

    /**
     * Shows the picture at url (of chapter chapterId) in view; a picture not stored yet is
     * fetched only when fetch is true, otherwise the view stays empty.
     */
    public void display(ImageView view, String url, String chapterId, boolean fetch) {
        view.setTag(url);
        Bitmap bitmap = memory.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        view.setImageDrawable(null);
        File file = CartoonReaderUtils.getPictureFile(bookPath, chapterId, url);
        if (fetch || file.exists()) {
            workers.execute(new PictureLoadTask(this, view, url, file));
        }
    }

    /**
     * Stores the chapter's pictures ahead of reading (not on a mobile network).
     */
    public void loadChapter(CartoonChapter chapter) {
        if (chapter == null || mobileNetwork) {
            return;
        }
        for (String url : chapter.getPicUrls()) {
            workers.execute(new PictureFetchTask(CartoonReaderUtils.getPictureFile(bookPath, chapter.chapterId, url), url));
        }
    }

    public void setMobileNetwork(boolean mobileNetwork) {
        this.mobileNetwork = mobileNetwork;
    }

    public void destroy() {
        workers.shutdownNow();
        memory.evictAll();
    }
}
