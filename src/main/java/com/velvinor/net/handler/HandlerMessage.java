package com.velvinor.net.handler;

import okhttp3.Response;

/**
 * One hook call of a ResponseHandler, carried to the main thread.
 */
class HandlerMessage implements Runnable {
    static final int START = 0;
    static final int PROGRESS = 1;
    static final int SUCCESS = 2;
    static final int ERROR = 3;
    static final int CANCEL = 4;
    static final int FINISH = 5;

    final ResponseHandler handler;
    final int kind;
    final int code;
    final Response response;
    final Object body;
    final Object extra;

    HandlerMessage(ResponseHandler handler, int kind, int code, Response response, Object body, Object extra) {
        this.handler = handler;
        this.kind = kind;
        this.code = code;
        this.response = response;
        this.body = body;
        this.extra = extra;
    }

    @Override
    public void run() {
        handler.dispatch(this);
    }
}
