/*
 * Shows the host reader activity's chapter catalog in a list, highlighting and scrolling to the
 * chapter whose id came in the fragment arguments. initViews reads the arguments before setupList
 * builds the adapter, so the chapter id and catalog path are set when showChapters first runs.
 * showChapters can be called again with a new list: it refills the adapter, reapplies the
 * selection, and refreshes the chapter count and the last-update time taken from file modification
 * times. Opening or selecting a chapter is handed back to the host activity, and the order and
 * click handlers are separate task objects that receive this fragment.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.document.BookDocument.ChapterInfo;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.net.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ui.IydReaderActivity;

public class ChapterListFragment extends IydBaseFragment {

    /**
     * Set in onAttach by casting the attaching activity; the cast throws if the fragment is
     * attached to any other activity type.
     */
    private IydReaderActivity readerActivity;

    private TextView chapterCountView;
    private TextView updateTimeView;
    private View updateTimeLayout;
    TextView orderView;
    ImageView orderImageView;
    ListView chapterListView;

    private SimpleDateFormat dateFormat;

    /**
     * Id of the chapter to highlight, read from the arguments and compared with equals against
     * each item's chapterId.
     */
    String chapterId;
    private String cmBookId;
    private int bookOrigin;
    private String bookPath;
    private String catalogPath;

    /**
     * When true, replaceItems reverses its copied list before showing it, so adapter positions no
     * longer match the host's list order.
     */
    boolean isReversed = false;

    ChapterListAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readerActivity = (IydReaderActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.LayoutRes.chapter_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        setupList();
    }

    /**
     * Does nothing when there is no host activity, which leaves the list without an adapter.
     */
    private void setupList() {
        if (getHostActivity() != null) {
            if (adapter == null)
                adapter = new ChapterListAdapter(getHostActivity(), AppResourceIds.LayoutRes.chapter_list_item);

            // Any exception from the file check is swallowed, so a failure there does not stop the
            // list from being filled.
            try {//目录文件不存在且有网络时提示获取全部章节
                // Only origin 0 is checked, and the toast appears only when the cached catalog
                // file is absent and a network is available.
                if (bookOrigin == 0) {
                    String path = BookFileUtils.getBookCacheDir(bookPath) + "list.catalog";
                    File file = new File(path);
                    if (!file.exists()) {
                        if (NetworkUtils.isNetworkAvailable(iydApp))
                            ToastUtil.showShort(readerActivity.getApplication(),
                                    getResources().getString(AppResourceIds.StringRes.font_get_all_chapter));
                    }
                }
            } catch (Exception e) {
            }

            chapterListView.setAdapter(adapter);
            // Fills the list from the host's catalog right after the adapter is attached.
            showChapters(readerActivity.getChapterListForCatalog());

            // The item listener is set only on devices that support item clicks; otherwise
            // bindView puts a click listener on each row's text.
            if (DeviceUtil.supportsItemClick(mContext)) {
                chapterListView.setOnItemClickListener(new ChapterReadTask(this));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    /**
     * Arguments are read first; without a bundle catalogPath stays null and setUpdateTime returns
     * early.
     */
    private void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chapterId = bundle.getString("chapterId");
            cmBookId = bundle.getString("cmBookId");
            bookOrigin = bundle.getInt("bookOrigin");
            bookPath = bundle.getString("bookPath");
            catalogPath = BookFileUtils.getBookCacheDir(bookPath) + "list.catalog";
        }

        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        updateTimeLayout = view.findViewById(AppResourceIds.Id.catalog_time);
        updateTimeView = (TextView) view.findViewById(AppResourceIds.Id.catalog_time);
        chapterCountView = (TextView) view.findViewById(AppResourceIds.Id.catalog_number);
        orderView = (TextView) view.findViewById(AppResourceIds.Id.reader_order);
        orderImageView = (ImageView) view.findViewById(AppResourceIds.Id.reader_order_img);
        chapterListView = (ListView) view.findViewById(AppResourceIds.Id.chapter_list);

        // The count is written only when the host already has a catalog list; showChapters writes
        // it again on every refill.
        if (readerActivity.getChapterListForCatalog() != null)
            chapterCountView.setText("共 " + readerActivity.getChapterListForCatalog().size() + "\b章");
        orderView.setOnClickListener(new ChapterOrderTask(this));
    }

    /**
     * Prefers the catalog file's modification time and falls back to the current bookmark's book
     * file; if neither applies, the label ends with an empty string. Example: a catalog modified
     * at 14:05 is shown as year/month/day followed by 14:05.
     */
    private void setUpdateTime() {
        if (readerActivity == null || TextUtils.isEmpty(catalogPath))
            return;
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        }
        File catalogFile = new File(catalogPath);
        String updateTime = "";
        if (catalogFile.exists()) {
            updateTime = dateFormat.format(new Date(catalogFile.lastModified()));
        } else {
            if (readerActivity != null && readerActivity.getCurrentBookmark() != null
                    && !TextUtils.isEmpty(readerActivity.getCurrentBookmark().bookPath)) {
                File file = new File(readerActivity.getCurrentBookmark().bookPath);
                // File.lastModified returns 0 for a missing file, which formats as the epoch
                // rather than failing.
                updateTime = dateFormat.format(new Date(file.lastModified()));
            }

        }
        if (updateTimeView != null)
            updateTimeView.setText(getString(AppResourceIds.StringRes.str_reader_res_last_updates) + updateTime);
    }

    /**
     * A null list is accepted: the adapter is cleared and no tags are set.
     */
    public void showChapters(List<ChapterInfo> list) {
        if (getHostActivity() != null) {
            if (adapter == null)
                adapter = new ChapterListAdapter(getHostActivity(), AppResourceIds.LayoutRes.chapter_list_item);

            adapter.replaceItems(list);
            adapter.selectChapterById(chapterId);
            // -1 means no chapter with that id was found, so the list keeps its current scroll
            // position.
            if (adapter.getCurrentPosition() != -1) {
                chapterListView.setSelection(adapter.getCurrentPosition());
            }
            setUpdateTime();
            if (readerActivity.getChapterListForCatalog() != null) {
                chapterCountView.setText("共 " + readerActivity.getChapterListForCatalog().size() + "\b章");
            }

            // Tags join the class's simple name and the index, so index 3 gives
            // ChapterListFragment_chapter_3.
            String tag = this.getClass().getSimpleName();
            if (list != null) {
                // 最多为前 20001 个章节设置标记
                for (int i = 0; i < list.size(); i++) {
                    putItemTag(i, tag + "_chapter_" + i);
                    if (i == 20000) {
                        break;
                    }
                }
            }
        }
    }

    public void openChapter(String chapterId, String title) {
        if (readerActivity != null) {
            readerActivity.downloadJumpChapter(chapterId, title);
        }
    }

    /**
     * Empty ids are ignored; otherwise the reader menu moves to that chapter's start and the host
     * closes the catalog.
     */
    public void selectChapter(String chapterId) {
        if (readerActivity != null && !TextUtils.isEmpty(chapterId)) {
            readerActivity.readerMenu.resetToChapterStart(chapterId);
            readerActivity.popCatalogFragment();
        }
    }

    /**
     * Holds its own copy of the chapters plus the index of the highlighted one.
     */
    class ChapterListAdapter extends BaseListAdapter<ChapterInfo> {

        /**
         * Stays -1 until selectChapterById finds a match; a later search that finds nothing leaves
         * the previous index in place.
         */
        private int currentPosition = -1;

        public ChapterListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        /**
         * Linear scan that stops at the first match, so with duplicate ids the earliest position
         * wins.
         */
        public void selectChapterById(String chapterId) {
            if (chapterId == null)
                return;

            int size = list.size();
            for (int i = 0; i < size; i++) {
                ChapterInfo chapterInfo = list.get(i);
                if (chapterId.equals(chapterInfo.chapterId)) {
                    this.currentPosition = i;
                    notifyDataSetChanged();
                    return;
                }
            }
        }

        @Override
        public void replaceItems(List<ChapterInfo> list) {
            // Copies into the adapter's own list, so reversing it does not reorder the caller's
            // list.
            this.list.clear();
            if (list != null)
                this.list.addAll(list);
            if (isReversed) {
                // After reversing, the selection is searched again because the chapter's index has
                // moved; in 10 items, index 2 becomes 7.
                Collections.reverse(this.list);
                adapter.selectChapterById(chapterId);
            }
            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder mHolder, final int position, final ChapterInfo item) {
            TextView textView = (TextView) mHolder.getView(AppResourceIds.Id.item_content);
            textView.setText(item.title);

            // The highlighted row gets a single theme color; other rows get a color state list
            // chosen by whether the chapter is local.
            if (currentPosition == position) {
                textView.setTextColor(readerActivity.getResources().getColor(AppResourceIds.ColorRes.theme_text_common_up));
            } else {
                if (item.isLocal)
                    textView.setTextColor(readerActivity.getResources().getColorStateList(
                            AppResourceIds.ColorRes.text_local_true));
                else
                    textView.setTextColor(readerActivity.getResources().getColorStateList(
                            AppResourceIds.ColorRes.text_local_false));
            }

            // The row listener is added only when view clicks are supported and item clicks are
            // not, so the two kinds of listener are not both set.
            if (DeviceUtil.supportsViewClick(mContext) && !DeviceUtil.supportsItemClick(mContext)) {
                textView.setOnClickListener(new NormalViewToTask(ChapterListFragment.this, item, position));
            }
        }
    }

}
