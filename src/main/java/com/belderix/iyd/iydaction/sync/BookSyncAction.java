package com.belderix.iyd.iydaction.sync;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.dao.sync.SyncSort;
import com.belderix.iydcore.event.reader.RequestBookmarkSyncEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageData;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.sync.SyncEvent;
import com.belderix.iydcore.event.sync.SyncRequest;
import com.belderix.iyddata.DataManager;
import com.belderix.iyddata.data.ClassificationData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shelf side of the cloud sync, one request of the gateway (ApiUrls.URL) per sync tag: 140
 * the books of the cloud shelf, 147 the pending shelf changes (followed by the bookmarks), 177
 * the pending classification changes, 179 the bookmarks. Each step reports its end as a
 * MessageEvent with MessageData.
 */
public class BookSyncAction extends BaseAction {

    public BookSyncAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SyncEvent event) {
        if (!event.isRequest() || event.request == null) {
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
            return;
        }
        DataManager dataManager = ((IydVenusApp) mIydApp).getDataManager();
        switch (event.request.syncTag) {
            case 140:
                request(params(140, null), new BookSyncCallback(this));
                break;
            case 147:
                request(getSync147Params(dataManager.getData(DataType.SYNC_BOOK)), new BookShelfSyncCallback(this, true));
                break;
            case 177:
                request(getSync177Params(dataManager.getData(DataType.SYNC_SORT)), new BookSortSyncCallback(this, null, null));
                break;
            case 179:
                request(getSync179Params(dataManager.getData(DataType.SYNC_BOOKMARK)), getSync179Handler(false));
                break;
            default:
                break;
        }
    }

    /**
     * A bookmark the reader wants in the cloud now.
     */
    public void onEventBackgroundThread(RequestBookmarkSyncEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
            request(getSync179Params(((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOKMARK)),
                    getSync179Handler(false));
        }
    }

    private void request(Map<String, String> params, NetCallback callback) {
        mIydApp.getNetManager().request(ApiUrls.URL, MessageCode.class, MessageCode.REQUEST_TAG + params.get("tag"),
                params, callback);
    }

    private Map<String, String> params(int tag, JSONArray data) {
        Map<String, String> params = new LinkedHashMap<String, String>(RequestParams.getCommonParams(mIydApp, tag));
        params.put("user", params.get("user_id"));
        if (data != null) {
            params.put("data", data.toString());
        }
        return params;
    }

    private Map<String, String> getSync147Params(IydBaseData syncBookData) {
        JSONArray data = new JSONArray();
        List<SyncRecord> pending = syncBookData.queryData();
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        try {
            for (SyncRecord record : pending) {
                JSONObject item = new JSONObject();
                item.put("bookId", record.getBookId());
                item.put("bookName", record.getBookName());
                item.put("operation", record.getOperation());
                item.put("sortName", record.getSortName());
                Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(record.getBookId()));
                if (book != null && book.getAddedFrom() == 4) {
                    item.put("cmBookId", book.getCmBookId());
                }
                data.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params(147, data);
    }

    private Map<String, String> getSync177Params(IydBaseData syncSortData) {
        JSONArray data = new JSONArray();
        List<SyncSort> pending = syncSortData.queryData();
        try {
            for (SyncSort sort : pending) {
                JSONObject item = new JSONObject();
                item.put("sortName", sort.getSortName());
                item.put("operation", sort.getOperation());
                item.put("sortId", sort.getExtIntA());
                data.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params(177, data);
    }

    final Map<String, String> getSync179Params(IydBaseData syncMarkData) {
        return MarkSyncData.params(mIydApp, syncMarkData, 179, 1);
    }

    final NetCallback getSync179Handler(boolean autoSync) {
        return new BookmarkSyncCallback(this, true, autoSync);
    }

    /**
     * Puts the books of the cloud shelf that the shelf lacks on it, in their classification, and
     * has the shelf shown again when it got any. Returns the answer's version, or -1.
     */
    final int insertDBSync140(IydBaseData bookData, IydBaseData sortData, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") != 1) {
                return -1;
            }
            JSONArray data = json.optJSONArray("data");
            int added = 0;
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                String bookId = item.optString("bookId");
                if (TextUtils.isEmpty(bookId) || bookData.querySingleData(BookDao.Properties.BookId.eq(bookId)) != null) {
                    continue;
                }
                Book book = new Book();
                book.setBookId(bookId);
                book.setBookName(item.optString("bookName"));
                book.setCustomName(item.optString("bookName"));
                book.setAuthor(item.optString("author"));
                book.setCoverUri(item.optString("coverUri"));
                book.setAddedFrom((byte) 0);
                book.setDownloaded(false);
                book.setAddedDate(new Date());
                if ("14".equals(item.optString("bookType"))) {
                    book.setDownloadStatus("PDF");
                }
                if (!TextUtils.isEmpty(item.optString("cmBookId"))) {
                    book.setAddedFrom((byte) 4);
                    book.setCmBookId(item.optString("cmBookId"));
                }
                BookClassification sort = (BookClassification) sortData.querySingleData(
                        BookClassificationDao.Properties.Name.eq(item.optString("sortName")));
                if (sort != null) {
                    book.setClassificationId(sort.getId());
                }
                bookData.insertData(book);
                added++;
            }
            if (added > 0) {
                mEventBus.post(new RefreshShelfEvent());
                // The marks of the books just put on the shelf: their answers may have come first.
                mEventBus.post(new SyncEvent(new SyncRequest(179)));
                mEventBus.post(new SyncEvent(new SyncRequest(180)));
            }
            return json.optInt("version");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Plays the server's classification changes back: the classifications the cloud holds are
     * made on the shelf with the server's id (extIntA, which their renames and deletes are sent
     * with) and take the name the cloud gives them, the deleted ones removed. Returns the answer's
     * version, or -1.
     */
    final int insertDBSync177(ClassificationData classificationData, IydBaseData bookData, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") != 1) {
                return -1;
            }
            Map<String, JSONObject> last = new LinkedHashMap<String, JSONObject>();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                last.put(item.optString("sortId"), item);
            }
            for (JSONObject item : last.values()) {
                String name = item.optString("sortName");
                BookClassification sort = (BookClassification) classificationData.querySingleData(
                        BookClassificationDao.Properties.ExtIntA.eq(item.optInt("sortId")));
                if ("del".equals(item.optString("operation"))) {
                    if (sort != null) {
                        classificationData.deleteData(sort);
                    }
                } else if (!TextUtils.isEmpty(name)) {
                    if (sort == null) {
                        sort = (BookClassification) classificationData.querySingleData(
                                BookClassificationDao.Properties.Name.eq(name));
                    }
                    if (sort == null) {
                        sort = new BookClassification();
                        sort.setName(name);
                        sort.setCreateDate(new Date());
                        sort.setFirstLetter("A");
                        classificationData.insertData(sort);
                    }
                    sort.setName(name);
                    sort.setExtIntA(item.optInt("sortId"));
                    classificationData.updateData(sort);
                }
            }
            return json.optInt("version");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Puts the books of bookList into the classification named like shelf and queues the moves
     * for the shelf sync. Nothing to do without a classification or books.
     */
    final void syncBookToSort(IydBaseData syncBookData, ClassificationData classificationData, BookClassification shelf, List bookList) {
        if (shelf == null || bookList == null) {
            return;
        }
        BookClassification sort = (BookClassification) classificationData.querySingleData(
                BookClassificationDao.Properties.Name.eq(shelf.getName()));
        if (sort == null) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        for (Object item : bookList) {
            Book book = (Book) item;
            book.setClassificationId(sort.getId());
            bookData.updateData(book);
            SyncRecord record = new SyncRecord();
            record.setBookId(book.getBookId());
            record.setBookName(book.getBookName());
            record.setOperation("updateSort");
            record.setSortName(sort.getName());
            syncBookData.insertData(record);
        }
    }

    final int insertDBSync179(IydBaseData bookData, IydBaseData markData, String body) {
        return MarkSyncData.insert(bookData, markData, body, 1);
    }

    final void deleteSyncBookDB(IydBaseData syncBookData) {
        syncBookData.deleteAllData();
    }

    final void deleteSyncSortDB(IydBaseData syncSortData) {
        syncSortData.deleteAllData();
    }

    final void deleteSyncManualMarkDB(IydBaseData syncMarkData) {
        MarkSyncData.deletePending(syncMarkData, 1);
    }

    final void sendCloudSuccessEvent() {
        mEventBus.post(new MessageEvent(new MessageData(true)));
    }

    final void sendCloudFileEvent() {
        mEventBus.post(new MessageEvent(new MessageData(false)));
    }
}
