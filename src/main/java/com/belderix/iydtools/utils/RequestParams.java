package com.belderix.iydtools.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters every request to the backend carries: who the user is, which build and which
 * device. As a map for POST bodies, or as a URL query ("a=1&b=2", values URL-encoded) to append
 * after "?" or "&".
 */
public class RequestParams {

    /**
     * The device: system, model and screen.
     */
    private static Map<String, String> deviceParams(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("os", "android");
        params.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        params.put("model", Build.MODEL == null ? "" : Build.MODEL);
        params.put("screen_width", String.valueOf(ScreenUtils.getScreenWidth(context)));
        params.put("screen_height", String.valueOf(ScreenUtils.getScreenHeight(context)));
        return params;
    }

    /**
     * The user and the build, then the device. "user" comes first: a page reloaded for another
     * user is cut at its "user=" (CustomWebviewActivity, AppendUserParamsRunnable).
     */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("user_id", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("channel_id", ChannelUtils.getChannelId(context));
        params.put("channel_type", ChannelUtils.getChannelType(context));
        params.put("app_id", ChannelUtils.getAppId(context));
        params.put("product", ChannelUtils.productName);
        params.put("version", ChannelUtils.versionName);
        params.put("version_code", ChannelUtils.versionCode);
        params.putAll(deviceParams(context));
        return params;
    }

    /**
     * The common parameters for a request of the gateway's numbered kind, e.g. 8 to register.
     */
    public static Map<String, String> getCommonParams(Context context, int tag) {
        Map<String, String> params = getCommonParams(context);
        params.put("tag", String.valueOf(tag));
        return params;
    }

    /**
     * The common parameters as a query; extra, when not empty, is query text put after them.
     */
    public static String getCommonParams(Context context, String extra) {
        return join(toQuery(getCommonParams(context)), extra);
    }

    public static String buildCommonParams(Context context, String extra) {
        return getCommonParams(context, extra);
    }

    public static String buildQuery(Context context, String extra) {
        return getCommonParams(context, extra);
    }

    /**
     * Only the device parameters as a query, for pages that know the user already.
     */
    public static String getDeviceParams(Context context, String extra) {
        return join(toQuery(deviceParams(context)), extra);
    }

    /**
     * This installation's id (Android's per-app device id); "" when the system gives none.
     */
    public static String getInstallId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The pay apps installed on the device, comma-separated, e.g. "alipay,weixin".
     */
    public static String getPaySdkList(Context context) {
        StringBuilder list = new StringBuilder();
        if (FileUtils.isAppInstalled("com.eg.android.AlipayGphone", context)) {
            list.append("alipay");
        }
        if (FileUtils.isAppInstalled("com.tencent.mm", context)) {
            if (list.length() > 0) {
                list.append(',');
            }
            list.append("weixin");
        }
        return list.toString();
    }

    private static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    private static String join(String query, String extra) {
        return TextUtils.isEmpty(extra) ? query : query + "&" + extra;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
