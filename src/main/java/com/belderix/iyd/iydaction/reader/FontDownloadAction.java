package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * Keeps the saved font list in step with the list the server answered: fonts the saved list
 * lacks are added, so that a font downloaded from it can be found by id (its address, its name
 * and languages when it is applied).
 */
public class FontDownloadAction extends BaseAction {

    public FontDownloadAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(NewFontDownloadEvent event) {
        if (!event.isSuccess() || event.fontList == null || event.fontList.isEmpty()) {
            return;
        }
        List<FontInfo> saved = FontUtils.getFontList();
        boolean changed = false;
        for (FontInfo font : event.fontList) {
            if (indexOf(saved, font.id) < 0) {
                saved.add(font);
                changed = true;
            }
        }
        if (changed) {
            FontUtils.saveFontList(saved, null);
        }
    }

    private static int indexOf(List<FontInfo> fonts, String id) {
        for (int i = 0; i < fonts.size(); i++) {
            if (fonts.get(i).id != null && fonts.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
