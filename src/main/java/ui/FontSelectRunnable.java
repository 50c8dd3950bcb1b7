/*
 * Runnable that hands the font id from a downloaded text-type event to a font menu fragment.
 */
package ui;

import android.support.v4.app.Fragment;

import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydreader.menu.NewFontFragment;

class FontSelectRunnable implements Runnable {
   final IydReaderActivity activity;
   /**
    * Held as a plain Fragment, but run() casts it to NewFontFragment, so any other fragment type
    * throws ClassCastException.
    */
   final Fragment fragment;
    final DownloadTextTypeEvent event;

    FontSelectRunnable(IydReaderActivity activity, Fragment fragment, DownloadTextTypeEvent event) {
        this.activity = activity;
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        ((NewFontFragment) fragment).setFont(event.fontId);
    }
}
