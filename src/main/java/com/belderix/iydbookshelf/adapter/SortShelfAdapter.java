package com.belderix.iydbookshelf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.model.ShelfItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf's classifications, each with its name and number of books.
 */
public class SortShelfAdapter extends BaseAdapter {

    private final Context context;
    private final List<ShelfItemModel> items = new ArrayList<ShelfItemModel>();

    public SortShelfAdapter(Context context) {
        this.context = context;
    }

    public void setShelfItems(List<ShelfItemModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public ShelfItemModel getShelfItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShelfItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sort_shelf_item, parent, false);
        }
        ShelfItemModel item = getShelfItem(position);
        TextView nameView = (TextView) convertView.findViewById(R.id.sort_item_name);
        TextView countView = (TextView) convertView.findViewById(R.id.sort_item_count);
        nameView.setText(item.classification.getName());
        // The add entry carries no books and shows no count.
        if (item.books == null) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(context.getString(R.string.str_bookshelf_sort_count, item.books.size()));
        }
        return convertView;
    }
}
