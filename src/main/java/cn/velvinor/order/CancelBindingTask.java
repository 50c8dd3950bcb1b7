package cn.velvinor.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydtools.net.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Separate-packs order, through the user-selected purchase: chapters priced one by one from
 * chapterId on, one chapter at a time, or all the rest of the book for a batch purchase. The
 * section is the number of chapters such an order takes; once an order is confirmed it is kept
 * for the book (pack.info, written by the confirmation's handler from buildExtra), so the next
 * separate-packs order goes straight to the confirmation with it. A forced order (the build's
 * setting is off) is a one-off and keeps no section.
 */
public class CancelBindingTask extends CustomJsCallHandler {

    private boolean forceSeparatePacks;
    private boolean batchBuying;

    public void setForceSeparatePacks(boolean forceSeparatePacks) {
        this.forceSeparatePacks = forceSeparatePacks;
    }

    public void setBatchBuying(boolean batchBuying) {
        this.batchBuying = batchBuying;
    }

    @Override
    public String getOrderUrl() {
        return ApiUrls.USER_SELECTED_PURCHASE_URL;
    }

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        Map<String, String> params = bookParams(bookId);
        putChapter(params, chapterId, containCurrent);
        params.put("count", batchBuying ? "all" : "1");
        return params;
    }

    /**
     * The confirmation orders the kept section when there is one.
     */
    @Override
    public Map<String, String> buildPayConfirmParams(String orderId, Bundle bundle) {
        Map<String, String> params = super.buildPayConfirmParams(orderId, bundle);
        String section = bundle.getString("section");
        if (!TextUtils.isEmpty(section)) {
            params.put("count", section);
        }
        return params;
    }

    /**
     * The pack info to keep once orderId is confirmed: {"section": count}; null for a forced order.
     */
    public String buildExtra(String orderId, Bundle bundle) {
        if (forceSeparatePacks) {
            return null;
        }
        String section = bundle.getString("section");
        JSONObject extra = new JSONObject();
        try {
            extra.put("section", TextUtils.isEmpty(section) ? (batchBuying ? "all" : "1") : section);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra.toString();
    }
}
