package com.belderix.iydtools.net;

import okhttp3.Response;

/**
 * Callback of a text request made through the app's HTTP manager. onSuccess runs on the event
 * bus's background thread (the manager hands it over as a RunnableEvent), so a callback that
 * touches views posts to the UI thread itself; the other hooks run on the main thread.
 */
public abstract class NetCallback {

    public abstract void onSuccess(int statusCode, Response response, String body);

    public abstract void onFailure(int statusCode, String message, Throwable throwable);

    /**
     * A failed request, with the response if one arrived; reported as onFailure.
     */
    public void onError(int statusCode, String message, Response response, Throwable throwable) {
        onFailure(statusCode, message, throwable);
    }

    public void onStart() {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public void onFinish() {
    }
}
