package com.belderix.iydcore.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Thumbnails from drawable ids, one image per id. Each image keeps a small padding, so a
 * background colour set on it shows as a frame.
 */
public class ThumbnailAdapter extends BaseAdapter {

    private Context context;

    private List<Integer> drawableIds;

    public ThumbnailAdapter(Context context, List<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int padding = (int) (3 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setAdjustViewBounds(true);
        }
        imageView.setImageResource(drawableIds.get(position));
        return imageView;
    }
}
