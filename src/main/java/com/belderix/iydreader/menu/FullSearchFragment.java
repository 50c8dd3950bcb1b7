/*
 * Runs a full-text search over the book through the host reader activity and lists the matching
 * passages with the keyword highlighted. The host owns the result list, the saved keyword, the
 * scroll index and the chapter page counter; this fragment reads them, starts searches through
 * openChapter and shows a cancellable loading dialog. A SearchResultEvent, which can arrive on a
 * background thread, is turned into a Handler message so the list, count header, empty state and
 * footer are updated on the handler's thread. Searching the same keyword again continues while
 * chapters remain, while a new keyword reloads the host and starts over at the top.
 */
package com.belderix.iydreader.menu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.event.SearchCancelEvent;
import com.belderix.iydreader.event.SearchResultEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.ScreenUtils;

import java.text.DecimalFormat;
import java.util.List;

import ui.IydReaderActivity;

public class FullSearchFragment extends IydBaseFragment {

    /**
     * Taken from the host activity in onCreate, before onCreateView uses it; the cast throws if
     * the host is any other type.
     */
    IydReaderActivity readerActivity;

    private ImageView backButton;
    ImageView clearButton;
    private ImageView searchButton;
    EditText inputEdit;

    private TextView keyTipView;
    private TextView resultCountView;

    private SearchResultAdapter resultAdapter;
    private ListView mListView;
    TextView endView;

    private LinearLayout emptyLayout;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment.
     */
    private SearchMessageHandler searchHandler = new SearchMessageHandler();
    /**
     * True from starting a search until the handler receives message 100; for a repeated keyword
     * it stops a second openChapter from being issued.
     */
    boolean isLoading = false;
    /**
     * Keyword of the current results; startSearch compares against it to decide between continuing
     * and restarting, and each row highlights it.
     */
    String lastKeyword;

    /**
     * Set only by a new-keyword search so the first batch of results scrolls to the top, then
     * cleared by the handler.
     */
    private boolean scrollToTop = false;

    private final int resultLimit = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydReaderActivity) getHostActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes.fragment_fullsearch, container, false);
        view.setOnTouchListener(new PopupWindowTask(this));

        initViews(view);
        setListeners();

        return view;
    }

    private void initViews(View view) {

        LinearLayout headView = (LinearLayout) view.findViewById(AppResourceIds.Id.fullsearch_head_layout);
        headView.findViewById(AppResourceIds.Id.iyd_home_btn).setVisibility(View.GONE);
        headView.findViewById(AppResourceIds.Id.search_btn).setVisibility(View.GONE);
        TextView mTitle = (TextView) headView.findViewById(AppResourceIds.Id.iyd_custom_title);
        mTitle.setText(AppResourceIds.StringRes.reader_full_search);
        mTitle.setVisibility(View.VISIBLE);
        backButton = (ImageView) headView.findViewById(AppResourceIds.Id.iyd_custom_back_image_btn);

        searchButton = (ImageView) view.findViewById(AppResourceIds.Id.fullsearch_search_btn);
        clearButton = (ImageView) view.findViewById(AppResourceIds.Id.fullsearch_clearinput_btn);
        inputEdit = (EditText) view.findViewById(AppResourceIds.Id.fullsearch_inputtext);
        // When the host holds a previous keyword it is restored into the field and lastKeyword, so
        // the old results stay matched; otherwise the host's results are cleared.
        if (readerActivity.lastChapterId != null) {
            inputEdit.setText(readerActivity.lastChapterId);
            lastKeyword = readerActivity.lastChapterId;
            clearButton.setVisibility(View.VISIBLE);
        } else {
            readerActivity.searchResults.clear();
        }
        inputEdit.requestFocus();

        resultCountView = new TextView(readerActivity);
        resultCountView.setTextColor(Color.parseColor("#989898"));
        resultCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        resultCountView.setHeight(ScreenUtils.dip2px(readerActivity.getApp(), 35.0F));
        int paddingLeft = ScreenUtils.dip2px(readerActivity.getApp(), 15.0F);
        resultCountView.setPadding(paddingLeft, 0, 0, 0);
        resultCountView.setGravity(Gravity.CENTER_VERTICAL);
        resultCountView.setText(getString(AppResourceIds.StringRes.fullsearch_result_count, readerActivity.searchResults.size()));

        endView = new TextView(readerActivity);
        endView.setTextColor(Color.parseColor("#989898"));
        endView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int paddingTopBottom = ScreenUtils.dip2px(readerActivity.getApp(), 25.0F);
        endView.setPadding(0, paddingTopBottom, 0, paddingTopBottom);
        endView.setGravity(Gravity.CENTER);
        endView.setText(getString(AppResourceIds.StringRes.fullsearch_result_end));

        mListView = (ListView) view.findViewById(AppResourceIds.Id.fullsearch_listview);
        // The count header goes in before the adapter and the footer after it; the false flag
        // makes both unselectable.
        mListView.addHeaderView(resultCountView, null, false);
        resultAdapter = new SearchResultAdapter(readerActivity, readerActivity.searchResults,
                AppResourceIds.LayoutRes.fullsearch_list_item);
        mListView.setAdapter(resultAdapter);
        mListView.addFooterView(endView, null, false);
        // The +1 skips the header row at position 0, so result index 5 is shown at list position
        // 6.
        if (readerActivity.searchIndex == 0)
            mListView.setSelection(0);
        else
            mListView.setSelection(readerActivity.searchIndex + 1);

        keyTipView = (TextView) view.findViewById(AppResourceIds.Id.fullsearch_key_tiptext);
        keyTipView.setVisibility(View.GONE);
        // An empty result list starts hidden; the handler shows it once results arrive.
        if (readerActivity.searchResults.size() == 0) {
            mListView.setVisibility(View.GONE);
        }

        emptyLayout = (LinearLayout) view.findViewById(AppResourceIds.Id.fullsearch_empty_layout);
    }

    private void setListeners() {
        backButton.setOnClickListener(new BackButtonTask(this));
        searchButton.setOnClickListener(new LinkToTask(this));
        clearButton.setOnClickListener(new ClearInputTask(this));
        inputEdit.addTextChangedListener(new LoadFinishTask(this));
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputEdit.setOnEditorActionListener(new SearchActionTask(this));
        mListView.setOnItemClickListener(new CheckLoginTask(this));
        mListView.setOnScrollListener(new UserLogoTask(this));
    }

    /**
     * More chapters remain while the host's page counter is below the chapter count; a counter of
     * 12 with 40 chapters returns true.
     */
    final boolean hasMoreChapters() {
        return readerActivity.chapterPage < readerActivity.getChapterList().size();
    }

    /**
     * Three cases on the trimmed input: empty input shows a toast; the same keyword continues the
     * search or, once every chapter is searched, hides the keyboard and redraws the results; a
     * different keyword resets the host and searches from scratch.
     */
    final void startSearch() {
        EventTracker.logEvent(this, "FULL_SEARCH");
        if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
            ToastUtil.showShort(readerActivity.getApp(),
                    this.getString(AppResourceIds.StringRes.fullsearch_input_key_notempty));
        } else if (inputEdit.getText().toString().trim().equals(lastKeyword)) {
            if (hasMoreChapters()) {
                // While a search is still running only the dialog is shown again, with no new
                // request.
                if (isLoading) {
                    readerActivity.showLoadingDialog(getResources().getString(AppResourceIds.StringRes.str_searching), true,
                            new SearchCancelEvent());
                } else {
                    isLoading = true;
                    // The true flag is passed for a repeated keyword and false for a new one
                    // below.
                    readerActivity.openChapter(inputEdit.getText().toString().trim(), true);
                    readerActivity.showLoadingDialog(getResources().getString(AppResourceIds.StringRes.str_searching), true,
                            new SearchCancelEvent());
                }
            } else {
                InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                // Sends the same message a finished search sends, so the list and footer are
                // redrawn from the current results.
                searchHandler.sendEmptyMessage(100);
                ToastUtil.showShort(readerActivity.getApp(),
                        this.getString(AppResourceIds.StringRes.fullsearch_result_count, readerActivity.searchResults.size()));
            }

        } else {
            isLoading = true;
            keyTipView.setVisibility(View.GONE);
            // The host is reset before lastKeyword changes and the new search starts.
            readerActivity.reload();
            lastKeyword = inputEdit.getText().toString().trim();
            scrollToTop = true;
            readerActivity.openChapter(inputEdit.getText().toString().trim(), false);
            readerActivity.showLoadingDialog(getResources().getString(AppResourceIds.StringRes.str_searching), true,
                    new SearchCancelEvent());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Raises the keyboard only when there are no results on screen.
        if (readerActivity.searchResults.size() == 0) {
            InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEdit, 0);
        }
    }

    @Override
    public void onStop() {
        // Hides the keyboard before the fragment stops so it does not stay open over the reader.
        InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        super.onStop();
    }

    /**
     * May run off the main thread, so it only posts message 100 and leaves every view update to
     * the handler.
     */
    public void onEventBackgroundThread(SearchResultEvent event) {
        searchHandler.sendEmptyMessage(100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the host's search state when this view is torn down.
        readerActivity.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the host's background alpha back to 0 as the fragment is destroyed.
        readerActivity.backgroundAlpha(0);
    }

    class SearchResultAdapter extends BaseListAdapter<SearchResultInfo> {

        public SearchResultAdapter(Context context, List list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindView(ViewHolder mHolder, int position, SearchResultInfo item) {

            TextView pageText = (TextView) mHolder.getView(AppResourceIds.Id.fullsearch_item_progress);
            // percent is a fraction, so 0.1234 is shown as 12.34%.
            pageText.setText((new DecimalFormat("#0.00").format(item.percent * 100.0)) + "%");

            TextView contentTextView = (TextView) mHolder.getView(AppResourceIds.Id.fullsearch_item_contenttext);
            // The passage is wrapped in two ellipsis characters on each side, and the keyword is
            // looked up in the wrapped text, so its offsets already include them.
            String content = "\u2026\u2026" + item.contentText + "\u2026\u2026";
            SpannableString sb = new SpannableString(content);
            // Only the first occurrence of the keyword is colored, and nothing is colored if it
            // does not appear.
            int start = content.indexOf(lastKeyword);
            if (start > -1) {
                sb.setSpan(new ForegroundColorSpan(FullSearchFragment.this.getResources().getColor(
                        AppResourceIds.ColorRes.color_4DAD39)), start, start + lastKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contentTextView.setText(sb);
        }

    }

    class SearchMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Message 100 ends loading and redraws from the host's results; message 101 dismisses
            // the dialog and closes the fragment.
            if (msg.what == 100) {
                isLoading = false;
                readerActivity.dismissLoadingDialog();
                if (readerActivity.searchResults.size() > 0) {
                    resultCountView.setText(FullSearchFragment.this.getString(
                            AppResourceIds.StringRes.fullsearch_result_count, readerActivity.searchResults.size()));
                    // The adapter is refilled from the host's whole result list on each message
                    // rather than appended to.
                    resultAdapter.replaceItems(readerActivity.searchResults);
                    if (scrollToTop) {
                        scrollToTop = false;
                        mListView.setSelection(0);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // The footer reads as loading while chapters remain and switches to the end
                    // text once all are searched.
                    if (hasMoreChapters()) {
                        endView.setText(getResources().getString(AppResourceIds.StringRes.str_share_shudan_loading));
                    } else {
                        endView.setText(FullSearchFragment.this.getString(AppResourceIds.StringRes.fullsearch_result_end));
                    }

                } else {
                    // With no results the adapter is emptied and the key tip and empty layout take
                    // the list's place.
                    mListView.setVisibility(View.GONE);
                    resultAdapter.replaceItems(null);
                    keyTipView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 101) {
                readerActivity.dismissLoadingDialog();
                closeFragment();
            }

        }

    }

}
