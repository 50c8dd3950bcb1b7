/*
 * Keeps the preview's indicator dots in step with the pager. On each selection only the dot at the
 * selected index gets the on image, and all others get the off image; scroll callbacks are
 * ignored.
 */
package com.belderix.iyd.ui.activity;

import android.support.v4.view.ViewPager;

import com.velvinor.reader.BeldeRix.R;

class SkinPreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final SkinPreviewActivity activity;

    SkinPreviewPageChangeListener(SkinPreviewActivity skinPreviewActivity) {
        this.activity = skinPreviewActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // A selected index outside the dot array lights no dot; for example, page 5 with three
        // dots leaves all three off.
        for (int i2 = 0; i2 < this.activity.dotImages.length; i2++) {
            if (i == i2) {
                this.activity.dotImages[i2].setImageResource(R.drawable.dot_img_on);
            } else {
                this.activity.dotImages[i2].setImageResource(R.drawable.dot_img_off);
            }
        }
    }
}
