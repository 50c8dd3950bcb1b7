package com.belderix.iydcartoonreader.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcartoonreader.listener.DownloadListener2;
import com.belderix.iydcartoonreader.utils.CartoonImageCache;
import com.belderix.iydtools.utils.DeviceUtil;

import java.util.List;

/**
 * The pages of the page-by-page mode, one picture each ({picture address, chapter id} entries;
 * a "loading" entry stands for the next chapter still to come). A tap on the left third of a
 * page goes back a page, on the right third forward, in the middle it opens the menu: the
 * navigation listener's finish, start and progress calls.
 */
public class CartoonPagerAdapter extends PagerAdapter {

    final IydCartoonReaderActivity activity;
    private final CartoonImageCache cache;
    private List<String[]> pages;
    DownloadListener2 chapterNavListener;

    public CartoonPagerAdapter(IydCartoonReaderActivity activity, List<String[]> pages, CartoonImageCache cache) {
        this.activity = activity;
        this.pages = pages;
        this.cache = cache;
    }

    public void setChapterNavListener(DownloadListener2 listener) {
        chapterNavListener = listener;
    }

    /**
     * Pages change without sliding on devices with a slow screen.
     */
    public boolean isScrollAnimDisabled() {
        return DeviceUtil.isLimitedDevice(activity);
    }

    public boolean isSmoothScrollDisabled() {
        return isScrollAnimDisabled();
    }

    /**
     * The pages of the chapters now held (the pages follow the chapters, one per picture).
     */
    public void setData(List<CartoonChapter> chapters, List<String[]> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt when chapters come in or the network changes.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.cartoon_page_item, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.cartoon_page_image);
        TextView tip = (TextView) page.findViewById(R.id.cartoon_page_tip);
        String[] entry = pages.get(position);
        if ("loading".equals(entry[0])) {
            tip.setText(R.string.str_cartoon_loading_next);
        } else {
            tip.setText(activity.cartoonReady ? activity.getString(R.string.str_load_wait)
                    : activity.getString(R.string.str_cartoon_mobile_paused));
            cache.display(image, entry[0], entry[1], activity.cartoonReady);
        }
        page.setOnTouchListener(new PageTapListener(this));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
