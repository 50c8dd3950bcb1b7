package com.belderix.iydfileimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydbookshelf.activity.UploadHelpActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.fileimport.ImportSelectedEvent;
import com.belderix.iydcore.event.fileimport.OpenFileImportEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The file import screens on the app's own application: the smart import opened by the shelf's
 * import event, the folder import opened by the add-book sheet (with an archive unpacked through
 * the p7zip stand-in, its plugin fetched from the stand-in backend) and the import's search.
 */
@RunWith(RobolectricTestRunner.class)
public class FileImportScreensTest {

    private IydVenusApp app;
    private Device device;
    private Replies replies;
    private File books;
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        device = new Device(new PrintStream(screen, true, "UTF-8"));
        replies = new Replies(app.getEventBus());
        books = new File(Environment.getExternalStorageDirectory(), "Books");
        FileUtils.writeString("月下小记", new File(books, "月下.txt").getPath());
        FileUtils.writeString("星夜", new File(books, "星夜.txt").getPath());
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private void useBackend(boolean running) throws Exception {
        int port = running ? BackendServer.start(0) : closedPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    private static int closedPort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private boolean toasted(String text) throws Exception {
        device.settle(100);
        return screen.toString("UTF-8").contains("[toast] " + text);
    }

    /** The shelf's import button posts the event; its screen starts what the action sends back. */
    private IydFileImportResultActivity openImport() {
        app.getEventBus().post(new OpenFileImportEvent(IydFileImportResultActivity.class, null));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        app.startActivity(open.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        device.settle(300);
        return (IydFileImportResultActivity) device.top();
    }

    /** The import's folder tab. */
    private IydFileImportResultActivity openFolders() {
        IydFileImportResultActivity activity = openImport();
        assertTrue(device.tap("import_wenjianjia"));
        device.settle(200);
        return activity;
    }

    /** The folder tab's search. */
    private IydFileImportResultActivity openSearch() {
        IydFileImportResultActivity activity = openFolders();
        assertTrue(device.tap("book_shelf_search"));
        device.settle(200);
        return activity;
    }

    /** The import's order button and that order picked in its menu. */
    private void pickOrder(IydFileImportResultActivity activity, String order) {
        activity.findViewById(R.id.book_local_import).performClick();
        device.settle(100);
        assertTrue(device.tap(order));
        device.settle(200);
    }

    private static void tapRow(ListView list, ImportFileAdapter adapter, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (name.equals(adapter.getItem(i).name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private List<Book> shelf() {
        return app.getDataManager().getData(DataType.BOOK).queryData();
    }

    @Test
    public void addBookSheetOpensTheImportsAndTheUploadHelpWhichAsksForWifi() throws Exception {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        for (String entry : new String[] {"add_book_import", "add_book_disk", "add_book_upload"}) {
            assertTrue(device.tap("shelf_add"));
            device.settle(300);
            assertTrue(entry, device.tap(entry));
            assertTrue(entry, device.settleUntil(() -> !(device.top() instanceof VenusActivity), 5000));
            assertTrue(entry.equals("add_book_upload") ? device.top() instanceof UploadHelpActivity
                    : device.top() instanceof IydFileImportResultActivity);
            device.back();
            assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        }
        device.network("mobile");
        assertTrue(device.tap("shelf_add"));
        device.settle(300);
        assertTrue(device.tap("add_book_wifi"));
        assertTrue(toasted(app.getString(com.belderix.iydbookshelf.R.string.str_bookshelf_wifi_need)));
        device.network("wifi");
        assertTrue(device.tap("shelf_add"));
        device.settle(300);
        assertTrue(device.tap("add_book_wifi"));
        assertTrue(device.settleUntil(() -> device.top() instanceof UploadHelpActivity, 5000));
    }

    @Test
    public void smartImportScansAndImportsAll() throws Exception {
        // an archive is listed but is no book to import
        writeZip(new File(books, "合集.zip"), "雨巷.txt", "雨巷");
        IydFileImportResultActivity activity = openImport();
        ZNImportFileFragment smart = activity.znImportFragment;
        assertTrue(device.settleUntil(() -> smart.adapter.getCount() == 3, 5000));
        assertEquals("共扫描到 3 本书籍", ((TextView) smart.view.findViewById(R.id.scan)).getText().toString());

        // (the folder page beside it has buttons of the same names)
        assertTrue(device.tap("import_all_btn"));
        assertEquals("2", ((TextView) smart.view.findViewById(R.id.textNum)).getText().toString());
        assertTrue(device.tap("import_select"));
        assertTrue(device.settleUntil(() -> shelf().size() == 2, 5000));
        assertTrue(toasted("成功导入 2本书"));
        // Both are marked as imported: nothing is left to pick.
        assertFalse(smart.view.findViewById(R.id.import_all_btn).isEnabled());
    }

    @Test
    public void orderPickedOnOnePageAppliesToTheOtherAfterASwipe() throws Exception {
        // the older file is the larger
        FileUtils.writeString("星夜星夜星夜星夜", new File(books, "星夜.txt").getPath());
        new File(books, "星夜.txt").setLastModified(System.currentTimeMillis() - 86400000L);
        IydFileImportResultActivity activity = openImport();
        ZNImportFileFragment smart = activity.znImportFragment;
        assertTrue(device.settleUntil(() -> smart.adapter.getCount() == 2, 5000));
        assertEquals("月下.txt", smart.adapter.getItem(0).name);

        // "By name" is picked on the folder page; a swipe back selects the smart page.
        assertTrue(device.tap("import_wenjianjia"));
        device.settle(200);
        pickOrder(activity, "order_default");
        activity.viewPager.setCurrentItem(0);
        device.settle(200);
        assertEquals("星夜.txt", smart.adapter.getItem(0).name);

        // "By date" on the folder page; the smart tab's button goes back to it in that order
        assertTrue(device.tap("import_wenjianjia"));
        device.settle(200);
        pickOrder(activity, "order_option2");
        assertTrue(device.tap("select_zhineng"));
        device.settle(200);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("月下.txt", smart.adapter.getItem(0).name);
        // "by size", largest first
        pickOrder(activity, "order_option1");
        assertEquals("星夜.txt", smart.adapter.getItem(0).name);
    }

    @Test
    public void anOrderPickedOnTheFolderPageKeepsFoldersAboveFiles() throws Exception {
        new File(books, "zz").mkdirs();
        IydFileImportResultActivity activity = openFolders();
        MobileFileFragment folders = activity.mobileFileFragment;
        tapRow((ListView) folders.view.findViewById(R.id.file_import_listview), folders.adapter, "Books");
        device.settle(200);
        pickOrder(activity, "order_default");
        assertEquals("zz", folders.adapter.getItem(0).name);
        assertEquals("星夜.txt", folders.adapter.getItem(1).name);
    }

    @Test
    public void theFolderPageListsBooksAndFoldersButNotTheAppsFoldersOrOtherFiles() throws Exception {
        for (String dir : new String[] {"卷一", ".android_data", "cache.iyd", "BeldeRix2"}) {
            new File(books, dir).mkdirs();
        }
        FileUtils.writeString("jpg", new File(books, "封面.jpg").getPath());
        MobileFileFragment folders = openFolders().mobileFileFragment;
        tapRow((ListView) folders.view.findViewById(R.id.file_import_listview), folders.adapter, "Books");
        device.settle(200);
        TreeSet<String> listed = new TreeSet<String>();
        for (int i = 0; i < folders.adapter.getCount(); i++) {
            listed.add(folders.adapter.getItem(i).name);
        }
        assertEquals("[卷一, 星夜.txt, 月下.txt]", listed.toString());
        // the test device's long path is shown by its last folder
        assertEquals("/storage/....../Books", ((TextView) folders.view.findViewById(R.id.scan)).getText().toString());
    }

    @Test
    public void aHundredPickedBooksAreCountedAs99Plus() throws Exception {
        for (int i = 0; i < 98; i++) {
            FileUtils.writeString("书" + i, new File(books, "书" + i + ".txt").getPath());
        }
        IydFileImportResultActivity activity = openImport();
        ZNImportFileFragment smart = activity.znImportFragment;
        assertTrue(device.settleUntil(() -> smart.adapter.getCount() == 100, 10000));
        smart.view.findViewById(R.id.import_all_btn).performClick();
        assertEquals("99+", ((TextView) smart.view.findViewById(R.id.textNum)).getText().toString());

        // the folder page counts the same way
        assertTrue(device.tap("import_wenjianjia"));
        device.settle(200);
        MobileFileFragment folders = activity.mobileFileFragment;
        tapRow((ListView) folders.view.findViewById(R.id.file_import_listview), folders.adapter, "Books");
        device.settle(200);
        folders.view.findViewById(R.id.import_all_btn).performClick();
        assertEquals("99+", ((TextView) folders.view.findViewById(R.id.textNum)).getText().toString());

        // and so does the search
        assertTrue(device.tap("book_shelf_search"));
        device.settle(200);
        SearchFragment search = activity.searchFragment;
        search.searchEdit.setText("txt");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 100, 10000));
        search.view.findViewById(R.id.import_all_btn).performClick();
        assertEquals("99+", ((TextView) search.view.findViewById(R.id.textNum)).getText().toString());
    }

    @Test
    @Config(qualifiers = "dpad")
    public void onAKeyDeviceTheCentreKeyOpensTheSelectedFolder() throws Exception {
        MobileFileFragment folders = openFolders().mobileFileFragment;
        ListView list = (ListView) folders.view.findViewById(R.id.file_import_listview);
        // the first key leaves touch mode; the user moves the selection to Books
        device.key("DPAD_DOWN");
        list.requestFocus();
        for (int i = 0; i < folders.adapter.getCount(); i++) {
            if ("Books".equals(folders.adapter.getItem(i).name)) {
                list.setSelection(i);
            }
        }
        device.settle(200);
        device.key("DPAD_CENTER");
        device.settle(200);
        assertTrue(((TextView) folders.view.findViewById(R.id.scan)).getText().toString().endsWith("/Books"));
    }

    @Test
    public void folderImportPutsPickedFileOnShelf() throws Exception {
        IydFileImportResultActivity activity = openFolders();
        MobileFileFragment folders = activity.mobileFileFragment;
        ListView list = (ListView) folders.view.findViewById(R.id.file_import_listview);
        tapRow(list, folders.adapter, "Books");
        device.settle(200);
        assertTrue(((TextView) folders.view.findViewById(R.id.scan)).getText().toString().endsWith("/Books"));
        assertEquals(2, folders.adapter.getCount());

        tapRow(list, folders.adapter, "月下.txt");
        folders.view.findViewById(R.id.import_select).performClick();
        ImportSelectedEvent request = replies.await(ImportSelectedEvent.class, 0);
        assertEquals(1, request.selectedPaths.size());
        assertTrue(device.settleUntil(() -> shelf().size() == 1, 5000));
        assertEquals("月下", shelf().get(0).getBookName());

        // Up again: the back button lists the storage.
        folders.view.findViewById(R.id.back).performClick();
        device.settle(200);
        assertFalse(folders.view.findViewById(R.id.back).isEnabled());
        assertTrue(folders.adapter.getCount() > 0);
        // the back key goes up a folder too, and at the storage's top leaves the import
        tapRow(list, folders.adapter, "Books");
        device.settle(200);
        device.back();
        assertTrue(device.settleUntil(() -> !folders.view.findViewById(R.id.back).isEnabled(), 5000));
        assertFalse(activity.isFinishing());
        device.back();
        assertTrue(device.settleUntil(activity::isFinishing, 5000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void heldSidewaysTheSmartPageThatFoundNothingShowsItsLinkToTheFolders() throws Exception {
        for (File book : books.listFiles()) {
            book.delete();
        }
        device.turn();
        ZNImportFileFragment smart = openImport().znImportFragment;
        TextView link = (TextView) smart.view.findViewById(R.id.not_find_book);
        assertTrue(device.settleUntil(link::isShown, 5000));
        device.settle(300);
        // its whole line shows, not a sliver under the empty picture
        assertTrue(link.getHeight() >= link.getLayout().getHeight() + link.getCompoundPaddingTop() + link.getCompoundPaddingBottom());
    }

    @Test
    public void aPickedBookGoneBeforeTheImportIsCountedAsFailed() throws Exception {
        IydFileImportResultActivity activity = openFolders();
        MobileFileFragment folders = activity.mobileFileFragment;
        ListView list = (ListView) folders.view.findViewById(R.id.file_import_listview);
        tapRow(list, folders.adapter, "Books");
        device.settle(200);
        tapRow(list, folders.adapter, "月下.txt");
        tapRow(list, folders.adapter, "星夜.txt");
        // another app removes one of the two picked books before the import is tapped
        assertTrue(new File(books, "星夜.txt").delete());
        folders.view.findViewById(R.id.import_select).performClick();
        assertTrue(device.settleUntil(() -> shelf().size() == 1, 5000));
        assertEquals("月下", shelf().get(0).getBookName());
        assertTrue(toasted("1 本导入失败，成功导入 1本书"));
    }

    @Test
    public void theFolderPageStillOpensAfterThePhoneTurns() throws Exception {
        openImport();
        // the screen starts again in landscape with its pages restored by the framework
        device.turn();
        device.settle(300);
        assertTrue(device.tap("import_wenjianjia"));
        device.settle(200);
        assertTrue(((IydFileImportResultActivity) device.top()).mobileFileFragment.adapter.getCount() > 0);
    }

    @Test
    public void archiveIsUnpackedAfterFetchingPlugin() throws Exception {
        useBackend(true);
        writeZip(new File(books, "合集.zip"), "合集/雨巷.txt", "雨巷");
        IydFileImportResultActivity activity = openFolders();
        MobileFileFragment folders = activity.mobileFileFragment;
        ListView list = (ListView) folders.view.findViewById(R.id.file_import_listview);
        tapRow(list, folders.adapter, "Books");
        device.settle(200);
        tapRow(list, folders.adapter, "合集.zip");

        File unpacked = new File(books, "合集/合集/雨巷.txt");
        assertTrue(device.settleUntil(() -> unpacked.isFile(), 10000));
        assertTrue(new File(StorageUtil.getP7zipLibPath()).isFile());
        assertTrue(device.settleUntil(() -> folders.adapter.getCount() == 1
                && "合集".equals(folders.adapter.getItem(0).name), 5000));
        assertEquals("雨巷", new String(Files.readAllBytes(unpacked.toPath()), "UTF-8"));
    }

    @Test
    public void archiveWithoutPluginTellsDownloadFailed() throws Exception {
        useBackend(false);
        writeZip(new File(books, "合集.zip"), "雨巷.txt", "雨巷");
        IydFileImportResultActivity activity = openFolders();
        MobileFileFragment folders = activity.mobileFileFragment;
        ListView list = (ListView) folders.view.findViewById(R.id.file_import_listview);
        tapRow(list, folders.adapter, "Books");
        device.settle(200);
        tapRow(list, folders.adapter, "合集.zip");
        assertTrue(device.settleUntil(() -> device.top() instanceof DownLoadRarActivity, 10000));
        assertTrue(toasted("解压失败"));
        assertFalse(new File(books, "合集/雨巷.txt").exists());
    }

    @Test
    public void archiveTappedInImportSearchListsItsUnpackedFolder() throws Exception {
        // made on Chinese Windows: GBK names, without the zip's UTF-8 flag
        books.mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(books, "合集.zip")), Charset.forName("GBK"))) {
            // with a folder, and a folder the import leaves out
            for (String name : new String[]{"雨巷.txt", "活着.txt", "卷一/夜航.txt", ".android/a.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        // the unpack plugin is there already
        File plugin = new File(StorageUtil.getP7zipLibPath());
        plugin.getParentFile().mkdirs();
        FileUtils.writeString("p7zip", plugin.getPath());
        IydFileImportResultActivity activity = openSearch();
        SearchFragment search = activity.searchFragment;
        search.searchEdit.setText("合集");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 1, 5000));

        ListView results = (ListView) search.view.findViewById(R.id.file_import_listview);
        assertTrue(search.adapter.getView(0, null, results).performClick());
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 3, 10000));
        assertEquals("[卷一, 活着.txt, 雨巷.txt]", new TreeSet<String>(Arrays.asList(search.adapter.getItem(0).name,
                search.adapter.getItem(1).name, search.adapter.getItem(2).name)).toString());
        assertTrue(toasted("解压成功"));
    }

    @Test
    public void importSearchFindsFilesByName() throws Exception {
        IydFileImportResultActivity activity = openSearch();
        SearchFragment search = activity.searchFragment;
        assertEquals(View.GONE, activity.viewPager.getVisibility());

        // No word: nothing is asked.
        search.view.findViewById(R.id.search_button).performClick();
        assertNull(replies.find(SearchBookEvent.class, 0));

        search.searchEdit.setText("星");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 1, 5000));
        ImportFile found = search.adapter.getItem(0);
        assertEquals("星夜.txt", found.name);
        assertEquals("搜索到1本书籍", ((TextView) search.view.findViewById(R.id.scan)).getText().toString());

        // Imported from here, it is marked as imported: nothing is left to pick.
        // (the search page's rows take their taps themselves)
        ListView results = (ListView) search.view.findViewById(R.id.file_import_listview);
        assertTrue(search.adapter.getView(0, null, results).performClick());
        search.view.findViewById(R.id.import_select).performClick();
        assertTrue(device.settleUntil(() -> shelf().size() == 1, 5000));
        assertFalse(search.view.findViewById(R.id.import_all_btn).isEnabled());

        // Back closes the search and shows the pages again.
        device.back();
        device.settle(200);
        assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
        assertNull(activity.searchFragment);
    }

    @Test
    public void importSearchForAnotherWordDropsThePreviousHitsAndPicks() throws Exception {
        IydFileImportResultActivity activity = openSearch();
        SearchFragment search = activity.searchFragment;
        ListView results = (ListView) search.view.findViewById(R.id.file_import_listview);
        search.searchEdit.setText("星");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 1, 5000));
        assertTrue(search.adapter.getView(0, null, results).performClick());
        assertEquals(View.VISIBLE, search.view.findViewById(R.id.textNum).getVisibility());

        // New rows, none picked: no count is left, and nothing to import.
        search.searchEdit.setText("月");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> "月下.txt".equals(search.adapter.getItem(0).name), 5000));
        assertEquals(View.GONE, search.view.findViewById(R.id.textNum).getVisibility());
        assertFalse(search.view.findViewById(R.id.import_select).isEnabled());

        // No hit: the previous word's file is not listed under "not found".
        assertTrue(search.adapter.getView(0, null, results).performClick());
        search.searchEdit.setText("无此书名");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> "搜索到0本书籍".equals(
                ((TextView) search.view.findViewById(R.id.scan)).getText().toString()), 5000));
        assertEquals(0, search.adapter.getCount());
        assertEquals(View.GONE, search.view.findViewById(R.id.textNum).getVisibility());
        assertEquals("全选", ((TextView) search.view.findViewById(R.id.import_all_btn)).getText().toString());
    }

    @Test
    public void anOrderPickedOnTheSearchPageReordersItsHits() throws Exception {
        IydFileImportResultActivity activity = openSearch();
        SearchFragment search = activity.searchFragment;
        search.searchEdit.setText("txt");
        search.view.findViewById(R.id.search_button).performClick();
        assertTrue(device.settleUntil(() -> search.adapter.getCount() == 2, 5000));
        // by size, largest first; then by name
        pickOrder(activity, "order_option1");
        assertEquals("月下.txt", search.adapter.getItem(0).name);
        pickOrder(activity, "order_default");
        assertEquals("星夜.txt", search.adapter.getItem(0).name);
    }

    @Test
    public void debugCodeTypedInImportSearchIsAppliedNotSearched() throws Exception {
        IydFileImportResultActivity activity = openSearch();
        activity.searchFragment.searchEdit.setText("49383815");
        activity.searchFragment.view.findViewById(R.id.search_button).performClick();
        assertEquals(15, app.getStatisticLimit());
        assertNull(replies.find(SearchBookEvent.class, 0));
    }

    private static void writeZip(File zip, String entry, String text) throws Exception {
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes("UTF-8"));
            out.closeEntry();
        }
    }
}
