package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Asks for a China Mobile book (cmBookId) that the screen sourceClass cannot open yet: the
 * answer (tag 1) carries the books recommended in its place, a failed one (tag 2) none; tag 7
 * means the request was cancelled. A book opened from a web page is asked for with the class
 * name of the page's screen, the event class of the answer and the page's data.
 */
public class BookRequestEvent extends BaseEvent {
    public String cmBookId;
    public Class<?> sourceClass;
    public List recommendBooks;
    public String sourceClassName;
    public String eventName;
    public String data;

    public BookRequestEvent(String cmBookId, Class<?> sourceClass) {
        tag = 0;
        this.cmBookId = cmBookId;
        this.sourceClass = sourceClass;
    }

    public BookRequestEvent(String cmBookId, Class<?> sourceClass, boolean success, List recommendBooks) {
        tag = success ? SUCCESS : FAIL;
        this.cmBookId = cmBookId;
        this.sourceClass = sourceClass;
        this.recommendBooks = recommendBooks;
    }

    public BookRequestEvent(String cmBookId, String sourceClassName, String eventName, String data) {
        tag = 0;
        this.cmBookId = cmBookId;
        this.sourceClassName = sourceClassName;
        this.eventName = eventName;
        this.data = data;
    }

    public boolean isCancelled() {
        return tag == 7;
    }
}
