package com.belderix.iyd.iydaction.order;

import cn.velvinor.order.SetCollectStatusTask;

import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.net.RequestHandler;
import com.belderix.iydtools.utils.FileUtils;

import okhttp3.Response;

/**
 * The pay confirmation's answer, handled like the order's. A confirmed separate-packs order
 * (its answer starts a download) keeps its pack info (extra) in the book's pack.info.
 */
class PayConfirmHandler extends RequestHandler {

    final BookOrderAction.OrderOperate operate;
    final String extra;

    PayConfirmHandler(BookOrderAction.OrderOperate operate, String extra) {
        this.operate = operate;
        this.extra = extra;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        SetCollectStatusTask status = SetCollectStatusTask.parse(body);
        if (extra != null && status != null && status.pop.startsWith("dl")) {
            FileUtils.writeString(extra, BookFileUtils.getBookDir(operate.bookId) + "pack.info");
        }
        operate.handleOrder(status, body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        operate.postFailEvent(null);
    }
}
