package cn.velvinor.order;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;

/**
 * Order of chosen chapters (discrete packs): chapterId holds their ids as a JSON array string,
 * sent as the comma-separated "chapterIds".
 */
public class DownloadChaptersTask extends CustomJsCallHandler {

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        Map<String, String> params = bookParams(bookId);
        StringBuilder ids = new StringBuilder();
        try {
            JSONArray array = new JSONArray(chapterId);
            for (int i = 0; i < array.length(); i++) {
                if (i > 0) {
                    ids.append(',');
                }
                ids.append(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("chapterIds", ids.toString());
        return params;
    }
}
