package com.belderix.iydtools.app;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's pop-up windows.
 */
public class IydBasePopWindow extends PopupWindow {

    public IydBasePopWindow(Context context) {
        super(context);
    }
}
