package com.belderix.iydreader.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ui.ReaderTestBook.idle;
import static ui.ReaderTestBook.open;
import static ui.ReaderTestBook.openMenu;
import static ui.ReaderTestBook.panel;
import static ui.ReaderTestBook.tap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydreader.R;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import device.Device;

import ui.IydReaderActivity;
import ui.ReaderTestBook;

/**
 * The reader's settings menus: font size and layout plans, day and night, the custom layout.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderSettingsTest {

    @Test
    public void layoutMenuEnlargesTheFontAndNightModeDarkensThePage() throws Exception {
        Book book = ReaderTestBook.shelfBook("settings", "s-1");
        IydReaderActivity reader = open(book, 1);
        int size = reader.readerMenu.getFontSize();
        PrefUtil.putInt(SPKey.READER_FONT_SIZE, size);
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_size_plus);

        assertEquals(size + 1, PrefUtil.getInt(SPKey.READER_FONT_SIZE, 0));
        assertEquals(String.valueOf(size + 1), reader.readerView.getProperties().getProperty("crengine.font.size"));
        assertEquals(String.valueOf(size + 1), ((TextView) panel(reader, LayoutFragment.class).getView()
                .findViewById(R.id.menu_layout_font_size)).getText().toString());

        // the light menu's box switches to night
        tap(reader, LayoutFragment.class, R.id.reader_menu_layout_blank);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_light);
        // the light bar sets the screen's brightness
        ((SeekBar) panel(reader, LightFragment.class).getView().findViewById(R.id.light_progress)).setProgress(51);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // the phone's light and back: the bar's brightness again
        tap(reader, LightFragment.class, R.id.system_light);
        tap(reader, LightFragment.class, R.id.system_light);
        assertNotEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        tap(reader, LightFragment.class, R.id.system_light);
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        // on the phone's light again, a drag of the bar makes the bar's light the reader's own
        tap(reader, LightFragment.class, R.id.system_light);
        SeekBar bar = (SeekBar) panel(reader, LightFragment.class).getView().findViewById(R.id.light_progress);
        SeekBar.OnSeekBarChangeListener drag = ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
        drag.onStartTrackingTouch(bar);
        drag.onStopTrackingTouch(bar);
        assertFalse(PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true));
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        ((CheckBox) panel(reader, LightFragment.class).getView().findViewById(R.id.menu_mode_check_box)).performClick();
        idle(100);
        assertEquals(1, PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        assertEquals("1", reader.readerView.getProperties().getProperty("crengine.night.mode"));
        // opened again, the chapter title keeps the night colour the switch gave it
        int title = reader.readerView.getProperties().getColor("chapter.title.font.color", 0);
        IydReaderActivity night = open(book, 1);
        assertEquals(Integer.toHexString(title), Integer.toHexString(
                night.readerView.getProperties().getColor("chapter.title.font.color", 0)));
        // and there the main menu's box goes back to day at the first tap
        openMenu(night);
        tap(night, MenuFragment.class, R.id.reader_menu_mode_box);
        assertEquals(0, PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 1));
    }

    @Test
    public void theMenusDayNightBoxBringsBackTheReadersOwnLightOfNightAndOfDay() throws Exception {
        // the reader's own light was chosen for day (80%) and for night (20%) before
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, false);
        PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, false);
        PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, 204);
        PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, 51);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("ownlight", "l-1"), 1);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.reader_menu_mode_box);
        assertEquals(1, reader.getReaderMode().intValue());
        assertEquals(0.2f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        assertFalse(PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true));
        tap(reader, MenuFragment.class, R.id.reader_menu_mode_box);
        assertEquals(0, reader.getReaderMode().intValue());
        assertEquals(0.8f, reader.getWindow().getAttributes().screenBrightness, 0.01f);
        assertFalse(PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true));
    }

    @Test
    public void backToDayOnADarkBackgroundThePageHeaderTakesTheTextColourAgain() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 14);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("dark", "s-6"), 1);
        reader.setReaderMode(1, false);
        reader.setReaderMode(0, false);
        idle(100);
        int text = reader.readerView.getProperties().getColor("font.color.default", 0);
        assertEquals(Integer.toHexString(text), Integer.toHexString((int) ReflectionHelpers.getField(reader.readerView, "headerColor")));
    }

    @Test
    public void fontSizeStopsAtTheLargest() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("largest", "s-2"), 1);
        int largest = reader.readerMenu.getMaxFontSize();
        PrefUtil.putInt(SPKey.READER_FONT_SIZE, largest);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        LayoutFragment layout = panel(reader, LayoutFragment.class);
        assertFalse(layout.fontPlusButton.isEnabled());
        layout.fontPlusButton.setEnabled(true);
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_size_plus);

        assertEquals(largest, PrefUtil.getInt(SPKey.READER_FONT_SIZE, 0));
        assertFalse(layout.fontPlusButton.isEnabled());
        assertEquals("已经是最大字号了", ReaderTestBook.toastText());

        // and at the smallest the minus button is off
        PrefUtil.putInt(SPKey.READER_FONT_SIZE, reader.readerMenu.getMinFontSize());
        tap(reader, LayoutFragment.class, R.id.reader_menu_layout_blank);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        layout = panel(reader, LayoutFragment.class);
        assertFalse(layout.fontMinusButton.isEnabled());
        // a tap there anyway keeps the smallest size, told so
        layout.fontMinusButton.setEnabled(true);
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_size_minus);
        int smallest = reader.readerMenu.getMinFontSize();
        assertEquals(smallest, PrefUtil.getInt(SPKey.READER_FONT_SIZE, 0));
        assertEquals(String.valueOf(smallest), ((TextView) layout.getView().findViewById(R.id.menu_layout_font_size)).getText().toString());
        assertFalse(layout.fontMinusButton.isEnabled());
        assertEquals("已经是最小字号了", ReaderTestBook.toastText());
    }

    @Test
    public void customLayoutWidensTheLinesAndBecomesTheCustomPlan() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("custom", "s-3"), 1);
        int line = 130;
        PrefUtil.putInt(SPKey.READER_LAYOUT_LINE, line);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_plan_custom);
        tap(reader, LayoutCustomFragment.class, R.id.layout_custom_line_plus);

        assertEquals(line + 5, PrefUtil.getInt(SPKey.READER_LAYOUT_LINE, 0));
        assertEquals("line-height: " + (line + 5) + "%", reader.readerView.getProperties().getProperty("styles.def.line-height"));
        assertEquals(3, PrefUtil.getInt(SPKey.READER_LAYOUT_INDEX, 0));
        assertTrue(ReaderTestBook.shown(reader, LayoutCustomFragment.class));
        // at the widest the plus button goes no further
        PrefUtil.putInt(SPKey.READER_LAYOUT_LINE, 250);
        tap(reader, LayoutCustomFragment.class, R.id.layout_custom_line_plus);
        assertEquals(250, PrefUtil.getInt(SPKey.READER_LAYOUT_LINE, 0));
    }

    @Test
    public void layoutPlansSmallerFontCustomStepsAndSystemFontReachThePage() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("plans", "s-9"), 1);
        PrefUtil.putString(SPKey.READER_FONT_ID, "900001");
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        int size = panel(reader, LayoutFragment.class).fontSize;
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_size_minus);
        assertEquals(String.valueOf(size - 1), reader.readerView.getProperties().getProperty("crengine.font.size"));
        assertEquals(size - 1, PrefUtil.getInt(SPKey.READER_FONT_SIZE, 0));
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_default);
        assertEquals(FontUtils.DEFAULT_FONT_ID, PrefUtil.getString(SPKey.READER_FONT_ID, ""));
        // each plan is stored, marked and laid on the page (a 320 pixel wide screen's plans)
        int[] plans = {R.id.menu_layout_plan_1, R.id.menu_layout_plan_2, R.id.menu_layout_plan_3};
        String[] lines = {"145", "124", "115"};
        for (int i = 0; i < 3; i++) {
            tap(reader, LayoutFragment.class, plans[i]);
            assertEquals(i, PrefUtil.getInt(SPKey.READER_LAYOUT_INDEX, -1));
            assertTrue(panel(reader, LayoutFragment.class).getView().findViewById(plans[i]).isSelected());
            assertEquals("line-height: " + lines[i] + "%", reader.readerView.getProperties().getProperty("styles.def.line-height"));
        }
        assertEquals("14", reader.readerView.getProperties().getProperty("crengine.page.margin.left"));
        assertEquals("18", reader.readerView.getProperties().getProperty("crengine.font.size"));
        // the custom plan's minus buttons: top, sides, paragraph and letters
        tap(reader, LayoutFragment.class, R.id.menu_layout_plan_custom);
        for (int id : new int[]{R.id.layout_custom_top_minus, R.id.layout_custom_left_minus,
                R.id.layout_custom_paragraph_minus, R.id.layout_custom_letter_minus}) {
            tap(reader, LayoutCustomFragment.class, id);
        }
        java.util.Properties page = reader.readerView.getProperties();
        assertEquals("19 11 9 9 1 -1", page.getProperty("crengine.page.margin.top") + " " + page.getProperty("crengine.page.margin.bottom")
                + " " + page.getProperty("crengine.page.margin.left") + " " + page.getProperty("crengine.page.margin.right")
                + " " + page.getProperty("crengine.paragraph.space") + " " + page.getProperty("crengine.letter.space"));
    }

    @Test
    public void eachScreenWidthHasItsOwnFirstLayoutPlan() throws Exception {
        // screens of 300, 480, 540, 720 and 1440 pixels: the first plan's line height and font size
        String[] screens = {"w300dp-h500dp-mdpi", "w480dp-h800dp-mdpi", "w360dp-h640dp-hdpi",
                "w360dp-h640dp-xhdpi", "w360dp-h640dp-xxxhdpi"};
        String[] plans = {"150 20", "140 27", "145 27", "160 37", "144 72"};
        for (int i = 0; i < screens.length; i++) {
            RuntimeEnvironment.setQualifiers(screens[i]);
            IydReaderActivity reader = open(ReaderTestBook.shelfBook("width" + i, "w-" + i), 1);
            openMenu(reader);
            tap(reader, MenuFragment.class, R.id.menu_layout);
            tap(reader, LayoutFragment.class, R.id.menu_layout_plan_1);
            java.util.Properties page = reader.readerView.getProperties();
            assertEquals(screens[i], plans[i], page.getProperty("styles.def.line-height").replaceAll("\\D", "")
                    + " " + page.getProperty("crengine.font.size"));
            reader.finish();
        }
    }

    @Test
    public void jumpMenuGoesToTheNextChapterAndBack() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("jump", "s-4"), 1);
        String first = reader.readerView.getBookmarkAt(false).chapterId;
        // read before the jumps: a chapter fetched is merged into the book's file, whose chapter
        // list is read again meanwhile
        String second = reader.getChapterList().get(1).chapterId;
        String third = reader.getChapterList().get(2).chapterId;

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_jump);
        tap(reader, JumpFragment.class, R.id.button_next_chapter);
        waitForChapter(reader, second);
        assertEquals(View.VISIBLE, panel(reader, JumpFragment.class).getView().findViewById(R.id.jump_back).getVisibility());
        // the menu's title and bar follow to the chapter opened
        TextView title = (TextView) panel(reader, JumpFragment.class).getView().findViewById(R.id.jump_title);
        for (int i = 0; i < 50 && !title.getText().toString().startsWith("第二章"); i++) {
            idle(50);
        }
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("第二章 桥头 1/"));

        // 上一章 reaches the first chapter; back returns to where the first jump started, not the last
        tap(reader, JumpFragment.class, R.id.button_pre_chapter);
        waitForChapter(reader, first);
        tap(reader, JumpFragment.class, R.id.button_next_chapter);
        waitForChapter(reader, second);
        tap(reader, JumpFragment.class, R.id.button_next_chapter);
        waitForChapter(reader, third);
        tap(reader, JumpFragment.class, R.id.jump_back);
        waitForChapter(reader, first);
    }

    @Test
    public void fullSearchAgainWithTheSameWordGoesOnChapterByChapterAndAWordNotThereShowsTheEmptyPage() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("again", "s-9", "雾".repeat(300) + "\n他说：星光在上。\n"), 1);
        FullSearchFragment search = ReaderTestBook.openFullSearch(reader);
        View view = search.getView();
        ((android.widget.EditText) view.findViewById(R.id.fullsearch_inputtext)).setText("星光");
        // each chapter holds thirty hits: every tap searches one chapter more, then tells the count
        for (int hits = 30; hits <= 90; hits += 30) {
            tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
            for (int i = 0; i < 100 && reader.searchResults.size() < hits; i++) {
                idle(100);
            }
            assertEquals(hits, reader.searchResults.size());
        }
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        assertEquals(reader.getString(R.string.fullsearch_result_count, 90), ReaderTestBook.toastText());
        assertEquals(90, reader.searchResults.size());

        ((android.widget.EditText) view.findViewById(R.id.fullsearch_inputtext)).setText("月亮");
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        View empty = view.findViewById(R.id.fullsearch_empty_layout);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            idle(100);
        }
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.fullsearch_listview).getVisibility());
    }

    @Test
    public void autoPageTurningStartsFromTheLayoutMenuAndEndsFromItsOwn() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("auto", "s-5"), 1);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_auto_layout);
        assertTrue(reader.readerView.isAutoReading());
        // the page turns by itself as the phone draws its frames
        String page = reader.readerView.getBookmarkAt(false).text;
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(device.settleUntil(() -> !page.equals(reader.readerView.getBookmarkAt(false).text), 15000));

        // the menu key brings up the auto-reading menu, which turns faster
        openMenu(reader);
        AutoReaderMenuFragment menu = panel(reader, AutoReaderMenuFragment.class);
        int speed = reader.readerView.getSpeedNum();
        tap(reader, AutoReaderMenuFragment.class, R.id.menu_auto_fast_text);
        assertEquals(speed - 1, reader.readerView.getSpeedNum());
        assertEquals(String.valueOf(101 - (speed - 1)),
                ((TextView) menu.getView().findViewById(R.id.menu_auto_num_text)).getText().toString());
        // and slower again
        tap(reader, AutoReaderMenuFragment.class, R.id.menu_auto_slow_text);
        assertEquals(speed, reader.readerView.getSpeedNum());

        tap(reader, AutoReaderMenuFragment.class, R.id.menu_auto_exit);
        assertFalse(reader.readerView.isAutoReading());
    }

    @Test
    public void autoReadingOnTheBooksLastPageShowsNoOtherPageAboveItsLine() throws Exception {
        // two chapters of one page each: the second page is the book's last
        Book book = ReaderTestBook.shelfBook("auto-end", "s-8");
        FileUtils.writeString("第一章 河边\n清晨。\n第二章 桥头\n黄昏。\n", book.getFilePath());
        PrefUtil.putInt(SPKey.READ_AUTO_SPEED, 4);
        IydReaderActivity reader = open(book, 1);
        String first = reader.readerView.getBookmarkAt(false).chapterId;
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_auto_layout);
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(device.settleUntil(() -> !first.equals(reader.readerView.getBookmarkAt(false).chapterId), 5000));

        // half way down the last page, above the line is that page again
        device.settle(500);
        Bitmap page = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(reader.readerView, "pageManager"), "getCurrentBitmap");
        Bitmap shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        reader.readerView.draw(new Canvas(shown));
        int rows = page.getHeight() / 3;
        int[] expected = new int[page.getWidth() * rows];
        int[] drawn = new int[expected.length];
        page.getPixels(expected, 0, page.getWidth(), 0, 0, page.getWidth(), rows);
        shown.getPixels(drawn, 0, page.getWidth(), 0, 0, page.getWidth(), rows);
        assertTrue(Arrays.equals(expected, drawn));
    }

    @Test
    public void aFontDownloadedForTraditionalCharactersIsApplied() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("traditional", "s-7"), 1);
        PrefUtil.putBoolean(SPKey.READER_FONT_ZH_CN, false);
        FontUtils.saveFontList(Arrays.asList(new FontInfo("900002", "繁體宋", null, null, 0, "{\"language\":\"zh_TW\"}")), null);
        DownloadTextTypeEvent done = new DownloadTextTypeEvent();
        done.fontId = "900002";
        done.tag = DownloadTextTypeEvent.SUCCESS;
        // the font's file is in the font folder: the page takes its face
        FileUtils.writeString("not a real font", FontUtils.getFontPath("900002"));
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus().post(done);
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        assertTrue(device.settleUntil(() -> "900002".equals(PrefUtil.getString(SPKey.READER_FONT_ID, "")), 5000));
        assertTrue(device.settleUntil(() -> "900002".equals(reader.readerView.getProperties().getProperty("font.face.default")), 5000));
    }

    @Test
    public void theMenusCommentEntryIsThereForOnlineBooksOnly() throws Exception {
        Book book = ReaderTestBook.shelfBook("comments", "c-1");
        IydReaderActivity reader = open(book, 0);
        openMenu(reader);
        assertEquals(View.VISIBLE, panel(reader, MenuFragment.class).getView().findViewById(R.id.comment_layout).getVisibility());
        // books of the other origins (2, 3, 4): no comment entry
        for (int origin : new int[] {2, 3, 4}) {
            reader.finish();
            reader = open(book, origin);
            openMenu(reader);
            assertEquals("origin " + origin, View.GONE,
                    panel(reader, MenuFragment.class).getView().findViewById(R.id.comment_layout).getVisibility());
        }
    }

    @Test
    public void theMenusCommentBadgeShowsTheBooksCountAndNinetyNinePlusAboveNinetyNine() throws Exception {
        Device.startBackend();
        try {
            addComments("cc-1", 0, 3);
            IydReaderActivity reader = open(ReaderTestBook.shelfBook("badge", "cc-1"), 0);
            openMenu(reader);
            assertEquals("3", commentBadge(reader, "3"));
            // readers wrote on: the menu opened again counts them, over ninety-nine as 99+
            addComments("cc-1", 3, 120);
            reader.onBackPressed();
            idle(300);
            openMenu(reader);
            assertEquals("99+", commentBadge(reader, "99+"));
        } finally {
            Device.stopBackend();
        }
    }

    /** Comments from readers from to to - 1 on the book, written on the forum. */
    private static void addComments(String bookId, int from, int to) throws Exception {
        for (int i = from; i < to; i++) {
            HttpURLConnection post = (HttpURLConnection) new URL(
                    "http://forum.bookapp.example/v2/Comment/add_comment?book_id=" + bookId + "&user_id=u" + i + "&comment_content=c" + i)
                    .openConnection();
            assertEquals(200, post.getResponseCode());
            post.disconnect();
        }
    }

    /** The comment badge of the menu shown, once it shows the expected text (or after 5 s). */
    private static String commentBadge(IydReaderActivity reader, String expected) throws Exception {
        TextView badge = null;
        for (int i = 0; i < 50; i++) {
            badge = (TextView) panel(reader, MenuFragment.class).getView().findViewById(R.id.commnet_num);
            if (badge.getVisibility() == View.VISIBLE && expected.contentEquals(badge.getText())) {
                break;
            }
            idle(100);
        }
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    static void waitForChapter(IydReaderActivity reader, String chapterId) throws Exception {
        for (int i = 0; i < 100; i++) {
            idle(50);
            ReaderPosition position = reader.readerView.getBookmarkAt(false);
            if (position != null && chapterId.equals(position.chapterId) && position.getPageCount() > 0) {
                return;
            }
        }
        throw new AssertionError("chapter " + chapterId + " did not open");
    }
}
