/*
 * Adapts a text HTTP request to a NetCallback for the download manager. Start, progress and finish
 * go straight to the listener, while success is handed to the event bus as a StringResultTask, so
 * the listener's onSuccess runs when that event is handled. Success, cancel and finish each remove
 * the request from the manager under its task key, so forget can run more than once for one
 * request.
 */
package com.belderix.iydtools.app;

import com.velvinor.net.handler.TextResponseHandler;
import com.belderix.iydtools.net.FileAppender;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class StringDownloadCallback extends TextResponseHandler {
    final NetCallback listener;
    final DownloadManager manager;
    final String taskKey;
    final String url;
    Long startTime;

    StringDownloadCallback(DownloadManager manager, String taskKey, NetCallback listener, String url) {
        this.manager = manager;
        this.taskKey = taskKey;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Response headers, String result) {
        this.manager.forget(this.taskKey, this);
        // The result is delivered only after the request is forgotten, so the manager no longer
        // tracks it when the listener sees the body.
        this.manager.mApp.getEventBus().post(new RunnableEvent(new StringResultTask(this, statusCode, headers, result)));
    }

    @Override
    public void onStart() {
        super.onStart();
        this.listener.onStart();
        this.startTime = Long.valueOf(System.currentTimeMillis());
    }

    @Override
    public void onError(int statusCode, Response headers, Throwable throwable) {
        // Codes below 100 are not HTTP statuses and get the network-error message, while HTTP
        // codes get the download-failed message; each message has the code appended in
        // parentheses.
        if (statusCode < 100) {
            this.listener.onError(statusCode, "网络异常请重试(" + statusCode + ")", headers, throwable);
        } else {
            this.listener.onError(statusCode, "下载失败(" + statusCode + ")", headers, throwable);
        }
        // In debug builds the url, status and throwable message are appended as one line to the
        // manager's log file.
        if (Logger.isDebug()) {
            FileAppender.appendToFile(this.manager.logPath, this.url + " --" + ("statusCode:" + statusCode) + (("throwable:" + throwable.getMessage()) + "\r\n"));
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        this.listener.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        this.manager.forget(this.taskKey, this);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        this.manager.forget(this.taskKey, this);
        this.listener.onFinish();
    }
}
