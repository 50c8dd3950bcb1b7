/*
 * Shows a dictionary panel for a word chosen in the reader, placed above or below the reader's
 * note menu. onCreateView runs init, which reads the host activity's shared dictionary and menu
 * handler and the fragment arguments. It then starts the lookup through search and attaches the
 * listeners. show fills in the result and picks where the search entry goes. handleRawTouch
 * decides from a touch's screen Y whether the panel closes. dismiss puts the note menu back into
 * its normal mode and background.
 */
package ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.reader.WordMeansView;
import com.belderix.iydreader.R;
import com.belderix.iydreader.reader.touch.ReaderTouchHandler;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetworkUtils;

public class CiDianFragment extends IydBaseFragment {
    int extraHeight;
    public WordMeansView wordMeansView;
    public TextView titleTextView;
    public TextView baiduSearchTextView;
    public LinearLayout baiduSearchLayout;
    /**
     * Taken from the host activity in init and shared with it. search hands it the selected text
     * and a CiDianSearchCallback.
     */
    com.kingsoft.iciba.sdk2.a_2 dictionary;
    IydReaderActivity readerActivity;
    ReaderTouchHandler readerMenu;
    int noteMenuHeight;
    int menuY;
    View menuDivider, topLine;
    boolean isShowBottom = false;
    private View view;
    /**
     * The panel's top in screen pixels when it sits below the menu. Only updateLayout sets it, and
     * only on that path, so above-menu placement leaves it at 0.
     */
    private float viewY;
    private int viewWidth;
    TextView noNetTextView;
    TextView loadingTextView;
    RelativeLayout cidianLayout;
    String text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.cidian_view, container, false);
        // init must come first because search needs text and dictionary, and setListeners needs
        // the views that init finds.
        init();
        Logger.d("xxll", "00000000");
        search();
        setListeners();
        return view;
    }

    private void setListeners() {
        baiduSearchLayout.setOnClickListener(new CiDianBaiduSearchClickListener(this));
        cidianLayout.setOnTouchListener(new CiDianTouchListener(this));
    }

    private void search() {
        // The result comes back asynchronously through the callback, which holds this fragment.
        dictionary.a(text, 0, new CiDianSearchCallback(this));
    }

    private void init() {
        readerActivity = (IydReaderActivity) getHostActivity();
        readerMenu = readerActivity.selectionNote;
        dictionary = readerActivity.dictionary;
        wordMeansView = (WordMeansView) view.findViewById(R.id.word_cidian);
        titleTextView = (TextView) view.findViewById(R.id.cidian_title);
        baiduSearchTextView = (TextView) view.findViewById(R.id.baidu_search_tv);
        baiduSearchLayout = (LinearLayout) view.findViewById(R.id.baidu_search);
        topLine = view.findViewById(R.id.cidian_top_line);
        cidianLayout = (RelativeLayout) view.findViewById(R.id.cidian_rl);
        noNetTextView = (TextView) view.findViewById(R.id.no_net);
        loadingTextView = (TextView) view.findViewById(R.id.loading_text);
        // The arguments must exist and hold isShowBottom, y, noteMenuViewHeight and text, because
        // they are read without a null check.
        isShowBottom = getArguments().getBoolean("isShowBottom");
        menuY = getArguments().getInt("y");
        noteMenuHeight = getArguments().getInt("noteMenuViewHeight");
        // This uses readerMenu and the views found above, so it has to stay after them.
        updateLayout(isShowBottom, noteMenuHeight, menuY);
        text = getArguments().getString("text");
        titleTextView.setText(text);
        Logger.d("xxll", "11111111");
        putItemTag(R.id.word_cidian, "cidian");
        putItemTag(R.id.baidu_search, "baiduSearchView");
    }

    /**
     * Built when the fragment is constructed, so it already exists before any lifecycle method
     * runs.
     */
    Handler handler = new CiDianHeightHandler(this);

    /**
     * Placement is decided before the new meaning is set. With no network, the search entry and
     * loading text are hidden and the no-network notice appears. The posted task runs after the
     * next layout pass and receives the caller's handler, not the field of the same name.
     */
    public void show(String title, String content, Handler handler) {
        measureViews();
        wordMeansView.clear();
        wordMeansView.setWordMeans(title, content);
        if (NetworkUtils.isConnected(context)) {
            baiduSearchLayout.setVisibility(View.VISIBLE);
            noNetTextView.setVisibility(View.GONE);
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingTextView.setVisibility(View.GONE);
            noNetTextView.setVisibility(View.VISIBLE);
            baiduSearchLayout.setVisibility(View.GONE);
        }
        wordMeansView.post(new CiDianMeasureTask(this, handler));
    }

    public void measureViews() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        baiduSearchLayout.measure(w, h);
        int baiduMeasureWidth = baiduSearchLayout.getMeasuredWidth();
        Logger.d("xxll", "baidumeasureWidth==" + baiduMeasureWidth);

        int w2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        titleTextView.measure(w2, h2);
        int titleMeasureWidth = titleTextView.getMeasuredWidth();
        Logger.d("xxll", "titleWidth==" + titleMeasureWidth);

        int w3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h3 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        wordMeansView.measure(w3, h3);
        // getWidth returns the last laid-out width, not the size from the measure call above, so
        // it is 0 if the view has not been laid out yet.
        viewWidth = wordMeansView.getWidth();
        Logger.d("xxll", "viewWidth==" + viewWidth);

        // Put the search entry below the title when it does not fit beside it
        if (viewWidth - titleMeasureWidth - 10 < baiduMeasureWidth) {
            // For example, viewWidth 600, a title of 200 and a search entry of 420 give 600-200-10
            // = 390. Since 390 < 420, the entry moves below the title. Ten extra pixels are held
            // back from the space beside it.
            layoutBelowTitle(true);
        } else {
            layoutBelowTitle(false);
        }
    }

    private void layoutBelowTitle(boolean b) {
        Logger.d("xxll", "showRightOrBelow==b==" + b);
        RelativeLayout.LayoutParams baiduParams = (RelativeLayout.LayoutParams) baiduSearchLayout.getLayoutParams();
        if (b) {
            baiduParams.addRule(RelativeLayout.BELOW, R.id.cidian_title);
        } else {
            // An anchor id of 0 removes the BELOW rule, so the entry goes back to the other rules
            // in its layout.
            baiduParams.addRule(RelativeLayout.BELOW, 0);
        }
        baiduSearchLayout.setLayoutParams(baiduParams);
    }

    public void updateLayout(boolean showBottom, int height, int y) {
        Logger.d("xxll", "cidian_rl==" + cidianLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cidianLayout
                .getLayoutParams();

        // 更新cidian菜单背景
        readerMenu.noteMenuView.setBackgroundResource(R.drawable.note_menu_bg_shape);
        cidianLayout.setBackgroundResource(R.drawable.cidian_backgroun_2);
        if (menuDivider != null) {
            menuDivider.setVisibility(View.GONE);
        }
        topLine.setVisibility(View.VISIBLE);

        // Only below-menu placement changes the margin. For example, a menu 80 tall at y 300 puts
        // the panel top at 380.
        if (showBottom) {
            params.topMargin = height + y;
            viewY = height + y;
            Logger.d("xxll", "noteMenu.getHeight() + y==" + (height + y));
        }
        cidianLayout.setLayoutParams(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 还原cidian菜单背景
        readerMenu.menuMode = 0;
        readerMenu.refreshMenu();
        readerMenu.noteMenuView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cidian_background));
    }

    /**
     * Returns true when the touch closes the panel and false when it falls inside the kept band. A
     * rawY of exactly 0 always closes it. Example for below-menu placement with viewY 380,
     * noteMenuHeight 80 and extraHeight 200: the panel closes when rawY < 300 or rawY > 580.
     * extraHeight is not assigned in this class.
     */
    public boolean handleRawTouch(float rawY) {
        if (rawY == 0) {
            dismiss();
        } else if (isShowBottom) {
            if (viewY > rawY + noteMenuHeight || (viewY + extraHeight) < rawY) {
                Logger.d("CiDianTouch", "viewY==" + viewY + "rawY==" + rawY);
                dismiss();
            } else {
                return false;
            }
        } else {
            if (viewY > rawY || (viewY + noteMenuHeight + extraHeight) < rawY) {
                Logger.d("CiDianTouch", "viewY==" + viewY + "rawY==" + rawY);
                dismiss();
            } else {
                return false;
            }
        }
        return true;
    }
}
