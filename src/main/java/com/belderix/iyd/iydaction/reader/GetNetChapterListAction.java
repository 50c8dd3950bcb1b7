/*
 * Answers chapter-list requests either from the cached chapterList file or from the network. The
 * request handler reads the cache into a FileRecord, with the modification time in length and the
 * file text in path. getUpdateType then picks one of three routes: post the cache as it is, fetch
 * only chapters after the last cached one, or fetch the full catalog. getNetCatalogData starts the
 * HTTP fetch and hands the parsed cache to GetNetChapterListCallback. When the fetch cannot start,
 * it posts the cache instead. getBundle, sendChapterListEvent and getChapterListFromNetData are
 * package-visible finals, so other classes in this package can call them.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.chapter.GetNetChapterListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.model.FileRecord;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNetChapterListAction extends BaseAction {
    public GetNetChapterListAction(Context context) {
        super(context);
    }

    /**
     * Appends the current millisecond clock, so the numbered markers can be timed against each
     * other in the log.
     */
    final void printTime(String log) {
        Logger.i("GetNetChapter", log + "time=" + System.currentTimeMillis());
    }

    public void onEventBackgroundThread(final GetNetChapterListEvent event) {
        if (!event.isRequest()) {
            return;
        }
        printTime("onEventBackgroundThread 11111");
        Logger.i("GetNetChapterList", "onEventBackgroundThread GetNetChapterListEvent event.bookId=" + event.bookId);
        if (TextUtils.isEmpty(event.bookId)) return;


        // The caller sets "isFinish" in the request bundle to say the book is complete. A missing
        // bundle or key leaves it false.
        boolean isFinish = false;
        if (event.bundle != null) isFinish = event.bundle.getBoolean("isFinish");
        FileRecord fileRecord = getChapterDataFromFile(event.bookId);

        // 0 means the cache is from today and both the cache and the request say finished, so the
        // cache is posted. 2 means a same-day cache that is not finished on both sides, so an
        // incremental fetch runs. 1 covers everything else, including no cache, a stale cache or
        // unparsable text, and runs a full fetch.
        int updateType = getUpdateType(isFinish, fileRecord);
        printTime("onEventBackgroundThread updateType");
        if (updateType == 0) {
            printTime("onEventBackgroundThread 444444444");
            // Reached only after getUpdateType parsed fileRecord.path as JSON, so the cached text
            // is non-empty here.
            BookInfo bookInfo = BookJsonParser.parse(fileRecord.path);
            printTime("onEventBackgroundThread 777777");
            Bundle bundle = getBundle(event);
            bundle.putBoolean("isFinish", isFinish);
            // "lastModify" is the file's modification time, which getChapterDataFromFile stores in
            // FileRecord.length. It is not a byte count.
            bundle.putLong("lastModify", fileRecord.length);
            // Both routes that reply straight from the cache set saveData to false.
            bundle.putBoolean("saveData", false);
            sendChapterListEvent(event.bookId, bookInfo.chapters, bundle);
        } else if (updateType == 2) {
            printTime("onEventBackgroundThread 55555555");
            getNetCatalogData(event.bookId, false, isFinish, fileRecord, event);
        } else {
            printTime("onEventBackgroundThread 666666");
            getNetCatalogData(event.bookId, true, isFinish, fileRecord, event);
        }
    }

    private void getNetCatalogData(final String bookId, final boolean isAll, final boolean isFinish, final FileRecord fileRecord, final GetNetChapterListEvent event) {
        printTime("getNetCatalogData 111111");
        Logger.i("GetNetChapterList", "getNetCatalogData  11111");
        // Each book gets its own request key. The isRunning(key) check below stops a second fetch
        // for the same book while one is still running.
        String key = "GET_CHAPTER_" + bookId;
        // The cache is parsed even for a full fetch, so the offline branch can still reply and the
        // callback receives the cached chapters.
        BookInfo bookInfo = BookJsonParser.parse(fileRecord.path);
        printTime("getNetCatalogData 222222");

        // With no network, or a fetch for this book already running, the else branch posts the
        // cached chapters. A duplicate request therefore still gets a reply.
        if (NetworkUtils.isNetworkAvailable(mIydApp) && !mIydApp.getHttpClient().isRunning(key)) {
            Logger.i("GetNetChapterList", "getNetCatalogData  2222222");

            Map<String, String> kv = new HashMap<String, String>();
            kv.put("resourceId", bookId);

            // For an incremental fetch, the last cached chapter's id goes out as "chapterId". If
            // the cache has no chapters or that id is empty, the parameter is left out and the
            // request matches a full one. Only isAll then differs, and it is passed to the
            // callback.
            if (!isAll) {
                Logger.i("GetNetChapterList", "getNetCatalogData  22222221111111");
                String lastChapterId = null;
                if (bookInfo.chapters != null && bookInfo.chapters.size() > 0) {
                    Logger.i("GetNetChapterList", "getNetCatalogData  222222233333333333");
                    lastChapterId = bookInfo.chapters.get(bookInfo.chapters.size() - 1).chapterId;
                }
                if (!TextUtils.isEmpty(lastChapterId)) {
                    Logger.i("GetNetChapterList", "getNetCatalogData  2222222444444444");
                    kv.put("chapterId", lastChapterId);
                }
            }
            mIydApp.getHttpClient().get(ApiUrls.BOOK_CHAPTERS_URL, GetNetChapterListEvent.class, key, kv,
                    new GetNetChapterListCallback(this, event, isFinish, fileRecord, bookId, bookInfo, isAll));
        } else {
            Logger.i("GetNetChapterList", "getNetCatalogData  88888");
            Bundle bundle = getBundle(event);
            bundle.putBoolean("isFinish", isFinish);
            bundle.putLong("lastModify", fileRecord.length);
            bundle.putBoolean("saveData", false);
            sendChapterListEvent(bookId, bookInfo.chapters, bundle);
        }
    }

    /**
     * The request's own Bundle is reused when present, so the caller's keys travel back in the
     * reply. The keys put afterwards overwrite same-named keys in that shared object.
     */
    final Bundle getBundle(GetNetChapterListEvent event) {
        return event.bundle == null ? new Bundle() : event.bundle;
    }

    final void sendChapterListEvent(String bookId, List<ChapterInfo> chapterInfoList, Bundle bundle) {
        GetNetChapterListEvent event = new GetNetChapterListEvent(bookId, chapterInfoList, bundle);
        mEventBus.post(event);
    }

    /**
     * Expects a body shaped like {"chapter":[{"cId":...,"cName":...}]}. Fields that are absent
     * take the optString/optInt defaults "" and 0, and each chapter is marked non-local. A missing
     * "chapter" array, or a non-object element, throws inside the try. The catch then returns the
     * chapters built so far, possibly none.
     */
    final List<ChapterInfo> getChapterListFromNetData(String data) {
        List<ChapterInfo> resultList = new ArrayList<ChapterInfo>();
        try {
            org.json.JSONObject json = new org.json.JSONObject(data);
            JSONArray array = json.optJSONArray("chapter");
            for (int i = 0; i < array.length(); i++) {
                JSONObject chapterJson = array.optJSONObject(i);
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.chapterId = chapterJson.optString("cId");
                chapterInfo.chapterName = chapterJson.optString("cName");
                chapterInfo.cdate = chapterJson.optString("cdate");
                chapterInfo.content = chapterJson.optString("content");
                chapterInfo.free = chapterJson.optInt("isFree");
                chapterInfo.labId = chapterJson.optString("labid");
                chapterInfo.order = chapterJson.optInt("order");
                chapterInfo.packOrder = chapterJson.optInt("packOrder");
                chapterInfo.price = chapterJson.optString("price");
                chapterInfo.local = false;
                resultList.add(chapterInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * When the file is absent, the record comes back with path null and length 0. A read that
     * throws after lastModified leaves the time set but the path null.
     */
    private FileRecord getChapterDataFromFile(String bookId) {
        String filePath = StorageUtil.getDataPath() + ".book" + File.separator + bookId + File.separator + "chapterList";
        FileRecord fileRecord = new FileRecord();
        File downTempFile = new File(filePath);
        try {
            if (downTempFile.exists()) {
                fileRecord.length = downTempFile.lastModified();
                fileRecord.path = FileUtils.readFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileRecord;
    }

    /**
     * Starts at 1, so a same-day cache whose text fails to parse as JSON also gets a full refresh.
     * Example: a cache written yesterday gives 1. A cache from today with "isFinish":true and
     * isEndBook true gives 0. A cache from today with "isFinish":false gives 2.
     */
    private int getUpdateType(boolean isEndBook, FileRecord fileRecord) {
        int updateType = 1;
        // isSameDate compares the file's modification time with now, so a cache from any earlier
        // day counts as stale.
        if (fileRecord == null || TextUtils.isEmpty(fileRecord.path) || !DateUtil2.isSameDate(fileRecord.length, System.currentTimeMillis())) {
            updateType = 1;
        } else {
            try {
                org.json.JSONObject json = new org.json.JSONObject(fileRecord.path);
                if (json.optBoolean("isFinish") && isEndBook) {
                    updateType = 0;
                } else {
                    updateType = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return updateType;
    }

}
