package com.belderix.iydfileimport;

import android.content.Intent;
import android.view.View;

import com.belderix.iyd.ui.activity.VenusActivity;

/**
 * The title's home button: back to the main screen, closing every screen above it.
 */
class HomeClickListener implements View.OnClickListener {

    final IydFileImportResultActivity activity;

    HomeClickListener(IydFileImportResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VenusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
