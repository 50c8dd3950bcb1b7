package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;

/**
 * The download button of a font not on the device: asks for its file; the list then shows the
 * download's progress and applies the font when it has arrived.
 */
class FontDownloadClickListener implements View.OnClickListener {
    final NewFontFragment fragment;
    final String fontId;

    FontDownloadClickListener(NewFontFragment fragment, String fontId) {
        this.fragment = fragment;
        this.fontId = fontId;
    }

    @Override
    public void onClick(View view) {
        DownloadTextTypeEvent event = new DownloadTextTypeEvent();
        event.fontId = fontId;
        fragment.mEvent.post(event);
    }
}
