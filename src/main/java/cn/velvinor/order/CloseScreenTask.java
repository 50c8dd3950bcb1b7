package cn.velvinor.order;

import java.util.Map;

/**
 * Whole-book order: no chapter is named, so the order covers every chapter of the book.
 */
public class CloseScreenTask extends CustomJsCallHandler {

    @Override
    public Map<String, String> buildOrderParams(String bookId, String chapterId, boolean containCurrent,
                                                String pdfOption, String transferData) {
        return bookParams(bookId);
    }
}
