package com.belderix.iyd.iydaction.Share;

import com.belderix.iydcore.event.book.CommentEvent;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Answers the comment request when the forum counts at least one comment for the book
 * ({data:{discussioin_info:{CountComments}}}).
 */
class CommentCountCallback extends NetCallback {
    final OpenBookCommentByBookIdAction action;
    final CommentEvent event;

    CommentCountCallback(OpenBookCommentByBookIdAction action, CommentEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        int count = 0;
        try {
            count = new JSONObject(body).getJSONObject("data").getJSONObject("discussioin_info").optInt("CountComments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count > 0) {
            CommentEvent reply = new CommentEvent();
            reply.tag = CommentEvent.SUCCESS;
            reply.bookId = event.bookId;
            reply.commentTag = event.commentTag;
            reply.sourceClass = event.sourceClass;
            action.mEventBus.post(reply);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // No comments are shown without the forum.
    }
}
