/*
 * Handles a click on the popup item. It posts BirthdayGiftEvent on the activity's event bus,
 * dismisses the popup, and then tracks the click under the clicked view's item tag, in that order.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydcore.event.birthday.BirthdayGiftEvent;
import com.belderix.iydtools.utils.EventTracker;

class VenusPopupItemClickListener implements View.OnClickListener {

    final VenusActivity activity;
    final PopupWindow popupWindow;

    VenusPopupItemClickListener(VenusActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        BirthdayGiftEvent event = new BirthdayGiftEvent();
        activity.mEvent.post(event);
        popupWindow.dismiss();
        EventTracker.trackItemClick(activity, activity.getItemTag(v.getId()));
    }

}
