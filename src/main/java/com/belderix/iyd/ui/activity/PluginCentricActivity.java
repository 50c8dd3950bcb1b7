/*
 * Runs the plugin center page: a skin entry, a font entry and three downloadable plugins keyed
 * "speak_plugin", "pdf_plugin" and "wps_plugin". onCreate asks for the font list, binds the views,
 * sets each plugin button from the download manager and the files on disk, and may start a
 * download named by the "action" extra. Taps pause, start, continue or install a plugin. Long
 * presses open a popup to cancel or uninstall. Progress comes back as PluginStateEvent and is
 * drawn by refreshDownLoadBtn. The per-plugin paused flags drop late progress updates, and
 * fontList is filled on a background thread and read under the same lock.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydreader.menu.NewFontFragment;
import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydcore.event.reader.NewFontDownloadEvent;
import com.belderix.iydcore.event.plugin.DownloadPdfPluginEvent;
import com.belderix.iydcore.event.plugin.DownloadSpeakPluginEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.event.PluginStateEvent;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.GsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.net.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles both the taps on the three top buttons and the long presses on the three
 * whole rows, telling them apart by view id.
 */
public class PluginCentricActivity extends IydBaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout skinLayout;
    private RelativeLayout fontLayout;
    private RelativeLayout speakLayout;
    private RelativeLayout pdfLayout;
    private RelativeLayout wpsLayout;
    private View speakTopBtn;
    private View pdfTopBtn;
    private View wpsTopBtn;
    private IydProgressView speakProgress;
    private IydProgressView pdfProgress;
    private IydProgressView wpsProgress;
    private ImageView fontDot;
    private TextView skinNameView;
    private ImageView skinDot;
    private ImageView backButton;
    private TextView titleView;
    private View rootView;
    /**
     * Set true when a tap pauses that plugin's download. While true, its "progress" events are
     * dropped, so an update already in flight cannot redraw the pause look. Set back to false each
     * time a download of that plugin is started again.
     */
    boolean speakPaused = false;
    boolean pdfPaused = false;
    boolean wpsPaused = false;

    /**
     * Written by onEventBackgroundThread and read by the font click, both holding the monitor of
     * this activity. It starts empty, so a font tap before any font event sends the JSON of an
     * empty list.
     */
    private List<FontInfo> fontList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen window flag so that this page is shown with the status bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.plugin_centric_layout);
        // Requests the font list before the views are built. The answer comes back in
        // onEventBackgroundThread, and this class is passed along so that handler can keep only
        // answers meant for this activity.
        mEvent.post(new NewFontDownloadEvent(this, PluginCentricActivity.class));
        initView();
        // Must run after initView, because it writes into the progress views that initView looks
        // up.
        checkPluginsState();
        // An "action" extra of "speak_plugin", "pdf_plugin" or "wps_plugin" starts that download
        // at once. A missing or empty value just opens the page, and any other value does nothing.
        // This path does not make the network or installed checks that managePlugin makes.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String action = bundle.getString("action");
            Logger.i("PluginCentric", "action:" + action);
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("speak_plugin")) {
                    println("onCreate:下载朗读插件");
                    // Clears the paused flag first so that the progress of the download being
                    // requested is drawn.
                    speakPaused = false;
                    mEvent.post(new DownloadSpeakPluginEvent());
                } else if (action.equals("pdf_plugin")) {
                    println("onCreate:下载pdf插件");
                    pdfPaused = false;
                    mEvent.post(new DownloadPdfPluginEvent());
                } else if (action.equals("wps_plugin")) {
                    println("onCreate:下载wps");
                    // startWpsDownload resets wpsPaused itself, so no flag is set here.
                    startWpsDownload();
                }
            } else {
                println("onCreate:打开插件中心");
            }
        }
    }

    /**
     * Looks up every view used later, hides the search and home buttons, shows the custom title,
     * and wires up the listeners and the tracking tags.
     */
    private void initView() {
        findViewById(R.id.search_btn).setVisibility(View.GONE);
        findViewById(R.id.iyd_home_btn).setVisibility(View.GONE);
        titleView = findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.str_main_plugin_centric_tittle));
        // The content root serves as the anchor for the plugin popup in showPluginsPop.
        rootView = findViewById(android.R.id.content);
        backButton = findViewById(R.id.iyd_custom_back_image_btn);
        skinLayout = findViewById(R.id.plugin_centric_skin_layout);
        fontLayout = findViewById(R.id.plugin_centric_font_layout);
        speakLayout = findViewById(R.id.plugin_centric_speak_layout);
        pdfLayout = findViewById(R.id.plugin_centric_pdf_layout);
        wpsLayout = findViewById(R.id.plugin_centric_wps_layout);

        // The progress views only show each plugin's state. Taps go to the separate top buttons
        // above them.
        speakProgress = findViewById(R.id.plugin_centric_speak_btn);
        pdfProgress = findViewById(R.id.plugin_centric_pdf_btn);
        wpsProgress = findViewById(R.id.plugin_centric_wps_btn);
        speakTopBtn = findViewById(R.id.plugin_centric_speak_top_btn);
        pdfTopBtn = findViewById(R.id.plugin_centric_pdf_top_btn);
        wpsTopBtn = findViewById(R.id.plugin_centric_wps_top_btn);

        skinNameView = findViewById(R.id.current_skin_name);
        // Uses the default skin name string when no current skin name has been stored yet.
        skinNameView.setText(PrefUtil.getString(SPKey.CURRENT_SKIN_NAME, getResources().getString(R.string.str_main_str_skin_defult)));
        skinDot = findViewById(R.id.menu_skin_dot);
        // The default of true shows the red dot until the first tap on the skin row sets the flag
        // to false.
        if (PrefUtil.getBoolean(SPKey.SKIN_RED_DOT, true)) {
            skinDot.setVisibility(View.VISIBLE);
        } else {
            skinDot.setVisibility(View.GONE);
        }
        fontDot = findViewById(R.id.menu_font_dot);

        backButton.setOnClickListener(this);
        skinLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        speakTopBtn.setOnClickListener(this);
        pdfTopBtn.setOnClickListener(this);
        wpsTopBtn.setOnClickListener(this);
        // Long presses go on the whole rows, not on the top buttons, so a tap and a long press
        // never reach the same view.
        speakLayout.setOnLongClickListener(this);
        pdfLayout.setOnLongClickListener(this);
        wpsLayout.setOnLongClickListener(this);

        // getItemTag later adds suffixes to these tags. For example, the speak top button tag plus
        // "download_pause" gives "plugin_centric_speak_btn_download_pause", which is why the
        // button tags end in an underscore.
        putItemTag(R.id.iyd_custom_back_image_btn, "plugin_centric_back_btn");
        putItemTag(R.id.plugin_centric_skin_layout, "plugin_centric_skin_layout");
        putItemTag(R.id.plugin_centric_font_layout, "plugin_centric_font_layout");
        putItemTag(R.id.plugin_centric_speak_top_btn, "plugin_centric_speak_btn_");
        putItemTag(R.id.plugin_centric_pdf_top_btn, "plugin_centric_pdf_btn_");
        putItemTag(R.id.plugin_centric_wps_top_btn, "plugin_centric_wps_btn_");
        putItemTag(R.id.plugin_centric_speak_layout, "plugin_centric_speak_layout");
        putItemTag(R.id.plugin_centric_pdf_layout, "plugin_centric_pdf_layout");
        putItemTag(R.id.plugin_centric_wps_layout, "plugin_centric_wps_layout");
    }

    /**
     * 检查各个插件的下载、安装状态
     */
    private void checkPluginsState() {
        // For each plugin the checks go in order. A running download wins. Then a readable
        // installed file means "install". Then a readable cache file means a partial download,
        // shown as "pause". Otherwise the plugin is "notDownload". The download id strings must
        // match the ones used in managePlugin and startWpsDownload.
        if (mApp.getDownloadManager().isDownloading("DownLoadListenBookPlugin_id")) {
            println("checkPluginsState:听书插件正在下载");
            refreshDownLoadBtn(speakProgress, "start", 0);
        } else {
            // For speak and pdf, "installed" only means the plugin file at its storage path exists
            // and can be read.
            File file = new File(StorageUtil.getSpeakPluginPath());
            File cacheFile = new File(StorageUtil.getSpeakPluginCachePath());
            if (file.exists() && file.canRead()) {
                println("checkPluginsState:听书插件已安装");
                refreshDownLoadBtn(speakProgress, "install", 0);
            } else if (cacheFile.exists() && cacheFile.canRead()) {
                println("checkPluginsState:听书插件有缓存");
                refreshDownLoadBtn(speakProgress, "pause", 0);
            } else {
                println("checkPluginsState:听书插件未下载");
                refreshDownLoadBtn(speakProgress, "notDownload", 0);
            }
        }
        // Same order as the speak plugin, using the pdf id and paths.
        if (mApp.getDownloadManager().isDownloading("DownLoadPdfPlugin_id")) {
            println("checkPluginsState:PDF插件正在下载");
            refreshDownLoadBtn(pdfProgress, "start", 0);
        } else {
            File file = new File(StorageUtil.getPdfPluginPath());
            File cacheFile = new File(StorageUtil.getPdfPluginCachePath());
            if (file.exists() && file.canRead()) {
                println("checkPluginsState:PDF插件已安装");
                refreshDownLoadBtn(pdfProgress, "install", 0);
            } else if (cacheFile.exists() && cacheFile.canRead()) {
                println("checkPluginsState:PDF插件有缓存");
                refreshDownLoadBtn(pdfProgress, "pause", 0);
            } else {
                println("checkPluginsState:PDF插件未下载");
                refreshDownLoadBtn(pdfProgress, "notDownload", 0);
            }
        }
        if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
            println("checkPluginsState:WPS插件正在下载");
            refreshDownLoadBtn(wpsProgress, "start", 0);
        } else {
            // The apk path is the download directory plus a file name derived from the download
            // URL plus ".apk", and the cache adds ".iydCache". The same expression appears in
            // managePlugin, startWpsDownload and refreshDownLoadBtn, so all of them must stay
            // identical.
            String downloadFilePath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
            String fileCachePath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk.iydCache";
            File downloadFile = new File(downloadFilePath);
            File cacheFile = new File(fileCachePath);
            //If WPS is installed.
            if (FileUtils.isAppInstalled("cn.wps.moffice_eng", mApp)) {
                println("checkPluginsState:WPS插件已安装");
                refreshDownLoadBtn(wpsProgress, "install", 0);
            } else if (downloadFile.exists() && downloadFile.canRead()) {
                println("checkPluginsState:WPS插件已下载，未安装");
                refreshDownLoadBtn(wpsProgress, "notInstall", 0);
            } else if (cacheFile.exists() && cacheFile.canRead()) {
                println("checkPluginsState:WPS插件有缓存");
                refreshDownLoadBtn(wpsProgress, "pause", 0);
            } else {
                println("checkPluginsState:WPS插件未下载");
                refreshDownLoadBtn(wpsProgress, "notDownload", 0);
            }
        }
    }

    /**
     * Back finishes the page, the skin row opens SkinStoreActivity, the font row opens
     * NewFontFragment with the current font list, and the three top buttons call managePlugin as a
     * plain tap.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iyd_custom_back_image_btn) {
            finish();
        } else if (id == R.id.plugin_centric_skin_layout) {
            // Writes the preference only while the dot is still on, so later taps skip the write.
            if (PrefUtil.getBoolean(SPKey.SKIN_RED_DOT, true)) {
                PrefUtil.putBoolean(SPKey.SKIN_RED_DOT, false);
                skinDot.setVisibility(View.GONE);
            }
            Intent intent = new Intent(this, SkinStoreActivity.class);
            startActivity(intent);
        } else if (id == R.id.plugin_centric_font_layout) {
            // Any exception from building the JSON or switching fragments is printed, and the tap
            // then does nothing.
            try {
                Bundle bundle = new Bundle();
                // Holds the same monitor as the synchronized onEventBackgroundThread, so the list
                // is not turned into JSON while it is being cleared or refilled.
                synchronized (this) {
                    bundle.putString("data", FontUtils.toJson(fontList));
                }
                //执行切换到NewFontFragment
                showIydFragment(NewFontFragment.class, NewFontFragment.class.getName(),
                        true, bundle, R.anim.reader_slide_right_in, R.anim.reader_slide_right_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.plugin_centric_speak_top_btn) {
            println("点击speak按钮");
            managePlugin("speak_plugin", false);
        } else if (id == R.id.plugin_centric_pdf_top_btn) {
            println("点击pdf按钮");
            managePlugin("pdf_plugin", false);
        } else if (id == R.id.plugin_centric_wps_top_btn) {
            println("点击wps按钮");
            managePlugin("wps_plugin", false);
        }
    }


    @Override
    public boolean onLongClick(View view) {
        // Stays false for ids other than the three rows. Returning true consumes the long press.
        boolean consumed = false;
        int id = view.getId();
        // The tracking event is sent for every long-pressed view before the id is checked.
        EventTracker.trackEvent(this, getItemTag(id));
        if (id == R.id.plugin_centric_speak_layout) {
            println("长按speak按钮");
            managePlugin("speak_plugin", true);
            consumed = true;
        } else if (id == R.id.plugin_centric_pdf_layout) {
            println("长按pdf按钮");
            managePlugin("pdf_plugin", true);
            consumed = true;
        } else if (id == R.id.plugin_centric_wps_layout) {
            println("长按wps按钮");
            managePlugin("wps_plugin", true);
            consumed = true;
        }
        return consumed;
    }

    /**
     * 显示插件的提示pop
     */
    private void showPluginsPop(final String pluginName, final String action,
                                final String downloadId, final File file) {
        // The popup has one action button, labelled cancel download when action is "cancel" and
        // uninstall otherwise. Tapping the top area dismisses the popup through
        // PopupDismissListener. The button hands the popup, download id, file, plugin name, action
        // and button to PluginActionClickListener.
        println("showPluginsPop:" + "  pluginName:" + pluginName
                + "  action:" + action + "  downloadId:" + downloadId);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.uninstall_plugins_pop_layout, null);
        View topBackView = popView.findViewById(R.id.uninstall_plugin_top);
        Button uninstallPluginBtn = (Button) popView.findViewById(R.id.uninstall_plugin_btn);
        //设置按钮的文案
        String uninstallPluginTitle = getString(R.string.str_main_plugin_centric_uninstall_plugin);
        String cancelDownLoadTitle = getString(R.string.str_main_plugin_centric_cancel_download);
        uninstallPluginBtn.setText(action.equals("cancel") ? cancelDownLoadTitle : uninstallPluginTitle);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and its top area
        // can act as the tap-to-dismiss zone.
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //焦点设置
        popupWindow.setFocusable(true);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored to the content root at the bottom with no offset.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        topBackView.setOnClickListener(new PopupDismissListener(this, popupWindow));
        uninstallPluginBtn.setOnClickListener(new PluginActionClickListener(this,
                popupWindow, downloadId, file, pluginName, action, uninstallPluginBtn));
    }

    /**
     * 插件管理
     * @param pluginName 插件的名字
     * @param longPress 是否长按（卸载|取消下载）
     */
    private void managePlugin(final String pluginName, boolean longPress) {
        // longPress picks a popup. Otherwise a tap toggles the plugin: a running download is
        // paused, an installed plugin is left alone, and anything else starts or continues a
        // download. Each branch logs a tracking tag built from the top button's item tag. An
        // unknown plugin name matches no case and does nothing.
        switch (pluginName) {
            case "speak_plugin":
                final File downloadFile;
                final File fileCache;
                // The installed file and the partial-download cache for the speak plugin.
                downloadFile = new File(StorageUtil.getSpeakPluginPath());
                fileCache = new File(StorageUtil.getSpeakPluginCachePath());
                if (longPress) {
                    println("pluginManage:长按speak按钮");
                    // Long-press choices in order: a running download gets a cancel popup for the
                    // cache file, a readable installed file gets an uninstall popup for that file,
                    // and a cache that only needs to exist gets a cancel popup. With none of
                    // these, no popup appears.
                    if (mApp.getDownloadManager().isDownloading("DownLoadListenBookPlugin_id")) {
                        println("pluginManage:长按speak按钮:正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", "DownLoadListenBookPlugin_id", fileCache);
                    } else {
                        println("pluginManage:长按speak按钮:未下载");
                        if (downloadFile.exists() && downloadFile.canRead()) {
                            println("pluginManage:长按speak按钮:已安装，显示卸载pop");
                            showPluginsPop(pluginName, "uninstall", "DownLoadListenBookPlugin_id", downloadFile);
                        } else if (fileCache.exists()) {
                            println("pluginManage:长按speak按钮:有缓存，显示取消pop");
                            showPluginsPop(pluginName, "cancel", "DownLoadListenBookPlugin_id", fileCache);
                        }
                    }
                } else {
                    println("pluginManage:点击speak按钮");
                    if (mApp.getDownloadManager().isDownloading("DownLoadListenBookPlugin_id")) {
                        println("pluginManage:点击speak按钮：正在下载，暂停下载");
                        // Stops the download and then posts a "pause" PluginStateEvent, which
                        // onEventMainThread turns into the continue look. The flag is set so that
                        // any later "progress" event is ignored.
                        mApp.getDownloadManager().stopDownload("DownLoadListenBookPlugin_id");
                        mEvent.post(new PluginStateEvent("speak_plugin", "pause"));
                        speakPaused = true;
                        String pauseDownloadTag = getItemTag(R.id.plugin_centric_speak_top_btn) + "download_pause";
                        EventTracker.trackEvent(this, pauseDownloadTag);
                    } else {
                        println("pluginManage:点击speak按钮，未下载");
                        // An installed plugin ignores the tap, and its button already shows the
                        // installed look.
                        if (downloadFile.exists() && downloadFile.canRead()) {
                            //已安装，不作处理
                        } else {
                            println("pluginManage:点击speak按钮，准备下载");
                            if (NetworkUtils.isNetworkConnected(this)) {
                                println("pluginManage:点击speak按钮，开始下载");
                                speakPaused = false;
                                // Only posts the request. This branch does not call the download
                                // manager itself, unlike the wps branch.
                                mEvent.post(new DownloadSpeakPluginEvent());
                            } else {
                                // With no network, a short toast is shown and no download is
                                // requested.
                                ToastUtil.showShort(mApp, getResources().getString(R.string.str_neterror_nonet));
                            }
                            // The tag is chosen by whether a cache file exists
                            // ("download_continue" or "download_start"). It is logged whether or
                            // not the network check passed.
                            if (fileCache.exists()) {
                                String continueDownloadTag = getItemTag(R.id.plugin_centric_speak_top_btn) + "download_continue";
                                EventTracker.trackEvent(this, continueDownloadTag);
                            } else {
                                String startDownloadTag = getItemTag(R.id.plugin_centric_speak_top_btn) + "download_start";
                                EventTracker.trackEvent(this, startDownloadTag);
                            }
                        }
                    }
                }
                break;
            // Same flow as the speak plugin, using the pdf paths, the pdf download id and
            // pdfPaused.
            case "pdf_plugin":
                final File pdfDownloadFile;
                final File pdfFileCache;
                pdfDownloadFile = new File(StorageUtil.getPdfPluginPath());
                pdfFileCache = new File(StorageUtil.getPdfPluginCachePath());
                if (longPress) {
                    println("pluginManage:长按pdf按钮");
                    if (mApp.getDownloadManager().isDownloading("DownLoadPdfPlugin_id")) {
                        //正在下载，显示取消pop
                        println("pluginManage:长按pdf按钮:正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", "DownLoadPdfPlugin_id", pdfFileCache);
                    } else {
                        if (pdfDownloadFile.exists() && pdfDownloadFile.canRead()) {
                            println("pluginManage:长按pdf按钮:未下载，显示卸载pop");
                            showPluginsPop(pluginName, "uninstall", "DownLoadPdfPlugin_id", pdfDownloadFile);
                        } else if (pdfFileCache.exists()) {
                            println("pluginManage:长按pdf按钮:有缓存，显示取消pop");
                            showPluginsPop(pluginName, "cancel", "DownLoadPdfPlugin_id", pdfFileCache);
                        }
                    }
                } else {
                    println("pluginManage:点击pdf按钮");
                    if (mApp.getDownloadManager().isDownloading("DownLoadPdfPlugin_id")) {
                        println("pluginManage:点击pdf按钮,正在下载，暂停下载");
                        mApp.getDownloadManager().stopDownload("DownLoadPdfPlugin_id");
                        mEvent.post(new PluginStateEvent("pdf_plugin", "pause"));
                        pdfPaused = true;
                        String pauseDownloadTag = getItemTag(R.id.plugin_centric_pdf_top_btn) + "download_pause";
                        EventTracker.trackEvent(this, pauseDownloadTag);
                    } else {
                        println("pluginManage:点击pdf按钮,未下载");
                        if (pdfDownloadFile.exists() && pdfDownloadFile.canRead()) {
                            //已安装，不作处理
                        } else {
                            println("pluginManage:点击pdf按钮,准备下载");
                            if (NetworkUtils.isNetworkConnected(this)) {
                                println("pluginManage:点击pdf按钮,开始下载");
                                pdfPaused = false;
                                mEvent.post(new DownloadPdfPluginEvent());
                            } else {
                                ToastUtil.showShort(mApp, getResources().getString(R.string.str_neterror_nonet));
                            }
                            if (pdfFileCache.exists()) {
                                String continueDownloadTag = getItemTag(R.id.plugin_centric_pdf_top_btn) + "download_continue";
                                EventTracker.trackEvent(this, continueDownloadTag);
                            } else {
                                String startDownloadTag = getItemTag(R.id.plugin_centric_pdf_top_btn) + "download_start";
                                EventTracker.trackEvent(this, startDownloadTag);
                            }
                        }
                    }
                }
                break;
            // The apk and cache paths are built the same way as in checkPluginsState.
            case "wps_plugin":
                final String downloadApkPath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
                final File wpsFileDownload = new File(downloadApkPath);
                final String fileCachePath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk.iydCache";
                final File wpsFileCache = new File(fileCachePath);
                if (longPress) {
                    println("pluginManage:长按wps按钮");
                    // In the long-press order here, "installed" is checked through the app list
                    // rather than the apk file.
                    if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
                        //正在下载，显示取消pop
                        println("pluginManage:长按wps按钮,正在下载，显示取消pop");
                        showPluginsPop(pluginName, "cancel", "DownLoadWpsPlugin_id", wpsFileCache);
                    } else {
                        if (FileUtils.isAppInstalled("cn.wps.moffice_eng", mApp)) {
                            println("pluginManage:长按wps按钮,未下载，显示卸载pop");
                            // The uninstall popup is given the downloaded apk file, not the
                            // installed package.
                            showPluginsPop(pluginName, "uninstall", "DownLoadWpsPlugin_id", wpsFileDownload);
                        } else if (wpsFileCache.exists()) {
                            println("pluginManage:长按wps按钮,有缓存，显示取消pop");
                            showPluginsPop(pluginName, "cancel", "DownLoadWpsPlugin_id", wpsFileCache);
                        }
                    }
                } else {
                    println("pluginManage:点击wps按钮");
                    // Pausing works as in the other plugins and sets wpsPaused so that stale
                    // progress is dropped.
                    if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
                        println("pluginManage:点击wps按钮，正在下载，暂停下载");
                        mApp.getDownloadManager().stopDownload("DownLoadWpsPlugin_id");
                        mEvent.post(new PluginStateEvent("wps_plugin", "pause"));
                        wpsPaused = true;
                        String pauseDownloadTag = getItemTag(R.id.plugin_centric_wps_top_btn) + "download_pause";
                        EventTracker.trackEvent(this, pauseDownloadTag);
                    } else {
                        //If WPS is installed.
                        if (FileUtils.isAppInstalled("cn.wps.moffice_eng", mApp)) {
                            //Nothing to do.
                            println("pluginManage:已安装wps,不作处理");
                        } else if (wpsFileDownload.exists() && wpsFileDownload.canRead()) {
                            //Start install.
                            println("pluginManage:点击wps按钮，存在安装包，开始安装");
                            // Opens the system installer for the downloaded apk.
                            Intent iyd;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String authority = ChannelUtils.getAppPackageName() + ".amuse.provider";
                                Uri apkUri = FileProvider.getUriForFile(this, authority, wpsFileDownload);
                                iyd = new Intent(Intent.ACTION_VIEW, apkUri);
                                iyd.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                iyd = new Intent("android.intent.action.VIEW");
                                iyd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                iyd.setDataAndType(Uri.fromFile(wpsFileDownload), "application/vnd.android.package-archive");
                            }
                            startActivity(iyd);
                            // The "install" tag is logged right after the installer is launched,
                            // not after the install finishes.
                            String installTag = getItemTag(R.id.plugin_centric_wps_top_btn) + "install";
                            EventTracker.trackEvent(this, installTag);
                        } else {
                            //Download Wps.
                            if (NetworkUtils.isNetworkConnected(this)) {
                                println("pluginManage:点击wps按钮，开始下载");
                                // Unlike speak and pdf, these tags are logged only when the
                                // network is available.
                                if (wpsFileCache.exists()) {
                                    String continueDownloadTag = getItemTag(R.id.plugin_centric_wps_top_btn) + "download_continue";
                                    EventTracker.trackEvent(this, continueDownloadTag);
                                } else {
                                    String startDownloadTag = getItemTag(R.id.plugin_centric_wps_top_btn) + "download_start";
                                    EventTracker.trackEvent(this, startDownloadTag);
                                }
                                startWpsDownload();
                            } else {
                                // With no network, a toast is shown and no download starts.
                                ToastUtil.showShort(mApp, getResources().getString(R.string.str_neterror_nonet));
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Clears wpsPaused and posts "start" so the button shows the pause look right away. It then
     * asks the download manager to fetch the URL under "DownLoadWpsPlugin_id", handing
     * WpsDownloadCallback the apk path that checkPluginsState later looks for.
     */
    private void startWpsDownload() {
        wpsPaused = false;
        println("wps_plugin:开始下载");
        final String downloadApkPath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
        mEvent.post(new PluginStateEvent("wps_plugin", "start"));
        mApp.getDownloadManager().startDownload("http://hoplink.ksosoft.com/tt32w3", PluginCentricActivity.class,
                "DownLoadWpsPlugin_id", new WpsDownloadCallback(this, downloadApkPath, false, "WPS_PLUGIN"));
    }

    /**
     * Finishes this activity whenever a CloseActivityEvent is received.
     */
    public void onEventMainThread(CloseActivityEvent event) {
        finish();
    }

    /**
     * Sends each PluginStateEvent to the progress view that matches its pluginName. Only
     * "progress" events are dropped while that plugin is paused, and every other action still
     * passes. For example, after a pdf pause, ("pdf_plugin","progress",40) is only logged, but
     * ("pdf_plugin","failure") still shows the continue look. Unknown plugin names are ignored.
     */
    public void onEventMainThread(PluginStateEvent event) {
        String pluginName = event.pluginName;
        String action = event.action;
        int progress = event.progress;
        println("RefreshPluginsDownLoadUiEvent : pluginName:" + pluginName + "   action:" + action + "   progress:" + progress);
        if (pluginName.equals("speak_plugin")) {
            if (action.equals("progress") && speakPaused) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(speakProgress, action, progress);
            }
        } else if (pluginName.equals("pdf_plugin")) {
            if (action.equals("progress") && pdfPaused) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(pdfProgress, action, progress);
            }

        } else if (pluginName.equals("wps_plugin")) {
            if (action.equals("progress") && wpsPaused) {
                println("RefreshPluginsDownLoadUiEvent:" + pluginName + ":已经取消下载，不在更新进度条");
            } else {
                refreshDownLoadBtn(wpsProgress, action, progress);
            }
        }
    }

    /**
     * 刷新下载的UI
     */
    private void refreshDownLoadBtn(final IydProgressView progressView, String action, int progress) {
        println("refreshDownLoadBtn:action:" + action + "  progress:" + progress);
        switch (action) {
            case "start":
                progressView.configure(1, getString(R.string.str_main_plug_pause), 0xFF3BA924, 12, true, 0xFF3BA924);
                break;
            case "progress":
                progressView.configure(1, getString(R.string.str_main_plug_pause), 0xFF3BA924, 12, true, 0xFF3BA924);
                progressView.setProgress(progress);
                break;
            case "failure":
                progressView.configure(2, getString(R.string.str_main_plug_continue), 0xFF3BA924, 12, true, 0xFF3BA924);
                break;
            case "success":
                progressView.configure(4, getString(R.string.str_main_plug_installed), 0xFFCCCCCC, 12, true, 0xFFCCCCCC);
                break;
            case "install":
                progressView.configure(4, getString(R.string.str_main_plug_installed), 0xFFCCCCCC, 12, true, 0xFFCCCCCC);
                break;
            case "uninstall":
                // Chooses the install look when the apk at the path built from the download URL
                // can be read, and the free-download look otherwise. Either way the progress is
                // reset to 0.
                String downloadPath = StorageUtil.getDownloadDir() + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
                File file = new File(downloadPath);
                if (file.exists() && file.canRead()) {
                    progressView.configure(3, getString(R.string.str_main_plug_install), 0xFFF7AC4B, 12, true, 0xFFF7AC4B);
                } else {
                    progressView.configure(0, getString(R.string.str_main_plug_free_download), 0xFF363636, 12, true, 0xFF3BA924);
                }
                progressView.setProgress(0);
                break;
            case "notInstall":
                progressView.configure(3, getString(R.string.str_main_plug_install), 0xFFF7AC4B, 12, true, 0xFFF7AC4B);
                break;
            case "cancel":
                progressView.configure(0, getString(R.string.str_main_plug_free_download), 0xFF363636, 12, true, 0xFF3BA924);
                progressView.setProgress(0);
                break;
            case "pause":
                progressView.configure(2, getString(R.string.str_main_plug_continue), 0xFF3BA924, 12, true, 0xFF3BA924);
                break;
            case "notDownload":
                progressView.configure(0, getString(R.string.str_main_plug_free_download), 0xFF363636, 12, true, 0xFF3BA924);
                break;
        }
        // runOnUiThread runs the runnable at once when the caller is already on the main thread
        // and queues it otherwise, so this method can be reached from either thread.
        runOnUiThread(new ProgressInvalidateRunnable(this, progressView));
    }

    /**
     * Logs under the "PluginCentric" tag with a "--->:" prefix.
     */
    final void println(String str) {
        Logger.i("PluginCentric", "--->:" + str);
    }

    /**
     * Synchronized so that it never overlaps the JSON built in onClick. The list is always cleared
     * first. A successful event for this class copies its fonts and returns. A failed event
     * rebuilds the list from the stored "FontData" JSON. A successful event aimed at another
     * activity leaves the list empty.
     */
    public synchronized void onEventBackgroundThread(NewFontDownloadEvent event) {
        fontList.clear();
        if (event.isSuccess()) {
            if (PluginCentricActivity.class == event.activityClass) {
                fontList.addAll(event.fontList);
                return;
            }
        }
        if (event.isFailed()) {
            // A missing or empty stored string leaves the list empty.
            String fontData = (String) GsonUtils.readObject("FontData", StorageUtil.getFontDataDir());
            if (!TextUtils.isEmpty(fontData)) {
                try {
                    JSONObject item = new JSONObject(fontData);
                    JSONArray array = item.getJSONArray("fontlist");
                    // Each entry of "fontlist" becomes a FontInfo. optString gives an empty string
                    // for a missing key instead of throwing.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject childItem = array.getJSONObject(i);
                        String picture = childItem.optString("picture");
                        String downUrl = childItem.optString("downUrl");
                        String fontName = childItem.optString("resourceName");
                        String fontId = childItem.optString("resourceId");
                        String property = childItem.optString("property");
                        FontInfo info = new FontInfo(fontId, fontName, downUrl, picture, -1, property);
                        fontList.add(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
