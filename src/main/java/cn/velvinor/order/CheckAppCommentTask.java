package cn.velvinor.order;

import java.util.Map;

/**
 * Single-chapter order: the one chapter chapterId (or the one after it).
 */
public class CheckAppCommentTask extends CustomJsCallHandler {

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        Map<String, String> params = bookParams(bookId);
        putChapter(params, chapterId, containCurrent);
        params.put("count", "1");
        return params;
    }
}
