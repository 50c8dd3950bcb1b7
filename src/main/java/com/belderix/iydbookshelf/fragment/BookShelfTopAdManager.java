/*
 * Drives the shelf's top ad area, which shows one layout at a time: a banner carousel with dot
 * indicators, a single mini image ad, or a row of up to three header tiles. Each update method
 * hides the other layouts and resizes the containers to 90, 70 or 165 dp. When the ad-show
 * preference is on, it also posts a 50 ms delayed auto refresh. The pull frame, adList,
 * exposureCount, dotsLayout and currentDotView are package-visible so the listeners and delayed
 * tasks can share them. The constructor finds the views and wires the listeners, and the update
 * methods depend on that.
 */
package com.belderix.iydbookshelf.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydbookshelf.ui.BookShelfContentLayout;
import com.belderix.iydbookshelf.ui.ptr.PtrFrameLayout;
import com.belderix.iydcore.adapter.BannerAdAdapter;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.event.shelf.AdBookClickEvent;
import com.belderix.iydcore.utils.AdUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.control.AutoViewPage.AutoPlayViewPager;
import com.belderix.iydtools.control.AutoViewPage.ViewPagerScroller;
import com.belderix.iydtools.event.StatisticEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架顶部广告、轮播图
 */
public class BookShelfTopAdManager {


    private RelativeLayout bannerLayout;
    private View headerAd1View, headerAd2View, headerAd3View;
    private ImageView headerAd1Cover, headerAd2Cover, headerAd3Cover;
    private View gridLineView;
    private List<View> headerShadowViews;
    private LinearLayout headerRootLayout;
    private LinearLayout adLayout;
    private RelativeLayout adTotalLayout;

    private DisplayImageOptions displayOptions;

    /**
     * True when the first header ad's position starts with "spreadbook". It decides whether the
     * tiles' shadow and top overlays are shown.
     */
    private boolean isSpreadBook = false;

    /**
     * Header tile ads, filled only by updateHeaderAds. The click listeners and TopAdLayoutListener
     * read them by index. The banner path keeps its list only in its adapter and page listener.
     */
    List<AdModel> adList;

    PtrFrameLayout ptrFrameLayout;
    private BookShelfFragment fragment;
    private IydBaseApplication app;
    private IydBaseActivity activity;
    private BookShelfContentLayout contentLayout;
    private BookShelfAdTopLayout topAdLayout;
    private AutoPlayViewPager bannerViewPager;
    private ImageView textAdBanner;
    // 已上报的广告展示次数
    int exposureCount = 0;

    private final boolean enabled = true;

    /**
     * Time in milliseconds of the last tracked banner show. reportBannerShow compares against it
     * to drop repeats.
     */
    public long lastBannerShowTime = 0;



    /**
     * The views must be resolved before initListeners runs, because it attaches to the header
     * tiles that initHeaderView looks up.
     */
    public BookShelfTopAdManager(IydBaseActivity activity, BookShelfFragment bookShelfFragment, PtrFrameLayout ptrFrameLayout,BookShelfContentLayout contentLayout,BookShelfAdTopLayout topAdLayout) {
        Logger.d("lff112200","BookShelfTopAdManager");
        this.activity = activity;
        exposureCount = 0;
        this.app = activity.getApp();
        this.fragment = bookShelfFragment;
        this.ptrFrameLayout = ptrFrameLayout;
        this.contentLayout = contentLayout;
        this.topAdLayout = topAdLayout;
        adList=new ArrayList<>();
        initHeaderView();
        initListeners();
    }

    /**
     * Every tile uses the same inner cover id, so each cover is looked up inside its own tile
     * rather than from the top layout.
     */
    private void initHeaderView() {
        Logger.d("lff112200","initHeaderView");
        headerShadowViews = new ArrayList<View>();

        View v = topAdLayout;
        headerAd1View = v.findViewById(R.id.shelf_header_ad1);
        headerAd2View = v.findViewById(R.id.shelf_header_ad2);
        headerAd3View = v.findViewById(R.id.shelf_header_ad3);

        headerAd1Cover = (ImageView) headerAd1View.findViewById(R.id.header_item_cover);
        headerAd2Cover = (ImageView) headerAd2View.findViewById(R.id.header_item_cover);
        headerAd3Cover = (ImageView) headerAd3View.findViewById(R.id.header_item_cover);
        gridLineView = v.findViewById(R.id.book_header_grid_line);

        // Gathers the spread-book shadow and top views of all three tiles so that
        // refreshShadowVisibility can switch them together.
        collectShadowViews(headerShadowViews, headerAd1View, headerAd2View, headerAd3View);

        // Covers are cached in memory and on disk. A small placeholder shows while loading or for
        // an empty URL, a separate shelf image shows on failure, and images are downsampled by a
        // whole-number factor.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).showImageOnLoading(R.drawable.default_image_small)
                .showImageForEmptyUri(R.drawable.default_image_small).showImageOnFail(R.drawable.default_shlef_img).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

        // These tags are stored by view id; AdItemClickListener reads them back through getItemTag
        // when it tracks a click.
        fragment.putItemTag(headerAd1View.getId(), "gridHeaderAd1Layout");
        fragment.putItemTag(headerAd2View.getId(), "gridHeaderAd2Layout");
        fragment.putItemTag(headerAd3View.getId(), "gridHeaderAd3Layout");

        headerRootLayout = (LinearLayout) topAdLayout.findViewById(R.id.shelf_header_root_layout);
        adLayout = (LinearLayout)topAdLayout.findViewById(R.id.shelf_ad_layout);
        adTotalLayout = (RelativeLayout)topAdLayout.findViewById(R.id.shelf_ad_total);
        textAdBanner = (ImageView) topAdLayout.findViewById(R.id.text_ad_banner);

        //轮播图
        bannerViewPager = (AutoPlayViewPager) topAdLayout.findViewById(R.id.auto_play_viewpager);
        bannerViewPager.setParent(ptrFrameLayout);
        Logger.d("lff112200", "mIsOpenBannerAd111");

        bannerLayout = (RelativeLayout) topAdLayout.findViewById(R.id.banner_layout);
        dotsLayout = (LinearLayout) topAdLayout.findViewById(R.id.dots_layout);
    }

    /**
     * Switches to the banner carousel; a null or empty list leaves the current layout as it is. It
     * rebuilds the dots, installs a fresh adapter and replaces the page listener on every call.
     */
    public void updateBannerAds(List<AdModel> list) {
        Logger.d("lff112200","updateBannerView");
        if (list == null || list.size() == 0) {
            return;
        }

        // A show is reported only when the banner goes from GONE to visible, not on each refresh
        // of a banner already on screen.
        if (bannerLayout.getVisibility() == View.GONE) {
            bannerLayout.setVisibility(View.VISIBLE);
            reportBannerShow();
        }

        boolean isShowAd = PrefUtil.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
        Logger.d("xxll", "updateBannerView=+showHeader=" + isShowAd);
        if (isShowAd) {
            activity.getMainHandler().postDelayed(new BannerDelayRefresh(this), 50);
            Logger.d("lff112200", "111");
        }

        contentLayout.setCanDoRefresh(true);
        headerRootLayout.setVisibility(View.GONE);
        gridLineView.setVisibility(View.GONE);
        textAdBanner.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) adTotalLayout.getLayoutParams();
        // Each layout path sets its own container heights, so whichever update ran last decides
        // the size.
        layoutParams.height = ScreenUtils.dipToPx(activity, 90);
        layoutParams2.height = ScreenUtils.dipToPx(activity, 90);
        adLayout.setLayoutParams(layoutParams);
        adTotalLayout.setLayoutParams(layoutParams2);

        //轮播图
        bannerViewPager.setShowTime(20 * 1000);
        ViewPagerScroller autoPlayViewpager = new ViewPagerScroller(activity);
        autoPlayViewpager.setScrollDuration(400);
        autoPlayViewpager.attach(bannerViewPager);
        Logger.d("lff112200", "mAutoPlayViewpager");

        bannerViewPager.setDirection(AutoPlayViewPager.Direction.LEFT);
        // Dots are cleared and rebuilt each time, and none are added for a single ad. For three
        // ads, three 12 by 12 pixel dots with 5 pixel side margins are added.
        dotsLayout.removeAllViews();
        if (list.size() > 1) {
            for (int i = 0; i < list.size(); i++) {
                ImageView point = new ImageView(activity);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(12, 12);
                layoutParams1.setMargins(5, 0, 5, 0);
                point.setLayoutParams(layoutParams1);
                point.setImageResource(R.drawable.icon_point);
                dotsLayout.addView(point);
            }
        }

        BannerAdAdapter adapter = new BannerAdAdapter(activity);
        adapter.setAdPosition("bookshelf_top");
        adapter.setTagPrefix("bookshelf_top_ad_");
        adapter.setAdList(list);
        bannerViewPager.setAdapter(adapter);

        // Auto play and swiping are turned on only for more than one ad; a single banner stays
        // fixed.
        if (list.size() > 1) {
            bannerViewPager.start();
            bannerViewPager.setScroll(true);
        } else {
            bannerViewPager.setScroll(false);
        }

        Logger.d("xxll", "currentItem==" + bannerViewPager.getCurrentItem());
        // The old page listener is removed first; otherwise each update would add one more
        // listener tied to an old list.
        if (bannerPageChangeListener != null) {
            bannerViewPager.removeOnPageChangeListener(bannerPageChangeListener);
        }
        bannerPageChangeListener = new BannerPageChangeListener(this, list);
        bannerViewPager.addOnPageChangeListener(bannerPageChangeListener);

    }

    /**
     * Dot highlighted for the current page, or null before any page is selected;
     * BannerPageChangeListener sets it.
     */
    ImageView currentDotView;
    LinearLayout dotsLayout;
    private BannerPageChangeListener bannerPageChangeListener;

    /**
     * Switches to the single mini ad and uses only the first entry; a null or empty list changes
     * nothing. That ad goes to AdUtils.bindAdView under "shelf_top_mini", and its URL is then
     * loaded into the same view with the loader's default options.
     */
    public void updateMiniBannerAd(List<AdModel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        boolean isShowAd = PrefUtil.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
        Logger.d("xxll", "updateBannerView=+showHeader=" + isShowAd);
        if (isShowAd) {
            activity.getMainHandler().postDelayed(new MiniAdDelayRefresh(this), 50);
            Logger.d("lff112200", "222");
        }
        contentLayout.setCanDoRefresh(true);
        headerRootLayout.setVisibility(View.GONE);
        gridLineView.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);
        textAdBanner.setVisibility(View.VISIBLE);

        // Only the outer container is resized here; adLayout keeps the height from the last banner
        // or header update.
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) adTotalLayout.getLayoutParams();
        layoutParams2.height = ScreenUtils.dipToPx(activity, 70);
        adTotalLayout.setLayoutParams(layoutParams2);

        AdModel tempModel = list.get(0);
        Logger.d("xxll", "list.get(0).getAdUrl()==" + list.get(0).getAdUrl());
        AdUtils.bindAdView(textAdBanner, activity.getApp(), activity, null, tempModel, "shelf_top_mini", "shelf_top_mini");

        ImageLoader.getInstance().displayImage(list.get(0).getAdUrl(), textAdBanner);
    }

    /**
     * Each tile's listener is fixed to index 0, 1 or 2 of adList. Header visibility changes go to
     * TopAdLayoutListener for exposure reporting.
     */
    private void initListeners() {

        AdItemClickListener listener1 = new AdItemClickListener(0);
        AdItemClickListener listener2 = new AdItemClickListener(1);
        AdItemClickListener listener3 = new AdItemClickListener(2);
        TopAdLayoutListener layoutListener = new TopAdLayoutListener(this);

        topAdLayout.setOnHeaderViewListener(layoutListener);
        headerAd1View.setOnClickListener(listener1);
        headerAd2View.setOnClickListener(listener2);
        headerAd3View.setOnClickListener(listener3);

    }

    /**
     * Looks up the ad at its tile index, tracks the click under the view's tag and posts an
     * AdBookClickEvent on the app event bus.
     */
    private class AdItemClickListener implements View.OnClickListener {

        int index = -1;

        AdItemClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // An index past the current list is ignored rather than read; for example, index 2 is
            // ignored when only two ads are loaded.
            if (adList == null || index >= adList.size()) {
                return;
            }
            AdModel adModel = adList.get(index);
            String tag = fragment.getItemTag(v.getId());
            EventTracker.trackClick(fragment, tag);
            app.getEventBus().post(new AdBookClickEvent(adModel
                    , activity.getThisClass(), tag));
        }
    }

    /**
     * setBackground exists only from API level 16, so older versions use setBackgroundDrawable.
     */
    void setGridLineBackground(Drawable drawable) {
        if (Build.VERSION.SDK_INT < 16) {
            gridLineView.setBackgroundDrawable(drawable);
        } else {
            gridLineView.setBackground(drawable);
        }
    }

    /**
     * Switches to the tile row at 165 dp, even for a null or empty list. In that case
     * pull-to-refresh is turned off and exposureCount is reset. All tiles are hidden first and
     * only tiles that get an ad are shown again; for example, two ads show tiles 1 and 2 and tile
     * 3 stays INVISIBLE.
     */
    void updateHeaderAds(List<AdModel> listAds) {
        bannerLayout.setVisibility(View.GONE);
        headerAd1View.setVisibility(View.INVISIBLE);
        headerAd2View.setVisibility(View.INVISIBLE);
        headerAd3View.setVisibility(View.INVISIBLE);
        headerRootLayout.setVisibility(View.VISIBLE);
        gridLineView.setVisibility(View.VISIBLE);
        textAdBanner.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adLayout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) adTotalLayout.getLayoutParams();
        layoutParams.height = ScreenUtils.dipToPx(activity, 165);
        layoutParams2.height = ScreenUtils.dipToPx(activity, 165);
        adLayout.setLayoutParams(layoutParams);
        adTotalLayout.setLayoutParams(layoutParams2);

        boolean result = hasAds(listAds);
        if (result) {
            contentLayout.setCanDoRefresh(true);
            adList.clear();
            adList.addAll(listAds);

            // There are three tiles, so at most three ads are shown. Extra ads stay in adList and
            // are still counted by TopAdLayoutListener.
            int size = Math.min(adList.size(), 3);

            // The first ad's position alone decides the spread-book style for every tile, so that
            // position must be non-null.
            isSpreadBook = adList.get(0).getPosition().startsWith("spreadbook");
            refreshShadowVisibility();

            boolean isShowAd = PrefUtil.getBoolean(SPKey.BOOKSHELF_AD_SHOW, true);
            for (int i = 0; i < size; i++) {
                AdModel ad = adList.get(i);
                switch (i) {
                    case 0:
                        loadHeaderAd(ad, headerAd1View, headerAd1Cover);
                        break;
                    case 1:
                        loadHeaderAd(ad, headerAd2View, headerAd2Cover);
                        break;
                    case 2:
                        loadHeaderAd(ad, headerAd3View, headerAd3Cover);
                        break;
                    default:
                        break;
                }

                if (isShowAd) {
                    reportAdExposure(i, ad);
                }
            }

            if (isShowAd) {
                activity.getMainHandler().postDelayed(new EventAdDelayRefresh(this), 50);
                Logger.e("lff112200", "3333 ");
            }
        } else {
            contentLayout.setCanDoRefresh(false);
            exposureCount = 0;
        }
    }

    /**
     * Posts an ad show statistic labelled with the position joined to the ad id, plus the index,
     * and then counts it. Once exposureCount reaches the adList size nothing more is posted; for
     * example, after three reports with three ads, later calls do nothing until exposureCount is
     * reset to zero.
     */
    void reportAdExposure(int index, AdModel adModel) {
        int size = adList == null ? 0 : adList.size();

        if (exposureCount < size) {
            app.getEventBus().post(new StatisticEvent("ad", "show",
                    adModel.getPosition() + adModel.getAdId(),
                    BookShelfFragment.class.getSimpleName(), index + "", "", ""));
            Logger.e("zeng", "statisticAdView " + adModel.getPosition());
            exposureCount++;
        }
    }


    /**
     * Tracks a bookshelf_top show only while the banner is visible and more than 3000 ms after the
     * last tracked show. For example, with a last show at 8000, a call at 10000 is dropped and a
     * call at 11001 is tracked.
     */
    public void reportBannerShow() {
        long currentTime = System.currentTimeMillis();

        if (bannerLayout.getVisibility() == View.VISIBLE && currentTime - lastBannerShowTime > 3000) {
            lastBannerShowTime = currentTime;
            EventTracker.trackEvent(activity, "ad", "show", "bookshelf_top", "1");
        }
    }

    /**
     * The tile is made visible at once while the image loads in the background, so the loading
     * placeholder shows first.
     */
    private void loadHeaderAd(AdModel ad, View headerView, ImageView imageView) {
        ImageLoader.getInstance().displayImage(ad.getAdUrl(), imageView,
                displayOptions);
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * Views missing from a tile are skipped, so the list holds only the shadow and top views that
     * exist.
     */
    private void collectShadowViews(List<View> viewList, View... headerViews) {
        if (headerViews == null || viewList == null) {
            return;
        }
        for (View v : headerViews) {
            View shadowView = v.findViewById(R.id.spread_book_shadow);
            if (shadowView != null) {
                viewList.add(shadowView);
            }
            View topView = v.findViewById(R.id.spread_book_top);
            if (topView != null) {
                viewList.add(topView);
            }
        }
    }

    /**
     * A view's visibility is changed only when it differs from the target, which is VISIBLE for
     * spread-book ads and GONE otherwise.
     */
    private void refreshShadowVisibility() {
        if (headerShadowViews != null) {
            for (View tempView : headerShadowViews) {
                if (isSpreadBook && tempView.getVisibility() != View.VISIBLE) {
                    tempView.setVisibility(View.VISIBLE);
                } else if (!isSpreadBook && tempView.getVisibility() != View.GONE) {
                    tempView.setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean hasAds(List<AdModel> listAds) {
        return (listAds != null && listAds.size() > 0);
    }


}
