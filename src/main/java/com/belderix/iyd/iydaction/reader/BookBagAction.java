package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.reader.BagStatusEvent;
import com.belderix.iydcore.event.reader.BookBagEvent;
import com.belderix.iydcore.utils.ModelUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Book-bag state of the book a reader has open. The server says whether the book is a member
 * book (tag 205); such a book is readable (read status 1) only while the membership or a book
 * bag stored by MemberVerifyAction is running. The reply lists the chapters the user may read:
 * every chapter of the cached chapter list while a bag runs, only the free ones otherwise.
 */
public class BookBagAction extends BaseAction {

    public BookBagAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BagStatusEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            requestStatus(event.bookId, false);
        }
    }

    public void onEventBackgroundThread(BookBagEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            requestStatus(event.bookId, true);
        }
    }

    private void requestStatus(String bookId, boolean cartoon) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "205");
        params.put("resourceIds", bookId);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mIydApp.getNetManager().request(ApiUrls.CHECK_MEMBER_BOOK_STATUS_URL, BagStatusEvent.class,
                "BOOK_BAG_" + bookId, params, new BookBagCallback(this, bookId, cartoon));
    }

    /**
     * Whether the book is a member book, from the tag 205 answer; false when it is not listed.
     */
    final boolean isMemberBook(String body, String bookId) throws Exception {
        JSONArray data = new JSONObject(body).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            if (bookId.equals(item.optString("resourceId"))) {
                return item.optBoolean("isMemberBook");
            }
        }
        return false;
    }

    /**
     * True while the membership or one of the stored book bags is running (flag 1 and now within
     * its dates, in seconds).
     */
    final boolean hasRunningService() {
        long now = System.currentTimeMillis() / 1000;
        if (ModelUtils.getMemberInfo().isMember) {
            return true;
        }
        try {
            JSONArray services = new JSONArray(PrefUtil.getString(SPKey.MEMBER_BAG_SERVICES, "[]"));
            for (int i = 0; i < services.length(); i++) {
                JSONObject service = services.getJSONObject(i);
                if (service.optInt("flag") == 1 && now >= service.optLong("startDate")
                        && now <= service.optLong("expireDate")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ids of the cached chapters of the book: all of them, or only the free ones.
     */
    final List<String> chapterIds(String bookId, boolean all) {
        List<String> ids = new ArrayList<String>();
        String path = StorageUtil.getDataPath() + ".book" + File.separator + bookId + File.separator + "chapterList";
        if (new File(path).exists()) {
            for (ChapterInfo chapter : BookJsonParser.parse(FileUtils.readFile(path)).chapters) {
                if (all || chapter.free == 1) {
                    ids.add(chapter.chapterId);
                }
            }
        }
        return ids;
    }

    final void postReply(String bookId, boolean cartoon, boolean success, int readStatus, List<String> ids, String error) {
        if (cartoon) {
            BookBagEvent reply = new BookBagEvent(bookId);
            reply.tag = success ? BookBagEvent.SUCCESS : BookBagEvent.FAIL;
            reply.readStatus = readStatus;
            reply.chapterIds = ids;
            reply.error = error;
            mEventBus.post(reply);
        } else {
            BagStatusEvent reply = new BagStatusEvent(bookId);
            reply.tag = success ? BagStatusEvent.SUCCESS : BagStatusEvent.FAIL;
            reply.readStatus = readStatus;
            reply.bookIds = ids;
            reply.error = error;
            mEventBus.post(reply);
        }
    }
}
