/*
 * Callbacks that each receive a ReaderPosition for page, selection, position, chapter-start and
 * render events, plus onError with a message string.
 */
package com.belderix.iydreader.uireader;

public interface ReaderCallback2 {

    void onPageChanged(ReaderPosition position);

    void onPageUpdated(ReaderPosition position);

    void onSelectionChanged(ReaderPosition position);

    void onPositionChanged(ReaderPosition position);

    void onChapterStart(ReaderPosition position);

    void onRenderDone(ReaderPosition position);

    void onPageRendered(ReaderPosition position);

    void onError(String msg);
}
