package com.belderix.iydbookshelf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.IydSubscripeExpireActivity;
import com.belderix.iydbookshelf.activity.SortShelfActivity;
import com.belderix.iydbookshelf.adapter.BookItemCallback;
import com.belderix.iydbookshelf.adapter.BookShelfAdapter;
import com.belderix.iydbookshelf.dialog.AddBookDialog;
import com.belderix.iydbookshelf.dialog.BookInfoDialog;
import com.belderix.iydbookshelf.dialog.BookShelfBookManagerDialog;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydbookshelf.ui.BookShelfContentLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookUtil;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.ad.AdLoadEvent;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.event.notify.NotifyDownloadEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.pay.SubscribeTipEvent;
import com.belderix.iydcore.event.shelf.CollectSuccessEvent;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydcore.event.shelf.OrderShelfItemEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iydcore.event.shelf.SaveShelfShowGridFirstEvent;
import com.belderix.iydcore.event.shelf.UpdateShelfBookEvent;
import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The shelf tab: the books of the shelf as covers or as a list, by last reading or by date added,
 * under a pull-down header of ads. A tap opens a book, a long press shows its info (rename,
 * summary, cover), its "more" button the sheet to delete or classify it. The tool bar adds books,
 * searches, opens the classifications and switches order and view. A book-bag subscription that
 * runs out is prompted once.
 */
public class BookShelfFragment extends IydBaseFragment {

    // The ad position of the shelf's top header.
    static final int SHELF_TOP_AD_POSITION = 1;

    IydBaseActivity mIydActivity;
    BookShelfAdapter mShelfAdapter;
    // The manager sheet of the book whose "more" button was tapped.
    BookShelfBookManagerDialog mBookSelector;
    BookShelfConfirmDialog mConfirmDialog;
    private BookItemCallback mItemCallback;
    private BookShelfTopAdManager mTopAdManager;
    private GridView mGridView;
    private ListView mListView;
    private View mLoadingView;
    private TextView mEmptyView;
    private TextView mCountView;
    private TextView mOrderView;
    private TextView mModeView;
    private boolean mGridMode;
    // The order shown: 17 last reading, 18 date added.
    private int mQueue;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mIydActivity = (IydBaseActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_shelf_layout, container, false);
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.shelf_ptr_frame);
        BookShelfContentLayout contentLayout = (BookShelfContentLayout) view.findViewById(R.id.shelf_content_layout);
        BookShelfAdTopLayout topAdLayout = (BookShelfAdTopLayout) view.findViewById(R.id.shelf_top_ad_layout);
        mGridView = (GridView) view.findViewById(R.id.shelf_grid);
        mListView = (ListView) view.findViewById(R.id.shelf_list);
        mLoadingView = view.findViewById(R.id.shelf_loading);
        mEmptyView = (TextView) view.findViewById(R.id.shelf_empty);
        mCountView = (TextView) view.findViewById(R.id.shelf_book_count);
        mOrderView = (TextView) view.findViewById(R.id.shelf_order);
        mModeView = (TextView) view.findViewById(R.id.shelf_mode);

        int[] tools = {R.id.shelf_order, R.id.shelf_mode, R.id.shelf_sort, R.id.shelf_search, R.id.shelf_add, R.id.shelf_empty};
        String[] tags = {"shelf_order", "shelf_mode", "shelf_sort", "shelf_search", "shelf_add", "shelf_empty_add"};
        ShelfToolClickListener toolListener = new ShelfToolClickListener(this);
        for (int i = 0; i < tools.length; i++) {
            view.findViewById(tools[i]).setOnClickListener(toolListener);
            putItemTag(tools[i], tags[i]);
        }

        mItemCallback = new BookShelfItemListener(this);
        mShelfAdapter = new BookShelfAdapter(mIydActivity, new ShelfBookListener(this));
        // the rows take taps themselves; a key's click on the selected row (a D-pad's centre)
        // does the same
        AdapterView.OnItemClickListener keyClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                row.performClick();
            }
        };
        mGridView.setOnItemClickListener(keyClick);
        mListView.setOnItemClickListener(keyClick);
        mGridMode = PrefUtil.getBoolean(SPKey.BOOKSHELF_MODE, true);
        mQueue = PrefUtil.getInt(SPKey.BOOK_QUEUE, 17) == 18 ? 18 : 17;
        showMode();
        showOrder();

        mTopAdManager = new BookShelfTopAdManager(mIydActivity, this, ptrFrameLayout, contentLayout, topAdLayout);
        mEvent.post(new AdLoadEvent(BookShelfFragment.class, SHELF_TOP_AD_POSITION));
        mEvent.post(new SubscribeTipEvent(BookShelfFragment.class));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading a book moves it in the order, so the shelf is read again on coming back.
        loadBooks();
    }

    /**
     * A shelf book has its file here; any other book is fetched over the network when opened.
     */
    public static boolean isLocalBook(Book book) {
        return book.getFilePath() != null && new File(book.getFilePath()).exists();
    }

    public static boolean needsNetwork(Book book) {
        return !isLocalBook(book) && !TextUtils.isEmpty(book.getBookId());
    }

    void loadBooks() {
        mItemCallback.onLoadingChanged(true);
        mEvent.post(new OrderShelfItemEvent(mQueue));
    }

    void setLoading(boolean isLoading) {
        mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The count of books in the tool bar, and the empty shelf's invitation to add books.
     */
    void refreshShelfView() {
        int count = mShelfAdapter.getCount();
        mCountView.setText(getString(R.string.str_bookshelf_book_count, count));
        mEmptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    void removeBook(Book book) {
        if (mShelfAdapter.getBookQueue().remove(book)) {
            mShelfAdapter.notifyDataSetChanged();
            refreshShelfView();
        }
    }

    private void showMode() {
        mShelfAdapter.setGridMode(mGridMode);
        mGridView.setVisibility(mGridMode ? View.VISIBLE : View.GONE);
        mListView.setVisibility(mGridMode ? View.GONE : View.VISIBLE);
        mGridView.setAdapter(mGridMode ? mShelfAdapter : null);
        mListView.setAdapter(mGridMode ? null : mShelfAdapter);
        // The button names the view it switches to.
        mModeView.setText(mGridMode ? R.string.str_bookshelf_mode_list : R.string.str_bookshelf_mode_grid);
    }

    private void showOrder() {
        mOrderView.setText(mQueue == 18 ? R.string.str_bookshelf_order_added : R.string.str_bookshelf_order_read);
    }

    /**
     * The tool bar: order, view, classifications, search, add (also the empty shelf's text).
     */
    void onToolClick(View v) {
        EventTracker.trackClick(this, getItemTag(v.getId()));
        int id = v.getId();
        if (id == R.id.shelf_order) {
            mQueue = mQueue == 18 ? 17 : 18;
            showOrder();
            loadBooks();
        } else if (id == R.id.shelf_mode) {
            mEvent.post(new SaveShelfShowGridFirstEvent(!mGridMode));
        } else if (id == R.id.shelf_sort) {
            startActivity(new Intent(mIydActivity, SortShelfActivity.class));
        } else if (id == R.id.shelf_search) {
            startActivity(new Intent(mIydActivity, NewSearchActivity.class));
        } else if (id == R.id.shelf_add || id == R.id.shelf_empty) {
            new AddBookDialog(mIydActivity).show();
        }
    }

    void openBook(Book book) {
        mItemCallback.onBookItemClick(book);
    }

    void showBookInfo(Book book) {
        BookInfoDialog dialog = new BookInfoDialog(mIydActivity);
        dialog.show();
        dialog.bindBook(book);
    }

    void showBookManager(Book book) {
        if (mBookSelector == null) {
            mBookSelector = new BookShelfBookManagerDialog(mIydActivity);
            mBookSelector.setDeleteListener(new ShelfDeleteClickListener(this));
            mBookSelector.setSortListener(new SortShelfClickListener(this));
        }
        mBookSelector.show();
        mBookSelector.bindBook(book);
    }

    /**
     * Asks before deleting the book; the check also deletes its file.
     */
    void showDeleteConfirm(Book book) {
        List<Book> books = new ArrayList<Book>();
        books.add(book);
        mConfirmDialog = new BookShelfConfirmDialog(mIydActivity);
        mConfirmDialog.setTitle(getString(R.string.str_bookshelf_delete_title));
        mConfirmDialog.setContent(getString(R.string.str_bookshelf_delete_content, nameOf(book)));
        mConfirmDialog.setShowCheck(true);
        mConfirmDialog.setCheckLabel(getString(R.string.str_bookshelf_delete_file));
        mConfirmDialog.setBooks(books);
        mConfirmDialog.setConfirmListener(new ShelfDeleteConfirmListener(this));
        mConfirmDialog.show();
    }

    private static String nameOf(Book book) {
        String name = book.getCustomName();
        return name == null || name.length() == 0 ? book.getBookName() : name;
    }

    // ---------------------------------------------------------------- replies

    public void onEventMainThread(OrderShelfItemEvent event) {
        // Only the order this shelf asked for; other screens ask too.
        if (event.isRequest() || event.queue != mQueue) {
            return;
        }
        mItemCallback.onLoadingChanged(false);
        if (event.isSuccess()) {
            mItemCallback.onQueueLoaded(event.queue, event.books);
            // The shelf's order stays for the next start and the shelf search.
            PrefUtil.putInt(SPKey.BOOK_QUEUE, mQueue);
            refreshShelfView();
        }
    }

    public void onEventMainThread(RefreshShelfEvent event) {
        if (mShelfAdapter != null) {
            loadBooks();
        }
    }

    /** A book a page put on the shelf shows at once. */
    public void onEventMainThread(CollectSuccessEvent event) {
        if (mShelfAdapter != null) {
            loadBooks();
        }
    }

    /** A whole book downloaded in the background shows once its download ends. */
    public void onEventMainThread(NotifyDownloadEvent event) {
        if (mShelfAdapter != null && (event.isSuccess() || event.isFail())) {
            loadBooks();
        }
    }

    public void onEventMainThread(DeleteBooksEvent event) {
        if (event.isSuccess() && event.sourceClass == mIydActivity.getThisClass()) {
            mIydActivity.dismissLoadingDialog();
            for (Book book : event.books) {
                mItemCallback.onBookRemoved(book);
            }
        }
    }

    public void onEventMainThread(UpdateShelfBookEvent event) {
        if (event.isSuccess() && event.activityClass == mIydActivity.getThisClass()) {
            mItemCallback.onBookUpdated(event.book);
        }
    }

    public void onEventMainThread(SaveShelfShowGridFirstEvent event) {
        if (event.isSuccess()) {
            mGridMode = event.gridFirst;
            showMode();
        }
    }

    /**
     * The picture picked for a cover this shelf asked to change (its screen's class name in the
     * request's tag) becomes the book's own cover.
     */
    public void onEventMainThread(CoverChangeEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(event.transferData);
            if (!mIydActivity.getThisClass().getName().equals(json.optString("tag"))) {
                return;
            }
            long id = json.optLong("bookId");
            for (Book book : mShelfAdapter.getBookQueue().getBookList()) {
                if (book.getId() != null && book.getId() == id) {
                    book.setCustomCoverUri("file:///" + event.path);
                    mEvent.post(new UpdateShelfBookEvent(book, mIydActivity.getThisClass()));
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ads of the top header; with none, the header can't be pulled down.
     */
    public void onEventMainThread(AdLoadEvent event) {
        if (event.isSuccess() && event.sourceClass == BookShelfFragment.class && event.adModels != null) {
            mTopAdManager.updateHeaderAds(event.adModels.get(SHELF_TOP_AD_POSITION));
        }
    }

    /**
     * A book-bag subscription that runs out: the renewal prompt opens.
     */
    public void onEventMainThread(SubscribeTipEvent event) {
        if (event.isSuccess() && event.activityClass == BookShelfFragment.class) {
            Intent intent = new Intent(mIydActivity, IydSubscripeExpireActivity.class);
            intent.putExtra("service", event.service);
            startActivity(intent);
        }
    }

    /**
     * A China Mobile book asked for from the shelf: the books recommended in its place show, or
     * the request failed.
     */
    public void onEventMainThread(BookRequestEvent event) {
        if (event.isRequest() || event.isCancelled() || event.sourceClass != mIydActivity.getThisClass()) {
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
            mIydActivity.showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true, bundle,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            ToastUtil.showShort(mApp, getString(R.string.str_neterror_nonet));
        }
        mIydActivity.dismissLoadingDialog();
    }

    /**
     * A book being fetched to be opened (progress 5) is marked until its download ends.
     */
    public void onEventMainThread(OpenBookEvent event) {
        if (event.tag == 5) {
            mShelfAdapter.setDownloading(event.id, true);
        } else if (event.isSuccess() || event.isFail()) {
            mShelfAdapter.setDownloading(event.id, false);
        }
    }
}
