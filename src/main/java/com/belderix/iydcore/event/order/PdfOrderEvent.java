package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Orders and downloads the whole PDF book bookId (pdfOption, e.g. "download"); the download's
 * replies are posted as eventName for the screen clsName.
 */
public class PdfOrderEvent extends BaseEvent {
    public String bookId;
    public String pdfOption;
    public String clsName;
    public String eventName;

    public PdfOrderEvent(String bookId, String pdfOption, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.pdfOption = pdfOption;
        this.clsName = clsName;
        this.eventName = eventName;
    }
}
