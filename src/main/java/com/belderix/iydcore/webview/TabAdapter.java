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
 * The tabs of a web page's tab bar (or the main screen's channel list), one text cell each; the
 * chosen tab is drawn in the selected colour, the skin's once it has set its colours.
 */
public class TabAdapter extends BaseAdapter {
    private List<SelectableItem> items;
    private final Context context;
    private boolean skinColors = false;
    private int selectedColor;
    private int normalColor;

    public TabAdapter(List<SelectableItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public List<SelectableItem> getItems() {
        return items;
    }

    public void setItems(List<SelectableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public SelectableItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * The skin's text colours of the chosen tab and of the others.
     */
    public void setTextColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        skinColors = true;
        notifyDataSetChanged();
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
        if (skinColors) {
            textView.setTextColor(item.selected ? selectedColor : normalColor);
        } else {
            textView.setTextColor(context.getResources().getColor(item.selected
                    ? R.color.webview_original_title_sel_color : R.color.webview_original_title_no_sel_color));
        }
        return textView;
    }
}
