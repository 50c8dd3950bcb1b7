/*
 * Posts a CollectEvent for the given position and the fragment's search button on the host
 * activity's event bus when clicked. The host must be an IydBaseActivity.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydcore.event.collect.CollectEvent;
import com.belderix.iydtools.app.IydBaseActivity;

class CollectClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;
    final int position;

    CollectClickListener(final IydWebViewFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CollectEvent event = new CollectEvent((IydBaseActivity) fragment.getHostActivity(), position, fragment.searchButton);
        // Pages opened with ref "booklist_collection_list" post the event with collect display
        // turned off. ref must not be null here.
        if (fragment.ref.equals("booklist_collection_list")) {
            event.setShowCollect(false);
        }
        ((IydBaseActivity) fragment.getHostActivity()).getEventBus().post(event);
    }
}
