package com.belderix.iydtools.share.data;

/**
 * 分享到QQ好友的内容。
 */
public class QQShareData extends ShareData {

    public QQShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }
}
