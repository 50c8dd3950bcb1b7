package cn.velvinor.order;

import android.text.TextUtils;

import java.util.Map;

/**
 * Pack order: the pack of chapters that starts at chapterId (or after it), or the book's first
 * pack when no chapter is named.
 */
public class ChapterExistsTask extends CustomJsCallHandler {

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        Map<String, String> params = bookParams(bookId);
        if (TextUtils.isEmpty(chapterId)) {
            params.put("packOrder", "1");
        } else {
            putChapter(params, chapterId, containCurrent);
            params.put("count", "pack");
        }
        return params;
    }
}
