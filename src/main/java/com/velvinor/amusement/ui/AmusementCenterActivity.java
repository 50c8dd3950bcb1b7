/*
 * Shows the app list as tabs, one AmusementFragment page per tab in a ViewPager. onCreate
 * registers a connectivity receiver, then loadData posts a database request with action 13 and
 * fills the static installedVersions and cachedFileSizes maps. It then asks
 * AmusementDownloadManager for the list through an AmusementCenterLoadCallback. MessageHandler
 * turns three message codes into a loading dialog, a failure toast with the error view, or, once
 * appItemsByTab holds items, the tabs built by update. The static maps are read by other classes
 * such as CheckAppCommentTask, and onDestroy empties them.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydcore.dao.amusement.AmusementAppEntity;
import com.belderix.iydcore.event.amusement.AppListEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AmusementCenterActivity extends IydBaseActivity {
    /**
     * Type of the active network as set by updateNetworkType, or -1 when no network is available;
     * static, so one value is shared by every instance and reader.
     */
    public static int networkType = -1;
    /**
     * Package name to versionName for every package the package manager lists, filled by
     * loadInstalledPackages and emptied in onDestroy; CheckAppCommentTask picks status 5 or 3 by
     * whether a package is a key here.
     */
    public static Map<String, String> installedVersions = new HashMap();
    /**
     * File name to size in bytes, from the app folder at load time plus the entries
     * updateCacheEntry adds, where a name ending in .iydCache is stored with size 0.
     */
    public static Map<String, Long> cachedFileSizes = new HashMap();
    private LinearLayout tabHeadLayout;
    private ImageView homeButton;
    protected ImageView searchButton;
    private LinearLayout errorView;
    private ImageView backButton;
    private TextView[] tabTextViews;
    private View[] tabLines;
    private ViewPager viewPager;
    private TextView titleView;
    private BroadcastReceiver connectivityReceiver;
    IydBaseFragment[] fragments;
    private int initialTab = 0;
    /**
     * Starts at 1; update builds header views only when it is above 1 but always builds one
     * fragment per tab, and tabTitles must hold at least this many entries by then.
     */
    int tabCount = 1;
    private int currentTab = 0;
    List<Pair<String, Integer>> tabTitles = new ArrayList();
    /**
     * Package name to the stored status value; filled only by onEventBackgroundThread.
     */
    protected Map<String, Integer> tabDownloadCounts = new HashMap();
    protected Map<String, List<AppItemInfo>> appItemsByTab = new HashMap();
    AmusementCenterActivity.MessageHandler messageHandler = new AmusementCenterActivity.MessageHandler();
    /**
     * Codes MessageHandler compares msg.what against: show the loading dialog, report a failed
     * load, or build the loaded tabs.
     */
    private int MSG_SHOW_LOADING = 100;
    int MSG_LOAD_FAILED = 101;
    int MSG_LOADED = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_amusement_center);
        this.registerConnectivityReceiver();
        // loadData runs before initView. This works because requestAppList only queues
        // MSG_SHOW_LOADING on the main-thread handler, and queued messages are handled after
        // onCreate returns and the views are bound.
        this.loadData();
        this.initView();
        this.bindClickListeners();
    }

    private void loadData() {
        AppListEvent event = new AppListEvent();
        event.tag = 0;
        // Action 13 is the code onEventBackgroundThread looks for in the reply, where each
        // entity's status lands in tabDownloadCounts.
        event.action = 13;
        this.mEvent.post(event);
        this.loadInstalledPackages();
        this.loadCachedFileSizes();
        this.requestAppList();
        AmusementDownloadManager.getInstance(this.mApp).refresh();
    }

    public void requestAppList() {
        // The loading dialog appears when the handler processes this message, not during this
        // call.
        this.messageHandler.sendEmptyMessage(this.MSG_SHOW_LOADING);
        AmusementDownloadManager.getInstance(this.mApp).loadAppList(0, null, 0, new AmusementCenterLoadCallback(this));
    }

    // Collects the stored per-package value from the database result of the request posted in loadData().
    public void onEventBackgroundThread(AppListEvent event) {
        // Request events are skipped; only results with action 13 are read.
        if (!event.isRequest()) {
            int nextTag = event.action;
            if (nextTag == 13) {
                Logger.d("db 11111111111" + event.list.size());
                Iterator iterator = event.list.iterator();

                while(iterator.hasNext()) {
                    AmusementAppEntity appEntity = (AmusementAppEntity)iterator.next();
                    // A null status counts as 0; if a package name repeats, the last entity's
                    // value wins.
                    int downloadCount = appEntity.getStatus() != null ? appEntity.getStatus().intValue() : 0;
                    this.tabDownloadCounts.put(appEntity.getPackageName(), downloadCount);
                }
            }

        }
    }

    private void initView() {
        this.backButton = (ImageView)this.findViewById(R.id.iyd_custom_back_image_btn);
        this.homeButton = (ImageView)this.findViewById(R.id.iyd_home_btn);
        this.searchButton = (ImageView)this.findViewById(R.id.search_btn);
        this.searchButton.setImageResource(R.drawable.amusement_head_download);
        this.titleView = (TextView)this.findViewById(R.id.iyd_custom_title);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText("娱乐中心");
        this.errorView = (LinearLayout)this.findViewById(R.id.amuse_error);
        this.errorView.setVisibility(View.INVISIBLE);
        this.viewPager = (ViewPager)this.findViewById(R.id.amusementcenter_table_viewpager);
        // Keeps two pages on each side of the visible one alive instead of the default one.
        this.viewPager.setOffscreenPageLimit(2);
        this.putItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_custom_back_image_btn), "iyd_custom_back_image_btn");
        this.putItemTag("AmusementCenter", Integer.valueOf(R.id.iyd_home_btn), "iyd_home_btn");
        this.putItemTag("AmusementCenter", Integer.valueOf(R.id.search_btn), "download_btn");
        this.putItemTag("AmusementCenter", Integer.valueOf(R.id.amuse_error), "amuse_error");
    }

    private void update() {
        int i;
        LinearLayout child;
        // With one tab no header row is built and tabTextViews stays null, which selectTab checks
        // before touching the header views.
        if (this.tabCount > 1) {
            this.tabHeadLayout = (LinearLayout)this.findViewById(R.id.amuse_table_head);
            // Weight sum equals the tab count and each child below has weight 1 with width 0, so
            // headers share the row equally: three tabs get a third each.
            this.tabHeadLayout.setWeightSum((float)this.tabCount);
            this.tabTextViews = new TextView[this.tabCount];
            this.tabLines = new View[this.tabCount];

            for(i = 0; i < this.tabCount; ++i) {
                child = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.amusement_table_head, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
                params.weight = 1.0F;
                child.setLayoutParams(params);
                this.tabTextViews[i] = (TextView)child.findViewById(R.id.amusementcenter_tab_textview);
                this.tabTextViews[i].setText(this.tabTitles.get(i).first);
                this.tabTextViews[i].setTag(i);
                this.tabLines[i] = child.findViewById(R.id.amusementcenter_tab_line);
                this.tabLines[i].setVisibility(View.GONE);
                this.putItemTag("AmusementCenter", Integer.valueOf(R.id.amusementcenter_tab_textview), "amusementcenter_tab_textview");
                this.tabTextViews[i].setOnClickListener(new AmusementCenterTabClickListener(this));
                this.tabHeadLayout.addView(child);
            }
        }

        this.fragments = new IydBaseFragment[this.tabCount];

        // Fragment tag arguments count from 1 while tab indexes count from 0: the tab at index 1
        // gets tag 2 and the title at tabTitles index 1.
        for(i = 0; i < this.tabCount; ++i) {
            Bundle bundle = new Bundle();
            this.fragments[i] = new AmusementFragment();
            bundle.putString("tagName", this.tabTitles.get(i).first);
            bundle.putInt("tag", i + 1);
            this.fragments[i].setArguments(bundle);
        }

        // pages the system restored (the phone turned) were made before the list came: they go
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction stale = manager.beginTransaction();
        for (i = 0; i < this.tabCount; ++i) {
            // Pages are found by a tag built from the pager id and position, e.g.
            // "android:switcher:" + id + ":0" for the first tab.
            Fragment old = manager.findFragmentByTag("android:switcher:" + this.viewPager.getId() + ":" + i);
            if (old != null) {
                stale.remove(old);
            }
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, and
        // executePendingTransactions applies the removal now, so the new adapter below cannot find
        // the old pages.
        stale.commitAllowingStateLoss();
        manager.executePendingTransactions();
        AmusementCenterPagerAdapter adapter = new AmusementCenterPagerAdapter(this, this.getSupportFragmentManager());
        this.viewPager.setAdapter(adapter);
        // The page listener is added only after this selection, so it is not notified of the
        // initial setCurrentItem.
        this.selectTab(this.initialTab);
        this.viewPager.addOnPageChangeListener(new AmusementCenterPageChangeListener(this));
    }

    private void bindClickListeners() {
        this.backButton.setOnClickListener(new AmusementCenterBackClickListener(this));
        this.homeButton.setOnClickListener(new AmusementCenterHomeClickListener(this));
        this.searchButton.setOnClickListener(new AmusementCenterSearchClickListener(this));
        this.errorView.setOnClickListener(new AmusementCenterErrorClickListener(this));
    }

    /**
     * index must be in 0..tabCount-1. The old tab is cleared before currentTab is overwritten.
     */
    final void selectTab(int index) {
        Logger.d("tabIndex" + this.currentTab + ";" + index);
        if (this.tabTextViews != null) {
            this.tabLines[this.currentTab].setVisibility(View.GONE);
            this.tabTextViews[this.currentTab].setSelected(false);
            this.tabLines[index].setVisibility(View.VISIBLE);
            this.tabTextViews[index].setSelected(true);
        }

        this.viewPager.setCurrentItem(index);
        this.currentTab = index;
    }

    private void loadInstalledPackages() {
        PackageManager pm = this.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);

        for(int i = 0; i < packages.size(); ++i) {
            PackageInfo packageInfo = packages.get(i);
            installedVersions.put(packageInfo.packageName, packageInfo.versionName);
        }

    }

    /**
     * Returns the second value of the first title equal to tagName, or 0 when none matches or the
     * list is empty.
     */
    public int getTabIndex(String tagName) {
        Iterator<Pair<String, Integer>> iterator = this.tabTitles.iterator();

        Pair<String, Integer> pair;
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            pair = iterator.next();
        } while(!pair.first.equals(tagName));

        return pair.second.intValue();
    }

    private void loadCachedFileSizes() {
        // No separator is added between the base path and "app", so the base path must end with
        // one for this to name a subfolder.
        String filePath = StorageUtil.getBasePath() + "app";
        File file = new File(filePath);
        // listFiles returns null when the folder is missing or is not a directory, and then
        // nothing is added.
        if (file != null && file.listFiles() != null) {
            File[] files;
            int count = (files = file.listFiles()).length;

            for(int i = 0; i < count; ++i) {
                File file1 = files[i];
                // Keys are bare file names such as "p.apk" or "p.apk.iydCache", the same forms
                // updateCacheEntry builds.
                cachedFileSizes.put(file1.getName(), file1.length());
            }
        }

    }

    private void registerConnectivityReceiver() {
        this.connectivityReceiver = new ConnectivityReceiver(this);
        IntentFilter filters = new IntentFilter();
        filters.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(this.connectivityReceiver, filters);
    }

    final void updateNetworkType() {
        ConnectivityManager conn = (ConnectivityManager)this.getSystemService("connectivity");
        NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            // getType returns a ConnectivityManager type constant, e.g. 0 for TYPE_MOBILE or 1 for
            // TYPE_WIFI; an absent or unavailable network leaves -1.
            networkType = mNetworkInfo.getType();
        } else {
            networkType = -1;
        }

    }

    // A finished download replaces the ".iydCache" entry with the apk's size; otherwise a cache entry is added.
    public static void updateCacheEntry(String packageName, boolean downloaded) {
        // For package "p", downloaded removes "p.apk.iydCache" and stores "p.apk" with the file's
        // length, which File.length gives as 0 for a missing file; not downloaded adds
        // "p.apk.iydCache" with 0 unless "p.apk" is already a key.
        String apkName = packageName + ".apk";
        String iydCacheName = apkName + ".iydCache";
        if (downloaded) {
            cachedFileSizes.remove(iydCacheName);
            String path = StorageUtil.getBasePath() + "app";
            File file = new File(path, apkName);
            Long apkSize = Long.valueOf(0L);
            if (file != null) {
                apkSize = Long.valueOf(file.length());
            }

            cachedFileSizes.put(apkName, apkSize);
        } else if (!cachedFileSizes.keySet().contains(apkName)) {
            cachedFileSizes.put(iydCacheName, 0L);
        }

    }

    @Override
    protected void onDestroy() {
        try {
            // After this, anything reading installedVersions, such as CheckAppCommentTask, sees no
            // installed package and sets status 3.
            cachedFileSizes.clear();
            installedVersions.clear();
            this.unregisterReceiver(this.connectivityReceiver);
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Built with the activity on the main thread, so the no-argument Handler constructor binds it
     * to the main looper, where all three cases may change views.
     */
    class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AmusementCenterActivity.this.MSG_SHOW_LOADING) {
                AmusementCenterActivity.this.showLoadingDialog(AmusementCenterActivity.this.getResources().getString(R.string.str_share_shudan_loading), false);
            } else if (msg.what == AmusementCenterActivity.this.MSG_LOAD_FAILED) {
                ToastUtil.showShort(AmusementCenterActivity.this.getApp(), AmusementCenterActivity.this.getResources().getString(R.string.str_share_shudan_loading_failed));
                AmusementCenterActivity.this.dismissLoadingDialog();
                AmusementCenterActivity.this.errorView.setVisibility(View.VISIBLE);
            } else if (msg.what == AmusementCenterActivity.this.MSG_LOADED) {
                AmusementCenterActivity.this.errorView.setVisibility(View.GONE);
                // With no items, MSG_LOADED only hides the error view and the dialog; no tabs are
                // built.
                if (AmusementCenterActivity.this.appItemsByTab != null && !AmusementCenterActivity.this.appItemsByTab.isEmpty()) {
                    AmusementCenterActivity.this.update();
                    AmusementCenterActivity.this.bindClickListeners();
                }

                AmusementCenterActivity.this.dismissLoadingDialog();
            }

        }
    }
}
