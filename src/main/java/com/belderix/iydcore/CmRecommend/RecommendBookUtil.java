package com.belderix.iydcore.CmRecommend;

import com.google.gson.Gson;

import java.util.List;

/**
 * Carries the books recommended for an unreadable CM book to CMRecommendFragment as JSON: an
 * array of objects with bookId, bookName, bookAuthor and previewUrl.
 */
public class RecommendBookUtil {

    public static String toJsonString(List<?> books) {
        return new Gson().toJson(books);
    }
}
