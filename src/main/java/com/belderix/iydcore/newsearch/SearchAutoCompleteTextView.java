/*
 * Extends AutoCompleteTextView into a search box whose full-width dropdown lists suggestions from
 * SuggestAdapter. The activity pushes results in through setSearchResults, and tapping a row sets
 * the text and starts a search through SearchUtils. The box also keeps a hot-word list for a
 * carousel. A Timer runs CarouselTask, and getNextContent steps carouselIndex through that list.
 * attachActivity must be called before tracking events or the application object reach the
 * adapter.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.R;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAutoCompleteTextView extends AutoCompleteTextView {

    SuggestAdapter suggestAdapter = null;
    private List<SearchData> searchDataBuffer = null;
    private List<SearchData> hotWordList = null;
    private List<SearchData> searchResultList = null;
    /**
     * Non-null only while the carousel runs; setCarousel(false) cancels both and resets them to
     * null.
     */
    private Timer carouselTimer = null;
    private TimerTask carouselTask = null;

    private boolean carouselState = false;
    // 轮播当前位置
    public int carouselIndex = -1;
    private boolean allowCarousel = true;

    IydBaseActivity activity;
    IydBaseApplication mApp;

    public SearchAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public boolean getIsAllowCarousel() {
        return allowCarousel;
    }

    public void setIsAllowCarousel(boolean allow) {
        allowCarousel = allow;
    }

    public void attachActivity(IydBaseActivity activity) {
        this.activity = activity;
        // With a null activity, or no adapter yet, mApp stays unset and the adapter gets no
        // application object.
        if (activity != null && suggestAdapter != null) {
            mApp = activity.getApp();
            suggestAdapter.setApp(activity.getApp());
        }
    }

    private void init(Context context) {
        // 设置Dropdown参照的view
        setDropDownAnchor(getId());
        // 设置8dp的偏移
        int padding = ScreenUtils.dipToPx(context, 8.0F);
        // 匹配屏幕宽度
        int width = ScreenUtils.getScreenWidth(context);
        setDropDownWidth(width);
        setDropDownVerticalOffset(padding);
        // On API 24 and up, the height is set in pixels as screen height minus status bar height.
        // Older versions use MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int statusBar = SuggestAdapter.getStatusBarHeight(context);
            int height = ScreenUtils.getScreenHeight(context) - statusBar;
            setDropDownHeight(height);
        } else {
            setDropDownHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // 输入一个字符就会触发
        setThreshold(1);
        setDropDownBackgroundResource(R.drawable.bookcity_tujian_list_bg);
        suggestAdapter = new SuggestAdapter(context);
        setAdapter(suggestAdapter);

        // 点击adapter中的项目时发生的动作
        setOnItemClickListener(new ItemClickListener(context));
        suggestAdapter.setSuggestCallback(new SuggestCallback(this, context));
    }

    @Override
    protected void replaceText(CharSequence text) {
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /**
     * A non-null list replaces the adapter data and redraws it. Null clears the adapter, which the
     * activity does when a search returns nothing.
     */
    public void setSearchResults(List<SearchData> searchList) {
        if (searchList != null) {
            this.searchResultList = searchList;
            Logger.debug("xxll", "searchList==" + searchResultList.size());
            if (searchResultList != null) {
                suggestAdapter.updateData(searchResultList);
                suggestAdapter.notifyDataSetChanged();
            }
        } else {
            Logger.debug("ssssssss2222" + searchList);
            suggestAdapter.clearData();
        }
    }

    public void refreshSuggestions() {
        if (suggestAdapter != null) {
            suggestAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-null list is kept as given. Null rebuilds the list from the SEARCH_PLAY_WORD
     * preference as a JSON object whose "keywordextend" array holds keyword, type and url. On any
     * parse failure, hotWordList keeps its earlier value.
     */
    public void setHotWords(List<SearchData> hotList) {
        if (hotList != null) {
            hotWordList = hotList;
            for (int i = 0; i < hotWordList.size(); i++) {
                Logger.debug("xxll", "hotList.get(i).bookname=" + hotWordList.get(i).bookname);
            }
        } else {
            String str = PrefUtil.getString(SPKey.SEARCH_PLAY_WORD, "");
            List<SearchData> cacheList = new ArrayList<>();

            try {
                JSONObject jsonObject = new JSONObject(str);
                JSONArray jsonArray = jsonObject.getJSONArray("keywordextend");
                for (int i = 0; i < jsonArray.length(); i++) {
                    SearchData data = new SearchData();
                    JSONObject object = jsonArray.getJSONObject(i);
                    data.bookname = object.getString("keyword");
                    data.type = object.getString("type");
                    data.url = object.getString("url");
                    cacheList.add(data);
                    Logger.debug("xxll", "data.toString()==" + data.toString());
                }
                hotWordList = cacheList;
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 停止搜索框轮播
     */
    final void stopCarousel() {
        setCarousel(false);
    }

    /**
     * 开启或关闭轮播状态
     *
     * @param s 是否轮播
     */
    private void setCarousel(boolean s) {
        // Returns early when the state already matches, so a second start cannot create a second
        // timer.
        if (getCarouselstate() == s)
            return;
        setCarouselstate(s);
        if (!getCarouselstate()) {
            if (carouselTask != null) {
                carouselTask.cancel();
                carouselTask = null;
            }
            if (carouselTimer != null) {
                carouselTimer.cancel();
                carouselTimer = null;
            }
        } else {
            // Starting with no hot words puts the state back to false, so a later call can try
            // again.
            if (hotWordList != null && hotWordList.size() > 0) {
                // 自动轮播
                carouselIndex = getRadomIndex();
                carouselTimer = new Timer();
                carouselTask = new CarouselTask(this);
                // Java's Timer runs the task on its own thread: first after 100 ms, then every
                // 5000 ms.
                carouselTimer.schedule(carouselTask, 100, 5000);
            } else {
                setCarouselstate(false);
            }
        }
    }

    /**
     * 自动轮播
     *
     * @return 轮播词
     */
    public String getNextContent() {
        // Wraps at the end. With three words and index 2, the index becomes 3 and is reset to 0.
        if (hotWordList == null || hotWordList.isEmpty()) {
            return null;
        }
        carouselIndex += 1;
        if (carouselIndex >= hotWordList.size())
            carouselIndex = 0;
        // 搜索内容
        return hotWordList.get(carouselIndex).bookname;
    }

    public int getRadomIndex() {
        if (hotWordList == null || hotWordList.isEmpty()) {
            return -1;
        }
        int length = hotWordList.size();
        // Scales a random double to 0..999 and reduces it by the list size. With five words,
        // 0.7345 gives 734 % 5 = 4. Returns -1 for a null or empty list.
        return (int) (Math.random() * 1000.0) % length;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public boolean getCarouselstate() {
        return carouselState;
    }

    public void setCarouselstate(boolean state) {
        carouselState = state;
    }

    /**
     * True when the book's path names an existing file or directory. A null or empty path returns
     * false.
     */
    public static boolean isBookFileExists(Book bookRec) {
        boolean res = false;
        String path = bookRec.getFilePath();

        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() || file.isDirectory()) {
                res = true;
            }
        }
        return res;
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        private Context context;

        public ItemClickListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(
                AdapterView<?> parent,
                View view, int position,
                long id) {
            // Positions with no data do nothing. Otherwise the click is tracked, if an activity is
            // attached, and the carousel stops before the text is changed.
            SearchData data = suggestAdapter.getSearchData(position);
            if (data != null) {
                if (activity != null) {
                    EventTracker.trackEvent(activity, "search_book_item_click:" + data.bookname);
                }
                Logger.debug("xxll", "info.bookname==" + data.bookname);
                stopCarousel();
                if (!TextUtils.isEmpty(data.bookname)) {
                    CharSequence book = data.bookname;
                    // Moves the cursor to the end when the name is spannable, then sets it as the
                    // visible text.
                    if (book instanceof Spannable) {
                        Selection.setSelection((Spannable) book, book.length());
                    }
                    setText(book);
                }
                SearchUtils.search(context, data.bookname);
            }
        }
    }
}
