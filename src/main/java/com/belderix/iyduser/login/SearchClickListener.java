/*
 * On click, records a tracking event and opens NewSearchActivity with an explicit intent; nothing
 * here finishes the login activity, so it stays underneath.
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iyduser.R;

class SearchClickListener implements View.OnClickListener {

    final LoginActivityUI activity;

    SearchClickListener(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(activity, getClass().getName() + R.id.iyd_custom_back_image_btn);
        String searchURL = ApiUrls.BOOKSTORE_ENTRY_URL;
        // The intent carries no extras; searchURL is not added to it.
        Intent intent = new Intent(activity, NewSearchActivity.class);
        activity.startActivity(intent);
    }
}
