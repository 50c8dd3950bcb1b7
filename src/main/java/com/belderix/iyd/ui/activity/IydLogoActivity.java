/*
 * Runs the app's launch screen: it hides the system bars, may first ask the user about network
 * traffic, requests phone-state and storage permissions where the platform needs them, then starts
 * the user, config, push and shelf work and shows at most one cached or online splash ad before
 * opening VenusActivity. Control runs onCreate → showTipsThenInit or init → requestPermissions →
 * initLogoViews → loadAdList → loadAdByType, and every ad path and the shelf event lead back to
 * finishInitIfReady. That method is the single exit gate: it reads the shared flags showingChoice,
 * mIsShowAd, mIsWaitShowAd, the isAdClicked pair and mIsRemainingTime, and keeps the screen up at
 * least 2.5 seconds after startTime. Handler runnables posted at fixed delays (1, 2.5, 3, 3.5
 * seconds) drive the fallbacks and the skip countdown.
 */
package com.belderix.iyd.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.view.ViewLoader;
import com.belderix.view.EmptyViewLoader;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.config.ConfigLoadEvent;
import com.belderix.iydcore.event.push.PushInitEvent;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydcore.event.startup.AppStartEvent;
import com.belderix.iydcore.event.stat.PageEnterEvent;
import com.belderix.iydcore.event.user.MemberVerifyEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.adutils.AdviewUtils;
import com.belderix.iydtools.adutils.ShenmiUtils;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.UserIdEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventStat;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.GsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class IydLogoActivity extends IydBaseActivity {

    /**
     * Bundle key added to VenusActivity's extras; its value is userIdEmpty, true when no user id
     * was stored as this screen's views were set up.
     */
    public static String userIdNullKey = "keyIsUserIdNull";

    private RelativeLayout splashAdLayout;
    private boolean finishedFlag = false;
    private ImageView logoImageView;
    /**
     * Container that the cached ad image views are added to: the zhike, shenmi and adview ads and
     * the local logo file all go here.
     */
    AdFrameLayout kaipingAdLayout;
    /**
     * Shown for the chinese_online and baidu ad types; its own listener is separate from
     * kaipingAdLayout's.
     */
    private AdFrameLayout onlineAdLayout;
    private ImageView bottomLogoView;
    TextView remainTimeText;
    private FrameLayout remainTimeLayout;

    /**
     * Must be a compile-time constant because onRequestPermissionsResult uses it as a switch case
     * label to recognise its own request.
     */
    private final int permissionRequestCode = 0x7c;
    /**
     * Countdown length used by startDefaultCountdown, and also substituted when a CountdownEvent
     * arrives with zero or fewer seconds.
     */
    private final int defaultSkipSeconds = 3;

    AlertDialog welcomeDialog;
    /**
     * Read once when the activity object is built; the preference is stored as a string and only
     * the exact text "true" counts, with "true" as the default, so the prompt shows when nothing
     * is stored.
     */
    boolean showWelcomeTips = PrefUtil.getString(SPKey.SHOW_TIPS, "true").equals("true");

    /**
     * Frees a bitmap only when the view is an ImageView holding a BitmapDrawable whose bitmap is
     * not yet recycled; null or any other view is ignored. The image is cleared from the view
     * before recycle() so the view never draws a recycled bitmap, and any Throwable is swallowed
     * so teardown in onDestroy cannot crash.
     */
    public static void recycleImageView(View view) {
        try {
            if (view != null && view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable != null && drawable instanceof BitmapDrawable) {
                    Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        //释放imageview占用的图片
                        ((ImageView) view).setImageBitmap(null);
                        //释放bitmap的内存。
                        bmp.recycle();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the full-screen window and layout, then picks the startup path by channel name. Any
     * Throwable while inflating or starting the flow skips the splash and goes straight to
     * VenusActivity, so a broken launch screen cannot trap the user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finishInitIfReady will not leave while a countdown is marked running, so the flag is
        // cleared before any path can reach it.
        mIsRemainingTime = false;

        backgroundAlpha(0);
        Log.i("TIME", "计时开始");

        try {
            // SYSTEM_UI_FLAG_IMMERSIVE needs API 19; failures are only logged so the splash still
            // loads with visible bars.
            if (Build.VERSION.SDK_INT >= 19) {
                View decorView = getWindow().getDecorView();
                // Hide the status and navigation bars.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.gc();
        System.runFinalization();

        try {
            setContentView(R.layout.logo_layout);
            String channelName = Logger.getChannelName();
            Logger.i("GKF", "Name:" + channelName + ",isopennetwork:" + IydBaseApplication.isOpenNetwork);
            // Only the "LiuLiang" and "ClosePush" channels go through the traffic prompt. Every
            // other channel turns network access on and records the connect permission at once.
            if (Logger.getChannelName().equals("LiuLiang") || Logger.getChannelName().equals("ClosePush")) {
                showTipsThenInit();
            } else {
                IydBaseApplication.isOpenNetwork = true;
                PrefUtil.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
                init();
            }
        } catch (Throwable e) {
            startVenusActivity();
        }
    }

    /**
     * Records stats before the permission step, so entry is counted even if the user later
     * refuses. Runtime permissions exist only from API 23 (M); older devices go straight to the
     * views.
     */
    final void init() {
        EventStat.init(mApp);
        EventStat.onEvent(mApp, "Entry_LogoActivity");

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            initLogoViews();
        }
    }

    /**
     * If the prompt is disabled, or building or showing the dialog throws, this takes the same
     * network-on path as other channels so startup is never blocked.
     */
    private void showTipsThenInit() {
        if (showWelcomeTips) {
            try {
                buildWelcomeDialog().show();
            } catch (Exception e) {
                e.printStackTrace();
                IydBaseApplication.isOpenNetwork = true;
                PrefUtil.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
                init();
            }
        } else {
            IydBaseApplication.isOpenNetwork = true;
            PrefUtil.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
            init();
        }
    }

    /**
     * Stores IS_PERMISSION_CONNECT as false before the dialog appears, so network use stays off
     * until the user answers. The dialog cannot be cancelled by touch; back closes the whole
     * activity through BackKeyListener. The positive button carries the cancel label and exits,
     * the neutral button carries OK and receives the checkbox so its state reaches that listener.
     */
    private AlertDialog buildWelcomeDialog() {
        PrefUtil.putBoolean(SPKey.IS_PERMISSION_CONNECT, false);
        View welcomeLayout = View.inflate(this, R.layout.welcome_alert, null);
        CheckBox checkBoxWelcom = (CheckBox) welcomeLayout.findViewById(R.id.checkbox_welcom);
        TextView tvWelcomeMsg = (TextView) welcomeLayout.findViewById(R.id.tv_welcome_msg);
        tvWelcomeMsg.setText(getResources().getString(R.string.str_main_net_traffic_prompt));
        tvWelcomeMsg.setTextColor(getResources().getColor(R.color.white));
        checkBoxWelcom.setText(R.string.str_main_net_next_time);
        checkBoxWelcom.setTextColor(getResources().getColor(R.color.white));
        // The "next time" checkbox starts ticked.
        checkBoxWelcom.setChecked(true);
        welcomeDialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.str_common_prompt))
                .setView(welcomeLayout)
                .setOnKeyListener(new BackKeyListener())
                .setPositiveButton(getResources().getString(R.string.str_common_cancel), new LogoDialogExitListener(this))
                .setNeutralButton(getResources().getString(R.string.str_common_btn_ok), new PermissionDialogListener(this, checkBoxWelcom))
                .setCancelable(false).create();
        return welcomeDialog;
    }


    /**
     * Shows the cached zhike ad only while the current time is before the model's expiry date. The
     * date is parsed as yyyy-MM-dd in the default locale, so it ends at local midnight starting
     * that day. With no cached model or an unparsable date the expiry stays -1 and nothing is
     * shown.
     */
    private void showZhikeAd(ImageView adImageView) {
        AdModel model = (AdModel) GsonUtils.fromJson(AdCache.getString(mApp, "ZHIKE", null), AdModel.class);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Expiry in epoch milliseconds; -1 means there is no model or the date could not be
        // parsed.
        long dateFormat2 = -1;
        if (model != null) {
            try {
                Date expiredate = dateFormat.parse(model.getExpiredate());
                dateFormat2 = expiredate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        long currDate = System.currentTimeMillis();
        if (dateFormat2 == -1 || currDate >= dateFormat2) {
            // date not match.
        } else {
            // Set before the bitmap load so finishInitIfReady holds the screen while the ad is
            // being shown; it is cleared again if the bitmap is missing.
            mIsWaitShowAd = true;
            Bitmap adBitmap = AdCache.loadBitmap(this, StorageUtil.getAdDir(), "zhike");
            if (adBitmap != null) {
                adImageView.setImageBitmap(adBitmap);
                adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                kaipingAdLayout.addView(adImageView);
                kaipingAdMode = "zhike";
                kaipingAdLayout.setVisibility(View.VISIBLE);

                // AdFallbackTask clears the wait flag after 3 seconds, so the splash can move on
                // even if the user never taps or skips.
                mHandler.postDelayed(adRunnable, 3000);

                if (model != null) {
                    EventTracker.track(this, "ad", "show", "zhike_kaiping_" + model.getAdId(), "1");
                }

                adImageView.setOnClickListener(new LogoAdClickListener2(this, model));

                // A skip value of 1 turns on the skip countdown using staytime seconds; a blank or
                // non-numeric staytime leaves 0.
                if (model.getSkip() == 1) {
                    String timeout = model.getStaytime();
                    int timeoutInt = 0;
                    try {
                        if (!TextUtils.isEmpty(timeout)) {
                            timeoutInt = Integer.parseInt(timeout);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startSkipCountdown(timeoutInt);
                }
            } else {
                mIsWaitShowAd = false;
                finishInitIfReady();
            }
        }
    }

    private void showBaiduAd() {

    }

    /**
     * Binds the views and starts the background work through the event bus: registering or loading
     * the user, app start, config, push and page stats. It then either shows the gender choice or
     * starts shelf init and the ad. startTime is set here, and finishInitIfReady measures its
     * 2.5-second minimum from it.
     */
    private void initLogoViews() {
        EventStat.onEvent(mApp, "Entry_Permission");
        Logger.i("GKF", "OPEN:" + IydBaseApplication.isOpenNetwork);
        choiceLayout = (RelativeLayout) findViewById(R.id.choice_layout);
        maleImageView = (ImageView) findViewById(R.id.male_imageview);
        femaleImageView = (ImageView) findViewById(R.id.female_imageview);

        iydIconView = (ImageView) findViewById(R.id.iyd_icon);
        channelIconView = (ImageView) findViewById(R.id.channel_icon);
        channelLayout = (LinearLayout) findViewById(R.id.channel_layout);

        kaipingAdLayout = (AdFrameLayout) findViewById(R.id.ad_kaiping);
        onlineAdLayout = (AdFrameLayout) findViewById(R.id.online_kaiping);
        bottomLogoView = (ImageView) findViewById(R.id.bottom_logo_icon);
        remainTimeText = (TextView) findViewById(R.id.remain_time_textview);
        remainTimeLayout = (FrameLayout) findViewById(R.id.remain_time_framelayout);
        // The countdown area doubles as the skip control.
        remainTimeLayout.setOnClickListener(new TabClickListener(this));

        putItemTag(R.id.ad_kaiping, "ad_kaiping");
        kaipingAdLayout.setListener(new AdBackupClickListener(this));
        onlineAdLayout.setListener(new BaiduAdClickListener(this));

        // 初始化在线广告SPlashAd布局
        splashAdLayout = (RelativeLayout) findViewById(R.id.splashad);
        Logger.e("devtag", "splashad=====" + splashAdLayout);

        startTime = System.currentTimeMillis();
        Logger.i("ERROR", "初始化开始：" + startTime);

        // With no stored user id, a registration is posted and VenusActivity is later told through
        // userIdNullKey. Otherwise stats get the id, and user info and member status are
        // refreshed.
        String userId = PrefUtil.getString(SPKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            userIdEmpty = true;
            mEvent.post(new UserRegisterEvent());
        } else {
            EventStat.setUserId(mApp, userId);
            mEvent.post(new UserIdEvent(userId));
            mEvent.post(new UserInfoEvent());
            checkMemberStatus();
            userIdEmpty = false;
        }

        // On low storage only the dialog is shown; none of the startup events, ad loading or shelf
        // init below run.
        if (FileUtils.isStorageLow(20)) {
            showSdCardDialog();
        } else {
            EventStat.onEvent(mApp, "Entry_SdCard");

            // Both runnables must exist before any ad path runs, because the display methods post
            // adRunnable and showAdviewAd posts shenmiTask.
            adRunnable = new AdFallbackTask();

            shenmiTask = new ShenmiTask();

            String channel = "shouFa";

            if (channel.equals("shouFa")) {
                mApp.setChannel("shouFa");
                new ChannelIconBinder(this, bottomLogoView, channelLayout, channelIconView, iydIconView).applyChannelIcon();

            }
            mEvent.post(new AppStartEvent());
            mEvent.post(new ConfigLoadEvent());
            mEvent.post(new PushInitEvent());
            mEvent.post(new PageEnterEvent(getLocalClassName()));
            // Session id is "sessionId" plus the current milliseconds; the enter time is stored in
            // whole seconds.
            PrefUtil.putBoolean(SPKey.ALYUN_ISACTIVE, true);
            PrefUtil.putString(SPKey.ALYUN_SESSION_ID, "sessionId" + System.currentTimeMillis());
            PrefUtil.putString(SPKey.ALYUN_SESSION_ENTER, String.valueOf(System.currentTimeMillis() / 1000));

            System.out.println("statusCode---0---");

            System.out.println("statusCode------");

            try {
                registerPingUrls();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (!("HaiWai".equals(Logger.getChannelName()))) {
                System.out.println("statusCode----2--");
            }

            // The choice screen appears only while no gender has been stored and the channel is
            // one of isSpecialChannel's list. showingChoice then blocks finishInitIfReady, and
            // shelf init and ads are not started on this path.
            if ("none".equals(PrefUtil.getString(SPKey.CHOICE_MALE_FEAMEL, "none")) && (this.isSpecialChannel())) {

                showingChoice = true;
                // Posted 1.5 seconds later.
                mHandler.postDelayed(new ShowAdViewRunnable(this), 1500);
                putItemTag(R.id.male_imageview, "male_imageview");
                putItemTag(R.id.female_imageview, "female_imageview");
                maleImageView.setOnClickListener(new BoyChannelClickListener(this));
                femaleImageView.setOnClickListener(new GirlChannelClickListener(this));

            } else {
                // Normal path: hide the choice screen, start shelf init (its success event calls
                // finishInitIfReady) and load the ad.
                choiceLayout.setVisibility(View.GONE);
                mEvent.post(new InitShelfEvent());
                loadAdList();
            }
        }
    }

    /**
     * Only the first entry of the cached JSON array picks the ad type. An empty cache or invalid
     * JSON loads no ad, so only shelf init decides when the screen leaves.
     */
    private void loadAdList() {
        String adlist = AdCache.getString(mApp, "adlist", "");
        JSONArray jsonArray = null;
        if (adlist.equals("")) {
            logAd("adlist==null");
        } else {
            try {
                jsonArray = new JSONArray(adlist);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null) {
                loadAdByType(jsonArray.optString(0));
            }
        }
    }

    private void loadAdByType(String adType) {
        boolean hasAdPic = false;
        logAd("load ad:" + adType);
        try {
            // A fresh full-screen image view is made per load; the show methods and ShenmiTask all
            // reuse this one field.
            adImageView = new ImageView(this);
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            adImageView.setLayoutParams(adParams);

            // On TV devices the ad gets a focus frame and takes focus so a remote can select it.
            if (DeviceUtil.isTvDevice(this)) {
                adImageView.setPadding(1, 1, 1, 1);
                adImageView.setBackgroundResource(R.drawable.focus_style);
                adImageView.setFocusable(true);
                adImageView.requestFocus();
            }

            String path = BookFileUtils.getLogoDir();
            File file = new File(path);

            if (adType.equals("chinese_online")) {
                Logger.i("hasLogoAd", "CHINESE_ONLINE");

                loadChineseOnlineAd();

            } else if (adType.equals("adview")) {
                Logger.i("hasLogoAd", "ADVIEW");

                showAdviewAd(adImageView);

            } else if (adType.equals("shenmi")) {
                Logger.i("hasLogoAd", "SHENMI");

                try {
                    showShenmiAd(adImageView);
                } catch (Exception e) {
                    mIsWaitShowAd = false;
                    finishInitIfReady();
                    Logger.i("ADAD", "shenmi exception");
                    e.printStackTrace();
                }

            } else if (adType.equals("baidu")) {
                Logger.i("hasLogoAd", "BAIDU");
                logAd("load ad: BAIDU");

                kaipingAdLayout.setVisibility(View.VISIBLE);
                onlineAdLayout.setVisibility(View.VISIBLE);

                showBaiduAd();

            } else if (adType.equals("zhike")) {

                Logger.i("hasLogoAd", "ZHIKE");
                try {
                    Log.e("ZhiKe", "initZhiKeAd xxxxx");
                    showZhikeAd(adImageView);
                } catch (Exception e) {
                    mIsWaitShowAd = false;
                    finishInitIfReady();
                    e.printStackTrace();
                }


            } else if (!adType.equals("zhuoyi") && !adType.equals("google") && file.exists()) {
                Logger.i("hasLogoAd", "logoDir");

                // Local logo path for any other type except zhuoyi and google: the first entry
                // listFiles returns is decoded at screen size and shown with the default 3-second
                // countdown. listFiles has no fixed order, so with several files the choice is up
                // to the file system.
                File[] f = file.listFiles();
                if (f != null && f.length > 0) {

                    File localFile = f[0];

                    final int screenWidth = ScreenUtils.getScreenWidth(this);
                    final int screenHeight = ScreenUtils.getScreenHeight(this);
                    Bitmap resultBitmap = BitmapUtils.decodeFile(localFile.getAbsolutePath(), screenWidth, screenHeight);
                    if (resultBitmap != null) {
                        logoImageView = adImageView;
                        logoImageView.setImageBitmap(resultBitmap);
                        logoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        kaipingAdLayout.addView(logoImageView);
                        kaipingAdLayout.setVisibility(View.VISIBLE);
                        startDefaultCountdown();
                        hasAdPic = true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            mIsWaitShowAd = false;
            finishInitIfReady();
        }
    }

    /**
     * Also the fallback run by ShenmiTask while adview is loading. It clears both click flags and
     * the shown flag, then shows the cached shenmi bitmap only if it exists, the network is
     * connected and ShenmiUtils.isValid agrees. Each failing case clears the wait flag and calls
     * finishInitIfReady. The missing-bitmap and invalid cases also set shenmi_cache to true.
     */
    final void showShenmiAd(ImageView adImageView) {
        mIsWaitShowAd = true;
        isAdClicked2 = false;
        isAdClicked = false;
        mIsShowAd = false;
        Bitmap adBitmap = AdCache.loadBitmap(this, StorageUtil.getAdDir(), "shenmi");
        if (adBitmap != null) {
            if (!NetworkUtils.isConnected(mApp)) {
                mIsWaitShowAd = false;
                logAd("shenmi no network");
                finishInitIfReady();
            } else {
                if (!ShenmiUtils.isValid(mApp)) {
                    mIsWaitShowAd = false;
                    logAd("shenmi time out");
                    AdCache.putBoolean(mApp, "shenmi_cache", true);
                    finishInitIfReady();
                } else {
                    adImageView.setImageBitmap(adBitmap);
                    adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    kaipingAdLayout.addView(adImageView);
                    kaipingAdMode = "shenmi";
                    kaipingAdLayout.setVisibility(View.VISIBLE);

                    // Same 3-second release as the other cached ads.
                    mHandler.postDelayed(adRunnable, 3000);

                    EventTracker.track(this, "ad", "show", "shenmi_kaiping", "1");
                    ShenmiUtils.report(mApp, "show");
                    logAd("shenmi display");

                    AdCache.putBoolean(mApp, "shenmi_cache", true);

                    adImageView.setOnClickListener(new IydLogoAdClickListener(this));

                    startDefaultCountdown();
                }
            }
        } else {
            logAd("shenmi ad bitmap == null");
            AdCache.putBoolean(mApp, "shenmi_cache", true);
            mIsWaitShowAd = false;
            finishInitIfReady();
        }
    }

    /**
     * Requests an adview ad over HTTP and posts shenmiTask after 2.5 seconds. The request is sent
     * with the screen size in pixels and the value "4", and the callback receives the target image
     * view and the request start time.
     */
    private void showAdviewAd(final ImageView adImageView) {
        mIsWaitShowAd = true;
        Logger.i("ADAD", "开始联网");
        final long startTime = System.currentTimeMillis();
        mHandler.postDelayed(shenmiTask, 2500);

        String width = String.valueOf(ScreenUtils.getScreenWidth(mApp));
        String height = String.valueOf(ScreenUtils.getScreenHeight(mApp));
        Map<String, String> params = AdviewUtils.buildParams(mApp, "4", width, height);


        mApp.getHttpClient().request("ADVIEWAD", "http://open.adview.cn/agent/openRequest.do", params, new IydLogoAdRequestCallback(this, adImageView, startTime));
    }


    /**
     * Shows an adview bitmap in the given layout and marks kaipingAdMode. It posts the 3-second
     * release, reports the show with the ad id and wires the click listener.
     */
    final void showAdviewBitmap(ImageView adImageView, Bitmap bitmap, FrameLayout kaipingAdLayout, String adId) {
        adImageView.setImageBitmap(bitmap);
        adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        kaipingAdLayout.addView(adImageView);
        kaipingAdMode = "adview";
        kaipingAdLayout.setVisibility(View.VISIBLE);

        mHandler.postDelayed(adRunnable, 3000);

        AdviewUtils.report(mApp, "show", adId);
        EventTracker.track(this, "ad", "show", "adview_kaiping", "1");

        adImageView.setOnClickListener(new LogoAdClickListener(this, adId));
    }


    /**
     * Gives the ping manager a primary URL list and a backup list, in that order.
     */
    private void registerPingUrls() {
        mApp.getPingManager().setPrimaryUrls("https://s.service.example/ping", "https://app.service.example/ping", "http://v2.app.service.example/ping");
        mApp.getPingManager().setBackupUrls("http://s.backup.example/ping", "http://s.service.example/ping");
    }

    /**
     * Timestamps are in seconds. A verify event is posted if the last check is more than an hour
     * away in either direction, or whenever the device is connected. Example: a stored time of 0
     * (never checked) gives a huge difference, so it posts even offline.
     */
    private void checkMemberStatus() {
        long checkTime = PrefUtil.getLong(SPKey.MEMBER_LAST_CHECK_TIME, 0L);
        long currentTime = System.currentTimeMillis() / 1000;
        if (Math.abs(currentTime - checkTime) > 60 * 60 || NetworkUtils.isConnected(this)) {
            String userId = PrefUtil.getString(SPKey.USER_ID, null);
            MemberVerifyEvent mEvent = new MemberVerifyEvent(userId);
            getEventBus().post(mEvent);
        }
    }

    /**
     * Only a successful shelf init marks success and tries to leave; a failure leaves the screen
     * to the other triggers.
     */
    public void onEventMainThread(InitShelfEvent event) {
        if (event.isSuccess()) {
            EventStat.onEvent(mApp, "Entry_InitShelf");
            isInitSuccess = true;
            Logger.i("BAIDU", "---->mIsInitSuccess");
            finishInitIfReady();
        }
    }

    /**
     * Single exit check, reached from shelf init, every ad path, the runnables and their failures.
     * It leaves only when no choice screen, shown ad, pending ad, countdown or finishing state
     * blocks it. The click pair blocks only while both flags are true.
     */
    final void finishInitIfReady() {
        logAd("mIsShowAd:" + mIsShowAd
                + ",mIsWaitShowAd:" + mIsWaitShowAd
                + ",mIsClickAd:" + isAdClicked
                + ",mIsShowTopAd:" + isAdClicked2
                + ",isFinishing():" + isFinishing()
                + ", mIsRemainingTime=" + mIsRemainingTime);

        if (!showingChoice && !mIsShowAd && !mIsWaitShowAd && !(isAdClicked && isAdClicked2) && !isFinishing()
                && !mIsRemainingTime) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            // Enforces a 2.5-second minimum from startTime. Example: 1800 ms elapsed posts
            // LogoFinishCheckRunnable after 700 ms.
            if (elapsedTime >= 2500) {
                startVenusActivity();
            } else {
                mHandler.postDelayed(new LogoFinishCheckRunnable(this), 2500 - elapsedTime);
            }
        } else {
            logAd("doInitFinish return");
        }
    }

    /**
     * Tabs 0, 1, 2, 4 and 5 set option "software" plus that tab number, creating a bundle if none
     * was given. Any other value, including the default -1 and 3, returns the bundle untouched, or
     * null if none was given.
     */
    private Bundle buildTabBundle(int targetTab, Bundle bundle) {
        if (targetTab == 0) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", 0);
        } else if (targetTab == 1) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", 1);
        } else if (targetTab == 2) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", 2);
        } else if (targetTab == 4) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", 4);
        } else if (targetTab == 5) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("option", "software");
            bundle.putInt("tab", 5);
        }
        return bundle;
    }

    /**
     * Leaves full screen, starts crash reporting once with the stored user id, and sets enter_main
     * so onStop does not log a back exit. The activity's own finish is posted 500 ms after
     * VenusActivity starts.
     */
    final void startVenusActivity() {
        //取消全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        if (!((IydVenusApp) mApp).isCrashReportStarted()) {
            ((IydVenusApp) mApp).initCrashReport(PrefUtil.getString(SPKey.USER_ID, ""));
        }
        EventStat.onEvent(mApp, "Entry_VenusActivity");
        enter_main = true;

        // Starts from the launching intent's extras so they are passed through to VenusActivity.
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, VenusActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }

        Bundle tabBundle = buildTabBundle(targetTab, bundle);
        tabBundle.putBoolean(userIdNullKey, userIdEmpty);

        // Reopens a stored crash book only when neither the extras nor the tab set an option; -1
        // means no book is stored.
        if (tabBundle.getString("option") == null) {
            Long crashBookId = PrefUtil.getLong(SPKey.CRASH_BOOK_ID, -1L);
            if (crashBookId != -1L) {
                tabBundle.putString("option", "open_book");
                tabBundle.putLong("id", crashBookId);
            }
        }

        if (tabBundle != null) {
            intent.putExtras(tabBundle);
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running VenusActivity instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Logger.i("BAIDU", "STARTACTIVITY");
        Log.i("TIME", "进入软件：计时结束");
        startActivity(intent);


        mHandler.postDelayed(new LogoFinishRunnable(this), 500);

    }

    /**
     * Collects the missing permissions with a display name for each. All granted goes straight to
     * the views.
     */
    private void requestPermissions() {
        List<String> permissionNames = new ArrayList<String>();
        List<String> permissions = new ArrayList<String>();
        // 读取手机状态
        if (!checkPermissionGranted(permissions, Manifest.permission.READ_PHONE_STATE)) {
            permissionNames.add("电话");
        }
        // 写入存储权限
        if (!checkPermissionGranted(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionNames.add("存储空间");
        }

        if (permissionNames.size() > 0) {
            // INSERT_PERMISSION records that a rationale was offered before. When the system no
            // longer offers one for the first missing permission, only the settings dialog can
            // help, and it lists the names joined with ", ".
            if (PrefUtil.getBoolean(SPKey.INSERT_PERMISSION, false) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions.get(0))) {
                String permissionStr = permissionNames.get(0);
                for (int i = 1; i < permissionNames.size(); i++) {
                    permissionStr += ", " + permissionNames.get(i);
                }
                showPermissionDialog(getResources().getString(R.string.str_main_permissions1) +
                                permissionStr + getResources().getString(R.string.str_main_permissions4),
                        new SettingsClickListener(this), new LogoPermissionDenyListener(this));
            } else {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                        permissionRequestCode);
            }
        } else {
            initLogoViews();
        }
    }

    /**
     * Returns false and appends the permission when it is not granted. It also stores
     * INSERT_PERMISSION when the system would show a rationale, which requestPermissions reads
     * later.
     */
    private boolean checkPermissionGranted(List<String> permissions, String permissionStr) {
        try {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, permissionStr) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permissionStr);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionStr)) {
                    PrefUtil.putBoolean(SPKey.INSERT_PERMISSION, true);
                    return false;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Non-cancelable dialog; the back key closes the activity through BackKeyListener.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener clickListener,
                                      DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(this).
                setMessage(message).setCancelable(false).
                setOnKeyListener(new BackKeyListener()).
                setNegativeButton(getResources().
                                getString(R.string.str_main_permissions3),
                        cancelListener).
                        setPositiveButton("去设置", clickListener).
                        create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode: {
                // Both permissions start as granted so one not asked about again, because it was
                // already held, does not count as refused; the actual results overwrite the
                // entries.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Both are required: the views start only then; otherwise a toast is shown and the
                // activity closes.
                if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                        perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    initLogoViews();
                } else {
                    ToastUtil.showLong(getApp(), getResources().getString(R.string.str_main_permissions2));
                    Logger.print("拒绝权限");
                    finish();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed on the splash except while the gender choice is visible.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (choiceLayout != null && choiceLayout.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onResume() {
        Logger.i("devtag", "我走了onResume");

        // onPause always sets isAdClicked2, so both flags are true only when isAdClicked was also
        // set before leaving. On return both are cleared, which unblocks finishInitIfReady, and
        // LogoResumeRunnable runs 500 ms later.
        if (isAdClicked && isAdClicked2) {
            isAdClicked = false;
            isAdClicked2 = false;
            mHandler.postDelayed(new LogoResumeRunnable(this), 500);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isAdClicked2 = true;
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Logs a back exit only when the screen closes without having started VenusActivity.
        super.onStop();
        if (!enter_main) {
            EventStat.onEvent(mApp, "Exit_LogoBack");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // logoImageView is set only in the local-file branch, so only that bitmap is recycled
        // here.
        recycleImageView(logoImageView);
        System.gc();
        System.runFinalization();
        // The loader exists only after the chinese_online path ran; its flags are cleared before
        // destroying it.
        if (mAdViewLoader != null) {
            mIsShowAd = false;
            mIsWaitShowAd = false;
            isAdClicked2 = false;
            isAdClicked = false;
            mAdViewLoader.destroy();
            mAdViewLoader = null;
        }
    }

    /**
     * 加载中文在线的SPlashAd的
     */
    private void loadChineseOnlineAd() {
        // Shows the online splash ad in splashAdLayout through an EmptyViewLoader and marks a
        // pending ad. LogoTimeoutRunnable is posted 3.5 seconds ahead, and the click and shown
        // flags are reset for this attempt.
        onlineAdLayout.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new LogoTimeoutRunnable(this), 3500);
        Log.e("ZWZXAD", "hasAdPic 111111");
        mIsWaitShowAd = true;
        isAdClicked2 = false;
        isAdClicked = false;
        mIsShowAd = false;

        LogoAdCallback adCallback = new LogoAdCallback(this);
        mAdViewLoader = new EmptyViewLoader();

        mAdViewLoader.show(this, splashAdLayout, adCallback);
        kaipingAdMode = "chinese_online";

    }

    final void logAd(String messgae) {
        Logger.i("ADDEBUG", "  " + messgae);
    }

    /**
     * 是否为弹窗选择渠道
     */
    private boolean isSpecialChannel() {
        // True only when the channel from ChannelUtils exactly equals one of the two listed
        // strings.
        boolean flag = false;
        String[] channels = {
                "yidongMM#cmiap#3000029008",
                "xiaomistore",
        };

        boolean isContain = Arrays.asList(channels).contains(ChannelUtils.getChannel(this));
        if (isContain) {
            flag = true;
        }
        return flag;
    }

    private class BackKeyListener implements DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            // Acts on the first back press only (repeat count 0): it closes the dialog and then
            // the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                dialog.dismiss();
                finish();
            }
            return false;
        }
    }

    /**
     * Posted 3 seconds after an ad is shown; it clears the wait flag so finishInitIfReady can
     * proceed.
     */
    class AdFallbackTask implements Runnable {
        @Override
        public void run() {
            logAd("ad Runnable");
            mIsWaitShowAd = false;
            finishInitIfReady();
        }
    }

    /**
     * Posted 2.5 seconds into the adview request as a fallback that tries the cached shenmi ad in
     * the same view.
     */
    class ShenmiTask implements Runnable {
        @Override
        public void run() {
            logAd("shenmi Runnable");
            showShenmiAd(adImageView);
        }
    }

    /**
     * Posted with no delay, so the countdown starts on the next pass of the handler's message
     * loop.
     */
    private void startSkipCountdown(int skipSe) {
        mHandler.postDelayed(new LogoJumpButtonRunnable(this, skipSe), 0);
    }

    /**
     * Countdown of defaultSkipSeconds (3), used by shenmi and the local logo file.
     */
    final void startDefaultCountdown() {
        startSkipCountdown(defaultSkipSeconds);
    }

    //启动倒计时Runnable
    final void scheduleCountdown(int i) {
        // One tick per second: the current remaining count is handed to LogoCountdownRunnable
        // after 1000 ms.
        mHandler.postDelayed(new LogoCountdownRunnable(this, i), 1000);
    }

    public void onEventMainThread(CountdownEvent event) {
        if (event.isRequest()) {
            // Only request events are handled. A count of zero or less becomes 3, so the countdown
            // always shows a positive number. mIsRemainingTime is set, which keeps
            // finishInitIfReady from leaving while the countdown runs.
            if (event.remainSeconds <= 0) {
                event.remainSeconds = defaultSkipSeconds;
            }
            mIsRemainingTime = true;
            String text = getString(R.string.str_main_str_logo_ad_jump) + " " + event.remainSeconds;
            remainTimeText.setText(text);
            if (remainTimeLayout.getVisibility() == View.GONE) {
                remainTimeLayout.setVisibility(View.VISIBLE);
            }
            // Example: an event with 2 shows the skip label followed by " 2" and schedules the
            // next tick with 2 one second later.
            scheduleCountdown(event.remainSeconds);
        }
    }

    Runnable adRunnable;
    /**
     * Which ad type filled kaipingAdLayout: zhike, shenmi, adview or chinese_online.
     */
    String kaipingAdMode = "";
    Runnable shenmiTask;
    boolean showingChoice;
    private boolean adEnabled = true;
    ImageView adImageView;
    private boolean adLoadedFlag = false;
    /**
     * Default -1 matches no case in buildTabBundle, so the launch extras pass through unchanged.
     */
    int targetTab = -1;
    boolean isInitSuccess = false;
    /**
     * Each of the next four flags can block finishInitIfReady; mIsWaitShowAd is set while an ad is
     * loading or displayed and cleared on failure or by AdFallbackTask.
     */
    boolean mIsShowAd = false;
    boolean mIsWaitShowAd = false;
    boolean isAdClicked = false;
    boolean isAdClicked2 = false;
    private ViewLoader mAdViewLoader = null;
    RelativeLayout choiceLayout;
    ImageView maleImageView;
    ImageView femaleImageView;

    private long startTime;


    private ImageView iydIconView;
    private ImageView channelIconView;
    private LinearLayout channelLayout;
    private boolean enter_main = false;
    private boolean userIdEmpty;

    /**
     * tag 0 marks it as a request, which the handler above checks. The field initializer runs
     * before the constructor body, so the seconds given to the constructor always replace the
     * default.
     */
    class CountdownEvent extends BaseEvent {
        public CountdownEvent(int seconds) {
            tag = 0;
            this.remainSeconds = seconds;
        }

        public int remainSeconds = defaultSkipSeconds;
    }

    /**
     * Set while a skip countdown is showing; it keeps finishInitIfReady from leaving.
     */
    boolean mIsRemainingTime = false;

}
