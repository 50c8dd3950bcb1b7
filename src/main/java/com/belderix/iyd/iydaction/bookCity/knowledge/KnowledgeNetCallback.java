package com.belderix.iyd.iydaction.bookCity.knowledge;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Hands the answer of a knowledge request back to the action that made it, with its request
 * event.
 */
public class KnowledgeNetCallback extends NetCallback {
    final KnowledgeReply reply;
    final Object request;

    public KnowledgeNetCallback(KnowledgeReply reply, Object request) {
        this.reply = reply;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        reply.onKnowledgeReply(request, body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        reply.onKnowledgeFail(request);
    }
}
