package com.belderix.iyd.iydaction.order;

import cn.velvinor.order.SetCollectStatusTask;

import com.belderix.iydtools.net.RequestHandler;

import okhttp3.Response;

/**
 * The order's answer, handed to handleOrder: download, payment, nothing to order or failure.
 */
class OrderHandler extends RequestHandler {

    final BookOrderAction.OrderOperate operate;

    OrderHandler(BookOrderAction.OrderOperate operate) {
        this.operate = operate;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        operate.handleOrder(SetCollectStatusTask.parse(body), body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        operate.postFailEvent(null);
    }
}
