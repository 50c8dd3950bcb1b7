package com.belderix.iydcore.model;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;

import java.util.List;

/**
 * One row of the shelf classification screen: the classification and the books sorted into it.
 */
public class ShelfItemModel {
    public BookClassification classification;
    public List<Book> books;
}
