package com.belderix.iyd.iydaction.booklist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
/**
 * The picture picked as a book list's cover (the picker's answer to the book list page's
 * "change_booklist_covers"): sent with the list to the server's book list editing, after which
 * the page is reloaded to show it.
 */
public class ChangeBooklistCoverAction extends BaseAction {

    public ChangeBooklistCoverAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CoverChangeEvent event) {
        if (!event.isSuccess() || TextUtils.isEmpty(event.path) || TextUtils.isEmpty(event.transferData)) {
            return;
        }
        try {
            JSONObject transfer = new JSONObject(event.transferData);
            if (!"change_booklist_covers".equals(transfer.optString("tag"))) {
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("booklistId", transfer.optString("bookListId"));
            params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
            params.put("cover", Base64.encodeToString(Files.readAllBytes(new File(event.path).toPath()), Base64.NO_WRAP));
            mIydApp.getHttpManager().post(ApiUrls.EDIT_BOOK_LIST_URL, CoverChangeEvent.class, "BOOKLIST_COVER", params,
                    new BooklistCoverCallback(this, transfer.optString("url")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
