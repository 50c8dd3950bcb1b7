package com.belderix.iydcore.image;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final GetImgActivity activity;

    NoOpClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
