// Stand-in for the app's customised MuPDF viewer activity (com.artifex.mupdfdemo.MuPDFActivity of
// the MuPDF demo code, which rendered the pages through the native MuPDF plugin). The renderer is
// not part of this build: this activity opens the PDF file it is given (the intent's data), reads
// its page count and outline from the file itself (MuPDFCore) and shows the book's title and the
// current page of the count, with no page drawn. As the viewer did, a tap near the page's edges
// turns it and one in its middle shows the menu bar (com.belderix.iydpdfreader.PdfMenuFragment),
// and the menu key the "more" menu; the menu bar's entries (declared with android:onClick in
// mupdf_buttons) open the catalog and the layout panel; the volume keys turn pages unless set to
// change the volume. It keeps the members the PDF menus and actions call.
package com.artifex.mupdfdemo;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.AddBookMarkEvent;
import com.belderix.iydcore.event.reader.JumpPageEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydpdfreader.CatalogFragment;
import com.belderix.iydpdfreader.PdfLayoutFragment;
import com.belderix.iydpdfreader.PdfMarkListFragment;
import com.belderix.iydpdfreader.PdfMenuFragment;
import com.belderix.iydpdfreader.PdfMoreFragment;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;

import java.io.File;

/**
 * The PDF reader. Extras (OpenBookAction): bookId (the shelf row), bookStringId, bookName; the
 * data is the file's Uri.
 */
public class MuPDFActivity extends IydBaseActivity {

    // Tags under which the menus show (their class names).
    private static final String CATALOG_TAG = CatalogFragment.class.getName();
    private static final String MENU_TAG = PdfMenuFragment.class.getName();

    private MuPDFReaderView docView;
    private long bookId;
    private String bookStringId;
    private String title;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        File file = new File(data == null ? "" : data.getPath());
        bookId = getIntent().getLongExtra("bookId", 0);
        bookStringId = getIntent().getStringExtra("bookStringId");
        title = getIntent().getStringExtra("bookName");
        if (TextUtils.isEmpty(title)) {
            title = file.getName();
        }
        path = file.getPath();
        int pageCount = 0;
        OutlineActivityData.get().items = null;
        try {
            MuPDFCore core = new MuPDFCore(this, path);
            pageCount = core.countPages();
            OutlineActivityData.get().items = core.getOutline();
        } catch (Exception e) {
            // An unreadable file shows no pages.
            e.printStackTrace();
        }
        docView = new MuPDFReaderView(this);
        docView.setDocument(title, pageCount);
        PageTapListener tap = new PageTapListener(this);
        docView.setOnClickListener(tap);
        docView.setOnTouchListener(tap);
        setContentView(docView);
        // The layout panel's stored choices, as the other readers apply them on opening.
        setRequestedOrientation(PrefUtil.getInt(SPKey.READER_MORE_SCREEN, 0) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setStatusMore(PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false));
        setBackgroundLight(PrefUtil.getInt(SPKey.READER_MORE_LIGHT, 0));
    }

    /**
     * A tap on the page shows the menu bar, or hides it when it shows.
     */
    void toggleMenu() {
        Fragment menu = getFragment(MENU_TAG);
        if (menu instanceof IydBaseFragment) {
            ((IydBaseFragment) menu).closeMenu();
        } else {
            showIydFragment(PdfMenuFragment.class, MENU_TAG, true, null, -1, -1);
        }
    }

    /**
     * The menu bar's blank area.
     */
    public void hideMenu(View view) {
        toggleMenu();
    }

    /**
     * The menu bar's back entry leaves the book.
     */
    public void goBack(View view) {
        finish();
    }

    /**
     * The menu bar's catalog entry: the outline and the bookmarks of the book, from the page on
     * display.
     */
    public void showCatalog(View view) {
        toggleMenu();
        Book book = (Book) getApp().getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(bookId));
        Bundle args = new Bundle();
        args.putInt("mCurrentIndex", docView.getDisplayedViewIndex());
        args.putString("mpdfStatus", book == null ? null : book.getDownloadStatus());
        args.putString("mbookid", bookStringId);
        args.putString("mbookName", title);
        args.putString("mbookPath", path);
        args.putLong("dbId", bookId);
        showIydFragment(CatalogFragment.class, CATALOG_TAG, true, args, -1, -1);
    }

    /**
     * The menu bar's layout entry: page turning, orientation, volume keys, screen light.
     */
    public void showLayoutMenu(View view) {
        toggleMenu();
        showIydFragment(PdfLayoutFragment.class, PdfLayoutFragment.class.getName(), true, null, -1, -1);
    }

    /**
     * The menu key shows the "more" menu (share), or closes it; the volume keys turn pages when the
     * layout panel set them to (READER_MORE_VOLUME 0).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // a second press closes the "more" menu, as the other readers' menu key does
            Fragment more = getFragment(PdfMoreFragment.class.getName());
            if (more instanceof IydBaseFragment) {
                ((IydBaseFragment) more).closeMenu();
                return true;
            }
            Bundle args = new Bundle();
            args.putInt("addFrom", 0);
            showIydFragment(PdfMoreFragment.class, PdfMoreFragment.class.getName(), true, args, -1, -1);
            return true;
        }
        boolean down = keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        if ((down || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0) == 0) {
            turnPage(down ? 1 : -1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Turns one page on (1) or back (-1), within the document. */
    void turnPage(int by) {
        int page = docView.getDisplayedViewIndex() + by;
        if (page >= 0 && page < docView.getPageCount()) {
            docView.setDisplayedViewIndex(page);
        }
    }

    public MuPDFReaderView getDocView() {
        return docView;
    }

    /**
     * The outline and the bookmark list jump to a zero-based page.
     */
    public void onEventMainThread(JumpPageEvent event) {
        docView.setDisplayedViewIndex(event.page);
    }

    public void popCatalogFragment() {
        Fragment fragment = getFragment(CATALOG_TAG);
        if (fragment instanceof IydBaseFragment) {
            ((IydBaseFragment) fragment).dismissFragment();
        }
    }

    /**
     * The coupon the user got: args' "msg".
     */
    public void showCouponTip(Bundle args) {
        ToastUtil.showShort(getApplication(), String.format(getString(R.string.str_reader_coupon_tv), args.getString("msg")));
    }

    /**
     * Shows the status bar over the page (true) or reads full screen.
     */
    public void setStatusMore(boolean isOpen) {
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_STATUS, isOpen);
        if (isOpen) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The screen-light choice; choice 3 keeps the screen on while reading.
     */
    public void setBackgroundLight(int index) {
        PrefUtil.putInt(SPKey.READER_MORE_LIGHT, index);
        if (index == 3) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void gotoShare() {
        mEvent.post(new ReaderShareEvent(MuPDFActivity.class, bookId));
    }

    /**
     * A bookmark (type 1) of the page on display, asked for as the viewer asks (AddBookMarkEvent,
     * saved by SaveBookmarkAction): the zero-based page index is its position (one per page).
     */
    public void addBookMark() {
        int index = docView.getDisplayedViewIndex();
        String page = String.valueOf(index);
        mEvent.post(new AddBookMarkEvent(bookId, page, title, page, "第 " + (index + 1) + " 页", 1, bookStringId));
    }

    /**
     * The saved bookmark: a toast, then the bookmark list is asked to load again.
     */
    public void onEventMainThread(AddBookMarkEvent event) {
        if (event.markType != 1 || event.bookId != bookId) {
            return;
        }
        if (event.isSuccess()) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_reader_res_add_bookmark_success));
            mEvent.post(new DeleteNoteEvent(PdfMarkListFragment.class, bookId, (byte) 1));
        } else if (event.isFail()) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_reader_res_add_bookmark_fail));
        }
    }
}
