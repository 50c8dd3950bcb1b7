package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcartoonreader.view.ChapterGridView;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * First page of the download manager: every chapter of the book as a cell. Cells are chosen
 * (or all at once) and then downloaded; a chapter whose pictures are all stored cannot be
 * chosen, a tap on it opens it.
 */
public class ChooseChapterDownloadFragment extends IydBaseFragment {

    IydCartoonReaderActivity activity;
    BatchDownloadManageFragment batchFragment;
    ChapterGridView chapterGrid;
    TextView downloadButton;
    TextView selectAllButton;
    SpannableString downloadText;
    boolean allSelected;
    final Map<Integer, CartoonChapter> selectedChapters = new HashMap<Integer, CartoonChapter>();
    private ChapterGridHolder gridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IydCartoonReaderActivity) getActivity();
        batchFragment = (BatchDownloadManageFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_choose_chapter_layout, container, false);
        chapterGrid = (ChapterGridView) view.findViewById(R.id.choose_chapter_grid);
        downloadButton = (TextView) view.findViewById(R.id.choose_download);
        selectAllButton = (TextView) view.findViewById(R.id.choose_select_all);
        downloadButton.setText(R.string.choose_download);
        downloadButton.setEnabled(false);
        selectAllButton.setText(R.string.choose_select_all);
        downloadButton.setOnClickListener(new ChooseChapterDownloadListener(this));
        selectAllButton.setOnClickListener(new ChooseChapterSelectAllListener(this));
        putItemTag(R.id.choose_download, "choose_chapter_download");
        putItemTag("choose_chapter_selectAll", R.id.choose_select_all, "choose_chapter_selectAll");
        putItemTag("choose_chapter_cancle_selectAll", R.id.choose_select_all, "choose_chapter_cancle_selectAll");
        gridAdapter = new ChapterGridHolder(getActivity());
        chapterGrid.setAdapter(gridAdapter);
        updateChapters(activity.currentChapterList(), null);
        return view;
    }

    /**
     * Shows current, the book's chapters; chapters whose state just changed leave the choice.
     */
    public void updateChapters(List<CartoonChapter> current, List<CartoonChapter> chapters) {
        if (chapters != null) {
            for (CartoonChapter chapter : chapters) {
                selectedChapters.values().remove(chapter);
            }
        }
        chapterGrid.getLocalChildViewSet().clear();
        for (int i = 0; current != null && i < current.size(); i++) {
            if (current.get(i).isLocalPicsComplete()) {
                chapterGrid.getLocalChildViewSet().add(i);
            }
        }
        gridAdapter.replaceItems(current);
    }

    /**
     * True when every chapter that can be chosen is chosen.
     */
    final boolean allChaptersSelected() {
        return selectedChapters.size() >= gridAdapter.getCount() - chapterGrid.getLocalChildViewSet().size();
    }

    /**
     * The chapter cells: name, and whether it is stored or chosen.
     */
    class ChapterGridHolder extends BaseListAdapter<CartoonChapter> {

        final ChooseChapterDownloadFragment fragment = ChooseChapterDownloadFragment.this;

        ChapterGridHolder(Context context) {
            super(context, null, R.layout.cartoon_chapter_grid_item);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CartoonChapter item) {
            ((TextView) holder.getView(R.id.chapter_grid_name)).setText(item.getChapterName());
            boolean local = chapterGrid.getLocalChildViewSet().contains(position);
            ((TextView) holder.getView(R.id.chapter_grid_state)).setText(local ? getString(R.string.str_cartoon_chapter_stored) : "");
            holder.getRootView().setSelected(selectedChapters.containsKey(position));
            holder.getRootView().setOnClickListener(new ChooseChapterItemClickListener(this, item, position));
        }
    }
}
