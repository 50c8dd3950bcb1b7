/*
 * Holds one chapter in an engine DocView. open and loadDocument fetch the chapter content,
 * sometimes through a converted copy, and load it. They then set pageCount and currentPath and
 * wait briefly for setBookmarks before highlighting. Later calls move the engine between pages to
 * read positions, text and bookmarks, and drawPage paints a page into a bitmap. pageCount is -2
 * until a count is known, and drawChapterPage, getPageText and setProperties check for that value.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.DocView;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.PositionProperties;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.ReaderCommand;
import com.belderix.iydreader.reader.Selection;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.spreada.utils.chinese.ZHConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

class ChapterView {

    private final PageReaderView reader;
    private Bookmark[] bookmarks;

    /**
     * Path last passed to open. It is set before loading and never cleared, so findView can match
     * a chapter even when its load failed.
     */
    String filePath;
    /**
     * Set only after a successful load. open and clearPath reset it to empty, which
     * ChapterViewManager treats as holding no chapter.
     */
    private String currentPath;

    private DocView docView;

    private String startPos;
    private double percent;
    private int pageNum;
    private PageBuffer progressListener;
    /**
     * -2 means no page count yet; open resets it.
     */
    int pageCount = -2;

    ChapterView(PageReaderView reader) {
        this.reader = reader;
        this.progressListener = reader.pageManager;
    }

    String getCurrentPath() {
        return currentPath;
    }

    /**
     * Moves the engine to pageNum and records it, then returns the start position of that page's
     * bookmark. Returns null if nothing is loaded, the move fails or the page has no bookmark.
     */
    String getBookmarkPos(int pageNum) {
        String pos = null;
        if (isRendered() && goToPage(pageNum)) {
            Bookmark bookmark = docView.getCurrentPageBookmark();
            if (bookmark != null) {
                pos = bookmark.getStartPos();
            }
        }
        return pos;
    }

    String getPageText(int pageNum) {
        String result = null;
        if (isRendered()) {
            String pos = null;
            // While pageCount is -2, a null position is passed on instead.
            if (pageCount != -2)
                pos = getBookmarkPos(pageNum);

            docView.goToPosition(pos, false);
            PositionProperties properties = docView.getPositionProps(pos);

            if (properties != null)
                result = properties.pageText;
        }
        return result;
    }

    boolean goToPage(int pageNum) {
        this.pageNum = pageNum;
        return docView.doCommand(ReaderCommand.DCMD_GO_PAGE.nativeId, pageNum);
    }

    boolean isRendered() {
        return docView != null;
    }

    void drawChapterPage(PageDecorationPainter painter, Bitmap bitmap, String chapterId, int pageNum, String bookName, int percent, int pageMax) {
        // Draws only once a page count is known and only for the chapter loaded here. Negative
        // page numbers, such as the -5 last-page marker from ReaderPosition, are not drawn.
        if (pageCount != -2 && chapterId.equals(currentPath)) {
            if (pageNum >= 0)
                drawPage(painter, bitmap, pageNum, bookName, percent, pageMax);
        }
    }

    void drawPage(PageDecorationPainter painter, Bitmap bitmap, int pageNum, String bookName, int percent, int pageMax) {
        if (bitmap != null && !bitmap.isRecycled() && isRendered()) {
            goToPage(pageNum);

            // Drawing is serialized on the reader object and runs in this order: background,
            // header, footer, then the engine's page image.
            synchronized (reader) {
                Canvas canvas = new Canvas(bitmap);

                reader.drawBackground(canvas, reader.backgroundBitmap);

                if (reader.header && pageNum != 0)
                    painter.drawHeader(canvas, bookName, percent, reader.headerColor);

                // The footer is dropped only on the last page when the comment bar is shown: with
                // pageMax 10, page 9 has none if getIsShowChapterCommentBarBook is true.
                if ((pageNum != pageMax - 1 || !reader.getIsShowChapterCommentBarBook()) && reader.footer)
                    painter.drawFooter(canvas, pageNum, pageMax, reader.headerColor);

                docView.getPageImage(bitmap);
            }
        }
    }

    /**
     * Saves the current page's start position before applying settings. It then rereads pageCount,
     * and pageNum too if a position was saved, so pageNum follows the same text after a layout
     * change.
     */
    void setProperties(Properties properties) {
        if (isRendered()) {

            String pos = null;
            if (pageCount != -2)
                pos = getBookmarkPos(pageNum);

            docView.applySettings(properties);
            PositionProperties pos_props = docView.getPositionProps(pos);

            if (pos_props != null) {
                pageCount = pos_props.pageCount;
                if (pos != null)
                    pageNum = pos_props.pageNumber;
            }
        }
    }

    /**
     * Edits the reader's Properties object and reapplies all of it, but only once the DocView
     * reports itself rendered.
     */
    void setListenMode(boolean listenMode) {
        if (docView != null && docView.isRendered()) {
            Properties props = reader.getProperties();
            props.setProperty("crengine.listenbook.mode", (listenMode) ? "1" : "0");
            docView.applySettings(props);
        }
    }

    void setSearchMode(boolean searchMode) {
        if (docView != null && docView.isRendered()) {
            Properties props = reader.getProperties();
            props.setProperty("crengine.search.mode", (searchMode) ? "1" : "0");
            docView.applySettings(props);
        }
    }

    /**
     * Fills normalPos's page count and page number from the engine and keeps the final page number
     * here.
     */
    void positionTo(ReaderPosition normalPos) {
        if (normalPos.bookStartPos != null) {
            docView.goToPosition(normalPos.bookStartPos, false);
            PositionProperties positionProperties = docView.getPositionProps(normalPos.bookStartPos);
            if (positionProperties == null)
                return;

            pageCount = positionProperties.pageCount;
            normalPos.setPageCount(pageCount);
            normalPos.pageNum = positionProperties.pageNumber;
            // Consumed once, so later calls take the branch below.
            normalPos.bookStartPos = null;
        } else {
            PositionProperties properties = docView.getPositionProps(null);
            if (properties != null) {
                pageCount = properties.pageCount;
                normalPos.setPageCount(pageCount);
            }
        }
        // A pending percentage overrides the page: 0.5 of 9 pages gives Math.round(4.5) = 5, and
        // 1.0 gives 9, clamped to 8. It is reset to -1 so it applies once.
        if (normalPos.percent >= 0) {
            normalPos.pageNum = Math.round(normalPos.percent * normalPos.getPageCount());
            if (normalPos.pageNum > normalPos.getPageCount() - 1)
                normalPos.pageNum = normalPos.getPageCount() - 1;

            normalPos.percent = -1;
        }

        pageNum = normalPos.pageNum;
    }

    void open(String path, String startPos, float percentage, int currentIndex) {
        // A null path is ignored. Index 3, which openSecondary passes, forces a reload even for
        // the same path.
        if (path != null && (!path.equals(currentPath) || currentIndex == 3)) {
            pageCount = -2;
            currentPath = "";
            this.filePath = path;
            this.startPos = startPos;
            this.percent = percentage;
            loadChapterInternal(path, currentIndex);
        }
    }

    /**
     * Rebuilds the DocView and reloads the current chapter; pageCount is not reset first.
     */
    void reload() {
        loadDocument(currentPath, true);
    }

    void openChapter(String path) {
        open(path, null, -1, 1);
    }

    public void destroy() {
        setBookmarks(null);
    }

    void clearPath() {
        currentPath = "";
    }

    void highlightBookmarks() {
        if (bookmarks != null && isRendered())
            docView.hilightBookmarks(bookmarks);
    }

    public Bookmark[] getBookmarks() {
        return bookmarks;
    }

    /**
     * A null array keeps the stored bookmarks but still wakes a waiting loadDocument. destroy
     * passes null, so it only wakes waiters.
     */
    void setBookmarks(Bookmark[] bookmarks) {
        synchronized (this) {
            if (bookmarks != null)
                this.bookmarks = bookmarks;

            notifyAll();
        }
    }

    void updateSelection(Selection source) {
        if (isRendered())
            docView.updateSelection(source);
    }

    String[] searchText(String pattern) {
        return isRendered() ? docView.findText(pattern, 0, 0, 0) : null;
    }

    void clearSelection() {
        if (isRendered())
            docView.clearSelection();
    }

    Bookmark bookmarkAt(float x, float y) {
        return isRendered() ? docView.checkBookmark((int) x, (int) y) : null;
    }

    Bookmark currentBookmark() {
        return !isRendered() ? null : docView.getCurrentPageBookmark();
    }

    private void loadChapterInternal(String path, int currentIndex) {
        try {
            if (!path.equals(currentPath)) {
                loadDocument(path, false);
            }

            // Index 3 jumps to startPos, then to percent if positive, and reports the first page.
            // Other indexes only report the page count.
            if (currentIndex == 3) {
                if (!TextUtils.isEmpty(startPos)) {
                    docView.goToPosition(startPos, false);
                    pageNum = docView.getPositionProps(startPos).pageNumber;
                    Logger.d("jump crEngine startpos", startPos + ";" + pageNum);
                }
                if (percent > 0) {
                    docView.goToPosition("", false);
                    // For example, 0.25 of 10 pages gives (int)(2.5 + 0.5) = 3. The clamp applies
                    // only when pageCount is positive.
                    pageNum = (int) (percent * pageCount + 0.5);
                    if (pageCount > 0 && pageNum > pageCount - 1)
                        pageNum = pageCount - 1;
                    Logger.d("jump crEngine percent", startPos + ";" + pageNum);
                }
                percent = 0f;
                progressListener.onFirstPageFinish(pageNum, pageCount);
            } else {
                progressListener.updatePageCount(currentPath, pageCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDocument(String path, boolean isReload) {
        int cx = reader.getWidth();
        int cy = reader.getHeight();

        Engine engine = reader.mEngine;

        // A new DocView is built, configured and sized to the reader only when none exists or on
        // reload; otherwise only the content changes.
        if (docView == null || isReload) {
            docView = new DocView(reader);
            docView.setReaderCallback(new DefaultReaderCallback(engine));
            docView.create();

            if (reader.properties == null) {
                reader.readerCallback.onError("001");
                return;
            }

            Properties properties = reader.properties;
            docView.applySettings(properties);
            docView.doCommand(ReaderCommand.DCMD_SET_INTERNAL_STYLES.nativeId, 1);
            docView.doCommand(ReaderCommand.DCMD_SET_TEXT_FORMAT.nativeId, 1);
            docView.doCommand(ReaderCommand.DCMD_TOGGLE_TEXT_AUTOFORMAT.nativeId, 1);
            docView.resize(cx, cy);
        }
        String loadPath = reader.chapterProvider.getChapterContent(path);

        //判断是否简繁转化
        if(!PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN,true)){
            loadPath = convertToTraditional(loadPath);
        }

        if (docView.loadDocument(loadPath)) {
            PositionProperties position = docView.getPositionProps(null);

            if (position != null)
                pageCount = position.pageCount;

            currentPath = path;

            docView.requestRender();

            // setBookmarks calls notifyAll on this object and can end the wait early, since wait
            // releases the monitor so it can enter. After at most 500 ms the stored bookmarks are
            // highlighted.
            synchronized (this) {
                try {
                    reader.bookmarkCallback.onBookmarkLabelChanged(reader.getBookId(), path);
                    wait(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                highlightBookmarks();
            }
        } else {
            // currentPath and pageCount stay as they were before this call.
            reader.readerCallback.onError("002(" + "可尝试删除本书重新下载" + ")");
        }
    }

    boolean moveSelection(Selection selection, int command, int param) {
        return docView.moveSelection(selection, command, param);
    }

    String[] findText(String pattern, int reverse, int caseInsensitive, int pageNum) {
        return docView.findText(pattern, reverse, caseInsensitive, pageNum);
    }

    /**
     * Writes a converted copy next to the file, with _TW before the last extension: ch1.txt
     * becomes ch1_TW.txt, and a.b.txt becomes a.b_TW.txt. An existing copy is reused. On error the
     * partial copy is deleted and the original path is returned.
     */
    private String convertToTraditional(String path) {
        File file = new File(path);
        String fileName = file.getName();
        String result = fileName.contains(".") ? fileName.substring(0,fileName.lastIndexOf(".")) + "_TW" + fileName.substring(fileName.lastIndexOf(".")) : fileName + "_TW";
        String traPath = file.getParent() + File.separator + result;
        File resFile = new File(traPath);
        if (!resFile.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String line = null;
                while((line = reader.readLine()) != null ) {
                    String traLine = ZHConverter.convert(line, 0);
                    FileUtils.appendToFile(traLine,traPath);
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
                resFile.delete();
                return path;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return traPath;
    }
}
