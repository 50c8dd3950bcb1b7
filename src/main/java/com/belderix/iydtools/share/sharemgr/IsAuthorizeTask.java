package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ Zone: a QQ share with the flag that opens the Zone composer (cflag 1).
 */
class IsAuthorizeTask extends ShareResultNotifier {

    private static final int FLAG_QZONE_AUTO_OPEN = 1;

    private Tencent tencent;

    private QzoneUiListener uiListener;

    IsAuthorizeTask(String appId) {
        // Reads ShareManager.mContext, so that must be set before construction.
        tencent = Tencent.createInstance(appId, ShareManager.mContext);
    }

    void shareText(String title, String text) {
        Bundle params = newParams(1, title, text);
        share(params);
    }

    void shareHtml(String title, String text, String targetUrl, String imageUrl) {
        if (targetUrl == null || targetUrl.equals("")) {
            notify(1, "链接地址为空");
            return;
        }
        Bundle params = newParams(1, title, text);
        params.putString("targetUrl", targetUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        share(params);
    }

    void shareImage(String path, String title, String text) {
        Bundle params = newParams(5, title, text);
        if (path.startsWith("http://") || path.startsWith("https://")) {
            params.putString("imageUrl", path);
        } else {
            params.putString("imageLocalUrl", path);
        }
        share(params);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (uiListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    private Bundle newParams(int reqType, String title, String text) {
        Bundle params = new Bundle();
        params.putInt("req_type", reqType);
        params.putString("title", title);
        params.putString("summary", text);
        params.putInt("cflag", FLAG_QZONE_AUTO_OPEN);
        return params;
    }

    private void share(Bundle params) {
        uiListener = new QzoneUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    /**
     * Maps QQ outcomes to the shared codes: complete 0, error 1, cancel 2.
     */
    private static class QzoneUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ShareResultNotifier.notify(0, ShareMessages.getMessage(0));
        }

        @Override
        public void onError(UiError error) {
            ShareResultNotifier.notify(1, ShareMessages.getMessage(1));
        }

        @Override
        public void onCancel() {
            ShareResultNotifier.notify(2, ShareMessages.getMessage(2));
        }
    }
}
