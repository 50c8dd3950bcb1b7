package com.belderix.iydtools.net.task;

import com.belderix.iydtools.net.DownloadManager;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Unpacks the archive src into the directory dest on the manager's pool, then reports src's path
 * as the finished key.
 */
public class UploadTask implements Callable<Boolean> {

    private final File src;
    private final File dest;
    private final DownloadManager.CompletionCallback callback;

    public UploadTask(File src, File dest, DownloadManager.CompletionCallback callback) {
        this.src = src;
        this.dest = dest;
        this.callback = callback;
    }

    @Override
    public Boolean call() {
        ZipUtil.unpack(src, dest);
        callback.onComplete(src.getAbsolutePath());
        return Boolean.TRUE;
    }
}
