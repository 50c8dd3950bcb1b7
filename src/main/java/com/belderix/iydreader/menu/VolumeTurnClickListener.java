package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The volume keys turn pages.
 */
class VolumeTurnClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    VolumeTurnClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(fragment, fragment.getItemTag(view.getId()));
        PrefUtil.putInt(SPKey.READER_MORE_VOLUME, 0);
        fragment.selectVolumeMode(0);
    }
}
