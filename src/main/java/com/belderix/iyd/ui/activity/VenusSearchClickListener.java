/*
 * Runs a search for the typed keyword by matching it against the activity's searchDataList. A
 * matching entry of type keyword runs a keyword search, and a match of any other type opens that
 * entry's url.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydcore.newsearch.SearchUtils;
import com.belderix.iydtools.ToastUtil;

class VenusSearchClickListener implements View.OnClickListener {

    final VenusActivity activity;

    VenusSearchClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchEdit.getText().toString();
        // Only an exact empty string gets the tip, so whitespace is searched as typed.
        if (!keyword.equals("")) {
            // The loop does not stop at the first match. Each entry whose bookname equals the
            // keyword triggers its own search, and no match does nothing.
            for (int i = 0; i < activity.searchDataList.size(); i++) {
                SearchData data = activity.searchDataList.get(i);
                if (data.bookname.equals(keyword)) {
                    if (data.type.equals("keyword")) {
                        SearchUtils.search(activity, keyword);
                    } else {
                        SearchUtils.openSearchResult(activity, data.url, keyword);
                    }
                }
            }
        } else {
            ToastUtil.showShort(activity.getApp(), "请输入搜索关键词");
        }
    }

}
