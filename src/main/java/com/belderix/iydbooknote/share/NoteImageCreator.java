package com.belderix.iydbooknote.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydbooknote.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.image.NoteShareImgFileEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DateUtil;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Draws a note as a card of one of the ten card styles (the style screen's page index) into a
 * JPEG file, and asks for it to be kept as the note's share image (NoteShareImgFileEvent); a card
 * that cannot be drawn is answered as failed.
 */
public class NoteImageCreator {

    /** Card width in pixels; the height follows the text. */
    private static final int WIDTH = 720;

    private static final int[] STYLES = {R.layout.style1_booknnote, R.layout.style2_booknote, R.layout.style3_booknote,
            R.layout.style4_booknote, R.layout.style5_booknote, R.layout.style6_booknote, R.layout.style7_booknote,
            R.layout.style8_booknote, R.layout.style9_booknote, R.layout.style10_booknote};

    private final IydBaseActivity activity;
    private final int style;

    public NoteImageCreator(IydBaseActivity activity, int style) {
        this.activity = activity;
        this.style = style;
    }

    public void create(Book book, Bookmark2 bookmark) {
        NoteShareImgFileEvent event = new NoteShareImgFileEvent();
        event.book = book;
        event.bookmark = bookmark;
        try {
            View card = activity.getLayoutInflater().inflate(STYLES[style], null);
            fill(card, book, bookmark);
            card.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            card.draw(canvas);

            File file = new File(StorageUtil.getStoragePath() + "cache", "note_" + bookmark.getId() + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            bitmap.recycle();
            event.imagePath = file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            event.tag = NoteShareImgFileEvent.FAIL;
        }
        activity.mEvent.post(event);
    }

    /**
     * The card shows what the style screen shows: book, author, chapter, quoted text, remark,
     * the user and today's date.
     */
    private void fill(View card, Book book, Bookmark2 bookmark) {
        text(card, R.id.title, book.getBookName());
        text(card, R.id.author, TextUtils.isEmpty(book.getAuthor()) ? "佚名" : book.getAuthor());
        text(card, R.id.chapter, "摘自 " + bookmark.getChapterName());
        text(card, R.id.content, TextUtils.isEmpty(bookmark.getContent()) ? "" : bookmark.getContent());
        if (!TextUtils.isEmpty(bookmark.getRemark())) {
            text(card, R.id.booknote, bookmark.getRemark()).setVisibility(View.VISIBLE);
        }
        String nickname = PrefUtil.getString(SPKey.USER_NICK_NAME, "");
        text(card, R.id.user, !"".equals(nickname) ? nickname : PrefUtil.getString(SPKey.USER_ID, "书友"));
        text(card, R.id.time, DateUtil.formatDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    private static TextView text(View card, int id, String text) {
        TextView view = (TextView) card.findViewById(id);
        view.setText(text);
        return view;
    }
}
