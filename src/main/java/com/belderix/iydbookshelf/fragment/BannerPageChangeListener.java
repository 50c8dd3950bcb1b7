/*
 * Keeps the banner's dot indicators in step with the selected page. It resets the dot that is
 * highlighted now, which the manager holds, and then highlights the dot for the new page.
 */
package com.belderix.iydbookshelf.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.belderix.iydbookshelf.R;

import java.util.List;

class  BannerPageChangeListener implements ViewPager.OnPageChangeListener{

    final BookShelfTopAdManager fragment;
    final List adList;

    BannerPageChangeListener(BookShelfTopAdManager bookShelfFragment, List list) {
        fragment=bookShelfFragment;
        adList = list;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // currentDotView is null until the first page is selected, so there is no dot to reset
        // then.
        if (fragment.currentDotView != null) {
            fragment.currentDotView.setImageResource(R.drawable.icon_point);
        }
        // updateBannerAds builds dots only for two or more ads, so a single ad gets no highlight.
        // The modulo maps any page index onto a dot; for example, page 5 with 3 ads picks dot 2.
        if (adList.size() > 1) {
            int position = (arg0) % adList.size();
            ImageView currentPoint = (ImageView) fragment.dotsLayout.getChildAt(position);
            currentPoint.setImageResource(R.drawable.icon_point_pre);
            fragment.currentDotView = currentPoint;
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

}
