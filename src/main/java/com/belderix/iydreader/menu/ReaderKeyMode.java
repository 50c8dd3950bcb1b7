package com.belderix.iydreader.menu;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * What the volume keys do in the reader, as the "more" settings store it: 0 turn pages, 1 change
 * the volume.
 */
public class ReaderKeyMode {

    public static int getKeyMode() {
        return PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0);
    }
}
