package com.belderix.iydbookshelf.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.dao.bookshelf.BookClassificationDao;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.dao.sync.SyncSort;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import device.Device;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shelf's classifications on the app's own application: a book put in one, a new one added,
 * an empty name refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SortShelfActivityTest {

    IydVenusApp app;
    IydBaseData books;
    IydBaseData sorts;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        books = app.getDataManager().getData(DataType.BOOK);
        sorts = app.getDataManager().getData(DataType.CLASSIFICATION);
    }

    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    SortShelfActivity open(Intent intent, int items) throws Exception {
        SortShelfActivity activity = Robolectric.buildActivity(SortShelfActivity.class, intent).setup().get();
        waitFor(() -> activity.sortAdapter.getCount() == items);
        return activity;
    }

    /** A classification of that name, stored. */
    private BookClassification classification(String name) {
        BookClassification classification = new BookClassification();
        classification.setName(name);
        sorts.insertData(classification);
        return classification;
    }

    /** A book of the phone on the shelf, in the given classification (null: in none). */
    private Book shelfBook(Long classificationId) {
        Book book = new Book();
        book.setBookName("三体");
        book.setAddedFrom((byte) 1);
        book.setAddedDate(new Date());
        book.setLastReadDate(new Date());
        book.setClassificationId(classificationId);
        books.insertData(book);
        return book;
    }

    @Test
    public void aBookFromTheShelfGoesIntoTheTappedClassification() throws Exception {
        Book book = shelfBook(null);
        BookClassification novels = classification("小说");

        Intent intent = new Intent(app, SortShelfActivity.class);
        intent.putExtra("book_list", new long[]{book.getId()});
        // Unclassified, the user's one, and the entry that adds one.
        SortShelfActivity activity = open(intent, 3);
        assertEquals("小说", activity.sortAdapter.getShelfItem(1).classification.getName());
        // a book of no classification counts as unclassified
        assertEquals(1, activity.sortAdapter.getShelfItem(0).books.size());
        assertEquals(0, activity.sortAdapter.getShelfItem(1).books.size());

        GridView grid = (GridView) activity.findViewById(R.id.sort_shelf_grid);
        grid.performItemClick(null, 1, 1);
        waitFor(() -> activity.isFinishing());
        Book stored = (Book) books.querySingleData(BookDao.Properties.Id.eq(book.getId()));
        assertEquals(novels.getId(), stored.getClassificationId());
    }

    @Test
    public void backOnTheChooseScreenLeavesIt() throws Exception {
        Intent intent = new Intent(app, SortShelfActivity.class);
        intent.putExtra("book_list", new long[]{shelfBook(null).getId()});
        SortShelfActivity activity = open(intent, 2);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // and so does its back button
        SortShelfActivity again = open(intent, 2);
        again.findViewById(R.id.sort_shelf_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theAddEntryAddsANamedClassificationAndRefusesAnEmptyName() throws Exception {
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 2);
        GridView grid = (GridView) activity.findViewById(R.id.sort_shelf_grid);

        grid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.edit_dialog_ok).performClick();
        assertEquals(app.getString(R.string.str_bookshelf_enter_Name), toastText());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_dialog_edit)).setText("历史");
        dialog.findViewById(R.id.edit_dialog_ok).performClick();
        waitFor(() -> activity.sortAdapter.getCount() == 3);
        assertNotNull(sorts.querySingleData(BookClassificationDao.Properties.Name.eq("历史")));
        assertEquals("历史", activity.sortAdapter.getShelfItem(1).classification.getName());
        assertNull(sorts.querySingleData(BookClassificationDao.Properties.Name.eq("")));
    }

    @Test
    public void aLongPressRenamesAClassificationOrDeletesItPuttingItsBooksBackUnclassified() throws Exception {
        BookClassification novels = classification("小说");
        Book book = shelfBook(novels.getId());
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 3);
        GridView grid = (GridView) activity.findViewById(R.id.sort_shelf_grid);

        renameSecond(grid, "科幻");
        // Queried by name, so the stored row (not the cached object) holds the new one.
        waitFor(() -> sorts.querySingleData(BookClassificationDao.Properties.Name.eq("科幻")) != null);
        assertEquals(novels.getId(), ((BookClassification) sorts.querySingleData(BookClassificationDao.Properties.Name.eq("科幻"))).getId());
        assertEquals("科幻", activity.sortAdapter.getShelfItem(1).classification.getName());

        grid.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> books.queryDataByWhere(BookDao.Properties.ClassificationId.eq(novels.getId())).isEmpty());
        assertNull(sorts.querySingleData(BookClassificationDao.Properties.Id.eq(novels.getId())));
        waitFor(() -> activity.sortAdapter.getCount() == 2);
        assertEquals(book.getId(), activity.sortAdapter.getShelfItem(0).books.get(0).getId());
    }

    /** The long press on the grid's second entry (the first classification), renamed to the name. */
    private static void renameSecond(GridView grid, String name) {
        grid.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_edit)).setText(name);
        dialog.findViewById(R.id.edit_dialog_ok).performClick();
    }

    /** The sort screen with the classification of that name opened; its books' grid. */
    static GridView openSort(SortShelfActivity activity, String name) {
        GridView sortGrid = (GridView) activity.findViewById(R.id.sort_shelf_grid);
        for (int i = 0; i < activity.sortAdapter.getCount(); i++) {
            if (activity.sortAdapter.getShelfItem(i).classification != null
                    && name.equals(activity.sortAdapter.getShelfItem(i).classification.getName())) {
                sortGrid.performItemClick(null, i, i);
            }
        }
        return (GridView) activity.findViewById(R.id.sort_book_grid);
    }

    @Test
    public void aBookInAClassificationIsMovedToAnotherOrDeletedWithItsFileFromItsSheet() throws Exception {
        BookClassification novels = classification("小说");
        BookClassification history = classification("历史");
        Book book = shelfBook(novels.getId());
        File file = new File(app.getFilesDir(), "三体.txt");
        new FileWriter(file).append("三体").close();
        book.setFilePath(file.getPath());
        books.updateData(book);
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 4);

        GridView bookGrid = openSort(activity, "小说");
        bookGrid.getAdapter().getView(0, null, bookGrid).findViewById(R.id.shelf_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_sort_layout).performClick();
        openSort(activity, "历史");
        waitFor(() -> ShadowToast.getLatestToast() != null && app.getString(R.string.str_bookshelf_sort_moved).equals(toastText()));
        assertEquals(history.getId(), ((Book) books.querySingleData(BookDao.Properties.Id.eq(book.getId()))).getClassificationId());

        // the list is loaded again: the book is under 历史 now
        waitFor(() -> activity.sortAdapter.getCount() == 4 && activity.sortAdapter.getShelfItem(1).books.isEmpty()
                && activity.sortAdapter.getShelfItem(2).books.size() == 1);
        bookGrid = openSort(activity, "历史");
        bookGrid.getAdapter().getView(0, null, bookGrid).findViewById(R.id.shelf_item_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.book_delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((CheckBox) confirm.findViewById(R.id.shelf_dialog_checkbox)).setChecked(true);
        confirm.findViewById(R.id.shelf_ensure_btn).performClick();
        waitFor(() -> books.queryData().isEmpty() && !file.exists());
    }

    @Test
    public void aChinaMobileBookInAClassificationIsFetchedUnderALoadingDialogButNotOffline() throws Exception {
        BookClassification novels = classification("小说");
        Book book = shelfBook(novels.getId());
        book.setBookId("10001");
        book.setAddedFrom((byte) 4);
        books.updateData(book);
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 3);
        Device.startBackend();
        try {
            GridView bookGrid = openSort(activity, "小说");
            // Off the network the book without its file is not fetched: the user is told so.
            ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo online = manager.getActiveNetworkInfo();
            shadowOf(manager).setActiveNetworkInfo(null);
            bookGrid.getAdapter().getView(0, null, bookGrid).performClick();
            assertEquals(app.getString(R.string.str_neterror_nonet), toastText());
            assertNull(ShadowDialog.getLatestDialog());
            shadowOf(manager).setActiveNetworkInfo(online);

            bookGrid.getAdapter().getView(0, null, bookGrid).performClick();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof ProgressDialog && loading.isShowing());
            assertEquals(app.getString(R.string.str_cm_getting_data), shadowOf((ProgressDialog) loading).getMessage().toString());
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(CMRecommendFragment.class.getName()) != null);
            assertFalse(loading.isShowing());
        } finally {
            Device.stopBackend();
        }
    }

    @Test
    public void aLongPressOnUnclassifiedOnTheAddEntryOrWhileChoosingOffersNoEditing() throws Exception {
        classification("小说");
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 3);
        GridView grid = (GridView) activity.findViewById(R.id.sort_shelf_grid);
        grid.getChildAt(0).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        grid.getChildAt(2).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // choosing a classification for a book, the user's own one is not edited either
        Intent intent = new Intent(app, SortShelfActivity.class);
        intent.putExtra("book_list", new long[]{shelfBook(null).getId()});
        SortShelfActivity choosing = open(intent, 3);
        ((GridView) choosing.findViewById(R.id.sort_shelf_grid)).getChildAt(1).performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aServerClassificationsNewBooksRenameAndDeletionAreQueuedForTheCloud() throws Exception {
        BookClassification novels = classification("小说");
        novels.setExtIntA(7);
        sorts.updateData(novels);
        // a book of the cloud shelf put into it
        Book book = shelfBook(null);
        book.setBookId("10001");
        book.setAddedFrom((byte) 0);
        books.updateData(book);
        Intent intent = new Intent(app, SortShelfActivity.class);
        intent.putExtra("book_list", new long[]{book.getId()});
        SortShelfActivity choosing = open(intent, 3);
        ((GridView) choosing.findViewById(R.id.sort_shelf_grid)).performItemClick(null, 1, 1);
        waitFor(() -> choosing.isFinishing());
        SyncRecord record = (SyncRecord) app.getDataManager().getData(DataType.SYNC_BOOK).queryData().get(0);
        assertEquals("updateSort", record.getOperation());
        assertEquals("10001", record.getBookId());
        assertEquals("小说", record.getSortName());
        assertEquals(Integer.valueOf(7), record.getExtIntA());

        // renamed: an "update" of the server's one, not an "add"
        IydBaseData syncSorts = app.getDataManager().getData(DataType.SYNC_SORT);
        SortShelfActivity activity = open(new Intent(app, SortShelfActivity.class), 3);
        GridView grid = (GridView) activity.findViewById(R.id.sort_shelf_grid);
        renameSecond(grid, "科幻");
        waitFor(() -> syncSorts.queryAllDataCount() == 1);
        SyncSort renamed = (SyncSort) syncSorts.queryData().get(0);
        assertEquals("update", renamed.getOperation());
        assertEquals("科幻", renamed.getSortName());
        assertEquals(Integer.valueOf(7), renamed.getExtIntA());

        // deleted: a "del" of the server's one
        waitFor(() -> "科幻".equals(activity.sortAdapter.getShelfItem(1).classification.getName()));
        grid.getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> syncSorts.queryAllDataCount() == 2);
        SyncSort deleted = (SyncSort) syncSorts.queryData().get(1);
        assertEquals("del", deleted.getOperation());
        assertEquals(Integer.valueOf(7), deleted.getExtIntA());
    }
}
