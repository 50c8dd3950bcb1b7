package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped app row opens its detail; the banner header and the footer are not apps.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AmusementFragment fragment;

    AppItemClickListener(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof AppItemInfo) {
            Intent intent = new Intent(fragment.centerActivity, AmusementDetailActivity.class);
            intent.putExtra("appInfo", (AppItemInfo) item);
            fragment.startActivity(intent);
        }
    }
}
