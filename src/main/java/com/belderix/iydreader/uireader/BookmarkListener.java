/*
 * Callback interface for bookmark events keyed by a long id: deletion, dragging to a screen point,
 * a label change and toggling.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.reader.Bookmark;

public interface BookmarkListener {

	void onBookmarkDeleted(long id);

	void onBookmarkDragged(long id, String str, Bookmark bm, float x, float y);

	void onBookmarkLabelChanged(long id, String str);

	void onBookmarkToggled(long id, String str, Bookmark bm, boolean block);
}
