package com.belderix.iyduser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.velvinor.maintab.MineFragment;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydpay.recharge.vouchers.VouchersRechargeActivity;
import com.belderix.iyduser.login.LoginActivityUI;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile, reached from a page of the main screen as the user reaches it: what is changed
 * there is the server's afterwards, and the main screen's.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private Device device;
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(screen, true));
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    /** The account as the server holds it. */
    private static JsonObject serverAccount() {
        try (InputStream in = new URL(ApiUrls.USER_INFO_URL + "?user=" + PrefUtil.getString(SPKey.USER_ID, "")).openStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return reply.has("accountInfo") ? reply.getAsJsonObject("accountInfo") : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private static String serverField(String name) {
        JsonObject account = serverAccount();
        return account.has(name) ? account.get(name).getAsString() : "";
    }

    @Test
    public void profileChangesReachTheServer() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("tab_choice"));
        device.settle(1000);
        assertTrue(device.tap("venus_menu_btn"));
        // the side menu's user header asks a visitor to log in
        assertTrue(device.tap("menu_user_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof LoginActivityUI, 5000));
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        openProfile();

        assertTrue(device.tap("user_gender_female"));
        assertTrue(device.settleUntil(() -> "female".equals(serverField("gender")), 5000));

        assertTrue(device.tap("user_nickname_layout"));
        device.settle(500);
        // a name past 12 characters is cut to 12, and so is a paste into the middle of a full one
        assertTrue(device.type("user_edit_dialog_edit", "一二三四五六七八九十甲乙丙"));
        android.widget.EditText edit = (android.widget.EditText) device.find("user_edit_dialog_edit");
        assertEquals("一二三四五六七八九十甲乙", edit.getText().toString());
        assertTrue(device.settleUntil(() -> screen.toString().contains("[toast] 最多输入12字哦\n"), 5000));
        edit.getText().insert(2, "AB");
        assertEquals("一二三四五六七八九十甲乙", edit.getText().toString());
        assertTrue(device.type("user_edit_dialog_edit", "河边读者"));
        assertTrue(device.tap("user_edit_dialog_ensure"));
        // the name is shown once the app has the server's answer, after the server keeps it
        assertTrue(device.settleUntil(() -> "河边读者".equals(serverField("nickName"))
                && "河边读者".equals(((UserInfoActivity) device.top()).nicknameText.getText().toString()), 10000));
        // a sign is set and cleared again (the nickname may not be cleared)
        for (String sign : new String[]{"读书", ""}) {
            assertTrue(device.tap("user_briefing_layout"));
            device.settle(500);
            assertTrue(device.type("user_edit_dialog_edit", sign));
            assertTrue(device.tap("user_edit_dialog_ensure"));
            assertTrue(device.settleUntil(() -> serverAccount().has("sign") && sign.equals(serverField("sign")), 5000));
        }
        // an exchange code gives its coupon
        assertTrue(device.tap("str_user_exchange"));
        device.settle(500);
        assertTrue(device.type("user_edit_dialog_edit", "VIP10"));
        assertTrue(device.tap("user_edit_dialog_ensure"));
        assertTrue(device.settleUntil(() -> screen.toString().contains("[toast] 兑换成功\n"), 5000));
        // the same code again is refused with the server's reason
        assertTrue(device.tap("str_user_exchange"));
        device.settle(500);
        assertTrue(device.type("user_edit_dialog_edit", "VIP10"));
        assertTrue(device.tap("user_edit_dialog_ensure"));
        assertTrue(device.settleUntil(() -> screen.toString().contains("[toast] 该兑换码已兑换\n"), 5000));
        // the side menu left open on the main screen shows the new name
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        assertEquals("河边读者", ((TextView) device.find("menu_user_name")).getText().toString());
    }

    @Test
    public void aBirthdayPickedIsShownAndKeptAndAGenderTheServerMissedIsUnmarked() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("tab_choice"));
        device.settle(1000);
        UserInfoActivity profile = openProfile();

        assertTrue(device.tap("user_birthday_layout"));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(device.settleUntil(() -> "1990-05-02".equals(profile.birthdayText.getText().toString())
                && "1990-05-02".equals(serverField("birthday")), 10000));

        // off the network the chosen gender is not kept: the buttons show the stored one again
        boolean female = device.find("user_gender_female").isSelected();
        device.network("none");
        assertTrue(device.tap(female ? "user_gender_male" : "user_gender_female"));
        assertTrue(device.settleUntil(() -> device.find("user_gender_female").isSelected() == female
                && screen.toString().contains("[toast] " + profile.getString(R.string.user_info_update_fail)), 10000));

        // nor a new name or sign; an exchange code fails too
        String name = profile.nicknameText.getText().toString();
        String failed = "[toast] " + profile.getString(R.string.user_info_update_fail) + "\n";
        String[][] edits = {{"user_nickname_layout", failed}, {"user_briefing_layout", failed},
                {"str_user_exchange", "[toast] " + profile.getString(R.string.str_user_img_exchanging_fail) + "\n"}};
        for (String[] edit : edits) {
            int before = screen.toString().split(java.util.regex.Pattern.quote(edit[1]), -1).length;
            assertTrue(device.tap(edit[0]));
            device.settle(500);
            assertTrue(device.type("user_edit_dialog_edit", "新的"));
            assertTrue(device.tap("user_edit_dialog_ensure"));
            assertTrue(edit[0], device.settleUntil(() -> screen.toString().split(java.util.regex.Pattern.quote(edit[1]), -1).length > before, 10000));
        }
        assertEquals(name, profile.nicknameText.getText().toString());
        assertFalse("新的".equals(PrefUtil.getString(SPKey.USER_SIGN, "")));
        // the edit dialog's cancel button closes it
        assertTrue(device.tap("user_nickname_layout"));
        device.settle(500);
        assertTrue(device.tap("user_edit_dialog_cancel"));
        device.settle(300);
        assertTrue(device.find("user_edit_dialog_edit") == null);
    }

    @Test
    public void aLoginFromTheMineTabShowsTheUsersOwnPage() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("tab_mine"));
        device.settle(1000);
        assertTrue(device.js("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"quick_login\"}}"));
        assertTrue(device.settleUntil(() -> device.top() instanceof LoginActivityUI, 5000));
        assertTrue(device.tap("login_byiyd_lly"));
        assertTrue(device.type("login_account_edit", "20170001"));
        assertTrue(device.type("login_passwd_edit", "lin2017"));
        assertTrue(device.tap("login_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 10000));
        MineFragment mine = (MineFragment) ((VenusActivity) device.top()).getSupportFragmentManager()
                .findFragmentByTag(MineFragment.class.getName());
        assertTrue(device.settleUntil(() -> shadowOf(mine.getIydWebView()).getLastLoadedUrl().contains("user=20170001"), 5000));
        // the account's details, which the profile shows as stored, have come after the login
        assertTrue(device.settleUntil(() -> !PrefUtil.getString(SPKey.USER_SIGN, "").isEmpty(), 5000));
        // the profile shows the account's own sign
        assertEquals("读书使人安静。", openProfile().signText.getText().toString());
        // and marks the account's gender (female) alone
        assertTrue(device.find("user_gender_female").isSelected());
        assertFalse(device.find("user_gender_male").isSelected());
    }

    @Test
    public void heldSidewaysTheLoginCouponAndProfileScreensKeepTheirControlsWithinReach() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        device.turn();
        assertTrue(device.tap("tab_choice"));
        device.settle(1000);
        assertTrue(device.js("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"quick_login\"}}"));
        assertTrue(device.settleUntil(() -> device.top() instanceof LoginActivityUI, 5000));
        assertReachable("login_byiyd_lly", "login_byQQ_lly", "login_by_xiaomi");
        assertTrue(device.tap("login_byiyd_lly"));
        assertTrue(device.type("login_account_edit", "20170001"));
        assertTrue(device.type("login_passwd_edit", "lin2017"));
        assertTrue(device.tap("login_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 10000));
        assertTrue(device.js("{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"payentry\",\"data\":{\"type\":\"ucRecharge\"}}}"));
        assertTrue(device.settleUntil(() -> device.top() instanceof VouchersRechargeActivity, 5000));
        assertReachable("vouchers_close_btn", "vouchers_tip_text", "vouchers_pay_btn");
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        openProfile();
        assertReachable("user_gender_male", "str_user_exchange");
    }

    /** The profile, opened as a page of the main screen opens it. */
    private UserInfoActivity openProfile() {
        assertTrue(device.js("{\"apiName\":\"view_to\",\"params\":{\"screen\":\"software_setting\",\"default_tab\":0}}"));
        assertTrue(device.settleUntil(() -> device.top() instanceof UserInfoActivity, 5000));
        return (UserInfoActivity) device.top();
    }

    private void assertReachable(String... controls) {
        for (String control : controls) {
            assertTrue(control, Device.reachable(device.find(control)));
        }
    }
}
