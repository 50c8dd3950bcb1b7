package com.belderix.iyduser.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydcore.event.login.ActivityResultEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iyduser.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login screen: phone number and SMS code, or (after the iReader button) account and
 * password, both checked by the server; the platform buttons hand over to LoginActivity.
 */
public class LoginActivityUI extends IydBaseActivity {
    /** 0 phone and code, 1 account and password, 2 a platform login. */
    int loginType = 0;
    /** Passed on unchanged with the platform login request. */
    String eventData;
    /** True while a new verification code may be requested. */
    boolean mCancel = true;
    EditText phoneInput;
    EditText codeInput;
    EditText accountInput;
    EditText passwordInput;
    private View phonePanel;
    private View accountPanel;
    TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoginScreen = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            eventData = extras.getString("jumpUrl");
        }
        phoneInput = (EditText) findViewById(R.id.login_phone_edit);
        codeInput = (EditText) findViewById(R.id.login_code_edit);
        accountInput = (EditText) findViewById(R.id.login_account_edit);
        passwordInput = (EditText) findViewById(R.id.login_passwd_edit);
        phonePanel = findViewById(R.id.login_phone_lly);
        accountPanel = findViewById(R.id.login_account_lly);
        resultText = (TextView) findViewById(R.id.login_result_text);
        findViewById(R.id.iyd_custom_back_image_btn).setOnClickListener(new BackImageClickListener(this));
        findViewById(R.id.login_send_code_btn).setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.login_btn).setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.login_lose_passwd).setOnClickListener(new ForgotPasswordClickListener(this));
        findViewById(R.id.login_byiyd_lly).setOnClickListener(new IydLoginClickListener(this));
        findViewById(R.id.login_byQQ_lly).setOnClickListener(new QqLoginClickListener(this));
        findViewById(R.id.login_by_xiaomi).setOnClickListener(new XiaomiButtonClickListener(this));
    }

    /**
     * Switches the form to account and password; logs in at once when both are filled.
     */
    final void startIydLogin() {
        phonePanel.setVisibility(View.GONE);
        accountPanel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(accountInput.getText().toString().trim())
                && !TextUtils.isEmpty(passwordInput.getText().toString())) {
            login();
        }
    }

    final boolean validateInput() {
        if (loginType == 1) {
            if (TextUtils.isEmpty(accountInput.getText().toString().trim())
                    || TextUtils.isEmpty(passwordInput.getText().toString())) {
                ToastUtil.showShort(getApp(), getString(R.string.input_account_passwd));
                return false;
            }
            return true;
        }
        if (phoneInput.getText().toString().trim().length() != 11) {
            ToastUtil.showShort(getApp(), getString(R.string.input_phone_number));
            return false;
        }
        if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
            ToastUtil.showShort(getApp(), getString(R.string.input_veri_code));
            return false;
        }
        return true;
    }

    /**
     * Posts the filled form to the server; the reply goes to handleLoginResponse.
     */
    final void login() {
        Map<String, String> params = new HashMap<String, String>();
        if (loginType == 1) {
            params.put("account", accountInput.getText().toString().trim());
            params.put("password", passwordInput.getText().toString());
            mApp.getHttpManager().post(ApiUrls.USER_LOGIN_URL, LoginActivityUI.class, "TAG_USER_LOGIN",
                    params, new PasswordLoginCallback(this));
        } else {
            params.put("mobile", phoneInput.getText().toString().trim());
            params.put("captcha", codeInput.getText().toString().trim());
            mApp.getHttpManager().post(ApiUrls.LOGIN_BY_MOBILE_URL, LoginActivityUI.class,
                    "TAG_MOBILE_LOGIN", params, new AltLoginCallback(this));
        }
    }

    /**
     * Asks the server to send a code to the phone number; no new request until it fails.
     */
    final void sendVerifyCode() {
        mCancel = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneInput.getText().toString().trim());
        mApp.getHttpManager().post(ApiUrls.GET_CAPTCHA_URL, LoginActivityUI.class, "TAG_CAPTCHA",
                params, new VerifyCodeCallback(this));
    }

    /**
     * A reply with flag 1 carries the account (loginUid): it is switched to and the screen
     * closes. Any other reply shows its message, or the failure text.
     */
    final void handleLoginResponse(String s) {
        String msg = getString(R.string.str_logining_faild);
        try {
            JSONObject json = new JSONObject(s);
            if (json.optInt("flag") == 1 && !TextUtils.isEmpty(json.optString("loginUid"))) {
                String loginUid = json.optString("loginUid");
                LoginActivity.switchAccount(mEvent, loginUid);
                runOnUiThread(new LoginResultTextRunnable(this, getString(R.string.str_login_success)));
                ToastUtil.showShort(getApp(), getString(R.string.str_login_success));
                finish();
                return;
            }
            if (!TextUtils.isEmpty(json.optString("msg"))) {
                msg = json.optString("msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(new LoginResultTextRunnable(this, msg));
        ToastUtil.showShort(getApp(), msg);
    }

    /**
     * A platform button asks for its login (request code: the platform type).
     */
    public void onEventMainThread(ActivityResultEvent event) {
        if (event.activityClass != LoginActivityUI.class) {
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("loginType", event.requestCode);
        intent.putExtra("data", event.data);
        startActivity(intent);
        finish();
    }
}
