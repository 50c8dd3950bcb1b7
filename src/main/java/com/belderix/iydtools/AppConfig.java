package com.belderix.iydtools;

/**
 * The app's keys at the outside sign-in and share platforms. The values here are placeholders;
 * a release build puts its own registered keys in.
 */
public class AppConfig {

    private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    /**
     * Weibo's default redirect page for apps without their own.
     */
    private static final String SINA_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static final long XIAOMI_APP_ID = 0L;

    public static String getSinaAppKey() {
        return SINA_APP_KEY;
    }

    public static String getSinaRedirectUrl() {
        return SINA_REDIRECT_URL;
    }

    public static String getWechatAppId() {
        return WECHAT_APP_ID;
    }

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static Long getXiaomiAppId() {
        return XIAOMI_APP_ID;
    }
}
