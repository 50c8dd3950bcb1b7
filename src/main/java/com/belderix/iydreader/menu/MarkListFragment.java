package com.belderix.iydreader.menu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydreader.R;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;

import java.text.DateFormat;
import java.util.List;

import ui.IydReaderActivity;

/**
 * The catalog's bookmark page: the book's bookmarks (chapter, the page's opening words, date),
 * newest first, and a button that bookmarks the page being read. A tap opens the bookmark's page
 * and closes the catalog; a long press offers deleting it or all of them.
 */
public class MarkListFragment extends IydBaseFragment {

    // the reader, which adds a bookmark for the page it shows
    IydReaderActivity bookMarkManager;
    BookMarkPopup bookMarkPopup;
    MarkListAdapter markListAdapter;
    View anchorView;
    private View noDataLayout;
    private long bookId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setAutoRef(false);
        View view = inflater.inflate(R.layout.mark_list_layout, container, false);
        bookMarkManager = (IydReaderActivity) getHostActivity();
        if (getArguments() != null) {
            bookId = getArguments().getLong("bookId");
        }
        anchorView = view.findViewById(R.id.markList_root_view);
        noDataLayout = view.findViewById(R.id.no_data_layout);
        ListView listView = (ListView) view.findViewById(R.id.markListView);
        markListAdapter = new MarkListAdapter(getHostActivity());
        listView.setAdapter(markListAdapter);
        bookMarkPopup = new BookMarkPopup(getHostActivity());
        bookMarkPopup.setListeners(new BookMarkEventClickListener(this), new MarkListBatchClickListener(this),
                new MarkListDismissClickListener(this));
        putItemTag(R.id.add_bookmark_layout, "add_bookmark_layout");
        view.findViewById(R.id.add_bookmark_layout).setOnClickListener(new AddBookMarkClickListener(this));
        loadMarks();
        return view;
    }

    private void loadMarks() {
        mEvent.post(new DeleteNoteEvent(MarkListFragment.class, bookId, (byte) 1));
    }

    /**
     * The bookmarks of the book, asked for by this page (again after a delete).
     */
    public void onEventMainThread(DeleteNoteEvent event) {
        if (event.sourceClass == MarkListFragment.class && event.type == 1 && event.isSuccess() && markListAdapter != null) {
            markListAdapter.replaceItems(event.noteList);
            noDataLayout.setVisibility(markListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A bookmark added for the page shows up in the list.
     */
    public void onEventMainThread(BookmarkEvent event) {
        if (event.type == 1 && event.isSuccess() && markListAdapter != null) {
            loadMarks();
        }
    }

    /**
     * Opens the bookmark's page (its chapter and position) and closes the catalog.
     */
    final void onBookMarkClick(Bookmark2 bookmark) {
        bookMarkManager.jumpToChapter(bookmark.getChapterId(), bookmark.getStartPos());
        bookMarkManager.popCatalogFragment();
    }

    class MarkListAdapter extends BaseListAdapter<Bookmark2> {

        final MarkListFragment markListFragment = MarkListFragment.this;

        MarkListAdapter(Context context) {
            super(context, R.layout.mark_list_item);
        }

        /**
         * The bookmarks "delete all" removes: every one the list shows.
         */
        List<Bookmark2> getCheckedItems() {
            return getList();
        }

        @Override
        public void bindView(ViewHolder holder, int position, Bookmark2 item) {
            ((TextView) holder.getView(R.id.item_name)).setText(item.getChapterName());
            String content = item.getContent();
            ((TextView) holder.getView(R.id.item_content)).setText(TextUtils.isEmpty(content) ? ""
                    : content.replaceAll("\\s+", " ").trim());
            ((TextView) holder.getView(R.id.note_add_time)).setText(item.getDate() == null ? ""
                    : DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.getDate()));
            holder.getRootView().setOnClickListener(new BookMarkItemClickListener(this, item));
            holder.getRootView().setOnLongClickListener(new BookMarkItemLongClickListener(this, item));
        }
    }
}
