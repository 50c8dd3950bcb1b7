/*
 * Bottom sheet showing one book's cover, name, source type and file size, with actions to rename
 * it, view its summary and change its cover. onCreate looks up the views and wires the listeners.
 * bindBook then fills those views, so it must run after the dialog is created. The listeners call
 * back into sendCoverChangeEvent and showEditNameDialog, which both act on the book last passed to
 * bindBook.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookCoverLoader;
import com.belderix.iydbookshelf.adapter.BookCoverLoader.BookCoverHolder;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoDialog extends IydBaseDialog {

    IydBaseActivity activity;

    /**
     * The book last passed to bindBook. It may be null; sendCoverChangeEvent checks for this, but
     * showEditNameDialog does not.
     */
    Book book;

    private TextView nameView;

    private TextView typeView;
    private TextView sizeView;

    private TextView editView;

    private TextView summaryView;

    private TextView coverChangeView;

    /**
     * Cover views gathered by initCoverViews, so BookCoverLoader can bind them the same way it
     * binds a shelf item.
     */
    private BookCoverHolder coverHolder;

    public BookInfoDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_info_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initCoverViews();
        coverChangeView = (TextView) findViewById(R.id.book_info_cover_change);
        nameView = (TextView) findViewById(R.id.book_info_name);
        typeView = (TextView) findViewById(R.id.book_info_type);
        sizeView = (TextView) findViewById(R.id.book_info_size);
        editView = (TextView) findViewById(R.id.book_info_edit);
        summaryView = (TextView) findViewById(R.id.book_info_summary);

        // Tags for the tracked views; sendCoverChangeEvent looks up the clicked view's tag, so the
        // cover button logs book_info_cover.
        putItemTag(R.id.book_info_edit, "book_info_edit");
        putItemTag(R.id.book_info_summary, "book_info_summary");
        putItemTag(R.id.book_info_cover_change, "book_info_cover");

        editView.setOnClickListener(new BookInfoEditListener(this));
        summaryView.setOnClickListener(new BookInfoSummaryListener(this));
        coverChangeView.setOnClickListener(new BookInfoCoverListener(this));
    }

    /**
     * Asks for a new cover by posting a CoverChangeEvent. Its payload is a JSON string holding the
     * dialog title, the book's database id and the calling activity's class name. The dialog then
     * closes and logs the click. With no bound book nothing happens, not even the dismiss.
     */
    final void sendCoverChangeEvent(View v) {
        if (book != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("title", activity.getString(R.string.str_bookshelf_change_cover));
                json.put("bookId", book.getId());
                json.put("tag", mActivity.getThisClass().getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CoverChangeEvent event = new CoverChangeEvent(mActivity.getThisClass(), json.toString(),
                    0);
            mActivity.getEventBus().post(event);
            dismiss();
            EventTracker.trackEvent(
                    activity, getItemTag(v.getId()));
        }
    }

    /**
     * The ids are those of the shelf item layout, except the author view, which uses this dialog's
     * own id.
     */
    private void initCoverViews() {
        coverHolder = new BookCoverHolder();
        coverHolder.coverLayout = (FrameLayout) this.findViewById(R.id.shelf_item_cover_layout);
        coverHolder.cover = (ImageView) this.findViewById(R.id.shelf_item_cover);
        coverHolder.bookType = (TextView) this.findViewById(R.id.shelf_item_book_type);
        coverHolder.hardcover = (ImageView) this.findViewById(R.id.shelf_item_hardcover);
        coverHolder.third = (ImageView) this.findViewById(R.id.shelf_item_third);
        coverHolder.member = (ImageView) this.findViewById(R.id.shelf_item_member);
        coverHolder.disk = (ImageView) this.findViewById(R.id.shelf_item_disk);
        coverHolder.updateNum = (TextView) this.findViewById(R.id.shelf_item_update_num);
        coverHolder.nameView = (TextView) this.findViewById(R.id.shelf_item_name);
        coverHolder.authorView = (TextView) this.findViewById(R.id.book_info_author);
    }

    /**
     * Opens a rename dialog prefilled with the custom name, or with the book name when no custom
     * name is set. The book must already be bound and non-null, because getCustomName is called on
     * it directly.
     */
    final void showEditNameDialog() {
        IydEditDialog dialog = new IydEditDialog(mActivity);
        dialog.show();
        dialog.setOkTag("book_info_edit_ok");
        dialog.setTitle(activity.getString(R.string.str_bookshelf_change_bname));
        String bookName = book.getCustomName();
        if (TextUtils.isEmpty(bookName)) {
            bookName = book.getBookName();
        }
        dialog.setEditText(bookName);
        dialog.setHint(activity.getString(R.string.str_bookshelf_change_bname_hint));
        dialog.setOnConfirmListener(new EditNameListener(this, dialog));
    }

    /**
     * Binding a null book only clears the field and leaves the views showing the previous book.
     */
    public void bindBook(Book book) {
        this.book = book;
        if (book != null) {
            BookCoverLoader loader = new BookCoverLoader(mActivity.getApp());

            // A custom cover takes precedence over the stored cover. With neither, the file
            // extension is drawn as a text cover and badges are loaded.
            String cover = book.getCustomCoverUri();
            if (TextUtils.isEmpty(cover)) {
                cover = book.getCoverUri();
            }

            if (TextUtils.isEmpty(cover)) {
                coverHolder.bookType.setVisibility(View.VISIBLE);
                String type = FileUtils.getFileExtension(book.getFilePath());
                coverHolder.bookType.setText(type);
                loader.loadTextCover(coverHolder.cover, type);
                loader.loadBadges(coverHolder, book);
            } else {
                coverHolder.bookType.setVisibility(View.GONE);
                coverHolder.nameView.setVisibility(View.GONE);
                loader.loadCover(cover, coverHolder.cover);
            }

            loader.bindBookInfo(coverHolder, book);

            String name = book.getCustomName();
            if (TextUtils.isEmpty(name)) {
                name = book.getBookName();
            }

            // The name falls back from custom name to book name to a string resource, so a book
            // with both names empty still shows text.
            String displayName = TextUtils.isEmpty(name)
                    ? activity.getString(R.string.str_bookshelf_no_author) : name;

            loader.bindBookFlags(coverHolder, book);
            nameView.setText(displayName);
            typeView.setText(getBookTypeText(book));
            sizeView.setText(getBookSizeText(book));
            // The summary entry shows only for books with addedFrom 0 while Logger.getChannel() is
            // not HaiWai; a book with addedFrom 4, for example, hides it.
            if (book.getAddedFrom() == 0
                    && !"HaiWai".equals(Logger.getChannel())) {
                summaryView.setVisibility(View.VISIBLE);
            } else {
                summaryView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Source label: addedFrom 0 and 4 map to fixed strings. Any other value uses the extension of
     * the file path, or of getExtStrA when the path is empty, and falls back to the unknown string
     * when no extension is found; a null book also gives the unknown string.
     */
    private String getBookTypeText(Book book) {
        String typeString = activity.getString(R.string.str_books_unknown);
        if (book != null) {
            if (book.getAddedFrom() == 0) {
                typeString = activity.getString(R.string.str_bookstore);
            } else if (book.getAddedFrom() == 4) {
                typeString = activity.getString(R.string.str_book_migu);
            } else {
                String path = book.getFilePath();
                if (TextUtils.isEmpty(path)) {
                    path = book.getExtStrA();
                }
                typeString = FileUtils.getFileExtension(path);
                if (TextUtils.isEmpty(typeString)) {
                    typeString = activity.getString(R.string.str_books_unknown);
                }
            }
        }
        return typeString;
    }

    /**
     * Reads the size of the file on disk at the book's path. A null book, an empty path, a missing
     * file or any exception leaves the text at 0.0B.
     */
    private String getBookSizeText(Book book) {
        String text = "0.0B";

        try {
            if (book != null && !TextUtils.isEmpty(book.getFilePath())) {
                File file = new File(book.getFilePath());
                if (file.exists()) {
                    long size = file.length();
                    text = FileUtils.formatFileSize(size);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

}
