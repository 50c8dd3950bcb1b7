package com.velvinor.amusement.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.amusement.R;
import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.velvinor.amusement.promotion.AmusementDownloadManager.DownloadCallback;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.adutils.AdCache;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.GsonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the app centre: its banner and its apps, page by page (10 a page, the first page
 * comes with the centre's load), each with a button that downloads, pauses, installs, claims the
 * reward or opens the app. Arguments: "tagName" (the tab's type name), "tag" (1-based tab).
 */
public class AmusementFragment extends IydBaseFragment implements DownloadCallback {
    AmusementCenterActivity centerActivity;
    String typeName;
    int tag;
    List<AppItemInfo> appItems = new ArrayList<AppItemInfo>();
    AppListAdapter adapter;
    FragmentHandler handler = new FragmentHandler();
    // The next page to load; page 0 came with the centre's load.
    int pageIndex = 1;
    boolean loadingMore = false;
    View bannerView;
    ImageView bannerImage;
    AdModel jingxuanBannerUrl;
    AdModel gameBannerUrl;
    AdModel applicationBannerUrl;
    private ListView listView;
    private View footerView;
    private AppChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        typeName = getArguments().getString("tagName");
        tag = getArguments().getInt("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        centerActivity = (AmusementCenterActivity) getActivity();
        View root = inflater.inflate(R.layout.amusement_fragment, container, false);
        listView = (ListView) root.findViewById(R.id.amuse_fragment_listview);
        bannerView = inflater.inflate(R.layout.amusement_banner, listView, false);
        bannerImage = (ImageView) bannerView.findViewById(R.id.amuse_banner_image);
        footerView = inflater.inflate(R.layout.amusement_list_footer, listView, false);
        footerView.setVisibility(View.GONE);
        listView.addHeaderView(bannerView);
        listView.addFooterView(footerView);
        appItems.clear();
        List<AppItemInfo> loaded = centerActivity.appItemsByTab.get(typeName);
        if (loaded != null) {
            appItems.addAll(loaded);
        }
        adapter = new AppListAdapter(this, appItems);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
        listView.setOnItemClickListener(new AppItemClickListener(this));
        loadBanners();
        handler.post(new BannerUpdateRunnable(this));
        registerAppChangeReceiver();
        AmusementDownloadManager.getInstance(centerActivity.getApp()).addCallback(this);
        return root;
    }

    private void loadBanners() {
        jingxuanBannerUrl = GsonUtils.fromJson(AdCache.getString(centerActivity.getApp(), "JingXuanBanner", null), AdModel.class);
        gameBannerUrl = GsonUtils.fromJson(AdCache.getString(centerActivity.getApp(), "GameBanner", null), AdModel.class);
        applicationBannerUrl = GsonUtils.fromJson(AdCache.getString(centerActivity.getApp(), "ApplicationBanner", null), AdModel.class);
    }

    private void registerAppChangeReceiver() {
        receiver = new AppChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.iyd.installapp.success");
        filter.addAction("intent.action.iyd.deleteapp.success");
        filter.addAction("intent.action.iyd.downloadapp");
        filter.addAction("intent.action.iyd.removeapp");
        centerActivity.registerReceiver(receiver, filter);
    }

    /**
     * Loads the next page of this tab; LoadMoreScrollListener calls it at the list's end.
     */
    void loadMore() {
        footerView.setVisibility(View.VISIBLE);
        AmusementDownloadManager.getInstance(centerActivity.getApp()).loadAppList(tag, typeName, pageIndex, new AppListLoadCallback(this));
    }

    /**
     * Asks before downloading over the mobile network.
     */
    void showWifiWarning(AppItemInfo appInfo, ImageView iconView, TextView titleView, ImageView actionView) {
        IydConfirmPop pop = new IydConfirmPop(centerActivity.getApplication());
        pop.setContentText("您当前处于非WIFI环境，下载会耗费较大流量，请确认是否继续下载?");
        pop.setTitleText("提示");
        pop.setOnConfirmListener(new UninstallConfirmClickListener(this, appInfo, pop));
        pop.setOnCancelListener(new CancelConfirmClickListener(this, pop));
        pop.showAtLocation(centerActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private AppItemInfo find(String packageName) {
        for (AppItemInfo item : appItems) {
            if (item.packageName.equals(packageName)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onDownloadFailed(int errorType, String error, String packageName) {
        AppItemInfo item = find(packageName);
        if (item != null) {
            item.state = 1;
            handler.sendEmptyMessage(104);
        }
    }

    @Override
    public void onDownloadProgress(long finished, long totalSize, long speed, String packageName) {
        AppItemInfo item = find(packageName);
        if (item != null && totalSize > 0) {
            item.state = 2;
            item.percent = (int) (100 * finished / totalSize);
            handler.sendEmptyMessage(101);
        }
    }

    /**
     * The apk is here: a download reward ("1") can be claimed, anything else installed.
     */
    @Override
    public void onDownloadSuccess(String packageName) {
        AppItemInfo item = find(packageName);
        if (item != null) {
            item.state = "1".equals(item.rewardType) ? 4 : 3;
            AmusementCenterActivity.updateCacheEntry(packageName, true);
            handler.sendEmptyMessage(102);
        }
    }

    @Override
    public void updateState(String packageName, int newState) {
        AppItemInfo item = find(packageName);
        if (item != null) {
            item.state = newState;
            handler.sendEmptyMessage(107);
        }
    }

    @Override
    public void onDestroyView() {
        AmusementDownloadManager.getInstance(centerActivity.getApp()).removeCallback(this);
        centerActivity.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Redraws the list on the main thread: 100 a page came, 103 it failed, 107 a claim ended,
     * the others a changed state.
     */
    class FragmentHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (adapter == null) {
                return;
            }
            if (msg.what == 100 || msg.what == 103) {
                loadingMore = false;
                footerView.setVisibility(View.GONE);
                if (msg.what == 103) {
                    ToastUtil.showShort(centerActivity.getApp(), centerActivity.getResources().getString(R.string.str_share_shudan_loading_failed));
                }
            } else if (msg.what == 107) {
                centerActivity.dismissLoadingDialog();
            }
            adapter.replaceItems(appItems);
        }
    }

    /**
     * The rows of the tab: icon, name, size and reward, and the action button of the app's state.
     */
    class AppListAdapter extends BaseListAdapter<AppItemInfo> {
        final AmusementFragment downloadActivity;

        AppListAdapter(AmusementFragment fragment, List<AppItemInfo> items) {
            super(fragment.centerActivity, items, R.layout.amusement_app_item);
            downloadActivity = fragment;
        }

        @Override
        public void bindView(ViewHolder holder, int position, AppItemInfo item) {
            ImageView iconView = (ImageView) holder.getView(R.id.item_app_icon);
            centerActivity.getApp().imageLoader.displayImage(item.iconUrl, iconView, centerActivity.getApp().displayOptions);
            ((TextView) holder.getView(R.id.item_app_name)).setText(item.appName);
            StringBuilder info = new StringBuilder();
            if (item.size > 0) {
                info.append(new DecimalFormat("#0.0").format(item.size / (1024.0 * 1024.0) + 0.05)).append("M ");
            }
            if (item.rewardInfo != null) {
                info.append(item.rewardInfo);
            }
            ((TextView) holder.getView(R.id.item_app_info)).setText(info.toString());
            ProgressBar progressBar = (ProgressBar) holder.getView(R.id.item_app_progress);
            progressBar.setVisibility(item.state == 1 || item.state == 2 ? View.VISIBLE : View.GONE);
            progressBar.setProgress(item.percent);
            TextView actionText = (TextView) holder.getView(R.id.item_app_download_tv);
            ImageView actionImage = (ImageView) holder.getView(R.id.item_app_download_img);
            bindAction(centerActivity, item.state, actionText, actionImage);
            LinearLayout action = (LinearLayout) holder.getView(R.id.item_app_download);
            action.setOnClickListener(new AppDownloadClickListener(this, item, iconView, actionText, actionImage, position));
        }
    }

    /**
     * The button's word and icon for a state (0 download ... 5 open).
     */
    static void bindAction(Context context, int state, TextView text, ImageView image) {
        String[] words = {"下载", "继续", "暂停", "安装", "领礼券", "打开"};
        int[] icons = {R.drawable.amusement_app_download, R.drawable.amusement_app_downlod_start, R.drawable.amusement_app_downlod_stop,
                R.drawable.amusement_app_install, R.drawable.amusement_app_getgift_new, R.drawable.amusement_app_open};
        if (state < 0 || state >= words.length) {
            return;
        }
        text.setText(words[state]);
        text.setTextColor(state == 4 ? 0xfff55b41 : context.getResources().getColor(R.color.color_636363));
        image.setBackgroundResource(icons[state]);
    }
}
