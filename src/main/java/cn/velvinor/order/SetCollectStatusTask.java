package cn.velvinor.order;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The purchase service's answer to an order or a pay confirmation: code (1001 nothing left to
 * order), pop (what comes next: dlurl/dldefault/dldirect/dl_parase download, payconfirm or
 * ucRecharge/expressRecharge pay, default fail), msg and the items to download.
 */
public class SetCollectStatusTask {

    /** One downloadable item: the whole book ("full") or chapters, with their file URLs. */
    public static class Item {
        public String type;
        public String[] urls;
        public int chapterCount;
    }

    public int code;
    public String pop;
    public String msg;
    public Item[] items;

    /**
     * Null when data is not such an answer.
     */
    public static SetCollectStatusTask parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            SetCollectStatusTask status = new SetCollectStatusTask();
            status.code = json.optInt("code");
            status.pop = json.optString("pop");
            status.msg = json.optString("msg");
            JSONArray items = json.optJSONArray("items");
            status.items = new Item[items == null ? 0 : items.length()];
            for (int i = 0; i < status.items.length; i++) {
                JSONObject itemJson = items.getJSONObject(i);
                Item item = new Item();
                item.type = itemJson.optString("type");
                item.chapterCount = itemJson.optInt("chapterCount");
                JSONArray urls = itemJson.optJSONArray("urls");
                item.urls = new String[urls == null ? 0 : urls.length()];
                for (int j = 0; j < item.urls.length; j++) {
                    item.urls[j] = urls.getString(j);
                }
                status.items[i] = item;
            }
            return status;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
