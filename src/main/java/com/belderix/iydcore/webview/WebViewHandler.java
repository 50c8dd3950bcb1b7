/*
 * Carries out the fragment's queued web view UI changes by message code: 0 stops and reloads the
 * page, 1 hides the error page, 2 shows it and 3 hides the progress bar. Other codes are ignored.
 * Any message that arrives after the fragment's webView becomes null is dropped, which makes late
 * delayed messages harmless.
 */
package com.belderix.iydcore.webview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

class WebViewHandler extends Handler {
    final IydWebViewFragment fragment;

    /**
     * The no-argument Handler constructor binds to the creating thread's looper, so this must be
     * built on a thread that has one.
     */
    WebViewHandler(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.webView == null)
            return;
        switch (msg.what) {
            case 0:// 重新加载
                Logger.i("IydWebViewFragment", "mHandler 11111");
                try {
                    // stopLoading is wrapped so that a failure there still lets the reload and the
                    // pageListener callback run.
                    fragment.webView.stopLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fragment.webView.reload();

                if (fragment.pageListener != null) {
                    fragment.pageListener.reload();
                }
                break;
            case 1:// 隐藏错误页
                Logger.i("IydWebViewFragment", "mHandler 2222");
                fragment.errorLayout.setVisibility(View.GONE);
                // Restores the focusability that case 2 removes on key-driven devices.
                if (!fragment.webView.hasFocusable()) {
                    Logger.i("KeyBoard", "IydWebViewFragment:webview没焦点时，获取焦点");
                    fragment.webView.setFocusable(true);
                }
                break;
            case 2:// 显示错误页
                Logger.i("IydWebViewFragment", "mHandler 3333");
                fragment.errorLayout.setVisibility(View.VISIBLE);
                // On key-driven devices, focus moves to the error layout and the web view stops
                // taking focus, so the error view can be selected and clicked to reload.
                if (DeviceUtil.isKeyDevice(fragment.app)) {
                    Logger.i("KeyBoard", "IydWebViewFragment:按键下网页错误，错误view获取焦点，选中点击可刷新");
                    fragment.errorLayout.requestFocus();
                    fragment.webView.setFocusable(false);
                }
                break;
            case 3:// 隐藏进度条
                Logger.i("IydWebViewFragment", "mHandler 44444");
                // Progress resets to 0 on hide, which lets onPageStarted find the bar hidden and
                // start it again at 5.
                if (fragment.progressBar.getVisibility() == View.VISIBLE) {
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.progressBar.setProgress(0);
                }
                break;
            default:
                break;

        }

    }
}
