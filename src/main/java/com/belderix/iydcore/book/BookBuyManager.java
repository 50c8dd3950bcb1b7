package com.belderix.iydcore.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

/**
 * The books whose next chapters are bought automatically. The list is kept as a JSON file in the
 * account's book folder, so every manager sees the same list and an account change empties it.
 */
public class BookBuyManager {

    private final File file = new File(StorageUtil.getStorageRoot() + "autobuy.json");

    /**
     * Every book of the list, each checked and set to buy automatically. Empty when there is none.
     */
    public List<BookInfo> loadAutoBuyBooks() throws IOException, JSONException {
        List<BookInfo> books = new ArrayList<BookInfo>();
        if (!file.exists()) {
            return books;
        }
        JSONArray array = new JSONArray(FileUtils.readFileToString(file, "UTF-8"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BookInfo book = new BookInfo();
            book.bookId = json.getString("bookId");
            book.bookName = json.optString("bookName");
            book.checked = true;
            book.autoBuy = true;
            books.add(book);
        }
        return books;
    }

    /**
     * The list entry of one book, or null when the book is not bought automatically.
     */
    public BookInfo loadBook(String bookId) {
        try {
            for (BookInfo book : loadAutoBuyBooks()) {
                if (book.bookId.equals(bookId)) {
                    return book;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the book, or replaces its entry when it is already listed.
     */
    public void addBook(BookInfo info) {
        List<BookInfo> books = readBooks();
        if (books == null) {
            return;
        }
        removeFrom(books, info.bookId);
        books.add(info);
        save(books);
    }

    public void removeBook(String bookId) {
        List<BookInfo> books = readBooks();
        if (books != null && removeFrom(books, bookId)) {
            save(books);
        }
    }

    /**
     * Brings the listed entry of the book up to date with the book's current name. A book that is
     * not in the list stays out of it.
     */
    public void sync(Book book) {
        if (book == null) {
            return;
        }
        List<BookInfo> books = readBooks();
        if (books == null) {
            return;
        }
        for (BookInfo info : books) {
            if (info.bookId.equals(book.getBookId())) {
                info.bookName = book.getBookName();
                save(books);
                return;
            }
        }
    }

    private List<BookInfo> readBooks() {
        try {
            return loadAutoBuyBooks();
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<BookInfo>();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean removeFrom(List<BookInfo> books, String bookId) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).bookId.equals(bookId)) {
                books.remove(i);
                return true;
            }
        }
        return false;
    }

    private void save(List<BookInfo> books) {
        JSONArray array = new JSONArray();
        FileOutputStream out = null;
        try {
            for (BookInfo book : books) {
                JSONObject json = new JSONObject();
                json.put("bookId", book.bookId);
                json.put("bookName", book.bookName);
                array.put(json);
            }
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(array.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
