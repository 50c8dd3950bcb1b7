/*
 * Turns touch gestures into page-animation input and reader callbacks, each handler acting only
 * when reader.isNull() is false. At a book boundary, where the page buffer's neighbour slot is
 * empty, flings and taps fire a callback instead of reaching the animation. A forward turn from a
 * chapter's last page fires onPageRendered and still animates. Scrolls are forwarded only when a
 * page exists in the drag direction, and the comments bar offset follows the horizontal drag.
 */
package com.belderix.iydreader.uireader;

import android.view.MotionEvent;

import com.belderix.iydtools.utils.Logger;
import ui.IydReaderActivity;

class ReaderGestureListener extends TouchGestureDetector.SimpleGestureListener {
    final PageReaderView reader;

    ReaderGestureListener(PageReaderView rdr) {
        this.reader = rdr;
    }

    /**
     * Forwards the down event to the page animation when possible and returns true in every case.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (!reader.isNull()) {
            reader.pageAnim.touchDown(e);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean swipe) {
        if (!reader.isNull() && !reader.isSelecting()) {
            // Positive X velocity with a rightward drag and an empty previous slot fires
            // onRenderDone and skips the animation; a positive velocity with a leftward drag goes
            // straight to the fling.
            if (velocityX > 0.0f) {
                if ((e2.getX() - e1.getX() > 0.0f) && reader.pageManager.hasNoPrevChapter()) {
                    reader.readerCallback.onRenderDone(reader.getBookmarkInternal());
                    Logger.i("777777777777777loadingPage----1----=" + reader.snapshotMode);
                    return true;
                }
            } else if (e2.getX() - e1.getX() < 0.0f) {
                if (reader.pageManager.hasNoNextChapter()) {
                    reader.readerCallback.onChapterStart(reader.getBookmarkInternal());
                    return true;
                } else if (reader.pageManager.isLastPageOfChapter()) {
                    reader.readerCallback.onPageRendered(reader.getBookmarkInternal());
                }
            }
            Logger.e("ReaderViewCommentsBar", "onFling:" + (e2.getX() - e1.getX()));
            reader.pageAnim.fling(e1, e2, velocityX, velocityY, swipe);
            reader.postInvalidate();
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long presses reach bookmark handling only outside selection and when no search page is
        // set.
        if (!reader.isNull() && !reader.isSelecting() && reader.searchPage == null) {
            reader.handleBookmarkTouch(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!reader.isNull() && !reader.isSelecting()) {
            boolean noPage;
            // The drag direction chooses which neighbour must exist: a negative dx needs a next
            // page, while zero or positive dx needs a previous one. Scrolls with no page that way
            // are swallowed, so the page does not move.
            if (e2.getX() - e1.getX() < 0.0f) {
                noPage = reader.pageManager.hasNoNextChapter();
            } else {
                noPage = reader.pageManager.hasNoPrevChapter();
            }
            if (!noPage) {
                Logger.e("ReaderViewCommentsBar", "onScroll:" + (e2.getX() - e1.getX()));
                ((IydReaderActivity) reader.getContext()).setCommentsBarOffset(e2.getX() - e1.getX());
                reader.pageAnim.scroll(e1, e2, distanceX, distanceY);
                reader.postInvalidate();
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!reader.isNull()) {
            ReaderPosition rdrPos = reader.pageManager.getCurrentChapter();
            // While selecting, a tap only reports the current position through onPageChanged and
            // never turns the page.
            if (reader.isSelecting()) {
                reader.readerCallback.onPageChanged(rdrPos);
            } else {
                float x = e.getX();
                float y = e.getY();
                // clickMode splits the screen by height, otherwise by width. The 40% to 60% band
                // is handled first, then the far half turns forward and the near half turns back.
                // Example with height 1000: y 450 is in the band, y 700 goes forward and y 300
                // goes back.
                if (reader.clickMode) {
                    // a tap in the middle band opens the menu
                    if (y > reader.getHeight() * 0.4f && y < reader.getHeight() * 0.6f) {
                        reader.readerCallback.onPageChanged(rdrPos);
                        reader.pageAnim.abortAnimation();
                        return true;
                    }
                    if (y > reader.getHeight() / 2) {
                        if (reader.pageManager.hasNoNextChapter()) {
                            reader.readerCallback.onChapterStart(reader.getBookmarkInternal());
                            return true;
                        }
                        if (reader.pageManager.isLastPageOfChapter()) {
                            reader.readerCallback.onPageRendered(reader.getBookmarkInternal());
                        }
                    } else if (reader.pageManager.hasNoPrevChapter()) {
                        reader.readerCallback.onRenderDone(reader.getBookmarkInternal());
                        return true;
                    }
                } else {
                    // a tap in the middle band opens the menu
                    if (x > reader.getWidth() * 0.4f && x < reader.getWidth() * 0.6f) {
                        reader.readerCallback.onPageChanged(rdrPos);
                        reader.pageAnim.abortAnimation();
                        return true;
                    }
                    if (x > reader.getWidth() / 2) {
                        if (reader.pageManager.hasNoNextChapter()) {
                            reader.readerCallback.onChapterStart(reader.getBookmarkInternal());
                            return true;
                        }
                        if (reader.pageManager.isLastPageOfChapter()) {
                            reader.readerCallback.onPageRendered(reader.getBookmarkInternal());
                        }
                    } else if (reader.pageManager.hasNoPrevChapter()) {
                        reader.readerCallback.onRenderDone(reader.getBookmarkInternal());
                        return true;
                    }
                }
                // Getting here means a turn is allowed, so the comments bar is hidden and the tap
                // is passed to the animation.
                Logger.i("Wumk", "zou的这里bookview666");
                ((IydReaderActivity) reader.getContext()).showCommentsBar(false);
                reader.pageAnim.onSingleTapUp(e);
                reader.postInvalidate();
            }
        }
        return true;
    }
}
