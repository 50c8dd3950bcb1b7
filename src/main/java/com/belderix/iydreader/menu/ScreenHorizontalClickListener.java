package com.belderix.iydreader.menu;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Reads in landscape.
 */
class ScreenHorizontalClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    ScreenHorizontalClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        PrefUtil.putInt(SPKey.READER_MORE_SCREEN, 1);
        fragment.selectScreenMode(1);
        fragment.readerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
