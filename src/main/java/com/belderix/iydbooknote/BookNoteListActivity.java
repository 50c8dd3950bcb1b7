/*
 * Lists the user's notes grouped by book. onCreate posts a BookNoteListEvent on the event bus. The
 * matching reply, handled on the main thread, turns a book-to-notes map into sorted NoteGroup rows
 * shown through NoteAdapter, with an empty-state layout shown when there are none. Returning from
 * any started activity hides the list and posts the request again, so the rows are rebuilt from
 * fresh data. A successful delete result from this activity is forwarded as a DeleteNoteEvent.
 * Clicks go to separate listener objects built with this activity.
 */
package com.belderix.iydbooknote;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belderix.iydbooknote.Res.AnimRes;
import com.belderix.iydbooknote.Res.DrawableRes;
import com.belderix.iydbooknote.Res.IdRes;
import com.belderix.iydbooknote.Res.LayoutRes;
import com.belderix.iydbooknote.Res.StringRes;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.booknote.BookNoteListEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BookNoteListActivity extends IydBaseActivity {

    /**
     * One list row: a book, its id copied from the book, and the notes the reply mapped to it.
     */
    public static class NoteGroup {
        public long bookId;
        public Book book;
        public List<Bookmark2> notes;
    }

    private FrameLayout titleLayout;
    private FrameLayout closeLayout;
    private TextView bookNameView;
    private TextView exportView;
    private ImageView backButton;
    private ImageView searchButton;
    private ImageView homeButton;
    private ListView listView;
    private List<NoteGroup> noteGroups;
    /**
     * One flag per group, reallocated with every refresh, so its length follows noteGroups' size.
     */
    private boolean[] selectedFlags;
    private LinearLayout noDataLayout;
    private FrameLayout menuBarLayout;
    private WebView webView;

    /**
     * Created on the first showList and reused after that. It reads noteGroups directly, so
     * replacing that list only needs notifyDataSetChanged.
     */
    NoteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.booknote_layout);

        initView();
        bindListeners();
        mEvent.post(new BookNoteListEvent(this.getClass()));
    }

    private void refreshList() {
        if (null != noteGroups) {
            resetSelection();
        }
        // Both branches show the list container and differ only in the no-data layout. For
        // example, an empty map yields zero groups, an empty list and the no-data layout shown.
        if (null != noteGroups && noteGroups.size() != 0) {
            showList();
            noDataLayout.setVisibility(View.GONE);
        } else {
            showList();
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(BookNoteListEvent event) {
        // Replies are matched by targetClass, so a BookNoteListEvent requested by another screen
        // is ignored here. A success with a null map leaves the current groups and views as they
        // are.
        if (event.isSuccess() && event.targetClass == this.getActivityClass()) {
            if (null != event.bookNoteMap) {
                Map<Book, List<Bookmark2>> map = event.bookNoteMap;
                noteGroups = new ArrayList<NoteGroup>();
                // The map's iteration order does not decide the row order; the sort below does.
                for (Map.Entry<Book, List<Bookmark2>> entry : map.entrySet()) {
                    NoteGroup group = new NoteGroup();
                    group.bookId = entry.getKey().getId();
                    group.book = entry.getKey();
                    group.notes = entry.getValue();
                    noteGroups.add(group);
                }

                // Rows are ordered by the comparator passed as SetCollectStatusTask.
                Collections.sort(noteGroups, new SetCollectStatusTask(this));

                refreshList();
            }
        } else {
            // Only an explicit failure shows the short toast. A success addressed to another class
            // does nothing.
            if (event.isFail()) {
                ToastUtil.showShort(mApp, "获取数据失败!");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request and result code triggers a reload. The list stays hidden until the reply's
        // refreshList shows it again.
        if (null != listView) {
            listView.setVisibility(View.GONE);
        }
        mEvent.post(new BookNoteListEvent(this.getClass()));
    }


    /**
     * Puts the screen in list mode: hides the web view, book name and close area, and shows the
     * menu bar, list and title.
     */
    private void showList() {
        webView.setVisibility(View.GONE);
        bookNameView.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);
        menuBarLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        if (null == adapter) {
            adapter = new NoteAdapter();
            listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    public class NoteAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /**
         * Covers are cached in memory and on disk. The small default image shows while loading or
         * for an empty URI, and the large default shows on failure.
         */
        private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(DrawableRes.default_image_small).showImageForEmptyUri(DrawableRes.default_image_small)
                .showImageOnFail(DrawableRes.default_image).build();

        public NoteAdapter() {
            inflater = LayoutInflater.from(BookNoteListActivity.this);
        }

        @Override
        public int getCount() {

            // Zero rows before the first reply arrives, so the adapter can be attached early.
            return noteGroups == null ? 0 : noteGroups.size();
        }

        @Override
        public Object getItem(int position) {
            return getNoteGroup(position);
        }

        public List<NoteGroup> getNoteGroups() {
            return noteGroups;
        }

        public NoteGroup getNoteGroup(int position) {
            return noteGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change whenever the groups are re-sorted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and reused; the holder stored in the tag saves repeated view
            // lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(LayoutRes.book_note_item, parent, false);
                holder.bookNameView = (TextView) convertView
                        .findViewById(IdRes.note_book_name);
                holder.updateTimeView = (TextView) convertView
                        .findViewById(IdRes.note_update_time);
                holder.noteCountView = (TextView) convertView
                        .findViewById(IdRes.note_number);
                holder.coverView = (ImageView) convertView
                        .findViewById(IdRes.note_book_cover);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.bookNameView.setText(noteGroups.get(position).book.getBookName());
            holder.noteCountView.setText(getResources().getString(StringRes.str_booknote_num)
                    + noteGroups.get(position).notes.size());
            // The update time comes only from the first note's date, formatted as a medium-length
            // date in the default locale, so each group must hold at least one note.
            holder.updateTimeView.setText(getResources().getString(StringRes.str_booknote_update_time)
                    + DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                    noteGroups.get(position).notes.get(0).getDate()));

            // prefer the custom cover, fall back to the original one
            String coverUri = noteGroups.get(position).book.getCustomCoverUri();
            // TextUtils.isEmpty treats both null and an empty string as missing.
            if (TextUtils.isEmpty(coverUri)) {
                coverUri = noteGroups.get(position).book.getCoverUri();
            }
            ImageLoader.getInstance().displayImage(coverUri, holder.coverView, imageOptions);
            return convertView;
        }

        class ViewHolder {
            TextView bookNameView;
            TextView updateTimeView;
            TextView noteCountView;
            ImageView coverView;
        }
    }

    /**
     * Row taps go to the item-click listener. Each of the four header controls gets its own
     * listener object built with this activity.
     */
    private void bindListeners() {
        listView.setOnItemClickListener(new ChapterExistsTask(this));
        backButton.setOnClickListener(new CheckAppShareTask(this));
        closeLayout.setOnClickListener(new CheckAppCommentTask(this));
        homeButton.setOnClickListener(new CollectBookTask(this));
        searchButton.setOnClickListener(new IsAuthorizeTask(this));
    }

    /**
     * Looks up the header, list, web view and empty-state views. Hides the export button and
     * detail menu, shows search and home, and sets the slide transition.
     */
    private void initView() {
        bookNameView = (TextView) findViewById(IdRes.bookname);
        titleLayout = (FrameLayout) findViewById(IdRes.title_layout);
        listView = (ListView) findViewById(IdRes.note_ListView);
        webView = (WebView) findViewById(IdRes.noteWebView);
        noDataLayout = (LinearLayout) findViewById(IdRes.no_data_layout);
        menuBarLayout = (FrameLayout) findViewById(IdRes.note_menubar_layout);
        closeLayout = (FrameLayout) findViewById(IdRes.close_layout);
        LinearLayout menuLayout = (LinearLayout) findViewById(IdRes.note_detail_menu);
        exportView = (TextView) findViewById(IdRes.note_top_export);
        exportView.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(IdRes.note_top_back);
        searchButton = (ImageView) findViewById(IdRes.search_btn);
        searchButton.setVisibility(View.VISIBLE);
        homeButton = (ImageView) findViewById(IdRes.iyd_home_btn);
        homeButton.setVisibility(View.VISIBLE);
        menuLayout.setVisibility(View.GONE);
        this.overridePendingTransition(AnimRes.slide_right_in,
                AnimRes.slide_left_out);
    }

    private void resetSelection() {
        if (null != noteGroups) {
            // A new boolean array starts all false, so every refresh clears the selection.
            selectedFlags = new boolean[noteGroups.size()];
        }
    }

    public void onEventMainThread(DeleteResultEvent event) {
        // Only successful deletes started from this activity are handled. The event type is
        // narrowed to a byte, so values outside -128..127 wrap.
        if (event.isSuccess() && event.sourceClass == this.getActivityClass()) {
            mEvent.post(new DeleteNoteEvent(this.getActivityClass(), (byte) event.type));
            ToastUtil.showShort(mApp, this.getString(StringRes.str_booknote_del_success));
        }
    }

    /**
     * Returns the runtime class, so a subclass would match events addressed to itself.
     */
    private Class<?> getActivityClass() {
        return BookNoteListActivity.this.getClass();
    }
}
