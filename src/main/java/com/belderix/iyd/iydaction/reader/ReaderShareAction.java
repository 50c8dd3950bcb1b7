/*
 * Shares a shelf book to several social targets. A ReaderShareEvent looks up the Book by row id
 * and needs its opening text (incipit). A book with no bookId is shared at once. Otherwise the
 * cached incript.txt is read, or, with network, a GetBookIncipitEvent tagged "share_book" is
 * posted. A ShareBookEvent whose activity class is one of three reader screens also leads to
 * shareBook. shareBook builds a ShareContent with five target payloads and posts it as a
 * ShareEvent.
 */
package com.belderix.iyd.iydaction.reader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.GetBookIncipitEvent;
import com.belderix.iydcore.event.book.ShareBookEvent;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.utils.BookSourceUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.ChannelConfig;
import com.belderix.iydtools.utils.ChannelConfigFactory;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.share.sharemgr.ShareHelper;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;

import ui.IydReaderActivity;

public class ReaderShareAction extends BaseAction {

    public ReaderShareAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(ReaderShareEvent event) {
        if (!event.isRequest()) {
            return;
        }

        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.id));
        // The incipit cache path is book-info path + bookId + "/incript.txt". With an empty bookId
        // this path is not used.
        String filepath = StorageUtil.getBookInfoPath() + book.getBookId() + File.separator + "incript.txt";

        if (TextUtils.isEmpty(book.getBookId())) {
            // A file of the phone (no book id) has no opening text to fetch: shared at once.
            shareBook(book, event.activityClass);
        } else if (new File(filepath).exists()) {
            // The file text becomes the incipit on this in-memory Book, which shareBook then
            // prefers over the detail text.
            String temIncript = FileUtils.readFile(filepath);
            book.setIncipit(temIncript);
            shareBook(book,event.activityClass);
            Logger.e("--dbgincript", temIncript);
        } else if (NetworkUtils.isNetworkAvailable(XGPushManager.getContext())) {
            Logger.e("--dbgNet", "net");
            mEventBus.post(new GetBookIncipitEvent(book.getBookId(), "share_book", event.activityClass));
        } else {
            // With no cache and no network, the user gets only a toast and nothing is shared.
            ToastUtil.showShort(mIydApp, mIydApp.getString(R.string.no_network));
        }


    }

    public void onEventMainThread(ShareBookEvent event) {
        // Class names are compared, not Class objects. Only the text reader, cartoon reader and
        // PDF activities lead to a share, and other classes are ignored.
        if (event.activityClass.getName().equals(IydReaderActivity.class.getName()) || event.activityClass.getName().equals(IydCartoonReaderActivity.class.getName()) || (event.activityClass.getName().equals(MuPDFActivity.class.getName()))) {
            Logger.e("--dbgcls", event.activityClass.getName());
            shareBook(event.book,event.activityClass);
        }

    }

    /**
     * The incipit is used as the share text when it is non-empty; otherwise the book detail is
     * used. The app name from the channel config and the book name go to ShareHelper.setShareInfo
     * before the payloads are built.
     */
    public void shareBook(Book book,Class<? extends Activity> activityclass) {
        ChannelConfig config = ChannelConfigFactory.getConfig();

        String shareIncript = "";
        if (book.getIncipit() != null && !book.getIncipit().equals("")) {
            shareIncript = book.getIncipit();
        } else {
            shareIncript = book.getDetail();
        }

        ShareHelper.setShareInfo(mIydApp.getString(config.appNameRes), book.getBookName());

        // The Weibo text takes the form "#name#text" followed by a fixed account tag. For example,
        // book "Dune" with incipit "Sand." gives "#Dune#Sand." plus that tag.
        String shareDesRe = "#" + book.getBookName() + "#" + shareIncript + "@ExampleApp";
        if ("HaiWai".equals(Logger.getChannel())) {
            String shareDesOversea = "#" + book.getBookName() + "#";
        }


        String url = "";
        // Books added from the bookstore or CmRead get a link carrying their bookid. Every other
        // book gets one fixed redirect link with no id.
        if (BookSourceUtils.isFromBookStore(book.getAddedFrom()) || BookSourceUtils.isFromCmRead(book.getAddedFrom())) {
            url = "http://share.example/ibookstore/share-Book-Info?bookid=" + book.getBookId();
        } else {
            url = "http://share.example/Ibookstore/book-Redirect2";
        }

        // The content is marked with subject "readerbook", a small default image and the bookId.
        ShareContent shareContent = new ShareContent();
        shareContent.setSubject("readerbook");
        shareContent.setDefaultImage(R.drawable.default_image_small);
        shareContent.setBookId(book.getBookId());

        // Each target gets its own payload, and all of them carry the cover URI and the link.
        // Weibo gets the hashtag text, with its last two fields empty. QQ and both Weixin targets
        // get the share text with the book name as the last field. QZone's last field is the name,
        // a newline, then the share text.
        WeiboShareData weiboShareData = new WeiboShareData(book.getCoverUri(), shareDesRe, url, "", "");
        QQShareData qqShareData = new QQShareData(book.getCoverUri(), shareIncript, url, book.getBookName());
        QZoneShareData qZoneShareData = new QZoneShareData(book.getCoverUri(), shareIncript, url, book.getBookName() + "\n" + shareIncript);
        WeixinShareData weixinShareData = new WeixinShareData(book.getCoverUri(), shareIncript, url,  book.getBookName());
        WeixinTimelineShareData weixinTimelineShareData = new WeixinTimelineShareData(book.getCoverUri(), shareIncript, url,  book.getBookName());

        shareContent.addShareData(weiboShareData);
        shareContent.addShareData(qqShareData);
        shareContent.addShareData(qZoneShareData);
        shareContent.addShareData(weixinShareData);
        shareContent.addShareData(weixinTimelineShareData);


        // Posted with the activity class the caller supplied.
        ShareEvent shareEvent = new ShareEvent(activityclass, shareContent);
        mEventBus.post(shareEvent);

    }

}
