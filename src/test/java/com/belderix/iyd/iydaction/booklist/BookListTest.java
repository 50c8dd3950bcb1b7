package com.belderix.iyd.iydaction.booklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.booklist.GetBooksListEvent;
import com.belderix.iydcore.event.image.CoverChangeEvent;
import com.belderix.iydcore.event.web.ReloadUrlEvent;
import com.belderix.iydcore.image.GetImgActivity;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.pay.InkePayEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.R;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import device.Device;

/**
 * The jobs web pages start: adding a book to a book list, a book list opened as the user's own
 * (publish mode) or someone else's (collection mode), the YunOS statistics of a book tap, and the
 * live shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    IydVenusApp app;
    Replies replies;

    @Before
    public void setUp() {
        app = (IydVenusApp) RuntimeEnvironment.getApplication();
        replies = new Replies(app.getEventBus());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
    }

    @Test
    public void bookFromAPageGoesIntoTheBookListTheUserPicks() throws Exception {
        startServer();
        IydWebView page = openPage();
        jsCall(page, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"add_book_list\",\"bookId\":\"10003\"}}");
        AlertDialog choice = null;
        for (int i = 0; i < 100 && choice == null; i++) {
            replies.settle();
            choice = ShadowAlertDialog.getLatestAlertDialog();
        }
        // The user's own list, then "new list".
        assertEquals(2, choice.getListView().getCount());
        shadowOf(choice).clickOnItem(0);
        JSONObject list = null;
        for (int i = 0; i < 100 && (list == null || list.getInt("bookCount") < 3); i++) {
            replies.settle();
            list = new JSONObject(get("/mobile/reader/bl/getbooklist?user=20170001")).getJSONArray("booklist").getJSONObject(0);
        }
        assertEquals("[\"10001\",\"10002\",\"10003\"]", list.getJSONArray("bookIds").toString());
        // the last row makes a new list
        jsCall(page, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"add_book_list\",\"bookId\":\"10004\"}}");
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == choice; i++) {
            replies.settle();
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(ApiUrls.EDIT_BOOK_LIST_URL, replies.await(OpenSkinPageEvent.class, 0).url);
    }

    @Test
    public void bookInfoTapIsBroadcastToYunOsStatistics() throws Exception {
        IydWebView page = openPage();
        jsCall(page, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"web_bookbrief\",\"bookid\":\"10001\","
                + "\"bookname\":\"桥\",\"url\":\"http://s.main-site.example/mobile/reader/bs/book/info?id=10001\"}}");
        Intent sent = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("cn.velvinor.aliyunos.statistics.aliyun.action".equals(intent.getAction())) {
                sent = intent;
            }
        }
        JSONObject data = new JSONObject(sent.getStringExtra("aLiYunData"));
        assertEquals("Page_Choice_button-click", data.getString("eventName"));
        assertEquals("10001", new JSONObject(data.getString("properties")).getString("book_id"));
    }

    @Test
    public void liveShowsSignInWithTheUsersOpenIdAndAnUnpaidPurchaseFails() throws Exception {
        startServer();
        jsCall(openPage(), "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"live_online\"}}");
        for (int i = 0; i < 100 && PrefUtil.getString(SPKey.USER_OPEN_ID, "").isEmpty(); i++) {
            replies.settle();
        }
        assertEquals("inke20170001", PrefUtil.getString(SPKey.USER_OPEN_ID, ""));

        // A purchase inside the live shows with no paid order is refused.
        app.getEventBus().post(new InkePayEvent("inke_diamonds"));
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            replies.settle();
        }
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals("订单不存在", toast.getText().toString());
    }

    @Test
    public void onlyTheUsersOwnBookListTakesAPickedCoverAndItsPageReloads() throws Exception {
        startServer();
        int listId = new JSONObject(get("/mobile/reader/bl/getbooklist?user=20170001")).getJSONArray("booklist").getJSONObject(0).getInt("id");
        IydWebView page = openPage();
        // Someone else's list: no picture picker opens.
        jsCall(page, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"change_booklist_covers\",\"bookListId\":\"" + listId + "\",\"isMyBookList\":\"false\"}}");
        replies.settle();
        assertNull(shadowOf((Activity) page.getContext()).getNextStartedActivity());

        jsCall(page, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"change_booklist_covers\",\"bookListId\":\"" + listId + "\",\"isMyBookList\":\"true\"}}");
        Intent picker = null;
        for (int i = 0; i < 100 && picker == null; i++) {
            replies.settle();
            picker = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        }
        assertEquals(GetImgActivity.class.getName(), picker.getComponent().getClassName());
        // The picker answers with the cut picture.
        File picked = new File(app.getCacheDir(), "crop.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4, 5});
        app.getEventBus().post(new CoverChangeEvent(true, picked.getAbsolutePath(), picker.getStringExtra("transferData")));
        assertEquals(page.getUrl(), replies.await(ReloadUrlEvent.class, 0).url);
        JSONObject list = new JSONObject(get("/mobile/reader/bl/getbooklist?user=20170001")).getJSONArray("booklist").getJSONObject(0);
        assertEquals(5, list.getInt("coverSize"));
    }

    private void startServer() throws Exception {
        Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
    }

    /** A book store page in the app's web view. */
    private IydWebView openPage() {
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", "http://s.main-site.example/mobile/reader/bs/book/info?id=10003");
        intent.putExtra("ref", "booklist");
        return webViewIn(Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get().getWindow().getDecorView());
    }

    private static IydWebView webViewIn(View view) {
        if (view instanceof IydWebView) {
            return (IydWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IydWebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What a page does: window.iydbridge.getjscall(json). */
    private static void jsCall(IydWebView webView, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("iydbridge");
        Method call = bridge.getClass().getMethod("getjscall", String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://s.main-site.example" + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void bookListOpensInTheModeOfItsOwner() {
        app.getEventBus().post(new GetBooksListEvent(Activity.class, 7, "true"));
        OpenSkinPageEvent own = replies.await(OpenSkinPageEvent.class, 0);
        assertEquals("booklist_publish_list", own.ref);
        assertEquals(7, own.booklistId);
        assertTrue(own.url.startsWith(ApiUrls.BOOK_LIST_INFO_URL) && own.url.endsWith("booklistId=7"));

        replies.events.clear();
        app.getEventBus().post(new GetBooksListEvent(Activity.class, 8, "false"));
        assertEquals("booklist_collection_list", replies.await(OpenSkinPageEvent.class, 0).ref);
    }
}
