package com.belderix.iydbookshelf.adapter;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.activity.BookShelfUtils;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.PathUtil;

import java.io.File;
import java.util.Arrays;

/**
 * Fills a book's cover views: the cover picture (or, for a book without one, a coloured cover
 * named after its file type with the book's name on it), its author, the update mark a push left
 * and the flags of where the book comes from.
 */
public class BookCoverLoader {

    private final IydBaseApplication app;
    private final DisplayImageOptions options;

    public BookCoverLoader(IydBaseApplication app) {
        this.app = app;
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.default_image_small).showImageForEmptyUri(R.drawable.default_image_small)
                .showImageOnFail(R.drawable.default_image_small).build();
    }

    /**
     * A cover of a web address is shown from the copy the shelf keeps of it (cover folder, named
     * after the address's hash) when there is one, else fetched unless covers load on WiFi only;
     * a file path is shown from the file.
     */
    public void loadCover(String cover, ImageView coverView) {
        String uri = cover;
        File copy = new File(PathUtil.getCoverDir() + cover.hashCode());
        if (copy.exists()) {
            uri = "file://" + copy.getPath();
        } else if (cover.startsWith("/")) {
            uri = "file://" + cover;
        } else if (cover.startsWith("http") && PrefUtil.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false)
                && !NetworkUtils.isWifi(app)) {
            // 仅在WiFi下加载封面: off WiFi the shelf keeps its plain cover
            app.imageLoader.cancelDisplayTask(coverView);
            coverView.setImageResource(R.drawable.default_image_small);
            return;
        }
        app.imageLoader.displayImage(uri, coverView, options);
    }

    /**
     * A plain cover in the colour of the file type (txt, epub, pdf, umd, others).
     */
    public void loadTextCover(ImageView coverView, String type) {
        int color = R.color.shelf_cover_file;
        if ("txt".equalsIgnoreCase(type)) {
            color = R.color.shelf_cover_txt;
        } else if ("epub".equalsIgnoreCase(type)) {
            color = R.color.shelf_cover_epub;
        } else if ("pdf".equalsIgnoreCase(type)) {
            color = R.color.shelf_cover_pdf;
        } else if ("umd".equalsIgnoreCase(type)) {
            color = R.color.shelf_cover_umd;
        }
        // A picture still loading for the book this view showed before must not land on it.
        app.imageLoader.cancelDisplayTask(coverView);
        coverView.setImageDrawable(new ColorDrawable(app.getResources().getColor(color)));
    }

    /**
     * The book's name written on its plain cover.
     */
    public void loadBadges(BookCoverHolder holder, Book book) {
        String name = book.getCustomName();
        if (TextUtils.isEmpty(name)) {
            name = book.getBookName();
        }
        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(name);
    }

    /**
     * The author, and the update mark of a book a push said has new chapters.
     */
    public void bindBookInfo(BookCoverHolder holder, Book book) {
        if (holder.authorView != null) {
            holder.authorView.setText(TextUtils.isEmpty(book.getAuthor()) ? "" : book.getAuthor());
        }
        String updated = PrefUtil.getString(SPKey.PUSH_UPDATE_BOOKS, "");
        boolean isUpdated = !TextUtils.isEmpty(book.getBookId())
                && Arrays.asList(updated.split(",")).contains(book.getBookId());
        holder.updateNum.setVisibility(isUpdated ? View.VISIBLE : View.GONE);
    }

    /**
     * The flags: a China Mobile book (addedFrom 4), a published PDF edition (status "PDF" until its
     * file comes, then the copy it is: "download" or "preview"), and a book whose file is not here
     * yet (it is fetched when opened).
     */
    public void bindBookFlags(BookCoverHolder holder, Book book) {
        holder.third.setVisibility(book.getAddedFrom() == 4 ? View.VISIBLE : View.GONE);
        holder.hardcover.setVisibility(BookShelfUtils.isPdfEdition(book)
                ? View.VISIBLE : View.GONE);
        holder.disk.setVisibility(BookShelfUtils.isDownloaded(book) ? View.GONE : View.VISIBLE);
    }

    /**
     * The views of one book's cover.
     */
    public static class BookCoverHolder {
        public FrameLayout coverLayout;
        public ImageView cover;
        public TextView bookType;
        public ImageView hardcover;
        public ImageView third;
        public ImageView member;
        public ImageView disk;
        public TextView updateNum;
        public TextView nameView;
        public TextView authorView;
    }
}
