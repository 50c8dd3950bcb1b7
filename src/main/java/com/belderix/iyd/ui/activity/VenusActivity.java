package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velvinor.maintab.MineFragment;
import cn.velvinor.maintab.OriginalFragment;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.actions.ShelfStartSetting;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.netdisk.NetDiskFiles;
import com.belderix.iyd.ui.dialog.PluginCentricDialog;
import com.belderix.iyd.ui.listener.MainTabListener;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.birthday.BirthdayGiftEvent;
import com.belderix.iydcore.event.birthday.BirthdayPopEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.web.OpenSoftwareSettingEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchUtils;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydcore.webview.SelectableItem;
import com.belderix.iydcore.webview.TabAdapter;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.document.CoverExtractor;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.event.StatisticFlushEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.slidingmenu.SlidingMenu;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.GsonUtils;
import com.belderix.iydtools.utils.ScreenUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The main screen: five tabs (shelf, original, publish, find, mine) over a fragment area, a top
 * bar with the menu button, the shelf name and, on the original tab, the search box, the
 * boy/girl channels and the channel list; a sliding menu with the user header. It takes the
 * launch extras (a tab, a book to reopen, a book file, a web page), follows the network and
 * leaves the app on a second back press.
 */
public class VenusActivity extends IydBaseActivity {

    private static final String MENU_GROUP = "shelfMenu";
    private static final int PAGE_SCREEN_REQUEST = 1;

    public int currentTabId;

    EditText searchEdit;
    List<SearchData> searchDataList = new ArrayList<SearchData>();
    TabAdapter channelAdapter;
    View loginHintView;
    ImageView bannerView;
    ImageView signAdView;
    // Where a file an ad offers is downloaded to.
    String path = StorageUtil.getDownloadDir();

    private SlidingMenu slidingMenu;
    private MainTabListener mainTabListener;
    private View topBar;
    private TextView titleView;
    private View searchLayout;
    private View originalLayout;
    private TextView tabOneView;
    private TextView tabTwoView;
    private TextView menuUserName;
    private TextView menuUserId;
    private View menuLoginView;
    private Fragment shownFragment;
    private String currentFragment;
    private final Map<Integer, String> tabFragments = new HashMap<Integer, String>();
    private VenusNetworkReceiver networkReceiver;
    private AdModel bannerModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainTab = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setContent(inflater.inflate(R.layout.venus_layout, slidingMenu, false));
        slidingMenu.setMenu(inflater.inflate(R.layout.venus_menu_layout, slidingMenu, false));
        setContentView(slidingMenu);

        initTopBar();
        initMenu();
        mainTabListener = new MainTabListener(this, slidingMenu);
        mainTabListener.bindListeners();
        mainTabListener.applySkin();

        networkReceiver = new VenusNetworkReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        searchDataList = SearchUtils.loadPlayWords(this);
        Bundle extras = getIntent().getExtras();
        // The splash posted a registration when it found no user id: if it has not answered yet,
        // the id is saved once the reply comes (onEventMainThread(UserRegisterEvent)).
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        if (extras == null || !extras.getBoolean(IydLogoActivity.userIdNullKey, false) || !TextUtils.isEmpty(userId)) {
            mHandler.postDelayed(new VenusUserIdSaveTask(this, userId), 3000);
        }

        if (savedInstanceState != null) {
            mHandler.post(new VenusRestoreTask(this, savedInstanceState));
        } else if (!handleExtras(extras)) {
            // The settings' "start on the bookshelf" box: unchecked (mode 1) starts on the original tab.
            mainTabListener.showTab(findViewById(ShelfStartSetting.getMode(this) == 0 ? R.id.tab_shelf : R.id.tab_choice));
        }
        showSignAd();
        showBanner();
        requestBirthdayPop();
    }

    private void initTopBar() {
        topBar = findViewById(R.id.venus_top_bar);
        titleView = (TextView) findViewById(R.id.venus_title);
        titleView.setText(PrefUtil.getString(SPKey.SHELF_NAME, getString(R.string.str_bookshelf_default_name)));
        View menuButton = findViewById(R.id.venus_menu_btn);
        menuButton.setOnClickListener(new VenusFirstDelegateClickListener(this));
        putItemTag(menuButton.getId(), "venus_menu");

        searchLayout = findViewById(R.id.venus_search_layout);
        searchEdit = (EditText) findViewById(R.id.venus_search_edit);
        searchEdit.setOnTouchListener(new VenusSearchTouchListener(this, OriginalFragment.class.getName()));
        findViewById(R.id.venus_search_btn).setOnClickListener(new VenusSearchClickListener(this));

        originalLayout = findViewById(R.id.venus_original_layout);
        tabOneView = (TextView) findViewById(R.id.venus_tab_one);
        tabTwoView = (TextView) findViewById(R.id.venus_tab_two);
        tabOneView.setOnClickListener(new VenusTabOneClickListener(this));
        tabTwoView.setOnClickListener(new VenusTabTwoClickListener(this));
        channelAdapter = new TabAdapter(new ArrayList<SelectableItem>(), this);
        GridView channelGrid = (GridView) findViewById(R.id.venus_channel_grid);
        channelGrid.setAdapter(channelAdapter);
        channelGrid.setOnItemClickListener(new VenusChannelItemClickListener(this, OriginalFragment.class.getName()));

        bannerView = (ImageView) findViewById(R.id.venus_banner);
        bannerView.setOnClickListener(new VenusBannerHideClickListener(this));
        signAdView = (ImageView) findViewById(R.id.venus_sign_ad);
    }

    private void initMenu() {
        View userLayout = findViewById(R.id.menu_user_layout);
        userLayout.setOnClickListener(new VenusUserInfoClickListener(this));
        putItemTag(MENU_GROUP, userLayout.getId(), "menu_user");
        menuUserName = (TextView) findViewById(R.id.menu_user_name);
        menuUserId = (TextView) findViewById(R.id.menu_user_id);
        menuLoginView = findViewById(R.id.menu_login);
        menuLoginView.setOnClickListener(new VenusShelfMenuClickListener(this));
        putItemTag(MENU_GROUP, menuLoginView.getId(), "menu_login");
        loginHintView = findViewById(R.id.menu_login_hint);
        int[] items = {R.id.menu_shelf_rename, R.id.menu_setting};
        String[] tags = {"menu_shelf_rename", "menu_setting"};
        for (int i = 0; i < items.length; i++) {
            findViewById(items[i]).setOnClickListener(new VenusSecondDelegateClickListener(this));
            putItemTag(MENU_GROUP, items[i], tags[i]);
        }
        findViewById(R.id.menu_exit).setOnClickListener(new VenusThirdDelegateClickListener(this));
        putItemTag(MENU_GROUP, R.id.menu_exit, "menu_exit");
        refreshMenuUserInfo();
        refreshMenuAccount();
        refreshMenuItems();
        updateActivityDot();
    }

    // ---------------------------------------------------------------- launch extras

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent.getExtras());
    }

    /**
     * Acts on the "option" extra: "software" opens tab "tab" (0 shelf, 1 original, 2 publish, 3
     * find, 4 mine), "open_book" reopens the shelf book with row id "id", "BookFile" opens the book
     * file "sendBookPath" (an archive is unpacked for import) or the book "sendBookId", "webview"
     * opens the page "url". Returns whether a tab was chosen. A link's or push's action comes
     * first: open_tab_shelf, _choice, _chuban and _mine open that tab, as the splash's ad links do.
     */
    private boolean handleExtras(Bundle extras) {
        String action = mApp.getLaunchAction();
        mApp.setLaunchAction(null);
        String[] tabActions = {"open_tab_shelf", "open_tab_choice", "open_tab_chuban", null, "open_tab_mine"};
        for (int i = 0; action != null && i < tabActions.length; i++) {
            if (tabActions[i] != null && action.endsWith(tabActions[i])) {
                extras = new Bundle();
                extras.putString("option", "software");
                extras.putInt("tab", i);
            }
        }
        if (extras == null) {
            return false;
        }
        String option = extras.getString("option");
        if ("software".equals(option)) {
            int[] tabs = {R.id.tab_shelf, R.id.tab_choice, R.id.tab_category, R.id.tab_find, R.id.tab_mine};
            // The app's screens give the tab as a number, a link into the app as text.
            Object tabExtra = extras.get("tab");
            String tabText = tabExtra == null ? "" : tabExtra.toString();
            int tab = tabText.length() > 0 && TextUtils.isDigitsOnly(tabText) ? Integer.parseInt(tabText) : 0;
            if (tab >= 0 && tab < tabs.length) {
                mainTabListener.showTab(findViewById(tabs[tab]));
                return true;
            }
        } else if ("open_book".equals(option)) {
            long id = extras.getLong("id", -1L);
            IydBaseData bookData = ((IydVenusApp) mApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(id));
            if (book != null) {
                mEvent.post(new OpenBookEvent(VenusActivity.class, book));
            }
        } else if ("BookFile".equals(option)) {
            String bookPath = extras.getString("sendBookPath");
            String bookId = extras.getString("sendBookId");
            if (!TextUtils.isEmpty(bookPath) && NetDiskFiles.isArchive(bookPath)) {
                // an archive is unpacked and its books listed for import
                startActivity(NetDiskFiles.importIntent(this, bookPath, new Bundle()));
            } else if (!TextUtils.isEmpty(bookPath)) {
                mEvent.post(new OpenBookEvent(VenusActivity.class, bookOfFile(bookPath)));
            } else if (!TextUtils.isEmpty(bookId)) {
                mEvent.post(new OpenBookEvent(VenusActivity.class, bookId));
            }
        } else if ("webview".equals(option)) {
            String url = extras.getString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(this, CustomWebviewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
        return false;
    }

    // The shelf's book of the file at bookPath, or a new one named after the file (an epub after
    // its own title).
    private Book bookOfFile(String bookPath) {
        IydBaseData bookData = ((IydVenusApp) mApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.FilePath.eq(bookPath));
        if (book == null) {
            String name = new File(bookPath).getName();
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            book = new Book();
            book.setBookName(name);
            book.setFilePath(bookPath);
            if ("EPUB".equals(FileUtils.getFileType(bookPath))) {
                // the epub's own title, author and cover, as an import takes them
                FileUtils.createDir(BookFileUtils.getBookCacheDir(bookPath));
                CoverExtractor.extractCover(book, ScreenUtils.dipToPx(this, 90), ScreenUtils.dipToPx(this, 120));
            }
            book.setCustomName(book.getBookName());
            book.setDownloaded(true);
            book.setAddedFrom((byte) 2);
        }
        return book;
    }

    // ---------------------------------------------------------------- tabs and fragments

    public void showShelf() {
        showFragment(BookShelfFragment.class, R.id.tab_shelf);
        titleView.setText(PrefUtil.getString(SPKey.SHELF_NAME, getString(R.string.str_bookshelf_default_name)));
    }

    public void showMineFragment(int tabId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        if (fragment == null) {
            fragment = new MineFragment();
        }
        ((MineFragment) fragment).setLocalFileCount(countLocalBooks());
        showFragment(fragment, tabId);
    }

    // Books the user brought from the device: they have no store id.
    private int countLocalBooks() {
        IydBaseData bookData = ((IydVenusApp) mApp).getDataManager().getData(DataType.BOOK);
        List<?> books = bookData.queryDataByWhere(BookDao.Properties.BookId.isNull());
        return books == null ? 0 : books.size();
    }

    /**
     * Brings the fragment of clazz to the front in the tab area (made on first use, a web tab with
     * its own bundle) and hides the one shown before.
     */
    public void showFragment(Class<? extends Fragment> clazz, int tabId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(clazz.getName());
        if (fragment == null) {
            fragment = Fragment.instantiate(this, clazz.getName());
        }
        showFragment(fragment, tabId);
    }

    private void showFragment(Fragment fragment, int tabId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (shownFragment != null && shownFragment != fragment) {
            transaction.hide(shownFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            if (fragment instanceof IydWebViewFragment) {
                fragment.setArguments(((IydWebViewFragment) fragment).createBundle(mApp));
            }
            transaction.add(R.id.venus_content, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        shownFragment = fragment;
        tabFragments.put(tabId, fragment.getClass().getName());
        updateTopBar(fragment);
    }

    // A web tab asks for the top bar ("venus_is_show_header", shown unless false) and for the
    // original tab's search and channels ("venus_is_show_original_layout").
    private void updateTopBar(Fragment fragment) {
        Bundle args = fragment.getArguments();
        boolean showHeader = args == null || args.getBoolean("venus_is_show_header", true);
        boolean showOriginal = args != null && args.getBoolean("venus_is_show_original_layout", false);
        topBar.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        searchLayout.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        originalLayout.setVisibility(showOriginal ? View.VISIBLE : View.GONE);
        titleView.setVisibility(showOriginal ? View.GONE : View.VISIBLE);
        if (showOriginal) {
            int gender = PrefUtil.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            tabOneView.setSelected(gender != 2);
            tabTwoView.setSelected(gender == 2);
            showPlayWord();
        }
    }

    /**
     * Names the tab's title after it is shown and tracks the change.
     */
    public void onTabChanged(int tabId) {
        if (tabId == R.id.tab_category) {
            titleView.setText(R.string.str_main_tab_publish);
        } else if (tabId == R.id.tab_find) {
            titleView.setText(R.string.str_main_str_find);
        } else if (tabId == R.id.tab_mine) {
            titleView.setText(R.string.str_main_tab_mine);
        }
        EventTracker.trackPage(this, getItemMap());
    }

    public void recordTabFragment(int tabImageId, String fragmentName) {
        tabFragments.put(tabImageId, fragmentName);
    }

    public void setCurrentFragment(String fragmentName) {
        currentFragment = fragmentName;
    }

    public String getCurrentPageName() {
        return currentFragment == null ? getThisClass().getSimpleName() : currentFragment;
    }

    /**
     * Leaving the shelf tab (or coming back to it) ends the shelf's menu and edit states: the
     * sliding menu closes.
     */
    public void updateShelfState(boolean editing) {
        if (!editing && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
        }
    }

    /**
     * The buttons of the main screen a web tab of class className counts as its menu: the tab
     * bar's, as ref suffixes.
     */
    public List<String> queryStringList(String className) {
        List<String> buttons = new ArrayList<String>();
        int[] tabs = {R.id.tab_shelf, R.id.tab_choice, R.id.tab_category, R.id.tab_find, R.id.tab_mine};
        for (int tab : tabs) {
            String tag = getItemTag(tab);
            if (tag != null && findViewById(tab).getVisibility() == View.VISIBLE) {
                buttons.add(tag);
            }
        }
        return buttons;
    }

    /**
     * The tracking names of one group of views, e.g. the sliding menu's ("shelfMenu").
     */
    public Map<String, String> getItemMap(String group) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : getItemMap().entrySet()) {
            if (entry.getKey().startsWith(group + "_")) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }

    public void restoreState(Bundle bundle) {
        // the tabs' fragments come back shown (this support library keeps no hidden state)
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            FragmentTransaction hide = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : restored) {
                if (fragment != null && fragment.getId() == R.id.venus_content) {
                    hide.hide(fragment);
                }
            }
            hide.commitAllowingStateLoss();
        }
        int tabId = bundle.getInt("currentTabId", R.id.tab_shelf);
        View tab = findViewById(tabId);
        mainTabListener.showTab(tab != null ? tab : findViewById(R.id.tab_shelf));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentTabId", currentTabId);
    }

    // ---------------------------------------------------------------- original tab header

    /**
     * Marks channel 1 (boys) or 2 (girls) of the original tab as chosen. Choosing the other
     * channel stores it and makes the original tab again for it.
     */
    public void selectTab(int index) {
        tabOneView.setSelected(index == 1);
        tabTwoView.setSelected(index == 2);
        if (index != PrefUtil.getInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1)) {
            PrefUtil.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, index);
            Fragment original = getSupportFragmentManager().findFragmentByTag(OriginalFragment.class.getName());
            if (original != null) {
                getSupportFragmentManager().beginTransaction().remove(original).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
                if (shownFragment == original) {
                    shownFragment = null;
                    showFragment(OriginalFragment.class, R.id.tab_choice);
                }
            }
        }
    }

    /**
     * The channel list of the original tab, from its JSON tabs (tabName, localUrl, serverUrl,
     * isSel, orderNum).
     */
    public void updateChannelTabs(JSONArray array) {
        List<SelectableItem> items = new ArrayList<SelectableItem>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            SelectableItem item = new SelectableItem();
            item.tabName = object.optString("tabName");
            item.localUrl = object.optString("localUrl");
            item.serverUrl = object.optString("serverUrl");
            item.selected = object.optBoolean("isSel");
            item.orderNum = object.optInt("orderNum");
            items.add(item);
        }
        channelAdapter.setItems(items);
    }

    // The search box shows one of the promoted words, if any came.
    private void showPlayWord() {
        if (searchDataList != null && !searchDataList.isEmpty() && TextUtils.isEmpty(searchEdit.getText())) {
            searchEdit.setText(searchDataList.get((int) (Math.random() * searchDataList.size())).bookname);
        }
    }

    // ---------------------------------------------------------------- clicks

    /**
     * The clicks of the top bar and the sliding menu: menu button, shelf rename, settings, exit.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.venus_menu_btn) {
            EventTracker.trackClick(this, getItemTag(id));
            slidingMenu.toggle();
            return;
        }
        EventTracker.trackItemClick(this, getItemTag(MENU_GROUP, id));
        if (id == R.id.menu_shelf_rename) {
            slidingMenu.showContent();
            IydEditDialog dialog = new IydEditDialog(this);
            dialog.setOnConfirmListener(new BookshelfRenameConfirmListener(this, dialog));
            mHandler.post(new BookshelfRenameShowTask(this, dialog));
        } else if (id == R.id.menu_setting) {
            mEvent.post(new OpenSoftwareSettingEvent(VenusActivity.class, null));
        } else if (id == R.id.menu_exit) {
            exitApp();
        }
    }

    public void setShelfName(String name) {
        if (currentTabId == R.id.tab_shelf) {
            titleView.setText(name);
        }
    }

    // ---------------------------------------------------------------- sliding menu

    public void refreshMenuUserInfo() {
        String nickName = PrefUtil.getString(SPKey.USER_NICK_NAME, "");
        menuUserName.setText(TextUtils.isEmpty(nickName) ? getString(R.string.str_main_menu_visitor) : nickName);
    }

    public void refreshMenuAccount() {
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        menuUserId.setText(TextUtils.isEmpty(userId) ? "" : "ID: " + userId);
    }

    /**
     * The login item shows only while the user has not logged in.
     */
    public void refreshMenuItems() {
        menuLoginView.setVisibility(PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false) ? View.GONE : View.VISIBLE);
    }

    /**
     * The dot on the login item stays until the user has tapped it once (HD_LOGIN).
     */
    public void updateActivityDot() {
        boolean show = PrefUtil.getBoolean(SPKey.HD_LOGIN, true) && !PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false);
        loginHintView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ---------------------------------------------------------------- sign-in ad, banner, birthday

    // The sign-in ad of the ad cache ("venus_sign"), once a day until it is tapped.
    private void showSignAd() {
        AdModel model = (AdModel) GsonUtils.fromJson(AdCache.getString(mApp, "venus_sign", null), AdModel.class);
        String today = String.valueOf(DateUtil2.getDay());
        if (model == null || TextUtils.isEmpty(model.getAdUrl()) || today.equals(PrefUtil.getString(SPKey.QD_TIME_DAY, ""))) {
            return;
        }
        signAdView.setVisibility(View.VISIBLE);
        signAdView.setOnClickListener(new VenusSignAdClickListener(this, model));
        mApp.imageLoader.displayImage(model.getAdUrl(), signAdView, mApp.displayOptions, new VenusAdImageLoadListener(this, model));
    }

    // The banner ad of the ad cache ("venus_banner").
    private void showBanner() {
        bannerModel = (AdModel) GsonUtils.fromJson(AdCache.getString(mApp, "venus_banner", null), AdModel.class);
        if (bannerModel == null || TextUtils.isEmpty(bannerModel.getAdUrl())) {
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        mApp.imageLoader.displayImage(bannerModel.getAdUrl(), bannerView, mApp.displayOptions, new VenusAdImageLoadListener(this, bannerModel));
    }

    /**
     * A banner whose ad may be skipped (skip 1) goes away on a tap.
     */
    public boolean shouldHideBanner() {
        return bannerModel != null && bannerModel.getSkip() == 1;
    }

    /**
     * What an ad tap does by its action: "in_app" opens its page in the app, "surfing" in the
     * browser, "download" fetches its file into savePath.
     */
    public void handleAdClick(String action, String downloadUrl, String adName, String adId, String savePath, String targetUrl, String source) {
        if ("in_app".equals(action) && !TextUtils.isEmpty(targetUrl)) {
            mEvent.post(new OpenSkinPageEvent(VenusActivity.class, targetUrl, source));
        } else if ("surfing".equals(action) && !TextUtils.isEmpty(targetUrl)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("download".equals(action) && !TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.showShort(mApp, getString(R.string.str_main_ad_download, adName));
            mApp.getDownloadManager().download(downloadUrl, VenusActivity.class, source + "_" + adId,
                    new AdFileDownloadCallback(this, savePath + adId + ".apk"));
        }
    }

    // Once a day, for a known user, the server is asked whether a birthday gift is waiting.
    private void requestBirthdayPop() {
        if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
            return;
        }
        long last = PrefUtil.getLong(SPKey.GET_BIRTHDAY_POP, 0L);
        if (!DateUtil2.isSameDate(last, System.currentTimeMillis())) {
            mEvent.post(new BirthdayPopEvent());
        }
    }

    /** A skin was applied (the skin store closes the screens above): the tab bar takes its colours. */
    public void onEventMainThread(CloseActivityEvent event) {
        mainTabListener.applySkin();
    }

    public void onEventMainThread(BirthdayPopEvent event) {
        if (event.isSuccess() && !isFinishing()) {
            View popView = LayoutInflater.from(this).inflate(R.layout.venus_birthday_pop, null);
            ((TextView) popView.findViewById(R.id.birthday_pop_msg)).setText(event.msg);
            TextView giftButton = (TextView) popView.findViewById(R.id.birthday_pop_get);
            if (!TextUtils.isEmpty(event.giftMsg)) {
                giftButton.setText(event.giftMsg);
            }
            PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            giftButton.setOnClickListener(new VenusPopupItemClickListener(this, popupWindow));
            popView.findViewById(R.id.birthday_pop_close).setOnClickListener(new VenusPopupDismissListener(this, popupWindow));
            putItemTag(R.id.birthday_pop_get, "birthday_get");
            putItemTag(R.id.birthday_pop_close, "birthday_close");
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void onEventMainThread(BirthdayGiftEvent event) {
        if (!event.isRequest() && !TextUtils.isEmpty(event.msg)) {
            ToastUtil.showShort(mApp, event.msg);
        }
    }

    // ---------------------------------------------------------------- user

    /**
     * A failed registration is asked again on the next network change (VenusNetworkReceiver).
     */
    public void onEventMainThread(UserRegisterEvent event) {
        if (event.isSuccess()) {
            mHandler.post(new VenusUserIdSaveTask(this, PrefUtil.getString(SPKey.USER_ID, "")));
            refreshMenuAccount();
        }
    }

    public void onEventMainThread(UserInfoEvent event) {
        if (event.isSuccess()) {
            refreshMenuUserInfo();
            refreshMenuAccount();
        }
    }

    /**
     * An office book of the shelf asks for WPS: its download is offered.
     */
    public void onEventMainThread(WpsInstalledEvent event) {
        if (event.isRequest() && getThisClass().equals(event.mClsFrom)) {
            new DownLoadWpsDialog(this).show();
        }
    }

    public void onEventMainThread(LoginEvent event) {
        if (event.isSuccess()) {
            refreshMenuUserInfo();
            refreshMenuAccount();
            refreshMenuItems();
            updateActivityDot();
        }
    }

    /**
     * A logout's reply: the menu offers the login again.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event.isSuccess()) {
            refreshMenuItems();
            updateActivityDot();
        }
    }

    /**
     * Screens a tab's page opens are started for their result, so that a page screen closed with
     * isRefreshParentScreen (JS close_screen) reloads the tab's page, as over a full-screen page.
     */
    @Override
    protected void startOpenedScreen(Intent intent) {
        startActivityForResult(intent, PAGE_SCREEN_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAGE_SCREEN_REQUEST && data != null && data.getBooleanExtra("isRefreshParentScreen", false)
                && shownFragment instanceof IydWebViewFragment) {
            ((IydWebViewFragment) shownFragment).getIydWebView().reload();
        }
    }

    // ---------------------------------------------------------------- back and exit

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.showContent();
                return true;
            }
            // a page shown over a tab (on the back stack) closes first
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            }
            // the exit dialog asks before the app is left
            new PluginCentricDialog(this).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes every screen of the app.
     */
    public void exitApp() {
        // The statistics not sent yet are kept on file for the next start.
        mEvent.post(new StatisticFlushEvent());
        ExitEvent event = new ExitEvent();
        event.finishAll = true;
        mEvent.post(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onDestroy();
    }
}
