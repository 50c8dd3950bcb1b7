/*
 * Handles the home button: it tracks the click under the fragment tag plus homeSuffix, then posts
 * an ActivityCloseEvent on the fragment's event bus for its subscribers to act on.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.utils.EventTracker;

class EventClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    EventClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.track(fragment.fragmentTag + fragment.homeSuffix, fragment.fragmentTag);
        fragment.mEvent.post(new ActivityCloseEvent());
    }
}
