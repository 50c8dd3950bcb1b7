package com.belderix.iydreader.iydaction;

import android.content.Context;

import com.belderix.iydcore.event.theme.ReaderModeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

/**
 * A reader switched between day and night: the stored reader properties follow, so every reader
 * (and the reading engine's night mode, READER_LIGHT_MODE) opens in the same mode.
 */
public class UpdateReaderPropetiesAction extends BaseAction {

    public UpdateReaderPropetiesAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ReaderModeEvent event) {
        if (event.isRequest()) {
            PrefUtil.putInt(SPKey.READER_DAY_NIGHT, event.mode);
            PrefUtil.putInt(SPKey.READER_LIGHT_MODE, event.mode == 1 ? 1 : 0);
        }
    }
}
