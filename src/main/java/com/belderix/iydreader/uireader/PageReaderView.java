/*
 * A custom Android View that shows a book page by page and hands page rendering, chapter loading,
 * in-book search and text selection to a background message queue. Public methods run on the UI
 * thread and mostly post Runnables or Messages. PageMessageHandler runs on the LooperThread's
 * looper and switches on msg.what: 2 loads a book, 110 applies a position, 6, 7 and 8 search, 25,
 * 28, 30 and 26 refresh a selection, and other codes rebuild pages. onDraw takes the page bitmaps
 * from pageManager and hands them to the active PageAnim or AutoReader, or draws them directly
 * while selecting or searching. Bitmap updates and drawing lock on the view, and book loading
 * locks on mEngine. A load waits on messageHandler's monitor until onSizeChanged creates
 * pageManager and calls notifyAll.
 */
package com.belderix.iydreader.uireader;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.document.DocumentFactory;
import com.belderix.iydreader.event.SearchResultEvent;
import com.belderix.iydreader.listener.ReaderInterface;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydreader.reader.autoread.AutoReader;
import com.belderix.iydreader.reader.touch.ReaderTouchHandler;
import com.belderix.iydreader.uireader.anim.CurlAnim;
import com.belderix.iydreader.uireader.anim.NoAnimPageAnim;
import com.belderix.iydreader.uireader.anim.PageAnim;
import com.belderix.iydreader.uireader.anim.SlideAnim;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ui.IydReaderActivity;

/**
 * ViewConstructor is suppressed because the only constructor takes an engine, a parent view and
 * callbacks, so this view is built in code and not inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class PageReaderView extends View {
    /**
     * Declared before messageHandler because field initializers run in source order, and
     * messageHandler is built on this thread's looper. The thread is quit when message -100
     * arrives from onDetachedFromWindow.
     */
    private final LooperThread handlerThread = new LooperThread();
    /**
     * Also serves as the monitor for wait/notifyAll between a book load on the handler thread and
     * onSizeChanged on the UI thread.
     */
    final Handler messageHandler = new PageMessageHandler(handlerThread.getLooper());
    private TouchGestureDetector gestureDetector;
    ReaderCallback2 readerCallback;
    BookmarkListener bookmarkCallback;
    ChapterViewManager bookManager;
    private AutoReader autoReader;
    /**
     * Starts at -1, so the first onScrollProgress call compares against -100 hundredths and
     * redraws for any p1 that gives a different value.
     */
    float lastScrollPercent = -1f;
    int headerColor = -16777216;
    /**
     * Chooses which neighbour bitmap onDraw pairs with the current page: the next page when true,
     * the previous page when false. startAutoRead forces it to true.
     */
    boolean isForward = true;
    /**
     * exiting is set by destroy and finish. bookLoading is set while message 2 loads a book.
     * animating brackets the page-rebuild branch of handleMessage. Any of the three makes isNull
     * true.
     */
    boolean exiting, bookLoading, animating, footer, header;
    boolean clickMode;
    /**
     * While true, onDraw paints only the current bitmap. snapshotPage sets it and prepareSnapshot
     * overwrites it with the result of the page turn. Message 110 clears it once the new position
     * is rendered.
     */
    boolean snapshotMode;
    private boolean useBackgroundImage;
    private Bitmap logoBitmap;
    /**
     * Static, so it is shared by every instance. While set, the next real size change is ignored
     * and the flag is cleared. It is also reset by initViews and by each book load.
     */
    public static boolean menuTouched = false;
    public static boolean systemUiChanged = false;
    Bitmap backgroundBitmap;
    /**
     * selectionPage is the chapter view that holds a touch selection; while it is set, touches go
     * to touchHandler. selectionStartPage is the view used by beginSelection and getSelectedText,
     * and isSelecting tests it.
     */
    private ChapterView selectionPage;
    private ChapterView selectionStartPage;
    /**
     * While non-null, dispatchTouchEvent swallows every touch and onDraw paints the page without
     * animation. searchInPage sets it and clearSearch clears it.
     */
    ChapterView searchPage;
    private Selection selection;

    boolean bookFlag = false;
    private List<BookDocument.ChapterInfo> chapterList;
    private int bgColor;

    PageBuffer pageManager;
    BookDocument chapterProvider;
    private Paint logoPaint;
    /**
     * pendingPosition is the position passed in by the last load message (code 2). It is also the
     * fallback in getBookmarkAt. chapterBookmark holds the most recent position resolved by
     * bookManager.
     */
    private ReaderPosition pendingPosition, chapterBookmark;
    Properties properties;
    private PageAnim.Anim animType;
    PageAnim pageAnim;
    /**
     * Although named as percents, both hold page numbers: selectStartPercent is set from
     * getPageNum. getSelectedText compares them with selection.percent to decide when to turn the
     * page.
     */
    private int lastSelectPercent;
    /**
     * getSelectedText returns null once selectRetryCount reaches 2 and resets it to 0 after each
     * successful move. backgroundAlpha is subtracted from 255 when the custom image is drawn.
     */
    private int selectRetryCount, selectStartPercent, fontColor, backgroundAlpha;
    /**
     * startTime is the time of the last simulated tap, used for a 200 ms debounce. lastSaveTime is
     * the time of the last position report, and -1 forces the next report through.
     */
    private long startTime, lastSaveTime;
    public ReaderTouchHandler touchHandler;
    private boolean updatingComments;
    /**
     * Name of the thread that constructed the view. isUiThread compares thread names against it.
     */
    private String uiThreadName;
    private View parentView;
    /**
     * Set from the UI thread by cancelSearch and read by the search loop in message 6 before each
     * chapter.
     */
    private boolean searchCancelled = false;
    final Engine mEngine;

    private boolean showChapterCommentBar = false;

    private ReaderInterface readerInterface;


    public PageReaderView(Context context, Engine engine, View parentView, ReaderCallback2 callback, BookmarkListener readstore) {
        super(context);
        mEngine = engine;
        initViews();
        this.parentView = parentView;
        readerCallback = callback;
        bookmarkCallback = readstore;
        // new Handler() binds to the constructing thread's looper, so the view must be created on
        // a thread with a looper. The name of that thread becomes the reference for isUiThread.
        uiThreadName = new Handler().getLooper().getThread().getName();
    }

    /**
     * Compares by thread name, not by thread identity. It answers true when no name was captured.
     */
    private boolean isUiThread() {
        if (uiThreadName == null) return true;
        String curr = Thread.currentThread().getName();
        return curr.equals(uiThreadName);
    }

    public void setHeaderColor(int color) {
        headerColor = color;
    }

    void onError(String error) {
        readerCallback.onError(error);
    }


    public void onScrollProgress(float p1) {
        // Redraws only when the whole-percent value changes. For example, 0.123 and 0.127 both
        // give 12, so nothing is posted, while 0.129 followed by 0.131 gives 12 then 13 and posts
        // message 120. No redraw is posted while isNull is true or a page animation is still
        // scrolling.
        if ((int) (p1 * 100) != (int) (lastScrollPercent * 100) && !isNull()) {
            if (pageAnim == null || !pageAnim.computeScrollOffset()) {
                postRedraw(120);
            }
        }
        // Stored even when no redraw was posted, so the next call compares against the latest
        // value.
        lastScrollPercent = p1;
    }


    /**
     * Creates the AutoReader lazily and keeps it across calls. If there is no next chapter it
     * stops auto-read and returns false. Otherwise it restores the front page and sets isForward
     * so onDraw pairs the current page with the next one.
     */
    public boolean startAutoRead() {
        if (autoReader == null) {
            autoReader = new AutoReader(this);
        }
        if (!pageManager.hasNoNextChapter()) {
            if (pageManager != null) {
                pageManager.restoreFrontSide();
            }
            isForward = true;
            autoReader.start();
            return true;
        } else {
            stopAutoRead();
            return false;
        }
    }

    public void resumeAutoRead() {
        if (autoReader != null) {
            autoReader.restart();
        }
    }

    public void pauseAutoRead() {
        if (autoReader != null) {
            autoReader.pause();
        }
    }

    /**
     * Pauses before changing speed so the new speed takes effect on the restart. Without doResume
     * it stays paused. It does nothing when auto-read is off.
     */
    public void setAutoSpeed(int speed, boolean doResume) {
        if (autoReader != null) {
            autoReader.pause();
            autoReader.setSpeed(speed);
            if (doResume) {
                autoReader.restart();
            }
        }
    }

    /**
     * Returns -1 when auto-read is off.
     */
    public int getSpeedNum() {
        return autoReader != null ? autoReader.getSpeedNum() : -1;
    }

    public void stopAutoRead() {
        if (autoReader != null) {
            autoReader.stop();
        }
        // Clearing the field is what ends auto-read here: isAutoReading, onDraw, onTouchEvent and
        // computeScroll all test autoReader for null and fall back to pageAnim.
        autoReader = null;
    }

    public boolean isAutoReading() {
        return autoReader != null;
    }

    public void reportChapter() {
        readerCallback.onPageChanged(pageManager.getCurrentChapter());
    }

    public void reportBookmark() {
        readerCallback.onChapterStart(getBookmarkInternal());
    }

    /**
     * Looks up the rendered chapter view for the current position and moves it to the current
     * page. It hit-tests a bookmark at the touch point. With no bookmark there it starts a text
     * selection and posts redraw 25. On a bookmark it starts a bookmark drag and reports it, and
     * returns true only in that case. If the view is not rendered it clears any selection. It
     * returns false before bookManager exists or when no position resolves.
     */
    final boolean handleBookmarkTouch(MotionEvent e) {
        boolean handled = false;
        if (bookManager == null) return handled;
        ReaderPosition bookmark = getBookmarkInternal();
        if (bookmark != null) {
            selectionPage = bookManager.findView(bookmark.chapterId, false);
            if (selectionPage != null && selectionPage.isRendered()) {
                if (touchHandler == null) {
                    touchHandler = new ReaderTouchHandler(this, parentView, getHeight());
                }
                // The selection overlay is drawn in software, so the hardware layer is dropped
                // first.
                PageReaderView.this.setHA(false);
                selectionPage.goToPage(bookmark.pageNum);
                Bookmark mark = selectionPage.bookmarkAt(e.getX(), e.getY());
                ((IydReaderActivity) getContext()).vibrate(50);
                if (mark == null) {
                    touchHandler.startSelection(e);
                    postRedraw(25);
                } else {
                    handled = true;
                    touchHandler.startBookmarkTouch(e);
                    bookmarkCallback.onBookmarkDragged(bookmark.bookmarkId, bookmark.chapterId,
                            mark, e.getX(), e.getY());
                }
            } else {
                clearPageSelection();
            }
        }
        return handled;
    }


    /**
     * Posts ReloadTask only when a selection existed, so repeated calls do nothing.
     */
    public void clearPageSelection() {
        if (selectionPage != null) {
            selectionPage = null;
            post(new ReloadTask(this));
        }
    }

    /**
     * Like refresh but posts message 120, which redraws pages only when the footer is shown. It is
     * skipped during sentence selection and while a page animation is still scrolling.
     */
    public void redrawIfIdle() {
        if (!isSelecting()) {
            if (pageAnim == null || !pageAnim.computeScrollOffset()) {
                postRedraw(120);
            }
        }
    }

    /**
     * Returns the bookmarkId of the last requested load, or -1 before any load.
     */
    long getBookId() {
        return pendingPosition != null ? pendingPosition.bookmarkId : -1;
    }

    private void initViews() {
        menuTouched = false;
        // The gesture detector receives ReaderGestureListener, which is built with this view.
        // bookManager is created here, so it is non-null from construction until it is destroyed.
        gestureDetector = new TouchGestureDetector(getContext(), new ReaderGestureListener(this));
        bookManager = new ChapterViewManager(this);
        // Posted so SizeCheckTask runs after the view is attached and the message queue is
        // processing.
        post(new SizeCheckTask(this));
    }


    /**
     * The flag is stored only when an animation exists. Before updateAnimation runs the call has
     * no effect, and updateAnimation reapplies the stored preference each time it builds an
     * animation.
     */
    public void setClickMode(boolean click) {
        if (pageAnim != null) {
            pageAnim.setClickMode(click);
            this.clickMode = click;
        }
    }

    public ReaderPosition getBookmarkInternal() {
        return getBookmarkSave();
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * A null argument is ignored. The logo and overlay are retinted, and the logo paint
     * recoloured, only when the font colour actually changes, because each tint produces a new
     * bitmap.
     */
    public void setProperties(Properties props) {
        if (props != null) {
            properties = props;
            int color = getFontColor(props);
            if (fontColor != color) {
                fontColor = color;
                applyLogoTint();
                applyOverlayTint();
                if (logoPaint != null) {
                    logoPaint.setColor(color);
                }
            }
        }
    }

    /**
     * The old bitmap is recycled before decoding. If decoding throws, for example with
     * OutOfMemoryError, the field still points at the recycled bitmap, and drawBackground skips it
     * because of its isRecycled check.
     */
    public void setBackground(int resId) {
        useBackgroundImage = false;
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        try {
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
        } catch (Throwable e) {
            System.gc();
            System.runFinalization();
        }
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setFooter(boolean footer) {
        this.footer = footer;
    }

    public ReaderPosition getBookmarkSave() {
        return getBookmarkAt(true);
    }

    /**
     * Returns null while a book is loading or before both managers exist. Otherwise it resolves
     * the position from the current chapter, with fromCurrent passed through. If that yields null
     * it falls back to pendingPosition. Either result goes through copyPosition before it is
     * returned.
     */
    public ReaderPosition getBookmarkAt(boolean fromCurrent) {
        if (bookLoading || bookManager == null || pageManager == null) return null;
        chapterBookmark = bookManager.resolvePosition(pageManager.getCurrentChapter(), fromCurrent);
        if (chapterBookmark != null) {
            return chapterBookmark.copyPosition();
        } else if (pendingPosition != null) {
            return pendingPosition.copyPosition();
        }
        return null;
    }


    public void setLogo(int resId) {
        if (logoBitmap != null) {
            logoBitmap.recycle();
        }
        try {
            logoBitmap = BitmapFactory.decodeResource(getResources(), resId);
            applyLogoTint();
        } catch (Throwable e) {
            System.gc();
            System.runFinalization();
        }
    }


    /**
     * Switches to the image from storage. bgColor is set so that drawBackground still fills the
     * canvas with a colour under the image.
     */
    public void useCustomBackground() {
        bgColor = -1;
        useBackgroundImage = true;
        loadBackgroundFile();
    }

    /**
     * Decodes only when StorageUtil reports a custom background. If none exists, the old bitmap
     * has already been recycled and drawBackground skips it.
     */
    private void loadBackgroundFile() {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        try {
            if (StorageUtil.hasCustomBackground()) {
                backgroundBitmap = BitmapFactory.decodeFile(StorageUtil.getCustomBackgroundPath());
            }
        } catch (Throwable e) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * drawBackground draws the custom image with paint alpha 255 - alpha. For example, 55 gives
     * 200, 0 is fully opaque and 255 is invisible.
     */
    public void setBgImgAlpha(int alpha) {
        this.backgroundAlpha = alpha;
    }

    public void setMiGu(int resId) {
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        try {
            overlayBitmap = BitmapFactory.decodeResource(getResources(), resId);
            applyOverlayTint();
        } catch (Throwable e) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * Replaces the bitmap with the result of tintBitmap, using the current font colour, or the
     * default colour when properties is null.
     */
    private void applyOverlayTint() {
        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
            overlayBitmap =
                    BitmapTint.tintBitmap(overlayBitmap, getFontColor(properties));
        }
    }

    private void applyLogoTint() {
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap = BitmapTint.tintBitmap(logoBitmap, getFontColor(properties));
        }
    }


    /**
     * Overrides View.setBackgroundColor without calling super. The colour is painted onto the
     * canvas by drawBackground, not set as the View background. Any background image is recycled
     * and dropped.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        useBackgroundImage = false;
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = null;
        this.bgColor = backgroundColor;
    }


    /**
     * Posts message 21, which applies properties to bookManager and rebuilds pages. It is skipped
     * during sentence selection and before a current chapter exists.
     */
    public void refresh() {
        if (!isSelecting()) {
            if (pageManager != null && pageManager.getCurrentChapter() != null) {
                postRedraw(21);
            }
        }
    }


    /**
     * Reloads with no delay.
     */
    public void reload() {
        postReloadPage(0);
    }


    private void postReloadPage(int delayMillis) {
        post(new DelayedPageTask(this, delayMillis));

    }

    /**
     * Posts SendMessageTask to the UI queue with the message code and optional payload. The redraw
     * codes used here are the ones handleMessage switches on.
     */
    void postRedrawMessage(Integer obj, int msgWhat) {
        post(new SendMessageTask(this, msgWhat, obj));
    }


    private void postRedraw(int msgWhat) {
        postRedrawMessage(null, msgWhat);
    }


    /**
     * Sets exiting first so isNull turns true and scroll redraws stop. It then clears the
     * selection, drops the hardware layer, destroys both managers and recycles the three bitmaps.
     * onDetachedFromWindow calls it.
     */
    private void destroy() {
        exiting = true;
        clearPageSelection();
        setHA(false);
        if (bookManager != null) {
            bookManager.destroy();
        }
        if (pageManager != null) {
            pageManager.destroy();
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
        }
        if (logoBitmap != null) {
            logoBitmap.recycle();
        }
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
    }


    /**
     * Used only while the loading screen is visible: it draws the background, then the centred
     * logo and the loading text.
     */
    void drawContent(Canvas canvas) {
        drawBackground(canvas, backgroundBitmap);
        drawLogo(canvas);
    }

    Bitmap overlayBitmap;
    private Paint bitmapPaint = new Paint();


    /**
     * Fills with bgColor, then stretches the whole bitmap over the canvas by drawing source rect o
     * into destination rect s. The paint alpha is reduced only for a custom image that still
     * exists in storage.
     */
    void drawBackground(Canvas canvas, Bitmap overlay) {
        canvas.drawColor(bgColor);
        if (overlay != null && !overlay.isRecycled()) {
            Rect s = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
            Rect o = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
            if (useBackgroundImage && StorageUtil.hasCustomBackground()) {
                bitmapPaint.setAlpha(255 - backgroundAlpha);
            } else {
                bitmapPaint.setAlpha(255);
            }
            canvas.drawBitmap(overlay, o, s, bitmapPaint);
        }
    }

    /**
     * Passes the same constant as the default to getColor and as the result when props is null.
     */
    private int getFontColor(Properties props) {
        return props != null ? props.getColor("font.color.default", -1718052712)
                : -1718052712;
    }


    /**
     * The paint is created once, on the first draw. Its alpha also applies to drawBitmap, so the
     * logo shares the text's transparency.
     */
    private void drawLogo(Canvas canvas) {
        if (logoBitmap != null) {
            if (logoPaint == null) {
                logoPaint = new Paint();
                logoPaint.setAntiAlias(true);
                logoPaint.setColor(getFontColor(properties));
                float density = getResources().getDisplayMetrics().density;
                logoPaint.setTextSize(density * 18);
                logoPaint.setTextAlign(Paint.Align.CENTER);
                logoPaint.setAlpha(0x96);
            }
            int w = canvas.getWidth();
            int h = canvas.getHeight();
            // Centres the logo. For example, on a 1080x1920 canvas a 200x100 logo is drawn at
            // (440, 910).
            canvas.drawBitmap(logoBitmap, (w - logoBitmap.getWidth()) / 2,
                    (h - logoBitmap.getHeight()) / 2, logoPaint);
            if (loadingText != null) {
                // The text is centred on w/2 because the paint uses Align.CENTER. Its baseline
                // sits one logo height plus two text heights below the centre: with density 3, the
                // text size is 54, so a 100 px logo puts it at 960 + 100 + 108 = 1168.
                canvas.drawText(loadingText, w / 2, h / 2 + logoBitmap.getHeight() +
                        logoPaint.getTextSize() * 2, logoPaint);
            }
        }
    }


    public List<BookDocument.ChapterInfo> getChapterList() {
        return chapterList;
    }


    public void setAllChapterList(List<BookDocument.ChapterInfo> chapters) {

    }

    /**
     * Ignored when the bookmark or its bookId is null.
     */
    public void requestChapterLoad(ReaderPosition bookmark) {
        if (bookmark != null && bookmark.bookId != null) {
            post(new ChapterMessageTask(this, bookmark));
        }
    }


    /**
     * Static, so the loading state and text are shared by every instance of this view.
     */
    private static boolean loadingVisible;
    private static String loadingText;

    /**
     * Uses postInvalidate because message 2 calls it on the handler thread.
     */
    private void showLoadingDialog(String msg) {
        loadingVisible = true;
        loadingText = msg;
        postInvalidate();
    }


    /**
     * Does not invalidate. Message 2 calls postInvalidate after dismissing.
     */
    private void dismissLoadingDialog() {
        loadingVisible = false;
        loadingText = null;
    }


    /**
     * Returns 0 on success and a negative code on failure: -3 when there is no pending position,
     * -6 when the bookId is empty, -5 when no document opens, and -4 when the chapter list is null
     * or empty. An existing provider is asked to reload its chapters. A new one is opened only
     * after message 2 has cleared it on a book change.
     */
    public int loadChapterList() {
        if (pendingPosition == null) {
            return -3;
        }
        if (!TextUtils.isEmpty(pendingPosition.bookId)) {
            if (chapterProvider != null) {
                chapterProvider.loadChapters();
            } else {
                chapterProvider = DocumentFactory.openDocument(pendingPosition.bookId);
            }
            if (chapterProvider != null) {
                chapterList = chapterProvider.getChapterList();
                if (chapterList != null && chapterList.size() > 0) {
                    // An empty chapterId means the book starts at its first chapter.
                    if (TextUtils.isEmpty(pendingPosition.chapterId)) {
                        pendingPosition.chapterId = chapterList.get(0).chapterId;
                    }
                } else {
                    return -4;
                }
            } else {
                return -5;
            }
        } else {
            return -6;
        }
        // Finds the index of the requested chapter. With ids [a, b, c] and chapterId b the index
        // is 1. With an unknown id z the loop leaves the index at 0, and chapterId is rewritten to
        // a.
        int cindex = 0;
        for (int i = 0; i < chapterList.size(); i++) {
            if (chapterList.get(i).chapterId.equals(pendingPosition.chapterId)) {
                cindex = i;
                break;
            }
        }
        pendingPosition.chapterId = chapterList.get(cindex).chapterId;
        pendingPosition.chapterTitle = chapterList.get(cindex).title;
        pendingPosition.chapterIndex = cindex;
        return 0;
    }


    /**
     * Returns the ChapterInfo of the next chapter, not an id. It needs pageManager to have a
     * current chapter, and returns null when no document is open.
     */
    public BookDocument.ChapterInfo getNextChapterId() {
        if (chapterProvider != null) {
            return chapterProvider.getNextChapter(pageManager.getCurrentChapter().chapterId);
        }
        return null;
    }


    public BookDocument.ChapterInfo getPreviousChapterId() {
        if (chapterProvider != null) {
            return chapterProvider.getPrevChapter(pageManager.getCurrentChapter().chapterId);
        }
        return null;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the size and both managers exist, only the loading screen is drawn, and only
        // while it is visible.
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0 || pageManager == null || bookManager == null) {
            if (w != 0 && h != 0 && loadingVisible) {
                drawContent(canvas);
            }
            return;
        }
        canvas.clipRect(0, 0, w, h);
        final Bitmap b1 = pageManager.getCurrentBitmap();
        // Nothing is drawn until the current page bitmap exists and has not been recycled.
        if (b1 == null || b1.isRecycled()) return;
        if (snapshotMode) {
            // Locks on the view, like the handler thread does around renderPage and fillPageInfo,
            // so a bitmap is not drawn while it is being repainted.
            synchronized (this) {
                canvas.drawBitmap(b1, 0, 0, null);
            }
        } else if (selectionPage != null || selectionStartPage != null || searchPage != null) {
            synchronized (this) {
                try {
                    canvas.drawBitmap(b1, 0, 0, null);
                    if (selectionPage != null) {
                        touchHandler.draw(canvas, b1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Bitmap b2;
            if (isForward) {
                b2 = pageManager.getNextBitmap();
            } else {
                b2 = pageManager.getPrevBitmap();
            }
            // When the neighbour page is missing or recycled, the current page is used for both
            // sides.
            if (b2 == null || b2.isRecycled()) {
                b2 = b1;
            }
            if (autoReader != null) {
                synchronized (this) {
                    // on the book's last page no page follows above the line
                    autoReader.draw(canvas, b1, pageManager.hasNoNextChapter() ? b1 : b2);
                }
            } else {
                if (pageAnim != null) {
                    synchronized (this) {
                        pageAnim.draw(canvas, b1, b2);
                    }
                }
                // The loading screen is drawn over the page only in the animation branch, not
                // while auto-read is running.
                if (loadingVisible) {
                    drawContent(canvas);
                }
            }
        }
    }

    /**
     * arg1 is the message code to use. postPageChange passes 110, which renders the position and
     * reports it.
     */
    void postPageLoad(ReaderPosition bookmark, int arg1) {
        post(new PostMessageTask(this, arg1, bookmark));
    }

    /**
     * Posts RemoveLoadingTask to the UI thread.
     */
    final void postPageChangeCheck() {
        post(new RemoveLoadingTask(this));
    }


    void postPageChange(ReaderPosition bookmark) {
        postPageLoad(bookmark, 110);
    }

    void postPageUpdate(ReaderPosition bookmark, int arg1) {
        post(new RemoveMessagesTask(this, bookmark, arg1));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While searchPage is set, every event is swallowed and returns true. Otherwise the
        // gesture detector sees the event first and consumes it when it returns true. Events go to
        // the normal View dispatch when the detector is missing, a touch selection or auto-read is
        // active, or the detector declines.
        return searchPage == null && (gestureDetector == null || selectionPage != null
                || autoReader != null || !gestureDetector.onTouchEvent(event))
                ? super.dispatchTouchEvent(event) : true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Routing priority: a touch selection wins over auto-read, and auto-read wins over the
        // gesture detector and the default View handling.
        boolean ret;
        if (selectionPage != null) {
            ret = touchHandler.onTouchEvent(e);
        } else if (autoReader != null) {
            ret = autoReader.onTouchEvent(e);
        } else {
            gestureDetector.onTouchEvent(e);
            ret = super.onTouchEvent(e);
        }
        return ret;
    }


    /**
     * True whenever the view is not ready for a plain redraw: loading, no buffer or animation,
     * rebuilding, no counted current chapter, exiting, or updating comments. checkPageCountReady
     * returns true in the not-ready case.
     */
    final boolean isNull() {
        return loadingVisible || pageManager == null || pageAnim == null ||
                animating || bookLoading || checkPageCountReady() || exiting || updatingComments;
    }

    /**
     * When the current chapter reports -2 pages, the counts kept by bookManager are applied first.
     * The method then returns false only if a current chapter exists and its count is not -2. With
     * no pageManager it returns true.
     */
    private boolean checkPageCountReady() {
        if (pageManager != null) {
            if (bookManager != null && pageManager.getCurrentChapter() != null &&
                    pageManager.getCurrentChapter().getPageCount() == -2) {
                Map<String, Integer> countMap = bookManager.getPageCounts();
                pageManager.applyPageCounts(countMap);
            }
            if (!pageManager.hasNoCurrentChapter() &&
                    pageManager.getCurrentChapter().getPageCount() != -2) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void computeScroll() {
        // Advances whichever animator is active, and auto-read takes precedence.
        if (autoReader != null) {
            autoReader.computeScroll();
        } else if (pageAnim != null) {
            pageAnim.computeScroll();
        }
        super.computeScroll();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Resources are released before the handler thread is told to quit.
        destroy();
        // Sent with sendMessage, so -100 is queued after any pending messages, and the handler
        // thread handles them before it quits.
        Message msg = messageHandler.obtainMessage();
        msg.what = -100;
        messageHandler.sendMessage(msg);
        // Uses a Handler on the UI thread to run GcTask two seconds after detaching.
        new Handler().postDelayed(new GcTask(this), 2000);
        super.onDetachedFromWindow();
    }

    /**
     * Converts each Bookmark2 into a Bookmark at the same index. Null entries stay null, and a
     * null note list passes a null array. A null percent becomes 0 and the rest is truncated, so
     * 37.9 becomes 37. A colour string that does not parse as an integer keeps the default colour
     * constant.
     */
    public void onBookmarksEvent(DeleteNoteEvent event) {
        List<Bookmark2> bms = event.noteList;
        Bookmark[] bookmarks = null;
        if (bms != null) {
            Bookmark bm;
            int len = bms.size();
            bookmarks = new Bookmark[len];
            for (int i = 0; i < len; i++) {
                Bookmark2 bmu = bms.get(i);
                if (bmu != null) {
                    float percent = 0;
                    if (bmu.getPercent() != null) {
                        percent = bmu.getPercent();
                    }
                    bm = new Bookmark();
                    int color = -290540;
                    if (!TextUtils.isEmpty(bmu.getColor())) {
                        try {
                            color = Integer.valueOf(bmu.getColor());
                        } catch (NumberFormatException e) {
                        }
                    }
                    bm.setCommentColor(color);
                    bm.setType(bmu.getType());
                    bm.setPosText(bmu.getPosText());
                    bm.setStartPos(bmu.getStartPos());
                    bm.setEndPos(bmu.getEndPos());
                    bm.setPercent((int) percent);
                    bm.setCommentText(bmu.getRemark());
                    bm.setTitleText(bmu.getChapterName());
                    bookmarks[i] = bm;
                }
            }
        }
        setBookmarks(bookmarks, event.chapterId);
    }

    /**
     * Message 26 is posted only while a touch selection exists. It re-highlights bookmarks on that
     * page and clears the touch selection.
     */
    private void setBookmarks(Bookmark[] bookmarks, String cid) {
        bookManager.setBookmarks(bookmarks, cid);
        if (selectionPage != null) {
            postRedraw(26);
        }
    }


    public void updateSelection(Selection selection, boolean showMenu) {
        // Ignored unless a touch selection exists. Code 28 does everything 25 does and also posts
        // RenderTask.
        if (selectionPage != null) {
            selectionPage.updateSelection(selection);
            postRedraw(showMenu ? 28 : 25);
        }
    }


    /**
     * Shows the note from startPos to endPos selected when it lies in the current chapter, its
     * menu near (x, y).
     */
    public void showSelection(String bookStringId, String chapterId, long bookmarkId, int startPos, int endPos,
                              int x, int y) {
        // Only a note in the chapter currently shown can be displayed. Other chapters, or no
        // resolved position, return without change.
        ReaderPosition position = getBookmarkInternal();
        if (position == null || chapterId == null || !chapterId.equals(position.chapterId)) {
            return;
        }
        selectionPage = bookManager.findView(chapterId, false);
        // If the chapter view is not rendered, the selection is abandoned so touches do not go to
        // the selection handler.
        if (selectionPage == null || !selectionPage.isRendered()) {
            selectionPage = null;
            return;
        }
        if (touchHandler == null) {
            touchHandler = new ReaderTouchHandler(this, parentView, getHeight());
        }
        setHA(false);
        touchHandler.showRange(startPos, endPos, x, y);
        // Both codes apply the touch handler's selection to the page. 28 also posts RenderTask, so
        // the range is drawn before the follow-up step.
        postRedraw(25);
        postRedraw(28);
    }


    /**
     * Message 30 refreshes page info and then clears the page selection.
     */
    public void clearSelection() {
        if (selectionPage != null) {
            selectionPage.clearSelection();
            postRedraw(30);
        }
    }


    /**
     * Reports the toggle, then the label change, using the ids of the current position. It needs a
     * loaded book, because it dereferences the position.
     */
    public void addBookmark(Bookmark bm, boolean overwrite) {
        ReaderPosition position = getBookmarkInternal();
        bookmarkCallback.onBookmarkToggled(position.bookmarkId, position.chapterId, bm,
                overwrite);
        bookmarkCallback.onBookmarkLabelChanged(position.bookmarkId,
                position.chapterId);
    }


    /**
     * Deletes by the given id, but reports the label change with the current position's ids.
     */
    public void removeBookmark(long bookmarkId) {
        ReaderPosition position = getBookmarkInternal();
        bookmarkCallback.onBookmarkDeleted(bookmarkId);
        bookmarkCallback.onBookmarkLabelChanged(position.bookmarkId,
                position.chapterId);
    }


    /**
     * Returns null when no touch selection exists.
     */
    public Bookmark[] getBookmarks() {
        return selectionPage == null ? null : selectionPage.getBookmarks();
    }

    /**
     * Only sets the flag. That is enough to make isNull true and to make onSizeChanged ignore
     * further size changes.
     */
    public void finish() {
        exiting = true;
    }


    public void addComment(String text, String uniId, long commentId,
                           String chapterId, String sourceId, float percent,
                           float pageHeight) {
        // Ignored unless a touch selection is active.
        if (selectionPage != null && touchHandler != null) {
            touchHandler.addComment(text, uniId, commentId, chapterId, sourceId,
                    percent, pageHeight);
        }
    }


    public void showCommentText(String text) {
        if (touchHandler != null) {
            touchHandler.showCommentText(text);
        }
    }

    private void reportPosition(ReaderPosition position) {
        // Reports under two conditions. Right after a load, when lastSaveTime is -1, the first
        // call always passes. Otherwise at least 3000 ms must have passed since the last report,
        // and the position must be page 0 of a chapter with a positive page count and no
        // bookStartPos. Before any load lastSaveTime is 0, so only the page-0 condition applies.
        // For example, 2 s after a report nothing is sent, even on page 0.
        if (readerCallback != null && (lastSaveTime <= 0 ||
                System.currentTimeMillis() - lastSaveTime >= 3000) && (lastSaveTime < 0 || position.pageNum == 0 &&
                position.getPageCount() > 0 && position.bookStartPos == null)) {
            lastSaveTime = System.currentTimeMillis();
            readerCallback.onPositionChanged(position);
        }
    }


    /**
     * Errors from the buffer are printed and ignored.
     */
    public void saveProgress() {
        try {
            if (pageManager != null) {
                pageManager.addBookmarkIfNeeded();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * snapshotMode takes the result of toNextPage: true when the page actually turned. The
     * previous chapter is then reloaded and RemoveLoadingTask is posted.
     */
    final boolean prepareSnapshot() {
        snapshotMode = pageManager.toNextPage();
        pageManager.loadPrevChapter();
        postPageChangeCheck();
        return snapshotMode;
    }

    /**
     * A null argument means SLIDE. The running animation is stopped immediately. When apply is
     * false, the new type is only stored until the next updateAnimation, for example on resize or
     * cancelSelection.
     */
    public void setAnimation(PageAnim.Anim anim, boolean apply) {
        if (anim == null) anim = PageAnim.Anim.SLIDE;
        if (this.pageAnim != null) {
            this.pageAnim.abortAnimation();
        }
        animType = anim;
        if (apply) {
            updateAnimation();
        }
    }

    final void updateAnimation() {
        // Does nothing before the first layout, because the animations are built with the view's
        // current size. A new PageAnim is created on every call.
        if (getWidth() == 0) return;
        if (animType == null) {
            animType = PageAnim.Anim.SLIDE;
        }
        AnimCallback callback = new AnimCallback(this);

        switch (animType) {
            case NO_ANIM:
                setHA(true);
                pageAnim = new NoAnimPageAnim(this, callback);
                break;
            case SLIDE:
                setHA(true);
                pageAnim = new SlideAnim(this, callback);
                break;
            // Curl uses a hardware layer only on API 23 and above, and a software layer on older
            // versions.
            case CURL:
                if (Build.VERSION.SDK_INT >= 23) {
                    setHA(true);
                } else {
                    setHA(false);
                }
                pageAnim = new CurlAnim(this, callback);
                break;
        }
        // Reapplies the click-mode preference to the new animation, defaulting to false.
        setClickMode(PrefUtil.getBoolean(
                SPKey.READ_MODE_CLICK, false));
    }

    /**
     * Sets the same layer type as updateAnimation without rebuilding the animation. animType must
     * be set first, because a switch on a null enum throws NullPointerException.
     */
    final void updateLayerType() {
        switch (animType) {
            case NO_ANIM:
                setHA(true);
                break;
            case SLIDE:
                setHA(true);
                break;
            case CURL:
                if (Build.VERSION.SDK_INT >= 23) {
                    setHA(true);
                } else {
                    setHA(false);
                }
                break;
        }
    }

    /**
     * Requires the Context to be IydReaderActivity.
     */
    final void notifyActivityRefresh() {
        ((IydReaderActivity) getContext()).enterImmersiveMode();
    }

    /**
     * On a 1080x1920 view, click mode taps near the bottom-right corner at (1072, 1912). Otherwise
     * it taps the right edge at mid-height, at (1072, 952).
     */
    public void tapNextPage() {
        if (clickMode) {
            simulateTap(PageReaderView.this, getWidth() - 8, getHeight() - 8);
        } else {
            int y = getHeight() / 2 - 8;
            simulateTap(PageReaderView.this, getWidth() - 8, y);
        }

    }

    /**
     * The mirror of tapNextPage: (8, 8) in click mode, otherwise the left edge at mid-height.
     */
    public void tapPrevPage() {
        if (clickMode) {
            simulateTap(PageReaderView.this, 8, 8);
        } else {
            int y = getHeight() / 2 - 8;
            simulateTap(PageReaderView.this, 8, y);
        }
    }

    /**
     * Does nothing during sentence selection, or within 200 ms of the previous simulated tap. The
     * down and up events are stamped 200 ms apart and passed straight to onTouchEvent, which
     * bypasses dispatchTouchEvent and its search-mode check. Both events are recycled after use.
     */
    private void simulateTap(View view, float x, float y) {
        if (isSelecting()) return;
        long time = SystemClock.uptimeMillis();
        if (time - startTime < 200) return;
        startTime = time;
        MotionEvent downEvent = MotionEvent.obtain(time, time,
                MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent upEvent = MotionEvent.obtain(time + 200, time + 200,
                MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(downEvent);
        view.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Switches between a hardware and a software layer under the view lock. The hardware layer is
     * set only when it is not already active, while software is always reapplied. Any error is
     * logged and ignored, so a failed switch leaves the previous layer.
     */
    @TargetApi(11)
    private void setHA(boolean state) {
        int myVersion = Build.VERSION.SDK_INT;
        try {
            if (myVersion >= 11) {
                synchronized (this) {
                    if (state) {

                        Logger.i("setHA------???--1----View.LAYER_TYPE_HARDWARE="+getLayerType());
                        if(getLayerType()!=View.LAYER_TYPE_HARDWARE){
                            Logger.i("setHA------start------View.LAYER_TYPE_HARDWARE");
                            setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            Logger.i("setHA-----end-------View.LAYER_TYPE_HARDWARE");
                        }
                        Logger.i("setHA------???--2----View.LAYER_TYPE_HARDWARE="+getLayerType());

                    } else {

                        Logger.i("setHA------start------View.LAYER_TYPE_SOFTWARE" + Thread.currentThread().getName());
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        Logger.i("setHA-----end-------View.LAYER_TYPE_SOFTWARE");
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.i(t.getMessage());

            Logger.io("阅读器动画出错setHA");
        }
    }

    public boolean isLoadingBook() {
        return bookLoading;
    }

    public boolean isExiting() {
        return exiting;
    }

    /**
     * Posts SendTextTask with the text to the UI thread.
     */
    void postInfoText(String text) {
        post(new SendTextTask(this, text));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.i("wwwwwwwww" + w + "    h=" + h + "   oldW=" + oldw + "   oldH=" + oldh);
        // Zero sizes and unchanged sizes are ignored.
        if (w == 0 || h == 0 || (w == oldw && h == oldh)) return;
        Logger.i("wwwwwwwww=exit=" + exiting + "    menuTouch=" + menuTouched);
        // When exiting or menuTouched is set, the change is skipped and only menuTouched is
        // cleared, so just one change is ignored per flag set.
        if (!exiting && !menuTouched) {
            clearPageSelection();
            if (pageManager != null) {
                Logger.i("wwwwwwwww(mPageManager != null)" + w + "    h=" + h + "   oldW=" + oldw + "   oldH=" + oldh);
                // An existing buffer is resized, a new animation is built for the new width, and
                // the page is reloaded.
                pageManager.resize(w, h);
                updateAnimation();
                reload();
            } else {
                Logger.i("wwwwwwwww1111=w=" + w + "    h=" + h);
                createPageManager(w, h);
                updateAnimation();
                Logger.i("wwwwwwwww2222=w=" + w + "    h=" + h);

                // On the first real size, the buffer is created and notifyAll wakes a book load
                // waiting in handleMessage. notifyAll must hold the monitor, hence the
                // synchronized block.
                final Object object = messageHandler;
                synchronized (object) {
                    object.notifyAll();
                }
            }
        } else {
            menuTouched = false;
        }
    }

    /**
     * Does nothing if a buffer exists. It is called from both onSizeChanged and the handler
     * thread.
     */
    final void createPageManager(int w, int h) {
        if (pageManager == null) {
            pageManager = new PageBuffer(this, w, h);
        }
    }

    /**
     * bookId of the previous load. A different bookId on the next load drops the document provider
     * and bookManager's paths.
     */
    private String lastBookPath;

    class PageMessageHandler extends Handler {
        final PageReaderView reader = PageReaderView.this;


        PageMessageHandler(Looper looper) {
            super(looper);
        }


        /**
         * Renders under the view lock while a sentence selection is active, so onDraw does not
         * draw a half-updated page. The position is then passed to reportPosition.
         */
        private void applyPosition(ReaderPosition bookmark) {
            if (pageManager == null || bookManager == null) return;
            Logger.i("qqqqqqqqqqmTtsSelection--bookmarkInternal" + bookmark);
            if (isSelecting()) {
                synchronized (PageReaderView.this) {
                    pageManager.renderPage(bookmark, -1);
                }
            } else {
                pageManager.renderPage(bookmark, -1);
            }
            reportPosition(bookmark);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The shutdown message quits the looper and skips all other handling.
            if (msg.what == -100) {
                if (handlerThread != null) handlerThread.quit();
                return;
            }
            // Every code except the load (2) needs both managers. The load can arrive before the
            // first layout has created pageManager.
            if (msg.what != 2 && (pageManager == null || bookManager == null)) {
                return;
            }
            try {
                if (msg.what == 115) {
                    // Message 115 only stores the next position in chapterBookmark.
                    chapterBookmark =
                            bookManager.nextPosition(pageManager.getCurrentChapter());
                } else if (msg.what == 110) {
                    // Message 110 with a null payload does nothing. The render holds the engine
                    // lock. After a 10 ms pause snapshotMode is cleared, so the next draw shows
                    // the whole animation again.
                    if (msg.obj != null) {
                        synchronized (mEngine) {
                            applyPosition((ReaderPosition) msg.obj);
                        }
                        Thread.sleep(10);
                        if (snapshotMode) {
                            snapshotMode = false;
                        }
                        postInvalidate();
                    }
                } else if (msg.what == 2) {
                    // The whole load runs under the engine lock. It shows the loading screen, runs
                    // GC, resets lastSaveTime, clears page paths, and resets the provider when the
                    // book changed. It then loads the chapter list and renders the position.
                    synchronized (mEngine) {
                        bookLoading = true;
                        menuTouched = false;
                        pendingPosition = (ReaderPosition) msg.obj;
                        showLoadingDialog(getResources().getString(AppResourceIds.StringRes.str_loading));

                        IydReaderActivity.runGc();

                        // -1 makes the first reportPosition after the load always report.
                        lastSaveTime = -1;
                        if (pageManager != null) {
                            pageManager.clearPaths();
                        }
                        if (lastBookPath != null &&
                                !lastBookPath.equals(pendingPosition.bookId)) {
                            chapterProvider = null;
                            bookManager.clearPaths();
                        }
                        bookFlag = BookUtils.isFlagged(pendingPosition.bookIndex);
                        lastBookPath = pendingPosition.bookId;
                        int errorCode = loadChapterList();
                        if (errorCode != 0) {
                            // Errors are reported only when no position can be resolved. Because
                            // bookLoading is already true, getBookmarkSave returns null here.
                            if (errorCode != -2 &&
                                    getBookmarkSave() == null) {
                                if (errorCode == -1) {
                                    readerCallback.onError("书签错误,请重新开启");
                                } else if (errorCode == -3) {
                                    readerCallback.onError("书签可能错误");
                                } else if (errorCode == -4) {
                                    readerCallback.onError("书籍文件可能损坏,可尝试删除重下");
                                } else if (errorCode == -5) {
                                    readerCallback.onError("模块出错,可尝试重开或重下");
                                } else if (errorCode == -6) {
                                    readerCallback.onError("书籍不存在,可尝试删除重下");
                                }
                            }
                        } else {
                            // Waits up to 5 s for onSizeChanged to create the buffer. If the view
                            // has a width by then, the buffer is created here. A second 5 s wait
                            // and a second attempt follow, and an error is reported only after
                            // both fail.
                            if (pageManager == null) {
                                Logger.i("wwwwwwwww=handle=---111--width=" + getWidth() + "    height=" + getHeight() + "   exit=" + exiting + "  menuTouch=" + menuTouched);

                                final Object o = messageHandler;
                                synchronized (o) {
                                    if (pageManager == null) {
                                        Logger.io("mPageManager初始化延时一次");
                                        // wait must hold the monitor, hence the synchronized
                                        // block. A notifyAll from onSizeChanged ends the wait
                                        // early.
                                        messageHandler.wait(5000);
                                    }
                                }
                            }

                            if (pageManager == null && getWidth() > 0) {
                                Logger.i("wwwwwwwww=handle=---222--width=" + getWidth() + "    height=" + getHeight() + "   exit=" + exiting + "  menuTouch=" + menuTouched);
                                initPageManagerIfNeeded();
                            }
                            if (pageManager == null) {
                                Logger.i("wwwwwwwww=handle=---333--width=" + getWidth() + "    height=" + getHeight() + "   exit=" + exiting + "  menuTouch=" + menuTouched);

                                final Object o = messageHandler;
                                synchronized (o) {
                                    if (pageManager == null) {
                                        Logger.io("mPageManager初始化延时两次");
                                        messageHandler.wait(5000);
                                    }
                                }
                            }
                            if (pageManager == null && getWidth() > 0) {
                                Logger.i("wwwwwwwww=handle=--444---width=" + getWidth() + "    height=" + getHeight() + "   exit=" + exiting + "  menuTouch=" + menuTouched);

                                initPageManagerIfNeeded();
                            }
                            if (pageManager == null) {
                                Logger.i("wwwwwwwww=handle=---555--width=" + getWidth() + "    height=" + getHeight() + "   exit=" + exiting + "  menuTouch=" + menuTouched);

                                readerCallback.onError("mPageManager初始化出错V2");
                            } else {
                                // The order matters. The current chapter is set and opened at its
                                // saved start and percent, the page is rendered, and the loading
                                // screen is removed before the remaining chapter views are built.
                                // The next chapter is then rendered and the previous one loaded.
                                pageManager.setCurrentChapter(pendingPosition);
                                bookManager.openSecondary(pendingPosition.chapterId,
                                        pendingPosition.bookStartPos, pendingPosition.percent);

                                applyPosition(pendingPosition);

                                dismissLoadingDialog();
                                Thread.sleep(10);
                                postInvalidate();


                                bookManager.initViews(getChapterList(),
                                        pendingPosition.chapterId);
                                applyPosition(pageManager.getNextChapter());
                                pageManager.loadPrevChapter();
                                // Stores the bookmark id under CRASH_BOOK_ID after the book has
                                // loaded.
                                PrefUtil.putLong(SPKey.CRASH_BOOK_ID,
                                        pendingPosition.bookmarkId);
                                // Posts SetLayerTypeTask to the UI thread.
                                PageReaderView.this.post(new SetLayerTypeTask(this));
                                // the jump menu and the search bar follow the page now shown
                                // (on the main thread, after the load is marked finished)
                                if (pageManager.getCurrentChapter() != null) {
                                    readerCallback.onPageUpdated(pageManager.getCurrentChapter());
                                }

                            }
                        }
                    }
                } else if (msg.what == 26) {
                    // Message 26 re-highlights bookmarks on the selection page and refreshes its
                    // page info under the view lock, then clears the touch selection.
                    if (selectionPage != null && touchHandler != null) {
                        synchronized (PageReaderView.this) {
                            selectionPage.highlightBookmarks();
                            pageManager.fillPageInfo(selectionPage);
                            touchHandler.clearSelection();
                        }
                        PageReaderView.this.postInvalidate();
                    }
                } else if (msg.what == 6) {
                    // Searches chapter by chapter from index arg1. It stops after more than 20
                    // results, at the last chapter, or on cancel, and chapterPage is set to the
                    // next index to search. For example, with 10 chapters, arg1 0 and hits of 5,
                    // 10 and 8, the total passes 20 at chapter 2 and chapterPage becomes 3.
                    searchCancelled = false;
                    String keyword = (String) msg.obj;
                    int count = getChapterList().size();
                    int total = 0;
                    int i = msg.arg1;

                    // A search from chapter 0 starts a new result list. A later index appends to
                    // the earlier results.
                    if (i == 0) {
                        ((IydReaderActivity) getContext()).searchResults.clear();
                    }
                    List<SearchResultInfo> listS;
                    // One detached ChapterView is reused to open each chapter in turn.
                    ChapterView v = new ChapterView(PageReaderView.this);
                    int lastIndex = i;
                    while (true) {

                        // On cancel, i is reset to the last finished chapter, so chapterPage
                        // points at the first chapter not yet searched. For example, a cancel
                        // before chapter 4 gives chapterPage 4.
                        if (i >= count || searchCancelled) {
                            i = lastIndex;
                            break;
                        }

                        long startSearchSingle = System.currentTimeMillis();
                        Log.e("searchTakeTimeStart", i + "章:" + startSearchSingle);
                        listS = findTextInChapter(keyword,
                                getChapterList().get(i).chapterId, v, i, count);
                        total += listS.size();
                        ((IydReaderActivity) getContext()).searchResults.addAll(listS);
                        if (total > 20 || i == count - 1) {
                            break;
                        }
                        long endSearchSingle = System.currentTimeMillis();
                        Log.e("searchTakeTimeStart", i
                                + "章:" + endSearchSingle + ";take:" + (endSearchSingle - startSearchSingle));
                        lastIndex = i;
                        i++;
                    }
                    ((IydReaderActivity) getContext()).chapterPage = i + 1;
                    ((IydReaderActivity) getContext()).getEventBus().post(
                            new SearchResultEvent());
                } else if (msg.what == 7) {
                    String keyword = (String) msg.obj;
                    // Message 7 highlights the keyword on the current chapter's page. Message 8
                    // clears it.
                    searchInPage(keyword);
                } else if (msg.what == 8) {
                    clearSearch();
                } else if (msg.what == 30 ||
                        msg.what == 25
                        || msg.what == 28) {
                    // Codes 25 and 28 copy the touch handler's selection into the page and
                    // acknowledge it. 28 also posts RenderTask. Code 30 only refreshes page info
                    // and then clears the selection.
                    if (selectionPage != null && touchHandler != null) {
                        synchronized (PageReaderView.this) {
                            pageManager.fillPageInfo(selectionPage);
                            if (msg.what != 30) {
                                selectionPage.updateSelection(touchHandler.getSelection());
                                touchHandler.onSelectionApplied();
                            }
                            if (msg.what == 28) {
                                PageReaderView.this.post(new RenderTask(this));
                            } else if (msg.what == 30) {
                                clearPageSelection();
                            }
                        }
                        PageReaderView.this.postInvalidate();
                    }
                } else if (msg.what == 40) {
                    String uniqueId = (String) msg.obj;
                    if(uniqueId!=null) {
                        // The flag makes isNull true while the chapter views are updated. A null
                        // id skips the update.
                        updatingComments = true;
                        bookManager.updateViews(getChapterList(), uniqueId);
                        updatingComments = false;
                    }
                } else if (msg.what == 120) {
                    // Message 120 redraws the page bitmaps only when the footer is shown.
                    if (footer) pageManager.redrawPages();
                } else {
                    // Handles every remaining code, including 21, 13 and 34. While it runs,
                    // animating keeps isNull true. A positive arg1 first delays the work by that
                    // many milliseconds, and message 34 also passes arg1 to gotoPage.
                    animating = true;
                    if (pageAnim != null) {
                        pageAnim.abortAnimation();
                    }
                    if (msg.arg1 > 0) {
                        Thread.sleep(msg.arg1);
                    }
                    Logger.i("qqqqqqqqqqqqqq---msg.what----------=" + msg.what);
                    // The current chapter is saved to bookManager and all pages are marked stale
                    // before they are rebuilt.
                    pageManager.persistChapter(bookManager);
                    pageManager.markAllStale();
                    if (msg.what == 21) {
                        // 21 applies the current properties. 13 runs GC and reloads every chapter
                        // view.
                        bookManager.setProperties(properties);
                    } else if (msg.what == 13) {
                        IydReaderActivity.runGc();
                        bookManager.reloadAll();
                    } else if (msg.what == 34) {
                        pageManager.gotoPage(msg.arg1);
                    }
                    pageManager.refreshPages();
                    if (msg.what == 13) {
                        // For 13 this also posts 21 through refresh, unless a sentence selection
                        // is active.
                        refresh();
                    }
                    if (msg.what == 21) {
                        // The sleeps keep animating set a little longer after the redraw is
                        // posted. For 13, readerInterface is also told the day/night mode changed.
                        postInvalidate();
                        Thread.sleep(200);
                    } else if (msg.what == 13) {
                        postInvalidate();
                        if(readerInterface!=null)readerInterface.onDayNightChanged(true);
                        Thread.sleep(300);
                    }
                    animating = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Creates the buffer on the handler thread, then waits up to 2 s on the monitor, and then
         * posts NotifyReadyTask to the UI thread.
         */
        private void initPageManagerIfNeeded() throws InterruptedException {
            if (messageHandler != null && pageManager == null && getWidth() > 0) {
                createPageManager(getWidth(), getHeight());
                final Object o = messageHandler;
                synchronized (o) {
                    messageHandler.wait(2000);
                }
                PageReaderView.this.post(new NotifyReadyTask(this));
            }
        }


    }

    /**
     * Runs under the view lock. It refuses with a toast while loading or exiting. Otherwise it
     * puts the current rendered chapter view into listen mode, starting from the current page. If
     * the view is not rendered, the selection is cancelled.
     */
    public void beginSelection() {
        synchronized (this) {
            if (bookManager == null || pageManager == null) return;
            if (exiting || bookLoading) {
                showFeatureUnavailable();
                return;
            }
            ReaderPosition bookmark = getBookmarkInternal();
            if (bookmark != null) {
                selectStartPercent = bookmark.getPageNum();
                selectionStartPage = bookManager.findView(bookmark.chapterId, false);
                if (selectionStartPage != null && selectionStartPage.isRendered()) {
                    // A new selection starts at the first sentence of this page.
                    selection = null;
                    lastSelectPercent = selectStartPercent;
                    selectionStartPage.setListenMode(true);
                } else {
                    cancelSelection();
                }
            }
        }
    }

    private void showFeatureUnavailable() {
        ToastUtil.showShort(((Application) getContext().getApplicationContext()),
                "请在书本打开后再使用此功能");
    }


    /**
     * Returns the next sentence of the current chapter as the selection moves forward. It returns
     * "" when the caller should ask again after a page or chapter turn, and null when reading
     * cannot continue, in which case onChapterStart is reported. It refuses with a toast and null
     * when no selection is active.
     */
    public String getSelectedText() {
        if (exiting || bookLoading || selectionStartPage == null) {
            showFeatureUnavailable();
            return null;
        }
        if (selectRetryCount >= 2) {
            return null;
        }
        // Only logs when called off the UI thread; it still runs.
        if (!isUiThread()) Logger.io("非法线程使用");
        boolean moved;
        boolean initFlag = selection == null;
        if (initFlag) {
            selection = new Selection();
            selection.startX = 0;
            selection.startY = 0;
            selection.endX = 0;
            selection.endY = 0;
        }
        // The first call moves with 131 from a zeroed selection, and later calls move with 132.
        moved = selectionStartPage.moveSelection(selection,
                initFlag ? 131 : 132,
                0);
        // A sentence that lies before the starting page is passed over with one more move.
        if (moved && selection.percent < selectStartPercent) {
            moved = selectionStartPage.moveSelection(selection,
                    132,
                    0);
        }
        if (moved) {
            if (TextUtils.isEmpty(selection.text)) selection.text = "";
            int percent = selection.percent;
            // A sentence on a later page than the previous one turns the page before it is
            // returned.
            if (!initFlag && percent > lastSelectPercent) {
                snapshotPage();
            }
            synchronized (this) {
                pageManager.fillPageInfo(selectionStartPage);
            }
            lastSelectPercent = percent;
            postInvalidate();
            selectRetryCount = 0;
            return selection.text;
        }
        String chapterId = getBookmarkInternal().chapterId;
        // Already turned to the next chapter: the caller waits for it to start.
        if (!chapterId.equals(selectionStartPage.getCurrentPath())) {
            return "";
        }
        ReaderPosition page = pageManager.getCurrentChapter();
        snapshotPage();
        // The chapter's last sentence may end on a page of its own: turn on to the next chapter.
        while (snapshotMode && chapterId.equals(getBookmarkInternal().chapterId)) {
            snapshotPage();
        }
        // snapshotMode is also false on a turn onto the book's last page: only no turn ends it.
        if (!snapshotMode && page == pageManager.getCurrentChapter()) {
            readerCallback.onChapterStart(getBookmarkInternal());
            return null;
        } else {
            return "";
        }
    }

    public boolean isSnapshotMode() {
        return snapshotMode;
    }


    /**
     * Sets snapshotMode before the turn, so onDraw shows only the current bitmap. prepareSnapshot
     * then stores whether the page actually turned.
     */
    public boolean snapshotPage() {
        if (!isUiThread()) Logger.io("非法线程使用");
        snapshotMode = true;
        synchronized (this) {
            return prepareSnapshot();

        }
    }


    public boolean isSelecting() {
        return selectionStartPage != null;
    }


    /**
     * Leaves listen mode, clears the highlight, refreshes the page and drops the selection under
     * the view lock. It then rebuilds the animation, and with it the layer type, and redraws.
     */
    public void cancelSelection() {
        if (!isUiThread()) Logger.io("非法线程使用");
        if (selectionStartPage != null) {
            synchronized (this) {
                selectionStartPage.setListenMode(false);
                selectionStartPage.clearSelection();
                pageManager.fillPageInfo(selectionStartPage);
                selection = null;
                selectionStartPage = null;
            }
            updateAnimation();
            postInvalidate();
        }
    }

    /**
     * Runs on the handler thread for message 7, and logs when called from the UI thread. It
     * searches the keyword in the current chapter's view and refreshes the page with the search
     * highlight. It returns true when any result is found. While searchPage is set, touches are
     * swallowed until clearSearch.
     */
    private boolean searchInPage(String keyword) {
        if (isUiThread()) Logger.io("非法线程使用");

        boolean flag = false;
        synchronized (this) {
            ReaderPosition bookmark =
                    getBookmarkInternal();
            if (bookmark != null && pageManager != null) {
                searchPage =
                        bookManager.findView(bookmark.chapterId, false);
                if (searchPage != null) {
                    searchPage.setSearchMode(true);
                    String[] results = searchPage.searchText(
                            keyword);
                    pageManager.fillPageInfo(searchPage);
                    postInvalidate();
                    if (results != null && results.length > 0) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Runs on the handler thread for message 8. It leaves search mode, clears highlights, rebuilds
     * the animation and drops searchPage, which lets touches through again.
     */
    private void clearSearch() {
        if (isUiThread()) Logger.io("非法线程使用");
        synchronized (this) {
            if (searchPage != null) {
                searchPage.setSearchMode(false);
                searchPage.clearSelection();
                pageManager.fillPageInfo(searchPage);

                updateAnimation();
                postInvalidate();

                searchPage =
                        null;
            }
        }
    }

    /**
     * chapterIndex is the chapter to start from. 0 starts a new result list, and a later index
     * continues from the chapterPage of the previous run.
     */
    public void requestSearch(String keyword, int chapterIndex) {
        // 启动消息队列来搜索
        Message msg = Message.obtain();
        msg.obj = keyword;
        msg.arg1 = chapterIndex;
        msg.what = 6;
        messageHandler.sendMessage(msg);


    }

    /**
     * Checked only between chapters, so the chapter currently being searched is finished first.
     */
    public void cancelSearch() {
        searchCancelled = true;
    }


    public void requestSearchPage(String keyword) {
        Message msg = Message.obtain();
        msg.obj = keyword;
        msg.what = 7;
        messageHandler.sendMessage(msg);
    }


    public void requestClearSearch() {
        Message msg = Message.obtain();
        msg.what = 8;
        messageHandler.sendMessage(msg);
    }

    /**
     * Opens the chapter in v and collects a snippet and position for each block hit. pagePercent
     * is the hit's page divided by the chapter's page count. percent places that within the book,
     * treating every chapter as equal length. For example, with 10 chapters, index 3 and page 4 of
     * 20, pagePercent is 0.2 and percent is (3 + 0.2) / 10 = 0.32.
     */
    public List<SearchResultInfo> findTextInChapter(String keyword, String chapterId,
                                                    ChapterView v, int index, int count) {
        SearchResultInfo resultInfo;
        List<SearchResultInfo> list = new ArrayList<>();
        float singleChapterPercent = (float) 1 / count;

        v.openChapter(chapterId);
        int pos = 0;
        int tempCount = 0;
        int count1 = 0;
        String tempBlockText = "";
        // The result array alternates block text and page index, so the loop reads pairs.
        String[] results = v.findText(keyword, 0, 0, 0);

        int resultStart;

        if (results != null && results.length > 0) {
            Logger.d("findTextInBook", results.length + "");

            // each result takes two entries (block text, page index); repeated hits in a block are skipped
            for (int i = 0; i < results.length - 1; i += 2 + count1 * 2) {
                String blockText = results[i];

                // A new block text restarts the snippet scan at the start of the block.
                if (!tempBlockText.equals(blockText)) {
                    tempCount = 0;
                    count1 = 0;
                    tempBlockText = blockText;
                }

                // Looks for the hit after the end of the previous snippet in the same block.
                resultStart = blockText.indexOf(keyword, tempCount);
                if (resultStart < 0) {
                    // a later paragraph with the same text: its hit lies from its own start
                    resultStart = blockText.indexOf(keyword);
                }

                // The snippet starts 20 characters before the hit and ends 60 characters after
                // that start, clamped to the block. For example, a hit at 50 in a 200-character
                // block gives [30, 90), and a hit at 5 gives [0, 60).
                if (resultStart > 20) {
                    pos = resultStart - 20;
                } else {
                    pos = 0;
                }

                if (blockText.length() > pos + 60) {
                    tempCount = pos + 60;
                } else {
                    tempCount = blockText.length();
                }

                resultInfo = new SearchResultInfo();
                resultInfo.contentText = blockText.substring(pos, tempCount);
                resultInfo.chapterId = chapterId;
                float pageCount = v.pageCount;
                resultInfo.pagePercent = Integer.parseInt(results[i + 1]) / pageCount;
                resultInfo.percent = (index + resultInfo.pagePercent) * singleChapterPercent;
                Logger.d("lff0033664444 findTextInBook", v.currentBookmark().getStartPos() + "==>>>>>>" + results[i + 1] + "/" + pageCount + "=" + resultInfo.pagePercent + ";singleChapterPercent:" + singleChapterPercent);
                list.add(resultInfo);

                // The count starts after this hit. The next snippet in the same block is searched
                // from tempCount.
                int nextStart = resultStart + keyword.length();
                int found;
                count1 = 0;
                // Counts further hits that start inside this snippet. The loop step above uses the
                // count to skip their result pairs.
                while ((found = blockText.indexOf(keyword, nextStart)) > -1 && found < tempCount) {
                    nextStart = found + keyword.length();
                    count1++;
                }
                Logger.d("findTextInBook", "count of item:" + count1);
            }
        }

        return list;
    }

    public boolean getIsShowChapterCommentBarBook() {
        return showChapterCommentBar;
    }

    public void setIsShowChapterCommentBarBook(boolean show) {
        showChapterCommentBar = show;
    }

    /**
     * 手动回收资源
     */
    public void clear() {
        // Only drops the touch handler and the selection page. No bitmaps are recycled here.
        touchHandler = null;
        selectionPage = null;
    }

    /**
     * readerInterface is notified through onDayNightChanged(true) after message 13 rebuilds the
     * pages.
     */
    public void setInterface(ReaderInterface aInterface) {
        readerInterface = aInterface;
    }

}
