package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydcore.R;

import java.util.List;
import java.util.Map;

/**
 * The search history list: one row per {keyword: url} entry, showing the keyword.
 */
public class HistoryAdapter extends BaseAdapter {

    List<Map<String, String>> items;
    private final Context context;

    public HistoryAdapter(List<Map<String, String>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The list now shown (the whole history as last saved).
     */
    public void setData(List<Map<String, String>> list) {
        items = list;
    }

    public void clearHistory() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Map<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
        }
        TextView word = (TextView) convertView.findViewById(R.id.search_history_word);
        StringBuilder text = new StringBuilder();
        for (String key : items.get(position).keySet()) {
            text.append(key);
        }
        word.setText(text);
        return convertView;
    }
}
