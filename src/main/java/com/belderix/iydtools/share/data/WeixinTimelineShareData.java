package com.belderix.iydtools.share.data;

/**
 * 分享到微信朋友圈的内容。
 */
public class WeixinTimelineShareData extends ShareData {

    public WeixinTimelineShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }
}
