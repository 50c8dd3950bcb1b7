package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Tells the screen sourceClass (tag 1) to load the comments of a book under the comment tag
 * commentTag.
 */
public class CommentEvent extends BaseEvent {
    public String bookId;
    public String commentTag;
    public Class<?> sourceClass;
}
