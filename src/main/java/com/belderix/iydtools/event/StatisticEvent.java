package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * One statistic record: category, action and label (all three needed), the page it came from
 * (ref), its value and the book and chapter it is about. The other fields are optional.
 */
public class StatisticEvent extends BaseEvent {
    public String category;
    public String action;
    public String label;
    public String ref;
    public String value;
    public String bookId;
    public String chapterId;
    public String baseOn;
    public String view;
    public String extraData;
    public String refPage;
    public boolean usePageRef;
    public boolean enabled = true;

    public StatisticEvent(String category, String action, String label, String ref, String value,
                          String bookId, String chapterId) {
        tag = 0;
        this.category = category;
        this.action = action;
        this.label = label;
        this.ref = ref;
        this.value = value;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
