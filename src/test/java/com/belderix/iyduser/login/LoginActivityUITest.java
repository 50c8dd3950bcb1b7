package com.belderix.iyduser.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.net.ApiUrls;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iyduser.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import device.Device;

/**
 * Phone and SMS-code login and account-password login on the login screen against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityUITest {

    private LoginActivityUI activity;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        PrefUtil.putString(SPKey.USER_ID, null);
        // the app's storage, which its start has made
        new File(StorageUtil.getStorageRoot()).mkdirs();
        activity = Robolectric.buildActivity(LoginActivityUI.class).setup().get();
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    private void waitFor(LoginCheck check) throws InterruptedException {
        for (int i = 0; i < 100 && !check.done(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    interface LoginCheck {
        boolean done();
    }

    @Test
    public void loginWithTheSentCodeSwitchesToTheUser() throws Exception {
        // a code the phone could not ask for (no network) may be asked for again
        Device.stopBackend();
        activity.phoneInput.setText("13800001111");
        activity.findViewById(R.id.login_send_code_btn).performClick();
        waitFor(() -> activity.mCancel);
        Device.startBackend();
        activity.findViewById(R.id.login_send_code_btn).performClick();
        Thread.sleep(500);
        // The stand-in's first code after start (what the SMS says).
        activity.codeInput.setText("107919");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(new FinishedCheck(activity));
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.str_login_success), activity.resultText.getText().toString());
        assertTrue(PrefUtil.getString(SPKey.USER_ID, "").length() > 0);
    }

    @Test
    public void wrongCodeShowsTheServersAnswer() throws Exception {
        activity.phoneInput.setText("13800001111");
        activity.codeInput.setText("000000");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(new ResultShownCheck(activity));
        assertEquals("验证码错误", activity.resultText.getText().toString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void passwordLoginSwitchesToTheAccountAndRefusesAWrongPassword() throws Exception {
        activity.findViewById(R.id.login_byiyd_lly).performClick();
        activity.accountInput.setText("13800000000");
        activity.passwordInput.setText("wrong");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(new ResultShownCheck(activity));
        assertEquals("账号或密码错误", activity.resultText.getText().toString());

        activity.passwordInput.setText("lin2017");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(new FinishedCheck(activity));
        assertTrue(activity.isFinishing());
        assertEquals("20170001", PrefUtil.getString(SPKey.USER_ID, ""));
        // the account's own user info is loaded
        waitFor(new NickNameCheck("林间读者"));
        assertEquals("林间读者", PrefUtil.getString(SPKey.USER_NICK_NAME, ""));
    }

    @Test
    public void shortPhoneNumberIsRejected() {
        activity.phoneInput.setText("1380000");
        activity.codeInput.setText("107919");
        assertTrue(!activity.validateInput());
        // a number is eleven digits exactly, and the code must be filled in
        activity.phoneInput.setText("138000011112");
        assertTrue(!activity.validateInput());
        activity.phoneInput.setText("13800001111");
        activity.codeInput.setText("");
        assertTrue(!activity.validateInput());
    }

    @Test
    public void aLoginTheServerCannotAnswerSaysItFailed() throws Exception {
        Device.stopBackend();
        String failed = activity.getString(R.string.str_logining_faild);
        // phone and code
        activity.phoneInput.setText("13800001111");
        activity.codeInput.setText("107919");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> failed.equals(toast()));
        assertEquals(failed, toast());
        // account and password
        ShadowToast.reset();
        activity.findViewById(R.id.login_byiyd_lly).performClick();
        activity.accountInput.setText("13800000000");
        activity.passwordInput.setText("lin2017");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> failed.equals(toast()));
        assertEquals(failed, toast());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aSecondCodeTapAndALoginWithAShortNumberOnlyTellTheUser() throws Exception {
        // while a sent code is awaited, another tap asks for no second one
        activity.phoneInput.setText("13800001111");
        activity.findViewById(R.id.login_send_code_btn).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        activity.findViewById(R.id.login_send_code_btn).performClick();
        assertEquals(activity.getString(R.string.veri_code_sended_to), toast());
        // a login tapped with a short number is not sent: the number is asked for
        activity.phoneInput.setText("1380000");
        activity.codeInput.setText("107919");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(activity.getString(R.string.input_phone_number), toast());
        waitFor(new ResultShownCheck(activity));
        assertEquals("", activity.resultText.getText().toString());
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    @Test
    public void forgotPasswordQqXiaomiAndBackLeaveTheScreen() throws Exception {
        activity.findViewById(R.id.login_lose_passwd).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CustomWebviewActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(ApiUrls.FORGET_PASSWORD_URL, started[0].getStringExtra("url"));
        activity.findViewById(R.id.iyd_custom_back_image_btn).performClick();
        assertTrue(activity.isFinishing());

        int[] codes = {100, 104};
        int[] buttons = {R.id.login_byQQ_lly, R.id.login_by_xiaomi};
        for (int i = 0; i < 2; i++) {
            LoginActivityUI screen = Robolectric.buildActivity(LoginActivityUI.class).setup().get();
            screen.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(codes[i], login.getIntExtra("loginType", 0));
            assertTrue(screen.isFinishing());
        }
    }

    static class FinishedCheck implements LoginCheck {
        final LoginActivityUI activity;

        FinishedCheck(LoginActivityUI activity) {
            this.activity = activity;
        }

        @Override
        public boolean done() {
            return activity.isFinishing() && activity.resultText.getText().length() > 0;
        }
    }

    static class NickNameCheck implements LoginCheck {
        final String name;

        NickNameCheck(String name) {
            this.name = name;
        }

        @Override
        public boolean done() {
            // a visitor's user info asked for at the start may still come in first
            return name.equals(PrefUtil.getString(SPKey.USER_NICK_NAME, ""));
        }
    }

    static class ResultShownCheck implements LoginCheck {
        final LoginActivityUI activity;

        ResultShownCheck(LoginActivityUI activity) {
            this.activity = activity;
        }

        @Override
        public boolean done() {
            return activity.resultText.getText().length() > 0;
        }
    }
}
