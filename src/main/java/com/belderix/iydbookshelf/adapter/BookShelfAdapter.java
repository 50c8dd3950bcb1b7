package com.belderix.iydbookshelf.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.FileUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The books of a shelf as covers in a grid or as rows of a list, with the books being
 * downloaded marked. Taps go to the BookShelfCallback.
 */
public class BookShelfAdapter extends BaseAdapter {

    private final IydBaseActivity activity;
    private final BookCoverLoader coverLoader;
    private final BookShelfCallback callback;
    private final BookQueue bookQueue = new BookQueue();
    private final Set<String> downloadingIds = new HashSet<String>();
    private boolean gridMode = true;

    public BookShelfAdapter(IydBaseActivity activity, BookShelfCallback callback) {
        this.activity = activity;
        this.callback = callback;
        coverLoader = new BookCoverLoader(activity.getApp());
    }

    public BookQueue getBookQueue() {
        return bookQueue;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        notifyDataSetChanged();
    }

    public boolean isDownloading(String bookId) {
        return bookId != null && downloadingIds.contains(bookId);
    }

    public void setDownloading(String bookId, boolean downloading) {
        if (bookId == null) {
            return;
        }
        boolean changed = downloading ? downloadingIds.add(bookId) : downloadingIds.remove(bookId);
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return bookQueue.getBookList().size();
    }

    @Override
    public Book getItem(int position) {
        return bookQueue.getBookList().get(position);
    }

    @Override
    public long getItemId(int position) {
        Long id = getItem(position).getId();
        return id == null ? position : id;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return gridMode ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    gridMode ? R.layout.shelf_grid_item : R.layout.shelf_list_item, parent, false);
            holder = new ItemHolder();
            holder.coverLayout = (FrameLayout) convertView.findViewById(R.id.shelf_item_cover_layout);
            holder.cover = (ImageView) convertView.findViewById(R.id.shelf_item_cover);
            holder.bookType = (TextView) convertView.findViewById(R.id.shelf_item_book_type);
            holder.hardcover = (ImageView) convertView.findViewById(R.id.shelf_item_hardcover);
            holder.third = (ImageView) convertView.findViewById(R.id.shelf_item_third);
            holder.member = (ImageView) convertView.findViewById(R.id.shelf_item_member);
            holder.disk = (ImageView) convertView.findViewById(R.id.shelf_item_disk);
            holder.updateNum = (TextView) convertView.findViewById(R.id.shelf_item_update_num);
            holder.nameView = (TextView) convertView.findViewById(R.id.shelf_item_name);
            holder.authorView = (TextView) convertView.findViewById(R.id.shelf_item_author);
            holder.titleView = (TextView) convertView.findViewById(R.id.shelf_item_title);
            holder.stateView = (TextView) convertView.findViewById(R.id.shelf_item_state);
            holder.itemListener = new ShelfItemListener(callback, false);
            holder.moreListener = new ShelfItemListener(callback, true);
            convertView.setOnClickListener(holder.itemListener);
            convertView.setOnLongClickListener(holder.itemListener);
            convertView.findViewById(R.id.shelf_item_more).setOnClickListener(holder.moreListener);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        Book book = getItem(position);
        holder.itemListener.book = book;
        holder.moreListener.book = book;
        bindBook(holder, book);
        return convertView;
    }

    private void bindBook(ItemHolder holder, Book book) {
        String name = book.getCustomName();
        if (TextUtils.isEmpty(name)) {
            name = book.getBookName();
        }
        holder.titleView.setText(name);

        String cover = book.getCustomCoverUri();
        if (TextUtils.isEmpty(cover)) {
            cover = book.getCoverUri();
        }
        if (TextUtils.isEmpty(cover)) {
            String type = FileUtils.getFileExtension(book.getFilePath());
            holder.bookType.setVisibility(View.VISIBLE);
            holder.bookType.setText(type);
            coverLoader.loadTextCover(holder.cover, type);
            coverLoader.loadBadges(holder, book);
        } else {
            holder.bookType.setVisibility(View.GONE);
            holder.nameView.setVisibility(View.GONE);
            coverLoader.loadCover(cover, holder.cover);
        }
        coverLoader.bindBookInfo(holder, book);
        coverLoader.bindBookFlags(holder, book);
        holder.stateView.setVisibility(isDownloading(book.getBookId()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The cover views of an item, its title and its download state, and the listeners that know
     * its book.
     */
    static class ItemHolder extends BookCoverLoader.BookCoverHolder {
        TextView titleView;
        TextView stateView;
        ShelfItemListener itemListener;
        ShelfItemListener moreListener;
    }
}
