package com.belderix.iyd.ui.listener;

import android.view.View;

import com.belderix.iydtools.ToastUtil;

/**
 * Debug button: shows the escaped form of a sample text, e.g. "书 a" gives %u4e66%20a.
 */
class Button3ClickListener implements View.OnClickListener {

    final TestActivity activity;

    Button3ClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TestActivity.UrlEscaper escaper = activity.new UrlEscaper();
        ToastUtil.showShort(activity.getApplication(), escaper.escape("书 a"));
    }
}
