package com.belderix.iydcore.comment;

import com.google.gson.Gson;

import java.util.List;

/**
 * Turns the reader's comment list into the JSON kept in preferences.
 */
public class CommentUtils {

    public static String toJson(List<Comment> comments) {
        return new Gson().toJson(comments);
    }
}
