package com.belderix.iyduser;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The profile: avatar, nickname, sign, gender, birthday and phone of the logged-in user, read
 * from the server and edited through the account update calls.
 */
public class UserInfoActivity extends IydBaseActivity {
    static final String GENDER_MALE = "male";
    static final String GENDER_FEMALE = "female";

    String userId;
    /** Prefix of the tracking keys of the edit dialogs. */
    String eventKey = "user_info";
    ImageView logoImage;
    TextView nicknameText;
    TextView signText;
    TextView birthdayText;
    TextView phoneText;
    /** The gender choices: male and female. */
    Button primaryButton;
    Button secondaryButton;
    /** The first-visit hint over the profile; any touch hides it. */
    View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_info_layout);
        userId = PrefUtil.getString(SPKey.USER_ID, "");
        logoImage = (ImageView) findViewById(R.id.user_logo_img);
        nicknameText = (TextView) findViewById(R.id.user_nickname_text);
        signText = (TextView) findViewById(R.id.user_briefing_text);
        birthdayText = (TextView) findViewById(R.id.user_birthday_text);
        phoneText = (TextView) findViewById(R.id.user_phone_text);
        primaryButton = (Button) findViewById(R.id.user_gender_male);
        secondaryButton = (Button) findViewById(R.id.user_gender_female);
        overlayView = findViewById(R.id.user_info_overlay);
        overlayView.setOnTouchListener(new UserInfoTouchListener(this));
        findViewById(R.id.user_nickname_layout).setOnClickListener(new EditRowClickListener(this, R.id.user_nickname_layout));
        findViewById(R.id.user_briefing_layout).setOnClickListener(new EditRowClickListener(this, R.id.user_briefing_layout));
        findViewById(R.id.str_user_exchange).setOnClickListener(new EditRowClickListener(this, R.id.str_user_exchange));
        findViewById(R.id.user_birthday_layout).setOnClickListener(new BirthdayRowClickListener(this));
        primaryButton.setOnClickListener(new GenderClickListener(this, GENDER_MALE));
        secondaryButton.setOnClickListener(new GenderClickListener(this, GENDER_FEMALE));
        showStoredInfo();
        mApp.getHttpManager().get(ApiUrls.USER_INFO_URL, UserInfoActivity.class, "TAG_USER_INFO",
                userParams(), new UserInfoCallback(this));
    }

    /** Fills the views from what the last profile reply stored. */
    private void showStoredInfo() {
        nicknameText.setText(PrefUtil.getString(SPKey.USER_NICK_NAME, ""));
        signText.setText(PrefUtil.getString(SPKey.USER_SIGN, ""));
        birthdayText.setText(PrefUtil.getString(SPKey.USER_BIRTHDAY, ""));
        phoneText.setText(PrefUtil.getString(SPKey.USER_PHONE, ""));
        // The logo is stored with the user id in front of its URL.
        String logo = PrefUtil.getString(SPKey.USER_LOGO, "");
        if (logo.startsWith(userId) && logo.length() > userId.length()) {
            mApp.imageLoader.displayImage(logo.substring(userId.length()), logoImage);
        }
        refreshGender();
    }

    /** Marks the stored gender's button as chosen. */
    final void refreshGender() {
        String gender = PrefUtil.getString(SPKey.USER_GENDER, "");
        primaryButton.setSelected(GENDER_MALE.equals(gender));
        secondaryButton.setSelected(GENDER_FEMALE.equals(gender));
    }

    /** Opens the edit dialog of a row (nickname, sign or exchange code). */
    final void showEditDialog(int layoutId) {
        EditTextDalog dialog;
        if (layoutId == R.id.user_nickname_layout) {
            dialog = new EditTextDalog(this, getString(R.string.str_user_nickname_title),
                    nicknameText.getText().toString(), 12, true);
        } else if (layoutId == R.id.user_briefing_layout) {
            dialog = new EditTextDalog(this, getString(R.string.str_user_briefing_title),
                    signText.getText().toString(), 30, false);
        } else {
            dialog = new EditTextDalog(this, getString(R.string.str_user_exchange_title), "", 20, true);
        }
        dialog.confirmClickListener = new DialogEnsureClickListener(this, dialog, layoutId);
        dialog.setOnCancelListener(new DialogCancelListener(this, dialog));
        dialog.show();
    }

    final void showBirthdayPicker() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new BirthdayDateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    final void updateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        showLoadingDialog(getString(R.string.str_user_info_updating), true);
        mApp.getHttpManager().get(ApiUrls.UPDATE_NICKNAME_URL + encode(nickname), UserInfoActivity.class,
                "TAG_UPDATE_NICKNAME", userParams(), new NicknameUpdateCallback(this, nickname));
    }

    final void updateSign(String sign) {
        showLoadingDialog(getString(R.string.str_user_info_updating), true);
        mApp.getHttpManager().get(ApiUrls.MODIFY_SIGN_URL + encode(sign), UserInfoActivity.class,
                "TAG_UPDATE_SIGN", userParams(), new SignUpdateCallback(this, sign));
    }

    final void updateBirthday(String birthday) {
        showLoadingDialog(getString(R.string.str_user_info_updating), true);
        mApp.getHttpManager().get(ApiUrls.UPDATE_BIRTHDAY_URL + birthday, UserInfoActivity.class,
                "TAG_UPDATE_BIRTHDAY", userParams(), new BirthdayUpdateCallback(this, birthday));
    }

    /**
     * Sends the chosen gender; the buttons stay disabled for a moment so one tap sends once.
     */
    final void updateGender(String gender) {
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        primaryButton.setSelected(GENDER_MALE.equals(gender));
        secondaryButton.setSelected(GENDER_FEMALE.equals(gender));
        showLoadingDialog(getString(R.string.str_user_info_updating), true);
        mApp.getHttpManager().get(ApiUrls.UPDATE_GENDER_URL + gender, UserInfoActivity.class,
                "TAG_UPDATE_GENDER", userParams(), new GenderUpdateCallback(this, gender));
        getMainHandler().postDelayed(new EnableButtonsRunnable(this), 1000);
    }

    /** Redeems an exchange code. */
    final void exchangeCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        showLoadingDialog(getString(R.string.str_user_info_updating), true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("user_id", userId);
        mApp.getHttpManager().post(ApiUrls.EXCHANGE_COUPON_URL, UserInfoActivity.class,
                "TAG_EXCHANGE", params, new ExchangeCallback(this));
    }

    /** Reads the profile again after a change. */
    final void onUserInfoUpdated() {
        mApp.getHttpManager().get(ApiUrls.USER_INFO_URL, UserInfoActivity.class, "TAG_USER_INFO",
                userParams(), new UserInfoCallback(this));
    }

    /** The account a request is for, as the server reads it. */
    private Map<String, String> userParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", userId);
        return params;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
