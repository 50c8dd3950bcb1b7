package com.belderix.iydcartoonreader.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the cartoon chapter downloads going in the background while the reader is open (the
 * reader starts it when the user continues an unfinished download); the downloads stop with it.
 */
public class IydDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        CartoonDownloadManager.getInstance().stopAll();
        super.onDestroy();
    }
}
