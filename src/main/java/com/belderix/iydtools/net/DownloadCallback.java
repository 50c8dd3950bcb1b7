/*
 * Abstract download callback that fixes a target file path and a sibling cache path (the target
 * plus ".iydCache") when it is built. It also carries a resume flag and a tag. Subclasses must
 * implement onSuccess and onFailure; the start, progress, finish and cancel hooks do nothing
 * unless overridden.
 */
package com.belderix.iydtools.net;

import android.text.TextUtils;

import java.io.File;

import okhttp3.Response;

public abstract class DownloadCallback {

    private boolean resumable;
    private String tag;
    private String filePath;
    private String cachePath;
    private final String CACHE_SUFFIX = ".iydCache";

    public abstract void onSuccess(int statusCode, Response response, File file);

    public abstract void onFailure(int statusCode, String response, Throwable throwable);

    /**
     * Not resumable, with tag "".
     */
    protected DownloadCallback(String filePath) {
        this(filePath, false);
    }

    protected DownloadCallback(String filePath, boolean resumable) {
        // Defaults the tag to "" rather than null.
        this(filePath, resumable, "");
    }

    protected DownloadCallback(String filePath, boolean resumable, String tag) {
        this.resumable = resumable;
        this.tag = tag;
        // A null or empty path leaves both filePath and cachePath null.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null) {
                this.filePath = file.getAbsolutePath();
                // Example: "/sdcard/a.epub" gives cachePath "/sdcard/a.epub.iydCache".
                cachePath = buildCachePath(file);
            }
        }
    }

    private String buildCachePath(File file) {
        return file.getAbsolutePath() + CACHE_SUFFIX;
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    /**
     * Drops delta and forwards only the running and total sizes. Override this to use the delta.
     */
    public void reportProgress(long bytesWritten, long totalSize, long delta) {
        onProgress(bytesWritten, totalSize);
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public boolean isResumable() {
        return resumable;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getTag() {
        return tag;
    }
}
