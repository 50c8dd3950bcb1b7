package com.belderix.iydcore.dao;

/**
 * The changes a ShelfSortEvent asks for on a shelf classification.
 */
public class SortActionType {

    public static final int ADD = 0;
    public static final int UPDATE = 1;
    public static final int DELETE = 2;
}
