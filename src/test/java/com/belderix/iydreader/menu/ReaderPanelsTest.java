package com.belderix.iydreader.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ReaderTestBook.idle;
import static ui.ReaderTestBook.open;
import static ui.ReaderTestBook.openMenu;
import static ui.ReaderTestBook.openMoreSettings;
import static ui.ReaderTestBook.panel;
import static ui.ReaderTestBook.served;
import static ui.ReaderTestBook.tap;
import static ui.ReaderTestBook.tapAt;
import static ui.ReaderTestBook.waitForPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.PluginCentricActivity;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.reader.JumpChapterEvent;
import com.belderix.iydreader.R;
import com.belderix.iydreader.event.SearchResultEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import ui.IydReaderActivity;
import ui.ReaderTestBook;
import com.velvinor.stubserver.BillingSwitch;
import cn.velvinor.bookdownload.bookpayer.OpenMemberDialog;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydcore.utils.BookFileUtils;

/**
 * The reader's panels: the custom background editor, the font list, full-text search and batch
 * buying.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderPanelsTest {

    @After
    public void tearDown() throws Exception {
        BackendServer.stop();
    }

    @Test
    public void colourFieldAndPictureBecomeTheCustomBackground() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("background", "b-1"), 1);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_custom);
        // with no custom background yet, the custom slot opens the editor
        tap(reader, BgCustomFragment.class, R.id.custom_bg12_layout);
        View field = panel(reader, BgColorPickerFragment.class).getView().findViewById(R.id.picker_view);
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, field.getHeight() / 2f, 0));
        idle(300);

        assertEquals(15, PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));
        assertEquals(0xFFFF0000, PrefUtil.getInt(SPKey.READER_CUSTOM_BG_COLOR, 0));
        assertEquals(0xFFFF0000, pageCorner(reader, 0xFFFF0000));
        // opened again, the panel shows that colour in its custom slot
        reader.onBackPressed();
        idle(300);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_custom);
        ImageView slot = panel(reader, BgCustomFragment.class).getView().findViewById(R.id.custom_bg_custom);
        assertEquals(0xFFFF0000, ((GradientDrawable) slot.getDrawable()).getColor().getDefaultColor());
        panel(reader, BgCustomFragment.class).getView().findViewById(R.id.custom_bg12_layout).performLongClick();
        idle(100);

        // a picture of the reader's own: picked, cropped by the reader, then in use, also after
        // a built-in background
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 0);
        tap(reader, BgColorPickerFragment.class, R.id.picker_image);
        ShadowActivity.IntentForResult pick = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = new File(StorageUtil.getStoragePath(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        blue.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        shadowOf(reader).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(reader).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        blue.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(StorageUtil.getCustomBgPath()));
        shadowOf(reader).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle(300);

        assertTrue(PrefUtil.getBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false));
        assertEquals(15, PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));
        assertTrue(new File(StorageUtil.getCustomBgCachePath()).length() > 0);
        assertEquals(View.VISIBLE, panel(reader, BgColorPickerFragment.class).getView().findViewById(R.id.picker_preview).getVisibility());
        // the book opened again has the picture as its ground (the phone's storage is mounted)
        reader.finish();
        IydReaderActivity again = open(ReaderTestBook.shelfBook("background", "b-1"), 1);
        assertEquals(0xFF0000FF, pageCorner(again, 0xFF0000FF));
        // the editor's bar let go at its end makes the picture wholly see-through
        openMenu(again);
        tap(again, MenuFragment.class, R.id.menu_layout);
        tap(again, LayoutFragment.class, R.id.menu_layout_bg_custom);
        panel(again, BgCustomFragment.class).getView().findViewById(R.id.custom_bg12_layout).performLongClick();
        SeekBar bar = panel(again, BgColorPickerFragment.class).getView().findViewById(R.id.picker_alpha);
        now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() + 10f, bar.getHeight() / 2f, 0));
        }
        assertEquals(255, PrefUtil.getInt(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, 0));
        assertNotEquals(0xFF0000FF, pageCorner(again, 0xFFFF0000));
    }

    @Test
    public void builtInBackgroundsColourThePageAndHeaderAndFooterAreSwitchedOff() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_HEADER, true);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("grounds", "b-2"), 1);
        // a dark colour of the background panel: the page takes it and light text
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_custom);
        tap(reader, BgCustomFragment.class, R.id.custom_bg_11);
        assertEquals(14, PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));
        assertNear(0xFF1E3219, pageCorner(reader, 0));
        assertEquals(0x48FFFFFF, reader.readerView.getProperties().getColor("font.color.default", 0));
        // the layout menu's light plain ground, with dark text again
        reader.onBackPressed();
        idle(300);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_3);
        assertEquals(2, PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));
        assertNear(0xFFFFF2E2, pageCorner(reader, 0));
        assertEquals(0xFF4B504C, reader.readerView.getProperties().getColor("font.color.default", 0));

        // the more settings' header and footer boxes
        tap(reader, LayoutFragment.class, R.id.menu_more_layout);
        tap(reader, MoreDetailFragment.class, R.id.more_detail_header);
        tap(reader, MoreDetailFragment.class, R.id.more_detail_footer);
        assertEquals(false, PrefUtil.getBoolean(SPKey.READER_LAYOUT_HEADER, true));
        assertEquals(false, PrefUtil.getBoolean(SPKey.READER_LAYOUT_FOOTER, true));
        assertEquals(false, ReflectionHelpers.getField(reader.readerView, "header"));
        assertEquals(false, ReflectionHelpers.getField(reader.readerView, "footer"));
    }

    @Test
    public void aGroundChosenAtNightBringsTheDayBackAndDayComesBackOnThePlainGroundKept() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 0);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("nightground", "b-6"), 1);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.reader_menu_mode_box);
        assertEquals("1", reader.readerView.getProperties().getProperty("crengine.night.mode"));
        // the layout menu's light plain ground, chosen at night, brings the day back
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_3);
        assertEquals(0, reader.getReaderMode().intValue());
        assertEquals("0", reader.readerView.getProperties().getProperty("crengine.night.mode"));
        assertNear(0xFFFFF2E2, pageCorner(reader, 0));
        // night and day again, on that ground and on a light colour of the background panel: the page has it again
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_custom);
        for (int ground = 0; ground < 2; ground++) {
            if (ground == 1) {
                tap(reader, BgCustomFragment.class, R.id.custom_bg_2);
                assertEquals(5, PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));
            }
            reader.setReaderMode(1, true);
            reader.setReaderMode(0, true);
            assertNear(ground == 0 ? 0xFFFFF2E2 : 0xFFD9D1C4, pageCorner(reader, 0));
        }
    }

    @Test
    public void dayAfterNightBringsTheCustomPictureBackAsTheGround() throws Exception {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, 0);
        PrefUtil.putInt(SPKey.READER_BG_INDEX, 15);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, true);
        File picture = new File(StorageUtil.getCustomBgCachePath());
        picture.getParentFile().mkdirs();
        Bitmap blue = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(0xFF0000FF);
        blue.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("nightpicture", "b-7"), 1);
        assertEquals(0xFF0000FF, pageCorner(reader, 0xFF0000FF));
        // the main menu's box: night darkens the page, day again shows the picture
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.reader_menu_mode_box);
        assertNear(0xFF101819, pageCorner(reader, 0xFF101819));
        tap(reader, MenuFragment.class, R.id.reader_menu_mode_box);
        assertEquals(0, reader.getReaderMode().intValue());
        assertEquals(0xFF0000FF, pageCorner(reader, 0xFF0000FF));
    }

    /** The page's pixels are stored with fewer bits a colour: each channel within 16. */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs(((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF)) < 16);
        }
    }

    @Test
    public void customSlotOpensTheEditorAfterTheFontTipClosedItselfUnderThePanel() throws Exception {
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_BG_IS_SET, false);
        PrefUtil.putBoolean(SPKey.READER_CUSTOM_COLOR_IS_SET, false);
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, true);
        IydReaderActivity reader = ReaderTestBook.openAsIs(ReaderTestBook.intent(ReaderTestBook.shelfBook("tip", "t-1"), 1));
        // a tap on the page brings the menu up over the tip
        reader.addFragment(MenuFragment.class.getName(), MenuFragment.class, null, -1, -1);
        idle(200);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_bg_custom);
        // the font tip closes itself after five seconds
        idle(5500);
        tap(reader, BgCustomFragment.class, R.id.custom_bg12_layout);
        idle(500);
        panel(reader, BgColorPickerFragment.class);
    }

    @Test
    public void fontFromTheServerIsDownloadedAndApplied() throws Exception {
        startServer();
        PrefUtil.putString(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("fonts", "f-1"), 1);
        // the reader asked for the font list as it opened
        for (int i = 0; i < 50 && FontUtils.getFontNameFromId("900001") == null; i++) {
            idle(100);
        }
        // the plugin centre opened over the reader and closed (its font list is its own)
        ActivityController<PluginCentricActivity> centre = Robolectric.buildActivity(PluginCentricActivity.class).setup();
        idle(2000);
        centre.pause().stop().destroy();

        ListView list = openFontList(reader);
        View row = null;
        for (int i = 1; i < list.getAdapter().getCount() && row == null; i++) {
            if ("900001".equals(((FontInfo) list.getAdapter().getItem(i)).id)) {
                row = list.getAdapter().getView(i, null, list);
            }
        }
        row.findViewById(R.id.btn_download).performClick();
        File font = new File(FontUtils.getFontPath("900001"));
        for (int i = 0; i < 100 && !"900001".equals(PrefUtil.getString(SPKey.READER_FONT_ID, "")); i++) {
            idle(100);
        }

        assertTrue(font.length() > 0);
        assertEquals("900001", PrefUtil.getString(SPKey.READER_FONT_ID, ""));
    }

    /** The menu's 版式 and its font list. */
    private static ListView openFontList(IydReaderActivity reader) throws Exception {
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_custom);
        ListView list = (ListView) panel(reader, NewFontFragment.class).getView().findViewById(R.id.font_list);
        return list;
    }

    @Test
    public void aFontThatCannotBeFetchedShowsItsStartThenTheReasonAndItsButtonAgain() throws Exception {
        // no network: a font of the panel's list is not on the phone yet
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("nofont", "f-2"), 1);
        ListView list = openFontList(reader);
        int at = 2;
        while (new File(FontUtils.getFontPath(((FontInfo) list.getAdapter().getItem(at)).id)).exists()) {
            at++;
        }
        ShadowToast.reset();
        list.getAdapter().getView(at, null, list).findViewById(R.id.btn_download).performClick();
        // at once the row shows the download begun
        View row = list.getAdapter().getView(at, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_progress).getVisibility());
        assertEquals("0%", ((TextView) row.findViewById(R.id.btn_progress)).getText().toString());
        // then the download's own reason is told and the row offers the download again
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            idle(100);
        }
        assertEquals("网络异常请重试(0)", ReaderTestBook.toastText());
        row = list.getAdapter().getView(at, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_progress).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_download).getVisibility());
    }

    @Test
    public void fontScriptPickedShowsAsPickedWithoutTheNewTabDot() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("scripts", "s-1"), 1);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        // the custom font entry is marked new until it is used
        assertEquals(View.VISIBLE, panel(reader, LayoutFragment.class).customFontHint.getVisibility());
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_custom);
        tap(reader, NewFontFragment.class, R.id.font_footer_item_tw);

        // opened again, the traditional tab looks picked and the dot of a new tab is gone
        reader.onBackPressed();
        idle(300);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_layout);
        tap(reader, LayoutFragment.class, R.id.menu_layout_font_custom);
        View panel = panel(reader, NewFontFragment.class).getView();
        assertEquals(View.GONE, panel.findViewById(R.id.font_footer_item_cn_dot).getVisibility());
        assertTrue(panel.findViewById(R.id.font_footer_item_tw).getBackground().getCurrent()
                != panel.findViewById(R.id.font_footer_item_cn).getBackground().getCurrent());
        // back to the simplified tab, the system font's row is picked, a tap on the blank keeps
        // the list, and its back button closes it
        PrefUtil.putString(SPKey.READER_FONT_ID, "900001");
        tap(reader, NewFontFragment.class, R.id.font_footer_item_cn);
        assertTrue(PrefUtil.getBoolean(SPKey.READER_FONT_ZH_CN, false));
        assertTrue(panel.findViewById(R.id.font_footer_item_cn).isSelected());
        ListView list = (ListView) panel.findViewById(R.id.font_list);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(FontUtils.DEFAULT_FONT_ID, PrefUtil.getString(SPKey.READER_FONT_ID, ""));
        tap(reader, NewFontFragment.class, R.id.font_layout);
        assertTrue(ReaderTestBook.shown(reader, NewFontFragment.class));
        tap(reader, NewFontFragment.class, R.id.btn_back);
        assertTrue(!ReaderTestBook.shown(reader, NewFontFragment.class));
    }

    @Test
    public void fullTextSearchListsEveryChapterHit() throws Exception {
        // A paragraph with two hits close together, then one far off whose snippet ends inside a
        // fourth, then a fifth; then a line that every paragraph repeats word for word.
        String paragraph = "桥心一二三桥心" + "雾".repeat(100) + "桥心" + "雨".repeat(37) + "桥心" + "雨".repeat(100)
                + "桥心尾声\n他说：星光在上。\n";
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("search", "q-1", paragraph), 1);

        FullSearchFragment search = ReaderTestBook.openFullSearch(reader);
        // an empty keyword is refused
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        assertEquals(reader.getString(R.string.fullsearch_input_key_notempty), ReaderTestBook.toastText());

        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText("桥头");
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        for (int i = 0; i < 100 && reader.searchResults.size() < 2; i++) {
            idle(100);
        }
        // the title of chapters two and three holds the word
        assertEquals(2, reader.searchResults.size());
        ListView list = (ListView) search.getView().findViewById(R.id.fullsearch_listview);
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(((TextView) row.findViewById(R.id.fullsearch_item_contenttext)).getText().toString().contains("桥头"));

        // Hits that start inside a row's snippet share that row.
        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText("桥心");
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        for (int i = 0; i < 100 && reader.searchResults.size() < 90; i++) {
            idle(100);
        }
        assertEquals(90, reader.searchResults.size());
        assertTrue(reader.searchResults.get(2).contentText.endsWith("桥心尾声"));
        assertTrue(reader.searchResults.get(3).contentText.startsWith("1.1 桥心"));

        // each of the repeated lines is a hit of its own: chapter one's thirty fill the first batch
        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText("星光");
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        for (int i = 0; i < 300 && search.isLoading; i++) {
            idle(100);
        }
        assertEquals(30, reader.searchResults.size());
        assertEquals(reader.searchResults.get(0).chapterId, reader.searchResults.get(29).chapterId);
        // the chapter's last line lies pages in: its hit opens there, not at the chapter's start
        assertTrue(reader.searchResults.get(29).pagePercent > 0.5f);

        // a tap on a hit opens its chapter: the first "桥头" is chapter two's title
        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText("桥头");
        tap(reader, FullSearchFragment.class, R.id.fullsearch_search_btn);
        for (int i = 0; i < 300 && (search.isLoading || reader.searchResults.isEmpty()); i++) {
            idle(100);
        }
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        ReaderSettingsTest.waitForChapter(reader, reader.getChapterList().get(1).chapterId);
    }

    @Test
    public void searchTappedAgainWhileSearchingRunsOnceAndTheSearchReopensAtTheHitTaken() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("twice", "t-2", "雾".repeat(300) + "\n他说：星光在上。\n"), 1);
        FullSearchFragment search = ReaderTestBook.openFullSearch(reader);
        ((EditText) search.getView().findViewById(R.id.fullsearch_inputtext)).setText("星光");
        // an impatient second tap while the first chapter is searched starts no second round
        Replies rounds = new Replies(reader.mEvent);
        View button = search.getView().findViewById(R.id.fullsearch_search_btn);
        button.performClick();
        button.performClick();
        for (int i = 0; i < 300 && search.isLoading; i++) {
            idle(100);
        }
        idle(500);
        assertEquals(30, reader.searchResults.size());
        assertEquals(1, rounds.events.stream().filter(e -> e instanceof SearchResultEvent).count());

        // the twenty-first hit taken, the list of hits opened again from the search bar starts at that hit
        ListView list = (ListView) search.getView().findViewById(R.id.fullsearch_listview);
        list.performItemClick(list.getAdapter().getView(21, null, list), 21, 21);
        idle(300);
        assertEquals(20, reader.searchIndex);
        tap(reader, SearchResultFragment.class, R.id.searchresult_search);
        ListView again = (ListView) panel(reader, FullSearchFragment.class).getView().findViewById(R.id.fullsearch_listview);
        idle(300);
        assertEquals(21, again.getFirstVisiblePosition());
    }

    @Test
    public void theJumpBarShowsThePageUnderItOpensItWhenLetGoAndBackReturnsToTheStart() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("jumpbar", "jb-1"), 1);
        // the reading starts on the chapter's second page
        tapAt(reader, 0.9f, 0.5f);
        int count = waitForPage(reader, 1).getPageCount();
        assertTrue("pages in the chapter: " + count, count >= 4);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_jump);
        View view = panel(reader, JumpFragment.class).getView();
        SeekBar bar = view.findViewById(R.id.jump_progress);
        TextView title = view.findViewById(R.id.jump_title);
        assertEquals("第一章 河边 2/" + count, title.getText().toString());
        // pressed on the thumb and dragged to the last page: the title follows the bar; let go,
        // that page opens
        float left = bar.getPaddingLeft(), track = bar.getWidth() - left - bar.getPaddingRight();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left + track / (count - 1), bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, left + track, bar.getHeight() / 2f, 0));
        assertEquals("第一章 河边 " + count + "/" + count, title.getText().toString());
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, left + track, bar.getHeight() / 2f, 0));
        waitForPage(reader, count - 1);
        // back returns to the page the jump started from
        tap(reader, JumpFragment.class, R.id.jump_back);
        waitForPage(reader, 1);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.jump_back).getVisibility());
        // a tap on the blank above the panel closes it
        tap(reader, JumpFragment.class, R.id.reader_menu_jump_blank);
        assertFalse(ReaderTestBook.shown(reader, JumpFragment.class));
    }

    @Test
    public void errorReportReachesTheServer() throws Exception {
        startServer();
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("errata", "10001"), 0);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_more);
        tap(reader, MoreFragment.class, R.id.send_error);
        // nothing ticked and nothing written is refused
        tap(reader, SendErrorFragment.class, R.id.send_error_ok);
        assertEquals("请选择错误类型或填写说明", ReaderTestBook.toastText());

        panel(reader, SendErrorFragment.class).getView().findViewById(R.id.error_text_1).performClick();
        tap(reader, SendErrorFragment.class, R.id.send_error_ok);
        for (int i = 0; i < 50 && !"感谢您的反馈，我们会尽快处理".equals(ReaderTestBook.toastText()); i++) {
            idle(100);
        }
        assertEquals("感谢您的反馈，我们会尽快处理", ReaderTestBook.toastText());
        assertTrue(!ReaderTestBook.shown(reader, SendErrorFragment.class));
    }

    @Test
    public void batchBuyingAsksTheOrderFlowForTheBookAndShowsItsAnswer() throws Exception {
        startServer();
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("batch", "10002"), 0);
        Replies replies = new Replies(reader.mEvent);

        openMenu(reader);
        // the menu's comment count, asked under the book's id, has come: an order while a request for
        // the book runs is only told "正在后台下载"
        for (int i = 0; i < 100 && reader.getApp().getHttpManager().isDownloading("10002"); i++) {
            idle(100);
        }
        tap(reader, MenuFragment.class, R.id.btn_bat_buying);
        PacksOrderEvent order = replies.await(PacksOrderEvent.class, 0);

        assertEquals("10002", order.bookId);
        assertTrue(order.batchBuying);
        // the server's book has no chapter from this test book's chapter on: the answer shows
        String answer = "没有需要购买的章节，请直接阅读";
        for (int i = 0; i < 100 && (ShadowToast.getLatestToast() == null || !answer.equals(ReaderTestBook.toastText())); i++) {
            idle(100);
        }
        assertEquals(answer, ReaderTestBook.toastText());

        // the menu's reward button opens the book's reward page
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.btn_reward);
        Intent page = null;
        for (int i = 0; i < 50 && (page == null || !page.hasExtra("url")); i++) {
            idle(100);
            page = shadowOf(reader).getNextStartedActivity();
        }
        assertEquals("com.belderix.iydcore.webview.CustomWebviewActivity", page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/reward/knowledge/index?&type=book&resource_Id=10002"));
    }

    @Test
    public void autoBuyingOfABookIsTurnedOffInTheSettings() throws Exception {
        // the pay dialog's "buy the next chapters automatically" put the book on the list
        BookInfo info = new BookInfo();
        info.bookId = "10002";
        info.bookName = "星海旅人";
        new BookBuyManager().addBook(info);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("星海旅人", "10002"), 0);

        openMoreSettings(reader);
        tap(reader, MoreDetailFragment.class, R.id.buy_setting);
        ListView list = (ListView) panel(reader, BuySettingFragment.class).getView().findViewById(R.id.lv_setting_auto_buy);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星海旅人", ((TextView) row.findViewById(R.id.auto_book_name)).getText().toString());
        CheckBox box = (CheckBox) row.findViewById(R.id.auto_check_box);
        assertTrue(box.isChecked());

        box.performClick();
        assertEquals(null, new BookBuyManager().loadBook("10002"));
    }

    @Test
    public void pageTurnChosenAfterUpperAndLowerTapsIsShownAgainAndUsed() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("updown", "u-1"), 1);
        openMoreSettings(reader);
        // upper and lower taps turn pages without animation; sliding pages is chosen then
        tap(reader, MoreDetailFragment.class, R.id.page_up_down);
        tap(reader, MoreDetailFragment.class, R.id.page_slide);
        tap(reader, MoreDetailFragment.class, R.id.more_detail_root);
        idle(300);

        View more = openMoreSettings(reader).getView();
        assertTrue(more.findViewById(R.id.page_slide).isSelected());
        assertTrue(more.findViewById(R.id.page_left_right).isSelected());
        assertEquals("SlideAnim", ReflectionHelpers.getField(reader.readerView, "pageAnim").getClass().getSimpleName());
        // no animation keeps the upper and lower taps
        tap(reader, MoreDetailFragment.class, R.id.page_up_down);
        tap(reader, MoreDetailFragment.class, R.id.page_no);
        assertTrue(more.findViewById(R.id.page_up_down).isSelected());
        // the volume keys set to the volume, landscape: opened again, the panel shows these, upper and lower taps, no animation
        tap(reader, MoreDetailFragment.class, R.id.volume_sound);
        tap(reader, MoreDetailFragment.class, R.id.screen_horizontal);
        tap(reader, MoreDetailFragment.class, R.id.more_detail_root);
        idle(300);
        more = openMoreSettings(reader).getView();
        for (int id : new int[] {R.id.page_up_down, R.id.page_no, R.id.volume_sound, R.id.screen_horizontal}) {
            assertTrue(more.getResources().getResourceEntryName(id), more.findViewById(id).isSelected());
        }
        assertFalse(more.findViewById(R.id.volume_turn).isSelected() || more.findViewById(R.id.screen_vertical).isSelected());
        // page curling: pages curl, turned by left and right taps
        tap(reader, MoreDetailFragment.class, R.id.page_curl);
        assertTrue(more.findViewById(R.id.page_left_right).isSelected());
        assertEquals("CurlAnim", ReflectionHelpers.getField(reader.readerView, "pageAnim").getClass().getSimpleName());
    }

    @Test
    public void anOnlineBooksOpenCatalogTakesTheServersChaptersAndOrdersOneNotDownloaded() throws Exception {
        startServer();
        // book 10002 as downloaded so far: its two free chapters
        File file = new File(BookFileUtils.getBookDir("10002") + "10002.iydt");
        file.getParentFile().mkdirs();
        FileUtils.writeString(served("10002-1") + served("10002-2"), file.getPath());
        Book book = ReaderTestBook.shelfBook("星海旅人", "10002");
        book.setFilePath(file.getPath());
        IydReaderActivity reader = open(book, 0);
        Replies requests = new Replies(reader.mEvent);
        // the catalog, opened before the server's chapter list comes, shows it when it comes
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        ListView chapters = (ListView) panel(reader, CatalogFragment.class).getView().findViewById(R.id.chapter_list);
        assertEquals(2, chapters.getAdapter().getCount());
        for (int i = 0; i < 100 && chapters.getAdapter().getCount() < 4; i++) {
            idle(100);
        }
        View third = ReaderBookmarksTest.row(chapters, 2);
        assertTrue(!reader.getChapterListForCatalog().get(2).isLocal);
        // a tap on a chapter not downloaded orders it
        third.findViewById(R.id.item_content).performClick();
        ChapterRequestEvent request = requests.find(ChapterRequestEvent.class, ChapterRequestEvent.REQUEST);
        assertEquals("10002", request.bookId);
        assertEquals(reader.getChapterListForCatalog().get(2).chapterId, request.chapterId);
        assertEquals(JumpChapterEvent.class.getName(), request.eventName);
        // paid for at the order's prompt, the chapter is downloaded and the reader opens it
        Intent prompt = null;
        for (int i = 0; i < 100 && prompt == null; i++) {
            idle(100);
            prompt = shadowOf(reader.getApplication()).getNextStartedActivity();
        }
        BillingSwitch.paid(true);
        Robolectric.buildActivity(OpenMemberDialog.class, prompt).setup().get()
                .findViewById(R.id.member_dialog_confirm).performClick();
        ReaderPosition at = null;
        for (int i = 0; i < 100 && (at == null || !request.chapterId.equals(at.chapterId)); i++) {
            idle(100);
            at = reader.readerView.getBookmarkAt(false);
        }
        assertEquals(request.chapterId, at.chapterId);
    }

    @Test
    public void theBatteryGaugeAtThePageFootShowsThePhonesChargeAndFollowsIt() throws Exception {
        // the phone's battery news, kept by the system, reaches the reader as it opens
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 25).putExtra(BatteryManager.EXTRA_SCALE, 100));
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("battery", "ba-1"), 1);
        assertEquals(0.25f, gaugeFill(reader, 0.25f), 0.12f);
        // news of a fuller battery redraws the page foot
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 75).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertEquals(0.75f, gaugeFill(reader, 0.75f), 0.12f);
    }

    @Test
    public void aLeftTapOnTheFirstPageSaysSoAndWithUpperAndLowerTapsTheVolumeKeysStillTurn() throws Exception {
        PrefUtil.putInt(SPKey.READER_MORE_FLIP, 2);
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("firsttap", "ft-1"), 1);
        // left and right taps: the left of the book's first page turns nowhere and says so
        tapAt(reader, 0.1f, 0.5f);
        assertEquals(reader.getString(R.string.str_reader_first_page), ReaderTestBook.toastText());
        assertEquals(0, reader.readerView.getBookmarkAt(false).pageNum);
        // upper and lower taps: the volume keys turn on and back, the menu stays closed
        openMoreSettings(reader);
        tap(reader, MoreDetailFragment.class, R.id.page_up_down);
        tap(reader, MoreDetailFragment.class, R.id.more_detail_root);
        idle(300);
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        waitForPage(reader, 1);
        idle(300);
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        waitForPage(reader, 0);
        assertFalse(ReaderTestBook.shown(reader, MenuFragment.class));
    }

    @Test
    public void theClockAtThePageFootTakesTheTwelveHourFormatChosenOnThePhoneAtTheNextMinute() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("clock", "cl-1"), 1);
        int font = foot(reader)[2];
        int hours24 = clockEnd(reader, 0);
        // the phone set to 12 hours, the minute's tick draws the page again: the time gains its
        // half of the day (上午 or 下午), two characters more
        Settings.System.putString(reader.getContentResolver(), Settings.System.TIME_12_24, "12");
        reader.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        int hours12 = clockEnd(reader, hours24 + font);
        assertTrue(hours24 + " then " + hours12, hours12 >= hours24 + font);
    }

    /**
     * The right end of the clock's ink at the page foot's left (the page drawn anew until it
     * reaches at least the given x).
     */
    private static int clockEnd(IydReaderActivity reader, int atLeast) throws Exception {
        float density = reader.getResources().getDisplayMetrics().density;
        int[] foot = foot(reader);
        int left = foot[0], baseline = foot[1], font = foot[2];
        Bitmap page = Bitmap.createBitmap(reader.readerView.getWidth(), reader.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        int end = 0;
        for (int i = 0; i < 50; i++) {
            reader.readerView.draw(new Canvas(page));
            end = 0;
            for (int y = baseline - font; y < Math.min(baseline + 3, page.getHeight()); y++) {
                for (int x = (int) (left + 2 * font + 2 * density); x < page.getWidth() / 2; x++) {
                    if (page.getPixel(x, y) != page.getPixel(1, y)) {
                        end = Math.max(end, x);
                    }
                }
            }
            if (end >= atLeast) {
                break;
            }
            idle(100);
        }
        return end;
    }

    /** The page's left margin, the baseline of its foot line and the foot's font size, in pixels. */
    private static int[] foot(IydReaderActivity reader) {
        Properties properties = ReflectionHelpers.getField(reader.readerView, "properties");
        int font = (int) (12 * reader.getResources().getDisplayMetrics().density);
        int left = Integer.parseInt(properties.getProperty("crengine.page.margin.left", "0"));
        int bottom = (int) Float.parseFloat(properties.getProperty("crengine.page.margin.bottom", "0"));
        return new int[] {left, reader.readerView.getHeight() - (int) ((bottom - font) * 0.7), font};
    }

    /**
     * The share of the battery gauge's inside that is filled, along its middle row at the page's
     * bottom left (the page drawn anew until it is near the expected share).
     */
    private static float gaugeFill(IydReaderActivity reader, float expected) throws Exception {
        float density = reader.getResources().getDisplayMetrics().density;
        int[] foot = foot(reader);
        int left = foot[0], font = foot[2];
        Bitmap page = Bitmap.createBitmap(reader.readerView.getWidth(), reader.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        int y = foot[1] - (int) (font * 0.35f);
        float inside = font * 1.4f - 2 * density;
        float share = 0;
        for (int i = 0; i < 50; i++) {
            reader.readerView.draw(new Canvas(page));
            int filled = 0;
            for (int x = (int) (left + 3 * density); x < left + 3 * density + inside; x++) {
                if (page.getPixel(x, y) != page.getPixel(1, y)) {
                    filled++;
                }
            }
            share = filled / inside;
            if (Math.abs(share - expected) < 0.12f) {
                break;
            }
            idle(100);
        }
        return share;
    }

    /** The colour the page shows at its bottom left corner, once the page is drawn anew. */
    private static int pageCorner(IydReaderActivity reader, int expected) throws Exception {
        Bitmap page = Bitmap.createBitmap(reader.readerView.getWidth(), reader.readerView.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            reader.readerView.draw(new Canvas(page));
            if (page.getPixel(1, page.getHeight() - 2) == expected) {
                break;
            }
            idle(100);
        }
        return page.getPixel(1, page.getHeight() - 2);
    }

    private static void startServer() throws Exception {
        Device.startBackend();
    }
}
