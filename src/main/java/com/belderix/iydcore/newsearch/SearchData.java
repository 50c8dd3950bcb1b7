package com.belderix.iydcore.newsearch;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.io.Serializable;

/**
 * One search suggestion or play word: the text shown (bookname), its kind (type, e.g. "keyword"
 * or "book") and the page it opens (url); a match from the shelf also carries its book.
 */
public class SearchData implements Serializable {

    public String bookname;
    public String type;
    public String url;
    // A shelf book is not serializable; lists handed to the search screen carry no shelf matches.
    public transient Book book;

    @Override
    public String toString() {
        return "SearchData{bookname=" + bookname + ", type=" + type + ", url=" + url + "}";
    }
}
