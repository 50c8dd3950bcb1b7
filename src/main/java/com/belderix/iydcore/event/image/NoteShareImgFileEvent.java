package com.belderix.iydcore.event.image;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.BaseEvent;

/**
 * The image of a note to be shared: the reply (tag 1) carries the image file's path with the
 * book and the note (bookmark) it shows; tag 2 when no image could be made.
 */
public class NoteShareImgFileEvent extends BaseEvent {
    public String imagePath;
    public Book book;
    public Bookmark2 bookmark;
}
