/*
 * Lists the book's chapters under a header with the last update time, the chapter count and an
 * order control, and opens or buys chapters. The parent CartoonCatalogFragment's pager hosts it,
 * and onCreate keeps both that parent and the IydCartoonReaderActivity host. onCreateView builds
 * the views, then setChapters fills the adapter from the activity's current list. setChapters also
 * marks the chapter named by the "chapterId" argument, refreshes the header and scrolls to that
 * chapter. The reversed flag makes replaceItems flip the list and find the current chapter again,
 * because reversing moves its index. In touch mode outside simple mode, row clicks use a per-row
 * listener; in simple mode they use a list item listener.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.pay.CartoonBookBuyEvent;
import com.belderix.iydcore.event.reader.ChapterBuyResultEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CartoonChapterListFragment extends IydBaseFragment {
    ListView listView;
    ChapterAdapter adapter;
    IydCartoonReaderActivity activity;
    RelativeLayout catalogLayout;
    CartoonCatalogFragment catalogFragment;
    /**
     * Path of the "list.catalog" file in this book's cache directory; the file's modified time is
     * shown as the update time.
     */
    String catalogFilePath;
    String bookPath;
    private TextView timeView;
    private ImageView downloadButton;
    private TextView numberView;
    TextView orderView;
    ImageView orderImage;
    private View headerView;
    private SimpleDateFormat dateFormat;
    /**
     * Current chapter id, kept so replaceItems can find it again after a reversal.
     */
    String chapterId = "";
    boolean reversed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IydCartoonReaderActivity) getActivity();
        // This fragment must be a child of CartoonCatalogFragment, which openChapter closes.
        catalogFragment = (CartoonCatalogFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.catalog_list_layout, container, false);
        initViews(view);
        setChapters(activity.currentChapterList());
        return view;
    }

    public void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            bookPath = args.getString("bookPath");
            catalogFilePath = getCatalogPath(bookPath) + "list.catalog";
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Minute precision, with the year first.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        headerView = inflater.inflate(R.layout.catalog_list_header, null);
        timeView = (TextView) headerView.findViewById(R.id.catalog_time);
        numberView = (TextView) headerView.findViewById(R.id.catalog_number);
        orderView = (TextView) headerView.findViewById(R.id.reader_order);
        orderImage = (ImageView) headerView.findViewById(R.id.reader_order_img);
        listView = (ListView) view.findViewById(R.id.cartoon_chapter_list);
        numberView.setText("共 " + activity.currentChapterList().size() + "\b章");
        orderView.setOnClickListener(new CartoonChapterListOrderListener(this));

        adapter = new ChapterAdapter(getActivity(), null, R.layout.chapter_list_item_layout);
        // The header takes list position 0, so each chapter's list position is one more than its
        // adapter index.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        downloadButton = (ImageView) view.findViewById(R.id.catalog_list_download);
        if (DeviceUtil.isSimpleMode(mApp))
            downloadButton.setVisibility(View.GONE);
        downloadButton.setOnClickListener(new CartoonChapterListHideListener(this));
        // In simple mode a single list item listener replaces the per-row listeners, which
        // bindView adds only outside simple mode.
        if (DeviceUtil.isSimpleMode(mApp)) {
            listView.setOnItemClickListener(new CartoonChapterListItemClickListener(this));
            putItemTag(R.id.catalog_list_download, "multiple_download");
        }

    }

    public RelativeLayout getCatalogLayout() {
        if (catalogLayout != null)
            return catalogLayout;
        return null;
    }

    /**
     * Uses the catalog file's modified time if that file exists, otherwise the book file's time,
     * otherwise an empty time after the label.
     */
    private void setUpdateTime() {
        if (activity != null) {
            String time = "";
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            }
            File catalogFile = new File(catalogFilePath);
            if (catalogFile.exists()) {
                time = dateFormat.format(new Date(catalogFile.lastModified()));
            } else if (activity != null && !TextUtils.isEmpty(bookPath)) {
                File bookfile = new File(bookPath);
                time = dateFormat.format(new Date(bookfile.lastModified()));
            }
            if (timeView != null) {
                timeView.setText(getResources().getString(R.string.str_reader_res_last_updates) + time);
            }
        }
    }

    /**
     * replaceItems runs first so the current chapter is looked up in the new list.
     */
    public void setChapters(List<CartoonChapter> chapters) {
        adapter.replaceItems(chapters);
        // Reads the current chapter from the arguments, so arguments must be set before this call.
        chapterId = getArguments().getString("chapterId");
        adapter.setCurrentChapter(chapterId);
        setUpdateTime();
        numberView.setText("共 " + activity.currentChapterList().size() + "\b章");
        int currentPosition = adapter.getCurrentPosition();
        // -1 means the chapter was not found. A chapter at adapter index 4 is list position 5,
        // after the one header row.
        if (currentPosition != -1) {
            listView.setSelection(currentPosition + listView.getHeaderViewsCount());
        }

        String clasName = this.getClass().getSimpleName();

        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                // Tags are keyed by chapter index; index 3 gets
                // "CartoonChapterListFragment_chapter_3", and a subclass would use its own simple
                // name.
                putItemTag(i, clasName + "_chapter_" + i);

            }
        }

    }

    /**
     * Posts a purchase event only for book origin 0 with non-empty book and chapter ids; other
     * origins do nothing here.
     */
    final void buyChapter(String chapterId) {
        if (activity != null) {
            String bookId = activity.getBookId();
            if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
                String sendName = activity.getClass().getName();
                String returnName = ChapterBuyResultEvent.class.getName();
                // Tells the buy event whether this chapter is the last one.
                boolean isTop = activity.isLastChapter(chapterId);
                int bookOrigin = activity.getBookOrigin();
                if (bookOrigin == 0) {
                    String str_loading = getResources().getString(R.string.str_pay_loading);
                    // The loading dialog appears before the event is posted; the result arrives as
                    // the ChapterBuyResultEvent named by returnName.
                    activity.showLoadingDialog(str_loading, true);
                    CartoonBookBuyEvent cartoonBookBuyData = new CartoonBookBuyEvent(bookId, chapterId, sendName, returnName, isTop);
                    mEvent.post(cartoonBookBuyData);
                }
            }
        }
    }

    /**
     * Jumps with a second argument of 0, then closes the parent catalog.
     */
    final void openChapter(String chapterId) {
        activity.jumpToChapter(chapterId, 0);
        catalogFragment.closeFragment();
    }

    class ChapterAdapter extends BaseListAdapter<CartoonChapter> {

        final CartoonChapterListFragment fragment = CartoonChapterListFragment.this;
        /**
         * Adapter index of the current chapter; -1 until one is found.
         */
        private int currentPosition = -1;

        public ChapterAdapter(Context context, List<CartoonChapter> items, int layoutRes) {
            super(context, items, layoutRes);
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        // Leaves the current position unchanged when the chapter is not in the list
        public void setCurrentChapter(String chapterId) {
            if (chapterId != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (chapterId.equals(list.get(i).chapterId)) {
                        currentPosition = i;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void replaceItems(List<CartoonChapter> items) {

            // Clears the list before copying, so a null list leaves zero rows.
            list.clear();

            if (items != null) {

                list.addAll(items);
            }
            // Reversing moves positions; with 10 chapters, the current one at index 2 moves to 7,
            // so it is looked up again by id.
            if (reversed) {

                Collections.reverse(list);

                adapter.setCurrentChapter(chapterId);
            }
            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder viewHolder, int pos, CartoonChapter item) {
            TextView chapterView = (TextView) viewHolder.getView(R.id.item_content);
            // Overwritten on each bind, so this field holds the last bound row's layout.
            catalogLayout = (RelativeLayout) viewHolder.getView(R.id.catalog_layout);
            chapterView.setText(item.chapterName);
            // The current chapter gets the theme color; other rows get a color set by the
            // downloaded flag.
            if (currentPosition == pos) {
                chapterView.setTextColor(activity.getResources().getColor(R.color.theme_text_common_up));
            } else {
                if (item.downloaded == true) {
                    chapterView.setTextColor(activity.getResources().getColorStateList(R.color.text_local_true));
                } else {
                    chapterView.setTextColor(activity.getResources().getColorStateList(R.color.text_local_false));
                }
            }
            if (DeviceUtil.isTouchMode(mApp) && !DeviceUtil.isSimpleMode(mApp)) {
                catalogLayout.setOnClickListener(new CartoonChapterItemClickListener(this, item, pos));
            }

        }
    }

    /**
     * Returns "" for an empty path, null if the file does not exist, and otherwise the cache
     * directory with a trailing separator.
     */
    public static String getCatalogPath(String bookPath) {
        String catalogDir = "";
        if (TextUtils.isEmpty(bookPath)) {
            return catalogDir;
        }
        File bookFile = new File(bookPath);
        if (bookFile.exists()) {
            catalogDir = buildCatalogDir(bookFile);
        } else {
            return null;
        }
        return catalogDir;
    }

    /**
     * Joins the book cache directory, a name built from the file's absolute path, and a trailing
     * File.separatorChar.
     */
    public static String buildCatalogDir(File bookFile) {
        if (bookFile == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append(StorageUtil.getBookCacheDir()).append(FileNameUtils.pathToName(bookFile.getAbsolutePath())).append(File.separatorChar);
        return buffer.toString();
    }
}
