package com.belderix.iydcore.event.additional;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of chapters added to the book being read; the downloader builds it by class
 * name. On tag 1 with a non-zero index the cartoon reader refreshes its chapters.
 */
public class AdditionalReadEvent extends IydBaseEvent {
}
