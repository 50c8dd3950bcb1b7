package com.velvinor.net.handler;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Base of the response handlers: an OkHttp callback whose hooks (onStart, onProgress, the
 * result, onCancel, onFinish) all run on the main thread, in the order they were sent. A code
 * below 100 in a failure means no HTTP status was received (the network failed).
 */
public abstract class ResponseHandler implements Callback {

    public void onStart() {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }

    /**
     * Reads the response body on the network thread and sends the result with sendSuccess or
     * sendError.
     */
    protected abstract void readResponse(Response response) throws IOException;

    /**
     * Runs on the main thread with the result sent by readResponse or by a network failure: the
     * subclass hands it to its typed onSuccess or onError.
     */
    protected abstract void onResult(boolean success, int code, Response response, Object body, Throwable error);

    public final void sendStart() {
        post(new HandlerMessage(this, HandlerMessage.START, 0, null, null, null));
    }

    protected final void sendProgress(long bytesWritten, long totalSize) {
        post(new HandlerMessage(this, HandlerMessage.PROGRESS, 0, null, Long.valueOf(bytesWritten), Long.valueOf(totalSize)));
    }

    protected final void sendSuccess(int code, Response response, Object body) {
        post(new HandlerMessage(this, HandlerMessage.SUCCESS, code, response, body, null));
    }

    protected final void sendError(int code, Response response, Object body, Throwable error) {
        post(new HandlerMessage(this, HandlerMessage.ERROR, code, response, body, error));
    }

    final void dispatch(HandlerMessage message) {
        switch (message.kind) {
            case HandlerMessage.START:
                onStart();
                break;
            case HandlerMessage.PROGRESS:
                onProgress(((Long) message.body).longValue(), ((Long) message.extra).longValue());
                break;
            case HandlerMessage.CANCEL:
                onCancel();
                break;
            case HandlerMessage.FINISH:
                onFinish();
                break;
            case HandlerMessage.SUCCESS:
                onResult(true, message.code, message.response, message.body, null);
                break;
            default:
                onResult(false, message.code, message.response, message.body, (Throwable) message.extra);
                break;
        }
    }

    /**
     * A cancelled call reports onCancel only; any other failure reports the error, then finish.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (call.isCanceled()) {
            post(new HandlerMessage(this, HandlerMessage.CANCEL, 0, null, null, null));
        } else {
            sendError(0, null, null, e);
            post(new HandlerMessage(this, HandlerMessage.FINISH, 0, null, null, null));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            readResponse(response);
        } catch (IOException e) {
            // A read broken by cancel() is a cancel, not an error.
            response.close();
            onFailure(call, e);
            return;
        }
        response.close();
        post(new HandlerMessage(this, HandlerMessage.FINISH, 0, null, null, null));
    }

    private static void post(HandlerMessage message) {
        new Handler(Looper.getMainLooper()).post(message);
    }
}
