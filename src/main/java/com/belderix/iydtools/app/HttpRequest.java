package com.belderix.iydtools.app;

import com.velvinor.net.handler.ResponseHandler;

import java.io.IOException;

import okhttp3.Response;

/**
 * A request whose answer is wanted as raw bytes. The callback runs on the main thread; a failure
 * gives the HTTP status, or 0 when the network failed.
 */
public class HttpRequest extends ResponseHandler {

    /**
     * Receives the body of a raw-bytes request.
     */
    public interface Callback {
        void onSuccess(byte[] bytes);

        void onFailure(int statusCode);
    }

    final DownloadManager manager;
    final String taskKey;
    final Callback callback;

    HttpRequest(DownloadManager manager, String taskKey, Callback callback) {
        this.manager = manager;
        this.taskKey = taskKey;
        this.callback = callback;
    }

    @Override
    protected void readResponse(Response response) throws IOException {
        byte[] bytes = response.body().bytes();
        if (response.isSuccessful()) {
            sendSuccess(response.code(), response, bytes);
        } else {
            sendError(response.code(), response, bytes, new IOException("HTTP " + response.code()));
        }
    }

    @Override
    protected void onResult(boolean success, int code, Response response, Object body, Throwable error) {
        if (success) {
            callback.onSuccess((byte[]) body);
        } else {
            callback.onFailure(code);
        }
    }

    @Override
    public void onCancel() {
        manager.forget(taskKey, this);
    }

    @Override
    public void onFinish() {
        manager.forget(taskKey, this);
    }
}
