package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.AddBookMarkEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Bookmark page of the catalog: the book's bookmarks (chapter, page, date). A tap goes to the
 * bookmark's page and closes the catalog; a long press offers deleting it or all of them.
 */
public class CartoonMarkListFragment extends IydBaseFragment {

    IydCartoonReaderActivity readerActivity;
    CartoonMarkPop popupWindow;
    MarkListItemHolder markAdapter;
    View anchorView;
    private View emptyView;
    private long bookId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
        if (getArguments() != null) {
            bookId = getArguments().getLong("bookId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_mark_list_layout, container, false);
        anchorView = view;
        ListView listView = (ListView) view.findViewById(R.id.mark_list);
        emptyView = view.findViewById(R.id.mark_empty);
        view.findViewById(R.id.mark_add).setOnClickListener(new MarkListAddClickListener(this));
        markAdapter = new MarkListItemHolder(getActivity());
        listView.setAdapter(markAdapter);
        popupWindow = new CartoonMarkPop(mApp);
        popupWindow.setDeleteListener(new MarkDeleteClickListener(this));
        popupWindow.setDeleteAllListener(new MarkDeleteAllClickListener(this));
        putItemTag(R.id.mark_pop_delete, "cartoon_mark_delete");
        putItemTag(R.id.mark_pop_delete_all, "cartoon_mark_delete_all");
        loadMarks();
        return view;
    }

    private void loadMarks() {
        mEvent.post(new DeleteNoteEvent(CartoonMarkListFragment.class, bookId, (byte) 1));
    }

    /**
     * The bookmarks of the book, asked for by this page (also after a delete).
     */
    public void onEventMainThread(DeleteNoteEvent event) {
        if (event.sourceClass == CartoonMarkListFragment.class && event.type == 1 && event.isSuccess() && markAdapter != null) {
            markAdapter.replaceItems(event.noteList);
            emptyView.setVisibility(markAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A bookmark added from this page's button shows up in the list.
     */
    public void onEventMainThread(AddBookMarkEvent event) {
        if (event.markType == 1 && event.isSuccess()) {
            loadMarks();
        }
    }

    /**
     * Goes to the bookmark's page (its start position is the page's index) and closes the
     * catalog.
     */
    final void onMarkItemClick(Bookmark2 bookmark) {
        if (!TextUtils.isEmpty(bookmark.getStartPos()) && TextUtils.isDigitsOnly(bookmark.getStartPos())) {
            readerActivity.setCurrentIndex(Integer.parseInt(bookmark.getStartPos()));
        } else {
            readerActivity.jumpToChapter(bookmark.getChapterId(), 0);
        }
        if (getParentFragment() instanceof IydBaseFragment) {
            ((IydBaseFragment) getParentFragment()).dismiss();
        }
    }

    /**
     * The bookmark rows; a row opens its bookmark, a long press opens the popup.
     */
    class MarkListItemHolder extends BaseListAdapter<Bookmark2> {

        final CartoonMarkListFragment markListFragment = CartoonMarkListFragment.this;
        private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

        MarkListItemHolder(Context context) {
            super(context, null, R.layout.cartoon_mark_list_item);
        }

        /**
         * The bookmarks the list shows, all deleted by "delete all".
         */
        List<Bookmark2> getSelectedItems() {
            return getList();
        }

        @Override
        public void bindView(ViewHolder holder, int position, Bookmark2 item) {
            ((TextView) holder.getView(R.id.mark_item_title)).setText(item.getChapterName());
            String page = "";
            if (!TextUtils.isEmpty(item.getStartPos()) && TextUtils.isDigitsOnly(item.getStartPos())) {
                page = getString(R.string.str_cartoon_mark_page, readerActivity.pageNumberOf(Integer.parseInt(item.getStartPos())));
            }
            ((TextView) holder.getView(R.id.mark_item_page)).setText(page);
            ((TextView) holder.getView(R.id.mark_item_time)).setText(item.getDate() == null ? "" : dateFormat.format(item.getDate()));
            holder.getRootView().setOnClickListener(new MarkItemClickListener(this, item));
            holder.getRootView().setOnLongClickListener(new MarkItemLongClickListener(this, item));
        }
    }
}
