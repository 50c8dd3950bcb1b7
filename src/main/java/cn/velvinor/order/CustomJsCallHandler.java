package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * One kind of book order (BookOrderAction picks it by the event): the chapters the order request
 * asks for, and the pay confirmation of the order. The purchase service answers with the file
 * URLs of the chapters the user may read (pop "dlurl"), an unpaid order to confirm (pop
 * "payconfirm" with its orderId and price), or code 1001 when nothing is left to order. With an
 * orderId it confirms that order; an empty orderId orders the same chapters anew.
 */
public abstract class CustomJsCallHandler {

    /**
     * The order's parameters: the book, the stored user and the chapters this kind orders.
     */
    public abstract Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                         String pdfOption, String transferData);

    public String getOrderUrl() {
        return ApiUrls.PURCHASE_URL;
    }

    public String getPayConfirmUrl() {
        return getOrderUrl();
    }

    /**
     * The confirmation of orderId for the chapters the bundle names (bookId, chapterId,
     * containCurrent), which the order asked for.
     */
    public Map<String, String> buildPayConfirmParams(String orderId, Bundle bundle) {
        Map<String, String> params = buildOrderParams(bundle.getString("bookId"), bundle.getString("chapterId"),
                bundle.getBoolean("containCurrent"), null, null);
        params.put("orderId", orderId);
        return params;
    }

    final Map<String, String> bookParams(String bookId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bookId", bookId);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        return params;
    }

    /**
     * From chapterId on: with containCurrent false the order starts after it.
     */
    final void putChapter(Map<String, String> params, String chapterId, boolean containCurrent) {
        if (!TextUtils.isEmpty(chapterId)) {
            params.put("chapterId", chapterId);
            params.put("containCurrent", String.valueOf(containCurrent));
        }
    }
}
