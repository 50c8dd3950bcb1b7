package cn.velvinor.comment;

/**
 * The forum's answer to a chapter comment; it answers as for a book comment, and the list that
 * opens is the chapter's.
 */
class ChapterCommentCallback extends BookCommentCallback {

    ChapterCommentCallback(BookCommentActivity activity) {
        super(activity);
    }
}
