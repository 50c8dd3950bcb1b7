// Stand-in for the app's customised MuPDF viewer activity (com.artifex.mupdfdemo.MuPDFActivity of
// the MuPDF demo code, which rendered the pages through the native MuPDF plugin). The renderer is
// not part of this build: this activity opens the PDF file it is given (the intent's data), counts
// its pages from the file itself and shows the book's title and the current page of the count,
// with no page drawn and no outline read. It keeps the members the PDF menus and actions call.
package com.artifex.mupdfdemo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.WindowManager;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.reader.AddBookMarkEvent;
import com.belderix.iydcore.event.reader.JumpPageEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The PDF reader. Extras (OpenBookAction): bookId (the shelf row), bookStringId, bookName; the
 * data is the file's Uri.
 */
public class MuPDFActivity extends IydBaseActivity {

    // Tag under which the PDF menus show their catalog (its class name).
    private static final String CATALOG_TAG = "com.belderix.iydpdfreader.CatalogFragment";
    // A page object of the file: /Type /Page (not the /Pages tree nodes).
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private MuPDFReaderView docView;
    private long bookId;
    private String bookStringId;
    private String title;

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
        OutlineActivityData.get().items = null;
        docView = new MuPDFReaderView(this);
        docView.setDocument(title, countPages(file));
        setContentView(docView);
    }

    /**
     * The number of page objects in the file; 0 when it cannot be read.
     */
    static int countPages(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            Matcher matcher = PAGE_OBJECT.matcher(text);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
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
     * A bookmark of the page on display (its zero-based index as the position).
     */
    public void addBookMark() {
        int page = docView.getDisplayedViewIndex();
        mEvent.post(new AddBookMarkEvent(bookId, bookStringId, title, String.valueOf(page),
                "第 " + (page + 1) + " 页", 1, bookStringId));
    }

    public void onEventMainThread(AddBookMarkEvent event) {
        if (event.markType != 1 || event.bookId != bookId) {
            return;
        }
        if (event.isSuccess()) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_reader_res_add_bookmark_success));
        } else if (event.isFailed()) {
            ToastUtil.showShort(getApplication(), getString(R.string.str_reader_res_add_bookmark_fail));
        }
    }
}
