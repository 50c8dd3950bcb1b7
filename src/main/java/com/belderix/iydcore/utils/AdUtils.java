package com.belderix.iydcore.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydcore.R;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the app's own ("zhike") ads in image views.
 */
public class AdUtils {

    /**
     * Image options with the default picture while loading and on failure.
     */
    public static final DisplayImageOptions DEFAULT_COVER = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_image)
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Puts the ad's picture in view, inside parent when one is given, and reports the showing
     * under tagPrefix + ad id. A tap reports the click and posts AdBookClickEvent with tag, which
     * opens what the ad links to. Without an ad nothing is shown.
     */
    public static void bindAdView(ImageView view, IydBaseApplication app, IydBaseActivity activity, ViewGroup parent,
                                  AdModel adModel, String tagPrefix, String tag) {
        if (adModel == null) {
            return;
        }
        if (parent != null) {
            parent.removeAllViews();
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnClickListener(new AdViewClickListener(app, activity, adModel, tagPrefix, tag));
        ImageLoader.getInstance().displayImage(adModel.getAdUrl(), view);
        EventTracker.trackEvent(activity, "ad", "show", tagPrefix + adModel.getAdId(), "1");
    }
}
