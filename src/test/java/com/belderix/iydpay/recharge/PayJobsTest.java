package com.belderix.iydpay.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.HanlerSpecialUrlActivity;
import com.belderix.iydcore.webview.IydWebView;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.core.IydpayActivity;
import com.belderix.iydpay.paymgr.newpay.DirectPayActivity;
import com.belderix.iydpay.paymgr.newpay.DirectPayResultActivity;
import com.belderix.iydpay.recharge.store.StorePayActivity;
import com.belderix.iydpay.recharge.store.StoreResultActivity;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.iydcashcoupon.IydCardCouponActivity;
import com.velvinor.stubserver.BackendServer;
import com.velvinor.stubserver.BillingSwitch;
import com.sun.net.httpserver.HttpServer;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay jobs as a user starts them (an iyd:// link or a page's JS call), on the app's own
 * application (its actions registered) and the stand-in backend, whose billing answers unpaid
 * unless a test switches it to paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    private static final String PAGE = "http://s.main-site.example/mobile/reader/bs/task";

    /** A page's order of the 古风书包 in the store. */
    private static final String STORE_ORDER = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"purchase_store_product\",\"data\":"
            + "{\"buyDataInfo\":\"{\\\"pcode\\\":\\\"BAG_GUFENG\\\"}\",\"storeUrl\":\"s\",\"orderUrl\":\"o\"}}}";

    private IydBaseApplication app;
    private final List<Object> posted = new ArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        app.getEventBus().register(this);
    }

    @After
    public void tearDown() {
        app.getEventBus().unregister(this);
        BackendServer.stop();
    }

    public void onEvent(RechargeEvent event) {
        posted.add(event);
    }

    public void onEvent(RefreshWebViewEvent event) {
        posted.add(event);
    }

    // ---------------------------------------------------------------- recharge

    @Test
    public void payEntryLinkRechargesToTheUnpaidResult() {
        RechargeActivity recharge = next(link("{\"action\":\"payentry\"}"), RechargeActivity.class);
        waitFor(recharge, R.id.recharge_product_list, 4);
        assertEquals(3, ((ViewGroup) recharge.findViewById(R.id.recharge_method_layout)).getChildCount());
        tap((ListView) recharge.findViewById(R.id.recharge_product_list), 1);
        RechargeActivityResult result = pay(recharge, RechargeActivityResult.class);
        TextView resultText = result.findViewById(R.id.tv_result);
        waitForText(resultText, "支付未完成");
        assertEquals("重试", ((TextView) result.findViewById(R.id.btn_left)).getText().toString());
        assertEquals("请重新支付", ((TextView) result.findViewById(R.id.tv_result_1)).getText().toString());

        // "其他充值方式" hands over to the list of all pay methods.
        result.findViewById(R.id.btn_right).performClick();
        ShadowActivity shadowResult = shadowOf(result);
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent,
                shadowResult.getResultCode(), shadowResult.getResultIntent());
        RechargeNewActivity ways = next(recharge, RechargeNewActivity.class);
        waitFor(ways, R.id.recharge_way_list, 3);
        tap((ListView) ways.findViewById(R.id.recharge_way_list), 1);
        RechargeNewDetailActivity detail = next(ways, RechargeNewDetailActivity.class);
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        tap((ListView) detail.findViewById(R.id.recharge_product_list), 0);
        RechargeNewResultActivity newResult = pay(detail, RechargeNewResultActivity.class);
        waitForText((TextView) newResult.findViewById(R.id.result_fail_text), "支付未完成\n请重新支付");
        waitForText((TextView) newResult.findViewById(R.id.result_balance_text), "260阅饼");

        // Leaving the list of pay methods reports the unpaid recharge.
        ways.findViewById(R.id.layout_back).performClick();
        assertEquals("cancel", waitAnswer().action);
    }

    @Test
    public void unpaidResultKeepsItsOutcomeWhenTheScreenIsRecreated() {
        RechargeActivityResult first = unpaidRechargeResult();
        // The screen turned: the system rebuilds it from what it saved.
        ActivityController<RechargeActivityResult> turned = Robolectric.buildActivity(RechargeActivityResult.class, first.getIntent()).setup();
        waitForText((TextView) turned.get().findViewById(R.id.tv_result), "支付未完成");
        turned.recreate();
        RechargeActivityResult result = turned.get();
        waitForText((TextView) result.findViewById(R.id.tv_result), "支付未完成");
        assertEquals("请重新支付", ((TextView) result.findViewById(R.id.tv_result_1)).getText().toString());
        assertEquals("重试", ((TextView) result.findViewById(R.id.btn_left)).getText().toString());
    }

    @Test
    public void rechargeResultAsksOnlyAGuestToLogIn() {
        // a guest's result offers to log in, so the recharge is kept on an account
        RechargeActivityResult guest = unpaidRechargeResult();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.login_tip).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.btn_login).getVisibility());
        // a logged-in user's result of the same payment does not
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        RechargeActivityResult user = Robolectric.buildActivity(RechargeActivityResult.class, guest.getIntent()).setup().get();
        assertEquals(View.GONE, user.findViewById(R.id.login_tip).getVisibility());
        assertEquals(View.GONE, user.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void unpaidRechargeIsPaidByRetry() {
        RechargeActivityResult result = unpaidRechargeResult();
        // "重试" pays for the same product again, paid this time.
        BillingSwitch.paid(true);
        result.findViewById(R.id.btn_left).performClick();
        payOn(result);
        waitForText((TextView) result.findViewById(R.id.tv_result), "支付成功");
    }

    @Test
    public void paidRechargeAddsTheTokens() {
        BillingSwitch.paid(true);
        RechargeActivity recharge = next(link("{\"action\":\"payentry\"}"), RechargeActivity.class);
        RechargeActivityResult result = paid(recharge);
        // 10 yuan of 支付宝: 1000 阅饼 on top of the seed user's 260.
        result.findViewById(R.id.remain_reflash).performClick();
        waitForText((TextView) result.findViewById(R.id.tv_remaining), "1260阅饼");

        result.findViewById(R.id.btn_right).performClick();
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent,
                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertTrue(recharge.isFinishing());
        RechargeEvent done = waitAnswer();
        assertEquals("success", done.action);
    }

    @Test
    public void paidRechargeIsReportedAfterContinuingToRecharge() {
        BillingSwitch.paid(true);
        RechargeActivity recharge = next(link("{\"action\":\"payentry\"}"), RechargeActivity.class);
        RechargeActivityResult result = paid(recharge);

        // "继续充值" goes back to the recharge screen; leaving it reports the recharge paid.
        result.findViewById(R.id.btn_left).performClick();
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent,
                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertFalse(recharge.isFinishing());
        recharge.findViewById(R.id.layout_back).performClick();
        assertEquals("success", waitAnswer().action);
    }

    @Test
    public void paidRechargeLeftWithBackIsReportedPaid() {
        BillingSwitch.paid(true);
        RechargeActivity recharge = next(link("{\"action\":\"payentry\"}"), RechargeActivity.class);
        RechargeActivityResult result = paid(recharge);
        result.findViewById(R.id.layout_back).performClick();
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent,
                shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        recharge.findViewById(R.id.layout_back).performClick();
        assertEquals("success", waitAnswer().action);
    }

    @Test
    public void aBookOrderShortOfBalanceGetsItsCancelBack() {
        RechargeEvent request = new RechargeEvent("reader", HanlerSpecialUrlActivity.class, false);
        request.transferData = "{\"bookId\":\"10002\"}";
        HanlerSpecialUrlActivity host = Robolectric.buildActivity(HanlerSpecialUrlActivity.class,
                new Intent().putExtra("url", "iyd://{\"action\":\"none_here\"}")).create().get();
        app.getEventBus().post(request);
        RechargeActivityQuick quick = next(host, RechargeActivityQuick.class);
        // the screen as the user sees it, its products in (no answer is left to come after the test)
        waitFor(quick, R.id.recharge_product_list, 4);
        quick.findViewById(R.id.layout_back).performClick();
        RechargeEvent answer = waitAnswer();
        assertEquals(RechargeEvent.SUCCESS, answer.tag);
        assertEquals("cancel", answer.action);
        assertEquals("{\"bookId\":\"10002\"}", answer.transferData);
    }

    @Test
    public void aRechargeByAnotherMethodOfTheUnpaidResultReachesTheWaitingOrder() {
        RechargeNewDetailActivity detail = newDetail(new Intent(app, RechargeNewActivity.class).putExtra("transferData", "{\"bookId\":\"10002\"}"));
        RechargeNewResultActivity unpaid = pay(detail, RechargeNewResultActivity.class);
        waitForText((TextView) unpaid.findViewById(R.id.result_fail_text), "支付未完成\n请重新支付");

        // The result's list of pay methods, paid this time: the waiting order goes on.
        BillingSwitch.paid(true);
        tap((ListView) unpaid.findViewById(R.id.recharge_way_list), 0);
        RechargeNewDetailActivity other = next(unpaid, RechargeNewDetailActivity.class);
        tap((ListView) other.findViewById(R.id.recharge_product_list), 0);
        pay(other, RechargeNewResultActivity.class);
        RechargeEvent answer = waitAnswer();
        assertEquals("success", answer.action);
        assertEquals("{\"bookId\":\"10002\"}", answer.transferData);
    }

    @Test
    public void newResultSaysSoWhenTheBalanceCannotBeHad() {
        RechargeNewDetailActivity detail = newDetail(new Intent(app, RechargeNewActivity.class));
        payOn(detail);
        BackendServer.unreachable = true;
        RechargeNewResultActivity result = next(detail, RechargeNewResultActivity.class);
        // (an answer about the order asks for the balance again, hiding it meanwhile)
        TextView balance = (TextView) result.findViewById(R.id.result_balance_text);
        for (int i = 0; i < 300 && balance.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertEquals(View.VISIBLE, balance.getVisibility());
        assertEquals("获取失败", balance.getText().toString());
        assertEquals(View.GONE, result.findViewById(R.id.result_balance_loading).getVisibility());
    }

    @Test
    public void unpaidNewResultIsPaidByRetryAndDoneClosesIt() {
        RechargeNewDetailActivity detail = newDetail(new Intent(app, RechargeNewActivity.class));
        RechargeNewResultActivity result = pay(detail, RechargeNewResultActivity.class);
        waitForText((TextView) result.findViewById(R.id.result_fail_text), "支付未完成\n请重新支付");

        // "重试" pays for the same product again, paid this time.
        BillingSwitch.paid(true);
        result.findViewById(R.id.result_retry_btn).performClick();
        payOn(result);
        View success = result.findViewById(R.id.result_success_layout);
        for (int i = 0; i < 300 && success.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertEquals(View.VISIBLE, success.getVisibility());
        // "完成" closes the result and tells the coupon screen that led to it to close.
        result.findViewById(R.id.result_done_btn).performClick();
        assertTrue(result.isFinishing());
        boolean couponsClosed = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            couponsClosed |= IydCardCouponActivity.act.equals(sent.getAction());
        }
        assertTrue(couponsClosed);
    }

    // ---------------------------------------------------------------- member, store

    @Test
    public void memberSubscriptionLinkOrdersAndShowsTheUnpaidVipResult() {
        RechargeActivityMember member = next(link("{\"action\":\"purchase_subscription_period\",\"data\":{\"type\":\"month\",\"pcode\":\"RD_MONTH\"}}"),
                RechargeActivityMember.class);
        waitFor(member, R.id.recharge_product_list, 1);
        assertEquals("红钻包月：15.00元", ((TextView) member.findViewById(R.id.recharge_desc_text)).getText().toString());
        tap((ListView) member.findViewById(R.id.recharge_product_list), 0);
        RechargeVipResultActivity vip = pay(member, RechargeVipResultActivity.class);
        waitForText((TextView) vip.findViewById(R.id.vip_result_text), "支付结果确认中\n订单未支付");

        // "重试" with the server out of reach: the query fails and says so.
        BackendServer.stop();
        vip.findViewById(R.id.vip_retry_btn).performClick();
        waitForText((TextView) vip.findViewById(R.id.vip_result_text), "支付失败");
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_result_layout).getVisibility());
    }

    @Test
    public void paidMemberSubscriptionListsItsBooks() {
        BillingSwitch.paid(true);
        RechargeActivityMember member = next(link("{\"action\":\"purchase_subscription_period\",\"data\":{\"type\":\"month\",\"pcode\":\"RD_MONTH\"}}"),
                RechargeActivityMember.class);
        waitFor(member, R.id.recharge_product_list, 1);
        tap((ListView) member.findViewById(R.id.recharge_product_list), 0);
        RechargeVipResultActivity vip = pay(member, RechargeVipResultActivity.class);
        waitForText((TextView) vip.findViewById(R.id.vip_result_text), "交易完成");
        ListView books = vip.findViewById(R.id.vip_book_list);
        assertEquals("古镇茶事", books.getAdapter().getItem(0).toString());
        // the member-only skins and comment styles are open to the new member now
        assertTrue(PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false));
    }

    @Test
    public void storeProductFromAPageRunsToTheUnpaidResult() {
        CustomWebviewActivity page = page();
        jsCall(page, STORE_ORDER);
        StorePayActivity store = next(page, StorePayActivity.class);
        waitFor(store, R.id.recharge_list_view, 3);
        assertEquals("古风书包：6.00元", ((TextView) store.findViewById(R.id.fee_text_view)).getText().toString());
        tap((ListView) store.findViewById(R.id.recharge_list_view), 0);
        StoreResultActivity result = pay(store, StoreResultActivity.class);
        waitForText((TextView) result.findViewById(R.id.result_textview), "订单未支付");
        // The screen turned: rebuilt from what it saved, it asks again and keeps the outcome.
        ActivityController<StoreResultActivity> turned = Robolectric.buildActivity(StoreResultActivity.class, result.getIntent()).setup();
        waitForText((TextView) turned.get().findViewById(R.id.result_textview), "订单未支付");
        turned.recreate();
        waitForText((TextView) turned.get().findViewById(R.id.result_textview), "订单未支付");
    }

    @Test
    public void paidStoreProductShowsTheCompletedResult() {
        BillingSwitch.paid(true);
        CustomWebviewActivity page = page();
        jsCall(page, STORE_ORDER);
        StorePayActivity store = next(page, StorePayActivity.class);
        waitFor(store, R.id.recharge_list_view, 3);
        tap((ListView) store.findViewById(R.id.recharge_list_view), 0);
        StoreResultActivity result = pay(store, StoreResultActivity.class);
        // the first query finds it paid: the outcome shows at once, not at the end of the wait
        // that an unpaid order gets (the screen's deadline)
        TextView text = (TextView) result.findViewById(R.id.result_textview);
        for (int i = 0; i < 400 && text.getText().length() == 0; i++) {
            step();
        }
        long deadline = ReflectionHelpers.getField(result, "resultDeadlineMillis");
        assertTrue(System.currentTimeMillis() < deadline);
        assertEquals("支付成功", text.getText().toString());
    }

    @Test
    public void storeOrderAnsweredWithAPageNotJsonShowsTheLoadError() throws Exception {
        CustomWebviewActivity page = page();
        // A wifi's sign-in page answers every request with HTML, as a hotel's or a station's does.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] html = "<html><body>请先登录 WLAN</body></html>".getBytes("UTF-8");
        portal.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        });
        portal.start();
        try {
            storeOrderShowsTheLoadError(page, portal.getAddress().getPort());
        } finally {
            portal.stop(0);
        }
    }

    @Test
    public void storeOrderWithNoConnectionShowsTheLoadError() throws Exception {
        CustomWebviewActivity page = page();
        String backend = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        StorePayActivity store = storeOrderShowsTheLoadError(page, closed.getLocalPort());
        // Connected again, a tap on the error loads the products.
        System.setProperty("http.proxyPort", backend);
        store.findViewById(R.id.iydwebview_error_layout).performClick();
        waitFor(store, R.id.recharge_list_view, 3);
        assertEquals(View.GONE, store.findViewById(R.id.iydwebview_error_layout).getVisibility());
    }

    @Test
    public void storeOrderTheServerRefusesShowsTheLoadError() throws Exception {
        CustomWebviewActivity page = page();
        // The order server's answer has its products but flag 0 (refused): a relay in front of
        // the server changes only that.
        int backend = Integer.parseInt(System.getProperty("http.proxyPort"));
        HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", exchange -> {
            HttpURLConnection out = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backend)));
            out.setRequestMethod(exchange.getRequestMethod());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) {
                out.setRequestProperty("Content-Type", type);
            }
            byte[] sent = exchange.getRequestBody().readAllBytes();
            if (sent.length > 0) {
                out.setDoOutput(true);
                out.getOutputStream().write(sent);
            }
            String body = new String(out.getInputStream().readAllBytes(), "UTF-8");
            if (exchange.getRequestURI().getPath().endsWith("/mobile/r/makeOrder")) {
                assertTrue(body.contains("\"flag\":1"));
                body = body.replace("\"flag\":1", "\"flag\":0");
            }
            byte[] reply = body.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        relay.start();
        try {
            StorePayActivity store = storeOrderShowsTheLoadError(page, relay.getAddress().getPort());
            assertEquals(View.GONE, store.findViewById(R.id.recharge_list_view).getVisibility());
        } finally {
            relay.stop(0);
        }
    }

    /** A page's store order, sent through the proxy at that port, shows the screen's load error. */
    private StorePayActivity storeOrderShowsTheLoadError(CustomWebviewActivity page, int proxyPort) {
        System.setProperty("http.proxyPort", "" + proxyPort);
        OkHttpClient client = ReflectionHelpers.getField(app.getDownloadManager(), "client");
        client.connectionPool().evictAll();
        jsCall(page, STORE_ORDER);
        StorePayActivity store = next(page, StorePayActivity.class);
        View error = store.findViewById(R.id.iydwebview_error_layout);
        for (int i = 0; i < 300 && error.getVisibility() != View.VISIBLE; i++) {
            step();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("数据加载失败", lastToast());
        return store;
    }

    @Test
    public void storePayExitPanelClosesOnTheNextBackPress() {
        CustomWebviewActivity page = page();
        jsCall(page, STORE_ORDER);
        // The back key, or on another opening the screen's back button, opens the exit panel,
        // and the back key a moment later closes it.
        for (boolean button : new boolean[]{false, true}) {
            StorePayActivity store = next(page, StorePayActivity.class);
            waitFor(store, R.id.recharge_list_view, 3);
            if (button) {
                store.findViewById(R.id.back_btn).performClick();
            } else {
                backKey(store);
            }
            for (int i = 0; i < 5; i++) {
                step();
            }
            assertNotNull(store.findViewById(R.id.exit_leave_btn));
            backKey(store);
            for (int i = 0; i < 100 && store.findViewById(R.id.exit_leave_btn) != null; i++) {
                step();
            }
            assertNull(store.findViewById(R.id.exit_leave_btn));
            assertFalse(store.isFinishing());
            jsCall(page, STORE_ORDER);
        }
    }

    private static void backKey(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // ---------------------------------------------------------------- direct pay

    @Test
    public void wapDirectPayOpensTheProductPayPage() {
        DirectPayActivity direct = next(link("{\"action\":\"direct_pay\",\"data\":{\"type\":\"iydwap_alipay\","
                + "\"productId\":\"alipay-wallet_6\",\"extendMsg\":\"E1\",\"data\":\"{\\\"id\\\":\\\"alipay-wallet_6\\\","
                + "\\\"url\\\":\\\"http://s.main-site.example/pay/wap\\\",\\\"openType\\\":\\\"webview\\\"}\"}}"),
                DirectPayActivity.class);
        ShadowActivity.IntentForResult web = shadowOf(direct).getNextStartedActivityForResult();
        assertEquals(CustomWebviewActivity.class.getName(), web.intent.getComponent().getClassName());
        String url = web.intent.getStringExtra("url");
        assertTrue(url, url.startsWith("http://s.main-site.example/pay/wap?product_id=alipay-wallet_6&v=2&includeReceipt=1&extendedMsg=E1&"));
        // Back from the page: the result screen shows what is known.
        shadowOf(direct).receiveResult(web.intent, Activity.RESULT_CANCELED, null);
        DirectPayResultActivity result = next(direct, DirectPayResultActivity.class);
        waitForText((TextView) result.findViewById(R.id.direct_result_text), "支付结果确认中");
    }

    @Test
    public void browserDirectPayShowsTheBalanceAndItsButtonsWork() {
        HanlerSpecialUrlActivity host = link("{\"action\":\"direct_pay\",\"data\":{\"type\":\"iydwap_alipay\","
                + "\"productId\":\"alipay-wallet_6\",\"data\":\"{\\\"id\\\":\\\"alipay-wallet_6\\\","
                + "\\\"url\\\":\\\"http://s.main-site.example/pay/wap?ch=7\\\"}\"}}");
        Intent start = null;
        for (int i = 0; i < 300 && start == null; i++) {
            step();
            start = shadowOf(host).getNextStartedActivity();
        }
        ActivityController<DirectPayActivity> direct = Robolectric.buildActivity(DirectPayActivity.class, start).setup();
        // No openType "webview": the pay page opens in the browser.
        Intent browser = shadowOf(direct.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // the pay page URL has its own query: the pay fields join it with "&"
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("http://s.main-site.example/pay/wap?ch=7&product_id=alipay-wallet_6&v=2&includeReceipt=1&"));
        // Back from the browser: the open outcome and the balance show.
        direct.pause().resume();
        DirectPayResultActivity result = next(direct.get(), DirectPayResultActivity.class);
        waitForText((TextView) result.findViewById(R.id.direct_result_text), "支付结果确认中");
        waitForText((TextView) result.findViewById(R.id.direct_balance_text), "260阅饼");
        // "去充值" asks for the recharge entry; "完成" closes the screen.
        result.findViewById(R.id.direct_recharge_btn).performClick();
        RechargeEvent request = (RechargeEvent) waitPosted(RechargeEvent.class);
        assertTrue(request.isRequest());
        result.findViewById(R.id.direct_done_btn).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void browserDirectPayOpensInTheInstalledBrowserOfTheList() {
        // the phone has UC's browser: the pay page opens in it rather than in any VIEW handler
        PackageInfo uc = new PackageInfo();
        uc.packageName = "com.uc.browser";
        shadowOf(app.getPackageManager()).installPackage(uc);
        HanlerSpecialUrlActivity host = link("{\"action\":\"direct_pay\",\"data\":{\"type\":\"iydwap_alipay\","
                + "\"productId\":\"alipay-wallet_6\",\"data\":\"{\\\"id\\\":\\\"alipay-wallet_6\\\","
                + "\\\"url\\\":\\\"http://s.main-site.example/pay/wap\\\"}\"}}");
        DirectPayActivity direct = next(host, DirectPayActivity.class);
        Intent browser = shadowOf(direct).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNotNull(browser.getComponent());
        assertEquals("com.uc.browser.ActivityUpdate", browser.getComponent().getClassName());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("http://s.main-site.example/pay/wap?product_id=alipay-wallet_6&"));
    }

    @Test
    public void directPayWithoutBillingFails() {
        // A page's directpay call. Direct billing is https only, which the stand-in does not serve:
        // the payment cannot start.
        CustomWebviewActivity page = page();
        jsCall(page, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"directpay\",\"data\":{\"type\":\"alipay-wallet\","
                + "\"productId\":\"alipay-wallet_6\"}}}");
        DirectPayActivity direct = next(page, DirectPayActivity.class);
        assertEquals("{\"type\":\"alipay-wallet\",\"productId\":\"alipay-wallet_6\"}", direct.getIntent().getStringExtra("data"));
        DirectPayResultActivity result = next(direct, DirectPayResultActivity.class);
        waitForText((TextView) result.findViewById(R.id.direct_result_text), "支付失败");
    }

    // ---------------------------------------------------------------- vouchers, coupons

    @Test
    public void vouchersRechargeFromAPageShowsTheVouchersAndTheUnpaidOutcome() {
        CustomWebviewActivity page = page();
        jsCall(page, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"payentry\",\"data\":{\"type\":\"ucRecharge\"}}}");
        VouchersRechargeActivity vouchers = next(page, VouchersRechargeActivity.class);
        assertEquals("可用代金券1张：新人代金券5元", ((TextView) vouchers.findViewById(R.id.vouchers_tip_text)).getText().toString());
        waitFor(vouchers, R.id.vouchers_product_list, 4);
        vouchers.findViewById(R.id.vouchers_pay_btn).performClick();
        assertEquals("正在加载，请稍候…", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        waitForText((TextView) vouchers.findViewById(R.id.vouchers_result_desc), "订单尚未支付，请重新支付");
        assertEquals("未支付", ((TextView) vouchers.findViewById(R.id.vouchers_result_title)).getText().toString());
    }

    @Test
    public void paidVouchersRechargeRunsThePageFollowUp() {
        BillingSwitch.paid(true);
        CustomWebviewActivity page = page();
        jsCall(page, "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"payentry\",\"data\":{\"type\":\"ucRecharge\","
                + "\"isRefershCurrentWebview\":true,\"webviewPosition\":\"tab_2\"}}}");
        VouchersRechargeActivity vouchers = next(page, VouchersRechargeActivity.class);
        waitFor(vouchers, R.id.vouchers_product_list, 4);
        vouchers.findViewById(R.id.vouchers_pay_btn).performClick();
        RefreshWebViewEvent refresh = (RefreshWebViewEvent) waitPosted(RefreshWebViewEvent.class);
        assertEquals("tab_2", refresh.position);
        assertTrue(vouchers.isFinishing());
    }

    @Test
    public void couponsAreListedAndExchanged() {
        CustomWebviewActivity page = page();
        jsCall(page, "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"entry_vouchers\"}}");
        IydCardCouponActivity coupons = next(page, IydCardCouponActivity.class);
        waitFor(coupons, R.id.coupon_list, 1);
        EditText code = coupons.findViewById(R.id.coupon_code_input);
        coupons.findViewById(R.id.coupon_exchange_btn).performClick();
        step();
        assertEquals("请输入兑换码", lastToast());
        code.setText("NOSUCH");
        coupons.findViewById(R.id.coupon_exchange_btn).performClick();
        for (int i = 0; i < 200 && !"兑换码无效".equals(lastToast()); i++) {
            step();
        }
        assertEquals("兑换码无效", lastToast());
        code.setText("VIP10");
        coupons.findViewById(R.id.coupon_exchange_btn).performClick();
        waitFor(coupons, R.id.coupon_list, 2);
        String second = ((ListView) coupons.findViewById(R.id.coupon_list)).getAdapter().getItem(1).toString();
        assertTrue(second, second.startsWith("会员代金券 10元 有效期至"));
    }

    // ---------------------------------------------------------------- helpers

    /** A page's iyd:// link, as its web view hands it on. */
    private HanlerSpecialUrlActivity link(String json) {
        CustomWebviewActivity page = page();
        IydWebView web = webViewIn(page.getWindow().getDecorView());
        assertTrue(shadowOf((WebView) web).getWebViewClient().shouldOverrideUrlLoading(web, "iyd://" + json));
        return Robolectric.buildActivity(HanlerSpecialUrlActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    private CustomWebviewActivity page() {
        Intent intent = new Intent(app, CustomWebviewActivity.class).putExtra("url", PAGE);
        return Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
    }

    private void jsCall(CustomWebviewActivity page, String json) {
        IydWebView webView = webViewIn(page.getWindow().getDecorView());
        // What a page does: window.iydbridge.getjscall(json).
        Object bridge = shadowOf(webView).getJavascriptInterface("iydbridge");
        try {
            Method call = bridge.getClass().getDeclaredMethod("getjscall", String.class);
            call.setAccessible(true);
            call.invoke(bridge, json);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        step();
    }

    private static IydWebView webViewIn(View view) {
        if (view instanceof IydWebView) {
            return (IydWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                IydWebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next activity the screen starts (for a result or not), brought up. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = null;
        for (int i = 0; i < 300 && intent == null; i++) {
            step();
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The recharge entry's second product, left unpaid: its result screen. */
    private RechargeActivityResult unpaidRechargeResult() {
        RechargeActivity recharge = next(link("{\"action\":\"payentry\"}"), RechargeActivity.class);
        waitFor(recharge, R.id.recharge_product_list, 4);
        tap((ListView) recharge.findViewById(R.id.recharge_product_list), 1);
        RechargeActivityResult result = pay(recharge, RechargeActivityResult.class);
        waitForText((TextView) result.findViewById(R.id.tv_result), "支付未完成");
        return result;
    }

    /** The recharge methods started by that intent, the second method's page with its first product picked. */
    private RechargeNewDetailActivity newDetail(Intent start) {
        RechargeNewActivity ways = Robolectric.buildActivity(RechargeNewActivity.class, start).setup().get();
        waitFor(ways, R.id.recharge_way_list, 3);
        tap((ListView) ways.findViewById(R.id.recharge_way_list), 1);
        RechargeNewDetailActivity detail = next(ways, RechargeNewDetailActivity.class);
        tap((ListView) detail.findViewById(R.id.recharge_product_list), 0);
        return detail;
    }

    /** Pays on the pay screen the caller started, hands its answer back and brings up the result. */
    private <T extends Activity> T pay(Activity caller, Class<T> resultType) {
        payOn(caller);
        return next(caller, resultType);
    }

    /** Pays on the pay screen the caller started and hands its answer back. */
    private void payOn(Activity caller) {
        ShadowActivity.IntentForResult request = null;
        for (int i = 0; i < 100 && request == null; i++) {
            step();
            request = shadowOf(caller).getNextStartedActivityForResult();
        }
        assertEquals(IydpayActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(caller).getNextStartedActivity();
        IydpayActivity pay = Robolectric.buildActivity(IydpayActivity.class, request.intent).setup().get();
        for (int i = 0; i < 300 && !pay.isFinishing(); i++) {
            step();
        }
        assertTrue(pay.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    /** Pays for the recharge screen's second product, which the stand-in's billing answers paid. */
    private RechargeActivityResult paid(RechargeActivity recharge) {
        waitFor(recharge, R.id.recharge_product_list, 4);
        tap((ListView) recharge.findViewById(R.id.recharge_product_list), 1);
        RechargeActivityResult result = pay(recharge, RechargeActivityResult.class);
        waitForText((TextView) result.findViewById(R.id.tv_result), "支付成功");
        return result;
    }

    private void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits until the list has at least count rows. */
    private void waitFor(Activity activity, int listId, int count) {
        ListView list = activity.findViewById(listId);
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() < count); i++) {
            step();
        }
        assertTrue("rows of " + activity, list.getAdapter() != null && list.getAdapter().getCount() >= count);
    }

    private void waitForText(TextView view, String text) {
        for (int i = 0; i < 400 && !text.equals(view.getText().toString()); i++) {
            step();
        }
        assertEquals(text, view.getText().toString());
    }

    private Object waitPosted(Class<?> type) {
        for (int i = 0; i < 200; i++) {
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    return event;
                }
            }
            step();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the app's last toast (its own toast view). */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    /** The recharge screen's answer to the recharge request (not a request itself). */
    private RechargeEvent waitAnswer() {
        for (int i = 0; i < 200; i++) {
            for (Object event : posted) {
                if (event instanceof RechargeEvent && !((RechargeEvent) event).isRequest()) {
                    return (RechargeEvent) event;
                }
            }
            step();
        }
        throw new AssertionError("no answer to the recharge request");
    }

    /** Runs the main looper for 50 ms of its clock and lets 30 ms of real time (network, timers) pass. */
    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
