package com.belderix.iyd.iydaction.sync;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.dao.sync.SyncBookmark;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.dao.query.WhereCondition;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bookmark (tag 179, type 1) and note (tag 180, type 2) sync: the pending changes go up as
 * the "data" list, and the server answers with every change it holds for the user, which is
 * played back onto the local marks of the books on the shelf.
 */
class MarkSyncData {

    /** The pending changes of each type that went up in the last request of that type. */
    private static final Map<Integer, List<SyncBookmark>> SENT = new HashMap<Integer, List<SyncBookmark>>();

    /**
     * The request of tag with the pending changes of marks of type.
     */
    static Map<String, String> params(IydBaseApplication app, IydBaseData syncMarkData, int tag, int type) {
        IydBaseData markData = ((IydVenusApp) app).getDataManager().getData(DataType.BOOKMARK);
        JSONArray data = new JSONArray();
        List<SyncBookmark> pending = syncMarkData.queryDataByWhere(new WhereCondition.StringCondition("TYPE = ?", Integer.valueOf(type)));
        synchronized (SENT) {
            SENT.put(Integer.valueOf(type), pending);
        }
        try {
            for (SyncBookmark change : pending) {
                JSONObject item = new JSONObject();
                item.put("bookId", change.getBookId());
                item.put("bookmarkId", change.getBookmarkId());
                item.put("operation", change.getOperation());
                Bookmark2 mark = (Bookmark2) markData.querySingleData(BookmarkDao.Properties.Id.eq(change.getBookmarkId()));
                if (mark != null) {
                    item.put("chapterId", mark.getChapterId());
                    item.put("chapterName", mark.getChapterName());
                    item.put("startPos", mark.getStartPos());
                    item.put("endPos", mark.getEndPos());
                    item.put("posText", mark.getPosText());
                    item.put("content", mark.getContent());
                    item.put("remark", mark.getRemark());
                    item.put("color", mark.getColor());
                    item.put("pageIndex", mark.getPageIndex());
                    item.put("percent", mark.getPercent() == null ? 0 : mark.getPercent().doubleValue());
                    item.put("date", mark.getDate() == null ? 0 : mark.getDate().getTime());
                }
                data.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new LinkedHashMap<String, String>(RequestParams.getCommonParams(app, tag));
        params.put("user", params.get("user_id"));
        params.put("data", data.toString());
        return params;
    }

    /**
     * Plays the server's changes back: the last change of each mark decides whether it exists.
     * Returns the answer's version, or -1 when the answer is not a sync answer.
     */
    static int insert(IydBaseData bookData, IydBaseData markData, String body, int type) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") != 1) {
                return -1;
            }
            Map<String, JSONObject> last = new LinkedHashMap<String, JSONObject>();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String key = item.optString("bookId") + "/" + item.optString("bookmarkId");
                JSONObject kept = last.get(key);
                if (kept != null && !item.has("chapterId")) {
                    // A delete goes up without its mark's place (its row is gone): the earlier change has it.
                    item.put("chapterId", kept.opt("chapterId")).put("startPos", kept.opt("startPos")).put("endPos", kept.opt("endPos"));
                }
                last.put(key, item);
            }
            for (JSONObject item : last.values()) {
                Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(item.optString("bookId")));
                if (book == null || !item.has("chapterId")) {
                    continue;
                }
                // A bookmark is its page; a note is its selection, and several may start at one place.
                List<Bookmark2> local = markData.queryDataByWhere(new WhereCondition.StringCondition(
                        "BOOK_ID = ? AND TYPE = ? AND CHAPTER_ID = ? AND START_POS = ? AND (TYPE = 1 OR END_POS = ?)", book.getId(),
                        Integer.valueOf(type), item.optString("chapterId"), item.optString("startPos"), item.optString("endPos")));
                if ("del".equals(item.optString("operation"))) {
                    for (Bookmark2 mark : local) {
                        markData.deleteData(mark);
                    }
                } else if (local.isEmpty()) {
                    Bookmark2 mark = toMark(book, item, type);
                    // It comes back under the id the cloud keys it by, so that its later delete cancels it there.
                    if (markData.querySingleData(BookmarkDao.Properties.Id.eq(item.optLong("bookmarkId"))) == null) {
                        mark.setId(Long.valueOf(item.optLong("bookmarkId")));
                    }
                    markData.insertData(mark);
                } else {
                    for (Bookmark2 mark : local) {
                        mark.setRemark(item.optString("remark"));
                        markData.updateData(mark);
                    }
                }
            }
            return json.optInt("version");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private static Bookmark2 toMark(Book book, JSONObject item, int type) {
        Bookmark2 mark = new Bookmark2();
        mark.setBookId(book.getId());
        mark.setType(Integer.valueOf(type));
        mark.setChapterId(item.optString("chapterId"));
        mark.setChapterName(item.optString("chapterName"));
        mark.setStartPos(item.optString("startPos"));
        mark.setEndPos(item.optString("endPos"));
        mark.setPosText(item.optString("posText"));
        mark.setContent(item.optString("content"));
        mark.setRemark(item.optString("remark"));
        mark.setColor(item.optString("color"));
        mark.setPageIndex(item.optString("pageIndex", null));
        mark.setPercent(Float.valueOf((float) item.optDouble("percent", 0)));
        long date = item.optLong("date");
        mark.setDate(new Date(date > 0 ? date : System.currentTimeMillis()));
        return mark;
    }

    /**
     * Drops the pending changes of marks of type that went up in the last request, now that the server has them.
     */
    static void deletePending(IydBaseData syncMarkData, int type) {
        List<SyncBookmark> pending;
        synchronized (SENT) {
            pending = SENT.remove(Integer.valueOf(type));
        }
        if (pending == null) {
            return;
        }
        for (SyncBookmark change : pending) {
            syncMarkData.deleteData(change);
        }
    }
}
