package com.belderix.iydtools.share.data;

/**
 * 分享到微信好友的内容。
 */
public class WeixinShareData extends ShareData {

    public WeixinShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }
}
