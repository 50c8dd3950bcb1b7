package com.belderix.iyd.iydaction.reader;

import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the server's font list into FontInfo entries for the screen that asked, and keeps the
 * answer as "FontData" for the screens' offline fallback.
 */
class NewFontDownloadCallback extends NetCallback {
    final NewFontDownloadAction action;
    final NewFontDownloadEvent event;

    NewFontDownloadCallback(NewFontDownloadAction action, NewFontDownloadEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        List<FontInfo> fontList = new ArrayList<FontInfo>();
        try {
            JSONArray array = new JSONObject(body).getJSONArray("fontlist");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                fontList.add(new FontInfo(item.optString("resourceId"), item.optString("resourceName"),
                        item.optString("downUrl"), item.optString("picture"), -1, item.optString("property")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(statusCode, e.getMessage(), e);
            return;
        }
        FileUtils.createDir(StorageUtil.getFontDataDir());
        FileUtils.writeString(body, StorageUtil.getFontDataDir() + "FontData");
        NewFontDownloadEvent reply = new NewFontDownloadEvent(event.context, event.activityClass);
        reply.tag = NewFontDownloadEvent.SUCCESS;
        reply.fontList = fontList;
        action.mEventBus.post(reply);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        NewFontDownloadEvent reply = new NewFontDownloadEvent(event.context, event.activityClass);
        reply.tag = NewFontDownloadEvent.FAIL;
        action.mEventBus.post(reply);
    }
}
