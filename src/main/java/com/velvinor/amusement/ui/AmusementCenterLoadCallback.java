/*
 * Turns the center's tab-list response into per-tab item lists on the activity. A body with flag 1
 * holds a type_name array of tab names and an app_list object with one array per name. Each array
 * is built into AppItemInfo entries whose state code comes from the activity's shared maps.
 * Results go into appItemsByTab, tabTitles and tabCount, and completion is signalled through
 * messageHandler: MSG_LOADED after parsing or for any other flag, and MSG_LOAD_FAILED on network
 * failure or on any exception while parsing.
 */
package com.velvinor.amusement.ui;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.velvinor.amusement.promotion.AmusementDownloadManager;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

class AmusementCenterLoadCallback extends NetCallback {
    final AmusementCenterActivity activity;

    AmusementCenterLoadCallback(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Response headers, String responseString) {
        Logger.d("activity test" + responseString);
        try {
            // Any failure from here on, such as a malformed body or a missing type_name array,
            // ends in the catch below; tabs finished before the failure stay in appItemsByTab.
            JSONObject jsonObject = new JSONObject(responseString);
            int mFlag = jsonObject.optInt("flag");
            if (mFlag == 1) {
                JSONArray type_name = jsonObject.optJSONArray("type_name");
                JSONObject app_list = jsonObject.optJSONObject("app_list");
                Logger.d("activity test" + type_name.length());
                for (int i = 0; i < type_name.length(); i++) {
                    List<AppItemInfo> adapterItems = AmusementDownloadManager.buildAppItems(app_list.optJSONArray(type_name.getString(i)), type_name.getString(i), activity.tabTitles);
                    for (AppItemInfo item : adapterItems) {
                        // An installed package takes its positive value from tabDownloadCounts as
                        // its state, or 5 (installed) when there is none.
                        if (AmusementCenterActivity.installedVersions.containsKey(item.packageName)) {
                            if (activity.tabDownloadCounts.keySet().contains(item.packageName) && activity.tabDownloadCounts.keySet().contains(item.packageName)
                                    && activity.tabDownloadCounts.get(item.packageName) > 0) {
                                item.state = activity.tabDownloadCounts.get(item.packageName);
                            } else {
                                item.state = 5;
                            }
                        } else {
                            // A package that is not installed and has no key in tabDownloadCounts
                            // gets 0. A present key with a positive value reuses that value as the
                            // state; otherwise the cached files decide.
                            if (activity.tabDownloadCounts.size() != 0 && activity.tabDownloadCounts.keySet().contains(item.packageName)) {
                                if (activity.tabDownloadCounts.keySet().contains(item.packageName) && activity.tabDownloadCounts.get(item.packageName) > 0) {
                                    item.state = activity.tabDownloadCounts.get(item.packageName);
                                } else {
                                    // A finished .apk gives 3 (download complete) and fills a
                                    // missing size from the cached value. A .apk.iydCache entry
                                    // gives 1 (paused) with a percent, and neither gives 0.
                                    if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk")) {
                                        item.state = 3;
                                        if (item.size == 0) {
                                            item.size = AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk");
                                        }
                                    } else if (AmusementCenterActivity.cachedFileSizes.keySet().contains(item.packageName + ".apk.iydCache")) {
                                        item.state = 1;
                                        if (item.size != 0) {
                                            // Multiplying by 100.0 first keeps the division in
                                            // floating point: 2500000 cached of 10000000 gives 25,
                                            // where integer division would give 0. A size of 0
                                            // skips this to avoid dividing by zero.
                                            item.percent = (int) (100.0 * AmusementCenterActivity.cachedFileSizes.get(item.packageName + ".apk.iydCache") / item.size);
                                        }
                                    } else {
                                        item.state = 0;
                                    }
                                }
                            } else {
                                item.state = 0;
                            }
                        }
                    }
                    // Tabs that yield no items are dropped from tabTitles, so tabCount below no
                    // longer counts them.
                    if (adapterItems.size() > 0) {
                        activity.appItemsByTab.put(type_name.getString(i), adapterItems);
                    } else {
                        activity.tabTitles.remove(type_name.getString(i));
                    }
                }
                activity.tabCount = activity.tabTitles.size();
                activity.messageHandler.sendEmptyMessage(activity.MSG_LOADED);
            } else {
                activity.messageHandler.sendEmptyMessage(activity.MSG_LOADED);
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.messageHandler.sendEmptyMessage(activity.MSG_LOAD_FAILED);
        }
    }

    @Override
    public void onFailure(int errorNo, String content, Throwable error) {
        Logger.d("activity test fail" + content);
        activity.messageHandler.sendEmptyMessage(activity.MSG_LOAD_FAILED);
    }
}
