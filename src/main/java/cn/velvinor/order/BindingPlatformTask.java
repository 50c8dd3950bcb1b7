package cn.velvinor.order;

import android.text.TextUtils;

import java.util.Map;

/**
 * Whole-book PDF order; pdfOption ("download" for the full book, "preview" for the sample) goes
 * with it as "option".
 */
public class BindingPlatformTask extends CustomJsCallHandler {

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        Map<String, String> params = bookParams(bookId);
        if (!TextUtils.isEmpty(pdfOption)) {
            params.put("option", pdfOption);
        }
        return params;
    }
}
