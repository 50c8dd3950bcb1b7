package com.belderix.iydcore.utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes book bag products back as JSON, with the keys the server sent them with.
 */
public class BagProductUtils {

    public static JSONObject toServiceJson(BagProductData data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pid", data.pid);
        json.put("pName", data.pName);
        json.put("pcode", data.pcode);
        json.put("pAlias", data.pAlias);
        json.put("price", data.price);
        json.put("pType", data.pType);
        json.put("desc", data.desc);
        json.put("state", data.state);
        json.put("cny", data.cny);
        json.put("cDate", data.cDate);
        json.put("discount", data.discount);
        json.put("period", data.period);
        json.put("serviceType", data.serviceType);
        json.put("serviceLevel", data.serviceLevel);
        json.put("bookbagUrl", data.bookbagUrl);
        return json;
    }

    /**
     * Null when an entry cannot be written, so a partial list is never stored.
     */
    public static JSONArray toJsonArray(List<BagProductData> list) {
        JSONArray array = new JSONArray();
        try {
            for (BagProductData data : list) {
                array.put(toServiceJson(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return array;
    }
}
