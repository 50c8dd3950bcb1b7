package com.belderix.iydreader.menu;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Reads in portrait.
 */
class ScreenVerticalClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    ScreenVerticalClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 0);
        fragment.selectScreenMode(0);
        fragment.readerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
