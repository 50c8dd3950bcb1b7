/*
 * Shows a comic as one flat run of page images. Every chapter's picture URLs are flattened into
 * chapterPages entries of {image URL, chapterId} and shown either in a paged IydCartoonViewPager
 * or in a scrolling ZoomListView, with one visible at a time. findChapterIndex, chapterOfPage,
 * pageNumberOf and chapterAt map flat indices to chapters for the footer, bookmarks and jumps.
 * Catalog loads, downloads, bookmarks and pay checks are posted on mEvent, and results return to
 * the onEventMainThread handlers, which rebuild chapterPages and the adapters when chapters
 * change. Brightness, screen timeout, full-screen flags, footer status and gift-coupon tips are
 * handled here too.
 */
package com.belderix.iydcartoonreader;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.belderix.iydcartoonreader.adapter.CartoonListAdapter;
import com.belderix.iydcartoonreader.adapter.CartoonPagerAdapter;
import com.belderix.iydcartoonreader.fragment.BatchDownloadManageFragment;
import com.belderix.iydcartoonreader.fragment.CartoonCatalogFragment;
import com.belderix.iydcartoonreader.fragment.CartoonChapterListFragment;
import com.belderix.iydcartoonreader.fragment.CartoonJumpFragment;
import com.belderix.iydcartoonreader.fragment.CartoonLightFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuMoreFragment;
import com.belderix.iydcartoonreader.fragment.CartoonMenuSettingFragment;
import com.belderix.iydcartoonreader.fragment.ContinueReadTipsFragment;
import com.belderix.iydcartoonreader.fragment.CouponGuideFragment;
import com.belderix.iydcartoonreader.utils.CartoonCatalogCache;
import com.belderix.iydcartoonreader.utils.CartoonCatalogManager;
import com.belderix.iydcartoonreader.utils.CartoonDownloadManager;
import com.belderix.iydcartoonreader.utils.CartoonImageCache;
import com.belderix.iydcartoonreader.utils.CartoonReaderUtils;
import com.belderix.iydcartoonreader.utils.IydDownloadService;
import com.belderix.iydcartoonreader.view.BatteryView;
import com.belderix.iydcartoonreader.view.IydCartoonViewPager;
import com.belderix.iydcore.event.additional.AdditionalChapterEvent;
import com.belderix.iydcore.event.additional.AdditionalReadEvent;
import com.belderix.iydcore.event.book.BookPayCheckEvent;
import com.belderix.iydcore.event.book.BookUpdateEvent;
import com.belderix.iydcore.event.chapter.ChapterDownloadRequestEvent;
import com.belderix.iydcore.event.cancel.CancelDownloadEvent;
import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydcore.event.reader.AddBookMarkEvent;
import com.belderix.iydcore.event.reader.BatchDownloadEvent;
import com.belderix.iydcore.event.reader.BookBagEvent;
import com.belderix.iydcore.event.reader.CartoonCatalogEvent;
import com.belderix.iydcore.event.reader.ChapterDownloadEvent;
import com.belderix.iydcore.event.reader.ChapterRefreshEvent;
import com.belderix.iydcore.event.reader.CloseBookEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.GiftCouponEvent;
import com.belderix.iydcore.event.social.ReaderRefreshEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iydcore.event.theme.ReaderModeEvent;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.utils.BookOriginUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.ReadTimeReporter;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.NetworkTypeHelper;
import com.belderix.iydtools.app.BackgroundAlphaCancelListener;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.ZoomListView;
import com.belderix.iydtools.event.FinishActivityEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.TimeZone;

/**
 * mEvent, mHandler and mApp are used throughout but not declared here, so they are inherited from
 * IydBaseActivity.
 */
public class IydCartoonReaderActivity extends IydBaseActivity {
    /**
     * Set true by initView and on Wi-Fi. Set false when updateNetworkState shows the
     * continue-reading tip on mobile data.
     */
    public boolean cartoonReady;
    private BroadcastReceiver connectivityReceiver;
    IydCartoonViewPager viewPager;
    ZoomListView listView;
    CartoonPagerAdapter pagerAdapter;
    CartoonListAdapter listAdapter;
    /**
     * A flat page index into chapterPages, not a chapter number. It is -1 only while jumpToChapter
     * is running or after it fails to find the page.
     */
    int currentIndex;
    /**
     * The chapter last seen by recordChapterView. A chapter change is detected by comparing
     * against it with equals.
     */
    private CartoonChapter lastChapter;
    public CartoonCatalogManager catalogManager;
    private FrameLayout footerFrame;
    private FrameLayout footerBackgroundFrame;
    private TextView footerTitle;
    private TextView footerPage;
    TextView footerTime;
    private ImageView footerNetIcon;
    BatteryView batteryView;
    private View footerLayout;
    private BroadcastReceiver timeTickReceiver;
    private BroadcastReceiver batteryReceiver;
    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    private String bookPath;
    private String startPosition;
    private int bookOrigin;
    /**
     * Filled by hasDownloadSelection with one task per selected chapter whose local pictures are
     * incomplete. It is left as it was when the selection is empty.
     */
    List<CartoonDownloadManager.DownloadTask> pendingDownloads;
    private View cartoonLayout;
    private RelativeLayout footerRelativeLayout;
    CartoonImageCache readerCache;
    CartoonCatalogCache catalogCache;
    IydConfirmDialog confirmDialog;
    float lightLevel;
    CartoonChapter pendingChapter;
    WindowManager windowManager;
    boolean scrollMode;
    private BookBagDialog bagTipDialog;
    ImageView couponImg;
    TextView couponTv;
    int mHeight;
    Long mId;
    private IydBaseApplication mIydApp;
    /**
     * The screen-light timer choice, 0 to 3. onResume reads it from READER_MORE_LIGHT and
     * setBackgroundLight sets it; wakeLockResume defines what each value does.
     */
    private int mLightTimerType;
    private String bookStringId;
    private String bookName;
    /**
     * Wall-clock start of the current reading session. onResume sets it, and onPause resets it to
     * 0 after reporting.
     */
    private long startReadTime;
    /**
     * The system screen-off timeout captured in onResume, or 30000 ms if unset. Below API 23 it is
     * written back by wakeLockCancel and by timer type 0.
     */
    private int systemLightTime;
    private String chapterId;
    List<CartoonChapter> chapters;
    private PowerManager.WakeLock wakeLock;
    List<String> chapterIds = new ArrayList<>();
    /**
     * One entry per page, {image URL, chapterId}. In scroll mode a final {"loading", last
     * chapterId} row is appended. buildChapterPages clears and refills this same list object, and
     * the field is only ever assigned that object.
     */
    List<String[]> chapterPages = new ArrayList<>();
    /**
     * Whether the book is paid for, taken from the "bookPay" extra. While it is false, Back with
     * no fragment open posts a pay check instead of leaving.
     */
    private boolean isBookPay = true;
    /**
     * Passed to EventTracker on the first tracked chapter change, then cleared.
     */
    private boolean firstChapterRead = true;
    /**
     * Re-armed on Wi-Fi. While it is true, switching to mobile data pauses loading and shows
     * ContinueReadTipsFragment.
     */
    public boolean continueTipShown = true;
    /**
     * While true, recordChapterView remembers a new chapter but skips the bag check, prefetching
     * and tracking.
     */
    public boolean chapterRecordPaused = false;
    private boolean pendingFlag = true;
    /**
     * Book-bag read status. It is 1 after loadCatalog and is replaced by BookBagEvent results;
     * recordChapterRead acts only on 0 and -1.
     */
    private int readStatus = 1;
    /**
     * Chapter ids from the last successful BookBagEvent. While the set is empty, no bag tip is
     * shown.
     */
    private Set<String> purchasedChapters = new HashSet<>();
    private boolean activeReader = true;
    /**
     * Gift coupons accepted by the GiftCouponEvent handler wait here instead of being shown at
     * once.
     */
    Queue<GiftCouponEvent> mGiftCouponQueue = new LinkedList<>();
    /**
     * Stays true until the first D-pad key after the catalog opens moves focus to its close
     * button. resetCatalogFocus sets it true again.
     */
    boolean catalogFocusPending = true;

    /**
     * setReader(true) runs before super.onCreate. If the catalog yields no pages, the method
     * returns right after finish().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.mGiftCouponQueue.clear();
        setReader(true);
        super.onCreate(savedInstanceState);
        this.activeReader = true;
        setContentView(R.layout.cartoon_reader_main);
        this.mIydApp = (IydBaseApplication) getApplication();
        Intent intent = getIntent();
        if (intent != null) {
            // Extras must be read first, because loadCatalog needs bookPath and buildChapterPages
            // reads scrollMode.
            readIntentExtras(intent);
        }
        backgroundAlpha(0);
        loadCatalog();
        // The activity finishes before any view, receiver or timer is set up. onDestroy then finds
        // the receiver fields null and skips them.
        if (this.chapterPages == null || this.chapterPages.size() == 0) {
            ToastUtil.showShort(getApp(), "目录出错退出");
            finish();
            return;
        }
        // initView creates the adapters that bindListeners attaches to, so initView must run
        // first.
        initView();
        bindListeners();
        loadCatalogData();
        // Applies the stored day or night brightness and posts ReaderModeEvent.
        initCurrentModeLight();
        // Each receiver is kept in a field so onDestroy can unregister it.
        this.batteryReceiver = new BatteryReceiver(this);
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        this.timeTickReceiver = new TimeReceiver(this);
        registerReceiver(this.timeTickReceiver, new IntentFilter("android.intent.action.TIME_TICK"));
        this.connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(this.connectivityReceiver, connectivityFilter);
        if (PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
            // Window.setFlags only changes the bits inside the mask, so the first call clears
            // FLAG_FULLSCREEN and leaves FLAG_FORCE_NOT_FULLSCREEN untouched; the second sets it. The status bar
            // therefore shows only when READER_LAYOUT_STATUS is on.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        try {
            if (Build.VERSION.SDK_INT >= 8) {
                // A value of 0 turns off the hardware button backlight for this window.
                getWindow().getAttributes().buttonBrightness = 0.0f;
            }
            if (Build.VERSION.SDK_INT >= 14) {
                Logger.d("IydCartoonReaderActivity" + ViewConfiguration.get(this).hasPermanentMenuKey());
                // The system UI visibility is changed only on devices with a hardware menu key.
                // The surrounding try keeps a failure here from stopping onCreate.
                if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
                    getWindow().getDecorView().setSystemUiVisibility(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posts RefreshChaptersRunnable to run one second later.
        scheduleDelayedInit();
        // Both coupon views are found before showCouponTimer is started; showCouponTipView relies
        // on these fields being set.
        this.couponImg = (ImageView) findViewById(R.id.coupon_tip_imgview);
        this.couponTv = (TextView) findViewById(R.id.coupon_tip_tv);
        showCouponTimer();
    }

    /**
     * Builds a fresh image cache and catalog manager for bookPath, then rebuilds chapterPages from
     * the manager's chapters. readStatus goes back to 1, so no bag tip shows until a BookBagEvent
     * arrives. Called from onCreate and onNewIntent.
     */
    private void loadCatalog() {
        this.readerCache = new CartoonImageCache(this, this.bookPath);
        this.catalogManager = new CartoonCatalogManager(this.bookPath);
        this.chapters = this.catalogManager.getChapters();
        this.chapterPages = buildChapterPages();
        this.readStatus = 1;
        this.bagTipDialog = new BookBagDialog(this);
        this.bagTipDialog.setBookId(this.bookStringId);
    }

    /**
     * Reads values only when extras exist. Missing keys take Bundle defaults (0, null or false),
     * so an intent without "bookPay" leaves isBookPay false and one without "bookId" gives mId 0.
     */
    private void readIntentExtras(Intent intent) {
        Bundle _bundle = intent.getExtras();
        if (_bundle != null) {
            this.mId = Long.valueOf(_bundle.getLong("bookId"));
            this.startPosition = _bundle.getString("startPos");
            this.chapterId = _bundle.getString("chapterId");
            this.bookName = _bundle.getString("bookName");
            this.bookStringId = _bundle.getString("bookStringId");
            this.bookPath = _bundle.getString("bookPath");
            this.bookOrigin = _bundle.getInt("bookOrigin");
            this.isBookPay = _bundle.getBoolean("bookPay");
        }
        // Scroll mode comes from CARTOON_READ_MODE_CLICK, which defaults to true. Below API 14 it
        // is forced to paged mode.
        this.scrollMode = PrefUtil.getBoolean(SPKey.CARTOON_READ_MODE_CLICK, true);
        if (Build.VERSION.SDK_INT < 14) {
            this.scrollMode = false;
        }
    }

    /**
     * Loads a possibly different book into the same activity. The old image cache is destroyed
     * before loadCatalog makes a new one, and both adapters are recreated around the new cache.
     * The nav listener is set again on the new pager adapter, while the pager and list listeners
     * from bindListeners stay attached. It ends by restoring the start position and closing any
     * open catalog or jump fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            readIntentExtras(intent);
        }
        if (this.readerCache != null) {
            this.readerCache.destroy();
        }
        loadCatalog();
        this.pagerAdapter = new CartoonPagerAdapter(this, this.chapterPages, this.readerCache);
        this.listAdapter = new CartoonListAdapter(this, this.chapterPages, this.readerCache);
        this.pagerAdapter.setChapterNavListener(new CartoonChapterNavListener(this));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.listView.setAdapter(this.listAdapter);
        loadCatalogData();
        restoreReadPosition();
        popCatalogFragment();
    }

    /**
     * Moves both views to the start page, not only the visible one, so a later mode switch begins
     * at the same page. The chapter load runs 800 ms later through postChapterChange. With an
     * empty startPosition, applyReadMode first gets 0, but currentIndex then becomes chapterId's
     * first page.
     */
    private void restoreReadPosition() {
        if (!TextUtils.isEmpty(this.startPosition)) {
            applyReadMode(this.scrollMode, resolveStartIndex(this.startPosition));
        } else {
            applyReadMode(this.scrollMode, 0);
        }
        this.currentIndex = resolveStartIndex(this.startPosition);
        this.viewPager.jumpToPage(this.currentIndex, false);
        this.listView.setSelection(this.currentIndex);
        postChapterChange(chapterAt(this.currentIndex));
    }

    /**
     * Binds the reader and footer views, builds both adapters over the shared chapterPages and
     * readerCache, and moves both views to the start page. cartoonReady is set true here;
     * updateNetworkState at the end may set it back to false on mobile data.
     */
    @TargetApi(11)
    public void initView() {
        int mode = PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0);
        this.viewPager = (IydCartoonViewPager) findViewById(R.id.iyd_view_pager);
        this.listView = (ZoomListView) findViewById(R.id.iyd_list_view);
        if (!TextUtils.isEmpty(this.startPosition)) {
            applyReadMode(this.scrollMode, resolveStartIndex(this.startPosition));
        } else {
            applyReadMode(this.scrollMode, 0);
        }
        this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        this.mHeight = this.windowManager.getDefaultDisplay().getHeight();
        this.cartoonLayout = findViewById(R.id.cartoon_layout);
        this.footerFrame = (FrameLayout) findViewById(R.id.iyd_framelayout);
        this.footerTitle = (TextView) findViewById(R.id.fotter_title);
        this.footerPage = (TextView) findViewById(R.id.fotter_page);
        this.footerNetIcon = (ImageView) findViewById(R.id.footer_net);
        this.footerTime = (TextView) findViewById(R.id.fotter_time);
        this.batteryView = (BatteryView) findViewById(R.id.fotter_battery_view);
        this.footerLayout = findViewById(R.id.footer_layout);
        this.footerRelativeLayout = (RelativeLayout) findViewById(R.id.iyd_fotter);
        this.footerBackgroundFrame = (FrameLayout) findViewById(R.id.footer_framelayout);
        // An alpha of 229 out of 255 keeps the footer background nearly opaque. The text colours
        // below use alpha 76, which is white at about 30 percent.
        this.footerBackgroundFrame.getBackground().setAlpha(229);
        this.footerPage.setTextColor(Color.argb(76, 255, 255, 255));
        this.footerTime.setTextColor(Color.argb(76, 255, 255, 255));
        this.footerTitle.setTextColor(Color.argb(76, 255, 255, 255));
        // Keeps three pages on each side of the current one alive in the pager.
        this.viewPager.setOffscreenPageLimit(3);
        this.listView.setSelected(true);
        this.cartoonReady = true;
        this.pagerAdapter = new CartoonPagerAdapter(this, this.chapterPages, this.readerCache);
        this.listAdapter = new CartoonListAdapter(this, this.chapterPages, this.readerCache);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.listView.setAdapter(this.listAdapter);
        this.currentIndex = resolveStartIndex(this.startPosition);
        try {
            this.viewPager.jumpToPage(this.currentIndex, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listView.setSelection(this.currentIndex);
        // Day mode (0) hides the footer frame. Night mode gets the same 178 alpha that
        // setNightMode uses.
        if (mode == 0) {
            this.footerFrame.setVisibility(View.GONE);
        } else {
            this.footerFrame.getBackground().setAlpha(178);
        }
        // CARTOON_READER_LAYOUT_FOOTER defaults to shown. When shown, the footer labels are filled
        // for the page the pager was just moved to.
        setFooterVisible(PrefUtil.getBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, true), getCurrentPosition());
        if (NetworkUtils.isMobile(this)) {
            updateNetworkState();
        } else {
            updateNetworkState();
        }
        postChapterChange(chapterAt(this.currentIndex));
    }

    /**
     * A numeric startPos is kept only when it lies inside chapterPages and its page belongs to
     * chapterId, or when no chapter covers that page. A non-numeric or out-of-range startPos
     * becomes 0 and is then checked the same way. In every other case it is the first page of
     * chapterId (the page after findChapterIndex's).
     */
    private int resolveStartIndex(String startPos) {
        int savedIndex = 0;
        if (TextUtils.isEmpty(startPos)) {
            // Example with chapter A of 3 pages and chapter B of 2 pages: for chapterId B,
            // findChapterIndex gives 2, so the start is page 3. An unknown chapterId gives -1 + 1
            // = 0.
            return findChapterIndex(this.chapterId) + 1;
        }
        try {
            savedIndex = Integer.parseInt(startPos);
        } catch (NumberFormatException e) {
        }
        if (savedIndex < 0 || savedIndex >= this.chapterPages.size()) {
            savedIndex = 0;
        }
        CartoonChapter savedChapter = chapterAt(savedIndex);
        // With pages A at 0–2 and B at 3–4 and chapterId A, a startPos of "4" falls in B and is
        // dropped for A's first page, 0. A startPos of "1" is kept.
        if (savedChapter == null || savedChapter.chapterId.equals(this.chapterId)) {
            return savedIndex;
        }
        return findChapterIndex(this.chapterId) + 1;
    }

    /**
     * Delays the chapter load by 800 ms on mHandler. Nothing here removes earlier posts, so
     * repeated calls queue one runnable each.
     */
    final void postChapterChange(CartoonChapter chapter) {
        this.mHandler.postDelayed(new ChapterLoadRunnable(this, chapter), 800);
    }

    /**
     * Adds the tip at most once, looked up by its class-name tag. It goes on the back stack so
     * Back removes it. commitAllowingStateLoss lets the commit run after state has been saved, and
     * any Throwable from it is dropped.
     */
    public void showContinueReadTips() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(ContinueReadTipsFragment.class.getName()) == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.cartoon_layout, new ContinueReadTipsFragment(), ContinueReadTipsFragment.class.getName());
            ft.addToBackStack(ContinueReadTipsFragment.class.getName());
            try {
                ft.commitAllowingStateLoss();
            } catch (Throwable th) {
            }
        }
    }

    /**
     * On key-navigation devices, D-pad keys pressed while any fragment is on the back stack move
     * focus into that fragment. The targets are the continue-reading tip's buttons, the chapter
     * list's catalog layout, and, once per opening, the catalog's close button. With nothing
     * stacked and no network, the list adapter shows its no-network tip. Every path still passes
     * the event to super.
     */
    @Override
    @TargetApi(11)
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (DeviceUtil.hasKeyNavigation(this) && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) {
            if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(ContinueReadTipsFragment.class.getName());
                ContinueReadTipsFragment tipsFragment;
                if (fragment instanceof ContinueReadTipsFragment) {
                    tipsFragment = (ContinueReadTipsFragment) fragment;
                } else {
                    tipsFragment = null;
                }
                if (tipsFragment != null) {
                    Logger.i("tester", "continueReadTipsFragment");
                    // Acts only when neither button has focus. Up or Left focuses Cancel, and Down
                    // or Right focuses Confirm.
                    if ((tipsFragment.getConfirmView() == null || !tipsFragment.getConfirmView().hasFocus())
                            && (tipsFragment.getCancelView() == null || !tipsFragment.getCancelView().hasFocus())) {
                        Logger.i("KeyBoard", "确定键获得焦点");
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            tipsFragment.getCancelView().requestFocus();
                        } else {
                            tipsFragment.getConfirmView().requestFocus();
                        }
                    }
                }
                fragment = fm.findFragmentByTag(CartoonChapterListFragment.class.getName());
                CartoonChapterListFragment chapterListFragment;
                if (fragment instanceof CartoonChapterListFragment) {
                    chapterListFragment = (CartoonChapterListFragment) fragment;
                    Logger.i("tester", "CartoonChapterListFragment111");
                } else {
                    chapterListFragment = null;
                }
                if (chapterListFragment != null) {
                    Logger.i("tester", "CartoonChapterListFragment222");
                    // onResume is called directly on the chapter-list fragment before its catalog
                    // layout takes focus.
                    chapterListFragment.onResume();
                    chapterListFragment.getCatalogLayout().requestFocus();
                }
                fragment = fm.findFragmentByTag(CartoonCatalogFragment.class.getName());
                CartoonCatalogFragment catalogFragment;
                if (fragment instanceof CartoonCatalogFragment) {
                    catalogFragment = (CartoonCatalogFragment) fragment;
                } else {
                    catalogFragment = null;
                }
                if (catalogFragment != null && this.catalogFocusPending) {
                    catalogFragment.getCloseButton().requestFocus();
                    this.catalogFocusPending = false;
                    Logger.i("tester", "CartoonChapterListFragment3333");
                    // Moving focus forward from the close button goes to catalog_layout.
                    catalogFragment.getCloseButton().setNextFocusForwardId(R.id.catalog_layout);
                }
                return super.dispatchKeyEvent(event);
            } else if (!NetworkUtils.isConnected(this.mIydApp)) {
                this.listAdapter.showNoNetworkTip();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void resetCatalogFocus() {
        this.catalogFocusPending = true;
    }

    /**
     * Stores the mode, shows exactly one of the two views, and moves only that view to index. Any
     * exception is printed and ignored.
     */
    public void applyReadMode(boolean scroll, int index) {
        try {
            this.scrollMode = scroll;
            if (scroll) {
                this.listView.setVisibility(View.VISIBLE);
                this.viewPager.setVisibility(View.GONE);
                this.listView.setSelection(index);
                return;
            }
            this.listView.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);
            this.viewPager.setCurrentItem(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Long getId() {
        return this.mId;
    }

    public String getBookId() {
        return this.bookStringId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public List<CartoonChapter> getChapterList() {
        return this.chapters;
    }

    public int getBookOrigin() {
        return this.bookOrigin;
    }

    public boolean isBookPay() {
        return this.isBookPay;
    }

    /**
     * Needs pagerAdapter, so it must run after initView. onNewIntent sets the nav listener itself
     * on the adapter it creates.
     */
    public void bindListeners() {
        this.viewPager.setPageChangeListener(new CartoonPageChangeListener(this));
        this.pagerAdapter.setChapterNavListener(new CartoonChapterNavListener(this));
        this.listView.setZoomClickListener(new CartoonZoomClickListener(this));
        this.listView.setOnScrollListener(new CartoonScrollListener(this));
    }

    /**
     * Refills the existing list in place, and the field keeps pointing at that same object.
     * Example: chapter A with urls a1 and a2 plus chapter B with b1 gives {a1,A}, {a2,A}, {b1,B},
     * with {"loading",B} added in scroll mode. No chapters gives an empty list, even in scroll
     * mode.
     */
    public List<String[]> buildChapterPages() {
        this.chapterPages.clear();
        int i = 0;
        int chapterSize = this.chapters.size();
        while (i < chapterSize) {
            CartoonChapter chapter = this.chapters.get(i);
            List<String> urls = chapter.getPicUrls();
            int j = 0;
            int imageSize = urls.size();
            while (j < imageSize) {
                this.chapterPages.add(new String[]{urls.get(j), chapter.chapterId});
                j++;
            }
            i++;
        }
        // In scroll mode a trailing "loading" row lets the list request the next chapter
        if (this.scrollMode && chapterSize > 0) {
            this.chapterPages.add(new String[]{"loading", this.chapters.get(chapterSize - 1).chapterId});
        }
        return this.chapterPages;
    }

    /**
     * When online, shows the loading dialog on the UI thread and posts a request whose result
     * returns as DownloadChapterEvent. The request is flagged with whether chapterId is the
     * catalog's last chapter. When offline, it only shows a toast.
     */
    public void requestChapterDownload(String chapterId) {
        if (NetworkUtils.isConnected(this)) {
            runOnUiThread(new LoadingDialogRunnable(this));
            ChapterDownloadRequestEvent request = new ChapterDownloadRequestEvent(this.bookStringId, chapterId, false,
                    IydCartoonReaderActivity.class.getName(), DownloadChapterEvent.class.getName(),
                    isLastChapter(chapterId));
            request.fromReader = true;
            this.mEvent.post(request);
            return;
        }
        ToastUtil.showShort(getApplication(), getResources().getString(R.string.no_network));
    }

    // Returns the page index just before the chapter's first page, or -1
    public int findChapterIndex(String chapterId) {
        if (this.chapters != null) {
            int chapterSize = this.chapters.size();
            // With chapter A of 3 pictures and chapter B of 2, chapter B gives -1 + 3 = 2. The
            // first chapter and an unknown id both give -1, so callers add 1 and get page 0 in
            // either case.
            int picPos = -1;
            for (int i = 0; i < chapterSize; i++) {
                CartoonChapter chapter = this.chapters.get(i);
                if (chapter.chapterId.equals(chapterId)) {
                    return picPos;
                }
                picPos += chapter.getPicUrls().size();
            }
        }
        return -1;
    }

    /**
     * Returns the position in chapters of the chapter holding flat page index, or -1 past the last
     * picture. With A of 3 pictures and B of 2, the running end index is 2 and then 4. So index 3
     * gives 1, and index 5, the scroll-mode loading row, gives -1. A negative index gives 0
     * whenever any chapter exists.
     */
    public int chapterOfPage(int index) {
        if (this.chapters != null) {
            int chapterSize = this.chapters.size();
            int position = -1;
            for (int i = 0; i < chapterSize; i++) {
                int imageCount = this.chapters.get(i).getPicUrls().size();
                position += imageCount;
                if (position >= index) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns a one-based page number within the chapter. For index 4 with A of 3 pictures and B
     * of 2, the chapter is 1 with 3 pages before it, so the result is 4 - 3 + 1 = 2. An index with
     * no chapter, or a result of 0 or less, gives 1.
     */
    public int pageNumberOf(int index) {
        int pageNumber = 1;
        int chapterIndex = chapterOfPage(index);
        if (chapterIndex != -1) {
            int imageSize = 0;
            for (int i = 0; i < chapterIndex; i++) {
                imageSize += this.chapters.get(i).getPicUrls().size();
            }
            pageNumber = index - imageSize + 1;
            if (pageNumber <= 0) {
                return 1;
            }
        }
        return pageNumber;
    }

    /**
     * Walks the chapters the same way as chapterOfPage but returns the chapter itself. It returns
     * null past the last picture or when chapters is null.
     */
    public CartoonChapter chapterAt(int index) {
        if (this.chapters != null) {
            int chapterSize = this.chapters.size();
            int imagePos = -1;
            for (int i = 0; i < chapterSize; i++) {
                CartoonChapter chapter = this.chapters.get(i);
                imagePos += chapter.getPicUrls().size();
                if (imagePos >= index) {
                    return chapter;
                }
            }
        }
        return null;
    }

    /**
     * Converts a chapter id and a page within that chapter to a flat index. With A of 3 pictures
     * and B of 2, ("B", 1) gives 3 + 1 = 4. An unknown id, or an index at or past the chapter's
     * picture count, leaves currentIndex at -1, and setCurrentIndex ignores that without moving.
     */
    public void jumpToChapter(String chapterId, int index) {
        this.currentIndex = -1;
        if (this.chapters != null) {
            int chapterSize = this.chapters.size();
            int sum = 0;
            for (int i = 0; i < chapterSize; i++) {
                CartoonChapter chapter = this.chapters.get(i);
                if (chapter.chapterId.equals(chapterId)) {
                    if (index < chapter.getPicUrls().size()) {
                        this.currentIndex = sum + index;
                    }
                    break;
                }
                sum += chapter.getPicUrls().size();
            }
        }
        setCurrentIndex(this.currentIndex);
    }

    /**
     * Compares against catalogManager's current list. An empty catalog gives false.
     */
    public boolean isLastChapter(String chapterId) {
        int chapterCount = this.catalogManager.getChapters().size();
        if (chapterCount > 0) {
            return this.catalogManager.getChapters().get(chapterCount - 1).chapterId.equals(chapterId);
        }
        return false;
    }

    /**
     * Persists the mode. Mode 1 shows the footer frame at alpha 178 and any other mode hides it.
     * Unlike setReaderMode, it leaves brightness alone.
     */
    public void setNightMode(int mode) {
        PrefUtil.putInt(SPKey.READER_DAY_NIGHT, mode);
        if (mode == 1) {
            this.footerFrame.setVisibility(View.VISIBLE);
            this.footerFrame.getBackground().setAlpha(178);
            return;
        }
        this.footerFrame.setVisibility(View.GONE);
    }

    /**
     * Ignores -1 and indices past chapterPages. Visibility 0 is View.VISIBLE. In paged mode it
     * jumps without animation and updates the footer and chapter tracking through
     * recordChapterView. In scroll mode it only selects the row.
     */
    public void setCurrentIndex(int index) {
        if (index != -1 && index < this.chapterPages.size()) {
            this.currentIndex = index;
            if (this.viewPager.getVisibility() == 0) {
                this.viewPager.jumpToPage(this.currentIndex, false);
                recordChapterView(this.currentIndex);
            } else if (this.listView.getVisibility() == 0) {
                int p = index;
                if (index >= this.chapterPages.size()) {
                    p = this.chapterPages.size() - 1;
                }
                this.listView.setSelection(p);
            }
        }
    }

    /**
     * In scroll mode it returns the stored currentIndex instead of asking the list. Every other
     * combination of visibilities reads the pager.
     */
    public int getCurrentPosition() {
        if (this.viewPager.getVisibility() == View.GONE && this.listView.getVisibility() == View.VISIBLE) {
            return this.currentIndex;
        }
        return this.viewPager.getCurrentItem();
    }

    /**
     * Passes the id of the chapter at currentIndex, or an empty string when no chapter covers that
     * index, such as on the scroll-mode loading row. mId must be non-null here.
     */
    public void openCatalog() {
        Bundle _bundle = new Bundle();
        _bundle.putLong("bookId", this.mId.longValue());
        _bundle.putString("bookStringId", this.bookStringId);
        _bundle.putString("bookName", this.bookName);
        _bundle.putString("bookPath", this.bookPath);
        CartoonChapter chapter = chapterAt(this.currentIndex);
        String chapterId = "";
        if (chapter != null) {
            chapterId = chapter.getChapterId();
        }
        _bundle.putString("chapterId", chapterId);
        addFragment(CartoonCatalogFragment.class.getName(), CartoonCatalogFragment.class, _bundle, R.anim.anim_in_left, R.anim.anim_out_left);
    }

    /**
     * showTab is passed as "SHOWTAB". The batch-download success handler opens this with 1.
     */
    public void openBatchDownload(int showTab) {
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", this.mId.longValue());
        bundle.putString("bookStringId", this.bookStringId);
        bundle.putString("bookName", this.bookName);
        bundle.putInt("SHOWTAB", showTab);
        bundle.putString("bookPath", this.bookPath);
        addFragment(BatchDownloadManageFragment.class.getName(), BatchDownloadManageFragment.class, bundle, R.anim.anim_in_left, R.anim.anim_out_left);
    }

    /**
     * Passes the one-based page number within the current chapter, not the flat index.
     */
    public void openJumpDialog() {
        Bundle _bundle = new Bundle();
        _bundle.putInt("pageNum", pageNumberOf(getCurrentPosition()));
        addFragment(CartoonJumpFragment.class.getName(), CartoonJumpFragment.class, _bundle, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void openLightSettings() {
        addFragment(CartoonLightFragment.class.getName(), CartoonLightFragment.class, null, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void openSettingMenu() {
        addFragment(CartoonMenuSettingFragment.class.getName(), CartoonMenuSettingFragment.class, null, R.anim.anim_in_right, R.anim.anim_out_right);
    }

    public void openMoreMenu() {
        addFragment(CartoonMenuMoreFragment.class.getName(), CartoonMenuMoreFragment.class, null, R.anim.anim_in_bottom, R.anim.anim_out_bottom);
    }

    public void postRefreshEvent() {
        this.mEvent.post(new ReaderRefreshEvent(IydCartoonReaderActivity.class, this.mId));
    }

    public void gotoShare() {
        this.mEvent.post(new ReaderShareEvent(IydCartoonReaderActivity.class, this.mId));
    }

    /**
     * Callers tag each fragment with its class name, and the findFragmentByTag lookups elsewhere
     * rely on that.
     */
    public void addFragment(String tag, Class<? extends Fragment> fragmentClass, Bundle bundle, int enterAnim, int exitAnim) {
        showIydFragment(fragmentClass, tag, true, bundle, enterAnim, exitAnim);
    }

    /**
     * Type 1 is the only mark type whose AddBookMarkEvent result is shown to the user. onPause
     * saves type 0 without any message.
     */
    public void addBookMark() {
        saveBookmark(1);
    }

    /**
     * Uses the first visible row in scroll mode and the pager item otherwise. It stores that flat
     * index as a string together with the chapter holding it. Nothing is posted when the page has
     * no chapter, as on the loading row.
     */
    private void saveBookmark(int markType) {
        if (this.chapterPages != null && this.chapterPages.size() != 0) {
            int position;
            if (this.scrollMode) {
                position = this.listView.getFirstVisiblePosition();
            } else {
                position = this.viewPager.getCurrentItem();
            }
            int chapterIndex = chapterOfPage(position);
            if (this.chapters != null && chapterIndex >= 0 && this.chapters.size() > chapterIndex) {
                this.mEvent.post(new AddBookMarkEvent(this.mId.longValue(), this.chapters.get(chapterIndex).getChapterId(), this.chapters.get(chapterIndex).getChapterName(), String.valueOf(position), null, markType, this.bookStringId));
            }
        }
    }

    /**
     * Results for other mark types, including the onPause save, are ignored. On success it also
     * posts DeleteNoteEvent with type 1 for this book. On failure it shows the event's error or a
     * default text.
     */
    public void onEventMainThread(AddBookMarkEvent bookMarkEvent) {
        if (bookMarkEvent.markType != 1) {
            return;
        }
        if (bookMarkEvent.isSuccess()) {
            ToastUtil.showShort(this.mIydApp, getString(R.string.str_cartoon_add_mark_success));
            this.mEvent.post(new DeleteNoteEvent(IydCartoonReaderActivity.class, this.mId.longValue(), (byte) 1));
        } else if (bookMarkEvent.isFail()) {
            String str = bookMarkEvent.error;
            if (TextUtils.isEmpty(str)) {
                str = getString(R.string.str_cartoon_add_mark_failure);
            }
            ToastUtil.showShort(this.mIydApp, str);
        }
    }

    /**
     * Posts the delete for the current flat position and shows the success toast at once, without
     * waiting for a result event.
     */
    public void delCurrentPageBookMark() {
        if (this.chapterPages != null && this.chapterPages.size() != 0) {
            int position;
            if (this.scrollMode) {
                position = this.listView.getFirstVisiblePosition();
            } else {
                position = this.viewPager.getCurrentItem();
            }
            int chapterIndex = chapterOfPage(position);
            if (this.chapters != null && chapterIndex >= 0 && this.chapters.size() > chapterIndex) {
                String chapterId = this.chapters.get(chapterIndex).getChapterId();
                this.mEvent.post(new DeleteResultEvent(1, this.mId.longValue(), chapterId, String.valueOf(position)));
                ToastUtil.showShort(this.mIydApp, getString(R.string.str_cartoon_del_mark_success));
            }
        }
    }

    /**
     * Posts DeleteNoteEvent for the page under the current position and its chapter. Exceptions
     * from building or posting the event are printed and ignored.
     */
    public void reportMarkEvent() {
        if (this.chapterPages != null && this.chapterPages.size() != 0) {
            int position;
            if (this.scrollMode) {
                position = this.listView.getFirstVisiblePosition();
            } else {
                position = this.viewPager.getCurrentItem();
            }
            int chapterIndex = chapterOfPage(position);
            if (this.chapters != null && this.chapters.size() > chapterIndex) {
                try {
                    this.mEvent.post(new DeleteNoteEvent(IydCartoonReaderActivity.class, this.mId.longValue(), this.chapters.get(chapterIndex).getChapterId(), String.valueOf(position), (byte) 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Volume keys turn pages only when getVolumeKeyMode() is 0, and they are swallowed while the
     * activity is not resumed. Menu toggles CartoonMenuFragment, or the catalog on TV boxes. Back
     * is intercepted only for an unpaid book with an empty back stack. Every other case goes to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (CartoonReaderUtils.getVolumeKeyMode() == 0) {
                if (!isHasResume()) {
                    return true;
                }
                if (this.scrollMode) {
                    // Volume Up in scroll mode scrolls back half the screen height over 680 ms.
                    // The first-chapter toast shows whenever the top row sits exactly at the top
                    // when the key is pressed.
                    if (this.listView != null && (this.listView.getFirstVisiblePosition() > 0 || this.listView.getChildAt(0).getTop() <= 0)) {
                        if (Build.VERSION.SDK_INT >= 8) {
                            this.listView.smoothScrollBy(-this.mHeight / 2, 680);
                            if (this.listView.getChildAt(0).getTop() == 0) {
                                ToastUtil.showShort(this.mIydApp, getResources().getString(R.string.str_cartoon_first_chapter));
                            }
                            return true;
                        }
                        // Below API 8 there is no smooth scroll, so the list steps back one row
                        // using currentIndex.
                        this.listView.setSelection(--this.currentIndex);
                    }
                    return true;
                }
                setCurrentIndex(this.viewPager.getCurrentItem() - 1);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (CartoonReaderUtils.getVolumeKeyMode() == 0) {
                if (!isHasResume()) {
                    return true;
                }
                if (this.scrollMode) {
                    // Volume Down scrolls forward half a screen. The bound is checked against the
                    // first visible row.
                    if (this.listView.getFirstVisiblePosition() < this.listAdapter.getCount()) {
                        if (Build.VERSION.SDK_INT >= 8) {
                            this.listView.smoothScrollBy(this.mHeight / 2, 680);
                            return true;
                        }
                        this.listView.setSelection(++this.currentIndex);
                    }
                    return true;
                }
                // Paged mode moves to the next page, animated unless the adapter disables scroll
                // animation. Past the last page, it calls requestChapterDownload with the last
                // chapter's id.
                int position = this.viewPager.getCurrentItem() + 1;
                if (position < this.pagerAdapter.getCount()) {
                    this.viewPager.jumpToPage(position, !this.pagerAdapter.isScrollAnimDisabled());
                    return true;
                }
                requestChapterDownload(this.chapters.get(this.chapters.size() - 1).chapterId);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!DeviceUtil.isTvBox(this)) {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(CartoonMenuFragment.class.getName());
                CartoonMenuFragment menuFragment;
                if (fragment instanceof CartoonMenuFragment) {
                    menuFragment = (CartoonMenuFragment) fragment;
                } else {
                    menuFragment = null;
                }
                // With nothing on the back stack it opens the menu, and with the menu open it
                // closes it. Any other stacked fragment leaves the Menu key to super.
                if (menuFragment == null && fm.getBackStackEntryCount() == 0) {
                    addFragment(CartoonMenuFragment.class.getName(), CartoonMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                    Logger.i("tester", "menuFragment");
                    return true;
                }
                if (menuFragment != null) {
                    menuFragment.closeFragment();
                    return true;
                }
            } else {
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(CartoonCatalogFragment.class.getName());
                CartoonCatalogFragment catalogFragment;
                if (fragment instanceof CartoonCatalogFragment) {
                    catalogFragment = (CartoonCatalogFragment) fragment;
                } else {
                    catalogFragment = null;
                }
                if (catalogFragment == null && fm.getBackStackEntryCount() == 0) {
                    openCatalog();
                    Logger.i("tester", "menuFragment");
                    return true;
                }
                if (catalogFragment != null) {
                    catalogFragment.closeFragment();
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.i("tester", "KEYCODE_BACK");
            Logger.d("IydCartoonReaderActivity backdownload popkeyback" + getSupportFragmentManager().getBackStackEntryCount(), "down;load" + CartoonDownloadManager.getInstance().getDownloadStatus());
            // Posts a pay check instead of leaving. Its handler finishes on a paid result and
            // otherwise shows the pay dialog.
            if (!this.isBookPay && getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.mEvent.post(new BookPayCheckEvent(this.mId.longValue()));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Acts only while the status bar setting is off. The first call clears FLAG_FULLSCREEN, and
     * FLAG_LAYOUT_NO_LIMITS lets the layout extend past the screen edges.
     */
    public void setStateBarMainMenu(boolean state) {
        if (!PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false)) {
            if (state) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Clears the system UI visibility flags. Both status-bar methods do nothing when the brand
     * starts with "Meizu". hideStatusBar sets the same value that onCreate uses on menu-key
     * devices.
     */
    public void showStatusBar() {
        if (!Build.BRAND.startsWith("Meizu")) {
            try {
                if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView().getSystemUiVisibility() != 0) {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideStatusBar() {
        if (!Build.BRAND.startsWith("Meizu")) {
            try {
                if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView().getSystemUiVisibility() != 1) {
                    getWindow().getDecorView().setSystemUiVisibility(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed check leaves isBookPay and the screen unchanged.
     */
    public void onEventMainThread(BookPayCheckEvent event) {
        if (event.isSuccess()) {
            this.isBookPay = event.isBookPay;
            if (this.isBookPay) {
                finish();
            } else {
                showPayDialog();
            }
        }
    }

    /**
     * dimmed is read before backgroundAlpha changes the window, so the cancel listener gets the
     * foreground state from before this dialog, as 1 or 0. The dialog is created and wired once.
     * Later calls only replace its cancel listener and show it again.
     */
    public void showPayDialog() {
        boolean dimmed = Build.VERSION.SDK_INT >= 23 && getWindow().getDecorView().getForeground() != null;
        backgroundAlpha(PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
        if (this.confirmDialog == null) {
            this.confirmDialog = new IydConfirmDialog(this);
            this.confirmDialog.show();
            this.confirmDialog.setTitleText(getResources().getString(R.string.str_dialog_tip));
            this.confirmDialog.setContentText(getResources().getString(R.string.str_dialog_tip_content));
            // On TV boxes, focus goes to the dialog's buttons so it can be used with a D-pad.
            if (DeviceUtil.isTvBox(this)) {
                this.confirmDialog.requestButtonFocus();
            }
            this.confirmDialog.setOkListener(new ExitClickListener(this));
            this.confirmDialog.setCancelListener(new ExitConfirmClickListener(this));
            this.confirmDialog.setOnCancelListener(new BackgroundAlphaCancelListener(this, dimmed ? 1 : 0));
            return;
        }
        this.confirmDialog.setOnCancelListener(new BackgroundAlphaCancelListener(this, dimmed ? 1 : 0));
        this.confirmDialog.show();
    }

    /**
     * Creates a new pop on the application context for each call and anchors it at the pager. Both
     * its listeners receive the pop instance.
     */
    public void showDownloadContinuePop() {
        Logger.d("continue backdownload pop");
        IydConfirmPop pop = new IydConfirmPop(getApplication());
        pop.setTitleText("提示");
        pop.setContentText(getString(R.string.continue_back_download_file_tips));
        pop.setOnConfirmListener(new ConfirmOkClickListener(this, pop));
        pop.setOnCancelListener(new ConfirmCancelClickListener(this, pop));
        pop.showAtLocation(this.viewPager, 80, 0, 0);
    }

    /**
     * While volume paging is on, volume keys are consumed on release as well as on press. An
     * exception from super is swallowed and treated as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && CartoonReaderUtils.getVolumeKeyMode() == 0) {
            return true;
        }
        try {
            return super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Does nothing when mode is already stored. Otherwise it saves the mode and reapplies that
     * mode's brightness.
     */
    public void setReaderMode(int mode, boolean isNightClick) {
        if (PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0) != mode) {
            PrefUtil.putInt(SPKey.READER_DAY_NIGHT, mode);
            initCurrentModeLight();
        }
    }

    public void setReaderMode(int mode) {
        setReaderMode(mode, true);
    }

    public Integer getReaderMode() {
        return Integer.valueOf(PrefUtil.getInt(SPKey.READER_DAY_NIGHT, 0));
    }

    /**
     * Day (0) and night (1) each have their own follow-system flag and saved level. With the flag
     * on, passing -1 makes setScreenBrightness use the system setting. Any other mode leaves
     * brightness alone but still posts ReaderModeEvent.
     */
    private void initCurrentModeLight() {
        if (getReaderMode().intValue() == 0) {
            if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true)) {
                setScreenBrightness(-1.0f);
            } else {
                // setBrightness also writes the level to preferences, so if no level was stored,
                // the current system brightness becomes the saved one.
                setBrightness(getBrightness());
            }
        } else if (getReaderMode().intValue() == 1) {
            if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true)) {
                setScreenBrightness(-1.0f);
            } else {
                setBrightness(getBrightness());
            }
        }
        this.mEvent.post(new ReaderModeEvent(getReaderMode()));
    }

    /**
     * Takes a level on the 0..255 scale and saves it under the day or night key. In any other mode
     * the level is applied but not saved.
     */
    public void setBrightness(int brightness) {
        if (getReaderMode().intValue() == 0) {
            PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, brightness);
        } else if (getReaderMode().intValue() == 1) {
            PrefUtil.putInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, brightness);
        }
        setScreenBrightness((float) brightness);
    }

    public int getBrightness() {
        if (getReaderMode().intValue() == 0) {
            return PrefUtil.getInt(SPKey.READER_LIGHT_BRIGHTNESS_DAY, getScreenBrightness());
        }
        if (getReaderMode().intValue() == 1) {
            return PrefUtil.getInt(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, getScreenBrightness());
        }
        return getScreenBrightness();
    }

    /**
     * Matches the 0..255 scale that setScreenBrightness divides by.
     */
    public int getMaxBrightness() {
        return 255;
    }

    /**
     * Returns system brightness on the 0..255 scale, or 150 when the setting is missing.
     */
    public int getScreenBrightness() {
        try {
            return Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            return 150;
        }
    }

    // value is on the 0..255 scale; -1 means follow the system brightness
    private void setScreenBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness;
        if (value == -1.0f) {
            brightness = ((float) getScreenBrightness()) / 255.0f;
        } else {
            brightness = value / 255.0f;
            // Example: 10 gives 10 / 255 ≈ 0.039, which is raised to 0.05, while 200 gives about
            // 0.78. The follow-system path is not clamped.
            if (brightness <= 0.05) {
                brightness = 0.05f;
            }
        }
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    /**
     * Saves the timer choice, then applies it at once through wakeLockResume.
     */
    public void setBackgroundLight(int index) {
        PrefUtil.putInt(SPKey.READER_MORE_LIGHT, index);
        wakeLockResume(index);
    }

    /**
     * Creates and acquires a lock only when the field is null, so repeated calls hold a single
     * lock.
     */
    private void wakeLockAcquire() {
        if (this.wakeLock == null) {
            this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(10, "ReaderActivityBKLight");
            this.wakeLock.acquire();
        }
    }

    /**
     * Nulls the field after releasing, so the next acquire makes a new lock. A lock that is set
     * but not held is left in the field.
     */
    private void wakeLockRelease() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
            this.wakeLock = null;
        }
    }

    public void wakeLockResume(int timerType) {
        this.mLightTimerType = timerType;
        wakeLockResume();
    }

    /**
     * Called from onPause to undo the timer choice. On API 23 and up it drops the wake lock; below
     * that it writes back the system timeout saved in onResume.
     */
    protected void wakeLockCancel() {
        if (Build.VERSION.SDK_INT >= 23) {
            wakeLockRelease();
        } else {
            Settings.System.putInt(getContentResolver(), "screen_off_timeout", this.systemLightTime);
        }
    }

    /**
     * On API 23 and up, only type 3 holds a wake lock and every other type releases it. Below 23,
     * the global screen_off_timeout is set instead: 1 gives 120000 ms (2 min), 2 gives 300000 (5
     * min) and 3 gives 3600000 (1 h). Type 0 and any other value restore systemLightTime.
     */
    public void wakeLockResume() {
        if (Build.VERSION.SDK_INT >= 23) {
            switch (this.mLightTimerType) {
                case 0:
                    wakeLockRelease();
                    break;
                case 3:
                    wakeLockAcquire();
                    break;
                default:
                    wakeLockRelease();
                    break;
            }
        } else {
            switch (this.mLightTimerType) {
                case 0:
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", this.systemLightTime);
                    break;
                case 1:
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", 120000);
                    break;
                case 2:
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", 300000);
                    break;
                case 3:
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", 3600000);
                    break;
                default:
                    Settings.System.putInt(getContentResolver(), "screen_off_timeout", this.systemLightTime);
                    break;
            }
        }
    }

    /**
     * Persists the status-bar choice and applies it to the window at once.
     */
    public void setStatusMore(Boolean isOpen) {
        PrefUtil.putBoolean(SPKey.READER_LAYOUT_STATUS, isOpen.booleanValue());
        setBar(isOpen.booleanValue());
    }

    private void setBar(boolean isOpen) {
        if (isOpen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clearing FLAG_LAYOUT_NO_LIMITS undoes the no-limits layout added by setStateBarMainMenu.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Saves an automatic type-0 bookmark and restores the screen timeout. It then reports the read
     * time since onResume and resets startReadTime to 0.
     */
    @Override
    protected void onPause() {
        saveBookmark(0);
        super.onPause();
        wakeLockCancel();
        Logger.i("ReadTime", "发送看漫画时长");
        Logger.i("ReadTime", "BookName:" + this.bookName);
        ReadTimeReporter.report(this.mApp, this.startReadTime, this.bookName, this.bookStringId, IydCartoonReaderActivity.class);
        this.startReadTime = 0;
    }

    /**
     * systemLightTime must be captured before wakeLockResume overwrites screen_off_timeout below
     * API 23. 30000 ms is used when the setting is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("ReadTime", "漫画阅读器，开始计时");
        this.startReadTime = System.currentTimeMillis();
        this.systemLightTime = Settings.System.getInt(getContentResolver(), "screen_off_timeout", 30000);
        this.mLightTimerType = PrefUtil.getInt(SPKey.READER_MORE_LIGHT, 0);
        wakeLockResume();
    }

    /**
     * Stops IydDownloadService along with the reader. The cleanup is wrapped so an unregister
     * failure cannot stop CloseBookEvent from being posted. After an early finish in onCreate the
     * receivers are null and are skipped.
     */
    @Override
    protected void onDestroy() {
        Logger.d("activity ondestroy");
        stopService(new Intent(this, IydDownloadService.class));
        super.onDestroy();
        try {
            if (this.readerCache != null) {
                this.readerCache.destroy();
            }
            if (this.batteryReceiver != null) {
                unregisterReceiver(this.batteryReceiver);
            }
            if (this.timeTickReceiver != null) {
                unregisterReceiver(this.timeTickReceiver);
            }
            if (this.connectivityReceiver != null) {
                unregisterReceiver(this.connectivityReceiver);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.mEvent.post(new CloseBookEvent(this.bookPath, true));
    }

    /**
     * Showing the footer refreshes the clock. It also updates the chapter title, page counter and
     * network icon through recordChapterView.
     */
    public void setFooterVisible(boolean show, int currentDisplayPosition) {
        if (show) {
            this.footerLayout.setVisibility(View.VISIBLE);
            this.footerTime.setText(getTime());
            recordChapterView(currentDisplayPosition);
            return;
        }
        this.footerLayout.setVisibility(View.GONE);
    }

    /**
     * When the chapter changes, it checks the book bag, prefetches ahead and tracks the read. The
     * footer then shows, for example, "（2/2）" on the second page of a chapter with 2 pictures.
     */
    public void recordChapterView(int position) {
        int chapterIndex = chapterOfPage(position);
        if (chapterIndex >= 0 && chapterIndex < getChapterList().size()) {
            CartoonChapter chapter = getChapterList().get(chapterIndex);
            if (chapter != null) {
                if (!chapter.equals(this.lastChapter)) {
                    this.lastChapter = chapter;
                    if (this.chapterRecordPaused) {
                        return;
                    }
                    recordChapterRead(chapter.chapterId);
                    prefetchNextChapters(chapter.chapterId);
                    EventTracker.track(this, "book", "read", this.bookName, null, this.bookStringId, chapter.chapterId, this.firstChapterRead);
                    if (this.firstChapterRead) {
                        this.firstChapterRead = false;
                    }
                }
                int imageCount = chapter.getPicUrls().size();
                String title = chapter.getChapterName();
                this.footerTitle.setText(title);
                this.footerPage.setText("（" + pageNumberOf(position) + "/" + imageCount + "）");
                updateNetIcon();
            }
        }
    }

    // Requests the first not yet downloaded chapter among the next two
    private void prefetchNextChapters(String currentChapterId) {
        if (NetworkUtils.isConnected(this.mApp) && !TextUtils.isEmpty(currentChapterId) && this.catalogCache != null) {
            List<CartoonChapter> list = this.catalogCache.getChapters();
            int size = list == null ? 0 : list.size();
            int idx = -1;
            for (int i = 0; i < size; i++) {
                if (currentChapterId.equals(list.get(i).chapterId)) {
                    idx = i;
                    break;
                }
            }
            if (idx != -1) {
                // Example: at position 4 of 6 chapters, endIdx 7 is clipped to 6, so only chapter
                // 5 is checked. At the last chapter nothing is requested. The result arrives as
                // AdditionalChapterEvent.
                int endIdx = idx + 3;
                if (endIdx >= size) {
                    endIdx = size;
                }
                String nextId = null;
                for (int i2 = idx + 1; i2 < endIdx; i2++) {
                    CartoonChapter chapter = list.get(i2);
                    if (!chapter.downloaded) {
                        nextId = chapter.chapterId;
                        break;
                    }
                }
                if (nextId != null) {
                    ChapterDownloadRequestEvent request = new ChapterDownloadRequestEvent(this.bookStringId, nextId, true,
                            IydCartoonReaderActivity.class.getName(), AdditionalChapterEvent.class.getName());
                    request.preload = true;
                    this.mEvent.post(request);
                }
            }
        }
    }

    public void updateNetIcon() {
        int which = NetworkTypeHelper.getNetworkType(this.mApp);
        if (which == 4) {
            this.footerNetIcon.setImageResource(R.drawable.wifi);
        } else if (which == 0) {
            this.footerNetIcon.setImageResource(R.drawable.no_net);
        } else {
            this.footerNetIcon.setImageResource(R.drawable.mobile_net);
        }
    }

    /**
     * Wi-Fi re-enables loading and re-arms the continue-reading tip. Mobile data marks the image
     * cache as mobile; while continueTipShown is set (the user has not said 继续阅读 since the last
     * Wi-Fi) it stops loading and shows the tip. Any other state changes nothing.
     */
    public void updateNetworkState() {
        if (NetworkUtils.isWifi(this)) {
            this.readerCache.setMobileNetwork(false);
            this.cartoonReady = true;
            this.pagerAdapter.notifyDataSetChanged();
            this.listAdapter.notifyDataSetChanged();
            this.continueTipShown = true;
        } else if (NetworkUtils.isMobile(this)) {
            this.readerCache.setMobileNetwork(true);
            if (this.continueTipShown) {
                this.cartoonReady = false;
                this.pagerAdapter.notifyDataSetChanged();
                this.listAdapter.notifyDataSetChanged();
                showContinueReadTips();
            }
        }
    }

    public void notifyAdapters() {
        this.pagerAdapter.notifyDataSetChanged();
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Uses 24-hour "HH:mm" unless the system time_12_24 setting is "12". In 12-hour mode, a
     * language starting with "zh" or "cn" puts the marker first, as in "PM03:05"; other languages
     * put it last, as in "03:05PM". Locale.ENGLISH keeps the AM/PM text in English.
     */
    final String getTime() {
        String timeFormat = Settings.System.getString(getContentResolver(), "time_12_24");
        String language = Locale.getDefault().getLanguage();
        if (timeFormat == null || !timeFormat.equals("12")) {
            timeFormat = "HH:mm";
        } else {
            timeFormat = (language.indexOf("zh") == 0 || language.indexOf("cn") == 0) ? "ahh:mm" : "hh:mma";
        }
        return new SimpleDateFormat(timeFormat, Locale.ENGLISH).format(Calendar.getInstance(TimeZone.getDefault()).getTime());
    }

    /**
     * Resets catalogCache, then looks for list.catalog in the book's cache dir. If the file exists
     * it posts CartoonCatalogEvent with true and the path. Otherwise, store and cloud books
     * request the catalog by id, and other books post nothing. An empty bookPath does nothing and
     * leaves catalogCache null.
     */
    private void loadCatalogData() {
        if (!TextUtils.isEmpty(this.bookPath)) {
            if (this.catalogCache == null) {
                this.catalogCache = new CartoonCatalogCache();
            } else {
                this.catalogCache.clear();
            }
            String catalogFilePath = BookFileUtils.getBookCacheDir(this.bookPath) + "list.catalog";
            if (new File(catalogFilePath).exists()) {
                this.mEvent.post(new CartoonCatalogEvent(true, catalogFilePath, this.bookStringId));
            } else if (BookOriginUtils.isStoreBook(this.bookOrigin) || BookOriginUtils.isCloudBook(this.bookOrigin)) {
                this.mEvent.post(new CartoonCatalogEvent(this.bookStringId, catalogFilePath));
            }
        }
    }

    /**
     * Results for other books are ignored. The content is parsed against catalogManager's chapters
     * and the open catalog fragment is refreshed. An empty catalog string shows an error toast.
     */
    public void onEventMainThread(CartoonCatalogEvent catalogEvent) {
        if (this.bookStringId != null && this.bookStringId.equals(catalogEvent.bookId)) {
            if (catalogEvent.isSuccess()) {
                String content = catalogEvent.catalog;
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(this.mApp, getResources().getString(R.string.str_get_chapter_filed));
                } else if (this.catalogCache != null) {
                    this.catalogCache.parse(content, this.catalogManager.getChapters());
                    refreshCatalogFragment();
                }
            } else if (catalogEvent.isFail()) {
                ToastUtil.showShort(this.mApp, getResources().getString(R.string.str_get_data_filed));
            }
        }
    }

    /**
     * Prefers the catalogCache list and falls back to catalogManager's when that list is null or
     * empty. catalogCache itself must exist, which requires a non-empty bookPath.
     */
    public List<CartoonChapter> currentChapterList() {
        List<CartoonChapter> oldChapters = this.catalogManager.getChapters();
        List<CartoonChapter> newChapters = this.catalogCache.getChapters();
        if (newChapters == null || newChapters.size() == 0) {
            return oldChapters;
        }
        return newChapters;
    }

    private void refreshCatalogFragment() {
        Fragment catalogFragment = getFragment(CartoonCatalogFragment.class.getName());
        if (catalogFragment instanceof CartoonCatalogFragment) {
            ((CartoonCatalogFragment) catalogFragment).refreshChapterList();
        }
    }

    /**
     * Rebuilds chapters and pages only for a successful refresh of this book.
     */
    public void onEventMainThread(ChapterRefreshEvent event) {
        if (event.isSuccess() && event.id.equals(this.bookStringId)) {
            refreshChapterList();
        }
    }

    /**
     * Acts only while resumed. Tag 1 closes the loading dialog and, for a non-zero index, posts
     * ChapterRefreshEvent, which the handler above turns into a rebuild.
     */
    public void onEventMainThread(AdditionalReadEvent additionalReadEvent) {
        if (isHasResume()) {
            switch (additionalReadEvent.tag) {
                case 1:
                    dismissLoadingDialog();
                    if (additionalReadEvent.index != 0) {
                        this.mEvent.post(new ChapterRefreshEvent(additionalReadEvent.id));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Tags 0 and 5 show the loading dialog, at 0 or at the event's progress, with a cancel event
     * for the download id. Tag 1 rebuilds the chapter list, 2 reports an error and 7 a wait
     * message. Only events with index 0 show the dialog or the error, or cause the jump.
     */
    public void onEventMainThread(DownloadChapterEvent event) {
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), 0, "", "", new CancelDownloadEvent(null, event.id));
                }
                break;
            case 1:
                dismissLoadingDialog();
                refreshChapterList();
                if (event.index == 0) {
                    // After the rebuild, jumps to the first page of the chapter after the one at
                    // the current position. requestChapterDownload names this event as its result.
                    jumpToChapter(this.chapters.get(chapterOfPage(getCurrentPosition()) + 1).getChapterId(), 0);
                }
                break;
            case 2:
                dismissLoadingDialog();
                if (event.index == 0) {
                    String errorStr = event.error;
                    if (TextUtils.isEmpty(errorStr)) {
                        errorStr = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(this.mApp, errorStr);
                }
                break;
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), event.progress, "", "", new CancelDownloadEvent(null, event.id));
                }
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShort(this.mApp, getResources().getString(R.string.str_load_wait));
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same tags as DownloadChapterEvent, but success jumps to the downloaded chapter
     * itself. The jump happens only if catalogCache knows that chapter, and it then closes the
     * catalog and jump fragments.
     */
    public void onEventMainThread(ChapterDownloadEvent chapterEvent) {
        switch (chapterEvent.tag) {
            case 0:
                if (chapterEvent.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), 0, "", "", new CancelDownloadEvent(null, chapterEvent.id));
                }
                break;
            case 1:
                dismissLoadingDialog();
                refreshChapterList();
                if (this.catalogCache.containsChapter(chapterEvent.chapterId) && chapterEvent.index == 0) {
                    jumpToChapter(chapterEvent.chapterId, 0);
                    popCatalogFragment();
                }
                break;
            case 2:
                if (chapterEvent.index == 0) {
                    String errorStr = chapterEvent.error;
                    if (TextUtils.isEmpty(errorStr)) {
                        errorStr = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(getApplication(), errorStr);
                }
                dismissLoadingDialog();
                break;
            case 5:
                if (chapterEvent.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), chapterEvent.progress, "", "", new CancelDownloadEvent(null, chapterEvent.id));
                }
                break;
            case 7:
                ToastUtil.showShort(this.mApp, getResources().getString(R.string.str_load_wait));
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Success (tag 1) rebuilds the chapter list and posts BookUpdateEvent. It then opens the batch
     * manager on tab 1, or, if it is already open, refreshes it and switches it to tab 1.
     */
    public void onEventMainThread(BatchDownloadEvent downloadEvent) {
        int tag = downloadEvent.tag;
        Logger.d("dev CartoonReaderActivity tag:" + tag + " ;id" + downloadEvent.id);
        switch (tag) {
            case 1:
                refreshChapterList();
                this.mEvent.post(new BookUpdateEvent(this.mId, false));
                dismissLoadingDialog();
                Fragment manager = getSupportFragmentManager().findFragmentByTag(BatchDownloadManageFragment.class.getName());
                if (manager == null) {
                    openBatchDownload(1);
                    break;
                }
                ((BatchDownloadManageFragment) manager).refreshDownloads();
                ((BatchDownloadManageFragment) manager).showTab(1);
                break;
            case 2:
                dismissLoadingDialog();
                if (downloadEvent.index == 0) {
                    String errorStr = downloadEvent.error;
                    if (TextUtils.isEmpty(errorStr)) {
                        errorStr = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(getApplication(), errorStr);
                }
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShort(this.mApp, getResources().getString(R.string.str_load_wait));
                break;
            default:
                break;
        }
    }

    /**
     * Order matters here. The manager is reloaded first, so catalogCache, the catalog fragment and
     * chapterPages are all rebuilt from the same new chapters before the adapters receive the
     * data. catalogCache must not be null.
     */
    private void refreshChapterList() {
        this.catalogManager.reload();
        this.chapters = this.catalogManager.getChapters();
        this.catalogCache.updateChapters(this.chapters);
        refreshCatalogFragment();
        this.chapterPages = buildChapterPages();
        this.pagerAdapter.setData(this.chapters, this.chapterPages);
        this.listAdapter.setData(this.chapterPages);
    }

    /**
     * Closes the catalog and jump fragments if they are present. Other fragments stay open.
     */
    public void popCatalogFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CartoonCatalogFragment.class.getName());
        if (fragment instanceof CartoonCatalogFragment) {
            ((CartoonCatalogFragment) fragment).closeFragment();
        }
        fragment = getSupportFragmentManager().findFragmentByTag(CartoonJumpFragment.class.getName());
        if (fragment instanceof CartoonJumpFragment) {
            ((CartoonJumpFragment) fragment).closeFragment();
        }
    }

    private void recordChapterRead(String chapterId) {
        if (this.readStatus == 0) {
            if (this.purchasedChapters != null && this.purchasedChapters.size() > 0 && !this.purchasedChapters.contains(chapterId)) {
                runOnUiThread(new BookBagTipRunnable(this, chapterId));
            }
        } else if (this.readStatus == -1) {
            runOnUiThread(new BookBagCopyrightRunnable(this));
        }
    }

    /**
     * Posts BookBagEvent to refresh the bag data while the tip is showing. If the refreshed data
     * still lacks this chapter, the BookBagEvent handler switches the dialog to BAG_RENEW.
     */
    final void showBookBagTip(String chapterId) {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        this.mEvent.post(new BookBagEvent(this.bookStringId));
        this.bagTipDialog.setChapterId(chapterId);
        this.bagTipDialog.showModel("BAG_TIP");
    }

    private void showBookBagRenew(String chapterId) {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        this.bagTipDialog.setChapterId(chapterId);
        this.bagTipDialog.showModel("BAG_RENEW");
    }

    final void showBookBagCopyright() {
        if (this.bagTipDialog == null) {
            this.bagTipDialog = new BookBagDialog(this);
        }
        this.bagTipDialog.showModel("BAG_COPYRIGHT");
    }

    /**
     * Only results for this book count. Success replaces readStatus and purchasedChapters
     * completely, and a null id list leaves the set empty. A failure shows a toast only while the
     * BAG_TIP dialog is showing, with the no-network text as the fallback.
     */
    public void onEventMainThread(BookBagEvent bookBagInfoEvent) {
        if (bookBagInfoEvent.isSuccess()) {
            if (this.bookStringId != null && this.bookStringId.equals(bookBagInfoEvent.bookId)) {
                this.readStatus = bookBagInfoEvent.readStatus;
                if (this.purchasedChapters == null) {
                    this.purchasedChapters = new HashSet<>();
                } else {
                    this.purchasedChapters.clear();
                }
                if (bookBagInfoEvent.chapterIds != null) {
                    this.purchasedChapters.addAll(bookBagInfoEvent.chapterIds);
                }
                if (this.bagTipDialog != null && this.bagTipDialog.isShowing() && "BAG_TIP".equals(this.bagTipDialog.getModel()) && this.readStatus == 0 && this.purchasedChapters.size() > 0 && !this.purchasedChapters.contains(this.bagTipDialog.getChapterId())) {
                    showBookBagRenew(this.bagTipDialog.getChapterId());
                }
            }
        } else if (bookBagInfoEvent.isFail() && this.bookStringId != null && this.bookStringId.equals(bookBagInfoEvent.bookId) && this.bagTipDialog != null && this.bagTipDialog.isShowing() && "BAG_TIP".equals(this.bagTipDialog.getModel())) {
            String errorStr = bookBagInfoEvent.error;
            if (TextUtils.isEmpty(errorStr)) {
                errorStr = getResources().getString(R.string.no_network);
            }
            ToastUtil.showShort(this.mIydApp, errorStr);
        }
    }

    /**
     * Prefetch results from prefetchNextChapters arrive here. Tag 1 for this book rebuilds the
     * chapters and pages.
     */
    public void onEventMainThread(AdditionalChapterEvent additionalEvent) {
        if (this.bookStringId != null && this.bookStringId.equals(additionalEvent.id)) {
            switch (additionalEvent.tag) {
                case 1:
                    refreshChapterList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Finishes on every such event. exitApp also clears activeReader.
     */
    public void onEventMainThread(FinishActivityEvent activtyEvent) {
        if (activtyEvent.exitApp) {
            this.activeReader = false;
        }
        finish();
    }

    public void startDownloadService() {
        startService(new Intent(this, IydDownloadService.class));
    }

    /**
     * Runs RefreshChaptersRunnable one second after onCreate.
     */
    private void scheduleDelayedInit() {
        this.mHandler.postDelayed(new RefreshChaptersRunnable(this), 1000);
    }

    /**
     * Turns the keys of the catalog manager's selected map into DownloadTasks; the Boolean values
     * are not read. Chapters whose local pictures are complete are skipped. Returns true when at
     * least one task was made.
     */
    public boolean hasDownloadSelection() {
        boolean valid = false;
        HashMap<String, Boolean> selectedMap = this.catalogManager.getSelectedMap();
        if (!selectedMap.isEmpty()) {
            this.pendingDownloads = new ArrayList<>();
            valid = false;
            for (String chapterId : selectedMap.keySet()) {
                for (CartoonChapter chapter : this.chapters) {
                    if (!chapterId.equals(chapter.chapterId)) {
                        continue;
                    }
                    if (chapter.isLocalPicsComplete()) {
                        break;
                    }
                    CartoonDownloadManager.DownloadTask task = new CartoonDownloadManager.DownloadTask(chapter, this.bookPath, this.bookName, this.mId);
                    this.pendingDownloads.add(task);
                    valid = true;
                }
            }
        }
        return valid;
    }

    /**
     * For each given chapter whose id matches a reader chapter, copies over the reader's picture
     * URLs. It then sets every given chapter's local picture count from the folder named by its id
     * in the book cache dir. Chapters the reader does not know keep their URLs but still get a
     * count.
     */
    public void applyChapterDownloadState(List<CartoonChapter> chapters) {
        int size = chapters.size();
        for (CartoonChapter chapter : getChapterList()) {
            for (int i = 0; i < size; i++) {
                if (chapter.chapterId.equals(chapters.get(i).chapterId)) {
                    chapters.get(i).setPicUrls(chapter.picUrls);
                }
            }
        }
        String readerTempPicDir = BookFileUtils.getBookCacheDir(this.bookPath);
        for (int i2 = 0; i2 < size; i2++) {
            chapters.get(i2).setLocalPicCount(CartoonReaderUtils.countLocalPics(readerTempPicDir + chapters.get(i2).chapterId));
        }
    }

    /**
     * The popup is shown only while resumed and is anchored on the decor view.
     */
    public void onEventMainThread(PushPopupEvent event) {
        if (isHasResume()) {
            new IydPushPopwindow(this, event.pushData).showAtLocation(getWindow().getDecorView(), 17, 0, 0);
        }
    }

    /**
     * Ignored until both READER_GUIDE_UI and READER_FONT_TIP are false. After that, only
     * "reader_bottom_style1" coupons for this book are queued, to be shown later rather than here.
     */
    public void onEventMainThread(GiftCouponEvent pushEvent) {
        if (!PrefUtil.getBoolean(SPKey.READER_GUIDE_UI, true) && !PrefUtil.getBoolean(SPKey.READER_FONT_TIP, true)) {
            Logger.e("--pushCoupon0", "onEventMainThread" + isHasResume());
            if (!pushEvent.couponStyle.equals("reader_bottom_style1")) {
                Logger.e("--pushCoupon1", "reader_bottom_style1");
            } else if (TextUtils.isEmpty(this.bookStringId) || !pushEvent.bookId.equals(this.bookStringId)) {
                Logger.e("--pushCoupon2", "bookid");
            } else {
                this.mGiftCouponQueue.add(pushEvent);
            }
        }
    }

    /**
     * Posts CouponTimerRunnable to run two seconds later.
     */
    final void showCouponTimer() {
        this.mHandler.postDelayed(new CouponTimerRunnable(this), 2000);
    }

    /**
     * The first coupon shown while COUPON_GUIDE_UI is true opens CouponGuideFragment and clears
     * that flag. Later coupons go straight to the tip view. padding falls back to 0 if measuring
     * the footer throws, and it is cut to an int for the tip view.
     */
    public void showGiftCoupon(GiftCouponEvent pushEvent) {
        float dis = 0.0f;
        try {
            dis = getFooterDis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", pushEvent.msg);
        bundle.putFloat("padding", dis);
        if (PrefUtil.getBoolean(SPKey.COUPON_GUIDE_UI, true)) {
            Logger.e("--pushCoupon3", "COUPON_GUIDE_UI");
            PrefUtil.putBoolean(SPKey.COUPON_GUIDE_UI, false);
            addFragment(CouponGuideFragment.class.getName(), CouponGuideFragment.class, bundle, R.anim.abc_fade_in, R.anim.abc_fade_out);
            return;
        }
        Logger.e("--pushCoupon4", "COUPON_GUIDE_UI");
        showCouponTipView((int) dis, pushEvent.msg);
    }

    /**
     * Sets the image's left margin to 15 dp plus padding and the text from str_reader_coupon_tv
     * with msg. fillAfter keeps each animation at its end state. The slide-in listener receives
     * the slide-out animation.
     */
    private void showCouponTipView(int padding, String msg) {
        this.couponImg.setVisibility(View.VISIBLE);
        this.couponTv.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.couponImg.getLayoutParams();
        params.leftMargin = ScreenUtils.dipToPx(this, 15.0f) + padding;
        this.couponImg.setLayoutParams(params);
        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(this.couponImg, 1);
        Glide.with(this.mIydApp).load(Integer.valueOf(R.drawable.coupon_tip_img)).into(target);
        this.couponTv.setText(String.format(getString(R.string.str_reader_coupon_tv), msg));
        Animation upAnimation = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_in);
        Animation downAnimation = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_out);
        upAnimation.setFillAfter(true);
        downAnimation.setFillAfter(true);
        this.couponTv.startAnimation(upAnimation);
        upAnimation.setAnimationListener(new CouponSlideInListener(this, downAnimation));
        downAnimation.setAnimationListener(new CouponHideListener(this));
    }

    /**
     * Reads the same "padding" and "msg" keys that showGiftCoupon puts in the bundle.
     */
    public void showCouponTip(Bundle bundle) {
        showCouponTipView((int) bundle.getFloat("padding"), bundle.getString("msg"));
    }

    /**
     * w is 12 dp in pixels, and the result is icon scrollX + width + 2w × 0.7 + 4w × 0.6 + 2 dp.
     * At density 2 with a 30 px icon and no scroll, w = 24, so 30 + 33.6 + 57.6 + 4 = 125.2 px.
     */
    private float getFooterDis() {
        float scale = getResources().getDisplayMetrics().density;
        int w = (int) (12.0f * scale);
        return ((((float) (this.footerNetIcon.getScrollX() + this.footerNetIcon.getWidth())) + (((float) (w * 2)) * 0.7f)) + (((float) (w * 4)) * 0.6f)) + (2.0f * scale);
    }
}
