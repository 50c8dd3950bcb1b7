package cn.velvinor.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.share.lib.res.R;

import java.util.List;

/**
 * The share grid's cells: icon, label and mark of each ShareItem.
 */
class ShareAdapter extends BaseAdapter {
    final Context context;
    final List<ShareItem> items;

    ShareAdapter(Context context, List<ShareItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViews views;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.share_type_item, parent, false);
            views = new ItemViews(convertView);
            convertView.setTag(views);
        } else {
            views = (ItemViews) convertView.getTag();
        }
        ShareItem item = items.get(position);
        views.icon.setImageResource(item.iconRes);
        views.name.setText(item.name);
        views.mark.setVisibility(item.visible ? View.VISIBLE : View.GONE);
        convertView.setSelected(item.selected);
        return convertView;
    }

    /**
     * The views of one cell.
     */
    static class ItemViews {
        final ImageView icon;
        final ImageView mark;
        final TextView name;

        ItemViews(View cell) {
            icon = (ImageView) cell.findViewById(R.id.share_item_icon);
            mark = (ImageView) cell.findViewById(R.id.share_item_mark);
            name = (TextView) cell.findViewById(R.id.share_item_name);
        }
    }
}
