package com.belderix.iyd.iydaction.booklist;

import android.app.AlertDialog;

import com.belderix.iydcore.event.booklist.AddBookListEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the user's book lists from the answer ({booklist:[{id, name}]}) for the choice, with a
 * last entry that creates a new list.
 */
class BookListsCallback extends NetCallback {
    final OpenChooseBookListActivityAction action;
    final AddBookListEvent event;

    BookListsCallback(OpenChooseBookListActivityAction action, AddBookListEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        List<String> ids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        try {
            JSONArray lists = new JSONObject(body).optJSONArray("booklist");
            for (int i = 0; lists != null && i < lists.length(); i++) {
                JSONObject list = lists.getJSONObject(i);
                ids.add(list.optString("id"));
                names.add(list.optString("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(statusCode, e.getMessage(), e);
            return;
        }
        names.add("新建书单");
        action.mMainHandler.post(new ChooseDialogTask(this, ids, names));
    }

    final void showChoice(List<String> ids, List<String> names) {
        if (event.activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(event.activity)
                .setTitle("加入书单")
                .setItems(names.toArray(new String[names.size()]), new BookListChoiceListener(action, event, ids))
                .show();
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(action.mIydApp, "获取书单失败，请稍后再试");
    }
}
