/*
 * Handles the retry button on the fragment's error view. It shows a toast when offline, resets tab
 * switching, tracks the click and schedules message 0 on the fragment's handler.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydcore.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;

class ErrorReloadClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    ErrorReloadClickListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The toast appears only when isAppForeground reports true and no network is connected.
        // The retry is scheduled either way.
        if (DeviceUtil.isAppForeground(fragment.mActivity) && !NetworkUtils.isNetworkConnected(fragment.mActivity)) {
            String toastMsg = fragment.mActivity.getResources().getString(R.string.str_core_refresh_error_webview);
            ToastUtil.showShort(fragment.application, toastMsg);
        }
        fragment.isTabSwitching = false;
        EventTracker.track(fragment.fragmentTag + "error_reload", fragment.fragmentTag);
        // Removing any pending message 0 first makes rapid taps collapse into one retry, sent 1000
        // ms after the last tap.
        if (fragment.mHandler.hasMessages(0)) {
            fragment.mHandler.removeMessages(0);
        }
        fragment.mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
