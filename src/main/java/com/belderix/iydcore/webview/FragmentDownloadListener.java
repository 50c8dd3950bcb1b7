/*
 * Routes web view download requests. Off mobile network, the URL goes straight to the fragment's
 * openInBrowser. On mobile network, a confirmation dialog is shown first, and its buttons are
 * handled by CancelDownloadListener and ConfirmDownloadListener.
 */
package com.belderix.iydcore.webview;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import com.belderix.iydtools.net.NetworkUtils;

class FragmentDownloadListener implements DownloadListener {
    final IydWebViewFragment fragment;

    FragmentDownloadListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        boolean is_mobile = NetworkUtils.isMobileNetwork(fragment.mActivity);
        if (!is_mobile) {
            fragment.openInBrowser(url);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mActivity);
            builder.setMessage("您正在使用移动网络下载会消耗流量，确定要继续吗？").setTitle("提示");
            // The "jrtt" item tags are registered before the dialog is shown so both button
            // handlers can look them up: index 1 for cancel and index 0 for confirm.
            fragment.putItemTag("jrtt", Integer.valueOf(1), "jrtt_dialog_cacel");
            fragment.putItemTag("jrtt", Integer.valueOf(0), "jrtt_dialog_ok");
            // The positive button carries the cancel handler and the negative button carries the
            // confirm handler.
            builder.setPositiveButton("取消", new CancelDownloadListener(this));
            builder.setNegativeButton("确定", new ConfirmDownloadListener(this, url));
            builder.create().show();
        }
    }
}
