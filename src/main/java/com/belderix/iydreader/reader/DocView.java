package com.belderix.iydreader.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One document (a chapter file: html or plain text) laid out in pages with Android's text layout.
 * The settings come as Properties (font size in pixels, line height in percent, paragraph space,
 * letter space, margins, colours, font face); the page size from resize. A position is a
 * character offset in the document's text, written as a decimal string.
 */
public class DocView {

    private static final String SENTENCE_ENDS = "。！？!?；;…\n";
    private static final String CLOSING_MARKS = "”’」』）)\"'";

    private final Object mutex;
    private ReaderCallback readerCallback;

    private TextPaint textPaint;
    private Paint markPaint;

    private int width;
    private int height;
    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;
    private float lineSpacing = 1.0f;
    private int paragraphSpace;
    private int titleColor = Color.BLACK;
    private int selectionColor = 0xFFFB9114;
    private boolean internalStyles;
    private boolean formatText;
    private boolean searchMode;

    private Spanned source;
    private String text;
    private StaticLayout layout;
    private int[] pageLines = new int[0];
    private int currentPage;
    private boolean dirty = true;

    private Bookmark[] bookmarks;
    private int selectionStart = -1;
    private int selectionEnd = -1;
    private final List<int[]> hits = new ArrayList<int[]>();

    /**
     * mutex is the lock every call takes, so a page is never drawn while another thread lays the
     * document out again.
     */
    public DocView(Object mutex) {
        this.mutex = mutex;
    }

    public void setReaderCallback(ReaderCallback readerCallback) {
        this.readerCallback = readerCallback;
    }

    /**
     * Sets up the paints with black text; applySettings replaces the values.
     */
    public void create() {
        synchronized (mutex) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);
            markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            markPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void applySettings(Properties props) {
        synchronized (mutex) {
            float fontSize = readNumber(props, "crengine.font.size", 27);
            textPaint.setTextSize(fontSize);
            // letter space is given in pixels, the paint takes it in ems
            textPaint.setLetterSpacing(readNumber(props, "crengine.letter.space", 0) / fontSize);
            textPaint.setColor(opaque(props.getColor("font.color.default", Color.BLACK)));
            titleColor = opaque(props.getColor("chapter.title.font.color", textPaint.getColor()));
            selectionColor = props.getColor("crengine.highlight.selection.color", selectionColor);
            String face = props.getProperty("font.face.default");
            String file = face == null ? null : Engine.getFontFile(face);
            Typeface typeface = Typeface.DEFAULT;
            if (file != null && new File(file).exists()) {
                try {
                    typeface = Typeface.createFromFile(file);
                } catch (RuntimeException e) {
                    typeface = Typeface.DEFAULT;
                }
            }
            textPaint.setTypeface(typeface);
            lineSpacing = readLineHeight(props.getProperty("styles.def.line-height"));
            paragraphSpace = (int) readNumber(props, "crengine.paragraph.space", 0);
            marginLeft = (int) readNumber(props, "crengine.page.margin.left", 0);
            marginTop = (int) readNumber(props, "crengine.page.margin.top", 0);
            marginRight = (int) readNumber(props, "crengine.page.margin.right", 0);
            marginBottom = (int) readNumber(props, "crengine.page.margin.bottom", 0);
            searchMode = "1".equals(props.getProperty("crengine.search.mode"));
            dirty = true;
        }
    }

    /**
     * DCMD_GO_PAGE shows page param (false when there is no such page); the style commands set
     * whether headings get the title style (internal styles) and paragraphs a first-line indent
     * (text format).
     */
    public boolean doCommand(int command, int param) {
        synchronized (mutex) {
            if (command == ReaderCommand.DCMD_GO_PAGE.nativeId) {
                ensureLayout();
                if (layout != null && param >= 0 && param < pageLines.length) {
                    currentPage = param;
                    return true;
                }
                return false;
            } else if (command == ReaderCommand.DCMD_SET_INTERNAL_STYLES.nativeId) {
                internalStyles = param != 0;
            } else if (command == ReaderCommand.DCMD_SET_TEXT_FORMAT.nativeId
                    || command == ReaderCommand.DCMD_TOGGLE_TEXT_AUTOFORMAT.nativeId) {
                formatText = param != 0;
            } else {
                return false;
            }
            dirty = true;
            return true;
        }
    }

    public void resize(int width, int height) {
        synchronized (mutex) {
            this.width = width;
            this.height = height;
            dirty = true;
        }
    }

    /**
     * Reads the file (html when its name or content says so, else plain text, one paragraph a
     * line) and shows its first page; false when it cannot be read.
     */
    public boolean loadDocument(String path) {
        synchronized (mutex) {
            readerCallback.OnLoadFileStart(path);
            File file = path == null ? null : new File(path);
            String content = file != null && file.isFile() ? Engine.loadFileUtf8(file) : null;
            if (content == null) {
                readerCallback.OnLoadFileError(path);
                return false;
            }
            String lower = path.toLowerCase();
            if (lower.endsWith("html") || lower.endsWith(".htm") || content.trim().startsWith("<")) {
                source = parseHtml(content);
            } else {
                source = parseText(content);
            }
            text = source.toString();
            currentPage = 0;
            selectionStart = selectionEnd = -1;
            hits.clear();
            dirty = true;
            readerCallback.OnLoadFileEnd();
            return true;
        }
    }

    public boolean isRendered() {
        synchronized (mutex) {
            return text != null;
        }
    }

    public void requestRender() {
        synchronized (mutex) {
            ensureLayout();
        }
    }

    /**
     * The page of pos (the current page when pos is empty), or null before the document is laid
     * out.
     */
    public PositionProperties getPositionProps(String pos) {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null) {
                return null;
            }
            int page = TextUtils.isEmpty(pos) ? currentPage : pageOf(readPosition(pos));
            PositionProperties props = new PositionProperties();
            props.pageNumber = page;
            props.pageCount = pageLines.length;
            props.pageText = text.substring(pageStart(page), pageEnd(page));
            return props;
        }
    }

    /**
     * Shows the page holding pos; an empty pos keeps the page.
     */
    public void goToPosition(String pos, boolean saveHistory) {
        synchronized (mutex) {
            ensureLayout();
            if (layout != null && !TextUtils.isEmpty(pos)) {
                currentPage = pageOf(readPosition(pos));
            }
        }
    }

    /**
     * The current page as a bookmark (its first and last positions and its text), or null.
     */
    public Bookmark getCurrentPageBookmark() {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null) {
                return null;
            }
            Bookmark bookmark = new Bookmark();
            bookmark.setStartPos(String.valueOf(pageStart(currentPage)));
            bookmark.setEndPos(String.valueOf(pageEnd(currentPage)));
            bookmark.setPosText(text.substring(pageStart(currentPage), pageEnd(currentPage)));
            return bookmark;
        }
    }

    /**
     * Draws the current page's text inside the margins over what the bitmap holds, with the
     * marked bookmarks, the selection and (in search mode) the search hits highlighted.
     */
    public void getPageImage(Bitmap bitmap) {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null || bitmap == null || bitmap.isRecycled()) {
                return;
            }
            int first = pageLines[currentPage];
            int last = (currentPage + 1 < pageLines.length ? pageLines[currentPage + 1] : layout.getLineCount()) - 1;
            int top = layout.getLineTop(first);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            canvas.translate(marginLeft, marginTop - top);
            canvas.clipRect(0, top, layout.getWidth(), layout.getLineBottom(last));
            int start = pageStart(currentPage);
            int end = pageEnd(currentPage);
            if (bookmarks != null) {
                for (Bookmark bookmark : bookmarks) {
                    if (bookmark != null) {
                        int from = readPosition(bookmark.getStartPos());
                        int to = readPosition(bookmark.getEndPos());
                        if (to > from) {
                            mark(canvas, from, to, start, end, bookmark.getCommentColor());
                        }
                    }
                }
            }
            if (searchMode) {
                for (int[] hit : hits) {
                    mark(canvas, hit[0], hit[1], start, end, selectionColor);
                }
            }
            if (selectionEnd > selectionStart) {
                mark(canvas, selectionStart, selectionEnd, start, end, selectionColor);
            }
            layout.draw(canvas);
            canvas.restore();
        }
    }

    public void hilightBookmarks(Bookmark[] bookmarks) {
        synchronized (mutex) {
            this.bookmarks = bookmarks;
        }
    }

    /**
     * The bookmark with a text range under the point, or null.
     */
    public Bookmark checkBookmark(int x, int y) {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null || bookmarks == null) {
                return null;
            }
            int offset = offsetAt(x, y);
            for (Bookmark bookmark : bookmarks) {
                if (bookmark != null && readPosition(bookmark.getStartPos()) <= offset
                        && offset < readPosition(bookmark.getEndPos())) {
                    return bookmark;
                }
            }
            return null;
        }
    }

    /**
     * Selects the text between the selection's two points on the current page (or, with no
     * points, between its two positions) and fills in its text, positions and page.
     */
    public void updateSelection(Selection selection) {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null) {
                return;
            }
            if (selection.startX < 0 && selection.startPos != null && selection.endPos != null) {
                // a selection given by its positions (a note shown selected)
                selectionStart = Math.max(0, Math.min(readPosition(selection.startPos), text.length()));
                selectionEnd = Math.max(selectionStart, Math.min(readPosition(selection.endPos), text.length()));
            } else {
                int a = offsetAt(selection.startX, selection.startY);
                int b = offsetAt(selection.endX, selection.endY);
                selectionStart = Math.min(a, b);
                // the last character whole, an emoji's two chars too
                int last = Math.max(a, b);
                selectionEnd = last < text.length() ? text.offsetByCodePoints(last, 1) : text.length();
            }
            fill(selection, selectionStart, selectionEnd);
        }
    }

    /**
     * DCMD_SELECT_FIRST_SENTENCE selects the first sentence of the current page,
     * DCMD_SELECT_NEXT_SENTENCE the one after the selection; false at the end of the document.
     */
    public boolean moveSelection(Selection selection, int command, int param) {
        synchronized (mutex) {
            ensureLayout();
            if (layout == null) {
                return false;
            }
            int from;
            if (command == ReaderCommand.DCMD_SELECT_FIRST_SENTENCE.nativeId) {
                from = pageStart(currentPage);
            } else if (command == ReaderCommand.DCMD_SELECT_NEXT_SENTENCE.nativeId) {
                from = selection.endPos == null ? pageStart(currentPage) : readPosition(selection.endPos);
            } else {
                return false;
            }
            int length = text.length();
            while (from < length && (Character.isWhitespace(text.charAt(from)) || text.charAt(from) == '\u3000')) {
                from++;
            }
            if (from >= length) {
                return false;
            }
            int end = from;
            while (end < length && SENTENCE_ENDS.indexOf(text.charAt(end)) < 0) {
                end++;
            }
            while (end < length && (SENTENCE_ENDS.indexOf(text.charAt(end)) >= 0
                    || CLOSING_MARKS.indexOf(text.charAt(end)) >= 0)) {
                end++;
            }
            selectionStart = from;
            selectionEnd = end;
            fill(selection, from, end);
            return true;
        }
    }

    public void clearSelection() {
        synchronized (mutex) {
            selectionStart = selectionEnd = -1;
            hits.clear();
        }
    }

    /**
     * Finds pattern from page pageNum on (backwards when reverse is set). Each hit gives two
     * entries: its paragraph's text and the number of its page; null when nothing is found. The
     * hits are kept for the search highlight.
     */
    public String[] findText(String pattern, int reverse, int caseInsensitive, int pageNum) {
        synchronized (mutex) {
            ensureLayout();
            hits.clear();
            if (layout == null || TextUtils.isEmpty(pattern)) {
                return null;
            }
            String haystack = caseInsensitive != 0 ? text.toLowerCase() : text;
            String needle = caseInsensitive != 0 ? pattern.toLowerCase() : pattern;
            List<String> results = new ArrayList<String>();
            int page = Math.max(0, Math.min(pageNum, pageLines.length - 1));
            int at = reverse != 0 ? haystack.lastIndexOf(needle, pageEnd(page) - needle.length())
                    : haystack.indexOf(needle, pageStart(page));
            while (at >= 0) {
                hits.add(new int[]{at, at + needle.length()});
                int paragraphStart = text.lastIndexOf('\n', at) + 1;
                int paragraphEnd = text.indexOf('\n', at);
                if (paragraphEnd < 0) {
                    paragraphEnd = text.length();
                }
                String[] result = {text.substring(paragraphStart, paragraphEnd), String.valueOf(pageOf(at))};
                results.add(result[0]);
                results.add(result[1]);
                at = reverse != 0 ? haystack.lastIndexOf(needle, at - needle.length())
                        : haystack.indexOf(needle, at + needle.length());
            }
            return results.isEmpty() ? null : results.toArray(new String[results.size()]);
        }
    }

    // ---------------------------------------------------------------- layout

    private void ensureLayout() {
        if (!dirty || text == null || textPaint == null) {
            return;
        }
        int pageWidth = width - marginLeft - marginRight;
        int pageHeight = height - marginTop - marginBottom;
        if (pageWidth <= 0 || pageHeight <= 0) {
            layout = null;
            return;
        }
        SpannableStringBuilder styled = new SpannableStringBuilder(source);
        int start = 0;
        while (start < styled.length()) {
            int newline = text.indexOf('\n', start);
            int end = newline < 0 ? text.length() : newline + 1;
            boolean heading = internalStyles && isHeading(styled, start);
            if (heading) {
                styled.setSpan(new ForegroundColorSpan(titleColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new RelativeSizeSpan(1.2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (formatText) {
                styled.setSpan(new LeadingMarginSpan.Standard((int) (2 * textPaint.getTextSize()), 0),
                        start, end, Spanned.SPAN_PARAGRAPH);
            }
            int space = heading ? paragraphSpace + (int) textPaint.getTextSize() : paragraphSpace;
            styled.setSpan(new ParagraphSpacing(space), start, end, Spanned.SPAN_PARAGRAPH);
            start = end;
        }
        layout = StaticLayout.Builder.obtain(styled, 0, styled.length(), textPaint, pageWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, lineSpacing)
                .setIncludePad(false)
                .build();
        List<Integer> firstLines = new ArrayList<Integer>();
        int line = 0;
        int count = layout.getLineCount();
        while (line < count) {
            firstLines.add(line);
            int top = layout.getLineTop(line);
            int next = line + 1;
            while (next < count && layout.getLineBottom(next) - top <= pageHeight) {
                next++;
            }
            line = next;
        }
        if (firstLines.isEmpty()) {
            firstLines.add(0);
        }
        pageLines = new int[firstLines.size()];
        for (int i = 0; i < pageLines.length; i++) {
            pageLines[i] = firstLines.get(i);
        }
        if (currentPage >= pageLines.length) {
            currentPage = pageLines.length - 1;
        }
        dirty = false;
    }

    /**
     * A paragraph starting inside a heading (html h1..h6) is a heading.
     */
    private boolean isHeading(Spanned styled, int start) {
        for (RelativeSizeSpan span : styled.getSpans(start, start + 1, RelativeSizeSpan.class)) {
            if (styled.getSpanStart(span) <= start) {
                return true;
            }
        }
        return false;
    }

    private int pageStart(int page) {
        return layout.getLineStart(pageLines[page]);
    }

    private int pageEnd(int page) {
        return page + 1 < pageLines.length ? layout.getLineStart(pageLines[page + 1]) : text.length();
    }

    private int pageOf(int offset) {
        int page = 0;
        while (page + 1 < pageLines.length && pageStart(page + 1) <= offset) {
            page++;
        }
        return page;
    }

    /**
     * The text offset under a point of the view, kept on the current page.
     */
    private int offsetAt(int x, int y) {
        int first = pageLines[currentPage];
        int last = (currentPage + 1 < pageLines.length ? pageLines[currentPage + 1] : layout.getLineCount()) - 1;
        int line = layout.getLineForVertical(y - marginTop + layout.getLineTop(first));
        line = Math.max(first, Math.min(last, line));
        int offset = layout.getOffsetForHorizontal(line, x - marginLeft);
        // that is the gap nearest the point: on a character's right half, the one after it
        if (offset > layout.getLineStart(line) && layout.getPrimaryHorizontal(offset) > x - marginLeft) {
            offset = text.offsetByCodePoints(offset, -1);
        }
        offset = Math.max(pageStart(currentPage), Math.min(offset, Math.max(pageStart(currentPage), pageEnd(currentPage) - 1)));
        // never the second half of a character outside the BMP (an emoji)
        return offset > 0 && offset < text.length() && Character.isLowSurrogate(text.charAt(offset)) ? offset - 1 : offset;
    }

    private void fill(Selection selection, int start, int end) {
        selection.text = text.substring(start, end);
        selection.startPos = String.valueOf(start);
        selection.endPos = String.valueOf(end);
        selection.percent = pageOf(start);
    }

    private void mark(Canvas canvas, int from, int to, int pageStart, int pageEnd, int color) {
        from = Math.max(from, pageStart);
        to = Math.min(to, pageEnd);
        if (to > from) {
            Path path = new Path();
            layout.getSelectionPath(from, to, path);
            markPaint.setColor((color & 0x00FFFFFF) | 0x60000000);
            canvas.drawPath(path, markPaint);
        }
    }

    // ---------------------------------------------------------------- reading

    /**
     * Html to styled text: the head, scripts, styles and images are dropped, each block becomes
     * one paragraph (one line).
     */
    private static Spanned parseHtml(String html) {
        html = html.replaceAll("(?is)<head[^>]*>.*?</head>", "")
                .replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "")
                .replaceAll("(?is)<img[^>]*>", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        tidy(builder);
        return builder;
    }

    private static Spanned parseText(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content.replace("\r", ""));
        tidy(builder);
        return builder;
    }

    /**
     * Removes object characters, blanks around line breaks, empty lines and the blanks at both
     * ends, so each line is one paragraph.
     */
    private static void tidy(SpannableStringBuilder builder) {
        for (int i = builder.length() - 1; i >= 0; i--) {
            char c = builder.charAt(i);
            if (c == '\uFFFC' || (c == '\n' || isBlank(c))
                    && (i == builder.length() - 1 || builder.charAt(i + 1) == '\n')) {
                builder.delete(i, i + 1);
            }
        }
        int i = 0;
        while (i < builder.length()) {
            char c = builder.charAt(i);
            if ((c == '\n' || isBlank(c)) && (i == 0 || builder.charAt(i - 1) == '\n')) {
                builder.delete(i, i + 1);
            } else {
                i++;
            }
        }
    }

    private static boolean isBlank(char c) {
        return c == ' ' || c == '\t' || c == '\u3000' || c == '\u00A0';
    }

    private static int readPosition(String pos) {
        if (TextUtils.isEmpty(pos)) {
            return -1;
        }
        try {
            return Integer.parseInt(pos.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float readNumber(Properties props, String key, float def) {
        try {
            return Float.parseFloat(props.getProperty(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * "line-height: 150%" gives 1.5.
     */
    private static float readLineHeight(String value) {
        if (value != null) {
            String digits = value.replaceAll("[^0-9.]", "");
            try {
                float percent = Float.parseFloat(digits);
                if (percent > 0) {
                    return percent / 100f;
                }
            } catch (NumberFormatException e) {
                // keeps single spacing
            }
        }
        return 1.0f;
    }

    /**
     * A colour without alpha is meant opaque.
     */
    private static int opaque(int color) {
        return (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
    }

    /**
     * Adds space under the last line of its paragraph.
     */
    private static class ParagraphSpacing implements LineHeightSpan {
        private final int space;

        ParagraphSpacing(int space) {
            this.space = space;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            if (((Spanned) text).getSpanEnd(this) == end) {
                fm.descent += space;
                fm.bottom += space;
            }
        }
    }
}
