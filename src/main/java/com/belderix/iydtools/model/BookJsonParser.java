/*
 * Converts between BookInfo and JSON with a top-level bookId, isFinish and a chapter array of
 * objects keyed cId, cName, cdate, content, isFree, labid, order, packOrder and price. toJson also
 * writes isLocal, which parse does not read, so a round trip resets local to false.
 */
package com.belderix.iydtools.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookJsonParser {
    /**
     * Never returns null: empty input gives an empty BookInfo, and any parse error ends the try
     * with whatever was filled so far. A missing chapter array makes chapterInfos null, so
     * length() throws and the book keeps its id and flag with no chapters; a non-object entry
     * stops the loop and keeps the chapters before it.
     */
    public static BookInfo parse(String json) {
        BookInfo book = new BookInfo();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject obj = new JSONObject(json);
                book.bookId = obj.optString("bookId");
                book.finished = obj.optBoolean("isFinish");
                JSONArray chapterInfos = obj.optJSONArray("chapter");
                for (int i = 0; i < chapterInfos.length(); i++) {
                    JSONObject chapterInfo = chapterInfos.optJSONObject(i);
                    ChapterInfo chapter = new ChapterInfo();
                    chapter.chapterId = chapterInfo.optString("cId");
                    chapter.chapterName = chapterInfo.optString("cName");
                    chapter.cdate = chapterInfo.optString("cdate");
                    chapter.content = chapterInfo.optString("content");
                    chapter.free = chapterInfo.optInt("isFree");
                    chapter.labId = chapterInfo.optString("labid");
                    chapter.order = chapterInfo.optInt("order");
                    chapter.packOrder = chapterInfo.optInt("packOrder");
                    chapter.price = chapterInfo.optString("price");
                    chapter.local = false;
                    book.chapters.add(chapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return book;
    }

    public static String toJson(BookInfo bookInfo) {
        // Null input gives null, while a put failure gives an empty string, since res starts empty
        // and is replaced only after the whole object is built.
        if (bookInfo == null) {
            return null;
        }
        String res = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("bookId", bookInfo.bookId);
            obj.put("isFinish", bookInfo.finished);
            JSONArray chapters = new JSONArray();
            for (ChapterInfo chapterInfo : bookInfo.chapters) {
                JSONObject chapter = new JSONObject();
                chapter.put("cId", chapterInfo.chapterId);
                chapter.put("cName", chapterInfo.chapterName);
                chapter.put("cdate", chapterInfo.cdate);
                chapter.put("content", chapterInfo.content);
                chapter.put("isFree", chapterInfo.free);
                chapter.put("labid", chapterInfo.labId);
                chapter.put("order", chapterInfo.order);
                chapter.put("packOrder", chapterInfo.packOrder);
                chapter.put("price", chapterInfo.price);
                chapter.put("isLocal", chapterInfo.local);
                chapters.put(chapter);
            }
            obj.put("chapter", chapters);
            res = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
