package com.belderix.iydcore.event.bookshelf;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Adds, renames or deletes a shelf classification (action: a SortActionType). The reply has tag
 * 1, or 2 when the name is already taken.
 */
public class ShelfSortEvent extends BaseEvent {
    private int action;
    private String name;
    private BookClassification newClassification;
    private String newName;
    private Long id;
    private String extra;

    public ShelfSortEvent(int tag, int action) {
        this.tag = tag;
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BookClassification getNewClassification() {
        return newClassification;
    }

    public void setNewClassification(BookClassification newClassification) {
        this.newClassification = newClassification;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
