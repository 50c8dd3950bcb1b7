package cn.velvinor.bookcity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.bookcity.R;
import com.belderix.iydcore.event.chapter.GetBookEvent;
import com.belderix.iydcore.event.chapter.GetNetChapterCacheListEvent;
import com.belderix.iydcore.event.chapter.GetNetChapterListEvent;
import com.belderix.iydcore.event.chapter.GetNetLocalChapterListEvent;
import com.belderix.iydcore.event.chapter.RefreshBookcityChapterListEvent;
import com.belderix.iydcore.event.chapter.SaveChapterListEvent;
import com.belderix.iydcore.event.cancel.CancelDownloadEvent;
import com.belderix.iydcore.event.download.DownloadFinishedEvent;
import com.belderix.iydcore.event.downloadstatus.DownloadStatusEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.share.sharemgr.TextFormat;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Chapter catalog for one book, keyed by the "bookId" extra. Loading runs in order: cached list,
 * then network list, then a local check that marks downloaded chapters.
 */
public class BookcityChapterActivity extends IydBaseActivity {

    private String bookName;
    String bookId;
    private RelativeLayout readerOrderLayout;    // 倒序布局
    private ImageView catalogCloseView;
    private TextView catalogNumberView;        // 标题上的章节X篇
    private TextView catalogTimeView;        // 标题上的时间
    private TextView titleView;
    private SimpleDateFormat dateFormat;
    private View catalogHeaderView;
    LinearLayout errorLayout;
    TextView readerOrderText;    // 倒序文字
    ChapterAdapter chapterAdapter;
    private ListView chapterListView;
    ImageView readerOrderImage;        // 排序的图片
    boolean isFinish;
    private TextView reloadAgainView;
    boolean reverseOrder = false;    // 是否倒序排列
    /**
     * Chapter list in source order. The adapter keeps its own copy, which is the one reversed when
     * reverseOrder is set, so this list is never reversed.
     */
    private List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();

    /**
     * Logs a timestamp under tag GetNetChapter, to time each loading step.
     */
    private void printTime(String info) {
        Logger.i("GetNetChapter", info + "time=" + System.currentTimeMillis());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        printTime("onCreate 1111111");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bookcity_chapter_list_layout);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bookId = bundle.getString("bookId");
            bookName = bundle.getString("bookName");
            isFinish = bundle.getBoolean("isFinish");

        }
        Logger.i("BookCityChapter", "BookcityChapterActivity onCreate mBookId=" + bookId + " mBookName=" + bookName);

        // Every event handler calls bookId.equals(...), so the screen cannot run without an id. It
        // finishes before any view is bound.
        if (TextUtils.isEmpty(bookId)) {
            Logger.i("BookCityChapter", "BookcityChapterActivity onCreate 11111");
            finish();
            return;
        }

        // Year/month/day with 24-hour time, used for the "last updated" label.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        catalogHeaderView = findViewById(R.id.catalog_header_text);
        catalogTimeView = (TextView) findViewById(R.id.catalog_time);
        catalogNumberView = (TextView) findViewById(R.id.catalog_number);
        readerOrderText = (TextView) findViewById(R.id.reader_order);
        readerOrderImage = (ImageView) findViewById(R.id.reader_order_img);
        readerOrderLayout = (RelativeLayout) findViewById(R.id.reader_order_relativelayout);
        chapterListView = (ListView) findViewById(R.id.chapter_list);
        titleView = (TextView) findViewById(R.id.title);
        catalogCloseView = (ImageView) findViewById(R.id.catalog_close);
        // This id comes from the iydcore R class, not the bookcity one.
        errorLayout = (LinearLayout) findViewById(com.belderix.iydcore.R.id.iydwebview_error_layout);

        reloadAgainView = (TextView) findViewById(R.id.textView_again);
        reloadAgainView.setText(R.string.str_chapter_reload_again);
        // Stays hidden until a network fetch fails. Tapping it retries the fetch.
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(new ReloadClickListener(this));

        if (!TextUtils.isEmpty(bookName)) {
            titleView.setText(bookName);
        } else {
            // With no name passed in, the title is filled in later by
            // onEventMainThread(GetBookEvent).
            mEvent.post(new GetBookEvent(bookId, BookcityChapterActivity.class.getName()));
        }

        readerOrderLayout.setOnClickListener(new ReverseOrderClickListener(this));

        if (chapterAdapter == null) {
            Logger.i("BookCityChapter", "BookcityChapterActivity onCreate 222222");
            chapterAdapter = new ChapterAdapter(this, R.layout.bookcity_chapter_list_item);
        }

        // Keyboard devices get clicks through this item listener. On touch-only devices bindView
        // sets a listener on each row instead, so only one path is ever active.
        if (DeviceUtil.hasKeyboard(this)) {
            Logger.i("BookCityChapter", "BookcityChapterActivity onCreate 33333333");
            chapterListView.setOnItemClickListener(new ListItemClickListener(this));
        }

        // Header and list stay hidden behind the loading dialog until a non-empty list arrives.
        catalogHeaderView.setVisibility(View.GONE);
        chapterListView.setVisibility(View.GONE);
        catalogCloseView.setOnClickListener(new CloseClickListener(this));
        showLoadingDialog(getString(R.string.str_loading), false, false);

        Logger.i("BookCityChapter", "GetNetChapterCacheListEvent 1111");
        GetNetChapterCacheListEvent getNetChapterCacheListEvent = new GetNetChapterCacheListEvent(bookId);
        // The cached list is asked for first. Its handler then starts the network fetch.
        mEvent.post(getNetChapterCacheListEvent);
        Logger.i("BookCityChapter", "GetNetChapterCacheListEvent 22222");

    }

    /**
     * Handles replies only. A non-empty cache is shown at once and the dialog dismissed. The
     * network fetch, carrying isFinish, is started whether the cache was empty or not.
     */
    public void onEventMainThread(GetNetChapterCacheListEvent event) {
        if (!event.isRequest()) {
            Logger.i("BookCityChapter", "onEventMainThread GetNetChapterCacheListEvent 111111");
            if (bookId.equals(event.bookId)) {

                // Cleared even when the cache is empty, so the network reply below finds an empty
                // list and fills it.
                chapterList.clear();

                if (event.chapterList != null && event.chapterList.size() != 0) {
                    Logger.i("BookCityChapter", "onEventMainThread GetNetChapterCacheListEvent 222222 event.chpaterList.size()=" + event.chapterList.size());

                    // 0 means no time was given, and showLastUpdateTime then falls back to the
                    // file's modification time.
                    long lastModif = 0;
                    if (event.bundle != null) {
                        lastModif = event.bundle.getLong("lastModify");
                    }

                    showLastUpdateTime(lastModif);
                    catalogHeaderView.setVisibility(View.VISIBLE);
                    chapterListView.setVisibility(View.VISIBLE);

                    chapterList.addAll(event.chapterList);

                    chapterListView.setAdapter(chapterAdapter);
                    refreshChapterList();
                    dismissLoadingDialog();
                    // Asks which cached chapters are stored locally. A non-empty reply replaces
                    // chapterList.
                    mEvent.post(new GetNetLocalChapterListEvent(event.bookId, event.chapterList));
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("isFinish", isFinish);

                GetNetChapterListEvent getNetChapterListEvent = new GetNetChapterListEvent(bookId, bundle);
                Logger.i("BookCityChapter", "onEventMainThread GetNetChapterCacheListEvent  getNetChapterListEvent=" + getNetChapterListEvent);
                mEvent.post(getNetChapterListEvent);
            }
        }

    }

    /**
     * Network reply for this book. It updates the screen, then always sends a local check and may
     * save the list.
     */
    public void onEventMainThread(GetNetChapterListEvent event) {
        if (!event.isRequest() && bookId.equals(event.bookId)) {

            printTime("activity  GetNetChapterListEvent");

            Logger.i("BookCityChapter", "onEventMainThread GetNetChapterListEvent 11111111");
            if (event.isSuccess()) {
                Logger.i("BookCityChapter", "onEventMainThread GetNetChapterListEvent 2222222");
                long lastModif = 0;

                if (event.bundle != null) {
                    lastModif = event.bundle.getLong("lastModify");
                }

                showLastUpdateTime(lastModif);
                catalogHeaderView.setVisibility(View.VISIBLE);
                chapterListView.setVisibility(View.VISIBLE);

                // The network list only fills an empty list. If the cache is already shown it
                // stays. The network list can still reach the screen through the local-check
                // reply, which replaces chapterList.
                if (chapterList.size() == 0) {

                    chapterList.addAll(event.chapterList);
                    Logger.i("BookCityChapter", "onEventMainThread GetNetChapterListEvent mChpaterList=" + chapterList.size());
                    chapterListView.setAdapter(chapterAdapter);
                    refreshChapterList();
                } else {

                    Logger.i("BookCityChapter", "onEventMainThread GetNetChapterListEvent mChpaterList=" + chapterList.size());
                }
            } else {
                Logger.i("BookCityChapter", "onEventMainThread GetNetChapterListEvent 333333333");
                // On failure the error layout replaces the list, even if cached chapters were
                // already shown.
                catalogHeaderView.setVisibility(View.GONE);
                chapterListView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            // Dismissed on both the success and the failure path.
            dismissLoadingDialog();

            // 如果需要更新章节列表 那么需要更新本地章节
            mEvent.post(new GetNetLocalChapterListEvent(event.bookId, event.chapterList));

            // 保存网络章节列表
            saveChapterList(event);
        }

    }

    // 保存网络章节列表
    private void saveChapterList(GetNetChapterListEvent event) {
        Logger.i("BookCityChapter", "saveChapterList 11111111");
        // Saved only when the reply bundle sets saveData and the list is non-empty. isFinish
        // defaults to false when the key is absent.
        if (event.bundle != null && event.bundle.getBoolean("saveData")) {
            Logger.i("BookCityChapter", "saveChapterList 2222222");
            if (event.chapterList != null && event.chapterList.size() != 0) {
                BookInfo bookInfo = new BookInfo();
                bookInfo.chapters.addAll(event.chapterList);
                bookInfo.bookId = event.bookId;
                if (event.bundle != null) {
                    bookInfo.finished = event.bundle.getBoolean("isFinish");
                }

                Logger.i("BookCityChapter", "saveChapterList 3333333");
                mEvent.post(new SaveChapterListEvent(bookInfo));
            }
        }
    }

    /**
     * A non-empty local list replaces chapterList. Failed or empty replies leave the screen as it
     * is. refreshChapterList applies the current order again.
     */
    public void onEventMainThread(GetNetLocalChapterListEvent event) {
        if (!event.isRequest() && !event.isFailed()) {
            printTime("activity  GetNetLocalChapterListEvent");
            if (bookId.equals(event.bookId)) {
                if (event.localChapterList != null && event.localChapterList.size() != 0) {
                    chapterList.clear();
                    chapterList.addAll(event.localChapterList);
                    refreshChapterList();
                }
            }
        }

    }

    /**
     * Pushes chapterList into the adapter, which reverses it if reverseOrder is set. Also updates
     * the chapter count and registers tracking tags.
     */
    private void refreshChapterList() {
        chapterAdapter.replaceItems(chapterList);

        String chapterNumber = getString(R.string.str_chapter_title);
        // For 120 chapters, "120" is substituted into str_chapter_title.
        chapterNumber = TextFormat.format(chapterNumber, "" + chapterList.size());
        catalogNumberView.setText(chapterNumber);
        String key = this.getClass().getSimpleName();
        if (chapterList != null) {

            // Tags follow source order as key_chapter_i. The break comes after putting i = 20000,
            // so at most 20001 tags are registered (0..20000).
            for (int i = 0; i < chapterList.size(); i++) {
                putItemTag(i, key + "_chapter_" + i);
                if (i == 20000) {
                    break;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    /**
     * Prefers lastModif. Otherwise it uses the mtime of <root>.book/<bookId>/chapterList. If that
     * file is missing the date is empty and only the label is shown.
     */
    private void showLastUpdateTime(long lastModif) {
        String filePath = StorageUtil.getRootPath() + ".book" + File.separator + bookId + File.separator + "chapterList";

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
        String date = "";
        if (lastModif != 0) {
            date = dateFormat.format(new Date(lastModif));
        } else {
            File chapterListFile = new File(filePath);
            if (chapterListFile.exists()) {
                date = dateFormat.format(new Date(chapterListFile.lastModified()));
            }
        }

        if (catalogTimeView != null) {
            catalogTimeView.setText(getString(R.string.str_reader_res_last_updates) + date);
        }
    }

    /**
     * The title is cleared when the lookup fails or returns an empty name.
     */
    public void onEventMainThread(GetBookEvent event) {
        if (!event.isRequest()) {
            if (event.isSuccess() && event.book != null && !TextUtils.isEmpty(event.book.getBookName())) {
                String name = event.book.getBookName();
                titleView.setText(name);
            } else {
                titleView.setText("");
            }
        }
    }

    public void onEventMainThread(DownloadStatusEvent event) {
        if (this.bookId.equals(event.id)) {
            // Only events for this book get here. Tags 0 and 5 show a cancellable progress dialog
            // (5 only for index 0). Tags 1, 2, 6 and 7 dismiss it.
            switch (event.tag) {
                case 0:
                    showLoadingDialog(getResources().getString(com.belderix.iydcore.R.string.str_common_loading_wait), 0, "", "", new CancelDownloadEvent(null, event.id));
                    break;
                case 6:
                    dismissLoadingDialog();
                    break;
                case 1:
                    dismissLoadingDialog();
                    // Index 0 opens the book at the downloaded chapter. Any other index only
                    // reports that the download finished.
                    if (event.index == 0) {
                        mEvent.post(new OpenBookEvent(getThisClass(), event.id, event.chapterId, null));
                    } else {
                        mEvent.post(new DownloadFinishedEvent(event.id));
                    }
                    break;
                case 2:
                    if (event.index == 0) {
                        String error = event.error;

                        if (TextUtils.isEmpty(error)) {
                            error = "下载失败";
                        }
                        ToastUtil.showShort(getApplication(), error);
                    }
                    dismissLoadingDialog();
                    break;
                case 5:
                    if (event.index == 0) {
                        showLoadingDialog(getResources().getString(com.belderix.iydcore.R.string.str_common_loading_wait),
                                event.progress, "", "", new CancelDownloadEvent(null, event.id));
                    }
                    break;
                case 7:
                    dismissLoadingDialog();
                    ToastUtil.showShort(getApplication(), "正在后台下载");
                    break;
            }


        }
    }

    /**
     * Runs the local check again against the current list so the download marks refresh. The reply
     * is handled on the main thread.
     */
    public void onEventBackgroundThread(RefreshBookcityChapterListEvent event) {
        if (event.isRequest()) {
            Logger.i("BookCityChapter", "onEventBackgroundThread  RefreshBookcityChapterListEvent 1111111");
            if (bookId.equals(event.bookId)) {
                Logger.i("BookCityChapter", "onEventBackgroundThread  RefreshBookcityChapterListEvent 22222");
                mEvent.post(new GetNetLocalChapterListEvent(event.bookId, chapterList));
            }
        }
    }

    /**
     * Rows hold a copy of chapterList, reversed when reverseOrder is true.
     */
    class ChapterAdapter extends BaseListAdapter<ChapterInfo> {

        public ChapterAdapter(Context mContext, int layoutResourceId) {
            super(mContext, layoutResourceId);
        }

        BookcityChapterActivity getActivity() {
            return BookcityChapterActivity.this;
        }

        @Override
        public void replaceItems(List<ChapterInfo> list) {
            // The items are copied into the adapter's own list, so reversing that list never
            // reorders chapterList.
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }

            if (reverseOrder) {
                Collections.reverse(this.list);
            }

            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder holder, int position, ChapterInfo object) {
            ChapterInfo item = object;
            TextView contentView = (TextView) holder.getView(R.id.item_content);
            contentView.setText(item.chapterName);
            if (item.local) {
                contentView.setTextColor(BookcityChapterActivity.this.getResources().getColorStateList(R.color.text_local_true));
            } else {
                contentView.setTextColor(BookcityChapterActivity.this.getResources().getColorStateList(R.color.text_local_false));
            }

            // Per-row listener only on touch devices without a keyboard. position is the adapter
            // position, so it is in reversed order when reverseOrder is set.
            if (DeviceUtil.isTouchDevice(BookcityChapterActivity.this) && !DeviceUtil.hasKeyboard(BookcityChapterActivity.this)) {
                contentView.setOnClickListener(new AdapterItemClickListener(this, item, position));
            }
        }
    }

}
