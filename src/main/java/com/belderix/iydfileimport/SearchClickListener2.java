package com.belderix.iydfileimport;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydfileimport.debug.DebugCommands;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashMap;

/**
 * The search page's search button: looks for book files on the phone whose name holds the
 * typed words.
 */
class SearchClickListener2 implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClickListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String keyword = fragment.searchEdit.getText().toString().trim();
        if (keyword.length() == 0) {
            ToastUtil.showShort(fragment.iydApp, fragment.getString(R.string.str_serarch_input));
            return;
        }
        if (DebugCommands.handleDebugCode(fragment.iydActivity, keyword)) {
            // A debug code is applied, not searched for.
            return;
        }
        fragment.searchKeyword = keyword;
        InputMethodManager imm = (InputMethodManager) fragment.iydActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.searchEdit.getWindowToken(), 0);
        fragment.iydActivity.showLoadingDialog(fragment.getString(AppResources.StringIds.str_common_get_data), false);
        fragment.mEvent.post(new SearchBookEvent(IydFileImportResultActivity.class, new HashMap<String, String>(), keyword));
        EventTracker.trackClick(fragment.getHostActivity(), fragment.getItemTag(v.getId()));
    }
}
