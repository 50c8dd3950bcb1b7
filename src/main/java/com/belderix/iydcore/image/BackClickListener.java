package com.belderix.iydcore.image;

import android.view.View;

import com.belderix.iydcore.event.image.CoverChangeEvent;

class BackClickListener implements View.OnClickListener {

    final GetImgActivity activity;

    BackClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CoverChangeEvent event = new CoverChangeEvent(false, null, activity.transferData);
        activity.mEvent.post(event);
        activity.finish();
    }
}
