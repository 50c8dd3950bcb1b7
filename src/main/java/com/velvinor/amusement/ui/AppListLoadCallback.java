/*
 * Handles one page of a category's app list. The response is parsed for the fragment's typeName,
 * and each item gets a state code and is appended to fragment.appItems; items with a source are
 * also saved through the download manager. A successful page advances pageIndex and sends message
 * 100 to the fragment's handler, while a failure sends 103 after 300 ms.
 */
package com.velvinor.amusement.ui;

import android.text.TextUtils;

import java.util.List;

import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

class AppListLoadCallback extends NetCallback {
    final AmusementFragment fragment;

    AppListLoadCallback(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response headers, String responseString) {
        List<AppItemInfo> items = AmusementDownloadManager.getInstance(fragment.centerActivity.getApp()).parseAppList(fragment.typeName, responseString);
        for (AppItemInfo item : items) {
            // Only packages with a key in tabDownloadCounts get a state from installation or
            // cached files; everything else starts at 0, even if installed. Unlike
            // AmusementCenterLoadCallback, the stored value is never used as the state.
            if (fragment.centerActivity.tabDownloadCounts.size() != 0 && fragment.centerActivity.tabDownloadCounts.keySet().contains(item.packageName)) {
                if (AmusementCenterActivity.installedVersions.containsKey(item.packageName)) {
                    item.state = 5;
                } else {
                    if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk")) {
                        item.state = 3;
                        if (item.size == 0) {
                            item.size = AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk");
                        }
                    } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk.iydCache")) {
                        item.state = 1;
                        if (item.size != 0) {
                            // The percent is the cached value over the item size times 100, so
                            // 500000 of 2000000 gives 25. It stays unset when the size is 0.
                            item.percent = (int) (100.0 * AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk.iydCache") / item.size);
                        }
                    } else {
                        item.state = 0;
                    }
                }
            } else {
                item.state = 0;
            }
            fragment.appItems.add(item);
            if (!TextUtils.isEmpty(item.source)) {
                AmusementDownloadManager.getInstance(fragment.centerActivity.getApp()).saveAppEntity(item);
            }
        }
        // pageIndex moves on even when the page was empty.
        fragment.pageIndex++;
        fragment.handler.sendEmptyMessage(100);
        Logger.d("AmuseFragment" + fragment.appItems.size() + responseString);
    }

    @Override
    public void onFailure(int errorNo, String content, Throwable error) {
        fragment.handler.sendEmptyMessageDelayed(103, 300);
        Logger.d("AmuseFragment get applist faile" + errorNo + "error:" + content + "throwable" + error);
    }
}
