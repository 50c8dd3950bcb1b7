/*
 * Shows the books set for automatic purchase in a list, or an empty-state layout when there are
 * none. initViews asks a BookBuyManager for the books once and keeps them in the shared static
 * list. It then picks which of the two views to show and attaches an adapter that reads that same
 * list. Each row shows the book name and a check box bound to the book's checked flag, with a
 * listener that is given the row position. Load failures are printed and ignored, which leaves
 * whatever the list held before.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BuySettingFragment extends IydBaseFragment {
    private ImageView backButton;
    LinearLayout emptyLayout;
    private ListView listView;
    /**
     * This field is static, so it is shared by every instance and outlives any one fragment. If
     * loadAutoBuyBooks throws, the value from an earlier load stays.
     */
    static List<BookInfo> autoBuyList;
    List<BookInfo> bookList;
    private IydCartoonReaderActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout parameters from the container are applied.
        View view = inflater.inflate(R.layout.cartoon_buy_setting_layout, null);
        activity = (IydCartoonReaderActivity) getActivity();
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.setting_auto_buy);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_setting_autobuy_nobook);
        backButton = (ImageView) view.findViewById(R.id.btn_buy_back);
        backButton.setOnClickListener(new BuySettingCloseListener(this));
        bookList = new ArrayList<>();
        BookBuyManager buyManager = new BookBuyManager();
        try {
            autoBuyList = buyManager.loadAutoBuyBooks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null and empty both count as no books; a failed first load leaves null, so the empty
        // layout is shown.
        if (autoBuyList == null || autoBuyList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        listView.setAdapter(new SettingAdapter());
    }

    class SettingAdapter extends BaseAdapter {
        final BuySettingFragment fragment = BuySettingFragment.this;
        private BookInfo currentBook;

        @Override
        public int getCount() {
            // Handles the null case from a failed load, so the list shows no rows instead of
            // failing.
            return autoBuyList == null ? 0 : autoBuyList.size();
        }

        @Override
        public Object getItem(int position) {
            return autoBuyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ItemHolder holder;

            // Reuses a recycled row's holder when one is passed in, which avoids repeated
            // inflation and view lookups.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.buy_setting_layout_item, parent, false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            // currentBook holds only the most recently bound row.
            currentBook = (BookInfo) getItem(position);
            holder.nameView.setText(currentBook.bookName);
            autoBuyList.get(position).autoBuy = true;
            // Removes the old listener first; otherwise setChecked on a recycled row would fire
            // the previous row's listener with the wrong position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(currentBook.checked);
            // The new listener carries this row's position.
            holder.checkBox.setOnCheckedChangeListener(new BuySettingCheckListener(this, position));
            return convertView;
        }
    }

    class ItemHolder {
        TextView nameView;
        CheckBox checkBox;
    }
}
