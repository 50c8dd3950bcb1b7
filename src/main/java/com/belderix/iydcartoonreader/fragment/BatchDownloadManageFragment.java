/*
 * Hosts a two-page pager for batch chapter downloads. The first page lets the user choose
 * chapters, and the second manages downloads and gets this fragment's arguments. onCreateView
 * reads the arguments, builds the views and child fragments, then wires listeners, in that order,
 * so the starting tab is known before the pager is shown. The host must be an
 * IydCartoonReaderActivity; its current chapter list is marked with download state on creation and
 * on each refresh. The update and refresh methods pass data to the two children by casting fixed
 * array slots, so initViews must run before them.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.List;

public class BatchDownloadManageFragment extends IydBaseFragment {
    /**
     * Slot 0 holds the chapter chooser and slot 1 the download manager; the casts in the update
     * methods depend on this order.
     */
    IydBaseFragment[] fragments;
    private TextView chooseTab;
    private View chooseTabLine;
    private TextView downloadTab;
    private View downloadTabLine;
    private RelativeLayout chooseTabLayout;
    private RelativeLayout downloadTabLayout;
    private TextView titleView;
    private TextView downloadCountView;
    private ImageView backButton;
    /**
     * Page shown first. It stays 0 when there are no arguments or no "SHOWTAB" key, because
     * Bundle.getInt defaults to 0.
     */
    private int initialTab = 0;
    private IydCartoonReaderActivity activity;
    private ViewPager viewPager;
    String bookPath;
    Long bookId;
    String bookStringId;
    String bookName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity type hosts this fragment.
        activity = (IydCartoonReaderActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_batchdownload, container, false);
        mainView.setOnTouchListener(new BatchTouchListener(this));
        loadArguments();
        initViews(mainView);
        initListeners();
        return mainView;
    }

    private void loadArguments() {

        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getLong returns 0 for a missing key, so bookId then holds 0 rather than null.
            bookId = args.getLong("bookId");
            bookStringId = args.getString("bookStringId");
            bookPath = args.getString("bookPath");
            bookName = args.getString("bookName");
            initialTab = args.getInt("SHOWTAB");
        }
        // Runs even without arguments, marking the activity's current chapters with their download
        // state before the child pages read them.
        activity.applyChapterDownloadState(activity.currentChapterList());
    }

    public void initViews(View mainView) {
        backButton = (ImageView) mainView.findViewById(R.id.action_back);
        chooseTabLayout = (RelativeLayout) mainView.findViewById(R.id.rly_tab_choose);
        downloadTabLayout = (RelativeLayout) mainView.findViewById(R.id.rly_tab_download);
        titleView = (TextView) mainView.findViewById(R.id.batch_download_title);
        chooseTab = (TextView) mainView.findViewById(R.id.batch_tab_choose);
        chooseTabLine = mainView.findViewById(R.id.choose_tab_line);
        downloadTab = (TextView) mainView.findViewById(R.id.batch_tab_download);
        downloadTabLine = mainView.findViewById(R.id.download_tab_line);
        downloadCountView = (TextView) mainView.findViewById(R.id.download_count);
        // Stays hidden until setDownloadCount gets a positive number.
        downloadCountView.setVisibility(View.INVISIBLE);
        viewPager = (ViewPager) mainView.findViewById(R.id.batch_viewPager);
        titleView.setText(R.string.batch_download_manage);
        fragments = new IydBaseFragment[2];
        fragments[0] = new ChooseChapterDownloadFragment();
        fragments[1] = new DownloadManageFragment();
        // Only the download page gets the arguments; the chooser is built without any.
        fragments[1].setArguments(getArguments());
        // The child fragment manager ties the pages' lifecycle to this fragment.
        BatchDownloadPagerAdapter pagerAdapter = new BatchDownloadPagerAdapter(BatchDownloadManageFragment.this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        showTab(initialTab);
        putItemTag(R.id.action_back, "batch_action_back");
        putItemTag(R.id.batch_tab_choose, "batch_tab_choose");
        putItemTag(R.id.batch_tab_download, "batch_tab_download");
    }

    /**
     * Index 0 highlights the choose tab and its underline, and any other value highlights the
     * download tab, so 1 and 5 look the same.
     */
    public void selectTab(int index) {
        if (index == 0) {
            chooseTab.setSelected(true);
            downloadTab.setSelected(false);
            chooseTabLine.setVisibility(View.VISIBLE);
            downloadTabLine.setVisibility(View.INVISIBLE);
        } else {
            chooseTab.setSelected(false);
            downloadTab.setSelected(true);
            chooseTabLine.setVisibility(View.INVISIBLE);
            downloadTabLine.setVisibility(View.VISIBLE);
        }
    }

    public void initListeners() {
        backButton.setOnClickListener(new BatchDownloadActionListener(this));
        chooseTabLayout.setOnClickListener(new BatchDownloadModeAllListener(this));
        downloadTabLayout.setOnClickListener(new BatchDownloadModeSingleListener(this));
        viewPager.addOnPageChangeListener(new BatchDownloadPageChangeListener(this));
    }

    public void showTab(int index) {
        viewPager.setCurrentItem(index);
        selectTab(index);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A count of 3 shows "3". Zero or a negative count hides the badge with GONE, which, unlike
     * the starting INVISIBLE, also frees its layout space.
     */
    public void setDownloadCount(int count) {

        if (count > 0) {
            downloadCountView.setVisibility(View.VISIBLE);
            downloadCountView.setText(String.valueOf(count));
        } else {
            downloadCountView.setVisibility(View.GONE);
        }
    }

    public void updateDownloadList(List<CartoonChapter> chapters) {

        ((DownloadManageFragment) fragments[1]).updateDownloadChapters(chapters);
    }

    /**
     * Re-marks download state on the activity's chapter list before the download page redraws, so
     * that page shows current state.
     */
    public void refreshDownloads() {
        activity.applyChapterDownloadState(activity.currentChapterList());
        ((DownloadManageFragment) fragments[1]).refresh();
    }

    /**
     * The chooser gets both the activity's full current list and the given chapters.
     */
    public void updateChooseList(List<CartoonChapter> chapters) {
        List<CartoonChapter> currentLst = activity.currentChapterList();
        ((ChooseChapterDownloadFragment) fragments[0]).updateChapters(currentLst, chapters);
    }
}
