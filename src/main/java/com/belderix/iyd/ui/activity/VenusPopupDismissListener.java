/*
 * Closes the popup on click and then tracks the click under the item tag for the clicked view's
 * id. Unlike the popup item listener, it posts no event.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class VenusPopupDismissListener implements View.OnClickListener {

    final VenusActivity activity;
    final PopupWindow popupWindow;

    VenusPopupDismissListener(VenusActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        EventTracker.trackItemClick(activity, activity.getItemTag(v.getId()));
    }

}
