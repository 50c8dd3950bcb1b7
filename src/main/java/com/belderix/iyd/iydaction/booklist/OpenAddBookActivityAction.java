package com.belderix.iyd.iydaction.booklist;

import android.content.Context;

import com.belderix.iydcore.event.booklist.AddBookListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Books picked for a book list also go into the book list draft ("booklistdraft/booklist", which
 * the settings clear when the user changes), so a list created next starts with them.
 */
public class OpenAddBookActivityAction extends BaseAction {

    public OpenAddBookActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AddBookListEvent event) {
        if (!event.isRequest() || event.bookIds == null) {
            return;
        }
        String path = StorageUtil.getRootPath() + "booklistdraft" + File.separator + "booklist";
        try {
            JSONObject draft = new File(path).length() > 0 ? new JSONObject(FileUtils.readFile(path)) : new JSONObject();
            JSONArray ids = draft.optJSONArray("bookIds");
            if (ids == null) {
                ids = new JSONArray();
            }
            for (String bookId : event.bookIds) {
                if (bookId != null && bookId.length() > 0 && !ids.toString().contains("\"" + bookId + "\"")) {
                    ids.put(bookId);
                }
            }
            draft.put("bookIds", ids);
            new File(path).getParentFile().mkdirs();
            FileUtils.writeString(draft.toString(), path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
