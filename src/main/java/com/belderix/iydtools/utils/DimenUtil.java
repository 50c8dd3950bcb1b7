package com.belderix.iydtools.utils;

import android.content.Context;

/**
 * Dimension conversion under another name; see ScreenUtils.
 */
public class DimenUtil {

    public static int dip2px(Context context, float dip) {
        return ScreenUtils.dipToPx(context, dip);
    }
}
