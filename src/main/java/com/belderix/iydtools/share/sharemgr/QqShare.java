/*
 * Sends text, image and web-link shares to QQ through the Tencent SDK and turns the SDK's
 * callbacks into result codes on the shared ShareResultNotifier listener. Each share call builds a
 * parameter Bundle, creates a fresh QqUiListener and launches the SDK from ShareManager.mContext,
 * which must be an Activity. That same listener must later receive the activity result, so the
 * host forwards onActivityResult here after a QQ share.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShare extends ShareResultNotifier {

    private Tencent tencent = null;

    /**
     * Replaced on every share call; onActivityResult needs the most recent one to hand the
     * returned data to the SDK.
     */
    private QqUiListener uiListener = null;

    public QqShare(String QQ_APP_ID) {
        // Reads the static context, so ShareManager must set mContext before this constructor
        // runs, as its own constructor does.
        tencent = Tencent.createInstance(QQ_APP_ID, ShareManager.mContext);
    }

    public void shareImage(String path, String title, String text) {
        printLog("shareImage");

        final Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("title", title);
        params.putString("summary", text);
        // Only an http or https prefix counts as remote; any other string, including a relative
        // path, is passed as a local image path.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            // url
            params.putString("imageUrl", path);
        } else {
            params.putString("imageLocalUrl", path);
        }
        uiListener = new QqUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);

    }

    public void shareText(String title, String text) {
        printLog("shareText");
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", text);
        uiListener = new QqUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    public void shareHtml(String title, String text, String targetUrl, String imageUrl) {
        printLog("shareHtml");
        // An empty or null link is reported to the listener as code 1, and the SDK is never
        // called.
        if (targetUrl == null || targetUrl.equals("")) {
            notify(1, "链接地址为空");
            return;
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", text);
        params.putString("targetUrl", targetUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        }
        uiListener = new QqUiListener();
        tencent.shareToQQ((Activity) ShareManager.mContext, params, uiListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        printLog("onActivityResult");
        if (uiListener != null) {
            printLog("onActivityResult mBaseUiListener");
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Maps SDK outcomes to notifier codes: complete becomes 0, error becomes 1 and cancel becomes
     * 2, each with the matching ShareMessages text.
     */
    private class QqUiListener implements IUiListener {

        @Override
        public void onCancel() {
            printLog("BaseUiListener onCancel ");
            ShareResultNotifier.notify(2, ShareMessages.getMessage(2));
        }

        @Override
        public void onComplete(Object response) {
            printLog("BaseUiListener onComplete " + response);
            ShareResultNotifier.notify(0, ShareMessages.getMessage(0));

        }

        @Override
        public void onError(UiError error) {
            printLog("BaseUiListener onError " + error.errorCode + " " + error.errorDetail + " " + error.errorMessage);
            ShareResultNotifier.notify(1, ShareMessages.getMessage(1));

        }

    }

    private void printLog(String text) {
    }

}
