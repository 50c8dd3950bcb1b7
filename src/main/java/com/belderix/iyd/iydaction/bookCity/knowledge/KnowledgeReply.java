package com.belderix.iyd.iydaction.bookCity.knowledge;

/**
 * An action waiting for a knowledge request's answer: the body, or the failure, of the request it
 * made for request.
 */
public interface KnowledgeReply {

    void onKnowledgeReply(Object request, String body);

    void onKnowledgeFail(Object request);
}
