package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Result of buying a cartoon chapter; the order builds it by class name.
 */
public class ChapterBuyResultEvent extends IydBaseEvent {
}
