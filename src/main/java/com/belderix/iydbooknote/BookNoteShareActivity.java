/*
 * Shares one book note as an image to several social platforms. onCreate reads the note ids and an
 * image style index from the extras and runs a task built with them after 200 ms. A
 * BookmarkLoadEvent reply holding the book and note starts NoteImageCreator under a cancelable
 * loading dialog. The NoteShareImgFileEvent reply turns the image path into a ShareContent that is
 * posted as a ShareEvent. Failed or incomplete replies finish the activity, and cancelling through
 * CancelShareEvent cancels the book's request.
 */
package com.belderix.iydbooknote;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydbooknote.Res.StringRes;
import com.belderix.iydbooknote.share.NoteImageCreator;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.booknote.BookmarkLoadEvent;
import com.belderix.iydcore.event.image.NoteShareImgFileEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.share.sharemgr.TextFormat;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.ResConfig;
import com.belderix.iydtools.utils.StorageUtil;

public class BookNoteShareActivity extends IydBaseActivity {

    private String shareTemplate = "<div class=\"note\">\n<div class=\"title\">笔记</div>\n<div>%1$s</div>\n</div>\n<div class=\"note source\">\n<div class=\"title\">原文</div>\n<div>%2$s</div>\n</div>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The extras are used without a null check, so the activity needs them; a missing key
        // reads as 0.
        Long id = bundle.getLong("id");
        Long bookmarkId = bundle.getLong("bookMarkId");
        // Kept in a field because the image is only created later, in the BookmarkLoadEvent
        // handler.
        position=bundle.getInt("booknote_style");
        Logger.i("xxxlll","position=="+position);

        mHandler.postDelayed(new BindingPlatformTask(this,id,bookmarkId), 200);
    }

    /**
     * Image style index from the booknote_style extra, passed to NoteImageCreator.
     */
    int position;

    public void onEventMainThread(BookmarkLoadEvent event) {
        // Only replies are handled; the request event itself is skipped.
        if (!event.isRequest()) {

            printLog("onEventMainThread onEventMainThread 1111111111111");
            // A failure, or a reply missing either the book or the note, shows the event's message
            // and closes the activity.
            if (event.isFail() || event.getBook() == null || event.getBookmark()==null) {
                printLog("onEventMainThread GetBookNoteByIdEvent 1111");
                ToastUtil.showShort(getApplication(), event.getMsg());
                finish();
                return;
            }
            Logger.i("xxxlll", "BookNoteShareActivity+onEventMainThread");

            Book book = event.getBook();
            if (TextUtils.isEmpty(event.getBookmark().getRemark())) {
            }
            printLog("onEventMainThread onEventMainThread 2222222222222");
            // The dialog is given a CancelShareEvent that holds the book id, which the handler
            // below uses to cancel that request.
            showLoadingDialog(getString(StringRes.str_common_get_data), true, new CancelShareEvent(book.getBookId()));
            Logger.i("xxxlll","BookNoteShareActivity+onEventMainThread+event.getBook()"+event.getBook().getBookName());
            // builds the note image; the result arrives as NoteShareImgFileEvent
            new NoteImageCreator(this, position).create(event.getBook(),
                    event.getBookmark());
        }
    }

    public void onEventMainThread(NoteShareImgFileEvent event) {
        if (!event.isRequest()) {
            Log.e("noteshare", "onEventMainThread  NoteShareImgFileEvent 1111 ");
            // The dialog is dismissed before any outcome is checked, so it closes on success and
            // on failure alike.
            dismissLoadingDialog();
            if (!event.isSuccess()) {
                finish();
                return;
            }
            Log.e("noteshare", "onEventMainThread  NoteShareImgFileEvent path =  " + event.imagePath);
            Book book = event.book;
            Bookmark2 bookmark2 = event.bookmark;
            if (null == book || null == bookmark2) {
                finish();
                return;
            }
            String path = "";
            String coverUri = book.getCoverUri();
            if (TextUtils.isEmpty(coverUri)) {
                coverUri = book.getCustomCoverUri();
            }
            String shareUrl = "";
            if (TextUtils.isEmpty(coverUri)) {
                path = StorageUtil.getRootPath() + "default_book.png";
            }
            if (book.getAddedFrom() == 4) {
                shareUrl = ApiUrls.JIDI_BOOK_INFO_SHELF_URL + book.getBookId();
            } else {
                shareUrl = "http://www.bookshop.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
            }
            shareBookNote(event.book, event.bookmark, event.imagePath);
        }
    }

    /**
     * The share text is the remark when there is one, else the quoted content; for example, an
     * empty remark with content "abc" shares "abc". Each platform gets its own data object around
     * the same image path. QQ's text always uses the content, and Weibo's text comes from the
     * configured template filled with the book name.
     */
    private void shareBookNote(Book book, Bookmark2 mark2, String imgPath) {
        String shareText;
        if (!TextUtils.isEmpty(mark2.getRemark())) {
            shareText = mark2.getRemark();
        } else {
            shareText = mark2.getContent();
        }
        String shareUrl = "http://www.bookshop.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
        ShareContent shareContent = new ShareContent();
        WeixinTimelineShareData weixinTimeline = new WeixinTimelineShareData(imgPath, shareText, shareUrl, "我在《" + book.getBookName() + "》中说：");
        WeixinShareData weixin = new WeixinShareData(imgPath, shareText, "", "我在《" + book.getBookName() + "》中说：");
        QZoneShareData qzone = new QZoneShareData(imgPath, "", "", book.getBookName());
        QQShareData qq = new QQShareData(imgPath, "我在《" + book.getBookName() + "》中说：" + mark2.getContent(), "", book.getBookName());
        String text = TextFormat.format(getString(ResConfig.getInstance().shareTextResId), book.getBookName());
        WeiboShareData weibo = new WeiboShareData(imgPath, text, "", "", book.getBookName());
        shareContent.addShareData(weixin);
        shareContent.addShareData(weixinTimeline);
        shareContent.addShareData(qq);
        shareContent.addShareData(qzone);
        shareContent.addShareData(weibo);
        // The subject and book id tag the share, and the event names this class as its source.
        shareContent.setSubject("note_image_share");
        shareContent.setBookId(book.getBookId());
        ShareEvent shareEvent = new ShareEvent(BookNoteShareActivity.class, shareContent);
        mEvent.post(shareEvent);
        // Runs CancelBindingTask one second after the share event is posted.
        mHandler.postDelayed(new CancelBindingTask(this), 1000);
    }

    /**
     * Carries the book id, used as the key of the request to cancel.
     */
    class CancelShareEvent extends BaseEvent {
        String id;

        public CancelShareEvent(String id) {
            this.id = id;
        }
    }

    /**
     * Cancels the request keyed by the book id, shows a short cancel message and closes the
     * activity.
     */
    public void onEventMainThread(CancelShareEvent event) {
        mApp.getRequestManager().cancelRequest(event.id);
        ToastUtil.showShort(mApp, getString(StringRes.str_booknote_common_share_cancel));
        finish();
    }

    private void printLog(String msg) {
        Logger.i("BookNoteActivity", msg);
    }

}
