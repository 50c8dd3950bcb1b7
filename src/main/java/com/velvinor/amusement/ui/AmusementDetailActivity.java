package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.velvinor.amusement.promotion.AmusementDownloadManager.DownloadCallback;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

import java.text.DecimalFormat;

/**
 * Detail of one app of the centre (extra "appInfo"): icon, name, size, reward, description, the
 * screenshots (tapped, they open full size in a gallery) and the bottom button that downloads,
 * pauses, installs, claims the reward or opens the app.
 */
public class AmusementDetailActivity extends IydBaseActivity implements DownloadCallback {
    AppItemInfo appInfo;
    View galleryView;
    int pageCount;
    DetailHandler handler = new DetailHandler();
    private ViewPager galleryPager;
    private TextView galleryIndex;
    private TextView actionText;
    private ImageView actionImage;
    private ProgressBar progressBar;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amusement_detail);
        appInfo = getIntent().getParcelableExtra("appInfo");
        initView();
        AmusementDownloadManager.getInstance(getApp()).addCallback(this);
        receiver = new AmusementDetailInstallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.iyd.installapp.success");
        filter.addAction("intent.action.iyd.deleteapp.success");
        registerReceiver(receiver, filter);
    }

    private void initView() {
        TextView titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(appInfo.appName);
        ImageView searchButton = (ImageView) findViewById(R.id.search_btn);
        searchButton.setImageResource(R.drawable.amusement_head_download);
        ImageView iconView = (ImageView) findViewById(R.id.amuse_detail_icon);
        mApp.imageLoader.displayImage(appInfo.iconUrl, iconView, mApp.displayOptions);
        ((TextView) findViewById(R.id.amuse_detail_name)).setText(appInfo.appName);
        StringBuilder info = new StringBuilder();
        if (appInfo.size > 0) {
            info.append(new DecimalFormat("#0.0").format(appInfo.size / (1024.0 * 1024.0) + 0.05)).append("M  ");
        }
        if (appInfo.version != null) {
            info.append(appInfo.version);
        }
        ((TextView) findViewById(R.id.amuse_detail_info)).setText(info.toString());
        TextView rewardView = (TextView) findViewById(R.id.amuse_detail_reward);
        rewardView.setText(appInfo.rewardInfo);
        rewardView.setVisibility(appInfo.rewardInfo != null ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.amuse_detail_desc)).setText(appInfo.description);
        pageCount = appInfo.images.size();
        LinearLayout thumbs = (LinearLayout) findViewById(R.id.amuse_detail_images);
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pageCount; i++) {
            ImageView thumb = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 3 / 5, height);
            params.rightMargin = 8;
            thumb.setLayoutParams(params);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setTag(i);
            mApp.imageLoader.displayImage(appInfo.images.get(i), thumb, mApp.displayOptions);
            thumb.setOnClickListener(new AmusementDetailGalleryClickListener(this));
            thumbs.addView(thumb);
        }
        galleryView = findViewById(R.id.amuse_detail_gallery);
        galleryView.setVisibility(View.GONE);
        galleryPager = (ViewPager) findViewById(R.id.amuse_detail_gallery_pager);
        galleryPager.setAdapter(new GalleryPagerAdapter(this));
        galleryPager.addOnPageChangeListener(new AmusementDetailPageChangeListener(this));
        galleryIndex = (TextView) findViewById(R.id.amuse_detail_gallery_index);
        actionText = (TextView) findViewById(R.id.amuse_detail_action_text);
        actionImage = (ImageView) findViewById(R.id.amuse_detail_action_img);
        progressBar = (ProgressBar) findViewById(R.id.amuse_detail_progress);
        putItemTag("AmusementDetial", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag("AmusementDetial", R.id.iyd_home_btn, "iyd_home_btn");
        putItemTag("AmusementDetial", R.id.search_btn, "download_btn");
        putItemTag("AmusementDetial", R.id.amuse_detail_gallery, "amuse_detail_gallery");
        putItemTag("AmusementDetial", R.id.amuse_detail_content_bottom, "amuse_detail_content_bottom");
        findViewById(R.id.iyd_custom_back_image_btn).setOnClickListener(new AmusementDetailBackClickListener(this));
        findViewById(R.id.iyd_home_btn).setOnClickListener(new AmusementDetailHomeClickListener(this));
        searchButton.setOnClickListener(new AmusementDetailSearchClickListener(this));
        findViewById(R.id.amuse_detail_content_bottom).setOnClickListener(new AmusementDetailDownloadClickListener(this));
        refreshDownloadState();
    }

    /**
     * Shows screenshot i in the gallery.
     */
    void selectTab(int i) {
        galleryPager.setCurrentItem(i);
        galleryIndex.setText((i + 1) + "/" + pageCount);
    }

    /**
     * The bottom button after appInfo.state changed.
     */
    void refreshDownloadState() {
        AmusementFragment.bindAction(this, appInfo.state, actionText, actionImage);
        progressBar.setVisibility(appInfo.state == 1 || appInfo.state == 2 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(appInfo.percent);
    }

    /**
     * Asks before downloading over the mobile network; freshDownload marks a first download.
     */
    void showWifiWarning(boolean freshDownload) {
        IydConfirmPop pop = new IydConfirmPop(getApplication());
        pop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        pop.setTitleText("提示");
        pop.setOnConfirmListener(new AmusementDetailConfirmClickListener(this, pop, freshDownload));
        pop.setOnCancelListener(new AmusementDetailCancelClickListener(this, pop));
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDownloadFailed(int errorType, String error, String packageName) {
        if (appInfo.packageName.equals(packageName)) {
            appInfo.state = 1;
            handler.sendEmptyMessage(104);
        }
    }

    @Override
    public void onDownloadProgress(long finished, long totalSize, long speed, String packageName) {
        if (appInfo.packageName.equals(packageName) && totalSize > 0) {
            appInfo.state = 2;
            appInfo.percent = (int) (100 * finished / totalSize);
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * The apk is here: a download reward ("1") can be claimed, anything else installed.
     */
    @Override
    public void onDownloadSuccess(String packageName) {
        if (appInfo.packageName.equals(packageName)) {
            appInfo.state = "1".equals(appInfo.rewardType) ? 4 : 3;
            AmusementCenterActivity.updateCacheEntry(packageName, true);
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void updateState(String packageName, int newState) {
        if (appInfo.packageName.equals(packageName)) {
            appInfo.state = newState;
            handler.sendEmptyMessage(107);
        }
    }

    @Override
    public void onBackPressed() {
        // An open gallery closes first.
        if (galleryView.getVisibility() == View.VISIBLE) {
            galleryView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        AmusementDownloadManager.getInstance(getApp()).removeCallback(this);
        super.onDestroy();
    }

    /**
     * Redraws the bottom button on the main thread; 104 a failed download, 107 a claim ended.
     */
    class DetailHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 104) {
                ToastUtil.showShort(getApp(), "下载失败，请稍后重试");
            } else if (msg.what == 107) {
                dismissLoadingDialog();
            }
            refreshDownloadState();
        }
    }
}
