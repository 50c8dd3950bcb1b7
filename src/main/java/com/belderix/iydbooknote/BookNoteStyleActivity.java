/*
 * Shows one bookmarked passage as ten alternative card layouts in a swipeable pager, with a strip
 * of thumbnails below it and share and cancel buttons. onCreate reads the book and bookmark ids
 * from the intent and posts a BookmarkLoadEvent request. The reply, handled in onEventMainThread,
 * fills book and bookmark, or else shows a message and closes the screen. initView builds the
 * pager from the ten pre-inflated views in pageViews, and bindListeners attaches handlers to views
 * that initView looks up. StylePagerAdapter fills each card from book, bookmark and preferences
 * when the pager asks for it, then resizes decorations and applies fonts for a few positions.
 */
package com.belderix.iydbooknote;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.booknote.BookmarkLoadEvent;
import com.belderix.iydcore.model.MyHorizontalScrollView;
import com.belderix.iydcore.model.PageTransformer;
import com.belderix.iydcore.model.ThumbnailAdapter;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.DateUtil;
import com.belderix.iydtools.utils.ScreenUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.utils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BookNoteStyleActivity extends IydBaseActivity {

    ViewPager pager;
    LinearLayout thumbContainer;
    private ThumbnailAdapter thumbAdapter;
    private StylePagerAdapter pagerAdapter;
    RelativeLayout pagerLayout;
    private RelativeLayout banshiLayout;
    /**
     * Inflated once in initView and kept for the whole activity; the pager adds and removes these
     * same instances instead of inflating new ones.
     */
    private View style1View, style2View, style3View, style4View, style5View, style6View,
            style7View, style8View, style9View, style10View;
    private LinearLayout buttonLayout;
    int currentStyle;
    private Button shareButton, cancelButton;

    private LayoutInflater inflater;

    /**
     * The list order sets the pager positions: index 0 is style 1, and positions 1, 2 and 5 get
     * special handling in instantiateItem and setFonts.
     */
    private List<View> pageViews = new ArrayList<View>();

    /**
     * Ten thumbnails in the same order as pageViews, so thumbnail i stands for pager page i.
     */
    List<Integer> thumbnailIds = new ArrayList<Integer>(Arrays.asList(R.drawable.booknote_style01_thumbnails, R.drawable.booknote_style02_thumbnails, R.drawable.booknote_style03_thumbnails, R.drawable.booknote_style04_thumbnails,
            R.drawable.booknote_style05_thumbnails, R.drawable.booknote_style06_thumbnails, R.drawable.booknote_style07_thumbnails, R.drawable.booknote_style08_thumbnails, R.drawable.booknote_style09_thumbnails, R.drawable.booknote_style10_thumbnails));

    Bundle bundle;
    Long bookMarkId;
    Long id;
    Book book;
    Bookmark2 bookmark;
    String remark;

    public final String styleTag = "booknote_style";

    /**
     * Index i holds the tag for style i + 1; for example, index 0 gives "booknote_style.1" and
     * index 9 gives "booknote_style.10".
     */
    String[] styleNames = new String[]{
            styleTag + ".1",
            styleTag + ".2",
            styleTag + ".3",
            styleTag + ".4",
            styleTag + ".5",
            styleTag + ".6",
            styleTag + ".7",
            styleTag + ".8",
            styleTag + ".9",
            styleTag + ".10",
    };

    int width;

    MyHorizontalScrollView thumbScroll;

    int selectedIndex = -1;

    boolean firstFlag, secondFlag, thirdFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.booknote_style);

        bundle = getIntent().getExtras();

        // With no extras, id and bookMarkId stay null and the request below is posted with null
        // ids; with extras but a missing key, getLong returns 0.
        if (bundle != null) {
            id = bundle.getLong("id");
            bookMarkId = bundle.getLong("bookMarkId");
        }

        this.mHandler.post(new LoadRunnable(this));
        // Posts the load as a request; the reply arrives through onEventMainThread, which ignores
        // events still marked as requests.
        this.mEvent.post(new BookmarkLoadEvent(id, bookMarkId));
        mHandler.postDelayed(new DelayedRunnable(this), 1000L);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen width in pixels, read from the default display when the activity is created.
        width = metric.widthPixels;

    }


    /**
     * Every view used here is looked up in initView, so initView has to have run first or these
     * calls act on null fields.
     */
    final void bindListeners() {
        this.pager.addOnPageChangeListener(new PageChangeListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.thumbScroll.setCurrentImageChangeListener(new ImageChangeListener(this));
        this.thumbScroll.setOnItemClickListener(new ItemClickListener(this));
        pagerLayout.setOnTouchListener(new TouchListener(this));
    }

    final void initView() {
        // The whole setup sits in one try block, so an exception part way through leaves the later
        // fields null and is only printed.
        try {
            pager = (ViewPager) findViewById(R.id.booknote_style_vp);
            pagerLayout = (RelativeLayout) findViewById(R.id.pager_layout);
            pagerLayout.setVisibility(View.VISIBLE);
            cancelButton = (Button) findViewById(R.id.cancle_button);
            shareButton = (Button) findViewById(R.id.share_button);
            banshiLayout = (RelativeLayout) findViewById(R.id.banshi_rl);
            buttonLayout = (LinearLayout) findViewById(R.id.booknote_style_button);

            // In landscape the pager, the style bar and the button row are shrunk to fixed dp
            // heights (200, 70 and 35) so they fit the shorter screen; the casts assume each
            // view's parent is the layout type named.
            if (isLandscape()) {
                LinearLayout.LayoutParams pagerPa = (LinearLayout.LayoutParams) pager.getLayoutParams();
                pagerPa.height = ScreenUtils.dip2px(this, 200.0F);
                pagerPa.topMargin = ScreenUtils.dip2px(this, 10.0F);
                pager.setLayoutParams(pagerPa);

                RelativeLayout.LayoutParams bs = (RelativeLayout.LayoutParams) banshiLayout.getLayoutParams();
                bs.height = ScreenUtils.dip2px(this, 70.0F);
                banshiLayout.setLayoutParams(bs);

                RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
                b.height = ScreenUtils.dip2px(this, 35.0F);
                buttonLayout.setLayoutParams(b);
            }

            putItemTag(R.id.share_button, "shareBtn");
            putItemTag(R.id.cancle_button, "cancelBtn");

            inflater = getLayoutInflater();
            // Inflated with a null parent, so each card's root layout parameters are not applied
            // until the pager adds it to its container.
            style1View = inflater.inflate(R.layout.style1_booknnote, null);
            style2View = inflater.inflate(R.layout.style2_booknote, null);
            style3View = inflater.inflate(R.layout.style3_booknote, null);
            style4View = inflater.inflate(R.layout.style4_booknote, null);
            style5View = inflater.inflate(R.layout.style5_booknote, null);
            style6View = inflater.inflate(R.layout.style6_booknote, null);
            style7View = inflater.inflate(R.layout.style7_booknote, null);
            style8View = inflater.inflate(R.layout.style8_booknote, null);
            style9View = inflater.inflate(R.layout.style9_booknote, null);
            style10View = inflater.inflate(R.layout.style10_booknote, null);

            pageViews.add(style1View);
            pageViews.add(style2View);
            pageViews.add(style3View);
            pageViews.add(style4View);
            pageViews.add(style5View);
            pageViews.add(style6View);
            pageViews.add(style7View);
            pageViews.add(style8View);
            pageViews.add(style9View);
            pageViews.add(style10View);

            pagerAdapter = new StylePagerAdapter();
            pager.setAdapter(pagerAdapter);
            pager.setCurrentItem(0);
            // Keeps up to three pages on each side of the current one instantiated, so cards near
            // the current one are not rebuilt on every swipe.
            pager.setOffscreenPageLimit(3);
            pager.setPageMargin(25);
            // The custom page transformer is only set on Honeycomb and later.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                pager.setPageTransformer(true, new PageTransformer());
            }

            thumbScroll = (MyHorizontalScrollView) findViewById(R.id.booknote_style_hsv);
            thumbAdapter = new ThumbnailAdapter(this, thumbnailIds);
            thumbScroll.setAdapter(thumbAdapter);

            thumbContainer = (LinearLayout) findViewById(R.id.booknote_style_ll);
            // Highlights the first thumbnail to match pager item 0. This relies on the scroll
            // view's adapter having already added the thumbnail children, because getChildAt(0)
            // would otherwise be null.
            View view = thumbContainer.getChildAt(0);
            view.setBackgroundColor(Color.parseColor("#3ba924"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves the shared pageViews instances directly. Because instantiateItem returns the view
     * itself, isViewFromObject can compare by identity. destroyItem only detaches the view, so
     * swiping back re-adds the same instance and refills its text.
     */
    public class StylePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                TextView title = (TextView) pageViews.get(position).findViewById(
                        R.id.title);
                TextView author = (TextView) pageViews.get(position).findViewById(
                        R.id.author);
                TextView chapter = (TextView) pageViews.get(position).findViewById(
                        R.id.chapter);
                TextView content = (TextView) pageViews.get(position).findViewById(
                        R.id.content);
                TextView booknote = (TextView) pageViews.get(position).findViewById(
                        R.id.booknote);
                TextView user = (TextView) pageViews.get(position).findViewById(
                        R.id.user);
                TextView time = (TextView) pageViews.get(position).findViewById(R.id.time);

                // 设置用户名
                String nickname = PrefUtil.getString(SPKey.USER_NICK_NAME, "");
                // An empty nickname falls back to the stored user id, and when that is missing
                // too, to the default "书友".
                if (!"".equals(nickname)) {
                    user.setText(nickname);
                } else {
                    String userName = PrefUtil.getString(SPKey.USER_ID, "书友");
                    user.setText(userName);
                }

                // 设置时间
                String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                new DateUtil();
                time.setText(DateUtil.formatDate(dateStr));

                title.setText(book.getBookName());
                String bookAuthor = book.getAuthor();
                author.setText(TextUtils.isEmpty(bookAuthor) ? "佚名" : bookAuthor);

                chapter.setText("摘自 " + bookmark.getChapterName());
                String contentStr = bookmark.getContent();
                String remarkStr = bookmark.getRemark();
                if (TextUtils.isEmpty(contentStr)) {
                    content.setText("");
                } else {
                    content.setText(contentStr);
                }

                // The remark view is only made visible when there is remark text; otherwise it
                // keeps whatever visibility its layout gives it.
                if (!TextUtils.isEmpty(remarkStr)) {
                    booknote.setVisibility(View.VISIBLE);
                    booknote.setText(remarkStr);
                }

                // Only the cards at positions 1 and 2 have a decoration image sized to the title.
                // For example, a title that measures 120 px wide at position 1 gives a decoration
                // 130 px wide.
                if (position == 1 || position == 2) {
                    ImageView zhuangshi = (ImageView) pageViews.get(position).findViewById(R.id.zhuangshi);
                    int x = measureText(title, position);
                    resizeThumbnail(x, zhuangshi, position);
                }

                // 设置字体
                setFonts(title, author, chapter, content, booknote, user, time, position);

                container.addView(pageViews.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pageViews.get(position);
        }
    }

    /**
     * Loads optional font files from the font directory and applies them per card: positions 0 and
     * 1 set only the title, position 2 mixes both fonts across fields, and position 5 sets only
     * the title. Other positions keep their layout fonts, as does any field whose font file does
     * not exist. A new Typeface is created from the file on every call.
     */
    private void setFonts(TextView title, TextView author, TextView chapter, TextView content, TextView booknote,
                          TextView user, TextView time, int position) {
        File file1 = new File(StorageUtil.getFontDir() + "fzxss.ttf");
        File file2 = new File(StorageUtil.getFontDir() + "fzlth.ttf");
        switch (position) {
            case 0:
            case 1:
                if (file1.exists()) {
                    Typeface typeFace1 = Typeface.createFromFile(file1);
                    title.setTypeface(typeFace1);
                }
                break;
            case 2:
                if (file2.exists()) {
                    Typeface typeFace2 = Typeface.createFromFile(file2);
                    title.setTypeface(typeFace2);
                    author.setTypeface(typeFace2);
                    booknote.setTypeface(typeFace2);
                    time.setTypeface(typeFace2);
                    user.setTypeface(typeFace2);
                }
                if (file1.exists()) {
                    Typeface typeFace1 = Typeface.createFromFile(file1);
                    chapter.setTypeface(typeFace1);
                    content.setTypeface(typeFace1);
                }
                break;
            case 5:
                if (file2.exists()) {
                    Typeface typeFace2 = Typeface.createFromFile(file2);
                    title.setTypeface(typeFace2);
                }
                break;
            default:
                break;
        }

    }

    /*
    * 改变书名图片大小
    * */
    private void resizeThumbnail(int x, ImageView zhuangshi, int position) {
        if (position == 1) {
            ViewGroup.LayoutParams para = zhuangshi.getLayoutParams();
            para.width = x + 10;
            zhuangshi.setLayoutParams(para);
        } else {
            ViewGroup.LayoutParams para = zhuangshi.getLayoutParams();
            para.height = x - 5;
            zhuangshi.setLayoutParams(para);
        }
    }

    /**
     * 测量控件宽度/或者高度
     */
    private int measureText(TextView view, int position) {
        int a = 0;
        if (position == 1) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            view.measure(w, h);

            a = view.getMeasuredWidth();

        } else {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            view.measure(w, h);

            a = view.getMeasuredHeight();
        }


        return a;
    }

    public void log(String msg) {
        Logger.i("xxxll", msg);
    }

    /**
     * Handles BookmarkLoadEvent posts; events still flagged as requests, including the one posted
     * in onCreate, are skipped.
     */
    public void onEventMainThread(BookmarkLoadEvent event) {
        if (!event.isRequest()){
            // A reply with data and a non-null book and bookmark stores them for the pager; any
            // other reply shows the event's message and finishes the activity.
            if (!event.isEmpty() && event.getBook() != null && event.getBookmark() != null){
                book = event.getBook();
                bookmark = event.getBookmark();
                remark = bookmark.getRemark();

                log("book==" + book.getBookName());
                log("bookmark==" + bookmark);
                log("remark==" + remark);
            }else {
                ToastUtil.showShort(getApplication(), event.getMsg());
                finish();
            }
        }
    }

    /**
     * 判断当前屏幕是否是横屏
     */
    public boolean isLandscape() {
        // Both portrait and any orientation other than landscape, such as undefined, return false.
        int ori = getResources().getConfiguration().orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            return true;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return false;
    }
}
