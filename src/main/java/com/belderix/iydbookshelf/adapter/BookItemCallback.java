package com.belderix.iydbookshelf.adapter;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.List;

/**
 * What happens to the shelf's books: a book tapped, changed or gone, the shelf's book queue
 * loaded in an order, and loading begun or ended.
 */
public abstract class BookItemCallback {

    public abstract void onBookItemClick(Book book);

    public abstract void onBookUpdated(Book book);

    public abstract void onBookRemoved(Book book);

    public abstract void onQueueLoaded(long queueId, List<Book> bookList);

    public abstract void onLoadingChanged(boolean isLoading);
}
