package com.belderix.iydcore.webview;

import android.content.Context;

/**
 * Converts dp to pixels for the web view layouts built in code.
 */
class DensityUtils {

    static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
