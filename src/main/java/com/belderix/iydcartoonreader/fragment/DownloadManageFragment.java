package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcartoonreader.utils.CartoonCatalogManager;
import com.belderix.iydcartoonreader.utils.CartoonDownloadManager;
import com.belderix.iydcartoonreader.utils.CartoonDownloadManager.DownloadTask;
import com.belderix.iydcartoonreader.view.ChapterGridView;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Second page of the download manager: the chapters chosen for download whose pictures are
 * being stored (a tap stops or starts one), the chapters whose pictures are all stored (a tap
 * reads one), start all / stop all, and an edit mode to delete stored pictures (chosen ones or
 * all of them).
 */
public class DownloadManageFragment extends IydBaseFragment {

    IydCartoonReaderActivity activity;
    BatchDownloadManageFragment batchFragment;
    CartoonDownloadManager downloadManager;
    final List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
    final List<CartoonChapter> downloadedChapters = new ArrayList<CartoonChapter>();
    /** chapter id to 2 (waiting or storing) or 0 (stopped). */
    final Map<String, Integer> chapterStates = new HashMap<String, Integer>();
    final Set<Integer> selectedDownloaded = new HashSet<Integer>();
    final Set<Integer> selectedDownloading = new HashSet<Integer>();
    int editMode;
    ChapterGridView downloadingGrid;
    ChapterGridView downloadedGrid;
    DownloadingChapterHolder downloadingAdapter;
    DownloadedChapterHolder downloadedAdapter;
    TextView startButton;
    TextView stopButton;
    TextView secondaryButton;
    IydConfirmPop putBookShelfPop;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IydCartoonReaderActivity) getActivity();
        batchFragment = (BatchDownloadManageFragment) getParentFragment();
        downloadManager = CartoonDownloadManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.cartoon_download_manage_layout, container, false);
        downloadingGrid = (ChapterGridView) rootView.findViewById(R.id.downloading_grid);
        downloadedGrid = (ChapterGridView) rootView.findViewById(R.id.downloaded_grid);
        startButton = (TextView) rootView.findViewById(R.id.download_start_all);
        stopButton = (TextView) rootView.findViewById(R.id.download_stop_all);
        secondaryButton = (TextView) rootView.findViewById(R.id.download_edit);
        downloadingAdapter = new DownloadingChapterHolder(getActivity());
        downloadedAdapter = new DownloadedChapterHolder(getActivity());
        downloadingGrid.setAdapter(downloadingAdapter);
        downloadedGrid.setAdapter(downloadedAdapter);
        startButton.setOnClickListener(new DownloadManageStartClickListener(this));
        stopButton.setOnClickListener(new DownloadManageBottomStopListener(this));
        secondaryButton.setOnClickListener(new DownloadManageEditClickListener(this));
        putItemTag("downloadManager_bottom_allstart", R.id.download_start_all, "downloadManager_bottom_allstart");
        putItemTag("downloadManager_bottom_delete", R.id.download_start_all, "downloadManager_bottom_delete");
        putItemTag("downloadManager_bottom_allstop", R.id.download_stop_all, "downloadManager_bottom_allstop");
        putItemTag("downloadManager_bottom_clear", R.id.download_stop_all, "downloadManager_bottom_clear");
        putItemTag("downloadManager_bottom_edit", R.id.download_edit, "downloadManager_bottom_edit");
        putItemTag("downloadManager_bottom_exit_edit", R.id.download_edit, "downloadManager_bottom_exit_edit");
        putBookShelfPop = new IydConfirmPop(mApp);
        downloadManager.setTaskListener(new DownloadTaskWatcher(this));
        loadChapters();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        downloadManager.setTaskListener(null);
        super.onDestroyView();
    }

    /**
     * Lists the chosen chapters still to store and the stored ones, with each one's state.
     */
    final void loadChapters() {
        HashMap<String, Boolean> selected = activity.catalogManager.getSelectedMap();
        // The edit mode's picks are positions in the lists rebuilt here: they move with their chapters.
        List<CartoonChapter> picked = new ArrayList<CartoonChapter>();
        for (int position : selectedDownloaded) {
            picked.add(downloadedChapters.get(position));
        }
        for (int position : selectedDownloading) {
            picked.add(chapters.get(position));
        }
        chapters.clear();
        downloadedChapters.clear();
        for (CartoonChapter chapter : activity.currentChapterList()) {
            if (chapter.isLocalPicsComplete()) {
                downloadedChapters.add(chapter);
            } else if (selected.containsKey(chapter.chapterId)) {
                chapters.add(chapter);
            }
        }
        Collections.sort(chapters, new ChapterOrderComparator(this));
        Collections.sort(downloadedChapters, new ChapterOrderComparator(this));
        selectedDownloaded.clear();
        selectedDownloading.clear();
        for (CartoonChapter chapter : picked) {
            if (downloadedChapters.contains(chapter)) {
                selectedDownloaded.add(downloadedChapters.indexOf(chapter));
            } else if (chapters.contains(chapter)) {
                selectedDownloading.add(chapters.indexOf(chapter));
            }
        }
        chapterStates.clear();
        for (CartoonChapter chapter : chapters) {
            DownloadTask task = downloadManager.findTask(chapter.chapterId);
            boolean active = task != null && (task.state == DownloadTask.WAITING || task.state == DownloadTask.RUNNING);
            chapterStates.put(chapter.chapterId, active ? 2 : 0);
        }
        downloadingAdapter.setChapters(chapters);
        downloadedAdapter.replaceItems(downloadedChapters);
        refreshBottomBar();
    }

    /**
     * Chapters just merged into the book (after a download the user chose): their pictures
     * start storing.
     */
    public void refresh() {
        loadChapters();
        startChapters(chapters);
    }

    /**
     * Chapters chosen on the first page that the book file already holds: chosen and started.
     */
    public void updateDownloadChapters(List<CartoonChapter> chosen) {
        activity.applyChapterDownloadState(chosen);
        List<String> ids = new ArrayList<String>();
        for (CartoonChapter chapter : chosen) {
            ids.add(chapter.chapterId);
        }
        CartoonCatalogManager.select(batchFragment.bookPath, ids);
        loadChapters();
        startChapters(chosen);
    }

    private void startChapters(List<CartoonChapter> list) {
        for (CartoonChapter chapter : new ArrayList<CartoonChapter>(list)) {
            if (!chapter.isLocalPicsComplete() && !chapter.getPicUrls().isEmpty()) {
                downloadManager.addTask(new DownloadTask(chapter, batchFragment.bookPath, batchFragment.bookName, batchFragment.bookId));
                chapterStates.put(chapter.chapterId, 2);
            }
        }
        downloadingAdapter.notifyDataSetChanged();
        refreshBottomBar();
    }

    /**
     * A download changed: a finished chapter moves to the stored ones.
     */
    final void onTaskChanged(DownloadTask task) {
        if (task.state == DownloadTask.DONE) {
            activity.applyChapterDownloadState(activity.currentChapterList());
            loadChapters();
            batchFragment.updateChooseList(Collections.singletonList(task.chapter));
            return;
        }
        if (task.state == DownloadTask.STOPPED || task.state == DownloadTask.FAILED) {
            chapterStates.put(task.chapter.chapterId, 0);
        }
        downloadingAdapter.notifyDataSetChanged();
        refreshBottomBar();
    }

    /**
     * Normal mode: start all, stop all, edit. Edit mode: delete the chosen ones, delete all,
     * done.
     */
    final void refreshBottomBar() {
        int running = 0;
        for (Integer state : chapterStates.values()) {
            if (state > 0) {
                running++;
            }
        }
        if (editMode == 0) {
            startButton.setText(R.string.str_cartoon_download_start_all);
            stopButton.setText(R.string.str_cartoon_download_stop_all);
            secondaryButton.setText(R.string.str_cartoon_download_edit);
            startButton.setEnabled(running < chapters.size());
            stopButton.setEnabled(running > 0);
            secondaryButton.setEnabled(running == 0);
        } else {
            startButton.setText(R.string.str_delete);
            stopButton.setText(R.string.str_clear);
            secondaryButton.setText(R.string.str_cartoon_download_done);
            refreshSelectionState();
            stopButton.setEnabled(!downloadedChapters.isEmpty() || !chapters.isEmpty());
            secondaryButton.setEnabled(true);
        }
        batchFragment.setDownloadCount(running);
    }

    final void toggleEditMode() {
        editMode = editMode == 0 ? 1 : 0;
        if (editMode == 0) {
            selectedDownloaded.clear();
            selectedDownloading.clear();
        }
        downloadingAdapter.notifyDataSetChanged();
        downloadedAdapter.notifyDataSetChanged();
        refreshBottomBar();
    }

    /**
     * In edit mode, delete is possible while something is chosen.
     */
    final void refreshSelectionState() {
        if (editMode == 1) {
            startButton.setEnabled(!selectedDownloaded.isEmpty() || !selectedDownloading.isEmpty());
        }
        downloadingGrid.invalidate();
        downloadedGrid.invalidate();
    }

    final void deleteSelectedChapters() {
        showPop(R.string.str_cartoon_download_delete_tip, new DownloadManageDeleteConfirmListener(this),
                new DownloadManageDismissPopListener(this));
    }

    final void clearSelectedChapters() {
        showPop(R.string.str_cartoon_download_clear_tip, new DownloadManageClearConfirmListener(this),
                new DownloadManageClearSelectionListener(this));
    }

    private void showPop(int content, View.OnClickListener confirm, View.OnClickListener cancel) {
        putBookShelfPop.setTitleText(getString(R.string.str_dialog_tip));
        putBookShelfPop.setContentText(getString(content));
        putBookShelfPop.setOnConfirmListener(confirm);
        putBookShelfPop.setOnCancelListener(cancel);
        putBookShelfPop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Deletes stored pictures (of the chosen chapters, or of all when clear is set) and drops
     * those chapters from the download choice.
     */
    public void onEventBackgroundThread(ChapterActionEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<CartoonChapter> targets = new ArrayList<CartoonChapter>();
        for (int i = 0; i < downloadedChapters.size(); i++) {
            if (event.clear || selectedDownloaded.contains(i)) {
                targets.add(downloadedChapters.get(i));
            }
        }
        for (int i = 0; i < chapters.size(); i++) {
            if (event.clear || selectedDownloading.contains(i)) {
                targets.add(chapters.get(i));
            }
        }
        String cacheDir = BookFileUtils.getBookCacheDir(batchFragment.bookPath);
        for (CartoonChapter chapter : targets) {
            downloadManager.cancelTask(chapter.chapterId);
            CartoonCatalogManager.unselect(batchFragment.bookPath, chapter.chapterId);
            File[] files = new File(cacheDir + chapter.chapterId).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
        ChapterActionEvent reply = new ChapterActionEvent(event.clear);
        reply.chapters = targets;
        reply.tag = BaseEvent.SUCCESS;
        mEvent.post(reply);
    }

    public void onEventMainThread(ChapterActionEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        activity.dismissLoadingDialog();
        activity.applyChapterDownloadState(activity.currentChapterList());
        if (editMode == 1) {
            toggleEditMode();
        }
        loadChapters();
        batchFragment.updateChooseList(event.chapters);
    }

    /**
     * Deleting stored pictures: of all chapters (clear) or of the chosen ones.
     */
    class ChapterActionEvent extends BaseEvent {
        final boolean clear;
        List<CartoonChapter> chapters;

        ChapterActionEvent(boolean clear) {
            this.clear = clear;
        }
    }

    /**
     * Chapters being stored: name and progress; a tap stops or starts one (chooses one in edit
     * mode).
     */
    class DownloadingChapterHolder extends BaseListAdapter<CartoonChapter> {

        final DownloadManageFragment fragment = DownloadManageFragment.this;

        DownloadingChapterHolder(Context context) {
            super(context, null, R.layout.cartoon_chapter_grid_item);
        }

        void setChapters(List<CartoonChapter> list) {
            replaceItems(list);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CartoonChapter item) {
            ((TextView) holder.getView(R.id.chapter_grid_name)).setText(item.getChapterName());
            DownloadTask task = downloadManager.findTask(item.chapterId);
            Integer state = chapterStates.get(item.chapterId);
            String text;
            if (state == null || state <= 0) {
                text = getString(task != null && task.state == DownloadTask.FAILED ? R.string.str_cartoon_download_failed
                        : R.string.str_cartoon_download_stopped);
            } else if (task != null && task.state == DownloadTask.RUNNING) {
                text = task.storedCount + "/" + item.getPicUrls().size();
            } else {
                text = getString(R.string.str_cartoon_download_waiting);
            }
            ((TextView) holder.getView(R.id.chapter_grid_state)).setText(text);
            holder.getRootView().setSelected(editMode == 1 && selectedDownloading.contains(position));
            holder.getRootView().setOnClickListener(new DownloadingChapterClickListener(this, item, position));
        }
    }

    /**
     * Chapters whose pictures are all stored; a tap reads one (chooses one in edit mode).
     */
    class DownloadedChapterHolder extends BaseListAdapter<CartoonChapter> {

        final DownloadManageFragment fragment = DownloadManageFragment.this;

        DownloadedChapterHolder(Context context) {
            super(context, null, R.layout.cartoon_chapter_grid_item);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CartoonChapter item) {
            ((TextView) holder.getView(R.id.chapter_grid_name)).setText(item.getChapterName());
            ((TextView) holder.getView(R.id.chapter_grid_state)).setText(R.string.str_cartoon_chapter_stored);
            holder.getRootView().setSelected(editMode == 1 && selectedDownloaded.contains(position));
            holder.getRootView().setOnClickListener(new DownloadedChapterClickListener(this, item, position));
        }
    }
}
