package com.belderix.iydcore.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.utils.AdUtils;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of an ad carousel, one picture per ad. With two or more ads the pages go round without
 * end: page n shows ad n modulo the ad count.
 */
public class BannerAdAdapter extends PagerAdapter {

    private IydBaseActivity activity;

    private List<AdModel> adList = new ArrayList<AdModel>();

    private String adPosition;

    private String tagPrefix;

    public BannerAdAdapter(IydBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The tracking tag a tap on any page carries.
     */
    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Put before the ad id in the show and click reports.
     */
    public void setTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
    }

    public void setAdList(List<AdModel> list) {
        adList.clear();
        adList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adList.size() > 1 ? Integer.MAX_VALUE : adList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        AdUtils.bindAdView(imageView, activity.getApp(), activity, null, adList.get(position % adList.size()),
                tagPrefix, adPosition);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
