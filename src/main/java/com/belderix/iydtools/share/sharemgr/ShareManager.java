/*
 * Single entry point for login and sharing across Sina Weibo, WeChat chat, WeChat Moments, QQ and
 * Qzone, chosen by an int type (0 WeChat, 1 Sina, 4 Moments, 5 QQ, 6 Qzone). Each public method
 * first stores the caller's Context in the static mContext that the share classes read. It then
 * checks the input and usually the network state, binds the result callback and delegates to the
 * matching share object. shareType records the last requested type, so a later onActivityResult
 * from the host activity goes to the QQ, Qzone or Sina object that started the flow.
 */
package com.belderix.iydtools.share.sharemgr;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.utils.Logger;

public class ShareManager {

    /**
     * Static and overwritten by every public method except onActivityResult, so it holds the
     * Context of the latest caller. QqShare and ShareUiCallback read it directly and cast it to
     * Activity.
     */
    protected static Context mContext = null;

    private CancelBindingTask sinaShare;

    private KnowledgeAttentionTask wechatShare;

    private KnowledgeAttentionTask wechatMomentsShare;

    private QqShare qqShare;

    private IsAuthorizeTask qzoneShare;

    /**
     * Type of the latest authorize or share call; isAuthorized, getUserInfo and logout leave it
     * unchanged. onActivityResult routes only for 1, 5 and 6.
     */
    private int shareType;

    /**
     * mContext is assigned before any share object is built because QqShare's constructor reads
     * it.
     */
    public ShareManager(Context c) {
        mContext = c;

        sinaShare = new CancelBindingTask(AppConfig.getSinaAppKey(), AppConfig.getSinaRedirectUrl());
        // Both WeChat objects use the same app id and differ only by the extra false argument on
        // the Moments instance.
        wechatShare = new KnowledgeAttentionTask(AppConfig.getWechatAppId());
        wechatMomentsShare = new KnowledgeAttentionTask(AppConfig.getWechatAppId(), false);
        qqShare = new QqShare(AppConfig.getQqAppId());
        qzoneShare = new IsAuthorizeTask(AppConfig.getQqAppId());
    }

	/* 用户是否已经授权过。true: 已 false: 未 */
    public boolean isAuthorized(Context c, int type) {
        boolean success = false;
        mContext = c;
        // Only Sina (1) supports an authorization check; any other type shows a toast and returns
        // false.
        switch (type) {
            case 1:
                success = sinaShare.isAuthorized();
                break;
            default:
                Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                break;
        }
        return success;
    }

    /* 获取用户信息 */
    public void getUserInfo(Context c, int type, ShareCallback listener) {
        // Only type 1 is handled. When offline, the caller gets a toast with message 12 and the
        // listener is neither bound nor called.
        mContext = c;
        if (isNetworkAvailable(mContext)) {
            switch (type) {
                case 1:
                    bindListener(sinaShare, listener);
                    sinaShare.getUserInfo();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareMessages.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

	/* 授权 type:类型 1:新浪微博 */

    public void authorize(Context c, int type, ShareCallback listener) {
        mContext = c;
        // Setting shareType to 1 here lets the Sina authorization result come back through
        // onActivityResult.
        shareType = type;
        if (isNetworkAvailable(mContext)) {
            switch (type) {
                case 1:
                    Logger.e("WeiBo", "authorize TYPE_SINA 11111");
                    bindListener(sinaShare, listener);
                    sinaShare.authorize();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareMessages.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

	/* 注销，取消授权 */

    public void logout(Context c, int type) {
        mContext = c;
        // When offline, logout does nothing and shows no message, unlike the other calls.
        if (isNetworkAvailable(mContext)) {
            switch (type) {
                case 1:
                    sinaShare.logout();
                    break;
                default:
                    Toast.makeText(mContext, "输入类型不支持", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

	/*
     * 纯文本分享 type 类型 0:微信 1:新浪微博 4：微信朋友圈 5：QQ好友 6：QQ空间
	 */

    public void shareText(Context c, int type, String title, String text, ShareCallback listener) {
        mContext = c;
        shareType = type;
        // Empty or null text is rejected with message 13 before the network check.
        if (text == null || text.equals("")) {
            Toast.makeText(mContext, ShareMessages.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNetworkAvailable(mContext)) {
            // Types outside 0, 1, 4, 5 and 6 match no case and return silently, with no toast or
            // callback.
            switch (type) {
                case 1:
                    bindListener(sinaShare, listener);
                    sinaShare.shareText(title, text);
                    break;
                case 0:
                    // When WeChat is missing, the listener is called directly with code 16 rather
                    // than through the notifier, so a null listener gets only the toast.
                    if (wechatShare.isWXAppInstalled()) {
                        Logger.i("xxxxx", "arg022222+type156161" + type);
                        bindListener(wechatShare, listener);
                        wechatShare.shareText(title, text);
                    } else {
                        Toast.makeText(mContext, ShareMessages.getMessage(16), Toast.LENGTH_SHORT)
                                .show();
                        if (listener != null) {
                            listener.onResult(16, ShareMessages.getMessage(16));
                        }
                    }
                    break;
                case 5:
                    bindListener(qqShare, listener);
                    qqShare.shareText(title, text);
                    break;
                case 4:
                    if (wechatMomentsShare.isWXAppInstalled()) {
                        bindListener(wechatMomentsShare, listener);
                        wechatMomentsShare.shareText(title, text);
                    } else {
                        Toast.makeText(mContext, ShareMessages.getMessage(16),
                                Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onResult(16,
                                    ShareMessages.getMessage(16));
                        }
                    }
                    break;
                case 6:
                    bindListener(qzoneShare, listener);
                    qzoneShare.shareText(title, text);
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareMessages.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

	/*
     * 分享网页到微信 type 类型 0:微信 其他:微信朋友圈
	 */

    public void shareWebpageWechat(Context c, int type, String title, String content, String targetUrl, String Thumbnail,
                                   ShareCallback listener) {
        // Unlike shareText and shareMedia, this skips the network check. Any type other than 0
        // selects Moments, for example 4 or 7.
        shareType = type;
        mContext = c;
        if (targetUrl == null || targetUrl.equals("")) {
            Toast.makeText(mContext, ShareMessages.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        KnowledgeAttentionTask wechat;
        if (type == 0) {
            wechat = wechatShare;
        } else {
            wechat = wechatMomentsShare;
        }
        if (wechat.isWXAppInstalled()) {
            bindListener(wechat, listener);
            wechat.shareHtml(title, content, targetUrl, Thumbnail);
        } else {
            Toast.makeText(mContext, ShareMessages.getMessage(16), Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onResult(16, ShareMessages.getMessage(16));
            }
        }
    }

	/*
     * 分享网页到QQ
	 */

    public void shareWebpageQq(Context c, int type, String title, String text, String targetUrl, String Thumbnail,
                               ShareCallback listener) {
        // type is stored only in shareType, so onActivityResult forwards the QQ result to qqShare
        // only when the caller passes 5.
        shareType = type;
        mContext = c;
        if (targetUrl == null || targetUrl.equals("")) {
            Toast.makeText(mContext, ShareMessages.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        bindListener(qqShare, listener);
        qqShare.shareHtml(title, text, targetUrl, Thumbnail);
    }

	/*
     * 分享网页到Qzone
	 */

    public void shareWebpageQzone(Context c, int type, String title, String content, String url, String Thumbnail,
                                  ShareCallback listener) {
        // Passing 6 as type is what routes the Qzone activity result back through
        // onActivityResult.
        shareType = type;
        mContext = c;
        if (url == null || url.equals("")) {
            Toast.makeText(mContext, ShareMessages.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        bindListener(qzoneShare, listener);
        qzoneShare.shareHtml(title, content, url, Thumbnail);
    }


	/*
	 * 分享网页到新浪微博
	 */
    public void shareWebpageSina(Context c, int type, String title, String content, String targetUrl, String Thumbnail,
                                 ShareCallback listener) {
        shareType = type;
        mContext = c;
        if (targetUrl == null || targetUrl.equals("")) {
            Toast.makeText(mContext, ShareMessages.getMessage(13), Toast.LENGTH_SHORT).show();
            return;
        }
        // Bypasses bindListener, so no ShareUiCallback default is substituted when the listener is
        // null.
        sinaShare.setListener(listener);
        // The argument order differs from the other shareHtml calls: the thumbnail comes first.
        sinaShare.shareHtml(Thumbnail, title, content, targetUrl);
    }

	/*
     * 分享图片 type 类型 0:微信 1:新浪微博 4:微信朋友圈 5:QQ好友 6：QQ空间
	 */

    public void shareMedia(Context c, int type, String title, String text, String imagePath, ShareCallback listener) {
        shareType = type;
        mContext = c;
        // imagePath is not checked for null or empty here; each share object receives it as given.
        if (isNetworkAvailable(mContext)) {
            switch (type) {
                case 1:
                    bindListener(sinaShare, listener);
                    sinaShare.shareImage(imagePath, title, text);
                    break;
                case 0:
                    if (wechatShare.isWXAppInstalled()) {
                        bindListener(wechatShare, listener);
                        wechatShare.shareImage(imagePath, title, text);
                    } else {
                        Toast.makeText(mContext, ShareMessages.getMessage(16),
                                Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onResult(16,
                                    ShareMessages.getMessage(16));
                        }
                    }
                    break;

                case 4:
                    if (wechatMomentsShare.isWXAppInstalled()) {
                        bindListener(wechatMomentsShare, listener);
                        wechatMomentsShare.shareImage(imagePath, title, text);
                    } else {
                        Toast.makeText(mContext, ShareMessages.getMessage(16),
                                Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onResult(16,
                                    ShareMessages.getMessage(16));
                        }
                    }
                    break;

                case 5:
                    bindListener(qqShare, listener);
                    qqShare.shareImage(imagePath, title, text);
                    break;

                case 6:
                    bindListener(qzoneShare, listener);
                    qzoneShare.shareImage(imagePath, title, text);
                    break;
            }
        } else {
            Toast.makeText(mContext, ShareMessages.getMessage(12), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ShareResultNotifier.setListener stores the callback in one static field, so binding for one
     * platform replaces it for all of them. A null listener becomes a ShareUiCallback that shows
     * toasts.
     */
    private void bindListener(ShareResultNotifier share, ShareCallback listener) {
        if (listener == null) {
            share.setListener(new ShareUiCallback(this));
        } else {
            share.setListener(listener);
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network, and the first check
     * covers that before isAvailable is read.
     */
    private boolean isNetworkAvailable(Context context) {
        final ConnectivityManager connectivityMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接状态
        return connectivityMgr.getActiveNetworkInfo() != null
                && connectivityMgr.getActiveNetworkInfo().isAvailable();
    }

    /**
     * Must be forwarded from the host Activity's onActivityResult. Results for types 0 and 4, or
     * any other value, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareType == 5) {
            qqShare.onActivityResult(requestCode, resultCode, data);
        } else if (shareType == 6) {
            qzoneShare.onActivityResult(requestCode, resultCode, data);
        } else if (shareType == 1) {
            sinaShare.onActivityResult(requestCode, resultCode, data);
        }

    }

}
