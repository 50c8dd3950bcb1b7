package com.belderix.iydtools.share.data;

/**
 * What one platform shares: image, text, spread url and title (uiTitle as well for Weibo). The
 * share sheet gets it as JSON under the platform's key and tells the platforms apart by class.
 */
public class ShareData extends CustomJsCallHandler {

    public ShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }

    public ShareData(String imgUrl, String msg, String spreadUrl, String title, String uiTitle) {
        super(imgUrl, msg, spreadUrl, title, uiTitle);
    }

    /**
     * The link the share points to (the spread url).
     */
    public String getUrl() {
        return getSpreadUrl();
    }
}
