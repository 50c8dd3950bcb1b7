package cn.velvinor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.share.ReaderShareEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.share.sharemgr.ShareSinaWBActivity;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ui.IydReaderActivity;
import ui.ReaderTestBook;
import device.Device;

/**
 * Sharing a book from the reader: the reader posts ReaderShareEvent, the share sheet opens with the
 * book's link for each platform, and a platform's outcome is counted by the share statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    private IydBaseApplication app;
    private Replies replies;

    @Before
    public void setUp() throws Exception {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
        Device.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    /** A shelf book as the comic reader has it open. */
    private Book shelfBook(String bookId, byte addedFrom) {
        Book book = new Book();
        book.setBookId(bookId);
        book.setBookName("春水集");
        book.setDetail("一组写给清晨的短文");
        book.setCoverUri("http://img.example/" + bookId + ".jpg");
        book.setAddedFrom(addedFrom);
        ((IydVenusApp) app).getDataManager().getData(DataType.BOOK).insertData(book);
        return book;
    }

    /** The reader's share button: the intent the sheet is opened with over the reader. */
    private Intent shareFromReader(Book book) {
        replies.events.clear();
        app.getEventBus().post(new ReaderShareEvent(IydCartoonReaderActivity.class, book.getId()));
        for (int i = 0; i < 100; i++) {
            for (Object event : replies.events) {
                if (event instanceof OpenActivityEvent
                        && NewShareActivity.class.getName().equals(((OpenActivityEvent) event).intent.getComponent().getClassName())) {
                    assertEquals(IydCartoonReaderActivity.class, ((OpenActivityEvent) event).targetClass);
                    return ((OpenActivityEvent) event).intent;
                }
            }
            replies.settle();
        }
        throw new AssertionError("the share sheet did not open");
    }

    @Test
    public void textReaderShareAsksForTheBooksShare() throws Exception {
        Book book = ReaderTestBook.shelfBook("春水集", "90001");
        IydReaderActivity reader = ReaderTestBook.open(book, 1);
        replies.events.clear();
        // The more menu's share.
        reader.gotoShare();
        assertEquals(book.getId(), replies.find(ReaderShareEvent.class, 0).id);
    }

    /** How often the statistics service counted the share (each query here counts once too). */
    /** The WeChat client on the phone. */
    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to a message share (type 2) with its error code (0 sent, -2 cancelled, -3 failed). */
    private void wechatAnswers(int errCode) {
        app.sendBroadcast(new Intent("com.belderix.share.action.WECHAT_RESULT").putExtra("type", 2).putExtra("errCode", errCode));
    }

    private static int counted(String platform) throws Exception {
        return counted(platform, 0, 1);
    }

    /** The shares counted, once at least expected have come: each goes up on its own request. */
    private static int counted(String platform, int result, int expected) throws Exception {
        int shares = 0;
        for (int i = 1; i <= 500 && shares < expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            InputStream in = new URL(ApiUrls.SHARE_STATISTICS_URL + "?type=readerbook&platform=" + platform
                    + "&share_result=" + result).openStream();
            shares = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getInt("total") - i;
            in.close();
        }
        return shares;
    }

    private static void tap(NewShareActivity sheet, int position) {
        sheet.gridView.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readerShareOpensTheSheetWithTheBookLink() throws Exception {
        // The first lines come from the book service and are kept beside the book.
        Intent sheet = shareFromReader(shelfBook("10001", (byte) 0));
        File kept = new File(StorageUtil.getBookInfoPath() + "10001" + File.separator + "incript.txt");
        String incipit = FileUtils.readFile(kept.getPath());
        assertTrue(incipit, incipit.contains("清晨的雾还没有散开"));
        assertEquals("readerbook", sheet.getStringExtra("subject"));
        assertEquals("10001", sheet.getStringExtra("id"));
        WeixinTimelineShareData moments = JsonUtils.fromJson(sheet.getStringExtra("WechatFriends"), WeixinTimelineShareData.class);
        assertEquals("http://share.example/ibookstore/share-Book-Info?bookid=10001", moments.getUrl());
        assertEquals(incipit, moments.getMsg());
        assertEquals("#春水集#" + incipit + "@ExampleApp",
                JsonUtils.fromJson(sheet.getStringExtra("WeiBo"), WeiboShareData.class).getMsg());

        // An imported book shares its kept first lines and the general link.
        Book imported = shelfBook("local-7", (byte) 1);
        FileUtils.createDir(StorageUtil.getBookInfoPath() + "local-7" + File.separator);
        FileUtils.writeString("雾还没有散开", StorageUtil.getBookInfoPath() + "local-7" + File.separator + "incript.txt");
        moments = JsonUtils.fromJson(shareFromReader(imported).getStringExtra("WechatFriends"), WeixinTimelineShareData.class);
        assertEquals("http://share.example/Ibookstore/book-Redirect2", moments.getUrl());
        assertEquals("雾还没有散开", moments.getMsg());

        // A file of the phone (no book id) shares its summary and the general link.
        moments = JsonUtils.fromJson(shareFromReader(shelfBook(null, (byte) 2)).getStringExtra("WechatFriends"),
                WeixinTimelineShareData.class);
        assertEquals("http://share.example/Ibookstore/book-Redirect2", moments.getUrl());
        assertEquals("一组写给清晨的短文", moments.getMsg());
    }

    @Test
    public void wechatWithoutClientIsCountedAsAFailedShare() throws Exception {
        NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, shareFromReader(shelfBook("10001", (byte) 0)))
                .setup().get();
        // The sheet lies over the reader, which shows through its dimmed backdrop.
        assertTrue(sheet.getTheme().obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // This build's flavour offers the two WeChat targets only.
        assertEquals(2, sheet.gridView.getAdapter().getCount());
        // offline, the tap only says so: the sheet stays, nothing is sent or counted
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(sheet, 1);
        assertEquals("没有网络，请检查网络设置", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString());
        assertFalse(sheet.isFinishing());
        assertEquals(android.view.View.VISIBLE, sheet.gridView.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        tap(sheet, 1);
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
        assertEquals(1, counted("wechat"));
    }

    @Test
    public void wechatShareWithoutALinkSendsItsImageOrTextAndFailsWithoutClient() throws Exception {
        // A share with no link sends its picture when it has one, else its text alone.
        for (String image : new String[] {"http://img.example/10001.jpg", ""}) {
            Intent intent = shareFromReader(shelfBook("10001", (byte) 0));
            intent.putExtra("WeChat", new JSONObject(intent.getStringExtra("WeChat"))
                    .put("spreadUrl", "").put("imgUrl", image).toString());
            NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, intent).setup().get();
            tap(sheet, 1);
            assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isFinishing());
        }
        assertEquals(2, counted("wechat", 0, 2));
    }

    @Test
    public void momentsShareGoesToTheWechatClient() {
        installWechat();
        ActivityController<NewShareActivity> controller = Robolectric.buildActivity(NewShareActivity.class,
                shareFromReader(shelfBook("10001", (byte) 0))).setup();
        NewShareActivity sheet = controller.get();
        tap(sheet, 0);
        Intent sent = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\nhttp://share.example/ibookstore/share-Book-Info?bookid=10001&sourceid=pengyou&appid="));

        // Back from WeChat, the sheet closes.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void wechatsAnswerCancelledKeepsTheSheetAndSharedClosesIt() throws Exception {
        installWechat();
        NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, shareFromReader(shelfBook("10001", (byte) 0)))
                .setup().get();
        tap(sheet, 1);
        // WeChat answers "cancelled" (-2): the sheet stays and counts a failed share
        wechatAnswers(-2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享已取消", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString());
        assertFalse(sheet.isFinishing());
        assertEquals(1, counted("wechat"));
        // shared (0): the sheet closes and counts a successful share
        wechatAnswers(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.belderix.iydtools.R.id.TextViewInfo)).getText().toString());
        assertTrue(sheet.isFinishing());
        assertEquals(1, counted("wechat", 1, 1));
    }

    @Test
    public void weiboShareEndsInWeibosFailureAnswer() throws Exception {
        // The flavours that offer all five platforms.
        Logger.setFlavor("");
        NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, shareFromReader(shelfBook("10001", (byte) 0)))
                .setup().get();
        assertEquals(5, sheet.gridView.getAdapter().getCount());
        tap(sheet, 2);
        Intent weibo = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ShareSinaWBActivity.class.getName(), weibo.getComponent().getClassName());
        String text = weibo.getStringExtra("description");
        assertTrue(text, text.startsWith("#春水集#") && text.contains("清晨的雾还没有散开"));

        ShareSinaWBActivity share = Robolectric.buildActivity(ShareSinaWBActivity.class, weibo).setup().get();
        for (int i = 0; i < 500 && !share.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(share.isFinishing());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(com.belderix.iydtools.R.id.TextViewInfo);
        assertEquals("分享失败", toast.getText().toString());
        assertEquals(1, counted("weibo"));
    }

    @Test
    public void qqAndQzoneSharesCloseTheSheetAsFailed() throws Exception {
        // The flavours that offer all five platforms; this build has no QQ client.
        Logger.setFlavor("");
        for (int position : new int[] {4, 3}) {
            NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class,
                    shareFromReader(shelfBook("10001", (byte) 0))).setup().get();
            tap(sheet, position);
            assertTrue(sheet.isFinishing());
        }
        assertEquals(1, counted("qq"));
        assertEquals(1, counted("qzone"));
    }

    @Test
    public void wechatClientGetsAShareWithoutALinkAsPictureOrText() throws Exception {
        installWechat();
        // Moments with a picture and no link: the text goes with the picture's address.
        Intent intent = shareFromReader(shelfBook("10001", (byte) 0));
        intent.putExtra("WechatFriends", new JSONObject(intent.getStringExtra("WechatFriends"))
                .put("spreadUrl", "").put("imgUrl", "http://img.example/10001.jpg").toString());
        NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, intent).setup().get();
        tap(sheet, 0);
        Intent sent = shadowOf(sheet).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("清晨的雾还没有散开") && text.endsWith("\nhttp://img.example/10001.jpg"));

        // A WeChat friend with neither link nor picture: the text alone.
        intent = shareFromReader(shelfBook("10001", (byte) 0));
        intent.putExtra("WeChat", new JSONObject(intent.getStringExtra("WeChat"))
                .put("spreadUrl", "").put("imgUrl", "").toString());
        sheet = Robolectric.buildActivity(NewShareActivity.class, intent).setup().get();
        tap(sheet, 1);
        sent = shadowOf(sheet).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals("text/plain", sent.getType());
        text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("清晨的雾还没有散开") && !text.contains("http"));
    }

    @Test
    public void wechatsAnswerFailedClosesTheSheetAsAFailedShare() throws Exception {
        installWechat();
        NewShareActivity sheet = Robolectric.buildActivity(NewShareActivity.class, shareFromReader(shelfBook("10001", (byte) 0)))
                .setup().get();
        tap(sheet, 1);
        ShadowToast.reset();
        // WeChat answers "sent failed" (-3): no success shown, the sheet closes and counts a failed share
        wechatAnswers(-3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertTrue(sheet.isFinishing());
        assertEquals(1, counted("wechat"));
    }
}
