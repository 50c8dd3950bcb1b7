package com.belderix.iydcartoonreader.utils;

import android.text.TextUtils;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads and writes a cartoon book file (.iydc). The file is UTF-8 JSON text:
 * {"bookId", "bookName", "chapters": [{"chapterId", "chapterName", "playOrder", "picUrls": [...]}]},
 * one entry per chapter the file holds, each with the addresses of its pictures in reading order.
 * A downloaded chapter comes in a file of the same form holding that chapter alone.
 */
public class CartoonBookParser {

    private final String filePath;
    String bookId;
    String bookName;

    public CartoonBookParser(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The file's chapters ordered by playOrder; empty when the file is missing or unreadable.
     */
    public List<CartoonChapter> getChapterList() {
        List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
        String content = TextUtils.isEmpty(filePath) ? null : FileUtils.readFile(filePath);
        if (TextUtils.isEmpty(content)) {
            return chapters;
        }
        try {
            JSONObject book = new JSONObject(content);
            bookId = book.optString("bookId");
            bookName = book.optString("bookName");
            JSONArray array = book.optJSONArray("chapters");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                CartoonChapter chapter = new CartoonChapter();
                chapter.chapterId = item.optString("chapterId");
                chapter.chapterName = item.optString("chapterName");
                chapter.playOrder = item.optInt("playOrder", i + 1);
                JSONArray pics = item.optJSONArray("picUrls");
                for (int j = 0; pics != null && j < pics.length(); j++) {
                    chapter.picUrls.add(pics.getString(j));
                }
                chapters.add(chapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            chapters.clear();
        }
        Collections.sort(chapters, new PlayOrderComparator());
        return chapters;
    }

    /**
     * Writes chapters as this file's content, keeping the book id and name read before.
     */
    void write(List<CartoonChapter> chapters) {
        try {
            JSONObject book = new JSONObject();
            book.put("bookId", bookId == null ? "" : bookId);
            book.put("bookName", bookName == null ? "" : bookName);
            JSONArray array = new JSONArray();
            for (CartoonChapter chapter : chapters) {
                JSONObject item = new JSONObject();
                item.put("chapterId", chapter.chapterId);
                item.put("chapterName", chapter.chapterName);
                item.put("playOrder", chapter.playOrder);
                JSONArray pics = new JSONArray();
                for (String url : chapter.picUrls) {
                    pics.put(url);
                }
                item.put("picUrls", pics);
                array.put(item);
            }
            book.put("chapters", array);
            FileUtils.writeString(book.toString(), filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
