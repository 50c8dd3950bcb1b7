/*
 * Lists the notes of the open book inside the reader and lets the user jump to, edit or long-press
 * them, keeping the list in step with stored data. The list is requested by posting a
 * DeleteNoteEvent of type 2 for bookId. The type-2 handler fills NoteListAdapter and switches
 * between the list and the empty-state views. Deletions and remark edits come back through
 * DeleteResultEvent and BookmarkUpdateEvent, and each of those handlers re-posts the request so
 * the list reloads. Rows are drawn by the inner adapter, which colours a dot for each note and
 * picks a divider by comparing each row's chapter with the one above.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.bookmark.BookmarkUpdateEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.pop.DelBookMarkPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;

import java.text.DateFormat;

import ui.IydReaderActivity;

public class NoteListFragment extends IydBaseFragment {

    String bookStringId;

    long bookId;
    private String chapterId;

    String cmBookId;
    /**
     * Popup for a long-pressed note; it is created in initViews and gets its listeners in
     * bindListeners.
     */
    DelBookMarkPop delPop;
    Bookmark2 currentNote;
    /**
     * Book carried by the most recent type-2 DeleteNoteEvent.
     */
    Book book;

    private LinearLayout noDataLayout;

    private ListView listView;
    private LinearLayout importLayout;

    private String bookPath;

    private String bookName;

    private int bookOrigin;

    NoteListFragment.NoteListAdapter adapter;

    View rootView;

    View noteLine;

    IydReaderActivity readerActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires the host to be an IydReaderActivity; the jump, pop and reload calls all go
        // through this reference.
        readerActivity = (IydReaderActivity) hostActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAutoRef(false);
        return inflater.inflate(R.layout.note_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it finds the views and creates delPop, which
        // bindListeners and setupAdapter then use.
        initViews(view);
        bindListeners(view);
        setupAdapter();
    }

    private void bindListeners(View v) {
        delPop.setOnDeleteListener(new OnDelPopConfirmListener(this));
        delPop.setOnCancelListener(new OnDelPopCancelListener(this));
        delPop.setOnShareListener(new OnDelPopDeleteListener(this));
        delPop.setOnDismissListener(new OnDelPopDismissListener(this));
        importLayout.setOnClickListener(new ImportLayoutClickListener(this));
    }

    final void reloadData() {
        readerActivity.reload();
    }

    private void initViews(View views) {
        Bundle bundle = getArguments();
        // With no arguments every id keeps its default, so the list request goes out with bookId
        // 0.
        if (bundle != null) {
            chapterId = bundle.getString("chapterId");
            bookStringId = bundle.getString("bookStringId");
            cmBookId = bundle.getString("cmBookId");
            bookId = bundle.getLong("bookId");
            bookOrigin = bundle.getInt("bookOrigin");
            bookName = bundle.getString("bookName");
            bookPath = bundle.getString("bookPath");
        }
        rootView = views.findViewById(R.id.noteList_root_view);
        listView = (ListView) views.findViewById(R.id.noteListView);
        noDataLayout = (LinearLayout) views.findViewById(R.id.no_data_layout);
        importLayout = (LinearLayout) views.findViewById(R.id.import_layout);
        noteLine = views.findViewById(R.id.note_line);

        putItemTag(R.id.import_layout, "import_layout");
        delPop = new DelBookMarkPop(appContext);
    }

    private void setupAdapter() {
        // The adapter outlives the view, so a rebuilt view reuses it instead of creating a new
        // one.
        if (adapter == null) {
            adapter = new NoteListFragment.NoteListAdapter(getHostActivity(), R.layout.note_list_item);
        }
        listView.setAdapter(adapter);
        // Type 2 asks for the note list of bookId; the reply arrives in the DeleteNoteEvent
        // handler below.
        mEvent.post(new DeleteNoteEvent(NoteListFragment.class, bookId, (byte) 2));
    }

    public void onEventMainThread(final DeleteNoteEvent event) {
        if (event.type == 2) {
            // book is taken from every type-2 event, before the success and source checks.
            book = event.getBook();
            // Only successful replies to this fragment's own request change the list; type-2
            // events from other senders stop here.
            if (event.isSuccess() && event.sourceClass == NoteListFragment.class) {
                if (adapter != null) {
                    adapter.replaceItems(event.noteList);
                    // With no notes, the list, import row and separator line are hidden and only
                    // the empty-state layout shows.
                    if (adapter.getCount() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        importLayout.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                        importLayout.setVisibility(View.GONE);
                        noteLine.setVisibility(View.GONE);
                    }
                }
            } else if (event.isFailure()) {
                ToastUtil.showShort(appContext, "获取数据失败!");
            }
        }

    }

    public void onNoteClicked(Bookmark2 bookmark) {
        String chapterId = bookmark.getChapterId();
        // startPos is the note's offset within the chapter.
        readerActivity.jumpToChapter(chapterId, bookmark.getStartPos());
        readerActivity.popCatalogFragment();

    }

    /**
     * Binds one Bookmark2 per row; the row click, long click and note area each get a listener
     * tied to that bookmark.
     */
    class NoteListAdapter extends BaseListAdapter<Bookmark2> {

        public NoteListAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        public void bindView(ViewHolder helper, final int position, final Bookmark2 bookmark) {
            TextView contentView = (TextView) helper.getView(R.id.item_content);
            TextView chapterName = (TextView) helper.getView(R.id.item_name);
            TextView addTime = (TextView) helper.getView(R.id.note_add_time);
            TextView noteView = (TextView) helper.getView(R.id.bookmark_note);
            ImageView noteLineColor = (ImageView) helper.getView(R.id.note_line_color);
            LinearLayout note_linear = (LinearLayout) helper.getView(R.id.linearlayout_note);
            View booknote_fengexian = helper.getView(R.id.booknote_fengexian);
            final View booknote_fengeview = helper.getView(R.id.booknote_fengeview);
            String content = bookmark.getContent();
            String noteString = bookmark.getRemark();
            // Default colour used when the stored string is empty or not a decimal integer.
            int colorValue = -290540;
            String color = bookmark.getColor();
            if (!TextUtils.isEmpty(color)) {
                try {
                    // The stored colour is a decimal int string; signed values parse, so ARGB
                    // colours with a high alpha arrive as negatives.
                    colorValue = Integer.valueOf(color);
                } catch (NumberFormatException e) {
                    // keep the default color
                }
            }
            noteLineColor.setBackgroundDrawable(createColorDrawable(colorValue));
            // Row 0 has no row above it, so both dividers are hidden.
            if (position > 0) {
                Logger.i("xxxlll", "position==" + position);
                updateDividers(booknote_fengexian, booknote_fengeview, position);
            } else {
                booknote_fengexian.setVisibility(View.GONE);
                booknote_fengeview.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content)) {
                // strip markup tags and line breaks
                content = content.replaceAll("\\<.*?>|\\n", "");
                contentView.setText(content);
            }
            if (TextUtils.isEmpty(noteString)) {
                note_linear.setVisibility(View.GONE);
            } else {
                note_linear.setVisibility(View.VISIBLE);
                noteView.setText(noteString);
            }

            View v = helper.getRootView();

            // Shows only the date, in the device's medium date style.
            addTime.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmark.getDate()));
            chapterName.setText(bookmark.getChapterName());
            v.setOnClickListener(new NoteItemClickListener(NoteListFragment.this, bookmark));
            v.setOnLongClickListener(new NoteItemLongClickListener(NoteListFragment.this, bookmark));
            note_linear.setOnClickListener(new NoteEditClickListener(NoteListFragment.this, bookmark));
        }
    }

    /**
     * Builds the row's marker: a 7dp oval filled with the note's colour.
     */
    private Drawable createColorDrawable(int colorValue) {
        GradientDrawable gDrawable = new GradientDrawable();
        gDrawable.setShape(GradientDrawable.OVAL);
        gDrawable.setSize(ScreenUtils.dipToPx(hostActivity, 7.0F), ScreenUtils.dipToPx(hostActivity, 7.0F));
        gDrawable.setColor(colorValue);
        return gDrawable;
    }

    // Same chapter as the previous item shows the first divider, a new chapter shows the second one.
    private void updateDividers(View view, View v2, int position) {
        // For chapters A, A, B: row 1 matches row 0 and shows the first divider, while row 2
        // differs and shows the second.
        if (adapter.getItem(position - 1).getChapterName().equals(adapter.getItem(position).getChapterName())) {
            Logger.i("xxxlll", "noteListAdapter.getItem(position - 1).getChapterName()==" + adapter.getItem(position - 1).getChapterName());
            Logger.i("xxxlll", "noteListAdapter.getItem(position).getChapterName()==" + adapter.getItem(position).getChapterName());
            view.setVisibility(View.VISIBLE);
            v2.setVisibility(View.GONE);

        } else {
            Logger.i("xxxlll", "noteListAdapter.getItem(position - 1).getChapterName()2222222==" + adapter.getItem(position - 1).getChapterName());
            Logger.i("xxxlll", "noteListAdapter.getItem(position).getChapterName()222222222==" + adapter.getItem(position).getChapterName());
            v2.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * bookId is compared with each bookmark's own id. Every match gets the new remark and its own
     * BookmarkUpdateEvent, and the success handler for that event reloads the list.
     */
    public void updateNote(Long bookId, String note) {
        Logger.i("xxxllll", "getData==");
        for (Bookmark2 bm : adapter.getList()) {
            if (bookId.equals(bm.getId())) {
                Logger.i("xxxllll", "bookId==" + bookId);
                bm.setRemark(note);
                Logger.i("xxxlll", "bm==" + bm);
                mEvent.post(new BookmarkUpdateEvent(NoteListFragment.class, bm));
            }
        }
    }

    public void onEventMainThread(DeleteResultEvent event) {
        if (event.isSuccess()) {
            if (event.sourceClass == NoteListFragment.class) {
                // The reload request reuses the result's type; the list handler above acts only on
                // type 2.
                mEvent.post(new DeleteNoteEvent(NoteListFragment.class, bookId, (byte) event.type));
            }
        }
    }

    public void onEventMainThread(BookmarkUpdateEvent event) {
        if (event.isSuccess()) {
            if (event.sender == NoteListFragment.class) {
                // A successful save from this fragment triggers a fresh type-2 load, so the list
                // shows the saved remark.
                mEvent.post(new DeleteNoteEvent(NoteListFragment.class, bookId, (byte) 2));
            }
        }
    }

}
