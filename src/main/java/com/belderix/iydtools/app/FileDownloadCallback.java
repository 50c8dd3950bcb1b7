package com.belderix.iydtools.app;

import com.velvinor.net.handler.FileResponseHandler;
import com.belderix.iydtools.R;
import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.net.FileAppender;
import com.belderix.iydtools.utils.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;

/**
 * Handles a request saved to a file. When the listener is resumable, it also keeps the manager's
 * task entry for taskId in step with the download.
 */
class FileDownloadCallback extends FileResponseHandler {
    long baseOffset;
    final DownloadCallback listener;
    private long lastBytes = 0;
    private long lastTime = 0;
    final DownloadManager manager;
    final int taskId;
    final String taskKey;
    final String url;
    // Set when the manager pauses every download; the cancel then ends as a network failure.
    boolean paused;

    FileDownloadCallback(DownloadManager manager, File file, boolean ret, DownloadCallback listener, int taskId, String url, String taskKey, long baseOffset) {
        super(file, ret);
        this.manager = manager;
        this.listener = listener;
        this.taskId = taskId;
        this.url = url;
        this.taskKey = taskKey;
        this.baseOffset = baseOffset;
    }

    @Override
    public void onError(int code, Response headers, Throwable throwable, File response) {
        // As with text downloads, codes below 100 get the network-failure message and other codes
        // get the download-failed message.
        if (code < 100) {
            this.listener.onFailure(code, this.manager.mApp.getString(R.string.down5) + "(" + code + ")", throwable);
        } else {
            this.listener.onFailure(code, this.manager.mApp.getString(R.string.down4) + "(" + code + ")", throwable);
        }
        // 416: the requested range cannot be served, drop the partial file
        if (code == 416) {
            if (response != null) {
                try {
                    response.delete();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
        }
        // Removes the download's progress notification (shown under the url's hash by the manager
        // for a resumable download, or by the listener itself).
        this.manager.stopTask(this.taskId);
        if (Logger.isDebug()) {
            FileAppender.appendToFile(this.manager.logPath, this.url + " --" + ("File statusCode:" + code) + (("throwable:" + throwable.getMessage()) + "\r\n"));
        }
    }

    @Override
    protected void readResponse(Response response) throws IOException {
        // A server that ignores the Range answers 200 with the whole file, which rewrites the cache
        // file, so nothing on disk comes before this answer.
        if (response.code() != 206) {
            this.baseOffset = 0;
        }
        super.readResponse(response);
    }

    @Override
    public void onSuccess(int statusCode, Response headers, File response) {
        this.manager.forget(this.taskKey, this);
        // The temporary file is moved to its final path in a RunnableEvent, so the listener sees
        // it only after that move.
        this.manager.mApp.getEventBus().post(new RunnableEvent(new FileRenameTask(this, response, statusCode, headers)));
        if (this.listener.isResumable()) {
            this.manager.finishTask(this.taskId, this.listener.getTag() + this.manager.mApp.getString(R.string.down3), 100, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.listener.onStart();
        if (this.listener.isResumable()) {
            // Starts the task entry at 0 percent and records taskId as active.
            this.manager.updateTask(this.taskId, this.listener.getTag() + this.manager.mApp.getString(R.string.down1), 0);
            this.manager.activeTaskIds.add(Integer.valueOf(this.taskId));
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        long currentTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first progress call always reports.
        long offsetTime = currentTime - this.lastTime;
        // report at most every 500 ms
        if (offsetTime > 500) {
            // bytes per second since the last report
            long speed = (long) (((double) (bytesWritten - this.lastBytes)) / (((double) offsetTime) / 1000.0d));
            // baseOffset is what was already on disk before this request. With baseOffset 1000,
            // bytesWritten 500 and totalSize 1500, this reports 1500 of 2500.
            this.listener.reportProgress(this.baseOffset + bytesWritten, this.baseOffset + totalSize, speed);
            this.lastTime = currentTime;
            this.lastBytes = bytesWritten;
            if (this.listener.isResumable()) {
                // The same example gives 1500 * 100 / 2500 = 60 percent, truncated to an int.
                this.manager.updateTask(this.taskId, this.listener.getTag() + this.manager.mApp.getString(R.string.down2), (int) (((this.baseOffset + bytesWritten) * 100.0) / (this.baseOffset + totalSize)));
            }
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (this.paused) {
            onError(0, null, new IOException("paused"), this.file);
        }
        // Removes the download's progress notification (shown under the url's hash), then forgets
        // the request; a resumable download's cache file stays to be picked up later.
        this.manager.stopTask(this.taskId);
        this.manager.forget(this.taskKey, this);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.listener.onFinish();
        this.manager.forget(this.taskKey, this);
    }
}
