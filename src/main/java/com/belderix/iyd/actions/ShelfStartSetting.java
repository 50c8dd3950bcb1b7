package com.belderix.iyd.actions;

import android.content.Context;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * The settings' "start on the bookshelf" choice: mode 0 (box checked, the default) or 1, kept
 * under SPKey.BOOKSHELF_START.
 */
public class ShelfStartSetting {

    public static int getMode(Context context) {
        return PrefUtil.getInt(SPKey.BOOKSHELF_START, 0);
    }

    public static void setMode(Context context, int mode) {
        PrefUtil.putInt(SPKey.BOOKSHELF_START, mode);
    }
}
