package com.belderix.iydtools.share.sharemgr;

/**
 * The texts of the share result codes.
 */
public class ShareMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "分享成功";
            case 1:
                return "分享失败";
            case 2:
                return "分享已取消";
            case 3:
                return "授权成功";
            case 4:
                return "授权失败，请先登录微博";
            case 12:
                return "网络不可用，请检查网络设置";
            case 13:
                return "分享内容不能为空";
            case 16:
                return "您还没有安装微信客户端";
            default:
                return "";
        }
    }
}
