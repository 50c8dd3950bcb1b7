package com.belderix.iydcore.event.reader;

import android.content.Context;

import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for the list of fonts that can be downloaded, for the screen activityClass; the reply
 * (tag 1) carries fontList, a failed one (tag 2) sends the screen back to its cached list.
 */
public class NewFontDownloadEvent extends BaseEvent {
    public Context context;
    public Class<?> activityClass;
    public List<FontInfo> fontList;

    public NewFontDownloadEvent(Context context, Class<?> activityClass) {
        tag = 0;
        this.context = context;
        this.activityClass = activityClass;
    }
}
