package cn.velvinor.share;

/**
 * The share subjects as the share statistics name them.
 */
class JfqSoftwareStatusTask {

    /** An invitation ("invite" from pages). */
    static final String INVITE_TYPE = "invite_friend";
    /** A book shared from the reader. */
    static final String BOOK_TYPE = "readerbook";
    /** A note image of a book. */
    static final String BOOK_TYPE_EXTRA = "note_image_share";
    /** A book shared from its detail page. */
    static final String BOOK_TYPE_OTHER = "bookdetail";
    static final String KNOWLEDGE_TYPE = "knowledge_item";
}
