package com.belderix.iydcartoonreader.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcartoonreader.utils.CartoonImageCache;
import com.belderix.iydtools.ToastUtil;

import java.util.List;

/**
 * The rows of the scrolling mode, one picture each ({picture address, chapter id} entries; the
 * last, "loading" row stands for the next chapter still to come).
 */
public class CartoonListAdapter extends BaseAdapter {

    final IydCartoonReaderActivity activity;
    private final CartoonImageCache cache;
    private List<String[]> pages;

    public CartoonListAdapter(IydCartoonReaderActivity activity, List<String[]> pages, CartoonImageCache cache) {
        this.activity = activity;
        this.pages = pages;
        this.cache = cache;
    }

    public void setData(List<String[]> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    public void showNoNetworkTip() {
        ToastUtil.showShort(activity.getApplication(), activity.getString(R.string.no_network));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Object getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.cartoon_list_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.cartoon_list_image);
        TextView tip = (TextView) convertView.findViewById(R.id.cartoon_list_tip);
        String[] entry = pages.get(position);
        if ("loading".equals(entry[0])) {
            image.setTag(null);
            image.setImageDrawable(null);
            image.setVisibility(View.GONE);
            tip.setText(R.string.str_cartoon_loading_next);
        } else {
            image.setVisibility(View.VISIBLE);
            tip.setText(activity.cartoonReady ? activity.getString(R.string.str_load_wait)
                    : activity.getString(R.string.str_cartoon_mobile_paused));
            cache.display(image, entry[0], entry[1], activity.cartoonReady);
        }
        return convertView;
    }
}
