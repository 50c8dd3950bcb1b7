package com.belderix.iydcore.book;

/**
 * One book of the auto-buy list. checked mirrors the row's check box in the buy settings and
 * autoBuy says whether the next chapters of the book are bought without asking.
 */
public class BookInfo {
    public String bookId;
    public String bookName;
    public boolean checked;
    public boolean autoBuy;
}
