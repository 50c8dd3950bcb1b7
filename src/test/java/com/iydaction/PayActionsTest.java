package com.iydaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.pay.DirectPayEvent;
import com.belderix.iydcore.event.pay.PaySubscribeEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.recharge.PurchaseStoreProductEvent;
import com.belderix.iydcore.event.recharge.RechargeHistoryEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydcore.webview.HanlerSpecialUrlActivity;
import com.belderix.iydpay.recharge.RechargeActivity;
import com.belderix.iydpay.recharge.RechargeActivityMember;
import com.belderix.iydpay.recharge.RechargeActivityQuick;
import com.belderix.iydpay.recharge.store.StorePayActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.net.ApiUrls;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import device.Device;

/**
 * The pay and recharge entries, posted as their pages and screens post them on the app: each
 * opens its pay screen over the screen that asked, with what that screen needs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActionsTest {

    private EventBus bus;
    private Replies replies;

    @Before
    public void setUp() {
        bus = ((IydBaseApplication) RuntimeEnvironment.getApplication()).getEventBus();
        replies = new Replies(bus);
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private OpenActivityEvent opened(Class<?> screen) {
        for (int i = 0; i < 100; i++) {
            for (Object event : replies.events) {
                if (event instanceof OpenActivityEvent && ((OpenActivityEvent) event).intent.getComponent() != null
                        && screen.getName().equals(((OpenActivityEvent) event).intent.getComponent().getClassName())) {
                    return (OpenActivityEvent) event;
                }
            }
            replies.settle();
        }
        throw new AssertionError("nothing opened " + screen.getSimpleName());
    }

    @Test
    public void payEntryOpensRecharge() {
        bus.post(new RechargeEvent("ref_a", HanlerSpecialUrlActivity.class, false));
        OpenActivityEvent open = opened(RechargeActivity.class);
        assertEquals(HanlerSpecialUrlActivity.class, open.targetClass);
        assertEquals("ref_a", open.intent.getStringExtra("ref"));
    }

    @Test
    public void waitingOrderOpensQuickRechargeWithItsOrder() {
        RechargeEvent event = new RechargeEvent("ref_b", HanlerSpecialUrlActivity.class, false);
        event.transferData = "{\"bookId\":\"10001\"}";
        bus.post(event);
        assertEquals("{\"bookId\":\"10001\"}", opened(RechargeActivityQuick.class).intent.getStringExtra("transferData"));
    }

    @Test
    public void voucherEntryWithoutVouchersOpensPlainRecharge() throws Exception {
        Device.startBackend();
        RechargeEvent event = new RechargeEvent("ref_c", CustomWebviewActivity.class, false);
        event.bundle = new Bundle();
        event.bundle.putBoolean("GetVouchersData", true);
        event.bundle.putString("postFunctionData", "{\"eventName\":\"x\"}");
        bus.post(event);
        // The stand-in backend serves no coupon list, so the user has no vouchers.
        OpenActivityEvent open = opened(RechargeActivity.class);
        assertEquals("{\"eventName\":\"x\"}", open.intent.getStringExtra("postFunctionData"));
    }

    @Test
    public void storeProductAndSubscriptionOpenTheirScreens() throws Exception {
        JSONObject data = new JSONObject();
        data.put("pData", "{\"pcode\":\"P1\"}");
        bus.post(new PurchaseStoreProductEvent(data, CustomWebviewActivity.class));
        assertEquals(data.toString(), opened(StorePayActivity.class).intent.getStringExtra("pCodeData"));

        bus.post(new PaySubscribeEvent(CustomWebviewActivity.class, "month", "vip_month"));
        assertEquals("vip_month", opened(RechargeActivityMember.class).intent.getStringExtra("pCode"));

        bus.post(new PaySubscribeEvent(CustomWebviewActivity.class, "month", ""));
        replies.await(PaySubscribeEvent.class, PaySubscribeEvent.FAIL);
    }

    @Test
    public void directPayWithoutDataIsRefused() {
        bus.post(new DirectPayEvent("", HanlerSpecialUrlActivity.class));
        replies.await(DirectPayEvent.class, DirectPayEvent.FAIL);
    }

    @Test
    public void rechargeHistoryOpensTheRecordPage() {
        bus.post(new RechargeHistoryEvent(RechargeActivity.class));
        OpenActivityEvent open = opened(CustomWebviewActivity.class);
        assertEquals(RechargeActivity.class, open.targetClass);
        assertTrue(open.intent.getStringExtra("url").startsWith(ApiUrls.RECHARGE_CONSUME_LOG_URL));
    }
}
