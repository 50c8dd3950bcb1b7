/*
 * Shows the bookmarks of one book as a list. The book's dbId comes from the fragment arguments.
 * setupAdapter posts a DeleteNoteEvent of type 1 carrying that id, and onEventMainThread takes the
 * reply, replaces the adapter's items and toggles the empty-state view. onViewCreated runs
 * initViews, then bindListeners, then setupAdapter, because each step uses fields set by the step
 * before it. onBookmarkClick jumps to a bookmark's page and closes the catalog.
 */
package com.belderix.iydpdfreader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.reader.JumpPageEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;

import java.text.DateFormat;
import java.text.DecimalFormat;

public class PdfMarkListFragment extends IydBaseFragment {

    /**
     * Stays 0 when no arguments Bundle is given.
     */
    private long dbId;

    private ListView markListView;
    private LinearLayout addBookmarkLayout;
    private ScrollView noDataLayout;
    View markListRootView;

    Book book = null;

    DelBookMarkPop delBookmarkPop;

    MuPDFActivity activity;
    PdfMarkAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cast from mActivity, so the host must be a MuPDFActivity.
        this.activity = (MuPDFActivity) mActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // If inflating throws any Throwable, the host activity is finished and null is returned as
        // the view.
        try {
            setAutoRef(false);
            rootView = inflater.inflate(R.layout.pdf_mark_list_layout, container, false);
        } catch (Throwable e) {
            if (activity != null) {
                activity.finish();
            }
            rootView = null;
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindListeners(view);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter is created only the first time and is reused when the view is created again.
        if (adapter == null) {
            adapter = new PdfMarkAdapter(getActivity(), R.layout.pdf_mark_list_item);
        }
        markListView.setAdapter(adapter);

        // Requests the bookmark list; the reply arrives in onEventMainThread as a type 1 event.
        mEvent.post(new DeleteNoteEvent(PdfMarkListFragment.class, dbId, (byte) 1));
    }

    private void bindListeners(View rootView) {
        addBookmarkLayout.setOnClickListener(new PdfMarkAddClickListener(this));
        // delBookmarkPop is created in initViews, which must run first.
        delBookmarkPop.setDeleteListener(new PdfMarkConfirmClickListener(this));
        delBookmarkPop.setEditListener(new PdfMarkDismissClickListener(this));
        delBookmarkPop.setEmptyListener(new PdfMarkSelectAllClickListener(this));
    }

    private void initViews(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            dbId = bundle.getLong("dbId");
        }

        markListView = (ListView) rootView.findViewById(R.id.markListView);
        addBookmarkLayout = (LinearLayout) rootView.findViewById(R.id.add_bookmark_layout);
        noDataLayout = (ScrollView) rootView.findViewById(R.id.no_data_layout);
        markListRootView = rootView.findViewById(R.id.markList_root_view);
        delBookmarkPop = new DelBookMarkPop(mContext);
    }

    /**
     * Only replies of type 1 are handled, matching the request in setupAdapter. On success the
     * book is kept and the list is replaced; if the adapter is still null, the items are dropped.
     * The empty view is shown only when the list has no items. A failure shows a toast, and a
     * reply that is neither a success nor a failure changes nothing.
     */
    public void onEventMainThread(DeleteNoteEvent event) {
        if (event.type == 1) {
            if (event.isSuccess()) {
                book = event.getBook();
                if (adapter != null) {
                    adapter.replaceItems(event.noteList);
                    if (adapter.getCount() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (event.isFailed()) {
                ToastUtil.showShort(mContext, "获取数据失败!");
            }
        }
    }

    /**
     * Binds one Bookmark2 per row, showing its label (or a page-based fallback) and its date.
     */
    class PdfMarkAdapter extends BaseListAdapter<Bookmark2> {

        public DecimalFormat decimalFormat = new DecimalFormat("0.00");
        final PdfMarkListFragment fragment = PdfMarkListFragment.this;

        public PdfMarkAdapter(Context context, int layout) {
            super(context, layout);
        }

        @Override
        public void bindView(ViewHolder holder, int position, Bookmark2 item) {
            TextView itemName = (TextView) holder.getView(R.id.item_name);
            TextView itemContent = (TextView) holder.getView(R.id.item_content);
            TextView noteAddTime = (TextView) holder.getView(R.id.note_add_time);
            TextView noteAddTime2 = (TextView) holder.getView(R.id.note_add_time2);
            RelativeLayout noteLayout = (RelativeLayout) holder.getView(R.id.note_relayout);

            item.getStartPos();
            // The stored page index is zero-based, and the displayed page adds 1; for example,
            // index 4 shows page 5.
            int page = Integer.valueOf(item.getPageIndex()) + 1;
            String label = item.getLabel();
            // An empty or null label falls back to "Content:N" on the HaiWai channel and to "第 N
            // 页" on other channels.
            if (TextUtils.isEmpty(label)) {
                if ("HaiWai".equals(Logger.getChannel())) {
                    label = "Content:" + page;
                } else {
                    label = "第 " + page + " 页";
                }
            }

            itemContent.setText(label);

            try {
                // Any exception while formatting the date leaves the date text empty.
                noteAddTime2.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.getDate()));
            } catch (Exception e) {
                noteAddTime2.setText("");
            }

            View rootView = holder.getRootView();
            // New listeners are set on every bind, so the row always refers to the item that was
            // just bound.
            rootView.setOnClickListener(new PdfMarkItemClickListener(this, item));
            rootView.setOnLongClickListener(new PdfMarkItemLongClickListener(this, item));
        }
    }

    public void onBookmarkClick(Bookmark2 item) {
        // Uses the zero-based page index unchanged, unlike the displayed label, then closes the
        // catalog through the activity.
        mEvent.post(new JumpPageEvent(Integer.valueOf(item.getPageIndex())));
        activity.popCatalogFragment();
    }
}
