package com.belderix.iydbookshelf.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookShelfAdapter;
import com.belderix.iydbookshelf.adapter.SortShelfAdapter;
import com.belderix.iydbookshelf.dialog.BookShelfBookManagerDialog;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydbookshelf.dialog.BookShelfSortEditDialog;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookUtil;
import com.belderix.iydcore.dao.SortActionType;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.bookshelf.BookSortEvent;
import com.belderix.iydcore.event.bookshelf.ShelfSortEvent;
import com.belderix.iydcore.event.bookshelf.ShelfSortListEvent;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydcore.event.shelf.OrderShelfItemEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfAllClassificationEvent;
import com.belderix.iydcore.model.ShelfItemModel;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's classifications, each with its books: "unclassified" (id 0), the user's own, and
 * an entry that adds one. A tap opens a classification's books, a long press renames or deletes
 * it. Opened with "book_list" (book row ids), or after "classify" on a book here, it is in choose
 * mode: the tapped classification takes those books.
 */
public class SortShelfActivity extends IydBaseActivity {

    // The id of the entry that adds a classification.
    public static final long DEFAULT_SORT_ID = -1L;

    SortShelfAdapter sortAdapter;
    boolean chooseMode = false;
    BookShelfConfirmDialog confirmDialog;
    BookShelfBookManagerDialog bookManagerDialog;

    private BookShelfAdapter bookAdapter;
    private GridView sortGrid;
    private GridView bookGrid;
    private TextView titleView;
    // The row ids the screen was opened with, to choose a classification for.
    private long[] bookIds;
    private List<Book> chooseBooks = new ArrayList<Book>();
    private List<BookClassification> classifications;
    private boolean waitingBooks = false;
    // The classification whose books are shown; null while the classifications are.
    private ShelfItemModel detailItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_shelf_layout);
        titleView = (TextView) findViewById(R.id.sort_shelf_title);
        findViewById(R.id.sort_shelf_back).setOnClickListener(new SortShelfBackListener(this));
        sortGrid = (GridView) findViewById(R.id.sort_shelf_grid);
        bookGrid = (GridView) findViewById(R.id.sort_book_grid);
        sortAdapter = new SortShelfAdapter(this);
        sortGrid.setAdapter(sortAdapter);
        sortGrid.setOnItemClickListener(new SortItemClickListener(this));
        sortGrid.setOnItemLongClickListener(new SortItemLongClickListener(this));
        bookAdapter = new BookShelfAdapter(this, new SortShelfBookListener(this));
        bookGrid.setAdapter(bookAdapter);

        bookIds = getIntent().getLongArrayExtra("book_list");
        chooseMode = bookIds != null && bookIds.length > 0;
        showList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSorts();
    }

    @Override
    public void onBackPressed() {
        if (detailItem != null) {
            showList();
        } else if (chooseMode && bookIds == null) {
            chooseMode = false;
            showList();
        } else {
            super.onBackPressed();
        }
    }

    private void showList() {
        detailItem = null;
        sortGrid.setVisibility(View.VISIBLE);
        bookGrid.setVisibility(View.GONE);
        titleView.setText(chooseMode ? R.string.str_bookshelf_sort_choose : R.string.str_bookshelf_sort_title);
    }

    /**
     * The classifications with their counts first, then the books to put in them.
     */
    private void loadSorts() {
        mEvent.post(new ShelfSortListEvent(0, getThisClass().getName(), 0));
    }

    public void onEventMainThread(ShelfSortListEvent event) {
        if (event.isSuccess() && getThisClass().getName().equals(event.extra)) {
            classifications = event.classifications;
            waitingBooks = true;
            mEvent.post(new OrderShelfItemEvent(PrefUtil.getInt(SPKey.BOOK_QUEUE, 17) == 18 ? 18 : 17));
        }
    }

    public void onEventMainThread(OrderShelfItemEvent event) {
        if (waitingBooks && event.isSuccess()) {
            waitingBooks = false;
            showSorts(event.books);
        }
    }

    private void showSorts(List<Book> books) {
        List<ShelfItemModel> items = new ArrayList<ShelfItemModel>();
        if (bookIds != null) {
            chooseBooks.clear();
        }
        BookClassification unclassified = new BookClassification(0L);
        unclassified.setName(getString(R.string.str_bookshelf_sort_none));
        items.add(newItem(unclassified));
        if (classifications != null) {
            for (BookClassification classification : classifications) {
                items.add(newItem(classification));
            }
        }
        // A book of no classification, or of one that is gone, is unclassified.
        for (Book book : books) {
            ShelfItemModel target = items.get(0);
            for (ShelfItemModel item : items) {
                if (item.classification.getId().equals(book.getClassificationId())) {
                    target = item;
                }
            }
            target.books.add(book);
            if (bookIds != null) {
                for (long id : bookIds) {
                    if (book.getId() != null && book.getId() == id) {
                        chooseBooks.add(book);
                    }
                }
            }
        }
        BookClassification add = new BookClassification(DEFAULT_SORT_ID);
        add.setName(getString(R.string.str_bookshelf_sort_add));
        ShelfItemModel addItem = new ShelfItemModel();
        addItem.classification = add;
        items.add(addItem);
        sortAdapter.setShelfItems(items);

        if (detailItem != null) {
            for (ShelfItemModel item : items) {
                if (item.classification.getId().equals(detailItem.classification.getId())) {
                    openSortDetail(item);
                }
            }
        }
    }

    private static ShelfItemModel newItem(BookClassification classification) {
        ShelfItemModel item = new ShelfItemModel();
        item.classification = classification;
        item.books = new ArrayList<Book>();
        return item;
    }

    void showAddSortDialog() {
        BookShelfSortEditDialog dialog = new BookShelfSortEditDialog(this);
        dialog.show();
        dialog.setTitle(getString(R.string.str_bookshelf_sort_add));
        dialog.bindSort(null);
    }

    /**
     * The tapped classification takes the books to choose for.
     */
    void chooseSort(BookClassification sort) {
        if (!chooseBooks.isEmpty()) {
            mEvent.post(new BookSortEvent(sort.getId(), chooseBooks, getThisClass().getName(), null));
        }
    }

    void openSortDetail(ShelfItemModel itemModel) {
        detailItem = itemModel;
        bookAdapter.getBookQueue().update(itemModel.classification.getId(), itemModel.books);
        bookAdapter.notifyDataSetChanged();
        sortGrid.setVisibility(View.GONE);
        bookGrid.setVisibility(View.VISIBLE);
        titleView.setText(itemModel.classification.getName());
    }

    /**
     * Rename or delete a classification; its books stay on the shelf.
     */
    void showSortEdit(BookClassification sort, List<Book> books) {
        String[] items = {getString(R.string.str_bookshelf_sort_rename), getString(R.string.str_bookshelf_sort_delete)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.str_bookshelf_sort_edit_title, sort.getName(), books.size()))
                .setItems(items, new SortEditItemListener(this, sort))
                .show();
    }

    void renameSort(BookClassification sort) {
        BookShelfSortEditDialog dialog = new BookShelfSortEditDialog(this);
        dialog.show();
        dialog.setTitle(getString(R.string.str_bookshelf_sort_rename));
        dialog.bindSort(sort);
    }

    void deleteSort(BookClassification sort) {
        ShelfSortEvent event = new ShelfSortEvent(0, SortActionType.DELETE);
        event.setId(sort.getId());
        event.setExtra(getThisClass().getName());
        mEvent.post(event);
    }

    /**
     * A classification added, renamed or deleted; the books of a deleted one go back to
     * unclassified. A taken name (tag 2) is refused.
     */
    public void onEventMainThread(ShelfSortEvent event) {
        if (event.isSuccess() && getThisClass().getName().equals(event.getExtra())) {
            if (event.getAction() == SortActionType.DELETE) {
                mEvent.post(new UpdateShelfAllClassificationEvent());
            }
            loadSorts();
        } else if (event.isFail() && isHasResume()) {
            ToastUtil.showShort(mApp, getString(R.string.str_bookshelf_sort_exists));
        }
    }

    public void onEventMainThread(BookSortEvent event) {
        if (event.isSuccess() && getThisClass().getName().equals(event.clsName)) {
            ToastUtil.showShort(mApp, getString(R.string.str_bookshelf_sort_moved));
            if (bookIds != null) {
                finish();
            } else {
                chooseMode = false;
                chooseBooks.clear();
                showList();
                loadSorts();
            }
        }
    }

    public void onEventMainThread(RefreshShelfEvent event) {
        loadSorts();
    }

    // ---------------------------------------------------------------- books of a classification

    boolean needsNetwork(Book book) {
        return BookShelfFragment.needsNetwork(book);
    }

    boolean isDownloading(String bookId) {
        return bookAdapter.isDownloading(bookId);
    }

    void showBookManagerDialog(Book book) {
        if (bookManagerDialog == null) {
            bookManagerDialog = new BookShelfBookManagerDialog(this);
            bookManagerDialog.setDeleteListener(new SortDeleteClickListener(this));
            bookManagerDialog.setSortListener(new SortShelfAddListener(this));
        }
        bookManagerDialog.show();
        bookManagerDialog.bindBook(book);
    }

    /**
     * Asks before deleting the manager sheet's book; the check also deletes its file.
     */
    void showDeleteConfirm() {
        Book book = bookManagerDialog.getBook();
        List<Book> books = new ArrayList<Book>();
        books.add(book);
        String name = book.getCustomName() == null || book.getCustomName().length() == 0 ? book.getBookName() : book.getCustomName();
        confirmDialog = new BookShelfConfirmDialog(this);
        confirmDialog.setTitle(getString(R.string.str_bookshelf_delete_title));
        confirmDialog.setContent(getString(R.string.str_bookshelf_delete_content, name));
        confirmDialog.setShowCheck(true);
        confirmDialog.setCheckLabel(getString(R.string.str_bookshelf_delete_file));
        confirmDialog.setBooks(books);
        confirmDialog.setConfirmListener(new DeleteConfirmListener(this));
        confirmDialog.show();
    }

    /**
     * "Classify" on a book here: this screen chooses the classification for it.
     */
    void addBooksToSort(List<Book> books) {
        chooseBooks.clear();
        chooseBooks.addAll(books);
        chooseMode = true;
        showList();
    }

    public void onEventMainThread(DeleteBooksEvent event) {
        if (event.isSuccess() && event.sourceClass == getThisClass()) {
            dismissLoadingDialog();
        }
    }

    public void onEventMainThread(BookRequestEvent event) {
        if (event.isRequest() || event.isCancelled() || event.sourceClass != getThisClass()) {
            return;
        }
        if (event.isSuccess()) {
            Bundle bundle = new Bundle();
            if (event.recommendBooks != null) {
                bundle.putString("RecommentBookStr", RecommendBookUtil.toJsonString(event.recommendBooks));
                bundle.putBoolean("IsHaveRecommentBook", true);
            } else {
                bundle.putBoolean("IsHaveRecommentBook", false);
            }
            showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true, bundle,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            ToastUtil.showShort(mApp, getString(R.string.str_neterror_nonet));
        }
        dismissLoadingDialog();
    }
}
