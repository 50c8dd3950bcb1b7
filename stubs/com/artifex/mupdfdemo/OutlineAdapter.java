// Stand-in for the MuPDF viewer's outline list adapter (com.artifex.mupdfdemo.OutlineAdapter, the
// app's customised MuPDF demo code).
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the outline: each entry's title, indented by its level, with its page number; the
 * entry that holds the current page is marked.
 */
public class OutlineAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final OutlineItem items[];
    private final int position;

    public OutlineAdapter(Activity activity, LayoutInflater inflater, OutlineItem items[], int currentIndex) {
        this.inflater = inflater;
        this.items = items;
        int found = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].page <= currentIndex && (found < 0 || items[i].page > items[found].page)) {
                found = i;
            }
        }
        position = found;
    }

    /**
     * The entry holding the current page: the first of those starting nearest at or before it;
     * -1 if none.
     */
    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        StringBuilder text = new StringBuilder();
        for (int l = 0; l < items[i].level; l++) {
            text.append("    ");
        }
        text.append(items[i].title).append("  ").append(items[i].page + 1);
        view.setText(text);
        view.setTextColor(i == position ? Color.rgb(0x3B, 0xA9, 0x24) : Color.rgb(0xCC, 0xCC, 0xCC));
        return view;
    }
}
