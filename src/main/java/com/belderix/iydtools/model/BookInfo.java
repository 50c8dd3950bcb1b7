/*
 * Holds a book's id, its finished flag and its chapter list, which starts empty.
 */
package com.belderix.iydtools.model;

import java.util.ArrayList;
import java.util.List;

public class BookInfo {
    public String bookId;
    public List<ChapterInfo> chapters = new ArrayList<>();
    public boolean finished;
}
