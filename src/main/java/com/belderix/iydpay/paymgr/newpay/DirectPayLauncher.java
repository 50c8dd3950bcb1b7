/*
 * Starts a direct payment. It parses the JSON payload, builds the payment URL with
 * DirectPayHelper, then opens that URL either in the in-app web view activity or in an external
 * browser. On the browser path it tries each listed browser component that is installed, in the
 * helper's order, and falls back to a plain VIEW intent. The activity's pay state is set to -2
 * before a browser is launched. Any exception is printed and pay returns normally with nothing
 * opened.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.content.Intent;
import android.net.Uri;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.utils.Logger;

import java.util.List;

import org.json.JSONObject;

public class DirectPayLauncher {
    public static void pay(String url, String data, String payType, DirectPayActivity activity) {
        try {
            Logger.i("IydWapPay", "pay Data = " + data);
            // Malformed JSON throws here, before any URL is built, and the outer catch ends the
            // call.
            JSONObject dateJSON = new JSONObject(data);
            String openType = dateJSON.optString("openType");
            String payUrl = DirectPayHelper.buildPaymentUrl(url, data, payType, activity);
            // Only an openType of exactly "webview" uses the in-app page. A missing key makes
            // optString return an empty string, which goes to the browser.
            if ("webview".equals(openType)) {
                openWebPage(payUrl, activity);
            } else {
                payByBrowser(payUrl, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void openWebPage(String payUrl, DirectPayActivity activity) {
        Intent intent = new Intent();
        intent.putExtra("url", payUrl);
        intent.putExtra("isFullUrl", true);
        intent.putExtra("showSearch", false);
        intent.setClass(activity, CustomWebviewActivity.class);
        // Started for a result with request code 0, so the outcome comes back through the
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    private static void payByBrowser(String url, final DirectPayActivity activity) {
        try {
            List<String> usedPack = DirectPayHelper.getInstalledPackageNames(activity);
            String[][] ss = DirectPayHelper.getBrowserActivities();
            for (String[] component : ss) {
                // Each entry pairs a package name with an activity class name. Only entries whose
                // package is installed are tried.
                if (usedPack.contains(component[0])) {
                    Logger.i("IydWapPay", "browser：" + component[0] + " : " + component[1]);
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    i.setData(Uri.parse(url));
                    i.setClassName(component[0], component[1]);
                    try {
                        // The state is set before the launch. If startActivity throws, the loop
                        // moves on to the next browser with the state already -2.
                        activity.setPayState(-2);
                        activity.startActivity(i);
                        // The first browser that starts without throwing ends the method.
                        return;
                    } catch (Exception e) {
                        Logger.i("IydWapPay", "payWap 11111");
                        e.printStackTrace();
                    }
                }
            }
            // the default browser to open
            Logger.i("IydWapPay", "payWap 22222222");
            // Reached only when no listed browser is installed or every launch threw. With no
            // class set, the system picks the handler.
            Intent i = new Intent();
            i.setAction("android.intent.action.VIEW");
            i.setData(Uri.parse(url));

            activity.setPayState(-2);
            activity.startActivity(i);
        } catch (Exception e) {
            Logger.i("IydWapPay", "payWap 33333333");
            e.printStackTrace();
        }
    }
}
