package com.belderix.iydtools.net.task;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.DownloadManager;

import java.util.concurrent.Callable;

/**
 * The task DownloadManager.startTask puts on the pool. Nothing in the app starts it and its work
 * is not shown anywhere, so it only takes its turn on the pool and reports itself finished under
 * its key, which the manager uses to drop it from its pending tasks.
 */
public class FetchTask implements Callable<Boolean> {

    private final DownloadManager.CompletionCallback callback;
    private final String key;

    public FetchTask(IydBaseApplication app, DownloadManager.CompletionCallback callback) {
        this.callback = callback;
        this.key = "fetch_" + app.getPackageName() + "_" + System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    @Override
    public Boolean call() {
        callback.onComplete(key);
        return Boolean.TRUE;
    }
}
