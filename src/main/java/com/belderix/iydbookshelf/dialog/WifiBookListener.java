package com.belderix.iydbookshelf.dialog;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.UploadHelpActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

/**
 * "WiFi" of the add-book sheet: the new-entry mark is taken off; without WiFi the user is asked
 * to connect, on WiFi the help on sending books from a computer opens.
 */
class WifiBookListener implements View.OnClickListener {

    final AddBookDialog dialog;

    WifiBookListener(AddBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(dialog.activity, "add_book_wifi");
        PrefUtil.putBoolean(SPKey.HD_WIFI, false);
        dialog.dismiss();
        if (!NetworkUtils.isWifi(dialog.activity)) {
            ToastUtil.showShort(dialog.activity.getApp(), dialog.activity.getString(R.string.str_bookshelf_wifi_need));
            return;
        }
        dialog.activity.startActivity(new Intent(dialog.activity, UploadHelpActivity.class));
    }
}
