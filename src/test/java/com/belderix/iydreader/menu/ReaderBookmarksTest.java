package com.belderix.iydreader.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ReaderTestBook.idle;
import static ui.ReaderTestBook.open;
import static ui.ReaderTestBook.openMenu;
import static ui.ReaderTestBook.panel;
import static ui.ReaderTestBook.tap;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydreader.R;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;
import device.Device;
import ui.BookNoteReaderActivity;
import ui.IydReaderActivity;
import ui.ReaderTestBook;

/**
 * Bookmarks: the menu's bookmark button marks the page, the catalog's bookmark page lists the
 * mark and takes it away again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderBookmarksTest {

    @Test
    public void markedPageIsListedInTheCatalogAndCanBeDeleted() throws Exception {
        Book book = ReaderTestBook.shelfBook("marks", "m-1");
        IydReaderActivity reader = open(book, 1);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.btn_mark);
        List<Bookmark2> marks = waitForMarks(book, 1);
        assertEquals("第一章 河边", marks.get(0).getChapterName());

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_bookmark);
        MarkListFragment page = markPage(reader);
        ListView list = (ListView) page.getView().findViewById(R.id.markListView);
        View row = row(list, 0);
        assertEquals("第一章 河边", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_content)).getText().toString().contains("清晨的雾"));

        // read on in another chapter, a tap on the mark goes back to its page
        reader.readerMenu.jumpToChapter(reader.getChapterList().get(1).chapterId, 0f);
        ReaderSettingsTest.waitForChapter(reader, reader.getChapterList().get(1).chapterId);
        row.performClick();
        ReaderSettingsTest.waitForChapter(reader, marks.get(0).getChapterId());
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_bookmark);
        page = markPage(reader);
        list = (ListView) page.getView().findViewById(R.id.markListView);
        row = row(list, 0);

        // a long press offers the delete
        row.performLongClick();
        page.bookMarkPopup.getContentView().findViewById(R.id.mark_pop_delete).performClick();
        waitForMarks(book, 0);
        for (int i = 0; i < 50 && list.getAdapter().getCount() > 0; i++) {
            idle(50);
        }
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.no_data_layout).getVisibility());
        // the page's own add button marks the page again, and "delete all" takes every mark away
        page.getView().findViewById(R.id.add_bookmark_layout).performClick();
        waitForMarks(book, 1);
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            idle(50);
        }
        row(list, 0).performLongClick();
        page.bookMarkPopup.getContentView().findViewById(R.id.mark_pop_delete_all).performClick();
        waitForMarks(book, 0);

        // the catalog's chapter list opens the chapter tapped; turned round, it starts at the last
        // chapter and marks the chapter being read (the first) at its end
        tap(reader, CatalogFragment.class, R.id.tab_catalog);
        ListView chapters = (ListView) panel(reader, CatalogFragment.class).getView().findViewById(R.id.chapter_list);
        tap(reader, CatalogFragment.class, R.id.reader_order);
        assertEquals("第三章 桥头", ((TextView) row(chapters, 0).findViewById(R.id.item_content)).getText().toString());
        assertEquals(reader.getResources().getColor(R.color.theme_text_common_up),
                ((TextView) row(chapters, 2).findViewById(R.id.item_content)).getCurrentTextColor());
        row(chapters, 0).findViewById(R.id.item_content).performClick();
        ReaderSettingsTest.waitForChapter(reader, reader.getChapterList().get(2).chapterId);
    }

    @Test
    public void noteOnSelectedTextIsListedWithItsRemark() throws Exception {
        Book book = ReaderTestBook.shelfBook("notes", "n-1");
        IydReaderActivity reader = open(book, 1);
        select(reader);
        // the selection menu's note button opens the note editor
        reader.findViewById(R.id.note_comment).performClick();
        ShadowActivity.IntentForResult editing = shadowOf(reader).getNextStartedActivityForResult();
        BookNoteReaderActivity editor = Robolectric.buildActivity(BookNoteReaderActivity.class, editing.intent).setup().get();
        ((EditText) editor.findViewById(R.id.note_edit_edittext)).setText("雾里看桥");
        editor.findViewById(R.id.note_edit_ensure).performClick();
        shadowOf(reader).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        List<Bookmark2> notes = waitForNotes(book);
        assertEquals(1, notes.size());
        assertEquals("雾里看桥", notes.get(0).getRemark());
        // the page marks the new note at once (its marks before the note are an empty array)
        for (int i = 0; i < 200 && (highlighted(reader, notes.get(0).getChapterId()) == null
                || highlighted(reader, notes.get(0).getChapterId()).length == 0); i++) {
            idle(50);
        }
        assertEquals(1, highlighted(reader, notes.get(0).getChapterId()).length);

        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_note);
        NoteListFragment notePage = notePage(reader);
        View row = row((ListView) notePage.getView().findViewById(R.id.noteListView), 0);
        assertEquals("雾里看桥", ((TextView) row.findViewById(R.id.bookmark_note)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.item_content)).getText().length() > 0);
    }

    @Test
    public void aLongPressOnANoteMarkSelectsThatNoteThoughAnotherChapterHasOneAtTheSamePlace() throws Exception {
        Book book = ReaderTestBook.shelfBook("标记", "n-6");
        IydBaseData data = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        for (String chapter : new String[] {"2", "1"}) {
            Bookmark2 note = new Bookmark2();
            note.setBookId(book.getId());
            note.setType(2);
            note.setChapterId(chapter);
            note.setStartPos("0");
            note.setEndPos("200");
            note.setDate(new java.util.Date());
            data.insertData(note);
        }
        IydReaderActivity reader = open(book, 1);
        for (int i = 0; i < 100 && highlighted(reader, "1") == null; i++) {
            idle(50);
        }
        // the finger stays on the mark until its note is selected
        long down = SystemClock.uptimeMillis();
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 60, 160, 0));
        for (int i = 0; i < 200 && (reader.selectionNote == null || !reader.selectionNote.isSelectionActive()); i++) {
            idle(50);
        }
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 60, 160, 0));
        idle(200);
        assertTrue(reader.selectionNote != null && reader.selectionNote.isSelectionActive());
        assertTrue(reader.findViewById(R.id.note_copy).isShown());
    }

    @Test
    public void noteEditorLeftWithoutSavingEndsTheSelectionAtTheNextTouch() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("草稿", "n-5"), 1);
        select(reader);
        reader.findViewById(R.id.note_comment).performClick();
        // The editor covers the reader, then leaves with its back button and no note.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reader);
        idle(100);

        long now = SystemClock.uptimeMillis();
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 300, 0));
        assertNull(reader.selectionNote);
    }

    /** The marks the page of the chapter draws (its text view's highlighted bookmarks). */
    private static Object[] highlighted(IydReaderActivity reader, String chapterId) throws Exception {
        Object views = ReflectionHelpers.getField(reader.readerView, "bookManager");
        Object chapter = ReflectionHelpers.callInstanceMethod(views, "findView",
                ReflectionHelpers.ClassParameter.from(String.class, chapterId), ReflectionHelpers.ClassParameter.from(boolean.class, false));
        return ReflectionHelpers.getField(ReflectionHelpers.getField(chapter, "docView"), "bookmarks");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void selectionMenuStandsClearOfTheSelectedLineOnADenseScreen() throws Exception {
        IydReaderActivity reader = open(ReaderTestBook.shelfBook("密排", "n-9"), 1);
        View page = reader.readerView;
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(1000);
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        View menu = reader.findViewById(R.id.note_menu);
        for (int i = 0; i < 50 && !menu.isShown(); i++) {
            idle(50);
        }
        // the menu above the pressed line leaves the line free
        menu = ReflectionHelpers.getField(reader.selectionNote, "menuView");
        int font = Integer.parseInt(reader.readerView.getProperties().getProperty("crengine.font.size"));
        assertTrue(menu.getY() + menu.getMeasuredHeight() <= y - font);
    }

    /** A long press on the text, then the finger drags the selection on. */
    private static void select(IydReaderActivity reader) throws Exception {
        long down = SystemClock.uptimeMillis();
        View page = reader.readerView;
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 60, 160, 0));
        idle(1000);
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 200, 220, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 200, 220, 0));
        for (int i = 0; i < 50 && (reader.selectionNote == null || !reader.selectionNote.isSelectionActive()); i++) {
            idle(50);
        }
    }

    @Test
    public void copiedSelectionIsGoneAndTheBackKeyLeaves() throws Exception {
        Book book = ReaderTestBook.shelfBook("摘抄", "n-4");
        IydReaderActivity reader = open(book, 1);
        select(reader);
        reader.findViewById(R.id.note_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
        // the clip is the selected text of the book
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, com.belderix.iydtools.utils.FileUtils.readFile(book.getFilePath()).contains(copied));

        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void underlinedSelectionIsKeptAsAMarkOfTheBook() throws Exception {
        Book book = ReaderTestBook.shelfBook("划线", "n-6");
        IydReaderActivity reader = open(book, 1);
        select(reader);
        reader.findViewById(R.id.note_underline).performClick();
        assertEquals(1, waitForNotes(book).size());
    }

    @Test
    public void notesAreSavedToAFileFromTheNotePage() throws Exception {
        Book book = ReaderTestBook.shelfBook("随笔", "n-2");
        insertNote(book);
        // an earlier export's file is replaced, not added to
        java.io.File file = new java.io.File(com.belderix.iydtools.utils.StorageUtil.getExternalPath() + "notebook"
                + java.io.File.separator + "随笔" + RuntimeEnvironment.getApplication().getString(R.string.str_booknote_list_note) + ".txt");
        com.belderix.iydtools.utils.FileUtils.writeString("上次导出\n", file.getPath());
        IydReaderActivity reader = open(book, 1);

        NoteImpotSelActivity select = exportToLocal(reader);

        assertTrue(((TextView) select.findViewById(R.id.import_confirm_tip2)).getText().toString().contains("《随笔》"));
        assertTrue(select.isFinishing());
        String text = com.belderix.iydtools.utils.FileUtils.readFile(file.getPath());
        assertTrue(text, text.contains("清晨的雾还没有散开") && text.contains("开头很好") && !text.contains("上次导出"));
        assertEquals(reader.getString(R.string.str_reader_str_note_import_local_success), ReaderTestBook.toastText());
    }

    @Test
    public void notesThatCannotBeWrittenAreToldAsNotExported() throws Exception {
        Book book = ReaderTestBook.shelfBook("残篇", "n-5");
        insertNote(book);
        // the storage takes no file there: a file stands where the notes' folder would be
        com.belderix.iydtools.utils.FileUtils.writeString("x", com.belderix.iydtools.utils.StorageUtil.getExternalPath() + "notebook");
        IydReaderActivity reader = open(book, 1);

        NoteImpotSelActivity select = exportToLocal(reader);

        assertTrue(select.isFinishing());
        assertEquals(reader.getString(R.string.str_reader_str_note_import_local_fail), ReaderTestBook.toastText());
    }

    /**
     * Exports the book's notes from the note page's 导出笔记 to a local file, as a finger does, and
     * returns the export sheet once it has closed.
     */
    private NoteImpotSelActivity exportToLocal(IydReaderActivity reader) throws Exception {
        NoteImpotSelActivity select = exportSheet(reader);
        select.findViewById(R.id.note_import_local_btn).performClick();
        idle(200);
        TextView tip = (TextView) select.findViewById(R.id.import_confirm_tip2);
        for (int i = 0; i < 50 && tip.getText().length() == 0; i++) {
            idle(100);
        }
        select.findViewById(R.id.note_import_local_ok_btn).performClick();
        for (int i = 0; i < 50 && !select.isFinishing(); i++) {
            idle(100);
        }
        return select;
    }

    @Test
    public void notesAreOfferedToAnotherAppFromTheNotePage() throws Exception {
        Book book = ReaderTestBook.shelfBook("散记", "n-7");
        insertNote(book);
        NoteImpotSelActivity select = exportSheet(open(book, 1));
        select.findViewById(R.id.note_import_other_btn).performClick();
        android.content.Intent chooser = null;
        for (int i = 0; i < 50 && chooser == null; i++) {
            idle(100);
            chooser = shadowOf(select).getNextStartedActivity();
        }
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String text = send.getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("清晨的雾还没有散开") && text.contains("开头很好"));
        assertTrue(select.isFinishing());
    }

    /** The export sheet that the note page's 导出笔记 opens, as a finger does. */
    private NoteImpotSelActivity exportSheet(IydReaderActivity reader) throws Exception {
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_note);
        ViewGroup export = (ViewGroup) notePage(reader).getView().findViewById(R.id.import_layout);
        assertEquals("导出笔记", ((TextView) export.getChildAt(0)).getText().toString());
        export.performClick();
        android.content.Intent sheet = null;
        for (int i = 0; i < 50 && sheet == null; i++) {
            idle(50);
            sheet = shadowOf(reader).getNextStartedActivity();
        }
        return Robolectric.buildActivity(NoteImpotSelActivity.class, sheet).setup().get();
    }

    @Test
    public void noteRemarkIsEditedFromTheNotePage() throws Exception {
        Book book = ReaderTestBook.shelfBook("旧札", "n-3");
        Bookmark2 note = insertNote(book);
        IydBaseData data = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        // an older note of the book, without a remark, shows no remark line
        Bookmark2 bare = insertNote(book);
        bare.setRemark(null);
        bare.setDate(new java.util.Date(0));
        data.updateData(bare);
        IydReaderActivity reader = open(book, 1);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_note);
        ListView list = (ListView) notePage(reader).getView().findViewById(R.id.noteListView);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.linearlayout_note).getVisibility());

        row(list, 0).findViewById(R.id.linearlayout_note).performClick();
        ShadowActivity.IntentForResult editing = shadowOf(reader).getNextStartedActivityForResult();
        // the editor's back arrow leaves it with no remark
        NoteEditActivity left = Robolectric.buildActivity(NoteEditActivity.class, editing.intent).setup().get();
        left.findViewById(R.id.note_top_back).performClick();
        assertTrue(left.isFinishing());
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class, editing.intent).setup().get();
        assertEquals("开头很好", ((EditText) editor.findViewById(R.id.note_edit_edittext)).getText().toString());
        ((EditText) editor.findViewById(R.id.note_edit_edittext)).setText("雾散了");
        editor.findViewById(R.id.note_edit_ensure).performClick();
        shadowOf(reader).receiveResult(editing.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        String remark = null;
        for (int i = 0; i < 50 && !"雾散了".equals(remark); i++) {
            idle(50);
            remark = ((Bookmark2) data.querySingleData(com.belderix.iydcore.dao.bookshelf.BookmarkDao.Properties.Id.eq(note.getId()))).getRemark();
        }
        assertEquals("雾散了", remark);
        // the other note keeps having none
        idle(300);
        assertNull(((Bookmark2) data.querySingleData(com.belderix.iydcore.dao.bookshelf.BookmarkDao.Properties.Id.eq(bare.getId()))).getRemark());
    }

    @Test
    public void notePageGroupsAChaptersNotesOpensATappedOneAndDeletesOnConfirm() throws Exception {
        Book book = ReaderTestBook.shelfBook("札记", "n-7");
        insertNote(book);
        insertNote(book);
        // an older note of chapter two comes last, under the thick line of a new chapter
        IydBaseData data = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        Bookmark2 older = insertNote(book);
        older.setChapterId("2");
        older.setChapterName("第二章 桥头");
        older.setDate(new java.util.Date(0));
        data.updateData(older);
        IydReaderActivity reader = open(book, 1);
        reader.readerMenu.jumpToChapter(reader.getChapterList().get(1).chapterId, 0f);
        ReaderSettingsTest.waitForChapter(reader, reader.getChapterList().get(1).chapterId);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_note);
        ListView list = (ListView) notePage(reader).getView().findViewById(R.id.noteListView);
        // the second note of the same chapter is set off by the chapter's own thin line
        View second = row(list, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.booknote_fengexian).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.booknote_fengeview).getVisibility());
        View third = row(list, 2);
        assertEquals(View.GONE, third.findViewById(R.id.booknote_fengexian).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.booknote_fengeview).getVisibility());
        // a tap on a note goes to its chapter and closes the catalog
        row(list, 0).performClick();
        ReaderSettingsTest.waitForChapter(reader, "1");
        assertTrue(!ReaderTestBook.shown(reader, CatalogFragment.class));
        // a long press offers the delete; confirmed, the note is gone and that is told
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        tap(reader, CatalogFragment.class, R.id.tab_note);
        NoteListFragment page = notePage(reader);
        row((ListView) page.getView().findViewById(R.id.noteListView), 0).performLongClick();
        page.delPop.getContentView().findViewById(R.id.del_pop_delete).performClick();
        int left = 3;
        for (int i = 0; i < 100 && left != 2; i++) {
            idle(50);
            left = data.queryDataByWhere(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 2", book.getId())).size();
        }
        assertEquals(2, left);
        assertEquals(reader.getString(R.string.str_reader_res_del_success), ReaderTestBook.toastText());
    }

    @Test
    public void anOnlineBooksCatalogWithoutItsListOnThePhoneSaysItIsFetchedOnlyWhenOnline() throws Exception {
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        Book book = ReaderTestBook.shelfBook("nolist", "n-1");
        new File(book.getFilePath()).setLastModified(1500000000000L);
        IydReaderActivity reader = ReaderTestBook.open(book, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // off the network, the catalog tells nothing of fetching the chapters, and its time is the
        // book file's date
        device.network("none");
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        assertFalse(toasts().contains(reader.getString(R.string.font_get_all_chapter)));
        assertEquals("最近更新：" + format.format(new Date(1500000000000L)), catalogTime(reader));
        reader.onBackPressed();
        idle(300);
        // on the network it says the whole list is being fetched
        device.network("wifi");
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        assertTrue(toasts().contains(reader.getString(R.string.font_get_all_chapter)));
        reader.onBackPressed();
        idle(300);
        // with the list on the phone, no such word, and the list's time is the catalog's date
        ShadowToast.reset();
        File list = new File(BookFileUtils.getBookCacheDir(book.getFilePath()) + "list.catalog");
        list.getParentFile().mkdirs();
        FileUtils.writeString("", list.getPath());
        list.setLastModified(1600000000000L);
        openMenu(reader);
        tap(reader, MenuFragment.class, R.id.menu_catalog);
        assertFalse(toasts().contains(reader.getString(R.string.font_get_all_chapter)));
        assertEquals("最近更新：" + format.format(new Date(1600000000000L)), catalogTime(reader));
    }

    private static String catalogTime(IydReaderActivity reader) throws Exception {
        return ((TextView) panel(reader, CatalogFragment.class).getView().findViewById(R.id.catalog_time)).getText().toString();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && toast.getView().findViewById(com.belderix.iydtools.R.id.TextViewInfo) != null) {
                texts.add(((TextView) toast.getView().findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString());
            }
        }
        return texts;
    }

    /** A note of the book's first chapter, with the remark "开头很好". */
    static Bookmark2 insertNote(Book book) {
        Bookmark2 note = new Bookmark2();
        note.setBookId(book.getId());
        note.setType(2);
        note.setChapterId("1");
        note.setChapterName("第一章 河边");
        note.setStartPos("10");
        note.setContent("清晨的雾还没有散开");
        note.setRemark("开头很好");
        note.setDate(new java.util.Date());
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK).insertData(note);
        return note;
    }

    static NoteListFragment notePage(IydReaderActivity reader) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (android.support.v4.app.Fragment f : panel(reader, CatalogFragment.class).getChildFragmentManager().getFragments()) {
                if (f instanceof NoteListFragment && f.getView() != null) {
                    return (NoteListFragment) f;
                }
            }
            idle(50);
        }
        throw new AssertionError("no note page");
    }

    static MarkListFragment markPage(IydReaderActivity reader) throws Exception {
        CatalogFragment catalog = panel(reader, CatalogFragment.class);
        for (int i = 0; i < 50; i++) {
            for (android.support.v4.app.Fragment f : catalog.getChildFragmentManager().getFragments()) {
                if (f instanceof MarkListFragment && f.getView() != null) {
                    return (MarkListFragment) f;
                }
            }
            idle(50);
        }
        throw new AssertionError("no bookmark page");
    }

    static View row(ListView list, int position) throws Exception {
        for (int i = 0; i < 50 && list.getAdapter().getCount() <= position; i++) {
            idle(50);
        }
        assertTrue(list.getAdapter().getCount() > position);
        View row = list.getAdapter().getView(position, null, list);
        assertNotNull(row);
        return row;
    }

    /** The book's notes (type 2, underlines too) once there are any, waiting up to 10 s. */
    private static List<Bookmark2> waitForNotes(Book book) throws Exception {
        IydBaseData data = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        List<Bookmark2> notes = null;
        for (int i = 0; i < 200 && (notes == null || notes.isEmpty()); i++) {
            idle(50);
            notes = data.queryDataByWhere(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 2", book.getId()));
        }
        return notes;
    }

    static List<Bookmark2> waitForMarks(Book book, int count) throws Exception {
        IydBaseData data = ((IydVenusApp) RuntimeEnvironment.getApplication()).getDataManager().getData(DataType.BOOKMARK);
        List<Bookmark2> marks = null;
        for (int i = 0; i < 50; i++) {
            marks = data.queryDataByWhere(new WhereCondition.StringCondition("BOOK_ID = ? AND TYPE = 1", book.getId()));
            if (marks.size() == count) {
                return marks;
            }
            idle(50);
        }
        throw new AssertionError("bookmarks: " + (marks == null ? 0 : marks.size()) + ", not " + count);
    }
}
