package com.belderix.iydtools.share.data;

/**
 * 分享到QQ空间的内容。
 */
public class QZoneShareData extends ShareData {

    public QZoneShareData(String imgUrl, String msg, String spreadUrl, String title) {
        super(imgUrl, msg, spreadUrl, title);
    }
}
