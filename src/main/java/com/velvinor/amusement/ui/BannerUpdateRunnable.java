/*
 * Shows or hides a category fragment's banner according to its tag. Tags 1, 2 and 3 each pair a
 * preference flag with a stored banner URL and a tracking prefix. The banner is made visible and
 * bound through AdUtils only when the flag is set and the URL is non-null; otherwise it is hidden.
 * Any other tag leaves the banner as it was.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.utils.AdUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

class BannerUpdateRunnable implements Runnable {
    final AmusementFragment fragment;

    BannerUpdateRunnable(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Every branch changes the fragment's views, so this must run on the UI thread.
        if (fragment.tag == 1) {
            if (PrefUtil.getBoolean(SPKey.JINGXUAN_BANNER_ZHIKE, false)) {
                // A set flag with no URL still hides the banner, so the flag alone never shows an
                // empty banner view.
                if (fragment.jingxuanBannerUrl != null) {
                    fragment.bannerView.setVisibility(View.VISIBLE);
                    AdUtils.bindAdView(fragment.bannerImage, fragment.hostActivity.getApp(), fragment.hostActivity, null,
                            fragment.jingxuanBannerUrl, "yulei_jingxuan_zhike_",
                            "ad_image");
                } else {
                    fragment.bannerView.setVisibility(View.GONE);
                }
            } else {
                fragment.bannerView.setVisibility(View.GONE);
            }
        } else if (fragment.tag == 2) {
            if (PrefUtil.getBoolean(SPKey.GAME_BANNER_ZHIKE, false)) {
                if (fragment.gameBannerUrl != null) {
                    fragment.bannerView.setVisibility(View.VISIBLE);
                    AdUtils.bindAdView(fragment.bannerImage, fragment.hostActivity.getApp(), fragment.hostActivity, null,
                            fragment.gameBannerUrl, "yulei_game_zhike_", "ad_image");
                } else {
                    fragment.bannerView.setVisibility(View.GONE);
                }
            } else {
                fragment.bannerView.setVisibility(View.GONE);
            }
        } else if (fragment.tag == 3) {
            if (PrefUtil.getBoolean(SPKey.APPLICATION_BANNER_ZHIKE, false)) {
                if (fragment.applicationBannerUrl != null) {
                    fragment.bannerView.setVisibility(View.VISIBLE);
                    AdUtils.bindAdView(fragment.bannerImage, fragment.hostActivity.getApp(), fragment.hostActivity, null,
                            fragment.applicationBannerUrl, "yulei__application_zhike_", "ad_image");
                } else {
                    fragment.bannerView.setVisibility(View.GONE);
                }
            } else {
                fragment.bannerView.setVisibility(View.GONE);
            }
        }
    }
}
