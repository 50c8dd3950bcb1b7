/*
 * Hosts the paged book reader. It takes the book's identity from saved state or the launching
 * intent, builds a PageReaderView inside reader_layout, opens the book at its stored position and
 * loads its catalog. After that most work is event driven: chapter, download, bookmark, ad, font,
 * comment and coupon results arrive as onEventMainThread or onEventBackgroundThread calls, which
 * update the view, the dialogs or the shared fields. Menus and guides are fragments added under
 * their own class name as tag, and key presses turn pages, change the auto read speed or change
 * the listening volume. Listening runs through a bound ListenBookService, audio focus and an
 * ongoing notification whose buttons broadcast back to a receiver here; readBookArguments must run
 * before loadBook, and isOrdering keeps chapter requests to one at a time.
 */
package ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookUtil;
import com.belderix.iydcore.comment.Comment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.comment.CommentDraft;
import com.belderix.iydcore.event.ad.AdLoadEvent;
import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydcore.event.theme.ReaderModeEvent;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.book.ChapterEndEvent;
import com.belderix.iydcore.event.book.ChapterLoadEvent;
import com.belderix.iydcore.event.book.CommentEvent;
import com.belderix.iydcore.event.reader.ListenBookDialogEvent;
import com.belderix.iydcore.event.reader.ListenBookEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.download.DownloadProgressEvent;
import com.belderix.iydcore.event.download.PreDownLoadBookEvent;
import com.belderix.iydcore.event.cancel.CancelDownloadEvent;
import com.belderix.iydcore.event.order.ChapterRequestEvent;
import com.belderix.iydcore.event.order.PushIntentEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydcore.event.reader.BagStatusEvent;
import com.belderix.iydcore.event.reader.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkWithSelectionEvent;
import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydcore.event.reader.ChapterListChangedEvent;
import com.belderix.iydcore.event.reader.CloseBookEvent;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.DownloadTextTypeEvent;
import com.belderix.iydcore.event.reader.GiftCouponEvent;
import com.belderix.iydcore.event.reader.JumpChapterEvent;
import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.event.reader.RequestBookmarkSyncEvent;
import com.belderix.iydcore.event.reader.SelectionEvent;
import com.belderix.iydcore.event.shelf.NoteEditEvent;
import com.belderix.iydcore.event.shelf.PayCheckEvent;
import com.belderix.iydcore.event.social.BookmarkRemoveEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydcore.pop.BookBagDialog;
import com.belderix.iydcore.pop.IydConfirmDialog;
import com.belderix.iydcore.utils.AdUtils;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.utils.OriginUtils;
import com.belderix.iydreader.ListenBook.ListenBookDialog;
import com.belderix.iydreader.ListenBook.ListenBookService;
import com.belderix.iydreader.R;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.event.SearchCancelEvent;
import com.belderix.iydreader.menu.AutoReaderMenuFragment;
import com.belderix.iydreader.menu.BgColorPickerFragment;
import com.belderix.iydreader.menu.BgCustomFragment;
import com.belderix.iydreader.menu.CatalogFragment;
import com.belderix.iydreader.menu.FullSearchFragment;
import com.belderix.iydreader.menu.JumpFragment;
import com.belderix.iydreader.menu.LayoutCustomFragment;
import com.belderix.iydreader.menu.LayoutFragment;
import com.belderix.iydreader.menu.LightFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.menu.MoreDetailFragment;
import com.belderix.iydreader.menu.MoreFragment;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydreader.menu.ReaderKeyMode;
import com.belderix.iydreader.menu.ReaderSettingManager;
import com.belderix.iydreader.menu.SearchResultFragment;
import com.belderix.iydreader.menu.SendErrorFragment;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Engine;
import com.belderix.iydreader.reader.SearchResultInfo;
import com.belderix.iydreader.reader.touch.ReaderTouchHandler;
import com.belderix.iydreader.uireader.PageReaderView;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.belderix.iydreader.util.CatalogManager;
import com.belderix.iydreader.util.CropHelper;
import com.belderix.iydreader.util.ListenBookCallback;
import com.belderix.iydreader.util.ListenNotifyState;
import com.belderix.iydreader.util.NoteRecord;
import com.belderix.iydreader.util.NoteUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.ReadTimeReporter;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastHelper;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.app.BackgroundAlphaCancelListener;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.CircleImageView;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.BookChangedEvent;
import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.ClickUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.GsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.view.EmptyViewLoader;
import com.belderix.view.ViewLoader;
import com.spreada.utils.chinese.ZHConverter;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on its IydBaseActivity base for mEvent, mApp, mHandler, showIydFragment, getFragment,
 * isHasResume, getThisClass and the loading dialogs used throughout. The handlers named
 * onEventMainThread run on the UI thread. Those named onEventBackgroundThread do not, so they hand
 * UI work to runOnUiThread or only touch fields.
 */
public class IydReaderActivity extends IydBaseActivity {

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy. A second activity
     * instance therefore owns its own pair and never shares these.
     */
    private BroadcastReceiver timeReceiver;
    private BroadcastReceiver batteryReceiver;

    /**
     * Path of the book file, read from the "bookPath" extra. An empty value makes
     * readBookArguments finish the activity, and loadCatalog does nothing without it.
     */
    String bookPath;
    String startPos;
    /**
     * Origin code read from the "bookOrigin" extra. 0 takes the chapter order path in
     * downloadJumpChapter and the bag status request in loadBook. 4 takes the BookRequestEvent
     * path. Codes 1 to 4 get no comments bar and no bottom ad, as isSpecialOrigin checks.
     */
    int bookOrigin;
    /**
     * Kept so that showPutShelfDialog builds a new dialog only when none is currently showing.
     */
    IydConfirmDialog confirmDialog;
    String copyRight;
    boolean bookMember;

    /**
     * One dialog serves the BAG_TIP, BAG_RENEW and BAG_COPYRIGHT models. The show methods rebuild
     * it if it is null, and the BagStatusEvent handler reads its model and chapter id.
     */
    private BookBagDialog bagTipDialog;

    /**
     * Built once in onCreate and reused when onNewIntent opens another book. Most callers check it
     * for null because event handlers can run before it exists or after teardown.
     */
    public PageReaderView readerView;

    /**
     * Set by showDictionary. The back key handler and dispatchTouchEvent clear it, so its presence
     * means a word lookup over a selection is still on screen.
     */
    public ReaderTouchHandler selectionNote;

    /**
     * Chapter of the full-text search in progress. openChapter sets it when it starts a new
     * search, and onNewIntent clears it when another book opens.
     */
    public String lastChapterId;

    /**
     * Recreated by every loadBook over the same readerView. It restores the saved reader settings
     * each time.
     */
    public ReaderSettingManager readerMenu;

    RelativeLayout readerLayout;

    String coverUri;

    /**
     * Inflated in onCreate and handed to PageReaderView. It is then added over the content,
     * hidden, for the view to show when a selection needs it.
     */
    View lineationMenuView;
    ImageView likeImage;
    TextView likeCountView;
    TextView commentCountView;
    private EditText commentEditText;

    /**
     * Set by initAds and destroyed and cleared in onDestroy.
     */
    private ViewLoader adManager;

    /**
     * Bottom ad slot from reader_layout. onCreate decides from the network state, the origin and
     * the ad prefs whether it stays visible.
     */
    AdFrameLayout bottomAdLayout;
    /**
     * Chapter being read aloud. stopSpeaking clears it.
     */
    String ttsChapterId;
    /**
     * Last position saved with type 0. recordBookmark compares each new record against it with
     * NoteUtils.isSameNote and skips posting a repeat.
     */
    private NoteRecord lastBookmarkSave;

    /**
     * Container in reader_layout that holds readerView. onDestroy empties it.
     */
    private FrameLayout bookViewContainer;

    /**
     * Chapter-end comments panel, set only by initCommentsBar. It stays null for origins 1 to 4,
     * and showCommentsBar does nothing while it is null.
     */
    LinearLayout commentsLayout;
    private LinearLayout likeLayout;
    private LinearLayout commentListLayout;
    LinearLayout commentsBarLayout;
    LinearLayout commentsBottomLayout;
    private CircleImageView firstCoverImage;
    private CircleImageView secondCoverImage;
    TextView commentHintView;
    TextView commentTextView;
    TextView ttsTitleView;
    TextView ttsInfoView;
    TextView ttsStatusView;
    RelativeLayout ttsControlLayout;
    View ttsDividerView;

    /**
     * Receives the exit and play actions that the listening notification's buttons broadcast. It
     * is registered in initReceivers and unregistered in onDestroy.
     */
    private IydReaderActivity.NotificationActionReceiver actionReceiver;
    ListenBookDialog listenBookDialog;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationViews;

    /**
     * Set by the AdLoadEvent handler under this activity's monitor. onCreate checks it under the
     * same monitor before waiting for the ad models.
     */
    private boolean adReady;
    /**
     * Created on the first volume key press during auto reading and reused, so quick presses
     * update one toast.
     */
    private ToastHelper toast;

    /**
     * Holds the parsed catalog. loadCatalog creates or clears it, and isLastChapter,
     * prefetchNextChapters, sendBookmarkEvent and the JumpChapterEvent handler read it.
     */
    CatalogManager catalogManager;

    String cmBookId;
    ImageView couponImg;
    TextView couponTv;
    String customCoverUri;
    Long bookId;

    IydBaseApplication mIydApp;

    /**
     * Screen-light mode copied from READER_MORE_LIGHT in onResume, onNewIntent and
     * setBackgroundLight. wakeLockResume switches on it, using 0 to 3.
     */
    private int mLightTimerType;

    String bookStringId;
    String bookName;
    /**
     * Set in onResume and sent with the read time report in onPause, which then resets it to 0.
     */
    private long startReadTime;
    /**
     * System screen-off timeout in milliseconds, read before the reader changes it (30000 when
     * unreadable). wakeLockCancel and mode 0 write it back on devices below Android M.
     */
    private int systemLightTime;
    String chapterId;

    public final int readerTypeMode = 1;
    public String commentNum = "";
    /**
     * Paging and cursor state for full-text search. searchIndex indexes searchResults, and
     * openChapter resets chapterPage and the list when a new search starts.
     */
    public int searchPageIndex = 0;
    public int chapterPage = 0;
    public int searchIndex = 0;
    public List<SearchResultInfo> searchResults = new ArrayList<SearchResultInfo>();

    public com.kingsoft.iciba.sdk2.a_2 dictionary = null;
    /**
     * True while a chapter request is outstanding. prefetchNextChapters will not post while it is
     * set. The chapter end, pre-download and jump handlers clear it, and BookChangedEvent sets it
     * for this book.
     */
    public boolean isOrdering = false;
    String path = null;
    long dictionaryId = 65687468L;
    /**
     * Null until the listen service is bound. requestAudioFocusOrStart starts and binds the
     * service when it finds this null, and most listening methods do nothing without it.
     */
    ListenBookService listenBookService = null;
    AudioManager audioManager = null;
    boolean listenStarted = false;
    private AdModel firstAdModel = null;
    AdModel secondAdModel = null;
    boolean isFirstOpen = true;
    // whether the user has liked this book (the server's hasPraise)
    boolean isInitialized = false;
    // the open book as the launching screen described it
    Book book;
    /**
     * Starts as the "bookPay" extra and is replaced by each successful PayCheckEvent. While it is
     * false, the back key with an empty back stack asks for a pay check instead of leaving.
     */
    private boolean isBookPay = true;
    /**
     * Cleared when showOrientationGuide shows the guide.
     */
    boolean guideShowing = true;
    /**
     * Bag read status. It is reset to 1 when a book opens and replaced by each BagStatusEvent for
     * this book; 0 together with a non-empty bag can turn the bag tip into the renew prompt.
     */
    int readStatus = 1;
    /**
     * Ids reported by the last successful BagStatusEvent. They are compared with the chapter id
     * the bag tip is showing.
     */
    Set<String> bagBookIds = new HashSet<String>();
    String adChannel = "";
    /**
     * When true, onDestroy cancels the request manager's requests for this book. An ExitEvent with
     * finishAll, or a download progress tag 6, clears it before finishing, so those requests keep
     * running.
     */
    private boolean releaseBookOnDestroy = true;
    /**
     * Listening flags. ttsPaused is set when pauseSpeaking stops the offline engine, and ttsError
     * makes the next stopSpeaking skip its exit toast once.
     */
    boolean ttsPaused = false;
    boolean ttsError = false;
    /**
     * Time the listen service was started. It becomes the notification's "when" while it is
     * non-zero.
     */
    private long ttsStartTime = 0L;
    /**
     * Filled on a background thread by the NewFontDownloadEvent handler. openFontMenu serializes
     * it into the font menu's arguments.
     */
    private List<FontInfo> fontList = new ArrayList<>();

    /**
     * Coupon events for this book, queued by the GiftCouponEvent handler. onCreate empties it
     * first.
     */
    Queue<GiftCouponEvent> mGiftCouponQueue = new LinkedList<>();

    /**
     * Held only while the screen-light mode keeps the screen on on Android M and later.
     * wakeLockRelease drops and nulls it.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Null means focus has not been requested. startOfflineTts uses that to choose between asking
     * for focus and starting the engine, and abandonAudioFocus nulls it again.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = null;
    ListenBookCallback listenBookCallback = new ListenPluginCallback(this);
    ServiceConnection listenServiceConnection = new ListenServiceConnection(this);

    /**
     * A short buzz, e.g. when a long press starts a selection.
     */
    public void vibrate(long milliseconds) {
        // The system may return no vibrator service, in which case nothing buzzes.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Requests a collection and finalization. Both are only hints to the runtime.
     */
    public static void runGc() {
        System.gc();
        System.runFinalization();
    }

    public String getBookPath() {
        return bookPath;
    }

    public String getBookStringId() {
        return bookStringId;
    }

    public Long getId() {
        return bookId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Coupon events from a previous instance are dropped before new ones can arrive.
        mGiftCouponQueue.clear();
        setReader(true);
        super.onCreate(savedInstanceState);
        initFontSettings();
        logListen("onCreate");
        releaseBookOnDestroy = true;
        // Window.setFlags changes only the bits in the mask. Passing FLAG_FORCE_NOT_FULLSCREEN
        // with the FLAG_FULLSCREEN mask therefore just clears fullscreen, so the status bar shows
        // when the user chose it.
        if (PrefUtil.get(SPKey.READER_LAYOUT_STATUS, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // READER_MORE_SCREEN 0 locks the reader to portrait, and any other value locks it to
        // landscape. showOrientationGuide later reads this requested orientation back.
        setRequestedOrientation(PrefUtil.get(SPKey.READER_MORE_SCREEN, 0) == 0 ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // Also creates notificationManager, which onDestroy and the listening paths call without a
        // null check, so this has to run early.
        initReceivers();
        // Applies the day or night brightness before the first page draws and posts a
        // ReaderModeEvent with the current mode.
        initCurrentModeLight();
        backgroundAlpha(0);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // Hardware button backlight is set to 0. Devices with a permanent menu key also
                // get the low-profile system UI. Failures on odd devices are only printed.
                getWindow().getAttributes().buttonBrightness = 0.0F;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                    && ViewConfiguration.get(this).hasPermanentMenuKey()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Saved state that holds the book wins over the launching intent. onSaveInstanceState
        // writes the same keys that readBookArguments reads.
        Bundle bundle = null;
        if (savedInstanceState == null || !savedInstanceState.containsKey("bookPath")) {
            Intent intent = getIntent();
            if (intent != null) {
                bundle = intent.getExtras();
            }
        } else {
            bundle = savedInstanceState;
        }

        // Must run before anything below that reads bookOrigin, bookStringId or bookId. On a
        // missing path it has already called finish, but onCreate still carries on setting up
        // views.
        readBookArguments(bundle);
        // Asks for the downloadable font list for this class. The reply fills fontList in
        // onEventBackgroundThread(NewFontDownloadEvent).
        mEvent.post(new NewFontDownloadEvent(this, IydReaderActivity.class));

        Logger.i("wwwwwwww", "event.object11111111=" + isSpecialOrigin());

        // Ad slots 3 and 4 are requested here. The AdLoadEvent handler reads exactly those two
        // keys from the returned SparseArray and then sets adReady.
        adReady = false;
        if (!isSpecialOrigin() && DeviceUtil.isAdEnabled(this)) {
            mEvent.post(new AdLoadEvent(getThisClass(), 3, 4));
        }

        // Each book starts as readable (1) until a BagStatusEvent says otherwise.
        readStatus = 1;
        bagTipDialog = new BookBagDialog(this);
        bagTipDialog.setBookId(bookStringId);

        mIydApp = (IydBaseApplication) getApplication();

        Engine engine = (Engine) mApp.getReaderEngine();

        lineationMenuView = View.inflate(this, R.layout.lineation_menu_view, null);

        // The two callbacks route reader events back to this activity. The lineation menu view is
        // shared with the reader view, which shows it over selections.
        readerView = new PageReaderView(this, engine, lineationMenuView, new ReaderActivityListener(this), new BookmarkEventCallback(this));

        batteryReceiver = new BatteryLevelReceiver(this);
        // ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current level right away as
        // well as later changes.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        timeReceiver = new ReaderRefreshReceiver(this);
        // ACTION_TIME_TICK arrives once a minute, which lets the receiver refresh the page's
        // clock.
        registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

        readerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.reader_layout, null, false);

        // Same test as !isSpecialOrigin(). Only books outside origins 1 to 4 get the chapter-end
        // comments bar and its counts.
        if (bookOrigin != 1 && bookOrigin != 4 && bookOrigin != 3 && bookOrigin != 2) {
            readerView.setIsShowChapterCommentBarBook(true);
            initCommentsBar(readerLayout);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        bottomAdLayout = (AdFrameLayout) readerLayout.findViewById(R.id.ad_bottom);
        // The tag names the bottom ad view for click tracking through getItemTag.
        putItemTag(Integer.valueOf(R.id.ad_bottom), "ad_bottom");
        // Without a connection the bottom slot is hidden outright. Online, origins 1 to 4 hide it,
        // and the RE_BOTTOMADD_* prefs choose what fills it.
        if (NetworkUtils.isConnected(getBaseContext())) {
            if (isSpecialOrigin()) {
                bottomAdLayout.setVisibility(View.GONE);
            } else {
                bottomAdLayout.setVisibility(View.VISIBLE);
            }
            bottomAdLayout.setListener(new AdClickTracker(this));
            if (isSpecialOrigin()) {
                bottomAdLayout.setVisibility(View.GONE);
            } else if (PrefUtil.get(SPKey.RE_BOTTOMADD_ZHIKE, false)) {
                // The ZHIKE branch binds firstAdModel straight away. That model comes from the
                // AdLoadEvent posted above, so this branch may block the UI thread until the event
                // arrives.
                ImageView imgView = new ImageView(this);
                // waits up to two seconds for the ad models requested above
                if (!adReady) {
                    synchronized (this) {
                        try {
                            if (!adReady) {
                                // wait releases the monitor, so the background AdLoadEvent handler
                                // can enter, set adReady and notifyAll. After 2000 ms, or on an
                                // interrupt, binding goes ahead with whatever firstAdModel holds,
                                // which may still be null.
                                Logger.i("wwwwwwww", "event.object2222222=" + isSpecialOrigin());
                                wait(2000L);
                            }
                        } catch (InterruptedException e) {
                        }
                    }
                }
                AdUtils.bindAdView(imgView, mApp, this, bottomAdLayout, firstAdModel, "reader_footer_zhike_", "ad_bottom");
            } else if (!PrefUtil.get(SPKey.RE_BOTTOMADD_ADVIEW, false)
                    && !PrefUtil.get(SPKey.RE_BOTTOMADD_SHENMI, false)
                    && !PrefUtil.get(SPKey.RE_BOTTOMADD_BAIDU, false)
                    && !PrefUtil.get(SPKey.RE_BOTTOMADD_GOOGLE, false)) {
                if (PrefUtil.get(SPKey.RE_BOTTOMADD_ONLINE, false)) {
                    if ("AiXiaoShuo".equals(Logger.getChannelName())) {
                        mHandler.postDelayed(new ActivityInitTask(this), 1500L);
                    }
                } else {
                    bottomAdLayout.setVisibility(View.GONE);
                }
            }
        } else {
            bottomAdLayout.setVisibility(View.GONE);
        }

        bookViewContainer = (FrameLayout) readerLayout.findViewById(R.id.book_view);
        // The reader view fills the container, and the whole layout becomes the content before
        // loadBook asks the view to load a chapter.
        bookViewContainer.addView(readerView, lp);
        setContentView(readerLayout);

        loadBook();

        // The lineation menu starts hidden and sits above the content at full width. The reader
        // view decides when to show it.
        lineationMenuView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addContentView(lineationMenuView, lpp);

        couponImg = (ImageView) findViewById(R.id.coupon_tip_imgview);
        couponTv = (TextView) findViewById(R.id.coupon_tip_tv);

        // Starts the 2 second coupon timer task.
        showCouponTimer();

    }

    // origins 1 to 4 get neither the comments bar nor the bottom ads
    private boolean isSpecialOrigin() {
        return bookOrigin == 4 || bookOrigin == 1 || bookOrigin == 2 || bookOrigin == 3;
    }

    /**
     * The parameter is stored as the dialog's chapter id. The BagStatusEvent posted here can come
     * back and switch the open tip to BAG_RENEW when the chapter is not in the bag.
     */
    final void showBookBagTip(String bookId) {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(this);
        }
        mEvent.post(new BagStatusEvent(bookStringId));

        bagTipDialog.setChapterId(bookId);
        // Shown at once. The status reply arrives later and may replace the model.
        bagTipDialog.showModel("BAG_TIP");
    }

    /**
     * Renew prompt for the chapter that the bag tip was showing.
     */
    private void showBookBagRenew(String bookId) {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(this);
        }
        bagTipDialog.setChapterId(bookId);
        bagTipDialog.showModel("BAG_RENEW");
    }

    final void showBookBagCopyright() {
        if (bagTipDialog == null) {
            bagTipDialog = new BookBagDialog(this);
        }

        bagTipDialog.showModel("BAG_COPYRIGHT");
    }


    public String getBookId() {
        return bookStringId;
    }

    @Override
    public void showLoadingDialog(String message, boolean cancelable) {
        super.showLoadingDialog(message, cancelable);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    final void showReaderGuide() {
        // Shows the guide only when the device allows guides and the UI guide pref is still on.
        // The pref is not cleared here.
        if (DeviceUtil.canShowGuide(this)) {
            if (PrefUtil.get(SPKey.READER_GUIDE_UI, true)) {
                showFragment(ReaderGuideFragment.class.getName(), ReaderGuideFragment.class);
            }
        }
    }

    /**
     * In portrait the guide depends on READER_GUIDE_UI, which this method leaves on. In landscape
     * READER_GUIDE_HORIZONTAL is turned off as the guide opens, so the landscape guide shows only
     * once.
     */
    public void showOrientationGuide() {
        if (DeviceUtil.canShowGuide(this)) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (PrefUtil.get(SPKey.READER_GUIDE_UI, true)) {
                    guideShowing = false;
                    showFragment(ReaderGuideFragment.class.getName(), ReaderGuideFragment.class);
                }
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (PrefUtil.get(SPKey.READER_GUIDE_HORIZONTAL, true)) {
                    PrefUtil.put(SPKey.READER_GUIDE_HORIZONTAL, false);
                    guideShowing = false;
                    showFragment(ReaderGuideFragment.class.getName(), ReaderGuideFragment.class);
                }
            }

        }
    }

    /**
     * Shows the font tip once: the pref is cleared before the fragment is added.
     */
    public void showFontTip() {
        if (DeviceUtil.canShowGuide(this)) {
            if (PrefUtil.get(SPKey.READER_FONT_TIP, true)) {
                PrefUtil.put(SPKey.READER_FONT_TIP, false);
                addFragment(ReaderFontTipFragment.class.getName(), ReaderFontTipFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
            }
        }
    }

    public void hideFontTip() {
        // Finds the tip by its class-name tag. If it is not showing, nothing happens.
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReaderFontTipFragment.class.getName());
        if (fragment instanceof ReaderFontTipFragment) {
            final ReaderFontTipFragment iydFragment = (ReaderFontTipFragment) fragment;
            iydFragment.dismiss();

        }
    }

    /**
     * Passes on only successful deletes of type 2 that were started by this activity class.
     */
    public void onEventMainThread(DeleteNoteEvent event) {
        if (event.isSuccess()) {
            if (getClass().equals(event.sourceClass) && readerView != null && event.type == 2) {
                readerView.onBookmarksEvent(event);
            }
        }
    }

    /**
     * The selection is redrawn only for events this class started, and only when a reader view
     * exists.
     */
    public void onEventMainThread(SelectionEvent event) {
        if (event.isSuccess()) {
            if (getClass().equals(event.sourceClass) && readerView != null) {
                readerView.showSelection(event.bookStringId, event.chapterId, event.bookmarkId, event.startPos, event.endPos, event.x, event.y);
            }
        }
    }

    /**
     * Compares against the last entry of the catalog. An empty catalog gives false, and
     * catalogManager must already exist, since loadCatalog creates it. Example: chapters c1..c9,
     * where c9 returns true and c8 false.
     */
    public boolean isLastChapter(String chapterId) {
        int chapterCount = catalogManager.getChapters().size();
        if (chapterCount == 0) {
            return false;
        } else {
            String endIndex = catalogManager.getChapters().get(chapterCount - 1).chapterId;

            if (endIndex.equals(chapterId)) {
                return true;
            }

            return false;
        }
    }

    /**
     * Does nothing without a book id or a chapter id. Origin 4 asks for the whole book through
     * BookRequestEvent. Origin 0 cancels this book's pending requests and orders the chapter, with
     * results coming back as JumpChapterEvent. Other origins do nothing.
     */
    public void downloadJumpChapter(String id, String chapterName) {
        if (TextUtils.isEmpty(bookStringId) || TextUtils.isEmpty(id)) {
            return;
        }

        String sourceClassName = getThisClass().getName();
        String eventClassName = JumpChapterEvent.class.getName();
        Logger.i("CMYUEWEN", "doDownLoadJumpChapter");
        if (bookOrigin == 4) {
            Logger.i("CMYUEWEN", "doDownLoadJumpChapter 11111");
            BookRequestEvent event = new BookRequestEvent(bookStringId, this.getThisClass());
            mEvent.post(event);
            runOnUiThread(new LoadingDialogTask(this));

        } else if (bookOrigin == 0) {
            // Earlier requests for this book are cancelled so that the ordered chapter is the only
            // one in flight, and isOrdering then blocks prefetching.
            mApp.getRequestManager().cancel(bookStringId);
            runOnUiThread(new ShowPayLoadingDialogRunnable(IydReaderActivity.this));
            boolean isLast = isLastChapter(id);
            ChapterRequestEvent event = new ChapterRequestEvent(bookStringId, id, sourceClassName,
                    eventClassName, isLast);
            event.setProgressEventName(DownloadProgressEvent.class.getName());
            mEvent.post(event);
            isOrdering = true;
        }

    }


    public void onEventMainThread(ChapterLoadEvent event) {
        // Events that arrive while the activity is not resumed are dropped.
        if (!isHasResume()) {
            return;
        }
        if (event.isSuccess()) {
            copyRight = event.copyRight;
            if (isPublishedCopy()) {
                pushIntent();
            } else {
                boolean isLast = isLastChapter(event.chapterId);

                mEvent.post(new ChapterRequestEvent(bookStringId, event.chapterId,
                        event.chapterTitle, this.getThisClass().getName(), event.fromDownload, isLast));
            }
        } else if (event.isFailed()) {
            ToastUtil.showShort(IydReaderActivity.this.getApplication(),
                    IydReaderActivity.this.getResources().getString(
                            R.string.str_neterror_nonet));
            dismissLoadingDialog();
        }
    }

    private void pushIntent() {
        // Posts a PushIntentEvent for this book, with progress going to DownloadProgressEvent and
        // a JSON "ref" naming the caller.
        String classSourceName = this.getThisClass().getName();
        String eventName = DownloadProgressEvent.class.getName();

        JSONObject data = new JSONObject();
        try {
            data.put("ref", "IydReaderActivity pushIntent");
        } catch (Exception ex) {

        }
        PushIntentEvent event = new PushIntentEvent(bookStringId, classSourceName,
                eventName, data.toString());

        mEvent.post(event);
    }

    private boolean isPublishedCopy() {
        Log.e("zeng", "copyRight :" + copyRight);
        if (!TextUtils.isEmpty(copyRight)) {
            return copyRight.contains("出版");
        }
        return false;
    }

    /**
     * position.bookIndex carries the origin here. Origin 0 orders the chapter and reports it as
     * ChapterEndEvent, origin 4 asks for the whole book, and any other origin gets the
     * last-chapter runnable.
     */
    public void sendBookmarkEvent(final ReaderPosition position, final boolean isClick) {
        if (position.bookIndex == 0) {
            mIydApp.getRequestManager().cancel(position.filePath);
            Logger.i("BOA", "endpage11111111");
            String currentChapterId = position.getChapterId();
            // stops when the chapter after the current one is already local
            if (catalogManager != null && currentChapterId != null) {
                List<BookDocument.ChapterInfo> catalogs = catalogManager.getChapters();
                // If the current chapter is not in the catalog, currentIndex stays -1 and the test
                // looks at chapter 0. An empty catalog skips the test, because -1 is not less than
                // -1.
                int currentIndex = -1;
                for (int i = 0; i < catalogs.size(); i++) {
                    if (currentChapterId.equals(catalogs.get(i).chapterId)) {
                        currentIndex = i;
                        break;
                    }
                }
                // Example: with 10 chapters and the reader on index 3, a local index 4 means
                // nothing has to be ordered. If it is not local, the request below goes out.
                if (currentIndex < catalogs.size() - 1 && catalogs.get(currentIndex + 1).isLocal) {
                    return ;
                }
            }

            runOnUiThread(new ShowPayLoadingDialogTask(this));
            String classSourceName = IydReaderActivity.class.getName();
            String eventName = ChapterEndEvent.class.getName();
            boolean isLast = isLastChapter(position.chapterId);
            // The second argument differs from the progress path: position.filePath goes out as
            // the book id, which matches loadBook storing the string id in that field.
            ChapterRequestEvent event = new ChapterRequestEvent(position.filePath, position.chapterId, false, classSourceName, eventName, isLast);
            event.setProgressEventName(DownloadProgressEvent.class.getName());
            mEvent.post(event);
            isOrdering = true;
        } else if (position.bookIndex == 4) {
            BookRequestEvent event = new BookRequestEvent(bookStringId, this.getThisClass());
            mEvent.post(event);
            runOnUiThread(new LoadingDialogTask(this));
        } else {
            runOnUiThread(new LastChapterRunnable(this, isClick));
        }
    }

    private void loadCatalog() {

        // A book without a path has no cache directory, so no catalog is loaded.
        if (TextUtils.isEmpty(bookPath)) {
            return;
        }

        // Reusing the manager keeps other references to it valid and only drops its chapters.
        if (catalogManager == null) {
            catalogManager = new CatalogManager();
        } else {
            catalogManager.clearChapters();
        }

        // A cached catalog file is posted at once as a successful CatalogLoadEvent. The handler
        // parses the file at this path.
        String verPath = BookFileUtils.getBookCacheDir(bookPath) + "list.catalog";
        if (new File(verPath).exists()) {
            mEvent.post(new CatalogLoadEvent(true, verPath, bookStringId));
        }
        // Online and local origins schedule a refresh of the catalog 3 s later.
        if ((OriginUtils.isOnlineOrigin(bookOrigin)) || OriginUtils.isLocalOrigin(bookOrigin)) {
            mHandler.postDelayed(new CatalogRefreshTask(this, verPath), 3000L);
        }
    }

    public void onEventMainThread(BagStatusEvent event) {
        if (event.isSuccess()) {
            // Replies for any other book are ignored, as are all replies before a book id is
            // known.
            if (bookStringId == null || !bookStringId.equals(event.bookId)) {
                return;
            }
            readStatus = event.readStatus;

            if (bagBookIds == null) {
                bagBookIds = new HashSet<String>();
            } else {
                bagBookIds.clear();
            }

            if (event.bookIds != null) {
                bagBookIds.addAll(event.bookIds);
            }

            // Switches to the renew prompt only when the bag tip is still up, the book is locked
            // (readStatus 0), the bag has entries and the tip's chapter is not one of them.
            if (bagTipDialog != null && bagTipDialog.isShowing()
                    && "BAG_TIP".equals(bagTipDialog.getModel())
                    && readStatus == 0 && bagBookIds.size() > 0 &&
                    !bagBookIds.contains(bagTipDialog.getChapterId())) {
                showBookBagRenew(bagTipDialog.getChapterId());
            }

        } else if (event.isFailed()) {
            if (bookStringId == null || !bookStringId.equals(event.bookId)) {
                return;
            }

            // A failure toast shows only while the bag tip is on screen. Without a server message
            // it falls back to the no-network text.
            if (bagTipDialog == null || !bagTipDialog.isShowing()
                    || !"BAG_TIP".equals(bagTipDialog.getModel())) {
                return;
            }

            String message = event.error;
            if (TextUtils.isEmpty(message)) {
                message = getResources().getString(R.string.no_network);
            }
            ToastUtil.showShort(mIydApp, message);
        }
    }

    public void onEventMainThread(CatalogLoadEvent event) {
        // Replies for any other book are ignored.
        if (bookStringId == null || !bookStringId.equals(event.bookStringId)) {
            return;
        }
        if (event.isSuccess()) {
            // catalogData holds the path of the catalog file, not its contents. An empty path gets
            // the chapter-failure toast.
            String path = event.catalogData;
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showShort(mApp, getResources().getString(R.string.str_get_chapter_filed));
                return;
            }
            if (readerView != null && catalogManager != null) {
                List<BookDocument.ChapterInfo> currChapter = readerView.getChapterList();
                // Parsing takes the view's current chapter list so that local state is kept. The
                // merged list is then pushed back into the view and into an open catalog fragment.
                catalogManager.parseCatalog(path, bookOrigin, currChapter);
                readerView.setAllChapterList(catalogManager.getChapters());
                refreshCatalog();
            }
        } else if (event.isFailed()) {
            ToastUtil.showShort(mApp, getResources().getString(R.string.str_get_data_filed));
        }
    }

    public List<BookDocument.ChapterInfo> getChapterListForCatalog() {
        // Prefers the parsed catalog and falls back to the menu's chapter list when the catalog is
        // empty. Returns null when either readerMenu or catalogManager is missing.
        List<BookDocument.ChapterInfo> originList = null;
        if (readerMenu != null && catalogManager != null) {
            List<BookDocument.ChapterInfo> menuList = readerMenu.getChapterList();
            originList = catalogManager.getChapters();
            if (originList == null || originList.size() == 0) {
                originList = menuList;
            }
        }
        return originList;
    }

    private void refreshCatalog() {
        // Only an open CatalogFragment gets the new list.
        final Fragment fragment = getFragment(CatalogFragment.class.getName());
        if (fragment instanceof CatalogFragment) {
            ((CatalogFragment) fragment).updateChapters(getChapterListForCatalog());
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        logListen("onNewItent");
        // A relaunch from the listening notification carries listenMode. It changes nothing, so
        // reading and listening go on.
        if (intent != null && intent.getBooleanExtra("listenMode", false)) {
            logListen("listenMode---true");
        } else {

            // Re-reads the system timeout and the light mode, as onResume does, before the new
            // extras are handled.
            systemLightTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
            mLightTimerType = PrefUtil.get(SPKey.READER_MORE_LIGHT, 0);
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                Logger.i("xxxllll", "bundle==" + bundle);
                if (bundle != null) {
                    boolean isNote = bundle.getBoolean("isNote", false);
                    Logger.i("xxxllll", "isNote==" + isNote);
                    // The note editor sends isNote, as onActivityResult case 23 does. That case
                    // only refreshes the note in an open catalog fragment.
                    if (isNote) {
                        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
                        Logger.i("xxxllll", "fragment==" + fragment);
                        if (fragment instanceof CatalogFragment) {
                            final CatalogFragment catalogFragment = (CatalogFragment) fragment;
                            Logger.i("xxxllll", "NoteListFragment==" + catalogFragment);
                            catalogFragment.refreshNotes(Long.valueOf(bundle.getLong("bookmarkId")), bundle.getString("remark"));
                        }
                    } else {
                        // Listening reads the book on screen: it ends before another book opens.
                        if (isListening()) {
                            stopSpeaking(true);
                        }
                        // From here the activity switches to another book inside the same reader
                        // view.
                        readBookArguments(intent.getExtras());
                        // The chapter-end comment bar and its counts are the new book's, as onCreate sets them up.
                        readerView.setIsShowChapterCommentBarBook(!isSpecialOrigin());
                        if (commentsLayout != null) {
                            commentsLayout.setVisibility(View.GONE);
                            commentsLayout = null;
                        }
                        if (!isSpecialOrigin()) {
                            initCommentsBar(readerLayout);
                        }
                        // The menu and the full-text search shown so far were the previous book's.
                        Fragment menu = getSupportFragmentManager().findFragmentByTag(MenuFragment.class.getName());
                        if (menu instanceof MenuFragment) {
                            ((MenuFragment) menu).dismiss();
                        }
                        lastChapterId = null;
                        searchResults.clear();
                    }
                    // This block runs for the note path as well, so both paths reset the bag
                    // state, reload the current book from its arguments and close the catalog and
                    // jump fragments.
                    readStatus = 1;
                    if (bagTipDialog == null) {
                        bagTipDialog = new BookBagDialog(this);
                    }
                    bagTipDialog.setBookId(bookStringId);
                    loadBook();
                    popCatalogFragment();
                }
            }
        }
    }

    private void readBookArguments(Bundle bundle) {
        // A null bundle changes nothing, so the previous book's fields stay as they are.
        if (bundle == null) {
            return;
        }
        // Bundle.getLong gives 0 for a missing key, and the boxed result is never null. That
        // leaves an empty bookPath as the case that ends the activity here.
        bookId = bundle.getLong("bookId");
        bookPath = bundle.getString("bookPath");

        if (bookId == null || TextUtils.isEmpty(bookPath)) {
            ToastUtil.showShort(mApp, getResources().getString(R.string.str_book_error));
            finish();
            // After finish the rest of the arguments are not read, so fields keep their older
            // values.
            return;
        }

        bookStringId = bundle.getString("bookStringId");
        chapterId = bundle.getString("chapterId");
        cmBookId = bundle.getString("cmBookId");
        bookOrigin = bundle.getInt("bookOrigin");
        startPos = bundle.getString("startPos");
        bookName = bundle.getString("bookName");
        Log.e("IydReaderActivity", "mBookName=" + bookName);
        coverUri = bundle.getString("bookCoverUri");
        customCoverUri = bundle.getString("bookCustomCoverUri");
        bookMember = bundle.getBoolean("bookMember");
        isBookPay = bundle.getBoolean("bookPay");
        copyRight = bundle.getString("copyRight");
        // A fresh Book describes the open book from the same extras, and is replaced on every
        // call.
        book = new Book();
        book.setId(bookId);
        book.setBookId(bookStringId);
        book.setBookName(bookName);
        book.setFilePath(bookPath);
        book.setCmBookId(cmBookId);
        book.setCoverUri(coverUri);
    }

    private void loadBook() {
        // Night mode (1) turns off the custom background image even when one is set.
        int mReaderMode = PrefUtil.get(SPKey.READER_DAY_NIGHT, 0);
        boolean isNight = mReaderMode == 1;
        // Without an id there is nothing to open, and the activity closes.
        if (bookId == null) {
            finish();
            return;
        }

        ReaderPosition bookmark = new ReaderPosition(bookId, bookOrigin, bookStringId, cmBookId, chapterId, bookPath, startPos, bookName, bookPath);
        // bookId is overwritten with the path. openBookmarkCatalog reads this field back under the
        // "bookPath" key, so the two have to stay matched.
        bookmark.bookId = bookPath;
        // A new settings manager restores the stored settings onto the view each time a book
        // loads.
        readerMenu = new ReaderSettingManager(readerView);
        readerMenu.restoreSettings();
        readerView.setLogo(R.drawable.readloading);
        readerView.setMiGu(R.drawable.reader_migu);
        // background index 15 is the custom background image
        if (PrefUtil.get(SPKey.READER_BG_INDEX, -1) == 15 && !isNight) {

            // The custom image needs both the "is set" pref and external storage. Its alpha
            // defaults to BgColorPickerFragment.DEF_BG_ALPHA.
            if (PrefUtil.get(SPKey.READER_CUSTOM_BG_IS_SET, false) && StorageUtil.hasStorage()) {

                readerView.useCustomBackground();

                int alpha = PrefUtil.get(SPKey.READER_CUSTOM_BG_ALPHA_NUMBER, BgColorPickerFragment.DEF_BG_ALPHA);
                readerView.setBgImgAlpha(alpha);

            }
        }

        // Keyboard devices default to no page header. All other devices default to showing both
        // header and footer.
        if (DeviceUtil.isKeyboardDevice(this)) {
            readerView.setFooter(PrefUtil.get(SPKey.READER_LAYOUT_FOOTER, true));
            readerView.setHeader(PrefUtil.get(SPKey.READER_LAYOUT_HEADER, false));
        } else {
            readerView.setFooter(PrefUtil.get(SPKey.READER_LAYOUT_FOOTER, true));
            readerView.setHeader(PrefUtil.get(SPKey.READER_LAYOUT_HEADER, true));
        }

        openBook(bookmark);

        // An online book asks for its book-bag status: a bag book without a running bag reads only
        // its free chapters (readStatus 0), and another chapter brings up the bag tip.
        if (bookOrigin == 0 && !TextUtils.isEmpty(bookStringId)) {
            mEvent.post(new BagStatusEvent(bookStringId));
        }
    }

    private void openBook(ReaderPosition bookmark) {
        // Checks that the engine is ready before loading. Without it the activity shows an error
        // and finishes.
        Logger.d("ttt openbook----" + bookmark.bookStartPos);
        if (readerView != null) {
            try {
                if (!Engine.hasInit()) {
                    ToastUtil.showLong(mApp, getResources().getString(R.string.str_app_error));
                    finish();
                    return;
                }
                // No fonts in the engine while the default font is selected means pages would show
                // no text, so the user is told where to choose a font and a report is logged.
                if (!Engine.hasFonts() && PrefUtil.get(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID).equals(FontUtils.DEFAULT_FONT_ID)) {
                    ToastUtil.showLong(mApp, "没有显示文字?\n请点击屏幕中部,在'阅读设置'中选择'自定义'字体");
                    Logger.report("字体缺失");
                }
                if (bookmark != null) {
                    BuglyLog.v("readerTH", "openBook" + "------name---" + bookmark.bookId + "  cId=" + bookmark.chapterId + "  cName=" + bookmark.chapterTitle + "  time=" + System.currentTimeMillis());
                }
            } catch (Throwable e) {
                BuglyLog.v("readerTH", "openBook------" + "Throwable=" + e);
            }
            // Saves the position being left as type 0 before the view loads the new one.
            // recordBookmark skips it when it matches the last save.
            recordBookmark((ReaderPosition) null, 0);
            readerView.requestChapterLoad(bookmark);
            loadCatalog();

        }

    }

    /**
     * Orders the first chapter after the current one that is not yet local, within a window of
     * chapters. It does nothing offline, without a chapter id, at chapter 0 or while another order
     * is in flight.
     */
    final void prefetchNextChapters(ReaderPosition position) {
        if (NetworkUtils.isConnected(mApp)) {
            Logger.i("downLoadCityNext", "downLoadCityNextChapter 11111");
            String chapterId = position.chapterId;

            if (TextUtils.isEmpty(chapterId)) {
                Logger.i("downLoadCityNext", "downLoadCityNextChapter 22222");
                return;
            }

            if (catalogManager != null) {
                Logger.i("downLoadCityNext", "downLoadCityNextChapter 33333");
                List<BookDocument.ChapterInfo> list = catalogManager.getChapters();

                int size = list == null ? 0 : list.size();
                int chapterIndex = -1;
                // preChapterId stays null when every chapter in the window is already local, and
                // then nothing is ordered.
                String preChapterId = null;

                for (int i = 0; i < size; i++) {
                    String id = list.get(i).chapterId;
                    if (chapterId.equals(id)) {
                        chapterIndex = i;
                        break;
                    }
                }

                // The first chapter, at index 0, never prefetches. An id missing from the catalog
                // leaves -1, so the window becomes indexes 0 to 3.
                if (chapterIndex == 0) {
                    return;
                }
                // looks at most four chapters ahead
                int nextTotal = 5;
                // Example: 20 chapters with the reader at index 3. size drops to 8, so indexes 4
                // to 7 are checked and the first non-local one is ordered.
                if (chapterIndex + nextTotal < size) {
                    size = chapterIndex + nextTotal;
                }

                for (int i = chapterIndex + 1; i < size; i++) {
                    BookDocument.ChapterInfo info = list.get(i);
                    if (info.isLocal) {
                        continue;
                    }

                    preChapterId = info.chapterId;
                    break;
                }
                Logger.i("downLoadCityNext", "downLoadCityNextChapter 44444444 preChapterId=" + preChapterId + " isOrdering=" + isOrdering);
                if (preChapterId == null || isOrdering) {
                    return;
                }
                Logger.i("downLoadCityNext", "downLoadCityNextChapter 5555555");
                // Set before posting so that a second call cannot order another chapter before the
                // PreDownLoadBookEvent reply clears the flag.
                isOrdering = true;
                String classSourceName = IydReaderActivity.class.getName();
                String eventName = PreDownLoadBookEvent.class.getName();
                ChapterRequestEvent event = new ChapterRequestEvent(position.filePath, preChapterId, true, classSourceName, eventName);
                event.isPreDownload = true;
                mEvent.post(event);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Auto reading resumes only when its own menu is not open. That menu resumes it when it
        // closes.
        if (readerView != null && getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) == null) {
            readerView.resumeAutoRead();
        }

        logListen("onResume");

        Logger.i("ReadTime", "文本阅读器，开始计时");

        // Starts the read-time span that onPause reports.
        startReadTime = System.currentTimeMillis();

        systemLightTime = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);

        mLightTimerType = PrefUtil.get(SPKey.READER_MORE_LIGHT, 0);
        // Applies the screen-light mode that was just re-read.
        wakeLockResume();

        // Guide checks wait 300 ms after resume.
        mHandler.postDelayed(new GuideCheckRunnable(this), 300L);
    }

    @Override
    protected void onPause() {
        logListen("IyReaderAcrivity onPause");
        // The position is saved before anything else pauses, so it is written even if later steps
        // fail.
        recordBookmark((ReaderPosition) null, 0);
        super.onPause();

        if (readerView != null && getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) == null) {
            readerView.pauseAutoRead();
        }
        // An active text selection is dropped when the reader pauses.
        if (selectionNote != null) {
            if (selectionNote.isSelectionActive()) {
                selectionNote.resetSelection();
            }
        }

        // Gives back the screen timeout or the wake lock that onResume took.
        wakeLockCancel();

        Logger.i("ReadTime", "onPause 发送看书时长统计");
        Logger.i("ReadTime", "BookName:" + bookName);

        // The read time goes out with the view's current book name and file path, then the span
        // start is reset.
        ReaderPosition bookmark = getBookmarkInternal();

        if (bookmark != null) {
            ReadTimeReporter.report(mIydApp, startReadTime, bookmark.bookName, bookmark.filePath, IydReaderActivity.class);
        }

        startReadTime = 0L;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only local (origin 1) TXT books on Wi-Fi record a catalog path in the database. Example
        // path: the cache dir followed by "v2_list.catalog".
        if (bookOrigin == 1 && NetworkUtils.isWifi(mIydApp) &&
                "TXT".equals(FileUtils.getFileType(bookPath))) {

            StringBuffer sb = new StringBuffer();

            sb.append(BookFileUtils.getBookCacheDir(bookPath));
            sb.append("v").append(2).append("_").append("list.catalog");

            try {
                mApp.getDatabase().saveCatalogPath(bookPath, sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Auto reading stops and the ad loader is destroyed before the receivers and views are
        // released.
        searchResults.clear();
        if (readerView != null) {
            readerView.stopAutoRead();
        }
        logListen("IyReaderAcrivity onDestroy");
        if (adManager != null) {
            adManager.destroy();
            adManager = null;
        }
        // Skipped when an exit or a finished background load asked for the book's requests to keep
        // running.
        if (releaseBookOnDestroy) {
            mApp.getRequestManager().cancel(bookStringId);
        }
        // Listening is stopped before the service is unbound, and the service itself is stopped
        // too.
        if (listenBookService != null) {
            stopSpeaking(true);
            unbindService(listenServiceConnection);
            listenBookService.stopService(new Intent(this, ListenBookService.class));
        }
        this.unregisterReceiver(batteryReceiver);
        this.unregisterReceiver(timeReceiver);
        this.unregisterReceiver(actionReceiver);
        // 666666 is the id that updateListenNotification posts under.
        notificationManager.cancel(666666);
        // Reads and clears the crash-book marker. CloseBookEvent reports whether it held an id,
        // meaning anything other than -1.
        long id = PrefUtil.get(SPKey.CRASH_BOOK_ID, -1L);
        PrefUtil.put(SPKey.CRASH_BOOK_ID, -1L);
        if (bookViewContainer != null) {
            bookViewContainer.destroyDrawingCache();
            bookViewContainer.removeAllViews();
        }
        super.onDestroy();
        // Posted after super.onDestroy, so listeners see the book closed after teardown.
        mEvent.post(new CloseBookEvent(bookPath, id > -1L));
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the view is still loading a book.
        if (readerView == null || !readerView.isLoadingBook()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (readerView != null) {
            // Lets the view finish its own work first. The reverse slide animation follows
            // super.finish.
            readerView.finish();
        }
        super.finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    public void addBookMark() {
        // Type 1 marks an explicit bookmark, which is always posted; the BookmarkEvent handler
        // shows its toast.
        recordBookmark((ReaderPosition) null, 1);
    }

    public void openBookmarkCatalog() {
        // Copies the view's position into catalog arguments. Nothing opens without a position.
        Bundle bundle = new Bundle();
        ReaderPosition position = readerView.getBookmarkInternal();
        if (position != null) {
            bundle.putLong("bookId", position.bookmarkId);
            bundle.putString("chapterId", position.chapterId);
            // The ReaderPosition fields are swapped against their key names here, as in loadBook:
            // filePath holds the string id and bookId holds the path.
            bundle.putString("bookStringId", position.filePath);
            bundle.putString("cmBookId", position.cmBookId);
            bundle.putInt("bookOrigin", position.bookIndex);
            bundle.putString("bookName", position.bookName);
            bundle.putString("bookPath", position.bookId);
            addFragment(CatalogFragment.class.getName(), CatalogFragment.class, bundle, R.anim.reader_slide_left_in, R.anim.reader_slide_left_out);
        }
    }

    public void openFullSearch() {
        addFragment(FullSearchFragment.class.getName(), FullSearchFragment.class, null, R.anim.reader_slide_left_in, R.anim.reader_slide_left_out);
    }

    public void openSearchResult(int index) {
        // index must be inside searchResults. The view scrolls to the result's chapter and
        // percent, and the result panel opens on top.
        searchIndex = index;
        scrollToChapter(searchResults.get(searchIndex).chapterId, searchResults.get(searchIndex).pagePercent);
        addFragment(SearchResultFragment.class.getName(), SearchResultFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void onEventMainThread(SearchCancelEvent event) {
        // Search cancellation from the search fragments stops the view's search.
        cancelSearch();
    }

    /**
     * preResult true steps forward through searchResults and false steps back. Results that
     * isEquals the current one are skipped. Example: current 2, with 3 equal to 2 and 4 different,
     * moving forward lands on 4. At either end it returns false and leaves searchIndex unchanged.
     */
    public boolean moveSearchResult(boolean preResult) {
        int tempIndex = searchIndex;
        if (preResult) {
            while (true) {
                tempIndex = tempIndex + 1;
                if (tempIndex >= searchResults.size()) {
                    return false;
                }
                if (!searchResults.get(searchIndex).isEquals(searchResults.get(tempIndex))) {
                    break;
                }
            }
        } else {
            while (true) {
                tempIndex = tempIndex - 1;
                if (tempIndex < 0) {
                    return false;
                }
                if (!searchResults.get(searchIndex).isEquals(searchResults.get(tempIndex))) {
                    break;
                }
            }
        }
        searchIndex = tempIndex;
        scrollToChapter(searchResults.get(searchIndex).chapterId, searchResults.get(searchIndex).pagePercent);
        Logger.d("findtext open", searchResults.get(searchIndex).pagePercent + ";;;;;;;");
        return true;
    }

    public void postBookmarkEvent() {

        // Needs a current position, and posts its bookmark id for removal.
        ReaderPosition bookmark = readerView.getBookmarkInternal();
        BookmarkRemoveEvent event = new BookmarkRemoveEvent(IydReaderActivity.class, bookmark.bookmarkId);
        mEvent.post(event);
    }

    public void openLayoutMenu() {
        addFragment(LayoutFragment.class.getName(), LayoutFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openCustomLayoutMenu() {
        addFragment(LayoutCustomFragment.class.getName(), LayoutCustomFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openJumpMenu() {
        addFragment(JumpFragment.class.getName(), JumpFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openLightMenu() {
        Bundle bundle = new Bundle();
        // The light menu receives true when the reader is in day mode (0).
        bundle.putBoolean(MenuFragment.READER_MODE_KEY, getReaderMode() == 0);
        addFragment(LightFragment.class.getName(), LightFragment.class, bundle, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openFontMenu() {
        // The font list is handed over as JSON. Serialization errors are only printed, and then
        // the menu does not open.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("data", FontUtils.toJson(fontList));
            addFragment(NewFontFragment.class.getName(), NewFontFragment.class, bundle, R.anim.reader_menu_in, R.anim.reader_menu_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openSendErrorMenu() {
        addFragment(SendErrorFragment.class.getName(), SendErrorFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void gotoShare() {
        // Sharing needs a current position. Without one the share-failed toast shows.
        ReaderPosition bookmark = readerView.getBookmarkInternal();
        if (bookmark != null) {
            ReaderShareEvent event = new ReaderShareEvent(IydReaderActivity.class, bookmark.bookmarkId);
            mEvent.post(event);
        } else {
            ToastUtil.showShort(mIydApp, getResources().getString(R.string.str_share_fail));
        }
    }

    public void openBgCustomMenu() {
        addFragment(BgCustomFragment.class.getName(), BgCustomFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    public void openMoreMenu() {
        Bundle bundle = new Bundle();
        // Opens the more menu with the same position fields as the catalog, except the path.
        ReaderPosition position = readerView.getBookmarkInternal();
        if (position != null) {
            bundle.putLong("bookId", position.bookmarkId);
            bundle.putString("chapterId", position.chapterId);
            bundle.putString("bookStringId", position.filePath);
            bundle.putString("cmBookId", position.cmBookId);
            bundle.putInt("bookOrigin", position.bookIndex);
            bundle.putString("bookName", position.bookName);

            addFragment(MoreFragment.class.getName(), MoreFragment.class, bundle, R.anim.reader_menu_in, R.anim.reader_menu_out);
        }
    }

    public void openListenPluginInstall() {
        showFragment(installListenPluginFragment.class.getName(), installListenPluginFragment.class);
    }

    public void openListenTimerMenu() {
        addFragment(ListenBookTimerFragment.class.getName(), ListenBookTimerFragment.class, null, R.anim.reader_menu_in, R.anim.reader_menu_out);
    }

    /**
     * Day (0) and night (1) each keep their own stored brightness, defaulting to the current
     * system value. Any other mode uses the system value.
     */
    public int getBrightness() {
        int mode = getReaderMode();
        return mode == 0 ? PrefUtil.get(SPKey.READER_LIGHT_BRIGHTNESS_DAY, getScreenBrightness())
                : mode == 1 ? PrefUtil.get(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, getScreenBrightness()) : getScreenBrightness();
    }

    public void setBrightness(int brightness) {
        // Stores the value for the current mode and applies it to this window only.
        int mode = getReaderMode();
        if (mode == 0) {
            PrefUtil.put(SPKey.READER_LIGHT_BRIGHTNESS_DAY, brightness);
        } else if (mode == 1) {
            PrefUtil.put(SPKey.READER_LIGHT_BRIGHTNESS_NIGHT, brightness);
        }
        setScreenBrightness(brightness);
    }

    public int getMaxBrightness() {
        return 255;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Without a reader view every key-up is consumed.
        if (readerView != null) {
            // volume keys are consumed while they turn pages or change the auto read speed
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (ReaderKeyMode.getKeyMode() == 0 || readerView.isAutoReading()) {
                    return true;
                }
            }
            try {
                // Exceptions from the base handling are swallowed, and the key still counts as
                // handled.
                return super.onKeyUp(keyCode, event);
            } catch (Exception e) {

            }

        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (readerView == null) {
            return true;
        }

        // On d-pad devices the centre key turns the page forward, but only while resumed and with
        // no fragment on the back stack. Handling then carries on below.
        if (DeviceUtil.isDpadDevice(this) && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            FragmentManager supportFragmentManager =
                    getSupportFragmentManager();
            if (isHasResume()) {
                if (supportFragmentManager.getBackStackEntryCount() == 0) {
                    readerView.tapNextPage();
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // With the auto read menu open, the volume keys go to the base handling.
            if (getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) != null) {
                return super.onKeyDown(keyCode, event);
            }
            // Volume up lowers the speed number, and the toast shows 101 minus that number.
            // Example: speed 40 becomes 39 and the toast shows 62.
            if (readerView.isAutoReading()) {
                int speed = readerView.getSpeedNum();
                readerView.setAutoSpeed(speed - 1, true);
                if (toast == null) {
                    toast = new ToastHelper(mIydApp);
                }
                toast.setMessage(getString(R.string.str_auto_page) + (101 - readerView.getSpeedNum()));
                toast.show();
                return true;
            } else if (ReaderKeyMode.getKeyMode() == 0) {
                if (listenBookService != null && isListening()) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (isHasResume()) {
                        // The page only turns while resumed, but the key is consumed either way.
                        readerView.tapPrevPage();
                    }
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName()) != null) {
                return super.onKeyDown(keyCode, event);
            }
            if (readerView.isAutoReading()) {
                int speed = readerView.getSpeedNum();
                // Volume down raises the speed number. Example: speed 40 becomes 41 and the toast
                // shows 60.
                readerView.setAutoSpeed(speed + 1, true);
                if (toast == null) {
                    toast = new ToastHelper(mIydApp);
                }
                toast.setMessage(getString(R.string.str_auto_page) + (101 - readerView.getSpeedNum()));
                toast.show();
                return true;
            } else if (ReaderKeyMode.getKeyMode() == 0) {
                if (listenBookService != null && isListening()) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    if (isHasResume()) {
                        readerView.tapNextPage();
                    }
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {

            // During auto reading, the menu key toggles the auto read menu, pausing while it is
            // open and resuming when it closes.
            if (readerView.isAutoReading()) {
                final Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
                if (fragment instanceof AutoReaderMenuFragment) {
                    AutoReaderMenuFragment d = (AutoReaderMenuFragment) fragment;
                    d.dismiss();
                    resumeAutoRead();
                } else {
                    stopAutoRead();
                    addFragment(AutoReaderMenuFragment.class.getName(), AutoReaderMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                }
                return true;
            }
            // While listening, the menu key toggles the listening settings panel. It pauses speech
            // when the panel opens and resumes when it closes. Fast repeat presses are ignored.
            if (listenBookService != null && isListening()) {
                if (ClickUtils.isFastClick()) {
                    return true;
                }
                FragmentManager supportFragmentManager =
                        getSupportFragmentManager();
                final Fragment fragment = supportFragmentManager
                        .findFragmentByTag(ListenBookSettingFragment.class.getName());
                ListenBookSettingFragment wxlFragment = null;
                if (fragment instanceof ListenBookSettingFragment) {
                    wxlFragment = (ListenBookSettingFragment) fragment;
                }
                // The panel opens only when nothing else is on the back stack. Otherwise the key
                // falls through.
                if (wxlFragment == null
                        && supportFragmentManager.getBackStackEntryCount() == 0) {

                    pauseSpeaking();
                    addFragment(ListenBookSettingFragment.class.getName(),
                            ListenBookSettingFragment.class, null,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                    return true;
                }
                if (wxlFragment != null) {
                    if (listenBookService != null && isListening()) {
                        resumeSpeaking();
                    }
                    wxlFragment.dismiss();
                    return true;
                }
                // 否则的话就不处理了
                return super.onKeyDown(keyCode, event);
            }
            FragmentManager supportFragmentManager =
                    getSupportFragmentManager();
            final Fragment fragment = supportFragmentManager
                    .findFragmentByTag(MenuFragment.class.getName());
            MenuFragment menuFragment = null;
            if (fragment instanceof MenuFragment) {
                menuFragment = (MenuFragment) fragment;
            }
            // With no menu open and an empty back stack the reader menu opens, and with it open
            // the key closes it.
            if (menuFragment == null
                    && supportFragmentManager.getBackStackEntryCount() == 0) {
                addFragment(MenuFragment.class.getName(), MenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
                return true;
            }
            if (menuFragment != null) {
                menuFragment.dismiss();
                return true;
            }

            // 否则的话就不处理了
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // During auto reading, back closes the auto read menu and resumes, or leaves auto
            // reading when that menu is not open.
            if (readerView.isAutoReading()) {
                final Fragment fragment = getSupportFragmentManager().findFragmentByTag(AutoReaderMenuFragment.class.getName());
                if (fragment instanceof AutoReaderMenuFragment) {
                    AutoReaderMenuFragment d = (AutoReaderMenuFragment) fragment;
                    d.dismiss();
                    resumeAutoRead();
                } else {
                    exitAutoRead();
                }
                return true;
            } else if (listenBookService != null && isListening()) {
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                final Fragment fragment = supportFragmentManager.findFragmentByTag(ListenBookSettingFragment.class.getName());
                ListenBookSettingFragment wxlFragment = null;
                if (fragment instanceof ListenBookSettingFragment) {
                    wxlFragment = (ListenBookSettingFragment) fragment;
                }
                if (wxlFragment != null) {
                    resumeSpeaking();
                    wxlFragment.dismiss();
                } else {
                    stopSpeaking(true);
                }
                return true;
            } else {
                // note type 3 is a text selection, 4 a search highlight
                if (getFragment(CiDianFragment.class.getName()) != null) {
                    CiDianFragment ciDianFragment = (CiDianFragment) getFragment(CiDianFragment.class.getName());
                    if (ciDianFragment.handleRawTouch(0.0F)) {
                        selectionNote.resetSelection();
                        if (selectionNote.noteType == 3) {
                            Logger.d("xxxx", "mSelectionNoteInfo==22222" + selectionNote.noteType);

                            selectionNote.clearSelection();
                            selectionNote = null;
                            return true;
                        }
                        if (selectionNote.noteType == 4) {
                            Logger.d("xxxx", "mSelectionNoteInfo=333=" + selectionNote.noteType);
                            selectionNote = null;
                            readerView.clear();
                            // Returning false after clearing lets the base handling see the same
                            // back press.
                            return false;
                        }
                    }
                } else if (selectionNote != null) {
                    selectionNote.resetSelection();
                    if (selectionNote.noteType == 3) {
                        Logger.d("xxxx", "mSelectionNoteInfo==22222" + selectionNote.noteType);

                        selectionNote.clearSelection();
                        selectionNote = null;
                        return true;
                    }
                    if (selectionNote.noteType == 4) {
                        Logger.d("xxxx", "mSelectionNoteInfo=333=" + selectionNote.noteType);
                        selectionNote = null;
                        readerView.clear();
                        return false;
                    }
                } else {
                    // An open guide takes the back press. It shows its next image while more
                    // guidance is needed and closes otherwise.
                    final Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReaderGuideFragment.class.getName());
                    if (fragment != null) {
                        ReaderGuideFragment tip = (ReaderGuideFragment) fragment;
                        if (tip.isGuideNeeded()) {
                            tip.updateGuideImage();
                        } else {
                            tip.dismissGuide();
                        }
                        return true;
                    }

                    // For a book marked unpaid, the first back press with an empty back stack
                    // posts a pay check. The PayCheckEvent reply then finishes or offers the shelf
                    // dialog.
                    if (!isBookPay) {
                        FragmentManager supportFragmentManager =
                                getSupportFragmentManager();
                        if (supportFragmentManager.getBackStackEntryCount() == 0) {
                            mEvent.post(new PayCheckEvent(bookId.longValue()));
                            return true;
                        }
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            FragmentManager supportFragmentManager =
                    getSupportFragmentManager();
            if (isHasResume()) {
                if (supportFragmentManager.getBackStackEntryCount() == 0) {
                    readerView.tapPrevPage();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            FragmentManager supportFragmentManager =
                    getSupportFragmentManager();
            if (isHasResume()) {
                if (supportFragmentManager.getBackStackEntryCount() == 0) {
                    readerView.tapNextPage();
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_STAR) {
            if (DeviceUtil.isKeyboardDevice(this)) {
                if (listenBookService != null && isListening()) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_POUND) {
            if (DeviceUtil.isKeyboardDevice(this)) {
                if (listenBookService != null && isListening()) {
                    if (audioManager != null) {
                        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    public void onEventMainThread(PayCheckEvent event) {
        // Failures are ignored. A paid result closes the reader, and an unpaid one asks about the
        // shelf.
        if (event.isSuccess()) {
            isBookPay = event.isBookPay;
            if (isBookPay) {
                finish();
            } else {
                showPutShelfDialog();
            }
        }
    }

    public void showPutShelfDialog() {
        // Dims the background by reader mode, then shows the confirm dialog with its tags, texts
        // and listeners. Cancelling restores the alpha to 0. Keyboard devices get the button
        // focused.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            backgroundAlpha(PrefUtil.get(SPKey.READER_DAY_NIGHT, 0));
            confirmDialog = new IydConfirmDialog(this);
            confirmDialog.setTags("putBookShelfDialogOk", "putBookShelfDialogCancel");
            confirmDialog.show();
            confirmDialog.setTitleText(getResources().getString(R.string.str_dialog_tip));
            confirmDialog.setContentText(getResources().getString(R.string.str_dialog_tip_content));
            if (DeviceUtil.isKeyboardDevice(this)) {
                confirmDialog.requestButtonFocus();
            }
            confirmDialog.setOkListener(new ExitClickListener(this));
            confirmDialog.setCancelListener(new ExitAndSyncClickListener(this));
            confirmDialog.setOnCancelListener(new BackgroundAlphaCancelListener(this, 0));
        }
    }

    public void setStatusMore(Boolean mode) {
        // Stores the status bar choice, applies it to the window and relayouts the view for the
        // changed height.
        PrefUtil.put(SPKey.READER_LAYOUT_STATUS, mode.booleanValue());
        setBar(mode);
        readerView.requestLayout();
    }

    /**
     * Runs off the UI thread: the engine's font list is updated here, and anything that touches
     * views goes through runOnUiThread.
     */
    public void onEventBackgroundThread(DownloadTextTypeEvent event) {
        if (event.isSuccess()) {
            Engine.updateFontList();
            String fontname = FontUtils.getFontNameFromId(event.fontId);
            // Continues when the font file is valid or the simplified-Chinese pref is on. An open
            // font menu selects the font, and otherwise the font is applied directly.
            if (FontUtils.isFontValid(fontname) || (PrefUtil.get(SPKey.READER_FONT_ZH_CN, true))) {
                final Fragment fragment = getSupportFragmentManager().findFragmentByTag(NewFontFragment.class.getName());
                if (fragment != null) {
                    runOnUiThread(new FontSelectRunnable(this, fragment, event));
                } else {
                    runOnUiThread(new ApplyFontRunnable(this, event));
                }
            }
        }

    }

    public void setBackgroundLight(int style) {
        // Stores the light mode and applies it at once through wakeLockResume.
        PrefUtil.put(SPKey.READER_MORE_LIGHT, style);
        wakeLockResume(style);
    }

    public void delCurrentPageBookMark() {
        // Deletes the bookmark at the view's saved position and always shows the success toast
        // after posting.
        ReaderPosition bookmark = readerView.getBookmarkSave();
        if (bookmark != null) {
            DeleteResultEvent event = new DeleteResultEvent(1,
                    bookmark.bookmarkId, bookmark.chapterId, bookmark.getBookStartPos());
            mEvent.post(event);
            ToastUtil.showShort(mIydApp, getString(R.string.str_reader_res_del_bookmark_success));

        }
    }

    public void postBookmarkRead() {
        if (readerView != null) {
            ReaderPosition bookmark = readerView.getBookmarkSave();
            if (bookmark != null) {
                // Posts a type 1 delete for the saved position.
                DeleteNoteEvent event = new DeleteNoteEvent(IydReaderActivity.class, bookmark.bookmarkId, bookmark.chapterId, bookmark.bookStartPos, (byte) 1);
                mEvent.post(event);
            }
        }
    }

    /**
     * Finds the chapter of the view's current position by a linear search over the chapter list.
     * Returns null with no view, position or list, or when no chapter matches.
     */
    public BookDocument.ChapterInfo getCurrentChapter() {
        if (readerView == null) {
            return null;
        }

        ReaderPosition bookmark = readerView.getBookmarkInternal();
        if (bookmark == null || readerView.getChapterList() == null) {
            return null;
        }

        for (BookDocument.ChapterInfo info : readerView.getChapterList()) {
            if (info.chapterId.equals(bookmark.chapterId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * 根据书签信息找到对应的章节信息
     *
     * @param bookmark 书签信息
     * @return 相关的章节信息或者是null
     */
    public BookDocument.ChapterInfo findChapterOf(ReaderPosition bookmark) {
        if (readerView == null || bookmark == null || readerView.getChapterList() == null) {
            return null;
        }
        List<BookDocument.ChapterInfo> infos = readerView.getChapterList();
        for (BookDocument.ChapterInfo info : infos) {
            if (info.chapterId.equals(bookmark.chapterId)) {
                return info;
            }
        }
        return null;
    }

    public void openMoreDetailMenu() {
        addFragment(MoreDetailFragment.class.getName(), MoreDetailFragment.class, null, R.anim.reader_slide_right_in, R.anim.reader_slide_right_out);
    }

    public void showPageSpeedTip() {
        // When auto reading starts, touch devices get the speed hint. When it does not start, the
        // view reports its bookmark instead.
        if (readerView.startAutoRead()) {
            if (!DeviceUtil.isKeyboardDevice(this)) {
                ToastUtil.showShort(mIydApp, getResources().getString(R.string.str_page_speed));
            }
        } else {
            readerView.reportBookmark();
        }
    }


    public void exitAutoRead() {
        // Fully stops auto reading and shows the exit toast. stopAutoRead only pauses.
        readerView.stopAutoRead();
        ToastUtil.showShort(mIydApp, getResources().getString(R.string.menu_auto_exit));
    }

    public void stopAutoRead() {
        readerView.pauseAutoRead();
    }

    public void pageTo(int step, boolean mNeedSave) {
        readerView.setAutoSpeed(step, mNeedSave);
    }

    public void resumeAutoRead() {
        readerView.resumeAutoRead();
    }

    /**
     * Moves to a chapter at the given start position with percent reset to 0. Nothing happens
     * without a view or a current position.
     */
    public void jumpToChapter(String id, String startPosition) {
        if (readerView != null) {
            ReaderPosition position = readerView.getBookmarkInternal();
            if (position != null) {
                position.chapterId = id;
                position.bookStartPos = startPosition;
                position.percent = 0.0F;
                readerView.requestChapterLoad(position);
            }

        }
    }

    public void showFragment(String tag, Class<? extends Fragment> clazz) {
        // Shows a fragment with no enter or exit animation, which -1 stands for here.
        addFragment(tag, clazz, null, -1, -1);
    }

    public void addFragment(String tag, Class<? extends Fragment> clazz, Bundle bundle, int enter, int exit) {
        // All fragments are added through the base activity with the tag as their lookup key,
        // which is how the find-by-tag calls above locate them.
        showIydFragment(clazz, tag, true, bundle, enter, exit);
    }

    public int getScreenBrightness() {
        // System brightness runs from 0 to 255. 150 is used when the setting cannot be read.
        int nowBrightnessValue = 150; // 默认为150
        try {
            nowBrightnessValue = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return nowBrightnessValue;
    }

    private void setScreenBrightness(float value) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // -1 follows the system brightness
        float percent;
        if (value == -1.0F) {
            percent = getScreenBrightness() / 255.0F;
        } else {
            // Maps 0-255 to the window's 0-1 range with a floor of 0.05, so the screen never goes
            // fully dark. Example: 128 gives about 0.50, and 10 gives 0.039, which is raised to
            // 0.05.
            percent = value / 255.0F;
            if (percent <= 0.05) {
                percent = 0.05F;
            }
        }
        mParams.screenBrightness = percent;
        mWindow.setAttributes(mParams);
    }

    public void onEventMainThread(ChapterListChangedEvent event) {
        // Only successful changes for this book refresh the chapters and an open catalog.
        if (!event.isSuccess()) {
            return;
        }

        if (event.id.equals(bookStringId)) {
            refreshChapters();
            readerView.getChapterList();
        }

    }

    private void refreshChapterList() {
        if (readerView != null) {

            try {

                // Reload errors are swallowed, and the catalog still syncs with whatever list the
                // view now holds.
                readerView.loadChapterList();

            } catch (Exception e) {

            }
            if (catalogManager != null) {
                catalogManager.syncChapters(readerView.getChapterList());
            }
        }
    }

    private void refreshChapters() {
        refreshChapterList();
        refreshCatalog();
    }

    // type 0 records the reading position, only when it differs from the last one sent
    private void recordBookmark(ReaderPosition bookmark, int type) {
        if (readerView != null) {
            ReaderPosition position = null;
            try {
                // A non-null bookmark argument leaves position null. Only calls with null, which
                // every call here makes, save anything, using the view's saved position.
                if (bookmark == null) {
                    position = readerView.getBookmarkSave();
                }
                if (position != null) {
                    BookDocument.ChapterInfo current = getCurrentChapter();
                    // Nothing is saved until the position's chapter is found in the chapter list.
                    if (current != null) {
                        Logger.d("tttt" + position.getBookStartPos(), "" + position.pageNum);
                        if (type != 0) {
                            mEvent.post(new BookmarkEvent(position.bookmarkId, position.chapterId,
                                    current.title, position.getBookStartPos(), position.text, type, bookStringId));
                        } else {
                            // A type 0 record is posted only when it differs from
                            // lastBookmarkSave, which then takes its place.
                            NoteRecord now = new NoteRecord(position.bookmarkId, position.chapterId,
                                    current.title, position.getBookStartPos(), position.text, type, bookStringId);
                            if (!NoteUtils.isSameNote(now, lastBookmarkSave)) {
                                lastBookmarkSave = now;
                                mEvent.post(new BookmarkEvent(position.bookmarkId, position.chapterId,
                                        current.title, position.getBookStartPos(), position.text, type, bookStringId));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts an annotation for the current position and chapter, using an empty chapter name when
     * the chapter is unknown. selection picks the event subtype that names this activity as its
     * source.
     */
    void sendBookmarkEvent(Bookmark bookmark, boolean selection) {
        if (bookmark == null) {
            return;
        }

        ReaderPosition readerPosition = readerView.getBookmarkInternal();
        BookDocument.ChapterInfo current = getCurrentChapter();

        String chapterName;
        if (current == null) {
            chapterName = "";
        } else {
            chapterName = current.title;
        }

        BookmarkEvent event;
        if (selection) {
            event = new BookmarkWithSelectionEvent(IydReaderActivity.class, readerPosition.bookmarkId,
                    readerPosition.chapterId, chapterName, bookmark.getStartPos(), bookmark.getEndPos(),
                    bookmark.getType(), bookmark.getPosText(), bookmark.getCommentText(),
                    bookmark.getPosText(), bookmark.getPercent(), bookStringId);
        } else {
            event = new BookmarkEvent(readerPosition.bookmarkId, readerPosition.chapterId, chapterName,
                    bookmark.getStartPos(), bookmark.getEndPos(), bookmark.getType(), bookmark.getPosText(),
                    bookmark.getCommentText(), bookmark.getPosText(), bookmark.getPercent(), bookStringId);
        }
        event.setCommentColor(bookmark.getCommentColor());
        mEvent.post(event);
    }

    public void setReaderMode(int mode, boolean anim) {
        // Does nothing when the mode is unchanged. Otherwise it stores the mode, switches the day
        // or night look and re-applies that mode's brightness.
        if (PrefUtil.get(SPKey.READER_DAY_NIGHT, 0) != mode) {
            PrefUtil.put(SPKey.READER_DAY_NIGHT, mode);
            readerMenu.applyDayNightMode(mode == 1, anim);
            initCurrentModeLight();
        }
    }

    public Integer getReaderMode() {
        return PrefUtil.get(SPKey.READER_DAY_NIGHT, 0);
    }

    public void setReaderMode(int mode) {
        setReaderMode(mode, true);
    }

    /**
     * Each mode either follows the system brightness (-1) or applies its own stored value. A
     * ReaderModeEvent is posted on every call.
     */
    private void initCurrentModeLight() {
        if (getReaderMode() == 0) {
            if (PrefUtil.get(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true)) {
                setScreenBrightness(-1.0F);
            } else {
                setBrightness(getBrightness());
            }
        } else if (getReaderMode() == 1) {
            if (PrefUtil.get(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true)) {
                setScreenBrightness(-1.0F);
            } else {
                setBrightness(getBrightness());
            }
        }

        ReaderModeEvent event = new ReaderModeEvent(getReaderMode());
        mEvent.post(event);

    }

    public ReaderPosition getCurrentBookmark() {
        return readerView.getBookmarkInternal();
    }

    private void wakeLockAcquire() {
        // Only one wake lock is created and acquired, and a second call does nothing while it
        // exists.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "ReaderActivityBKLight");
            wakeLock.acquire();
        }

    }

    private void wakeLockRelease() {
        // Releases only a held lock and drops the reference, so the next acquire creates a new
        // one.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

    }

    public void wakeLockResume() {

        // From Android M on, only mode 3 keeps the screen on, through the wake lock, and every
        // other mode releases it. Older versions write the system timeout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (mLightTimerType) {
                case 0:
                    wakeLockRelease();
                    break;
                case 3:
                    wakeLockAcquire();
                    break;
                default:
                    wakeLockRelease();
            }
        } else {

            try {
                switch (mLightTimerType) {
                    case 0:
                        // Mode 1 writes 120000 ms (2 minutes), mode 2 writes 300000 ms (5 minutes)
                        // and mode 3 writes 3600000 ms (1 hour). Mode 0 and unknown modes write
                        // back the saved system value. Write failures are only printed.
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
                        break;
                    case 1:
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 120 * 1000);
                        break;
                    case 2:
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 300 * 1000);
                        break;
                    case 3:
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 3600 * 1000);
                        break;
                    default:
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void wakeLockResume(int type) {
        // Stores the mode so later resumes use it, then applies it.
        mLightTimerType = type;
        wakeLockResume();
    }

    protected void wakeLockCancel() {
        // Undoes wakeLockResume: the lock is released on M and later, and the saved system timeout
        // is written back on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            wakeLockRelease();
        } else {
            try {
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, systemLightTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(BookmarkEvent event) {
        // Only explicit bookmarks (type 1) show a result. On success a type 1 delete is posted for
        // this book's id, and on failure the server message or a default text is shown.
        if (event.type == 1) {
            if (event.isSuccess()) {
                ToastUtil.showShort(mIydApp, getString(R.string.str_reader_res_add_bookmark_success));
                DeleteNoteEvent deleteReadEvent = new DeleteNoteEvent(IydReaderActivity.class, bookId.longValue(), (byte) 1);
                mEvent.post(deleteReadEvent);
            } else if (event.isFailed()) {
                String message = event.error;
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.str_reader_res_add_bookmark_fail);
                }
                ToastUtil.showShort(mIydApp, message);
            }
        }

    }

    public void onEventMainThread(DownloadProgressEvent event) {
        // Tag 6 is handled even while paused: the dialog closes, the book's requests are left
        // running and the reader finishes.
        if (event.tag == 6) {
            dismissLoadingDialog();
            releaseBookOnDestroy = false;
            finish();
            return;
        }

        if (!isHasResume()) {
            return;
        }
        switch (event.tag) {
            case 0:
                // Tag 0 opens a cancellable loading dialog at progress 0, and tag 5 updates it
                // with event.progress for the first item only.
                showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new CancelDownloadEvent(null, event.id), true);
                break;
            case 1:
                dismissLoadingDialog();
                // Tag 1 closes the dialog. Items after the first announce a changed chapter list,
                // and the last item saves progress. Example: with chapterCount 5, index 4 is the
                // last.
                if (event.index != 0) {
                    mEvent.post(new ChapterListChangedEvent(event.id));
                }
                if (event.index + 1 == event.chapterCount && readerView != null) {
                    readerView.saveProgress();
                }
                break;
            case 2: {
                // Tag 2 shows an error only for the first item, using the server message or a
                // default.
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(getApplication(), message);
                }
                dismissLoadingDialog();

                // A failure after the first item of a multi-chapter download reopens the book at
                // the view's position so that the chapters already fetched show.
                if (event.index > 0 && event.chapterCount > 1) {
                    openBook(readerView.getBookmarkInternal());
                }

                break;
            }
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, event.progress, "", "", new CancelDownloadEvent(null, event.id), true);
                }
                break;
            case 7:
                // Tag 7 closes the dialog and says loading goes on in the background.
                dismissLoadingDialog();
                ToastUtil.showShort(getApplication(), getResources().getString(R.string.str_background_load));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ChapterEndEvent event) {
        // Replies to chapter orders made at a chapter end. Tags 0 and 5 drive the loading dialog
        // for the first item only.
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new CancelDownloadEvent(null, event.id), true);
                }
                break;
            case 1:
                dismissLoadingDialog();
                refreshChapters();

                // The first item on success moves on to the next chapter. If the view has none,
                // the download-failed toast shows.
                if (event.index == 0) {
                    BookDocument.ChapterInfo nextChapter = readerView.getNextChapterId();
                    if (nextChapter != null) {
                        this.jumpToChapterId(nextChapter.chapterId);
                    } else {
                        ToastUtil.showShort(mApp, getResources().getString(R.string.str_common_working_download_fail));
                    }
                }

                // Here isOrdering is cleared only for items after the first, while any failure
                // (tag 2) clears it.
                if (event.index > 0) {
                    Logger.i("downLoadCityNext", "EndPageReaderEvent 111111");
                    isOrdering = false;
                }
                break;
            case 2:
                dismissLoadingDialog();
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(mApp, message);
                }
                Logger.i("downLoadCityNext", "EndPageReaderEvent 22222");
                isOrdering = false;
                break;
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, event.progress, "", "", new CancelDownloadEvent(null, event.id), true);
                }
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShort(mApp, getResources().getString(R.string.str_load_wait));
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(PreDownLoadBookEvent event) {
        // Replies for any other book are ignored. Success refreshes chapters and clears isOrdering
        // for items after the first, and failure always clears it.
        if (bookStringId == null || !bookStringId.equals(event.id)) {
            return;
        }
        Logger.i("isPreDownload", event.tag + ";" + event.index);
        switch (event.tag) {
            case 1:
                refreshChapters();
                if (event.index > 0) {
                    Logger.i("downLoadCityNext", "PreDownLoadBookEvent 1111111");
                    isOrdering = false;
                }
                break;
            case 2:
                Logger.i("downLoadCityNext", "PreDownLoadBookEvent 2222222");
                isOrdering = false;
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(JumpChapterEvent event) {
        // Replies to downloadJumpChapter. Tags 0 and 5 drive the loading dialog for the first item
        // only.
        switch (event.tag) {
            case 0:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new CancelDownloadEvent(null, event.id), true);
                }
                break;
            case 1:
                dismissLoadingDialog();
                refreshChapterList();
                // The jump happens only for the first item, and only when the refreshed catalog
                // has the chapter. catalogManager must exist here.
                if (catalogManager.hasChapter(event.chapterId) && event.index == 0) {
                    jumpToChapterId(event.chapterId);
                }
                // The catalog and jump fragments are closed 380 ms later, after the jump has
                // begun.
                mHandler.postDelayed(new PopCatalogTask(IydReaderActivity.this), 380L);
                if (event.index > 0) {
                    Logger.i("downLoadCityNext", "JumpChapterEvent 111111");
                    isOrdering = false;
                }
                break;
            case 2:
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.str_common_working_download_fail);
                    }
                    ToastUtil.showShort(getApplication(), message);
                }
                dismissLoadingDialog();
                Logger.i("downLoadCityNext", "JumpChapterEvent 2222222");
                isOrdering = false;
                break;
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, event.progress, "", "", new CancelDownloadEvent(null, event.id), true);
                }
                break;
            case 7:
                // Tag 7 shows the loading-wait toast and closes the dialog.
                ToastUtil.showShort(mApp, getResources().getString(R.string.str_common_loading_wait));
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }

    private void jumpToChapterId(String chapterId) {
        if (readerView != null) {
            // Opens the chapter from its start: empty start position, percent 0, page 0. openBook
            // saves the old position first. This needs a current position from the view.
            ReaderPosition position = readerView.getBookmarkInternal();
            position.chapterId = chapterId;
            position.bookStartPos = "";
            position.percent = 0.0F;
            position.pageNum = 0;
            openBook(position);
        }

    }

    public void scrollToChapter(String chapterId, float position) {
        Log.d("searchtext", "chapterId:" + chapterId + ";startPos:");
        // Search results and the jump menu move through readerMenu, which needs a book loaded by
        // loadBook.
        if (readerView != null) {
            readerMenu.jumpToChapter(chapterId, position);
        }
    }

    public void popCatalogFragment() {
        // Both the catalog and jump fragments close when they are open. Either one alone is fine.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CatalogFragment.class.getName());
        if (fragment instanceof CatalogFragment) {
            CatalogFragment catalogFragment = (CatalogFragment) fragment;
            catalogFragment.dismiss();
        }

        fragment = getSupportFragmentManager().findFragmentByTag(JumpFragment.class.getName());
        if (fragment instanceof JumpFragment) {
            JumpFragment jumpFragment = (JumpFragment) fragment;
            jumpFragment.dismiss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (readerView == null) {
            super.onSaveInstanceState(outState);
            return;
        }

        ReaderPosition bookmark = readerView.getBookmarkSave();
        // When there is no saved position nothing is written. A restore from this bundle then
        // reads the launching intent.
        if (bookmark != null) {
            // The keys match readBookArguments, and chapter and start position come from the saved
            // view position. bookMember and bookPay are not written, so a restore from this bundle
            // reads them as false.
            outState.putLong("bookId", bookId);
            outState.putString("bookStringId", bookStringId);
            outState.putString("chapterId", bookmark.chapterId);
            outState.putString("cmBookId", cmBookId);
            outState.putString("bookPath", bookPath);
            outState.putInt("bookOrigin", bookOrigin);
            outState.putString("startPos", bookmark.bookStartPos);
            outState.putString("bookName", bookName);
            outState.putString("bookCoverUri", coverUri);
            outState.putString("bookCustomCoverUri", customCoverUri);
            outState.putString("copyRight", copyRight);
        }

        super.onSaveInstanceState(outState);
    }

    public void setStateBarMainMenu(boolean show) {
        // Only applies when the user keeps the status bar hidden. Showing passes LAYOUT_IN_SCREEN
        // with the FULLSCREEN mask, which only clears fullscreen, and lets the layout extend past
        // the screen.
        if (!PrefUtil.get(SPKey.READER_LAYOUT_STATUS, false)) {
            if (show) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private void setBar(boolean show) {
        // Shows or hides the status bar for the whole window. Showing also clears LAYOUT_NO_LIMITS
        // so content stays below the bar.
        if (show) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void enterImmersiveMode() {
        // The flag is raised even on the brand that returns early. The reader view reads it to
        // learn that the system UI changed.
        PageReaderView.systemUiChanged = true;
        if (Build.BRAND.startsWith("Meizu")) {
            return;
        }

        try {
            // Sets low profile only when it is not already the value, and swallows errors from the
            // decor view.
            if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView().getSystemUiVisibility() != 1) {
                getWindow().getDecorView().setSystemUiVisibility(1);
            } // 1 = SYSTEM_UI_FLAG_LOW_PROFILE

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitImmersiveMode() {
        // Restores the visible system UI under the same brand and version checks as
        // enterImmersiveMode.
        PageReaderView.systemUiChanged = true;
        if (Build.BRAND.startsWith("Meizu")) {
            return;
        }

        try {
            if (Build.VERSION.SDK_INT >= 14 && getWindow().getDecorView().getSystemUiVisibility() != View.SYSTEM_UI_FLAG_VISIBLE) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void searchText(String text) {
        // Null does nothing and empty text shows a hint. Other text opens a web search page,
        // picked by channel name, with the text URL-encoded. Only the non-HaiWai page is marked as
        // coming from the reader.
        if (text != null) {
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort(mIydApp, getString(R.string.str_common_readsearch_notno));
            } else {
                if ("HaiWai".equals(Logger.getChannelName())) {
                    String url = "http://www.google.com/s?wd=";
                    url += Uri.encode(text);
                    mEvent.post(new OpenSkinPageEvent(this.getClass(), url, null));
                } else {
                    String url = "http://www.baidu.com/s?wd=";
                    url += Uri.encode(text);
                    OpenSkinPageEvent event = new OpenSkinPageEvent(this.getClass(), url, null);
                    event.setFromReader(true);
                    mEvent.post(event);
                }
            }
        }
    }

    public void copyText(String text) {
        if (text != null) {
            // API 11 and later use ClipData with a plain-text label, and older versions use the
            // text clipboard. Both show the copied toast.
            if (Build.VERSION.SDK_INT >= 11) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(
                        Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("IYD", text);
                clipboardManager.setPrimaryClip(clip);
            } else {
                android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text);
            }
            ToastUtil.showShort(mIydApp, getString(R.string.str_common_copySu));
        }
    }

    /**
     * Asks for the bookmark to be synced for this book.
     */
    public void requestBookmarkSync(long bookmarkId) {
        RequestBookmarkSyncEvent event = new RequestBookmarkSyncEvent(IydReaderActivity.class, bookId, bookmarkId);
        mEvent.post(event);
    }

    /**
     * Keeps the selection in selectionNote so that the back key and the next touch outside can
     * dismiss the lookup. The search row gets a listener for the same text, and two tracking
     * events are sent.
     */
    public void showDictionary(String text, ReaderTouchHandler selectionNoteInfo) {
        dictionary = new com.kingsoft.iciba.sdk2.a_2(this);
        dictionary.j(dictionaryId);
        // The previous lookup's meanings are cleared before the new one starts.
        selectionNoteInfo.wordMeansView.clear();
        selectionNote = selectionNoteInfo;
        WordLookupCallback callback = new WordLookupCallback(this, selectionNoteInfo, text);
        dictionary.a(text, 0, callback);

        EventTracker.trackEvent(this, "cidian");
        selectionNoteInfo.baiduSearchLayout.setOnClickListener(new BaiduSearchListener(this, text));
        EventTracker.trackEvent(this, this.getItemTag(Integer.valueOf(R.id.word_cidian)));

    }

    public void openNoteEditor(long noteId, String content, String remark) {
        ReaderPosition rp = readerView.getBookmarkInternal();
        // Prefers the position's file path as the book id for the editor and falls back to its
        // bookId field. The result returns as request code 1.
        String bookId = rp.filePath != null ? rp.filePath : rp.bookId;
        Intent intent = new Intent(mApp, BookNoteReaderActivity.class);
        intent.putExtra("noteId", noteId);
        intent.putExtra("content", content);
        intent.putExtra("note", remark);
        intent.putExtra("bookName", rp.bookName);
        intent.putExtra("bookId", bookId);
        intent.putExtra("chapterId", rp.chapterId);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes back from the note editor. A negative note id only shows the comment
        // text on the page. Otherwise a non-null remark is saved as an edit and the page reloads.
        if (requestCode == 1 && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }

            long id = extras.getLong("noteId");
            String remark = extras.getString("remark");

            if (id < 0L) {
                if (readerView != null) {
                    readerView.showCommentText(remark);
                }
                return;
            }

            if (remark != null) {
                mEvent.post(new NoteEditEvent(this.getClass(), id, remark));
            }

            readerView.reload();
        }

        // Request 1 has no case here, so it ends after the block above.
        switch (requestCode) {
            case 21: {
                // result of the crop request
                PrefUtil.put(SPKey.READER_CUSTOM_BG_IS_SET, true);
                String cropPath = StorageUtil.getCustomBgPath();

                File bg = new File(cropPath);
                if (bg.isFile()) {
                    // The decoded image is copied and the original recycled before saving to the
                    // cache path. Then an open colour picker and the reader both pick up the new
                    // background.
                    Bitmap bitmap = BitmapFactory.decodeFile(cropPath);
                    if (bitmap != null) {
                        Bitmap newbitmap = BitmapUtils.copyBitmap(bitmap);
                        bitmap.recycle();
                        BitmapUtils.saveBitmap(newbitmap, StorageUtil.getCustomBgCachePath());
                        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(BgColorPickerFragment.class.getName());
                        if (fragment instanceof BgColorPickerFragment) {
                            final BgColorPickerFragment backgroundFragment = (BgColorPickerFragment) fragment;
                            backgroundFragment.refreshBackground();
                        }
                        if (readerView != null && readerMenu != null) {
                            readerMenu.applyCustomBackground();
                        }
                    }
                }
                break;
            }
            case 22:
                // result of the image pick request
                if (resultCode == RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        startCrop(uri);
                    }
                }

                break;
            case 23:
                // result of the catalog's note editor: handled as a note intent
                if (resultCode == RESULT_OK && data != null) {
                    // Request 23 re-enters onNewIntent with isNote set, so an open catalog
                    // refreshes its notes.
                    onNewIntent(data.putExtra("isNote", true));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system crop screen sized from CropHelper's aspect for this view. The result is
     * written to the crop file rather than returned as data, and comes back as request 21. Running
     * out of memory while preparing is logged and nothing opens.
     */
    private void startCrop(Uri source) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");

            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inJustDecodeBounds = false;

            BitmapFactory.decodeResource(getResources(),
                    R.drawable.reader_bg, ops);

            CropHelper.setup(mIydApp, readerView);

            intent.putExtra("aspectX", CropHelper.getAspectX());
            intent.putExtra("aspectY", CropHelper.getAspectY());
            intent.putExtra("noFaceDetection", true);

            intent.putExtra("outputX", CropHelper.getAspectX());
            intent.putExtra("outputY", CropHelper.getAspectY());
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);

            intent.putExtra("output", getCropUri());
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(intent, 21);
        } catch (OutOfMemoryError e) {
            Logger.e(e);
        }
    }

    private Uri getCropUri() {
        return Uri.fromFile(getCropFile());
    }

    /**
     * Makes sure the parent directory and an empty file exist so that the crop screen has
     * somewhere to write. Creation failures are only printed.
     */
    private File getCropFile() {
        String cropPath = StorageUtil.getCustomBgPath();
        File file = new File(cropPath);
        File dir = file.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return file;
    }

    public void reload() {
        if (readerView != null) {
            readerView.reload();
        }
    }

    public List<BookDocument.ChapterInfo> getChapterList() {
        if (readerView != null) {
            return readerView.getChapterList();
        }
        return null;
    }

    public ReaderPosition getBookmarkInternal() {
        if (readerView != null) {
            return readerView.getBookmarkInternal();
        }
        return null;
    }

    public boolean isBookPaid() {
        return isBookPay;
    }

    public boolean isBookMember() {
        return bookMember;
    }

    public void onEventMainThread(BookDownloadEvent event) {
        int tag = event.tag;
        String id = getBookStringId();
        String sourceId = event.id;
        // Replies for any other book, or with a missing id on either side, are ignored.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(sourceId) || !id.equals(sourceId)) {
            return;
        }

        switch (tag) {
            case 0:
                // Tag 0 opens the cancellable loading dialog, and tag 6 just closes it.
                showLoadingDialog(getResources().getString(R.string.str_common_loading_wait), false, 0, "", "", new CancelDownloadEvent(null, event.id), true);
                break;
            case 2:
                if (event.index == 0) {
                    String message = event.error;
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.str_common_working_download_fail);
                        // Without a server message the default failure text is used, prefixed with
                        // the book name in title marks when one is known. Example: book X gives
                        // 《X》 followed by the failure text.
                        if (!TextUtils.isEmpty(bookName)) {
                            message = "《" + bookName + "》" + message;
                        }
                    }
                    ToastUtil.showShort(mApp, message);
                }

                dismissLoadingDialog();
                break;
            case 6:
                dismissLoadingDialog();
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShort(getApplication(), getResources().getString(R.string.str_background_load));
                break;
            default:
                break;
        }
    }

    public void onEventBackgroundThread(ActivityCloseEvent event) {
        // Runs off the UI thread and finishes this reader when asked to close.
        finish();
    }

    final void initAds(AdFrameLayout adLayout) {

        adManager = new EmptyViewLoader();
        // The listener and mHandler carry the loader's events back to this activity.
        adManager.showWithHandler(this, adLayout, new ReaderEventListener(this), mHandler);
        adChannel = "chinese_online";
    }

    public void onEventBackgroundThread(AdLoadEvent event) {
        // Failed loads and loads for other classes return before adReady is set, so a waiting
        // onCreate then runs its full 2 s.
        if (!event.isSuccess() || event.sourceClass != this.getThisClass()) {
            return;
        }

        SparseArray<List<AdModel>> list = event.adModels;
        if (list != null) {
            // Keys 3 and 4 are the slots requested in onCreate, and only the first model of each
            // is used. firstAdModel feeds the ZHIKE bottom ad.
            List<AdModel> firs = list.get(3);
            if (firs != null && firs.size() > 0) {
                firstAdModel = firs.get(0);
            }
            List<AdModel> amdel = list.get(4);
            if (amdel != null && amdel.size() > 0) {
                secondAdModel = amdel.get(0);
            }
        }

        // wakes onCreate waiting for the ads
        synchronized (this) {
            // Set and signalled under the monitor that onCreate waits on, so the wait ends as soon
            // as the models are stored.
            adReady = true;
            this.notifyAll();
        }

    }

    public void onEventMainThread(ExitEvent event) {
        // An exit of the whole app leaves this book's requests running, and any exit finishes the
        // reader.
        if (event.finishAll) {
            releaseBookOnDestroy = false;
        }
        finish();
    }

    public void beginSelection() {
        if (readerView != null) {
            readerView.beginSelection();
        }
    }

    public String getSelectedText() {
        if (readerView == null) {
            return null;
        }

        return readerView.getSelectedText();
    }

    public void hideSelectionMenu() {
        if (readerView != null) {
            readerView.cancelSelection();
        }
    }


    /**
     * Returns false without a view and otherwise the view's isSelecting() value. Every listen-mode
     * branch here uses this as its test.
     */
    public boolean isListening() {
        if (readerView == null) {
            return false;
        }
        return readerView.isSelecting();
    }

    public void showSelectionMenu() {
        if (readerView != null) {
            readerView.requestClearSearch();
        }
    }

    public void onEventMainThread(ListenBookEvent listenEvent) {
    }

    public void onEventMainThread(CommentEvent event) {
        // Asks for the first page of comments, 2 per page, for the event's book and tag. The reply
        // goes to CommentRequestCallback.
        if (event.isSuccess()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("book_id", event.bookId);
            params.put("tag", event.commentTag);
            params.put("page_index", "1");
            params.put("page_num", "2");
            mApp.getRequestManager().get("http://forum.reader.example/v2/Api/get_comment_list", event.sourceClass, "getCommentContent", params, new CommentRequestCallback(this));
        }
    }

    final void loadBookCovers(List<Comment> list) {
        // Expects at least one comment. With two or more, the first two pictures fill both cover
        // images, and with one only the first is filled.
        if (list.size() > 1) {
            mApp.imageLoader.displayImage(list.get(0).picture, firstCoverImage, AdUtils.DEFAULT_COVER, new ImageLoadListenerOne(this));
            mApp.imageLoader.displayImage(list.get(1).picture, secondCoverImage, AdUtils.DEFAULT_COVER, new ImageLoadListenerTwo(this));
        } else {
            mApp.imageLoader.displayImage(list.get(0).picture, firstCoverImage, AdUtils.DEFAULT_COVER, new ImageLoadListenerThree(this));
        }
    }

    public void onEventMainThread(ListenBookDialogEvent event) {
        // The action text is compared with the listen dialog's button strings: network retry,
        // offline reading, retry, or anything else meaning cancel.
        if (event.isRequest()) {
            String action = event.action;
            logListen("ListenBookDialog action:" + action);
            if (action.equals(getString(R.string.listen_book_network_retry))) {
                logListen("ListenBookDialog---重试网络");
                if (NetworkUtils.isConnected(mIydApp)) {
                    if (listenBookService != null) {
                        logListen("ListenBookDialog---isAgainTts = true;");
                        // againTts marks a retry, so the next stopSpeaking skips recording listen
                        // time.
                        listenBookService.againTts = true;
                    }
                    showLoadingDialog(getString(R.string.listen_book_loading), false);
                    requestAudioFocusOrStart("retry", "onlineTts");
                } else {
                    // Offline retries report through the callback, as a network error for the
                    // network retry button and as a slow network for the general retry button.
                    if (listenBookCallback != null) {
                        ToastUtil.showShort(mIydApp, getString(R.string.listen_book_again_network_fail));
                        listenBookCallback.onNetworkError();
                    }
                }
            } else if (action.equals(getString(R.string.listen_book_network_offline))) {
                logListen("ListenBookDialog---离线朗读");
                requestAudioFocusOrStart("retry", "offlineTts");
            } else if (action.equals(getString(R.string.listen_book_dialog_again))) {
                logListen("ListenBookDialog---重试");
                if (NetworkUtils.isConnected(mIydApp)) {
                    if (listenBookService != null) {
                        listenBookService.againTts = true;
                    }
                    showLoadingDialog(getString(R.string.listen_book_loading), false);
                    requestAudioFocusOrStart("retry", "onlineTts");
                } else {
                    if (listenBookCallback != null) {
                        ToastUtil.showShort(mIydApp, getString(R.string.listen_book_again_network_fail));
                        listenBookCallback.onNetworkSlow();
                    }
                }
            } else {
                logListen("ListenBookDialog---取消");
                ToastUtil.showShort(mIydApp, getString(R.string.listen_book_exit));
                // Cancel stops through the callback only while listening.
                if (listenBookCallback != null && isListening()) {
                    listenBookCallback.onStop();
                }
            }
        }
    }


    private void initReceivers() {

        // One receiver takes both notification actions, and the notification manager is kept for
        // posting and cancelling the listen notification.
        actionReceiver = new IydReaderActivity.NotificationActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belderix.iydreader.util.exit");
        intentFilter.addAction("com.belderix.iydreader.util.play");

        registerReceiver(actionReceiver, intentFilter);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Handles the two broadcasts the listen notification's buttons send while this activity is
     * alive.
     */
    class NotificationActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belderix.iydreader.util.exit")) {
                logListen("通知栏按钮 关闭听书");
                stopSpeaking(true);
            } else if (action.equals("com.belderix.iydreader.util.play")) {
                // ListenNotifyState.playing mirrors the icon set by updateListenNotification, so
                // the play button toggles between pause and resume.
                if (ListenNotifyState.playing) {
                    pauseSpeaking();
                } else {
                    logListen("通知栏恢复在线朗读");
                    resumeSpeaking();
                }
            }
        }
    }

    /**
     * The custom cover wins over the normal cover. A file URI has its prefix stripped, and any
     * other URI is looked up in the image loader's disk cache. The found file is decoded sampled
     * to about 45x60 dp, and the method returns null when nothing is found.
     */
    private Bitmap loadNotificationCover() {
        Bitmap coverImg = null;
        String coverPath = null;
        if (!TextUtils.isEmpty(customCoverUri)) {
            if (customCoverUri.startsWith("file:///")) {
                coverPath = customCoverUri.substring("file:///".length());
            } else {
                File file = mIydApp.imageLoader.getDiskCache().get(customCoverUri);
                if (file != null) {
                    coverPath = file.getAbsolutePath();
                }
            }
        }
        if (coverPath == null && !TextUtils.isEmpty(coverUri)) {
            if (coverUri.startsWith("file:///")) {
                coverPath = coverUri.substring("file:///".length());
            } else {
                File file = mIydApp.imageLoader.getDiskCache().get(coverUri);
                if (file != null) {
                    coverPath = file.getAbsolutePath();
                }
            }
        }
        if (coverPath != null) {
            coverImg = BitmapUtils.decodeSampled(coverPath, ScreenUtils.dpToPx(this, 45.0F), ScreenUtils.dpToPx(this, 60.0F));
        }
        return coverImg;
    }


    /**
     * Posts or updates the ongoing listen notification. "play" shows the stop icon and marks
     * playing, and any other action shows the continue icon.
     */
    final void updateListenNotification(String action) {

        if (notificationViews == null) {
            notificationViews = new RemoteViews(getPackageName(),
                    R.layout.listen_book_notification);
        }
        Bitmap listenBookCover = loadNotificationCover();
        if (listenBookCover != null) {
            notificationViews.setImageViewBitmap(R.id.listen_book_icon, listenBookCover);
        }
        // Missing position data leaves the old book and chapter texts, and the error is only
        // printed.
        try {
            notificationViews
                    .setTextViewText(R.id.book_name, String.format(
                            getString(R.string.listen_book_playing),
                            getBookmarkInternal().bookName));
            notificationViews.setTextViewText(R.id.listen_book_info,
                    getBookmarkInternal().chapterTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (action.equals("play")) {
            notificationViews
                    .setImageViewResource(R.id.listen_paly,
                            R.drawable.download_stop);
            ListenNotifyState.playing = true;
        } else {
            notificationViews
                    .setImageViewResource(R.id.listen_paly,
                            R.drawable.download_continue);
            ListenNotifyState.playing = false;
        }


        // Both buttons broadcast to NotificationActionReceiver. Tapping the body relaunches this
        // activity with listenMode, which onNewIntent ignores.
        Intent intent_pause = new Intent("com.belderix.iydreader.util.play");
        PendingIntent pendingPause = PendingIntent.getBroadcast(this, 0,
                intent_pause, 0);
        notificationViews.setOnClickPendingIntent(R.id.listen_paly,
                pendingPause);

        Intent intent_exit = new Intent("com.belderix.iydreader.util.exit");
        PendingIntent pendingExit = PendingIntent.getBroadcast(this, 0,
                intent_exit, 0);
        notificationViews.setOnClickPendingIntent(R.id.listen_exit,
                pendingExit);

        Intent intent = new Intent(this, IydReaderActivity.class);
        intent.putExtra("listenMode", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContent(notificationViews)
                .setSmallIcon(R.drawable.icon_push)
                .setOngoing(true)
                .setContentTitle("开启听书");
        if (ttsStartTime != 0L) {
            notificationBuilder.setWhen(ttsStartTime);
        }
        notification = notificationBuilder.build();
        // FLAG_NO_CLEAR stops the notification from being swiped away. Only stopSpeaking and
        // onDestroy cancel it.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notification.contentIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        logListen("通知栏ID:666666");
        notificationManager.notify(666666, notification);
    }

    public void showTtsLoading() {
        runOnUiThread(new LocalLoopReadTask(this));
    }

    public void showTtsIdle() {
        runOnUiThread(new OnlineLoopReadTask(this));
    }

    /**
     * Starts reading only once the service is bound and the offline engine is ready. Otherwise it
     * logs which of the two is still missing.
     */
    public synchronized void onTtsReady() {
        logListen("ttsReady------->ready");
        if (ListenBookService.serviceBound && ListenBookService.offlineReady) {
            requestAudioFocusOrStart("", "");
        } else {
            logListen("听书服务绑定完成：" + ListenBookService.serviceBound);
            logListen("听书插件初始化完成：" + ListenBookService.offlineReady);
        }
    }

    private void initAudioFocusListener() {
        logListen("init audio Listener");
        // Audio focus needs API 8 and later, so older versions never get a listener.
        if (Build.VERSION.SDK_INT > 7) {
            audioFocusListener = new AudioFocusListener(this);
        }
    }

    /**
     * Requests music-stream focus and then continues the step named by method: start, resume or
     * offline start. Denied focus, a missing manager or listener, or an old API version stop
     * listening.
     */
    private void requestAudioFocus(String method) {
        if (Build.VERSION.SDK_INT > 7) {
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (audioManager != null && audioFocusListener != null) {
                int result = audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    logListen("获取音频焦点成功 开启听书服务");
                    ListenBookService.audioFocusLost = false;
                    if (method.equals("startSpeaking")) {
                        requestAudioFocusOrStart("", "");
                    } else if (method.equals("resumeSpeaking")) {
                        resumeSpeaking();
                    } else if (method.equals("startOfflineTts")) {
                        startOfflineTts();
                    }
                } else {
                    logListen("获取音频焦点失败" + result);
                    stopSpeaking(true);
                }
            } else {
                stopSpeaking(true);
            }
        } else {
            stopSpeaking(true);
        }
    }

    final void abandonAudioFocus() {
        // Drops focus and nulls the listener. The next startOfflineTts then asks for focus again.
        if (Build.VERSION.SDK_INT > 7 && audioManager != null && audioFocusListener != null) {
            logListen("放弃焦点");
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusListener = null;
        }
    }


    public void requestAudioFocusOrStart(String status, String tts) {
        // Without a service it shows loading, stamps the start time, and starts and binds the
        // service; readiness arrives later through onTtsReady. With a service, "retry" picks the
        // engine named by tts, and otherwise the network state picks it.
        if (listenBookService != null) {
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }
            if (status.equals("retry")) {
                if (tts.equals("offlineTts")) {
                    startOfflineTts();
                } else {
                    startOnlineTts();
                }
            } else {
                if (NetworkUtils.isConnected(mIydApp)) {
                    startOnlineTts();
                } else {
                    logListen("listenBookListener.checkLocalTts-1");
                    // Offline without a retry, the callback is told to offer the offline engine.
                    if (listenBookCallback != null) {
                        listenBookCallback.onUseOffline();
                    }
                }
            }
        } else {
            logListen("listenService==null;init pugin");
            showLoadingDialog(getString(R.string.listen_book_loading), false);
            ttsStartTime = System.currentTimeMillis();
            Intent intent = new Intent(this, ListenBookService.class);
            startService(intent);
            bindService(intent, listenServiceConnection, Context.BIND_AUTO_CREATE);

        }
    }

    /**
     * First call: no listener, so focus is requested, and on grant requestAudioFocus calls back
     * here. Second call: the listener exists, so the offline engine starts.
     */
    public void startOfflineTts() {
        if (audioFocusListener == null) {
            logListen("获取音频管理器");
            initAudioFocusListener();
            requestAudioFocus("startOfflineTts");
        } else {
            logListen("无网初始化本地语音引擎");
            if (listenBookService != null) {
                listenBookService.initOfflineEngine();
            }
        }

    }

    public void startOnlineTts() {
        // The online engine starts only with a network connection and a non-zero service status
        // code. Otherwise the listen start runnable runs on the UI thread.
        if (NetworkUtils.isConnected(mIydApp) && ListenBookService.statusCode != 0) {
            logListen("初始化在线听书对象");
            showLoadingDialog(getString(R.string.listen_book_loading), false);
            listenBookService.initOnlineEngine();
        } else {
            runOnUiThread(new ListenStartRunnable(this));
        }
    }

    public void resumeSpeaking() {
        logListen("恢复朗读");
        // The notification switches to playing first, and the offline stop flag is cleared.
        updateListenNotification("play");
        ListenBookService.offlineStopped = false;
        if (listenBookService != null) {
            // When neither engine is speaking, a lost focus is requested again before resuming,
            // and otherwise the loading state shows. An engine still speaking is resumed directly.
            if (!listenBookService.isOnlineSpeaking() && !isTtsSpeaking()) {
                // 判断本地朗读是否正在进行
                if (!listenBookService.isOfflineSpeaking()) {
                    if (ListenBookService.audioFocusLost) {
                        logListen("重新获取焦点 开始朗读");
                        requestAudioFocus("resumeSpeaking");
                    } else {
                        showTtsLoading();
                    }
                } else {
                    logListen("本地朗读正在进行");
                }
            } else {
                listenBookService.resumeSpeaking();
            }
        }
    }

    public void pauseSpeaking() {
        logListen("暂停朗读");
        // The notification switches to paused first. When neither engine is speaking the offline
        // engine is stopped and ttsPaused set, and otherwise the service pauses.
        updateListenNotification("stop");
        if (listenBookService != null) {
            if (!listenBookService.isOnlineSpeaking() && !isTtsSpeaking()) {
                ttsPaused = true;
                listenBookService.stopOffline();
            } else {
                listenBookService.pauseSpeaking();
            }
        }
    }

    public boolean isTtsSpeaking() {
        boolean ttsReady;
        // Reads the service's static speaking flag, and is false without a bound service.
        if (listenBookService != null) {
            ttsReady = ListenBookService.speaking;
        } else {
            ttsReady = false;
        }
        return ttsReady;
    }


    public void stopSpeaking(boolean stop) {
        // false only logs, while the reader waits for the next chapter. true tears listening down,
        // but only when isListening reports true.
        if (stop) {
            dismissLoadingDialog();
            logListen("停止阅读");
            if (isListening()) {
                logListen("stopSpeaking--->ttsError=" + ttsError);
                // One toast is suppressed after an error, and the flag then resets.
                if (!ttsError) {
                    ToastUtil.showShort(mApp, getString(R.string.listen_book_exit));
                } else {
                    ttsError = false;
                }
                // Order: cancel the timer, announce the end, drop the notification, clear the
                // chapter, restore the reader view, then give up audio focus. The service stops
                // last.
                releaseTts();
                mEvent.post(new ListenBookEvent("listenover"));
                notificationManager.cancel(666666);
                ttsChapterId = null;
                ttsPaused = false;
                runOnUiThread(new DeferredReaderTask(this));
                abandonAudioFocus();
                audioManager = null;
                if (listenBookService != null) {
                    listenBookService.stopSpeaking();
                    // Listen time is recorded only when this stop did not come from a retry.
                    if (!listenBookService.againTts) {
                        logListen("发送听书统计");
                        ReaderPosition bookmarkInternal = getBookmarkInternal();
                        if (bookmarkInternal != null) {
                            listenBookService.recordListenTime(
                                    bookmarkInternal.bookName,
                                    bookmarkInternal.filePath);
                        }
                    }
                }
            } else {
                logListen("stopSpeaking--->不是朗读模式");
            }
        } else {
            logListen("读到章节最后一页，等待新章节继续读");
        }
    }

    public void setTtsRate(int speed) {
        // Passed to the service only when it is bound.
        if (listenBookService != null) {
            listenBookService.setSpeed(speed);
        }
    }

    public void setTtsVoice(String voiceName) {
        if (listenBookService != null) {
            listenBookService.setVoiceName(voiceName);
        }
    }

    public void prepareTts() {
        if (listenBookService != null) {
            // Starts the service's timer.
            listenBookService.startTimer();
        }
    }

    /**
     * Returns ListenBookService.timerMinutes while a service is bound, and otherwise 0.
     */
    public int getSpeakingSpeed() {
        int minute;
        if (this.listenBookService != null) {
            minute = ListenBookService.timerMinutes;
        } else {
            minute = 0;
        }
        return minute;
    }


    public void setSpeakingSpeed(int minute) {
        // Writes the service's static timerMinutes only while a service is bound.
        if (this.listenBookService != null) {
            ListenBookService.timerMinutes = minute;
        }
    }

    public void releaseTts() {
        // Cancels the service's timer.
        if (listenBookService != null) {
            listenBookService.cancelTimer();
        }
    }

    final void logListen(String message) {
        Logger.i("ListenBook", "IydReaderActivity--->" + message);
    }

    public void openChapter(String chapterId, boolean needScroll) {
        // A new search (needScroll false) records the chapter and resets results and page.
        // Continuing a search keeps them and asks for the stored chapterPage.
        if (!needScroll) {
            this.lastChapterId = chapterId;
            searchResults.clear();
            chapterPage = 0;
        }
        readerView.requestSearch(chapterId, chapterPage);
    }

    public void cancelSearch() {
        readerView.cancelSearch();
    }

    public void highlightWord(String word) {
        readerView.requestSearchPage(word);
    }

    public int getBookOrigin() {
        return bookOrigin;
    }

    public void setCommentsBarOffset(float offset) {
        // Fades the bar as it is dragged: both branches work out to 0.8 minus |offset| divided by
        // the bar width. Example: width 400 with offset 100 or -100 gives 0.55.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (commentsBarLayout != null && commentsBarLayout.isShown()) {
                float offsetAlpha;
                if (offset > 0.0F) {
                    offsetAlpha = 0.8F - offset / commentsBarLayout.getWidth();
                } else {
                    offsetAlpha = offset / commentsBarLayout.getWidth() + 0.8F;
                }
                commentsBarLayout.setAlpha(offsetAlpha);
            }
        }
    }

    public void showCommentsBar(boolean show) {
        Logger.i("ReaderViewCommentsBar", "showReaderViewCommentsBar" + show);
        if (commentsLayout != null) {
            // The visibility change runs on the UI thread because callers may come from the
            // reader's drawing path.
            runOnUiThread(new ToolbarVisibilityRunnable(this, show));
        }
    }

    final void writeComment() {
        EventTracker.trackEvent(this, "readactivity_chapter_end_comment_write_comment");
        // Users who are not logged in get a login request. Logged-in users get an empty book
        // comment draft with cover, id and name filled in.
        boolean isLogin = PrefUtil.get(SPKey.IS_LOGIN_USER, false);
        if (!isLogin) {
            LoginRequestEvent loginRequestEvent = new LoginRequestEvent(IydReaderActivity.class);
            mEvent.post(loginRequestEvent);
        } else {
            CommentDraft commentDraft = new CommentDraft();
            commentDraft.setIsBook(true);
            commentDraft.setCoverUri(coverUri);
            commentDraft.setBookId(bookStringId);
            commentDraft.setContent("");
            commentDraft.setBookName(bookName);
            commentDraft.setTitle("");
            WriteCommentEvent event = new WriteCommentEvent(this.getClass(), commentDraft);
            mEvent.post(event);
        }
    }


    private void initCommentsBar(ViewGroup rootView) {
        // The root must contain the comments bar views. Click listeners are wired, the hint and
        // font follow the reader settings, and both counts are requested.
        commentsLayout = (LinearLayout) rootView.findViewById(R.id.book_view_comments_layout);
        commentsLayout.getLayoutAnimation();
        likeLayout = (LinearLayout) commentsLayout.findViewById(R.id.book_view_comment_like_layout);
        likeImage = (ImageView) commentsLayout.findViewById(R.id.book_view_like);
        likeCountView = (TextView) commentsLayout.findViewById(R.id.book_view_like_counts);
        commentListLayout = (LinearLayout) commentsLayout.findViewById(R.id.book_view_comment_comments_layout);
        commentCountView = (TextView) commentsLayout.findViewById(R.id.book_view_comment_counts);
        LinearLayout commentEditLayout = (LinearLayout) commentsLayout.findViewById(R.id.book_view_comment_edit);
        commentEditText = (EditText) commentsLayout.findViewById(R.id.book_view_comment_edittext);
        commentEditText.setOnClickListener(new ReaderToolbarClickListener(this));
        applyCommentFont();
        updateCommentHint();
        commentEditLayout.setOnClickListener(new ReaderFooterClickListener(this));
        likeLayout.setOnClickListener(new ChapterLikeClickListener(this));
        commentListLayout.setOnClickListener(new CommentListClickListener(this));
        getCommentNum();
        loadLikeCount();

    }

    private void getCommentNum() {
        // The book id goes both in the query and as a post parameter. The reply goes to
        // CommentCountCallback.
        String url = "http://forum.reader.example/v2/index.php/Api/getBookinfoById?book_id=" + bookStringId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("book_id", bookStringId);
        mApp.getRequestManager().post(url, this.getClass(), "getCommentNum", params, new CommentCountCallback(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Fragment fragment = getFragment(CiDianFragment.class.getName());

        // A down touch inside the selection's vertical span clears selectionNote and is consumed.
        // With the word panel open, the panel must also accept the touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (fragment != null) {
                    if (((CiDianFragment) fragment).handleRawTouch(event.getRawY()) && selectionNote.containsY(event.getRawY())) {
                        selectionNote = null;
                        return true;
                    }
                } else {
                    if (selectionNote != null && selectionNote.containsY(event.getRawY())) {
                        selectionNote = null;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void loadLikeCount() {
        PrefUtil.get(SPKey.USER_ID, "");
        // The like count URL is the resource base followed by the book id. The reply goes to
        // LikeCountCallback.
        String url = ApiUrls.RESOURCE_OPERATE_DATA_URL + bookStringId;
        Logger.i("getLikeNum", url);
        mApp.getRequestManager().get(url, this.getClass(), "getLikeNum", null, new LikeCountCallback(this));
    }


    public void applyCommentFont() {
        // The default font resets the typeface to null. Any other id loads its file, and load
        // failures leave the previous typeface.
        if (commentEditText != null) {
            String fontId = PrefUtil.get(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID);

            if (!FontUtils.DEFAULT_FONT_ID.equals(fontId)) {
                try {
                    Typeface typeface = Typeface.createFromFile(FontUtils.getFontPath(fontId));
                    commentEditText.setTypeface(typeface);
                } catch (Exception e) {
                }
            } else {
                commentEditText.setTypeface(null);
            }

        }
    }

    public void updateCommentHint() {
        if (commentEditText != null) {
            String text;
            // Converts the hint between simplified and traditional characters to match the
            // reader's setting.
            boolean isSimpleChanging = PrefUtil.get(SPKey.READER_FONT_ZH_CN, true);

            if (isSimpleChanging) {
                text = ZHConverter.convert(commentEditText.getHint().toString(), ZHConverter.SIMPLIFIED);
            } else {
                text = ZHConverter.convert(commentEditText.getHint().toString(), ZHConverter.TRADITIONAL);
            }

            commentEditText.setHint(text);
        }
    }

    public void onEventMainThread(PushPopupEvent event) {
        // Push popups show centred, only while the reader is resumed.
        if (isHasResume()) {
            IydPushPopwindow iydPushPopwindow = new IydPushPopwindow(this, event.pushData);
            iydPushPopwindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void onEventMainThread(BookRequestEvent event) {
        // Only replies for this class count. Success opens the recommendation fragment, flagged by
        // whether recommended books came back, and failure shows a network toast. The loading
        // dialog closes either way.
        if (event.isRequest()) {
            return;
        }

        if (this.getThisClass() != event.sourceClass) {
            return;
        }

        if (event.isSuccess()) {
            Bundle bundle = new Bundle();
            if (event.recommendBooks != null) {
                bundle.putString("RecommentBookStr", RecommendBookUtil.toJsonString(event.recommendBooks));
                bundle.putBoolean("IsHaveRecommentBook", true);
            } else {
                bundle.putBoolean("IsHaveRecommentBook", false);
            }
            showIydFragment(CMRecommendFragment.class,
                    CMRecommendFragment.class.getName(), true, bundle,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            ToastUtil.showShort(mApp, getString(R.string.str_neterror));
        }

        dismissLoadingDialog();
    }

    public void onEventBackgroundThread(NewFontDownloadEvent event) {
        // The plugin centre asks for its own list; a success for this class refills the reader's,
        // a failure falls back to the cache.
        if (event.activityClass != IydReaderActivity.class) {
            return;
        }
        // The list is emptied first. A failure with no cache leaves it empty.
        fontList.clear();
        if (event.isSuccess() && IydReaderActivity.class == event.activityClass) {
            fontList.addAll(event.fontList);
            return;
        }

        if (event.isFailed()) {
            // falls back to the cached font list
            String data = (String) GsonUtils.readCache("FontData", StorageUtil.getFontCachePath());
            if (!TextUtils.isEmpty(data)) {
                try {
                    // Each cached entry becomes a FontInfo with the cached fields and -1 in the
                    // fifth argument. A JSON error keeps the entries read before it.
                    JSONObject json = new JSONObject(data);
                    JSONArray jsonArray = json.getJSONArray("fontlist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String picture = jsonObject.optString("picture");
                        String downUrl = jsonObject.optString("downUrl");
                        String resourceName = jsonObject.optString("resourceName");
                        String resourceId = jsonObject.optString("resourceId");
                        String property = jsonObject.optString("property");
                        FontInfo info = new FontInfo(resourceId, resourceName, downUrl, picture, -1, property);
                        fontList.add(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Converts the old font prefs into READER_FONT_ID once. Type -1 means nothing to convert. Type
     * 0 or a blank name gives the default id. Otherwise the stored name is looked up, for example
     * a name matching a listed font stores that font's id and a miss stores the default. Both old
     * prefs are then reset.
     */
    private void initFontSettings() {
        int type = PrefUtil.get(SPKey.READER_FONT_BUTTON, -1);
        String oldName = PrefUtil.get(SPKey.READER_FONT_BUTTON2, "系统默认");
        List<FontInfo> fontList = FontUtils.getFontList();
        // An empty stored font list is seeded with the default fonts, so the lookup below always
        // has entries.
        if (fontList == null || fontList.size() == 0) {
            List<FontInfo> defaultFontList = NewFontFragment.getDefaultFonts();
            FontUtils.saveFontList(defaultFontList, null);
            fontList = new ArrayList<FontInfo>();
            fontList.addAll(defaultFontList);
        }

        if (type != -1) {

            if (type != 0 && !TextUtils.isEmpty(oldName)) {
                String getFontId = null;
                Iterator<FontInfo> iterator = fontList.iterator();
                while (iterator.hasNext()) {
                    FontInfo info = iterator.next();
                    if (oldName.equals(info.name)) {
                        getFontId = info.id;
                        break;
                    }
                }
                String fontId = TextUtils.isEmpty(getFontId) ? FontUtils.DEFAULT_FONT_ID : getFontId;
                PrefUtil.put(SPKey.READER_FONT_ID, fontId);
            } else {
                PrefUtil.put(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID);
            }
        }
        PrefUtil.put(SPKey.READER_FONT_BUTTON, -1);
        PrefUtil.put(SPKey.READER_FONT_BUTTON2, "");
    }


    public void onEventMainThread(BookChangedEvent event) {
        // A change request for this book sets isOrdering so that prefetchNextChapters holds off.
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId) && event.bookId.equals(bookStringId)) {
            isOrdering = true;
        }
    }

    public void onEventMainThread(GiftCouponEvent couponEvent) {
        // Coupons queue only after both first-run guides have been seen. The event must also have
        // the reader_bottom_style1 style and belong to this book.
        boolean isFirst = PrefUtil.get(SPKey.READER_GUIDE_UI, true);
        boolean isFontFirst = PrefUtil.get(SPKey.READER_FONT_TIP, true);
        //首次定时器不会出现，得等到有动作的时候。
        if (!isFirst && !isFontFirst) {
            Logger.e("--pushCoupon0", "onEventMainThread" + isHasResume());
            if (!couponEvent.couponStyle.equals("reader_bottom_style1")) {
                Logger.e("--pushCoupon1", "reader_bottom_style1");
                return;
            }

            if (TextUtils.isEmpty(bookStringId) || !couponEvent.bookId.equals(bookStringId)) {
                Logger.e("--pushCoupon2", "bookid");
                return;
            }

            mGiftCouponQueue.add(couponEvent);
        }

    }

    final void showCouponTimer() {
        mHandler.postDelayed(new CouponTimerRunnable(IydReaderActivity.this), 2000L);
    }

    public void showGiftCoupon(GiftCouponEvent event) {
        // The footer offset falls back to 0 when it cannot be computed. The first coupon ever
        // shows the guide fragment, and later ones show the tip view.
        float footerDis = 0.0F;
        try {
            footerDis = getFooterDis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", event.msg);
        bundle.putFloat("padding", footerDis);
        boolean isFirst = PrefUtil.get(SPKey.COUPON_GUIDE_UI, true);
        if (isFirst) {
            Logger.e("--pushCoupon3", "COUPON_GUIDE_UI");
            PrefUtil.put(SPKey.COUPON_GUIDE_UI, false);
            addFragment(CouponGuideFragment.class.getName(), CouponGuideFragment.class, bundle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        } else {
            Logger.e("--pushCoupon4", "COUPON_GUIDE_UI");
            showCouponTipView((int) footerDis, event.msg);
        }
    }

    private void showCouponTipView(int footerDis, String couponNum) {
        // The tip sits 15 dp plus the footer offset from the left. The text slides in, and the
        // listeners chain the slide-out and the hide.
        couponImg.setVisibility(View.VISIBLE);
        couponTv.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) couponImg.getLayoutParams();
        layoutParams.leftMargin = ScreenUtils.dpToPx(this, 15.0F) + footerDis;
        couponImg.setLayoutParams(layoutParams);
        Glide.with(mIydApp).load(Integer.valueOf(R.drawable.coupon_tip_img)).into(new GlideDrawableImageViewTarget(couponImg, 1));
        String format = getString(R.string.str_reader_coupon_tv);
        couponTv.setText(String.format(format, couponNum));
        Animation in = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_in);
        Animation out = AnimationUtils.loadAnimation(this, R.anim.coupon_tip_bottom_out);

        in.setFillAfter(true);
        out.setFillAfter(true);

        couponTv.startAnimation(in);
        in.setAnimationListener(new CouponAnimationRepeater(this, out));

        out.setAnimationListener(new CouponHideListener(this));

    }

    public void showCouponTip(Bundle bundle) {
        // Shows the tip with the message and padding from a bundle laid out as showGiftCoupon
        // builds it.
        String message = bundle.getString("msg");
        float footerDis = bundle.getFloat("padding");
        showCouponTipView((int) footerDis, message);

    }

    /**
     * Estimates the footer's left extent from the screen density and the page's left margin.
     * Example at density 2 with margin 0: top is 24, leftResult is 33.6 and the result is 4 + 33.6
     * + 57.6 = 95.2. A non-integer margin property throws, which the caller catches.
     */
    private float getFooterDis() {
        float density = readerView.getResources().getDisplayMetrics().density;
        int top = (int) (12.0F * density);
        float leftResult = Integer.parseInt(readerView.getProperties().getProperty("crengine.page.margin.left", "0")) + top * 0.7F * 2.0F;
        float finalDis = density * 2.0F + leftResult + top * 0.6F * 4.0F;
        Log.i("GKF", "finalDis:" + finalDis);
        return finalDis;
    }


}
