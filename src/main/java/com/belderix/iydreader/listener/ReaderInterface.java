package com.belderix.iydreader.listener;

/**
 * Told by the reader view when it has laid its pages out again (after a day/night or settings
 * change).
 */
public interface ReaderInterface {

    void onDayNightChanged(boolean changed);
}
