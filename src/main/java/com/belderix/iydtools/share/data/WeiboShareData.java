package com.belderix.iydtools.share.data;

/**
 * 分享到新浪微博的内容；uiTitle is what the sharing screen names the share by.
 */
public class WeiboShareData extends ShareData {

    public WeiboShareData(String imgUrl, String msg, String spreadUrl, String title, String uiTitle) {
        super(imgUrl, msg, spreadUrl, title, uiTitle);
    }
}
