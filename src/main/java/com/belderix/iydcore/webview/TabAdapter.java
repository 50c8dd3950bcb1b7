package com.belderix.iydcore.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydcore.R;

import java.util.List;

/**
 * The tabs of a web page's tab bar, one text cell each; the chosen tab is drawn in the
 * selected colour.
 */
class TabAdapter extends BaseAdapter {
    private List<SelectableItem> items;
    private final Context context;

    TabAdapter(List<SelectableItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    List<SelectableItem> getItems() {
        return items;
    }

    void setItems(List<SelectableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    SelectableItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setMinHeight(DensityUtils.dip2px(context, 36));
        }
        SelectableItem item = items.get(position);
        textView.setText(item.tabName);
        textView.setTextColor(context.getResources().getColor(item.selected
                ? R.color.webview_original_title_sel_color : R.color.webview_original_title_no_sel_color));
        return textView;
    }
}
