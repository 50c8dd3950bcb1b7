package com.belderix.iydcore.image;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final GetImgActivity activity;

    TypeItemClickListener(GetImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetImgActivity.TypeItem typeItem = (GetImgActivity.TypeItem) activity.adapter.getItem(position);
        switch (typeItem.type) {
            case 0:
                activity.openCamera();
                activity.bottomLayout.setVisibility(View.GONE);
                EventTracker.onEvent(activity, "get_image_camera");
                break;
            case 1:
                activity.openGallery();
                activity.bottomLayout.setVisibility(View.GONE);
                EventTracker.onEvent(activity, "get_image_gallery");
                break;
            default:
                break;
        }
    }
}
