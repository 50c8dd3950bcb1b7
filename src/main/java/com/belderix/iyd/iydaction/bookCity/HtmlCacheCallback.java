package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.event.bookcity.UpdateHtmlCacheEvent;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * Hands the page data answer back to UpdateHtmlCacheAction.
 */
class HtmlCacheCallback extends NetCallback {
    final UpdateHtmlCacheAction action;
    final UpdateHtmlCacheEvent event;

    HtmlCacheCallback(UpdateHtmlCacheAction action, UpdateHtmlCacheEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.onData(event, body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.onFail(event);
    }
}
