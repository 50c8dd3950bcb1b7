/*
 * Shows the download manager screen. On create it posts a database load request, and the
 * background-thread reply sorts each stored download record into an in-progress list or a
 * completed list, using the installed-version and cached-file maps kept by
 * AmusementCenterActivity. Download callbacks from AmusementDownloadManager change item state,
 * speed and percent in those lists and then post a message code to RefreshHandler. RefreshHandler
 * pushes the lists into the two adapters and sizes each ListView to its row count times
 * itemHeight. Deleting runs through a confirm pop and an AppDeleteEvent, first on a background
 * thread (database delete, file removal, broadcast) and then on the main thread (list removal,
 * refresh); the callback and receiver registered in onCreate are removed in onDestroy.
 */
package com.velvinor.amusement.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.velvinor.amusement.promotion.AmusementDownloadManager.DownloadCallback;
import com.belderix.iydcore.dao.amusement.AppDownloadRecord;
import com.belderix.iydcore.event.amusement.LoadDBEvent;
import com.belderix.iydcore.event.amusement.ToMarketDownloadEvent;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AmusementDownloadActivity extends IydBaseActivity implements DownloadCallback {

    /**
     * Kept as a field so onDestroy can unregister the same InstallReceiver instance that
     * registerInstallReceiver registered.
     */
    private BroadcastReceiver receiver;

    private LinearLayout emptyLayout;
    private LinearLayout listLayout;
    /**
     * onBackPressed uses this panel: while it is shown, a back press hides it instead of leaving
     * the screen.
     */
    LinearLayout deleteLayout;
    private ListView doingListView;
    private ListView completeListView;

    private TextView titleView;
    private ImageView backButton;
    private ImageView homeButton;

    /**
     * CopyOnWriteArrayList lets onDownloadSuccess remove an item inside a for-each over the list
     * without a ConcurrentModificationException, because the iterator walks a snapshot taken when
     * the loop started.
     */
    List<AppItemInfo> doingList = new CopyOnWriteArrayList<>();
    List<AppItemInfo> completeList = new CopyOnWriteArrayList<>();
    DownloadAdapter doingAdapter;
    private DownloadAdapter completeAdapter;

    private LinearLayout bottomDeleteLayout;
    /**
     * The row the delete flow acts on; both AppDeleteEvent handlers dereference it without a null
     * check, so it has to be set before a delete event is posted.
     */
    AppItemInfo selectedItem;
    IydConfirmPop confirmPop;

    /**
     * Built with the no-argument Handler constructor while the activity is created, so its
     * messages run on the main looper; background handlers change the lists but reach the views
     * only through this handler.
     */
    RefreshHandler handler = new RefreshHandler();
    boolean deleteLocalFile = false;

    // 一个item的高度（75dp换算成的px），用来控制listview高度
    private int itemHeight = 0;

    /**
     * Maps message codes to view updates: MSG_LIST_REFRESH also switches between the empty and
     * list layouts, MSG_SUCCESS resizes and refills both lists, and progress, state and failure
     * codes refill one adapter and close any loading dialog.
     */
    class RefreshHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LIST_REFRESH) {
                // With both lists empty, for example after the last row is deleted, the empty
                // layout replaces the list layout.
                if (doingList.size() == 0 && completeList.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    if (doingAdapter != null) {
                        ViewGroup.LayoutParams lp = doingListView.getLayoutParams();
                        // Each list gets a fixed height of row count times itemHeight; with 3 rows
                        // at density 2.0 (itemHeight 150 px) the list becomes 450 px, exactly tall
                        // enough for its rows.
                        lp.height = doingList.size() * itemHeight;
                        doingListView.setLayoutParams(lp);
                        doingAdapter.replaceItems(doingList);
                    }
                    if (completeAdapter != null) {
                        ViewGroup.LayoutParams lp = completeListView.getLayoutParams();
                        lp.height = completeList.size() * itemHeight;
                        completeListView.setLayoutParams(lp);
                        completeAdapter.replaceItems(completeList);
                    }
                }
            } else if (msg.what == MSG_PROGRESS || msg.what == MSG_STATE_DOING || msg.what == MSG_FAIL) {
                // These codes change items in place without changing a list's size, so the height
                // is left alone; the dialog closed here includes the one shown while a reward
                // claim runs.
                doingAdapter.replaceItems(doingList);
                dismissLoadingDialog();
            } else if (msg.what == MSG_COMPLETE_REFRESH || msg.what == MSG_STATE_COMPLETE) {
                completeAdapter.replaceItems(completeList);
                dismissLoadingDialog();
            } else if (msg.what == MSG_SUCCESS) {
                // Success moves an item from doingList to completeList, so both heights and both
                // adapters are updated.
                if (doingAdapter != null) {
                    ViewGroup.LayoutParams lp = doingListView.getLayoutParams();
                    lp.height = doingList.size() * itemHeight;
                    doingListView.setLayoutParams(lp);
                    doingAdapter.replaceItems(doingList);
                }
                if (completeAdapter != null) {
                    ViewGroup.LayoutParams lp = completeListView.getLayoutParams();
                    lp.height = completeList.size() * itemHeight;
                    completeListView.setLayoutParams(lp);
                    completeAdapter.replaceItems(completeList);
                }
            }
        }
    }

    /**
     * Message codes for RefreshHandler; they only need to be distinct from one another.
     */
    private final int MSG_LIST_REFRESH = 100;
    private final int MSG_PROGRESS = 101;
    private final int MSG_STATE_DOING = 103;
    private final int MSG_FAIL = 104;
    private final int MSG_SUCCESS = 102;
    private final int MSG_COMPLETE_REFRESH = 106;
    private final int MSG_STATE_COMPLETE = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen flag so the status bar is visible on this screen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_amusement_download);
        // 发起加载请求
        postLoadRequest();

        // Views and listeners are set up after the load is posted; RefreshHandler checks both
        // adapters for null before using them.
        initView();
        bindListeners();
        // 设置downloadmanager 的callback函数
        AmusementDownloadManager.getInstance(getApp()).addCallback(this);

        // Watches for install-success and app-removal broadcasts until onDestroy.
        registerInstallReceiver();
    }

    /**
     * 发起加载下载信息请求
     */
    private void postLoadRequest() {
        // Converts 75 dp to pixels with rounding: at density 3.0, 75 * 3.0 + 0.5 = 225.5, cast to
        // 225 px. It is set before the load event is posted, so any refresh triggered by the reply
        // already has the height.
        int px = (int) (75 * getResources().getDisplayMetrics().density + 0.5);
        itemHeight = px;
        LoadDBEvent loadDBEvent = new LoadDBEvent();
        loadDBEvent.tag = 0;
        // 13：读取下载列表
        loadDBEvent.action = 13;
        // The reply comes back as a LoadDBEvent that is no longer a request, handled by
        // onEventBackgroundThread(LoadDBEvent) for action 13.
        mEvent.post(loadDBEvent);
    }

    private void initView() {
        View headRl = findViewById(R.id.amuse_download_head);
        titleView = (TextView) findViewById(R.id.iyd_custom_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("下载管理");
        backButton = (ImageView) headRl
                .findViewById(R.id.iyd_custom_back_image_btn);
        homeButton = (ImageView) headRl.findViewById(R.id.iyd_home_btn);
        // The shared header's search button is hidden on this screen.
        headRl.findViewById(R.id.search_btn).setVisibility(View.GONE);
        emptyLayout = (LinearLayout) this.findViewById(R.id.amuse_download_empty);
        listLayout = (LinearLayout) this.findViewById(R.id.amuse_download_list_layout);
        deleteLayout = (LinearLayout) this.findViewById(R.id.amusement_app_delete);
        bottomDeleteLayout = (LinearLayout) this.findViewById(R.id.amusement_app_bottom_delete);
        doingListView = (ListView) this.findViewById(R.id.amuse_download_doing_listView);
        // Both adapters start with null data; rows arrive later through replaceItems calls from
        // RefreshHandler.
        doingAdapter = new DownloadAdapter(this, null, R.layout.amusement_download_item);
        doingListView.setAdapter(doingAdapter);
        completeListView = (ListView) this.findViewById(R.id.amuse_download_complete_listview);
        completeAdapter = new DownloadAdapter(this, null, R.layout.amusement_download_item);
        completeListView.setAdapter(completeAdapter);
        putItemTag("AmusementDownload", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
        putItemTag("AmusementDownload", R.id.iyd_home_btn, "iyd_home_btn");
        putItemTag("AmusementDownload", R.id.amusement_app_bottom_delete, "amusement_app_bottom_delete");
    }
    /**
     * Has to run after initView, because it dereferences the views that initView looks up.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new AmusementDownloadBackClickListener(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        completeListView.setOnItemLongClickListener(new DownloadLongClickListener(this));
        doingListView.setOnItemLongClickListener(new DoingLongClickListener(this));
        bottomDeleteLayout.setOnClickListener(new BottomDeleteClickListener(this));
    }
    /**
     * A new pop is built on each call and kept in confirmPop; confirm goes to CancelClickListener
     * and cancel goes to DismissPopClickListener.
     */
    public void showDeleteConfirm() {
        confirmPop = new IydConfirmPop(getApplication());
        confirmPop.setContentText("是否删除已下载至本地的文件？");
        confirmPop.setTitleText("删除任务");
        confirmPop.setOnConfirmListener(new CancelClickListener(this));
        confirmPop.setOnCancelListener(new DismissPopClickListener(this));
        confirmPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    @SuppressWarnings("unused")
    public void onEventBackgroundThread(AppDeleteEvent appDeleteEvent) {
        if (appDeleteEvent.isRequest()) {
            LoadDBEvent loadDBEvent = new LoadDBEvent();
            // 11：删除下载记录
            loadDBEvent.action = 11;
            loadDBEvent.tag = 0;
            AppDownloadRecord appListTask = new AppDownloadRecord();
            appListTask.setFileName(selectedItem.appName);
            appListTask.setPackageName(selectedItem.packageName);
            appListTask.setFileSize(selectedItem.size);
            loadDBEvent.record = appListTask;
            mEvent.post(loadDBEvent);
            // deleteLocalFile picks the file. When true, the finished .apk is removed. When false,
            // the running task for that package is paused first and then its partial .apk.iydCache
            // file is removed.
            if (appDeleteEvent.deleteLocalFile) {
                // Download files sit under StorageUtil.getRootPath() + "app" and are named by
                // package, for example <root>app/com.example.game.apk.
                File apkDir = new File(StorageUtil.getRootPath() + "app" + File.separator + selectedItem.packageName + ".apk");
                if (apkDir.exists()) {
                    apkDir.delete();
                }
            } else {
                // 先暂停下载任务
                AmusementDownloadManager.getInstance(getApp()).pauseDownload(selectedItem.packageName);
                // 清除数据
                File apkDir = new File(StorageUtil.getRootPath() + "app" + File.separator + selectedItem.packageName + ".apk.iydCache");
                if (apkDir.exists()) {
                    apkDir.delete();
                }
            }
            // The re-posted event reaches both AppDeleteEvent handlers; only the main-thread
            // handler's isSuccess() branch acts on it.
            appDeleteEvent.tag = 1;
            mEvent.post(appDeleteEvent);
            Intent intent = new Intent("intent.action.iyd.deleteapp.success");
            intent.putExtra("package", selectedItem.packageName);
            sendBroadcast(intent);
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(AppDeleteEvent appDeleteEvent) {
        if (appDeleteEvent.isSuccess()) {
            if (appDeleteEvent.deleteLocalFile) {
                completeList.remove(selectedItem);
            } else {
                doingList.remove(selectedItem);
            }
            dismissLoadingDialog();
            handler.sendEmptyMessage(MSG_LIST_REFRESH);
        }
    }

    /**
     * Acts only on replies for action 13 and appends rows to the two lists; the lists are not
     * cleared first, so a second reply would add the same records again.
     */
    public void onEventBackgroundThread(LoadDBEvent loadEvent) {
        if (!loadEvent.isRequest()) {
            if (loadEvent.action == 13) {
                Logger.d("db 11111111111" + loadEvent.list.size());
                for (AppDownloadRecord app : loadEvent.list) {
                    AppItemInfo appInfo = new AppItemInfo();
                    appInfo.appId = app.getResId();
                    appInfo.appName = app.getFileName();
                    appInfo.packageName = app.getPackageName();
                    Logger.d("db data" + appInfo.packageName);
                    appInfo.iconUrl = app.getIconUrl();
                    appInfo.downloadUrl = app.getDownloadUrl();
                    appInfo.size = app.getFileSize();
                    appInfo.version = app.getVersion();
                    appInfo.source = app.getSource();
                    appInfo.rewardType = app.getExtStrA();
                    Logger.d("gift_type" + appInfo.rewardType);
                    // 0：下载，1：已暂停，2：下载中，3：安装，4：领礼券，5：打开
                    appInfo.state = app.getStatus() != null ? app.getStatus() : 0;
                    // Any stored status above 0 sends the item straight to the completed list
                    // whatever its value; only status 0 is classified by what is on the device.
                    if (appInfo.state > 0) {
                        completeList.add(appInfo);
                    } else {
                        // For status 0 the checks run in order. An installed package wins (state
                        // 5), then a finished .apk in the cache map (state 3), then a partial
                        // .apk.iydCache (state 1, into the in-progress list). A record matching
                        // none of these is logged and left out of both lists.
                        if (AmusementCenterActivity.installedVersions.containsKey(appInfo.packageName)) {
                            appInfo.state = 5; // 打开
                            completeList.add(appInfo);
                            Logger.d("db data 1" + appInfo.packageName);
                        } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(appInfo.packageName + ".apk")) {
                            appInfo.state = 3; // 未安装
                            // A stored size of 0 is replaced by the cached file's size.
                            if (appInfo.size == 0) {
                                appInfo.size = AmusementCenterActivity.cachedFileSizes.get(appInfo.packageName + ".apk");
                            }
                            completeList.add(appInfo);
                            Logger.d("db data 2" + appInfo.packageName);
                        } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(appInfo.packageName + ".apk.iydCache")) {
                            appInfo.state = 1; // 停留在实时显示进度的界面
                            // Percent comes from the partial file's length on disk: 3145728 bytes
                            // of a 12582912-byte app gives 100 * 3145728 / 12582912 = 25.
                            // Multiplying in long before dividing keeps the whole-number
                            // precision. With size 0 the percent keeps its default.
                            if (appInfo.size > 0) {
                                File appSavedir = new File(StorageUtil.getRootPath() + "app");
                                File f = new File(appSavedir, appInfo.packageName + ".apk.iydCache");
                                long length = 0;
                                if (f != null) {
                                    length = f.length();
                                }
                                appInfo.percent = (int) (100 * length / appInfo.size);
                            }
                            doingList.add(appInfo);
                            Logger.d("db data 3" + appInfo.packageName);
                        } else {
                            Logger.d("db data 4" + appInfo.packageName);
                        }
                    }
                }
                Logger.d("db listView size" + completeList.size() + "/" + doingList.size());
                // Views are not touched here because this runs on a background thread; the handler
                // does the refresh on the main thread.
                handler.sendEmptyMessage(MSG_LIST_REFRESH);
            }
        }
    }

    @Override
    public void onDownloadFailed(int errorType, String error, String packageName) {
        Logger.d("fail:" + error);
        // 下载失败：提示“下载失败，请稍后重试”，状态置为“暂停”
        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                ToastUtil.showShort(this.getApp(), "下载失败，请稍后重试");
                item.state = 1;
                handler.sendEmptyMessage(MSG_FAIL);
                break;
            }
        }
    }

    @Override
    public void onDownloadProgress(long finished, long totalSize, long speed, String packageName) {
        Logger.d("upProgress" + packageName + speed);
        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                item.state = 2;
                // A row with size 0 takes the manager's totalSize.
                if (item.size == 0) {
                    item.size = totalSize;
                }
                // A negative speed shows as 0; otherwise speed is divided by 1024 and shown with a
                // k/s suffix, so 204800 becomes 200.
                if(speed<0){
                    item.speed = 0;
                }else{
                    item.speed = (int) speed/1024;
                }

                // Percent is finished over totalSize: 5242880 of 10485760 gives 50.
                item.percent = (int) (100 * finished / totalSize);
                handler.sendEmptyMessage(MSG_PROGRESS);
                break;
            }
        }
    }
    @Override
    public void onDownloadSuccess(String packageName) {
        Logger.d("success");
        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                if (item.rewardType != null && item.rewardType.equals("1")) {
                    item.state = 4;
                } else {
                    item.state = 3;
                }

                // Removing inside the loop is allowed on the copy-on-write list; the break stops
                // after the first match.
                doingList.remove(item);
                completeList.add(item);
                AmusementCenterActivity.updateCacheEntry(item.packageName, true);
                handler.sendEmptyMessage(MSG_SUCCESS);
                break;
            }
        }
    }
    @Override
    public void updateState(String packageName, int newState) {

        for (AppItemInfo item : doingList) {
            if (packageName.equals(item.packageName)) {
                item.state = newState;
                handler.sendEmptyMessage(MSG_STATE_DOING);
                return;
            }
        }
        for (AppItemInfo item : completeList) {
            if (packageName.equals(item.packageName)) {
                item.state = newState;
                handler.sendEmptyMessage(MSG_STATE_COMPLETE);
                break;
            }
        }
    }
    @SuppressWarnings("unused")
    public void onEventMainThread(ToMarketDownloadEvent event) {
        String sourceRef = "";
        if (event.extras != null)
            sourceRef = event.extras.getString("ref");
        if (getThisClass().getName().toString().equals(sourceRef)) {
            AppItemInfo appItem = event.extras.getParcelable("appInfo");
            AmusementDownloadManager.getInstance(getApp()).claimReward(getApp(), appItem.packageName, appItem.rewardType, appItem.appId);
            showLoadingDialog("正在领取...", false);
        }
    }
    /**
     * Shared by both lists. bindView draws a row from item.state: the switch sets the action label
     * and icon, states 1 and 2 show the progress block, and every other state shows only the size.
     */
    class DownloadAdapter extends BaseListAdapter<AppItemInfo> {
        final AmusementDownloadActivity activity = AmusementDownloadActivity.this;

        public DownloadAdapter(Context context, List<AppItemInfo> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, final int position, final AppItemInfo item) {

            ImageView imageView = (ImageView) holder.getView(R.id.item_download_app_icon);
            mApp.imageLoader.displayImage(item.iconUrl, imageView, getApp().displayOptions);
            Logger.d("listview init " + item.appName + ":" + item.state);
            //app名称
            TextView nameText = (TextView) holder.getView(R.id.item_download_app_name);
            nameText.setText(item.appName);
            //左下按钮
            LinearLayout actionlayout = (LinearLayout) holder.getView(R.id.item_download_app_download);
            putItemTag("AmusementDownload", R.id.item_download_app_download, "item_download_app_download");
            TextView actionText = (TextView) holder.getView(R.id.item_download_app_download_tv);
            ImageView actionImage = (ImageView) holder.getView(R.id.item_download_app_download_img);
            // A state outside 0 to 5 leaves the label and icon as the recycled row last had them.
            switch (item.state) {
                case 0://下载
                    actionText.setText("下载");
                    actionText.setTextColor(AmusementDownloadActivity.this.getResources().getColor(R.color.color_636363));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_download);
                    break;
                case 1://暂停
                    actionText.setText("继续");
                    actionText.setTextColor(AmusementDownloadActivity.this.getResources().getColor(R.color.color_636363));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_downlod_start);
                    break;
                case 2://正在下载
                    actionText.setText("暂停");
                    actionText.setTextColor(AmusementDownloadActivity.this.getResources().getColor(R.color.color_636363));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_downlod_stop);
                    break;
                case 3://安装
                    actionText.setText("安装");
                    actionText.setTextColor(AmusementDownloadActivity.this.getResources().getColor(R.color.color_636363));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_install);
                    break;
                case 4://领取
                    actionText.setText("领礼券");
                    actionText.setTextColor(Color.parseColor("#f55b41"));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_getgift_new);
                    break;
                case 5://打开
                    actionText.setText("打开");
                    actionText.setTextColor(AmusementDownloadActivity.this.getResources().getColor(R.color.color_636363));
                    actionImage.setBackgroundResource(R.drawable.amusement_app_open);
                    break;
            }

            //app大小显示
            TextView infoText = (TextView) holder.getView(R.id.item_download_app_info);
            //进度条布局
            if (item.state == 1) {//暂停
                // Paused rows use the same progress block with the pause drawable, and an orange
                // 已暂停 label takes the place of the speed.
                infoText.setVisibility(View.GONE);
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.VISIBLE);
                //进度条
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_download_app_download_progress);
                progressBar.setProgressDrawable(AmusementDownloadActivity.this.getResources().getDrawable(R.drawable.amusement_progressbar_pause_style));
                progressBar.setProgress(item.percent);
                //下载速率
                TextView rateText = (TextView) holder.getView(R.id.item_download_app_download_rate);
                rateText.setVisibility(View.VISIBLE);
                rateText.setTextColor(Color.parseColor("#f7ac4b"));
                rateText.setText("已暂停");
                //下载数量
                TextView countText = (TextView) holder.getView(R.id.item_download_app_download_count);
                countText.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                if (item.size > 0) {
                    // MB size gets 0.05 added before one-decimal formatting. For 3000000 bytes
                    // that is 2.861 + 0.05 = 2.911, shown as 2.9M; at 40 percent the done part is
                    // 2.911 * 40 / 100 = 1.164, so the text reads 1.2M/2.9M.
                    double mbSize = item.size / (1024.0 * 1024.0) + 0.05;
                    buffer.append(new DecimalFormat("#0.0").format(mbSize)).append("M");
                    countText.setText(new DecimalFormat("#0.0").format(mbSize * item.percent / 100.0) + "M" + "/" + buffer.toString());
                }

            } else if (item.state == 2) {//正在下载
                Logger.d("listview show progress " + " " + item.speed + ":" + item.state);
                infoText.setVisibility(View.GONE);
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.VISIBLE);
                //进度条
                ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_download_app_download_progress);
                progressBar.setProgressDrawable(AmusementDownloadActivity.this.getResources().getDrawable(R.drawable.amusement_progressbar_style));
                progressBar.setProgress(item.percent);
                //下载速率
                TextView rateText = (TextView) holder.getView(R.id.item_download_app_download_rate);
                rateText.setVisibility(View.VISIBLE);
                rateText.setTextColor(Color.parseColor("#989898"));
                // Shows the whole k/s value computed in onDownloadProgress.
                rateText.setText(item.speed + "k/s");
                //下载数量
                TextView countText = (TextView) holder.getView(R.id.item_download_app_download_count);
                countText.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                if (item.size > 0) {
                    double mbSize = item.size / (1024.0 * 1024.0) + 0.05;
                    buffer.append(new DecimalFormat("#0.0").format(mbSize)).append("M");
                    countText.setText(new DecimalFormat("#0.0").format(mbSize * item.percent / 100.0) + "M" + "/" + buffer.toString());
                }
            } else {
                // Other states hide the progress block and show only the size followed by a space;
                // with size 0 the text is left empty.
                holder.getView(R.id.item_download_layout_progress).setVisibility(View.GONE);
                infoText.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                if (item.size > 0) {
                    double mbSize = item.size / (1024.0 * 1024.0) + 0.05;
                    buffer.append(new DecimalFormat("#0.0").format(mbSize)).append("M").append(" ");
                }
                infoText.setText(buffer.toString());
            }

            // A new listener on each bind carries the current item and row views, so a recycled
            // row acts on the item it now shows.
            actionlayout.setOnClickListener(new AppActionClickListener(this,item,actionText,actionImage,position,imageView));
        }

    }

    /**
     * Asks for confirmation before downloading off Wi-Fi: confirm hands currentApp and the pop to
     * ConfirmDownloadClickListener, and cancel goes through CancelPopClickListener with the same
     * pop.
     */
    public void showWifiWarning(final AppItemInfo currentApp,
                                final ImageView actionIcon, final TextView actionTv, final ImageView iconImage) {
        final IydConfirmPop pop = new IydConfirmPop(AmusementDownloadActivity.this.getApplication());
        pop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        pop.setTitleText("提示");
        pop.setOnConfirmListener(new ConfirmDownloadClickListener(this, currentApp, pop));
        pop.setOnCancelListener(new CancelPopClickListener(this,pop));
        pop.showAtLocation(AmusementDownloadActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Carries the delete choice to both handlers: true deletes the finished .apk and removes the
     * completed row, false pauses the task, removes the partial file and removes the in-progress
     * row.
     */
    class AppDeleteEvent extends BaseEvent {
        public boolean deleteLocalFile = false;
        public AppDeleteEvent(boolean deleteFile) {
            deleteLocalFile = deleteFile;
        }
    }

    @Override
    public void onBackPressed() {
        if (deleteLayout.isShown()) {
            deleteLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
    private void registerInstallReceiver() {
        // The receiver is given this activity and listens for the install-success and app-removal
        // actions.
        receiver = new InstallReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.iyd.installapp.success");
        filter.addAction("intent.action.iyd.removeapp");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate, so neither the system nor the download
        // manager calls into a destroyed activity.
        unregisterReceiver(receiver);
        AmusementDownloadManager.getInstance(getApp()).removeCallback(this);
        super.onDestroy();
    }

}
