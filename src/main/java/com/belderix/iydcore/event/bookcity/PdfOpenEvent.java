package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the PDF book bookid from the screen activityClass, ordering and downloading it first
 * when it is not on the shelf; pdfStatus is the order option.
 */
public class PdfOpenEvent extends BaseEvent {
    public Class<?> activityClass;
    public String bookid;
    public String pdfStatus;

    public PdfOpenEvent(Class<?> activityClass, String bookid, String pdfStatus) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookid = bookid;
        this.pdfStatus = pdfStatus;
    }
}
