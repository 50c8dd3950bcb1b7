/*
 * Runs the search screen: it finds its views, takes a hint keyword from the intent extras or from
 * the shared list in SearchUtils, fetches hot words through the app's download manager, and fills
 * the history list from preferences. Clicks, editor actions and history-row taps go to small
 * helper objects built with this activity. Results come back as bus-style onEventMainThread
 * callbacks that refresh suggestions, hot words or history, or push results into the search box's
 * dropdown. init has to run before bindClickListeners and the two loads, because those use the
 * views it looks up.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookUtil;
import com.belderix.iydcore.event.newsearch.SearchUiEvent;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.OpenPluginCenterEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.ListViewUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NewSearchActivity extends IydBaseActivity implements View.OnClickListener {

    // 标题
    private ImageView backImageButton;
    private ImageView homeButton;
    private ImageView refreshButton;

    private ImageView deleteHistoryButton;
    SearchAutoCompleteTextView searchEdit;
    ImageButton searchCloseButton;
    private TextView searchButton;
    FlowLayout hotWordFlow;
    ListView historyList;

    LinearLayout noSearchImageLayout;
    HistoryAdapter adapter;
    RelativeLayout historyLayout;
    /**
     * Candidates checked by performSearch when the box is empty: an entry whose bookname equals
     * the hint decides between a keyword search and opening that entry's url.
     */
    private List<SearchData> searchDataList;
    /**
     * One map per history row, parsed from the SEARCH_HISTORY preference; the same list object is
     * handed to HistoryAdapter.
     */
    List<Map<String, String>> historyData;

    // 用于刷新热搜，0,1,2，循环
    int refreshIndex = 0;
    // 进入的热搜关键字
    String keyWord;
    // 刷新时的颜色
    List<Integer> colorList = Arrays.asList(R.color.color_ffaa4d, R.color.color_7599d9,
            R.color.color_f76263, R.color.color_48c7bd,
            R.color.color_f798c2, R.color.color_58cdfc);

    // 事件监听
    SearchHistoryCallback searchListener = new HistoryUpdateListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iyd_new_search_layout);
        // Must come first: bindClickListeners and both loads dereference the views that init looks
        // up.
        init();
        bindClickListeners();
        // 加载热搜
        loadHotWords(refreshIndex);

        // 加载搜索历史
        loadSearchHistory();
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // An empty or missing stored value means no history, so both history views are hidden. An
        // empty list still goes to the adapter, so the adapter always has a list.
        String temp = PrefUtil.getString(SPKey.SEARCH_HISTORY, "");
        if (temp == null || temp.equals("")) {
            historyData = new ArrayList<>();
            historyLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
        } else {
            historyData = SearchUtils.parseJson(temp);
            historyLayout.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.VISIBLE);
            Logger.debug("xielei", "string2List.size()==" + historyData.size());
        }
        adapter = new HistoryAdapter(historyData, this);
        historyList.setAdapter(adapter);
        ListViewUtils.setListViewHeightBasedOnChildren(historyList);
    }

    /**
     * 加载热搜
     */
    private void loadHotWords(int index) {
        // The current tags are cleared at once, before the download for the new page has finished.
        hotWordFlow.removeAllViews();
        // The index is appended straight to the base URL, so refreshIndex 2 requests the base URL
        // followed by "2".
        String url = ApiUrls.HOT_SEARCH_WORDS_URL + index;
        getApp().getDownloadManager().download(url, NewSearchActivity.class, "hotword",
                new HotWordsCallback(this));
    }

    /**
     * Scales a random double to 0..999 and reduces it modulo the color count. With six colors, a
     * draw of 0.4567 gives 456, 456 % 6 = 0, and so the first color.
     */
    final int randomColor() {
        double rand = Math.random();
        int y = (int) (rand * 1000) % colorList.size();
        Logger.debug("vvvvv===" + y);
        return colorList.get(y);
    }

    private void bindClickListeners() {
        backImageButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        searchCloseButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        deleteHistoryButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        historyList.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    private void init() {
        backImageButton = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
        homeButton = (ImageView) findViewById(R.id.iyd_home_btn);
        refreshButton = (ImageView) findViewById(R.id.refresh);

        searchEdit = (SearchAutoCompleteTextView) findViewById(R.id.search_et);
        searchCloseButton = (ImageButton) findViewById(R.id.search_close);
        searchButton = (TextView) findViewById(R.id.search_ib);

        hotWordFlow = (FlowLayout) findViewById(R.id.flow_search);
        historyList = (ListView) findViewById(R.id.search_history_list);
        deleteHistoryButton = (ImageView) findViewById(R.id.search_delete_history);
        historyLayout = (RelativeLayout) findViewById(R.id.search_history_rl);
        noSearchImageLayout = (LinearLayout) findViewById(R.id.no_search_image_lin);
        // Hands the activity to the box so its suggestion adapter gets the application object.
        searchEdit.attachActivity(this);
        // keyWord is the hint: from the extras, else a random play word.
        Bundle extras = getIntent().getExtras();
        // With extras, the hint and candidate list come from the "keyWord" and "list" entries, and
        // a missing "keyWord" leaves the hint null. Without extras, a random entry from the shared
        // SearchUtils list becomes the hint. If that list is also empty, keyWord stays null.
        if (extras != null) {
            keyWord = extras.getString("keyWord");
            searchEdit.setHint(keyWord);
            searchDataList = (List<SearchData>) extras.getSerializable("list");
        } else if (SearchUtils.getSearchDataList() != null && SearchUtils.getSearchDataList().size() > 0) {
            searchDataList = SearchUtils.getSearchDataList();
            keyWord = ((SearchData) SearchUtils.getSearchDataList().get(SearchUtils.getRadomIndex())).bookname;
            searchEdit.setHint(keyWord);
        }
        // 设置click
        putItemTag(R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag(R.id.iyd_home_btn, "iyd_home_btn");
        putItemTag(R.id.refresh, "refresh");
        putItemTag(R.id.search_close, "search_close");
        putItemTag(R.id.search_ib, "search_ib");
        putItemTag(R.id.search_delete_history, "search_delete_history");
        SearchUtils.setHistoryListener(searchListener);
    }

    /**
     * Tags 0 and 5 with index 0 redraw the suggestion dropdown. Tag 1 with index 0 reloads hot
     * words after 100 ms. Tag 2 reloads history after 100 ms whatever the index. Any other tag is
     * ignored.
     */
    public void onEventMainThread(SearchUiEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    searchEdit.refreshSuggestions();
                }
                break;
            case 1:
                if (event.index == 0) {
                    mHandler.postDelayed(new RefreshHotWordsRunnable(this), 100);
                }
                break;
            case 2:
                mHandler.postDelayed(new RefreshHistoryRunnable(this), 100);
                break;
            case 5:
                if (event.index == 0) {
                    searchEdit.refreshSuggestions();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int i = v.getId();
        if (i == R.id.iyd_custom_back_image_btn) {
            // The soft keyboard is hidden from the focused view before the screen closes; with no
            // focused view this step is skipped.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
            EventTracker.trackEvent(this, getItemTag(R.id.iyd_custom_back_image_btn));

        } else if (i == R.id.iyd_home_btn) {
            finish();
            EventTracker.trackEvent(this, getItemTag(R.id.iyd_home_btn));

        } else if (i == R.id.refresh) {
            // Cycles the page 0 → 1 → 2 → 0 before asking for hot words again.
            refreshIndex++;
            if (refreshIndex > 2) {
                refreshIndex = 0;
            }
            loadHotWords(refreshIndex);
            EventTracker.trackEvent(this, getItemTag(R.id.refresh));

        } else if (i == R.id.search_close) {
            // Clearing the text brings back the entry hint, so a search with the box empty falls
            // back to keyWord. Focus is then forced and the keyboard shown so typing can resume.
            searchEdit.setText("");
            searchEdit.setHint(keyWord);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEdit, 0);
            EventTracker.trackEvent(this, getItemTag(R.id.search_close));

        } else if (i == R.id.search_ib) {
            performSearch();
            EventTracker.trackEvent(this, getItemTag(R.id.search_ib));

        } else if (i == R.id.search_delete_history) {
            // The stored history is wiped first, then the adapter's rows, then both views are
            // hidden.
            PrefUtil.putString(SPKey.SEARCH_HISTORY, "");
            if (adapter != null) {
                adapter.clearHistory();
            }
            historyLayout.setVisibility(View.GONE);
            historyList.setVisibility(View.GONE);
            EventTracker.trackEvent(this, getItemTag(R.id.search_delete_history));
        }
    }

    /**
     * 执行标准搜索
     */
    final void performSearch() {
        // 关键字搜索
        String string = searchEdit.getText().toString();
        if (string.equals("")) {
            CharSequence hint = searchEdit.getHint();
            if (!TextUtils.isEmpty(hint)) {
                string = hint.toString();
                if (searchDataList != null && searchDataList.size() > 0) {
                    for (int i = 0; i < searchDataList.size(); i++) {
                        SearchData data = searchDataList.get(i);
                        if (data.bookname.equals(string)) {
                            if (data.type.equals("keyword")) {
                                SearchUtils.search(this, string);
                            } else {
                                SearchUtils.openSearchResult(this, data.url, string);
                            }
                        }
                    }
                }

            } else {
                ToastUtil.showShort(getApp(), "请输入搜索关键词");
            }
        } else {
            // 搜索结果
            SearchUtils.search(this, string);
        }
    }

    /**
     * Runnable that installs the click listener on the hot-word flow. The listener is built with
     * this runnable, and the runnable's activity field holds the enclosing screen.
     */
    class FlowClickSetup implements Runnable {

        final NewSearchActivity activity = NewSearchActivity.this;

        @Override
        public void run() {
            hotWordFlow.setOnItemClickListener(new FlowTagSearchListener(this));
        }
    }

    // 搜索事件监听
    public void onEventMainThread(SearchBookEvent event) {
        // Only results requested by this screen are applied. A failed event changes nothing. An
        // empty result shows the no-result image and clears earlier suggestions.
        if (event.activityClass.equals(getThisClass())) {
            // Events for other screens are skipped by comparing the class they carry with
            // getThisClass.
            if (event.isSuccess()) {
                List<SearchData> list = event.results;
                if (list.size() > 0) {
                    noSearchImageLayout.setVisibility(View.GONE);
                    searchEdit.setSearchResults(list);
                } else {
                    noSearchImageLayout.setVisibility(View.VISIBLE);
                    searchEdit.setSearchResults(null);
                }
            }
        }
    }

    /**
     * 显示推荐书籍
     *
     * @param event 推荐书籍请求结果
     */
    public void onEventMainThread(BookRequestEvent event) {
        // Returns before dismissLoadingDialog, so a cancelled event, or one for another screen,
        // leaves any loading dialog as it is.
        if (event.isCancelled() || this.getThisClass() != event.sourceClass) {
            return;
        }
        if (event.isSuccess()) {
            Bundle bundle = new Bundle();
            // A null book list still opens the recommendation fragment, with IsHaveRecommentBook
            // false and no JSON string.
            if (event.recommendBooks != null) {
                bundle.putString("RecommentBookStr", RecommendBookUtil.toJsonString(event.recommendBooks));
                bundle.putBoolean("IsHaveRecommentBook", true);
            } else {
                bundle.putBoolean("IsHaveRecommentBook", false);
            }
            showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(), true, bundle, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            ToastUtil.showShort(mApp, getString(R.string.str_neterror));
        }
        // Runs on both success and failure, after the fragment or the error toast.
        dismissLoadingDialog();
    }

    /**
     * Delivered on a background thread, and it closes this screen whichever screen sent the close
     * event.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    /**
     * 打开或下载WPS插件
     *
     * @param event 插件事件
     */
    public void onEventMainThread(WpsInstalledEvent event) {
        // Acts only on an event not yet handled, reporting the plugin as installed, and sent from
        // this screen.
        if (!event.isHandled() && event.isInstalled() && getThisClass().equals(event.mClsFrom)) {
            Logger.info("searchbook", "new search activity download wps");
            String wpsUrl = "http://hoplink.ksosoft.com/tt32w3";
            // The package path is the storage path, then the file name taken from the download
            // URL, then ".apk". The partial-download path below adds ".iydCache" to it.
            String filePath = StorageUtil.getStoragePath() + FileNameUtils.getFileName(wpsUrl) + ".apk";
            File file = new File(filePath);

            if (file.exists()) {
                // 文件存在，打开
                Intent install = null;

                if (Build.VERSION.SDK_INT >= 24) {
                    install = new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(mApp, ChannelUtils.getPackageName() + ".amuse.provider", file));
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    install = new Intent(Intent.ACTION_VIEW);
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                startActivity(install);
            } else {
                // If the download is still running, the plugin center is opened rather than
                // starting a second download.
                if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
                    // 文件不存在，下载中，弹出插件中心
                    Logger.info("PluginCentric", "VenusActivity:" + "WPS插件下载中");
                    mEvent.post(new OpenPluginCenterEvent(getThisClass()));
                } else {
                    // A leftover cache file with no active download is treated as a paused
                    // download, and the plugin center is opened for it.
                    String wpsCachePath = StorageUtil.getStoragePath() + FileNameUtils.getFileName(wpsUrl) + ".apk.iydCache";
                    File wpsCacheFile = new File(wpsCachePath);
                    if (wpsCacheFile.exists()) {
                        Logger.info("PluginCentric", "VenusActivity:" + "WPS插件暂停中，点击打开插件中心");
                        mEvent.post(new OpenPluginCenterEvent(getThisClass()));
                    } else {
                        // 下载提示
                        DownLoadWpsDialog downLoadWpsDialog = new DownLoadWpsDialog(this);
                        downLoadWpsDialog.show();
                    }
                }
            }
        }
    }
}
