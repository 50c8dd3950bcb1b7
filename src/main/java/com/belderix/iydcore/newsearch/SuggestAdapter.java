package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydtools.app.IydBaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box's drop-down: the suggestions the last search answered (shelf books first, with
 * a read button, then the server's words). The answers come by event, so filtering keeps the
 * list as it is.
 */
public class SuggestAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<SearchData> items = new ArrayList<SearchData>();
    private final Filter filter = new SuggestFilter();
    private IydBaseApplication app;
    private SuggestCallback suggestCallback;

    public SuggestAdapter(Context context) {
        this.context = context;
    }

    public void setApp(IydBaseApplication app) {
        this.app = app;
    }

    public void setSuggestCallback(SuggestCallback callback) {
        this.suggestCallback = callback;
    }

    /**
     * The status bar's height in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public void updateData(List<SearchData> list) {
        items.clear();
        items.addAll(list);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public SearchData getSearchData(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.search_suggest_item, parent, false);
        }
        SearchData data = items.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.search_suggest_name);
        SearchBookReadBtnView readButton = (SearchBookReadBtnView) convertView.findViewById(R.id.search_suggest_read);
        name.setText(data.bookname);
        if (data.book != null) {
            readButton.setVisibility(View.VISIBLE);
            readButton.update(0, context.getString(R.string.str_search_read), context.getResources().getColor(R.color.color_3BA924),
                    14, true, context.getResources().getColor(R.color.color_3BA924));
            readButton.setOnClickListener(new ReadClickListener(data));
        } else {
            readButton.setVisibility(View.GONE);
            readButton.setOnClickListener(null);
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Read button of a shelf book's row.
     */
    private class ReadClickListener implements View.OnClickListener {

        private final SearchData data;

        ReadClickListener(SearchData data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (suggestCallback != null) {
                suggestCallback.onReadBook(data);
            }
        }
    }

    /**
     * Keeps the suggestions already answered; the typed text goes to the server by event.
     */
    private class SuggestFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.count = getCount();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }
}
