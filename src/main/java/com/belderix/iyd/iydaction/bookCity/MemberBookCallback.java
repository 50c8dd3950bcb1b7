package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.event.bookcity.MemberBookCheckEvent;
import com.belderix.iydtools.net.NetCallback;

import java.util.Map;

import okhttp3.Response;

/**
 * Answers a member-book check: the map filled from the response, or left empty when the request
 * failed, goes back with the request's extra.
 */
class MemberBookCallback extends NetCallback {
    final IsMemberBookAction action;
    final Map<String, Boolean> membersBooks;
    final MemberBookCheckEvent request;

    MemberBookCallback(IsMemberBookAction action, Map<String, Boolean> membersBooks, MemberBookCheckEvent request) {
        this.action = action;
        this.membersBooks = membersBooks;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.parseMemberBook(body, membersBooks);
        action.mEventBus.post(new MemberBookCheckEvent(membersBooks, request.extra));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        membersBooks.clear();
        action.mEventBus.post(new MemberBookCheckEvent(membersBooks, request.extra));
    }
}
