/*
 * Turns reader bookmark callbacks into events posted on the activity's mEvent bus, each naming
 * IydReaderActivity.class as its source. Label changes, drags and deletes are posted directly.
 * Toggles go through the activity's sendBookmarkEvent with the start bookmark and the enabled
 * flag.
 */
package ui;

import com.belderix.iydcore.event.reader.BookmarkDragEvent;
import com.belderix.iydcore.event.reader.BookmarkLabelEvent;
import com.belderix.iydcore.event.reader.DeleteBookmarkEvent;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.uireader.BookmarkListener;

class BookmarkEventCallback implements BookmarkListener {
    final IydReaderActivity activity;

    BookmarkEventCallback(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookmarkLabelChanged(long bookmarkId, String bookmarkName) {
        // The event carries the bookmark id, its new name and the byte constant 2.
        activity.mEvent.post(new BookmarkLabelEvent(IydReaderActivity.class, bookmarkId, bookmarkName, (byte) 2));
    }

    @Override
    public void onBookmarkToggled(long bookId, String bookName, Bookmark startBookmark, boolean enabled) {
        activity.sendBookmarkEvent(startBookmark, enabled);
    }

    @Override
    public void onBookmarkDragged(long bookId, String chapterName, Bookmark bookmark, float x, float y) {
        // The drag event copies the bookmark's start and end positions and the x/y coordinates, so
        // bookmark must not be null here.
        BookmarkDragEvent dragEvent = new BookmarkDragEvent(
                bookId, chapterName, bookmark.getStartPos(), bookmark.getEndPos(), IydReaderActivity.class, x, y);
        activity.mEvent.post(dragEvent);
    }

    @Override
    public void onBookmarkDeleted(long bookmarkId) {
        // The delete event carries the constant 2 followed by the bookmark id.
        activity.mEvent.post(new DeleteBookmarkEvent(IydReaderActivity.class, 2, bookmarkId));
    }
}
