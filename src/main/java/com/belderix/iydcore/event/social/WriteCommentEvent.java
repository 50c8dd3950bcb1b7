package com.belderix.iydcore.event.social;

import com.belderix.iydcore.dao.comment.CommentDraft;
import com.belderix.iydcore.dao.social.CommentData;
import com.belderix.iydcore.dao.social.CustomCommentData;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the comment editor for the screen activityClass: for a book or chapter comment
 * (commentData, type "chapterComment" for a chapter), a comment sent to a page's own address
 * (customCommentData), or a draft from the reader.
 */
public class WriteCommentEvent extends BaseEvent {
    public Class<?> activityClass;
    public CommentData commentData;
    public CustomCommentData customCommentData;
    public CommentDraft commentDraft;
    public String type;

    public WriteCommentEvent(Class<?> activityClass, CommentData commentData) {
        tag = 0;
        this.activityClass = activityClass;
        this.commentData = commentData;
    }

    public WriteCommentEvent(Class<?> activityClass, CommentData commentData, String type) {
        this(activityClass, commentData);
        this.type = type;
    }

    public WriteCommentEvent(Class<?> activityClass, CustomCommentData customCommentData) {
        tag = 0;
        this.activityClass = activityClass;
        this.customCommentData = customCommentData;
    }

    public WriteCommentEvent(Class<?> activityClass, CommentDraft commentDraft) {
        tag = 0;
        this.activityClass = activityClass;
        this.commentDraft = commentDraft;
    }
}
