package com.belderix.iydreader.util;

import android.content.Context;
import android.view.View;

/**
 * Size of the picture the crop screen makes for a custom reader background: the reader view's
 * size, or the screen's while the view has none.
 */
public class CropHelper {

    private static int aspectX;
    private static int aspectY;

    public static void setup(Context context, View readerView) {
        aspectX = readerView.getWidth();
        aspectY = readerView.getHeight();
        if (aspectX <= 0 || aspectY <= 0) {
            aspectX = context.getResources().getDisplayMetrics().widthPixels;
            aspectY = context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static int getAspectX() {
        return aspectX;
    }

    public static int getAspectY() {
        return aspectY;
    }
}
