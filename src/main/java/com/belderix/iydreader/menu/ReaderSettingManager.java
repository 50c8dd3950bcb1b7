/*
 * Turns reader settings such as layout, fonts, page flip animation, backgrounds, colors and day or
 * night mode into engine properties on a PageReaderView, and also moves the reader between
 * chapters. Most setters follow the same steps: save the value with PrefUtil, get the view's
 * Properties, change one or more keys, hand them back with setProperties, then call reload or
 * refresh. restoreSettings rebuilds a full property set from the saved preferences, falling back
 * to the middle preset for the screen width, and writes the layout values back. At construction,
 * initLayoutPresets picks three layout presets and a set of default values based on the screen
 * width. Later code reads the stored background index with a fixed split: 0 to 3 are the bgColors
 * entries, 4 to 14 come from nightBgColors at index minus 4, and anything higher is the custom
 * background.
 */
package com.belderix.iydreader.menu;

import android.util.Log;

import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydreader.R;
import com.belderix.iydreader.document.BookDocument.ChapterInfo;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.HyphDict;
import com.belderix.iydreader.reader.Properties;
import com.belderix.iydreader.reader.touch.ReaderTouchHandler;
import com.belderix.iydreader.uireader.PageReaderView;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydreader.uireader.anim.PageAnim;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import ui.IydReaderActivity;

/**
 * Holds one reader view and the layout presets for the device's screen width; every setter works
 * on that view and on the shared PrefUtil keys.
 */
public class ReaderSettingManager {

    /**
     * These seven values are set once in initLayoutPresets for the screen-width bucket and are
     * only read through the getters; setters never change them.
     */
    private int marginVertical;
    private int marginHorizontal;
    private int fontSize;
    private int lineHeight;
    private int letterSpace;
    private int paragraphSpace;
    /**
     * Every screen-width branch sets this to 0.
     */
    private int spareValue;

    private PageReaderView readerView;
    /**
     * Each screen-width branch adds exactly three presets, so valid indices are 0 to 2;
     * restoreSettings uses index 1 as the fallback.
     */
    private ArrayList<LayoutPreset> layoutPresets;

    /**
     * The order matches the indices in setPageAnim (0 curl, 1 slide, 2 none), so a saved flip
     * index can be used directly as an array index in restoreSettings.
     */
    private static PageAnim.Anim[] flipAnims = {
            PageAnim.Anim.CURL,
            PageAnim.Anim.SLIDE,
            PageAnim.Anim.NO_ANIM,
    };

    /**
     * The presets depend on the screen width of the view's context, so the view must already have
     * a context when this runs.
     */
    public ReaderSettingManager(PageReaderView readerView) {
        this.readerView = readerView;
        initLayoutPresets();
    }

    /**
     * The six arguments appear to be in the same order restoreSettings uses: vertical margin,
     * horizontal margin, letter space, line height percent, paragraph space, font size. In each
     * branch the last argument equals the fontSize field.
     */
    private void initLayoutPresets() {
        layoutPresets = new ArrayList<>();

        // presets and value limits depend on the screen width
        int screenWidth = ScreenUtils.getScreenWidth(readerView.getContext());

        // The buckets are below 320, 320 to 479, 480 to 539, 540 to 719, 720 to 1079, 1080 to
        // 1439, and 1440 or more. For example, a width of 1080 falls in the below-1440 branch and
        // gets font size 50.
        if (screenWidth < 320) {
            layoutPresets.add(new LayoutPreset(30, 15, 0, 150, 8, 20));
            layoutPresets.add(new LayoutPreset(30, 15, 0, 130, 5, 20));
            layoutPresets.add(new LayoutPreset(18, 11, 0, 115, 3, 20));

            marginVertical = 30;
            marginHorizontal = 30;
            fontSize = 20;
            lineHeight = 30;
            letterSpace = 13;
            paragraphSpace = 26;
            spareValue = 0;

        } else if (screenWidth < 480) {
            layoutPresets.add(new LayoutPreset(38, 20, 0, 145, 12, 18));
            layoutPresets.add(new LayoutPreset(38, 20, 0, 124, 10, 18));
            layoutPresets.add(new LayoutPreset(24, 14, 0, 115, 3, 18));

            marginVertical = 40;
            marginHorizontal = 80;
            fontSize = 18;
            lineHeight = 40;
            letterSpace = 13;
            paragraphSpace = 35;
            spareValue = 0;
        } else if (screenWidth < 540) {
            layoutPresets.add(new LayoutPreset(60, 30, -1, 140, 15, 27));
            layoutPresets.add(new LayoutPreset(60, 30, 0, 125, 12, 27));
            layoutPresets.add(new LayoutPreset(40, 20, -1, 115, 6, 27));

            marginVertical = 65;
            marginHorizontal = 100;
            fontSize = 27;
            lineHeight = 80;
            letterSpace = 15;
            paragraphSpace = 37;
            spareValue = 0;
        } else if (screenWidth < 720) {
            layoutPresets.add(new LayoutPreset(79, 36, -1, 145, 18, 27));
            layoutPresets.add(new LayoutPreset(79, 36, 0, 120, 10, 27));
            layoutPresets.add(new LayoutPreset(49, 25, 0, 110, 5, 27));

            marginHorizontal = 140;
            marginVertical = 60;
            fontSize = 27;
            lineHeight = 90;
            letterSpace = 15;
            paragraphSpace = 45;
            spareValue = 0;
        } else if (screenWidth < 1080) {
            layoutPresets.add(new LayoutPreset(100, 48, 0, 160, 20, 37));
            layoutPresets.add(new LayoutPreset(100, 48, 0, 140, 20, 37));
            layoutPresets.add(new LayoutPreset(45, 35, 0, 130, 7, 37));

            marginHorizontal = 130;
            marginVertical = 80;
            fontSize = 37;
            lineHeight = 110;
            letterSpace = 25;
            paragraphSpace = 45;
            spareValue = 0;
        } else if (screenWidth < 1440) {
            layoutPresets.add(new LayoutPreset(145, 66, 0, 150, 35, 50));
            layoutPresets.add(new LayoutPreset(145, 66, 0, 130, 22, 50));
            layoutPresets.add(new LayoutPreset(80, 46, 2, 113, 13, 50));

            marginHorizontal = 300;
            marginVertical = 80;
            fontSize = 50;
            lineHeight = 150;
            letterSpace = 35;
            paragraphSpace = 65;
            spareValue = 0;
        } else {
            layoutPresets.add(new LayoutPreset(185, 97, 1, 144, 47, 72));
            layoutPresets.add(new LayoutPreset(185, 97, 1, 125, 40, 72));
            layoutPresets.add(new LayoutPreset(110, 68, 0, 110, 36, 72));

            marginHorizontal = 300;
            marginVertical = 80;
            fontSize = 72;
            lineHeight = 150;
            letterSpace = 35;
            paragraphSpace = 65;
            spareValue = 0;
        }
    }

    /**
     * Stores the percentage and writes it as CSS text, so 125 becomes "line-height: 125%". A full
     * reload follows because line spacing changes the pagination.
     */
    public void setLineHeight(int line) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_LINE, line);

        Properties props = readerView.getProperties();
        props.setProperty("styles.def.line-height", "line-height: " + line + "%");
        readerView.setProperties(props);

        readerView.reload();
    }

    public int getLetterSpace() {
        return letterSpace;
    }

    public int getMarginVertical() {
        return marginVertical;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The font size limits follow the screen width like the presets: half and twice its size.
     */
    public int getMinFontSize() {
        // Integer division rounds down, so a bucket font size of 27 gives a minimum of 13 and a
        // maximum of 54. Neither limit is enforced by setFontSize.
        return fontSize / 2;
    }

    public int getMaxFontSize() {
        return fontSize * 2;
    }

    public int getParagraphSpace() {
        return paragraphSpace;
    }

    public int getMarginHorizontal() {
        return marginHorizontal;
    }

    public int getSpareValue() {
        return spareValue;
    }

    /**
     * Returns the screen-width default chosen at construction, not the line height saved by
     * setLineHeight.
     */
    public int getLineHeight2() {
        return lineHeight;
    }

    /**
     * Like setLineHeight, this ends with reload, while the letter-space, margin and font-size
     * setters below only call refresh.
     */
    public void setParagraphSpace(int space) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_PARAGRAPH, space);

        Properties props = readerView.getProperties();
        props.setProperty("crengine.paragraph.space", space + "");
        readerView.setProperties(props);
        readerView.reload();
    }

    public void setLetterSpace(int space) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_LETTER, space);

        Properties props = readerView.getProperties();
        props.setProperty("crengine.letter.space", space + "");
        readerView.setProperties(props);

        readerView.refresh();

    }

    /**
     * The bottom margin is 60% of the top margin, truncated toward zero; for example, 65 gives a
     * bottom of 39 and 79 gives 47. Only the top value is saved in preferences.
     */
    public void setMarginVertical(int num) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, num);

        Properties props = readerView.getProperties();

        props.setProperty("crengine.page.margin.top", num + "");
        props.setProperty("crengine.page.margin.bottom", (int) (num * 0.6f) + "");
        readerView.setProperties(props);

        readerView.refresh();
    }

    /**
     * The same value is used for both the left and right margins.
     */
    public void setMarginHorizontal(int num) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, num);

        Properties props = readerView.getProperties();
        props.setProperty("crengine.page.margin.left", num + "");
        props.setProperty("crengine.page.margin.right", num + "");
        readerView.setProperties(props);

        readerView.refresh();
    }

    /**
     * The size is saved and applied as it is, with no clamping to getMinFontSize or
     * getMaxFontSize.
     */
    public void setFontSize(int newSize) {
        PrefUtil.putInt(SPKey.READER_FONT_SIZE, newSize);

        Properties props = readerView.getProperties();
        props.setProperty("crengine.font.size", String.valueOf(newSize));
        readerView.setProperties(props);

        readerView.refresh();
    }

    /**
     * The index must be 0 to 2, otherwise layoutPresets.get throws IndexOutOfBoundsException
     * before anything is applied. All seven preferences are written before the properties are
     * touched, so they stay saved even when applyPresetProperties returns early.
     */
    public void applyLayoutPreset(int index) {
        PrefUtil.putInt(SPKey.READER_LAYOUT_INDEX, index);

        PrefUtil.putInt(SPKey.READER_LAYOUT_LINE, layoutPresets.get(index).getLineHeight());
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, layoutPresets.get(index).getMarginHorizontal());
        PrefUtil.putInt(SPKey.READER_LAYOUT_PARAGRAPH, layoutPresets.get(index).getParagraphSpace());
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, layoutPresets.get(index).getMarginVertical());
        PrefUtil.putInt(SPKey.READER_LAYOUT_LETTER, layoutPresets.get(index).getLetterSpace());

        PrefUtil.putInt(SPKey.READER_FONT_SIZE, layoutPresets.get(index).getFontSize());

        applyPresetProperties(layoutPresets.get(index));
    }

    /**
     * Returns silently when there is no view, no preset or no properties. Otherwise it writes all
     * eight layout keys together and does one reload instead of one per setter.
     */
    private void applyPresetProperties(LayoutPreset layoutPreset) {
        if (readerView == null || layoutPreset == null) {
            return;
        }

        Properties props = readerView.getProperties();
        if (props == null) {
            return;
        }

        props.setProperty("crengine.letter.space", layoutPreset.getLetterSpace() + "");
        props.setProperty("crengine.font.size", String.valueOf(layoutPreset.getFontSize()));
        props.setProperty("styles.def.line-height", "line-height: " + layoutPreset.getLineHeight() + "%");
        props.setProperty("crengine.paragraph.space", layoutPreset.getParagraphSpace() + "");
        props.setProperty("crengine.page.margin.left", layoutPreset.getMarginHorizontal() + "");
        props.setProperty("crengine.page.margin.right", layoutPreset.getMarginHorizontal() + "");
        props.setProperty("crengine.page.margin.bottom", layoutPreset.getMarginBottom() + "");
        props.setProperty("crengine.page.margin.top", layoutPreset.getMarginVertical() + "");

        readerView.setProperties(props);

        readerView.reload();
    }

    /**
     * Any index other than 0, 1 or 2 keeps the NO_ANIM default set above. The raw index is still
     * saved, and restoreSettings later uses it to index flipAnims.
     */
    public void setPageAnim(int index) {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, index);

        PageAnim.Anim anim = PageAnim.Anim.NO_ANIM;
        if (index == 0) {
            anim = PageAnim.Anim.CURL;
        } else if (index == 1) {
            anim = PageAnim.Anim.SLIDE;
        } else if (index == 2) {
            anim = PageAnim.Anim.NO_ANIM;
        }
        this.readerView.setAnimation(anim, true);
    }

    /**
     * 返回当前章节的总页数
     */
    public int getPageCount() {
        int count = 0;
        if (readerView != null) {
            ReaderPosition position = readerView.getBookmarkAt(false);
            if (position != null) {
                count = position.getPageCount();
            }
        }
        return count;
    }

    /**
     * 返回当前页码
     */
    public int getBookmarkPage() {
        // Returns 0 when the view or the internal bookmark is missing, the same fallback as
        // getPageCount.
        int index = 0;
        if (readerView != null) {
            ReaderPosition bookmark = readerView.getBookmarkInternal();
            if (bookmark != null) {
                index = bookmark.getPageNum();
            }
        }
        return index;
    }

    /**
     * Changes the live bookmark object itself, then asks the view to load it. Clearing
     * bookStartPos and setting the percent to 0 places the reader at the start of the chapter.
     */
    public void resetToChapterStart(String chapterId) {
        ReaderPosition bookmark = readerView.getBookmarkInternal();
        if (bookmark != null) {
            bookmark.setChapterId(chapterId);
            bookmark.bookStartPos = null;
            bookmark.percent = 0;

            readerView.requestChapterLoad(bookmark);
        }
    }

    /**
     * Unlike resetToChapterStart, this also sets the page count and page number to 0, so the
     * percent alone decides where in the chapter the reader lands.
     */
    public void jumpToChapter(String chapterId, float pagePercent) {
        if (readerView != null) {
            Logger.d("jump ReaderSettingManager.class", "chapterid = " + chapterId + ";pagepencent" + pagePercent);
            ReaderPosition bookmark = readerView.getBookmarkInternal();
            if (bookmark != null) {
                bookmark.setChapterId(chapterId);
                bookmark.bookStartPos = null;
                bookmark.setPageCount(0);
                bookmark.setPageNum(0);
                bookmark.percent = pagePercent;

                readerView.requestChapterLoad(bookmark);
            }
        }
    }

    public ReaderPosition getBookmark() {
        return readerView.getBookmarkInternal();
    }

    public List<ChapterInfo> getChapterList() {
        return readerView.getChapterList();
    }

    /**
     * 设置Footer
     */
    public void setFooterEnabled(Boolean bool) {
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_FOOTER, bool.booleanValue());
        readerView.setFooter(bool);
        readerView.refresh();
    }

    /**
     * 设置Header
     */
    public void setHeaderEnabled(Boolean bool) {
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_HEADER, bool.booleanValue());
        readerView.setHeader(bool);
        readerView.refresh();
    }

    /**
     * The preference is saved even when there is no view; the view is updated only if it exists.
     */
    public void setClickMode(boolean bool) {
        PrefUtil.putBoolean(SPKey.READ_MODE_CLICK, bool);
        if (readerView != null) {
            readerView.setClickMode(bool);
        }
    }

    /**
     * Changing the face changes glyph metrics, so this ends with a full reload, not a refresh.
     */
    public void setFontId(String newId) {
        PrefUtil.putString(SPKey.READER_FONT_ID, newId);

        Properties props = readerView.getProperties();
        applyFontFace(props, newId);
        readerView.setProperties(props);
        readerView.reload();
    }

    /**
     * If the family is the default id, or its .ttf path is not found in Engine.mPath, the face
     * stays Engine.fontName; a match on the last entry also keeps it, since no entry follows. The
     * fallback face is always set to Engine.defFontName. Any exception is printed and swallowed,
     * so the properties may stay unchanged.
     */
    private void applyFontFace(Properties p, String family) {
        try {
            String id = Engine.fontName;
            if (!FontUtils.DEFAULT_FONT_ID.equals(family)) {
                String ttfFile = StorageUtil.getFontDirectory() + family + ".ttf";
                int i = 0;
                // the font face name follows its file path in Engine.mPath
                while (i < Engine.mPath.length) {
                    if (Engine.mPath[i].equals(ttfFile)) {
                        if (i + 1 < Engine.mPath.length) {
                            id = Engine.mPath[i + 1];
                            break;
                        }
                    }
                    i++;
                }
            }
            try {
                p.setProperty("font.face.default", id);
                p.setProperty("crengine.font.fallback.face", Engine.defFontName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Assumes the view's context is an IydReaderActivity. If the reader mode is 1, it first
     * switches to mode 0. Indices from 4 up change no background here but are still saved. For
     * indices 0 to 3, applyThemeColors always picks its first color pair.
     */
    public void setBackground(int index) {
        IydReaderActivity iydReaderActivity = (IydReaderActivity) readerView.getContext();
        if (iydReaderActivity.getReaderMode().intValue() == 1) {
            iydReaderActivity.setReaderMode(0, true);
        }

        if (index < bgColors.length) {
            if (index == 2) {
                readerView.setBackgroundColor(bgColors[index]);
            } else {
                readerView.setBackground(bgColors[index]);
            }
            applyThemeColors(index);
        }
        PrefUtil.putInt(SPKey.READER_BG_INDEX, index);
    }

    // index 2 is a plain color, the others are drawable resources
    private static int[] bgColors = new int[]{R.drawable.reader_bg6, R.drawable.reader_bg8, 0xFFFFF2E2, R.drawable.reader_bg5};

    /**
     * Stored background indices 4 to 15 map to entries 0 to 11 of this array by subtracting 4.
     */
    private static int[] nightBgColors = new int[]{-4144960, -2502204, -4601412, -4932968, -3617862, -4809838,
            -9994369, -9863836, -10984332, -8686494, -14798311, -11645362};

    /**
     * Indexes nightBgColors directly, without the minus-4 offset used for stored indices, and
     * saves nothing. An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    public void setBackgroundPreset(int index) {
        applyBackgroundColor(nightBgColors[index]);
    }

    public void applyBackgroundColor(int color) {
        readerView.setBackgroundColor(color);
        readerView.refresh();
    }

    /**
     * The condition index - 4 > 5 is true only for index 10 or higher; that range gets the second
     * color pair for both the text and the chapter title.
     */
    public void applyThemeColors(int index) {
        int fontColor = 0xFF4B504C;
        int chapterTitleColor = 0x456A4A;
        if (index - 4 > 5) {
            chapterTitleColor = 0x48FFFFFF;
            fontColor = 0x48FFFFFF;
        }
        applyFontColors(fontColor, chapterTitleColor);
    }

    /**
     * One color is used for the body text, the chapter title and the header, and the background is
     * set before the properties are applied.
     */
    public void applyFontAndBackgroundColors(int fontColor, int backgroundColor) {
        readerView.setBackgroundColor(backgroundColor);

        Properties props = readerView.getProperties();
        props.setColor("font.color.default", fontColor);
        props.setColor("chapter.title.font.color", fontColor);
        readerView.setHeaderColor(fontColor);
        readerView.setProperties(props);
        readerView.refresh();
    }

    /**
     * Unlike applyFontAndBackgroundColors, this lets the chapter title color differ from the body
     * and header color.
     */
    public void applyFontColors(int fontColor, int chapterTitleColor) {
        Properties props = readerView.getProperties();
        props.setColor("font.color.default", fontColor);
        props.setColor("chapter.title.font.color", chapterTitleColor);
        readerView.setHeaderColor(fontColor);
        readerView.setProperties(props);

        readerView.refresh();
    }

    /**
     * Sets the page number of the given position to 0 before it is copied, so both the caller's
     * object and the returned copy point at page 0. Returns null when the position is null or
     * there is no neighbouring chapter.
     */
    public ReaderPosition nextChapterBookmark(ReaderPosition pos, List<ChapterInfo> chapters, boolean prev) {
        if (pos == null) {
            return null;
        }

        pos.setPageNum(0);
        if (prev) {
            return previousChapterBookmark(pos, chapters);
        } else {
            return nextChapterBookmark(pos, chapters);
        }
    }

    /**
     * Searches the list in order for the current chapterId. When it matches the last chapter, the
     * condition fails and the method returns null. chapterIndex is playOrder minus 1, so a next
     * chapter with playOrder 5 gets index 4.
     */
    private ReaderPosition nextChapterBookmark(ReaderPosition pos, List<ChapterInfo> chapters) {
        ReaderPosition nextChapterPos = pos.copyPosition();
        for (int i = 0; i < chapters.size(); i++) {
            ChapterInfo chapter = chapters.get(i);
            if (chapter.chapterId.equals(pos.chapterId) && i < chapters.size() - 1) {
                nextChapterPos.setChapterId(chapters.get(i + 1).chapterId);
                nextChapterPos.chapterIndex = chapters.get(i + 1).playOrder - 1;
                return nextChapterPos;
            }
        }
        return null;
    }

    /**
     * Works like the next-chapter search in the other direction: a match at index 0 has no
     * previous chapter and returns null, as does an id that is not in the list.
     */
    private ReaderPosition previousChapterBookmark(ReaderPosition pos, List<ChapterInfo> chapters) {
        ReaderPosition previousChapterPos = pos.copyPosition();
        for (int i = 0; i < chapters.size(); i++) {
            ChapterInfo chapter = chapters.get(i);
            if (chapter.chapterId.equals(pos.chapterId) && i > 0) {
                previousChapterPos.setChapterId(chapters.get(i - 1).chapterId);
                previousChapterPos.chapterIndex = chapters.get(i - 1).playOrder - 1;
                return previousChapterPos;
            }
        }
        return null;
    }

    /**
     * In night mode, fixed colors and crengine.night.mode 1 are applied. Otherwise the stored
     * background index selects the background and colors, and night mode is set to 0. The
     * properties are always set on the view, but only saveSettings true triggers a reload.
     */
    public void applyDayNightMode(boolean night, boolean saveSettings) {
        Properties props = readerView.getProperties();

        if (night) {
            Log.e("--000000", "00000001111");
            int color = 0xFF424542;
            props.setColor("font.color.default", color);
            props.setColor("chapter.title.font.color", color);
            readerView.setHeaderColor(color);
            props.setColor("crengine.page.header.font.color", color);
            readerView.setBackgroundColor(0xFF101819);
            props.setInt("crengine.night.mode", 1);
        } else {

            // 0-3: built-in backgrounds, 4-14: plain colors, otherwise the custom background
            int index = PrefUtil.getInt(SPKey.READER_BG_INDEX, 0);
            // For indices 0 to 9, only the chapter title color is set here; the body font color
            // keeps whatever value props already holds.
            if (index < bgColors.length) {
                if (index == 2) {
                    readerView.setBackgroundColor(bgColors[index]);
                } else {
                    readerView.setBackground(bgColors[index]);
                }

                props.setColor("chapter.title.font.color", 0x456A4A);
            } else if (index >= bgColors.length && index < 10) {
                // Indices 4 to 9 use nightBgColors entries 0 to 5.
                readerView.setBackgroundColor(nightBgColors[index - 4]);
                props.setColor("chapter.title.font.color", 0x456A4A);
            } else if (index > 9 && index < 15) {
                // Indices 10 to 14 use nightBgColors entries 6 to 10 and force white text, title
                // and header.
                readerView.setBackgroundColor(nightBgColors[index - 4]);
                props.setColor("font.color.default", 0xFFFFFFFF);
                props.setColor("chapter.title.font.color", 0xFFFFFFFF);
                readerView.setHeaderColor(0xFFFFFFFF);
            } else {
                // Index 15 and above is the custom background. When the custom-background flag is
                // saved, the custom font colors are applied along with the custom background
                // image; otherwise only the saved custom background color is used.
                if (PrefUtil.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false)) {
                    readerView.setHeaderColor(PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                    props.setColor("font.color.default", PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                    props.setColor("chapter.title.font.color", PrefUtil.getInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, 0x456A4A));
                    applyCustomBackground();
                } else {
                    props.setColor("font.color.default", PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                    props.setColor("chapter.title.font.color", PrefUtil.getInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, 0x456A4A));
                    readerView.setHeaderColor(PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
                    readerView.setBackgroundColor(PrefUtil.getInt(SPKey.READER_CUSTOM_BG_COLOR, 0xFFFFFFFF));
                }
            }

            props.setInt("crengine.night.mode", 0);
        }

        // Saves night as 1 and day as 0; restoreSettings reads this same key for
        // crengine.night.mode.
        PrefUtil.putInt(SPKey.READER_LIGHT_MODE, night ? 1 : 0);

        readerView.setProperties(props);
        if (saveSettings) {
            readerView.reload();
        }
    }

    /**
     * Every layout value comes from its preference, falling back to the middle preset for this
     * screen width. The properties start from a new object filled by applyDefaultProperties, and
     * the resolved values are written back so every layout key has a saved value.
     */
    public void restoreSettings() {
        LayoutPreset defPreset = layoutPresets.get(1);
        LayoutPreset currentPreset = new LayoutPreset(
                PrefUtil.getInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, defPreset.getMarginVertical()),
                PrefUtil.getInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, defPreset.getMarginHorizontal()),
                PrefUtil.getInt(SPKey.READER_LAYOUT_LETTER, defPreset.getLetterSpace()),
                PrefUtil.getInt(SPKey.READER_LAYOUT_LINE, defPreset.getLineHeight()),
                PrefUtil.getInt(SPKey.READER_LAYOUT_PARAGRAPH, defPreset.getParagraphSpace()),
                PrefUtil.getInt(SPKey.READER_FONT_SIZE, defPreset.getFontSize())
        );

        // The default flip index 1 selects SLIDE. The saved index is used directly, so it must be
        // within 0 to 2.
        readerView.setAnimation(flipAnims[PrefUtil.getInt(SPKey.READER_MORE_FLIP, 1)], false);

        Properties p = new Properties();
        applyDefaultProperties(p);
        // Reads READER_DAY_NIGHT to choose night colors, while crengine.night.mode further down
        // comes from READER_LIGHT_MODE.
        boolean isNight = PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0) == 1;
        if (isNight) {
            p.setColor("font.color.default", 0xFF424542);
            p.setColor("chapter.title.font.color", 0xFF424542);
            readerView.setHeaderColor(0xFF424542);

            readerView.setBackgroundColor(0xFF101819);

        } else {
            applyStoredBackground(p);
        }
        // The selection line width is the font size divided by 8, clamped to 2 to 5 and then
        // truncated: 27 gives 3.375, so 3; 72 gives 9, clamped to 5; 8 gives 1, raised to 2.
        float scale = currentPreset.getFontSize() / 8.0f;
        if (scale > 5) {
            scale = 5;
        }
        if (scale < 2) {
            scale = 2;
        }
        String fontId = PrefUtil.getString(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID);
        applyFontFace(p, fontId);
        p.setProperty("crengine.letter.space", currentPreset.getLetterSpace() + "");
        p.setProperty("crengine.font.size", String.valueOf(currentPreset.getFontSize()));
        p.setInt("crengine.selection.line.width", (int) scale);
        p.setProperty("styles.def.line-height", "line-height: " + currentPreset.getLineHeight() + "%");
        p.setProperty("crengine.paragraph.space", currentPreset.getParagraphSpace() + "");
        p.setProperty("crengine.page.margin.left", currentPreset.getMarginHorizontal() + "");
        p.setProperty("crengine.page.margin.right", currentPreset.getMarginHorizontal() + "");
        p.setProperty("crengine.page.margin.bottom", currentPreset.getMarginBottom() + "");
        p.setProperty("crengine.page.margin.top", currentPreset.getMarginVertical() + "");
        p.setInt("crengine.night.mode", PrefUtil.getInt(SPKey.READER_LIGHT_MODE, 0));
        readerView.setProperties(p);

        // Writes the resolved values back, so later reads of these keys find the stored values
        // instead of the fallbacks.
        PrefUtil.putInt(SPKey.READER_LAYOUT_LINE, currentPreset.getLineHeight());
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_HORIZONTAL, currentPreset.getMarginHorizontal());
        PrefUtil.putInt(SPKey.READER_LAYOUT_PARAGRAPH, currentPreset.getParagraphSpace());
        PrefUtil.putInt(SPKey.READER_LAYOUT_MARGIN_VERTICAL, currentPreset.getMarginVertical());
        PrefUtil.putInt(SPKey.READER_LAYOUT_LETTER, currentPreset.getLetterSpace());
        PrefUtil.putInt(SPKey.READER_FONT_SIZE, currentPreset.getFontSize());
    }

    /**
     * Uses the same index split as the day branch of applyDayNightMode, but here indices 4 to 14
     * set both the body and title colors. The custom range sets only a plain background color from
     * preferences.
     */
    private void applyStoredBackground(Properties p) {
        int index = PrefUtil.getInt(SPKey.READER_BG_INDEX, 0);

        int fontColor;
        int chapterTitleColor;
        // True only for index 10 or higher, the same test as in applyThemeColors.
        if (index - 4 > 5) {
            chapterTitleColor = 0x48FFFFFF;
            fontColor = 0x48FFFFFF;
        } else {
            fontColor = 0xFF4B504C;
            chapterTitleColor = 0x456A4A;
        }

        if (index < bgColors.length) {
            if (index == 2) {
                readerView.setBackgroundColor(bgColors[index]);
            } else {
                readerView.setBackground(bgColors[index]);
            }

            p.setColor("font.color.default", fontColor);
            p.setColor("chapter.title.font.color", chapterTitleColor);
            readerView.setHeaderColor(fontColor);
        } else if (index < 15) {
            p.setColor("font.color.default", fontColor);
            p.setColor("chapter.title.font.color", chapterTitleColor);
            readerView.setHeaderColor(fontColor);
            // An index from 4 to 14 reads nightBgColors entries 0 to 10.
            readerView.setBackgroundColor(nightBgColors[index - 4]);
        } else {
            // Index 15 and above uses the custom color preferences, with the defaults shown when
            // none are saved.
            p.setColor("font.color.default", PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
            p.setColor("chapter.title.font.color", PrefUtil.getInt(SPKey.READER_CUSTOM_CHAPTER_TITLE_FONT_COLOR, 0x456A4A));
            readerView.setBackgroundColor(PrefUtil.getInt(SPKey.READER_CUSTOM_BG_COLOR, 0xFFFFFFFF));
            readerView.setHeaderColor(PrefUtil.getInt(SPKey.READER_CUSTOM_FONT_COLOR, 0xFF000000));
        }
    }

    /**
     * restoreSettings always passes a new Properties here, before any layout, color or font values
     * are written on top.
     */
    private void applyDefaultProperties(Properties p) {
        // App Settings
        p.applyDefault("app.locale.name", "zh_CN");
        p.applyDefault("app.ui.theme", "LIGHT");
        p.applyDefault("app.ui.theme.day", "LIGHT");
        p.applyDefault("app.ui.theme.night", "DARK");
        p.applyDefault("font.face.weight.embolden", "0");
        p.applyDefault("font.gamma", "0.9");
        p.applyDefault("app.selection.persist", "0");
        p.applyDefault("app.screen.backlight.lock.enabled", "3");
        // If the stored value is "1", it is rewritten to "3".
        if ("1".equals(p.getProperty("app.screen.backlight.lock.enabled")))
            p.setProperty("app.screen.backlight.lock.enabled", "3");
        p.applyDefault("app.browser.fileprops.scan.enabled", "1");
        p.applyDefault("app.key.backlight.disabled", "0");
        p.applyDefault("window.landscape.pages", "1");
        // Settings for text format options
        p.applyDefault("font.hinting.mode", "2");
        p.applyDefault("font.color.default", "#524118");
        p.applyDefault("chapter.title.font.color", "#456A4A");
        p.applyDefault("font.color.day", "#524118");
        p.applyDefault("font.color.night", "#424542");
        // Settings for background
        p.applyDefault("background.color.default", "#FFFFFF");
        p.applyDefault("background.color.day", "#FFFFFF");
        p.applyDefault("crengine.page.header.font.color", "#524118");
        p.applyDefault("crengine.page.header.font.color.day", "#524118");
        p.applyDefault("crengine.page.header.font.color.night", "#80000000");

        // Unlike the applyDefault calls, these two keys are set with setProperty, the same call
        // this class uses to change live values.
        p.setProperty("window.rotate.angle", "0");
        p.setProperty("crengine.display.inverse", "0");
        p.applyDefault("app.fullscreen", "1");
        p.applyDefault("app.view.autoscroll.speed", "1500");
        p.applyDefault("app.screen.backlight", "-1");
        p.applyDefault("window.status.battery", "1"); // show battery gauge
        p.applyDefault("window.status.bookStartPos.percent", "0");
        p.applyDefault("window.status.bookStartPos.page.count", "1");
        p.applyDefault("window.status.clock", "1"); // show clock
        p.applyDefault("font.antialiasing.mode", "2");
        p.applyDefault("app.touch.gesture.page.flipping", "1");
        p.applyDefault("app.browser.coverpages", "1");
        p.applyDefault("app.browser.coverpage.size", "1");
        p.applyDefault("app.screen.orientation", "1");
        p.applyDefault("app.controls.volume.keys.enabled", "1");
        p.applyDefault("app.tapzone.hilight", "0");
        p.applyDefault("app.browser.hide.empty.folders", "0");

        p.applyDefault("app.selection.action", "0");
        p.applyDefault("app.multiselection.action", "0");

        p.applyDefault("crengine.image.scaling.zoomout.block.mode", "1");
        p.applyDefault("crengine.image.scaling.zoomin.block.mode", "1");
        p.applyDefault("crengine.image.scaling.zoomout.inline.mode", "1");
        p.applyDefault("crengine.image.scaling.zoomin.inline.mode", "1");
        p.applyDefault("crengine.image.scaling.zoomout.block.scale", "0");
        p.applyDefault("crengine.image.scaling.zoomin.block.scale", "0");
        p.applyDefault("crengine.image.scaling.zoomout.inline.scale", "0");
        p.applyDefault("crengine.image.scaling.zoomin.inline.scale", "0");
        p.applyDefault("app.screen.update.mode", "0");
        p.applyDefault("app.screen.update.interval", "10");
        p.applyDefault("crengine.night.mode", "0");
        p.applyDefault("background.image", Engine.NO_TEXTURE.id);
        p.applyDefault("background.image.day", "bg6");
        p.applyDefault("background.image.night", "bg_paper1_dark");
        // The two cache size limits are also set with setProperty rather than applyDefault.
        p.setProperty("crengine.cache.filesize.min", "100000");
        p.setProperty("crengine.cache.forced.filesize.min", "32768");
        p.applyDefault("crengine.hyphenation.dictionary.code", HyphDict.ENGLISH.toString());

        p.applyDefault("app.browser.simple.mode", "0");
        p.applyDefault("viewer.status.location", 3);
        p.applyDefault("viewer.toolbar.location2", 0);
        p.applyDefault("viewer.toolbar.fullscreen.hide", "1");

        // bookmark/selection highlighting
        p.applyDefault("crengine.highlight.bookmarks", "1");
        // The selection highlight color comes from the saved note color, converted to a string
        // once and reused for the plain, day and night selection keys.
        String sel_color = ReaderTouchHandler.toColorString(PrefUtil.getInt(SPKey.READER_NOTE_COLOR, 0xFFFB9114));
        p.applyDefault("crengine.highlight.selection.color", sel_color);
        p.applyDefault("crengine.highlight.bookmarks.color.comment", "#46a611");
        p.applyDefault("crengine.highlight.bookmarks.color.correction", "#46a611");

        p.applyDefault("crengine.highlight.selection.color.day", sel_color);
        p.applyDefault("crengine.highlight.bookmarks.color.comment.day", "#46a611");
        p.applyDefault("crengine.highlight.bookmarks.color.correction.day", "#46a611");

        p.applyDefault("crengine.highlight.selection.color.night", sel_color);
        p.applyDefault("crengine.highlight.bookmarks.color.comment.night", "#46a611");
        p.applyDefault("crengine.highlight.bookmarks.color.correction.night", "#46a611");
    }

    /**
     * Only the view's alpha is changed, followed by a refresh; nothing is saved and no properties
     * are touched.
     */
    public void setBackgroundImageAlpha(int alpha) {
        if (readerView != null) {
            readerView.setBgImgAlpha(alpha);
            readerView.refresh();
        }
    }

    /**
     * Passing true makes the view reapply its properties and refresh after switching to the custom
     * background.
     */
    public void applyCustomBackground() {
        applyBackgroundAlpha(true);
    }

    /**
     * The alpha comes from the saved custom value, falling back to
     * BgColorPickerFragment.DEF_BG_ALPHA. Does nothing without a view.
     */
    public void applyBackgroundAlpha(boolean loadProperties) {
        if (readerView != null) {
            readerView.setBgImgAlpha(PrefUtil.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, BgColorPickerFragment.DEF_BG_ALPHA));
            readerView.useCustomBackground();
            // With loadProperties, the view's own properties are set back on it unchanged and the
            // view is refreshed; with false, only the alpha and the custom background are applied.
            if (loadProperties) {
                Properties p = readerView.getProperties();
                readerView.setProperties(p);
                readerView.refresh();
            }
        }
    }
}
