/*
 * Lists the books with auto-buy enabled. initViews loads them through BookBuyManager into the
 * static books list and sorts that list with BookComparator. It then shows either the empty-state
 * view or the list. The adapter reads the same static list and gives each row a name and a
 * checkbox listener holding its position.
 */
package com.belderix.iydreader.menu;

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

import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.IydReaderActivity;

public class BuySettingFragment extends IydBaseFragment {

    private ImageView backButton;
    private ListView bookListView;
    LinearLayout emptyView;
    List<BookInfo> selectedBooks;
    /**
     * Static, so every instance and the adapter share one list. It is replaced on each successful
     * load; if loading throws, it keeps whatever an earlier load left, or null.
     */
    static List<BookInfo> books;
    private IydReaderActivity readerActivity;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout_ attributes on the inflated root are not applied.
        View convertView = inflater.inflate(AppResourceIds.LayoutRes.buy_setting_layout, null);
        // Assigned before initViews because getView inflates rows from this activity.
        readerActivity = (IydReaderActivity) getActivity();
        initViews(convertView);
        return convertView;
    }

    public void initViews(View view) {

        bookListView = (ListView) view.findViewById(AppResourceIds.IdRes.lv_setting_auto_buy);
        emptyView = (LinearLayout) view.findViewById(AppResourceIds.IdRes.ll_setting_autobuy_nobook);//无书籍状态时候
        backButton = (ImageView) view.findViewById(AppResourceIds.IdRes.btn_buy_back);
        backButton.setOnClickListener(new BackClickListener(this));
        // A fresh empty list on each initViews.
        selectedBooks = new ArrayList();
        BookBuyManager bookBuyManager = new BookBuyManager();
        // Errors are only printed, never rethrown, so the screen still builds.
        try {
            books = bookBuyManager.loadAutoBuyBooks();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null or empty result shows the empty-state view and hides the list.
        if (books == null || books.size() == 0) {//有无书籍，给不同的显示状态
            emptyView.setVisibility(View.VISIBLE);
            bookListView.setVisibility(View.GONE);

        } else {

            // Sorting only happens on a non-empty list, so the comparator never sees null.
            sortBooks();
            emptyView.setVisibility(View.GONE);
            bookListView.setVisibility(View.VISIBLE);
        }

        // The adapter is set in both branches; with null books, getCount returns 0 and no rows are
        // built.
        bookListView.setAdapter(new BookAdapter());
    }

    class BookAdapter extends BaseAdapter {

        /**
         * Reassigned on every bind, so it holds only the row rendered most recently.
         */
        private BookInfo currentBook;

        @Override
        public int getCount() {
            return books == null ? 0 : books.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no null guard; callers rely on getCount having returned more than 0.
            return books.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookViewHolder holder;
            // A holder is made once per inflated row and kept in its tag, so recycled rows skip
            // findViewById.
            if (convertView == null) {
                holder = new BookViewHolder();
                convertView = LayoutInflater.from(readerActivity).inflate(AppResourceIds.LayoutRes.auto_buy_item, parent, false);
                holder.autoCheckBox = (CheckBox) convertView.findViewById(AppResourceIds.IdRes.auto_check_box);
                holder.bookNameView = (TextView) convertView.findViewById(AppResourceIds.IdRes.auto_book_name);
                convertView.setTag(holder);
            } else {
                holder = (BookViewHolder) convertView.getTag();
            }

            currentBook = (BookInfo) getItem(position);
            holder.bookNameView.setText(currentBook.bookName);
            //是否可以自动购买,默认是true
            books.get(position).autoBuy = true;
            // The listener is replaced on every bind, so a recycled checkbox reports the position
            // it now shows.
            holder.autoCheckBox.setOnCheckedChangeListener(new AutoBuyCheckedListener(this, position));
            return convertView;
        }

    }

    class BookViewHolder {
        TextView bookNameView;
        CheckBox autoCheckBox;
    }

    private void sortBooks() {
        // Sorts the shared static list in place, which changes the order every adapter sees.
        Collections.sort(books, new BookComparator(this));
    }

}
