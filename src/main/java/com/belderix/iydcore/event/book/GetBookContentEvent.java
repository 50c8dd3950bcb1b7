package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the content of the book with row id id, for the screen sourceClass.
 */
public class GetBookContentEvent extends BaseEvent {
    public Long id;
    public Class<?> sourceClass;

    public GetBookContentEvent(Long id, Class<?> sourceClass) {
        tag = 0;
        this.id = id;
        this.sourceClass = sourceClass;
    }
}
