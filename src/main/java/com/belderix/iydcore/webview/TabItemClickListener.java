/*
 * Switches the fragment's tabs. Clicking an unselected item makes it the only selected one, loads
 * its page into the web view and notifies any tabClickListener. The page comes from the item's
 * local file when that file exists outside the cache directory. Otherwise it comes from the item's
 * server URL, with common parameters and the fragment tag as ref appended.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.List;

class TabItemClickListener implements AdapterView.OnItemClickListener {
    final IydWebViewFragment fragment;

    TabItemClickListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectableItem item = fragment.tabAdapter.getItemAt(position);
        // Clicking the tab that is already selected does nothing, not even tracking.
        if (item.selected) {
            return;
        }
        EventTracker.track(fragment.fragmentTag + fragment.tabPrefix + position, fragment.fragmentTag);
        item.selected = true;
        fragment.tabAdapter.notifyDataSetChanged();
        // Every item is cleared and the clicked one reselected, so it ends as the only selected
        // item. This pass supersedes the earlier set and notify.
        List<SelectableItem> items = fragment.tabAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).selected = false;
        }
        item.selected = true;
        fragment.tabAdapter.notifyDataSetChanged();
        String url;
        if (TextUtils.isEmpty(item.localUrl) || item.localUrl.contains(StorageUtil.CACHE_DIR) || !new File(item.localUrl).exists()) {
            String temp = item.serverUrl;
            if (item.serverUrl.contains("?")) {
                temp += "&" + RequestParams.buildCommonParams(fragment.application, "");
            } else {
                temp += "?" + RequestParams.buildCommonParams(fragment.application, "");
            }
            // Without this, a null tag would be appended as the text "null".
            if (fragment.fragmentTag == null) {
                fragment.fragmentTag = "";
            }
            url = temp + "&ref=" + fragment.fragmentTag;
        } else {
            url = "file://" + item.localUrl;
        }
        // The current load is stopped before the new one starts. A failure here is printed and the
        // new load still goes ahead.
        try {
            fragment.webView.stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.webView.loadUrl(url);

        fragment.isTabSwitching = false;
        if (fragment.tabClickListener != null) {
            fragment.tabClickListener.onTabClick(position);
        }
    }
}
