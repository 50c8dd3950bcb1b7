/*
 * Static helpers that turn product and receipt JSON into payment URLs, request parameters and
 * small data holders, and that start the two billing calls. requestPayment posts
 * billing.makePayment through the application's HTTP client and leaves the response to the
 * caller's NetCallback. startReceiptVerify packs verify data into a JSON string for
 * queryReceiptResult, which posts billing.verifyReceipt with a QueryResultCallback that answers
 * through a PayCallback. The parse and toJson pairs for DirectPayData and DirectPayResultData use
 * matching key names, so values survive a trip through a JSON string such as an Intent extra. Most
 * methods catch every exception and fall back to null, an empty string, false or a null callback
 * result rather than throwing.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.paymgr.core.PayConfig;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DirectPayHelper {
    /**
     * Builds the page URL for a product. When payType starts with "iydwap_", it appends product
     * parameters and RequestParams.getCommonParams to the product's own url. For any other payType
     * it targets the billing services endpoint with method=billing.makePayment plus the screen
     * size. Returns null when the JSON cannot be parsed or when an "iydwap_" product has no url.
     */
    public static String buildPaymentUrl(String payType, String productJson, String extendMsg, IydBaseActivity activity) {
        String url = null;
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            // The screen size is used only by the non-wap branch, where it becomes screenW and
            // screenH.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            JSONObject productObj = new JSONObject(productJson);
            String productId = productObj.getString("id");
            // optString yields an empty string when "url" is absent, and the wap branch below then
            // builds no URL.
            String u = productObj.optString("url");
            if (productId == null) {
                productId = "";
            }
            if (!TextUtils.isEmpty(u)) {
                // Decoding first means an encoded "?" in the stored url is seen by the
                // query-string check below.
                u = Uri.decode(u);
            }
            // params carries the method and payment type for the services endpoint. commonParams
            // leaves both out and is the set appended to a wap product's own url.
            String params = "method=billing.makePayment&payment_type=" + payType + "&product_id=" + productId + "&v=2&includeReceipt=1";
            String commonParams = "product_id=" + productId + "&v=2&includeReceipt=1";
            if (!TextUtils.isEmpty(extendMsg)) {
                params = params + "&extendedMsg=" + extendMsg;
                commonParams = commonParams + "&extendedMsg=" + extendMsg;
            }
            Logger.i("DirectPayActivity", "params:" + params);
            if (payType.startsWith("iydwap_")) {
                if (!TextUtils.isEmpty(u)) {
                    // Chooses the separator from whether the url already has a query: for u
                    // "p?a=1" the result begins "p?a=1&product_id=", and for u "p" it begins
                    // "p?product_id=".
                    if (u.contains("?")) {
                        url = u + "&" + commonParams + "&" + RequestParams.getCommonParams(activity, "");
                    } else {
                        url = u + "?" + commonParams + "&" + RequestParams.getCommonParams(activity, "");
                    }
                    Logger.i("DirectPayActivity", "dstUrl=" + url);
                }
            } else {
                String baseUrl = "https://pay.bookapp.example/billing/services";
                // Example: payType "card", productId "42" and a 1080x1920 screen give a query of
                // method=billing.makePayment&payment_type=card&product_id=42&v=2&includeReceipt=1&screenW=1080&screenH=1920.
                url = baseUrl + "?" + params + "&screenW=" + metrics.widthPixels + "&screenH=" + metrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Collects the package name of each installed package, in the order PackageManager returns
     * them, or an empty list if it returns null.
     */
    public static List<String> getInstalledPackageNames(IydBaseActivity activity) {
        List<PackageInfo> packs = activity.getPackageManager().getInstalledPackages(0);
        List<String> installedNames = new ArrayList<>();
        if (packs != null) {
            for (int i = 0; i < packs.size(); i++) {
                installedNames.add(packs.get(i).packageName);
            }
        }
        return installedNames;
    }

    /**
     * Each row is a {package name, activity class name} pair.
     */
    public static String[][] getBrowserActivities() {
        return new String[][]{new String[]{"com.android.browser", "com.android.browser.BrowserActivity"}, new String[]{"com.uc.browser", "com.uc.browser.ActivityUpdate"}, new String[]{"com.opera.mini.android", "com.opera.mini.android.Browser"}};
    }

    /**
     * Wraps a receipt in two levels of JSON. The outer object's "receipt_data" is itself a JSON
     * string holding "type" (payType) and the original receipt_data, placed next to message, tip1
     * and tip2. The inner keys match the "type" and "receipt_data" that queryReceiptResult reads.
     * Returns "" if receiptJson cannot be parsed.
     */
    public static String buildReceiptPayload(String receiptJson, String payType) {
        String jsonUrl = "";
        try {
            JSONObject receiptObj = new JSONObject(receiptJson);
            JSONObject receiptPayload = new JSONObject();
            JSONObject dataJson = new JSONObject();
            receiptPayload.put("type", payType);
            receiptPayload.put("receipt_data", receiptObj.optString("receipt_data"));
            // Stored as a string rather than a nested object, so a reader must parse this value a
            // second time.
            dataJson.put("receipt_data", receiptPayload.toString());
            dataJson.put("message", receiptObj.optString("message"));
            dataJson.put("tip1", receiptObj.optString("tip1"));
            dataJson.put("tip2", receiptObj.optString("tip2"));
            jsonUrl = dataJson.toString();
            return jsonUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return jsonUrl;
        }
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a PayReceiptData whose fields are
     * "" for missing keys. If the JSON is malformed, it still returns the new object with every
     * field left null.
     */
    public static PayReceiptData parseReceiptData(String receiptJson) {
        PayReceiptData receiptData = null;
        if (!TextUtils.isEmpty(receiptJson)) {
            PayReceiptData receiptData2 = new PayReceiptData();
            try {
                JSONObject receiptObj = new JSONObject(receiptJson);
                receiptData2.receiptData = receiptObj.optString("receipt_data");
                receiptData2.message = receiptObj.optString("message");
                receiptData2.tip1 = receiptObj.optString("tip1");
                receiptData2.tip2 = receiptObj.optString("tip2");
                receiptData = receiptData2;
            } catch (Exception e) {
                e.printStackTrace();
                return receiptData2;
            }
        }
        return receiptData;
    }

    /**
     * Posts billing.makePayment with fixed fields, the merchant key and the user id stored under
     * SPKey.USER_ID (empty if unset). The caller's NetCallback handles the response. Returns true
     * once the request has been handed to the client and false if building or sending throws, so
     * the result says nothing about the payment outcome.
     */
    public static boolean requestPayment(String type, String productId, Map<String, String> data, NetCallback httpCallback, IydBaseApplication app, String extendedMsg) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("method", "billing.makePayment");
            params.put("payment_type", type);
            if (!TextUtils.isEmpty(extendedMsg)) {
                params.put("extendedMsg", extendedMsg);
            }
            params.put("product_id", productId);
            params.put("merchant_id", ApiUrls.getAppKey());
            params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
            params.put("v", "2");
            params.put("includeReceipt", "1");
            params.put("make_order", "true");
            // Only the three iap types send app_id and only eco-pay sends sdk_version; any other
            // type gets neither.
            if (type.equals("iap") || type.equals("iap-rlw") || type.equals("iap-monthly")) {
                params.put("app_id", PayConfig.getAppId());
            } else if (type.equals("eco-pay")) {
                params.put("sdk_version", "2.0");
            }
            // Caller data is copied last, so a key it shares with a field above, such as
            // product_id, replaces the built value.
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
            String url;
            // Only this method switches to the prerelease endpoint; the other billing URLs in this
            // class are fixed to production.
            if (Logger.isPrerelease()) {
                url = "http://prerelease.bookapp.example/billing/services";
            } else {
                url = "https://pay.bookapp.example/billing/services";
            }
            app.getHttpClient().request(url, IydpayActivity.class, "getPayment", params, httpCallback);
            Logger.i("DirectPayActivity", "getPayment上行:" + params);
            // Logging has its own try, so a failure there cannot turn an already sent request into
            // a false return.
            try {
                JSONObject json = new JSONObject();
                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                // Appends the parameters to the URL for logging only
                for (Map.Entry<String, String> entry2 : entrySet) {
                    json.put(entry2.getKey(), entry2.getValue());
                    url = url + "&" + entry2.getKey() + "=" + entry2.getValue();
                }
                Logger.i("DirectPayActivity", "getPayment url" + url);
                Logger.i("DirectPayActivity", "getPayment json" + json.toString());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return true;
        } catch (Exception e3) {
            return false;
        }
    }

    /**
     * Reads the six product keys with optString, so absent keys become "". Returns null only when
     * productJson cannot be parsed. The id key here is "productId", whereas buildPaymentUrl reads
     * "id".
     */
    public static DirectPayData parseProductInfo(String productJson) {
        try {
            JSONObject productObject = new JSONObject(productJson);
            DirectPayData itemData = new DirectPayData();
            itemData.setData(productObject.optString("data"));
            itemData.setExtendMsg(productObject.optString("extendMsg"));
            itemData.setProductId(productObject.optString("productId"));
            itemData.setType(productObject.optString("type"));
            itemData.setUrl(productObject.optString("url"));
            itemData.setDesc(productObject.optString("desc"));
            return itemData;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the same keys that parseProductInfo reads. A null field is dropped by put, so after a
     * round trip it comes back as "". Returns null if a put throws.
     */
    public static JSONObject productInfoToJson(DirectPayData data) {
        try {
            JSONObject dataJSON = new JSONObject();
            dataJSON.put("data", data.getData());
            dataJSON.put("extendMsg", data.getExtendMsg());
            dataJSON.put("productId", data.getProductId());
            dataJSON.put("type", data.getType());
            dataJSON.put("url", data.getUrl());
            dataJSON.put("desc", data.getDesc());
            return dataJSON;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * payStatus is read with optInt, so a missing or non-numeric value becomes 0. Returns null
     * when dataString cannot be parsed.
     */
    public static DirectPayResultData parseReceiptResult(String dataString) {
        try {
            JSONObject payJsonObject = new JSONObject(dataString);
            DirectPayResultData result = new DirectPayResultData();
            result.setReceipt(payJsonObject.optString("receipt"));
            result.setMessage(payJsonObject.optString("message"));
            result.setTip1(payJsonObject.optString("tip1"));
            result.setTip2(payJsonObject.optString("tip2"));
            result.setPayStatus(payJsonObject.optInt("payStatus"));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Mirrors parseReceiptResult key for key, so its output can be read back by that method.
     */
    public static JSONObject receiptResultToJson(DirectPayResultData result) {
        try {
            JSONObject payJsonObject = new JSONObject();
            payJsonObject.put("receipt", result.getReceipt());
            payJsonObject.put("message", result.getMessage());
            payJsonObject.put("tip1", result.getTip1());
            payJsonObject.put("tip2", result.getTip2());
            payJsonObject.put("payStatus", result.getPayStatus());
            return payJsonObject;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Converts verifyData into a JSON string for queryReceiptResult. That string needs a "receipt"
     * key whose value is itself JSON holding "receipt_data" and "type"; an optional "verify_nums"
     * defaults to "0". Always returns true, so failures reach the caller only through
     * onResult(null, null).
     */
    public static boolean startReceiptVerify(PayCallback verifyCallback, Map<String, String> verifyData, IydBaseActivity activity) {
        try {
            JSONObject json = new JSONObject();
            if (verifyData != null) {
                for (Map.Entry<String, String> entry : verifyData.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            queryReceiptResult(json.toString(), verifyCallback, activity);
        } catch (Exception e) {
            e.printStackTrace();
            if (verifyCallback != null) {
                verifyCallback.onResult(null, null);
            }
        }
        return true;
    }

    /**
     * Posts billing.verifyReceipt with type, receipt_data and verify_nums. The raw receipt string
     * goes to QueryResultCallback so it can be echoed in the result. Any parse failure reports
     * onResult(null, null) and returns before the logging step.
     */
    private static void queryReceiptResult(String receipt, PayCallback payCallback, IydBaseActivity activity) {
        Map<String, String> params;
        String receiptData;
        String receiptType;
        try {
            JSONObject receiptJson = new JSONObject(receipt);
            // getString throws when "receipt" is missing, which leads to the onResult(null, null)
            // path.
            String data = receiptJson.getString("receipt");
            String verifyNums = receiptJson.optString("verify_nums", "0");
            params = new HashMap<>();
            params.put("method", "billing.verifyReceipt");
            if (data != null) {
                JSONObject dataJson = new JSONObject(data);
                receiptData = dataJson.getString("receipt_data");
                receiptType = dataJson.getString("type");
                params.put("type", receiptType);
                params.put("receipt_data", receiptData);
            }
            params.put("verify_nums", verifyNums);
            String url = "https://pay.bookapp.example/billing/services";
            activity.getApp().getHttpClient().request(url, activity.getClass(), "getQueryResults", params, true, new QueryResultCallback(payCallback, data));
        } catch (Exception e) {
            e.printStackTrace();
            payCallback.onResult(null, null);
            return;
        }
        // The request is logged only after it has been sent, and errors in logging are ignored.
        try {
            JSONObject json = new JSONObject();
            String url2 = new String("https://pay.bookapp.example/billing/services");
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                json.put(entry.getKey(), entry.getValue());
                url2 = url2 + "&" + entry.getKey() + "=" + entry.getValue();
            }
            Logger.i("DirectPayResult", "url=" + url2);
            Logger.i("DirectPayResult", "json=" + json);
        } catch (Exception e2) {
        }
    }
}
