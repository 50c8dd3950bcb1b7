/*
 * Bottom sheet of actions for one book: delete, move to a sort, and cancel. Each row gets a
 * Manager listener wrapping this dialog, and the host supplies the delete and sort handlers
 * through setters. bindBook records the book the actions apply to, and host listeners read it back
 * with getBook.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

public class BookShelfBookManagerDialog extends IydBaseDialog {

    IydBaseActivity activity;

    private LinearLayout deleteLayout;

    private LinearLayout sortLayout;

    private LinearLayout cancelLayout;

    private Book book;

    /**
     * Handlers supplied by the host. They are package-visible, so classes in this package can
     * reach them, and they stay null until the setters are called.
     */
    View.OnClickListener deleteListener;

    View.OnClickListener sortListener;

    public BookShelfBookManagerDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_manage_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    private void initView() {
        deleteLayout = (LinearLayout) findViewById(R.id.book_delete_layout);
        sortLayout = (LinearLayout) findViewById(R.id.book_sort_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.book_cancel_layout);

        putItemTag(R.id.book_delete_layout, "shelf_book_manager_del");
        putItemTag(R.id.book_sort_layout, "shelf_book_manager_sort");
        putItemTag(R.id.book_cancel_layout, "shelf_book_manager_cancel");

        cancelLayout.setOnClickListener(new ManagerCancelListener(this));
        deleteLayout.setOnClickListener(new ManagerDeleteListener(this));
        sortLayout.setOnClickListener(new ManagerSortListener(this));
    }

    public void setDeleteListener(View.OnClickListener listener) {
        deleteListener = listener;
    }

    public void setSortListener(View.OnClickListener listener) {
        sortListener = listener;
    }

    /**
     * Must run after the dialog is created, because sortLayout is set in onCreate. The sort row is
     * hidden for addedFrom 5 or above, so 4 keeps it and 5 hides it; a null book keeps it shown.
     */
    public void bindBook(Book book) {
        this.book = book;
        if (book != null && book.getAddedFrom() >= 5) {
            sortLayout.setVisibility(View.GONE);
        } else {
            sortLayout.setVisibility(View.VISIBLE);
        }
    }

    public Book getBook() {
        return book;
    }
}
