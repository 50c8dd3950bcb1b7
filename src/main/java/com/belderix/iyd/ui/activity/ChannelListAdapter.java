package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.webview.SelectableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel list of the main screen's original tab: one text cell per channel, the chosen one
 * marked.
 */
class ChannelListAdapter extends BaseAdapter {

    private final Context context;
    private List<SelectableItem> dataList = new ArrayList<SelectableItem>();

    ChannelListAdapter(Context context) {
        this.context = context;
    }

    List<SelectableItem> getDataList() {
        return dataList;
    }

    void setDataList(List<SelectableItem> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    SelectableItem getItemAt(int position) {
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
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
            textView.setPadding(0, 12, 0, 12);
        }
        SelectableItem item = dataList.get(position);
        textView.setText(item.tabName);
        textView.setTextColor(context.getResources().getColor(item.selected ? R.color.venus_channel_sel : R.color.venus_channel_normal));
        return textView;
    }
}
