package com.belderix.iyd.iydaction.bookCity.knowledge;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The knowledge lists as last fetched, one JSON array file per list type (0 latest, 1 hot,
 * 2 attention, 3 favourite) in the app's files folder, so they survive a clean of the
 * downloaded items in the knowledge dir.
 */
public class KnowledgeCache {

    public static final int LATEST = 0;
    public static final int HOT = 1;
    public static final int ATTENTION = 2;
    public static final int FAVORITE = 3;

    public static String listPath(Context context, int type) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "knowledge"
                + File.separator + "list_" + type + ".json";
    }

    /** The cached array of the list, an empty array when there is none. */
    public static JSONArray readArray(Context context, int type) {
        String json = FileUtils.readFile(listPath(context, type));
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONArray(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new JSONArray();
    }

    public static void writeArray(Context context, int type, JSONArray array) {
        String path = listPath(context, type);
        FileUtils.createDir(new File(path).getParent());
        FileUtils.writeString(array.toString(), path);
    }

    /** The cached items of the list as objects of itemClass. */
    public static <T> List<T> readItems(Context context, int type, Class<T[]> itemClass) {
        return toItems(readArray(context, type), itemClass);
    }

    public static <T> List<T> toItems(JSONArray array, Class<T[]> itemClass) {
        T[] items = JsonUtils.fromJson(array.toString(), itemClass);
        return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
    }

    /**
     * Stores a list page the server answered ({"flag":1,"data":[...]}): the first page replaces
     * the cached list, a later page is appended to it. Returns the page's items as stored, or null
     * when the answer is not a successful one.
     */
    public static JSONArray savePage(Context context, int type, String body, boolean firstPage) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") != 1) {
                return null;
            }
            JSONArray page = json.optJSONArray("data");
            if (page == null) {
                page = new JSONArray();
            }
            JSONArray list = firstPage ? new JSONArray() : readArray(context, type);
            JSONArray items = new JSONArray();
            for (int i = 0; i < page.length(); i++) {
                JSONObject item = normalize(page.getJSONObject(i));
                list.put(item);
                items.put(item);
            }
            writeArray(context, type, list);
            return items;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An item as the item classes read it: id, title and downloadUrl (pages name the archive
     * epubUrl).
     */
    public static JSONObject normalize(JSONObject item) throws Exception {
        JSONObject out = new JSONObject();
        out.put("id", item.optString("id"));
        out.put("title", item.optString("title"));
        out.put("downloadUrl", item.optString("downloadUrl", item.optString("epubUrl")));
        return out;
    }

    /** The position of the item id in the cached list, -1 when absent. */
    public static int indexOf(Context context, int type, String id) {
        JSONArray list = readArray(context, type);
        for (int i = 0; i < list.length(); i++) {
            if (id.equals(list.optJSONObject(i).optString("id"))) {
                return i;
            }
        }
        return -1;
    }
}
