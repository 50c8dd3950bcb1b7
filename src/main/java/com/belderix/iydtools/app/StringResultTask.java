/*
 * Carries a finished text request's status, response and body; running it passes them to the
 * owner's listener onSuccess.
 */
package com.belderix.iydtools.app;

import okhttp3.Response;

class StringResultTask implements Runnable {
    final StringDownloadCallback owner;
    final int code;
    final Response response;
    final String body;

    StringResultTask(StringDownloadCallback owner, int code, Response response, String body) {
        this.owner = owner;
        this.code = code;
        this.response = response;
        this.body = body;
    }

    @Override
    public void run() {
        this.owner.listener.onSuccess(this.code, this.response, this.body);
    }
}
