/*
 * Shows the app's settings screen and writes each change straight to preferences. onCreate reads
 * the stored values into the checkboxes before it attaches any listeners. After that, every toggle
 * goes through onCheckedChanged, which writes the matching PrefUtil key or shelf start mode. Taps
 * on rows go through onClick, which posts events on mEvent, opens a fragment or starts an
 * activity. Both handlers then report the view's tag, set earlier by putItemTag, to EventTracker.
 * LoginStateEvent shows or hides the logout row, and CloseActivityEvent closes the screen.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.actions.ShelfStartSetting;
import com.belderix.iydcore.event.cache.ClearCacheEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.xingepush.PushHelper;

import java.io.File;

public class SettingActivity extends IydBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Kept as fields because turning on night push must also switch on the general push box.
	 */
	CheckBox pushShowBox, pushNightBox;

	RelativeLayout friendsLayout;

	/**
	 * Goes through the overridden finish, so the slide-out animation also plays when the screen is
	 * closed by an event.
	 */
	public void onEventMainThread(CloseActivityEvent event) {
		finish();
	}

	/**
	 * Shown and made clickable only for logged-in users, both at creation and when a
	 * LoginStateEvent arrives.
	 */
	private RelativeLayout logoutLayout;

	private ImageView pluginsDotImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slides in from the right; finish plays the reverse pair.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		setContentView(R.layout.setting_layout);
		CheckBox setting_reset_start_box;
		CheckBox setting_wifi_cover_box;
		CheckBox setting_wifi_update_box;
		CheckBox setting_auto_launch_box;
		CheckBox cloudOptionBox;
		CheckBox soundBox;
		setting_reset_start_box = (CheckBox) findViewById(R.id.setting_bookshelf_start_box);
		setting_wifi_cover_box = (CheckBox) findViewById(R.id.setting_wifi_cover_box);
		setting_wifi_update_box = (CheckBox) findViewById(R.id.setting_wifi_update_box);
		setting_auto_launch_box = (CheckBox) findViewById(R.id.setting_auto_launch_box);
		pushShowBox = (CheckBox) findViewById(R.id.setting_push_show_box);
		pushNightBox = (CheckBox) findViewById(R.id.setting_push_night_box);
		cloudOptionBox = (CheckBox) findViewById(R.id.setting_cloud_option_box);
		soundBox = (CheckBox) findViewById(R.id.setting_cloud_sound_box);
		logoutLayout = (RelativeLayout) findViewById(R.id.user_logout_layout);
		pluginsDotImage = (ImageView) findViewById(R.id.setting_plugins_text_dot);
		putItemTag(R.id.setting_bookshelf_start_box,
				"setting_bookshelf_start_box");
		putItemTag(R.id.setting_wifi_cover_box, "setting_wifi_cover_box");
		putItemTag(R.id.setting_wifi_update_box, "setting_wifi_update_box");
		putItemTag(R.id.setting_auto_launch_box, "setting_auto_launch_box");
		putItemTag(R.id.setting_push_show_box, "setting_push_show_box");
		putItemTag(R.id.setting_push_night_box, "setting_push_night_box");
		putItemTag(R.id.setting_cloud_option_box, "setting_cloud_option_box");
		putItemTag(R.id.setting_cloud_sound_box, "setting_cloud_sound_box");
		// Shelf start mode 0 checks the box and any other mode unchecks it, matching
		// onCheckedChanged, which writes 0 when checked and 1 when unchecked.
		boolean isReset = ShelfStartSetting.getMode(mApp) == 0 ? true : false;
		boolean cover = PrefUtil.getBoolean(SPKey.WIFI_DOWNLOAD_COVER, false);
		boolean wifiUpdate = PrefUtil
				.getBoolean(SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, true);
		boolean autoLuanch = PrefUtil.getBoolean(SPKey.AUTO_UPDATE_LAUNCH_PIC, true);
		boolean isShowPush = PrefUtil
				.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
		boolean isShowArouse = PrefUtil.getBoolean(
				SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT, true);
		// The cloud option is stored as a string: only "wifi" checks the box, and the default
		// "auto" or any other value leaves it unchecked.
		String cloudDownloadOption = PrefUtil.getString(SPKey.CLOUD_OPTION, "auto");
		boolean cloudOpitonOn = "wifi".equals(cloudDownloadOption);
		boolean soundOn = PrefUtil.getBoolean(SPKey.CLOUD_SOUND, true);
		// The restored states are set before the listeners are attached, so loading them neither
		// rewrites preferences nor fires tracking events.
		setting_reset_start_box.setChecked(isReset);
		setting_wifi_cover_box.setChecked(cover);
		setting_wifi_update_box.setChecked(wifiUpdate);
		setting_auto_launch_box.setChecked(autoLuanch);
		pushShowBox.setChecked(isShowPush);
		pushNightBox.setChecked(isShowArouse);
		cloudOptionBox.setChecked(cloudOpitonOn);
		soundBox.setChecked(soundOn);
		setting_reset_start_box.setOnCheckedChangeListener(this);
		setting_wifi_cover_box.setOnCheckedChangeListener(this);
		setting_wifi_update_box.setOnCheckedChangeListener(this);
		setting_auto_launch_box.setOnCheckedChangeListener(this);
		pushShowBox.setOnCheckedChangeListener(this);
		pushNightBox.setOnCheckedChangeListener(this);
		cloudOptionBox.setOnCheckedChangeListener(this);
		soundBox.setOnCheckedChangeListener(this);
		findViewById(R.id.sort_shelf_back).setOnClickListener(this);
		findViewById(R.id.setting_sync_now_layout).setOnClickListener(this);
		friendsLayout = ((RelativeLayout) findViewById(R.id.setting_friends_layout));
		friendsLayout.setOnClickListener(this);
		findViewById(R.id.setting_score_layout).setOnClickListener(this);
		findViewById(R.id.setting_about_layout).setOnClickListener(this);
		findViewById(R.id.setting_del_cache_layout).setOnClickListener(this);
		findViewById(R.id.setting_plugins_layout).setOnClickListener(this);
		// Without a stored login flag, the logout row gets no click listener and keeps the
		// visibility given in the layout.
		if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
			findViewById(R.id.user_logout_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.user_logout_layout).setOnClickListener(this);
		}
		// These tags are the names that getItemTag returns for EventTracker in both click
		// handlers.
		putItemTag(R.id.sort_shelf_back, "sort_shelf_back");
		putItemTag(R.id.setting_sync_now_layout, "setting_sync_now_layout");
		putItemTag(R.id.setting_friends_layout, "setting_friends_layout");
		putItemTag(R.id.setting_score_layout, "setting_score_layout");
		putItemTag(R.id.setting_about_layout, "setting_about_layout");
		putItemTag(R.id.setting_del_cache_layout, "setting_del_cache_layout");
		putItemTag(R.id.setting_plugins_layout, "setting_plugins_layout");
		putItemTag(R.id.user_logout_layout, "user_logout_layout");
		if (DeviceUtil.shouldHideFriends(this)) {
			friendsLayout.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.sort_shelf_back) {
			finish();
		} else if (id == R.id.setting_sync_now_layout) {
			// Sync is posted only when the network is connected; otherwise a short toast is shown
			// and no event is sent.
			if (NetworkUtils.isConnected(this))
				mEvent.post(
						new MessageEvent(new MessageCode(true)));
			else {
				ToastUtil.showShort(
						getApplication(),
						getResources().getString(R.string.str_main_str_skin_net_tip));
			}
		} else if (id == R.id.setting_friends_layout) {
			// Opens the invite page through an OpenSkinPageEvent tagged with the source "setting".
			mEvent.post(
					new OpenSkinPageEvent(getThisClass(),
							ApiUrls.INVITE_URL, "setting"));
		} else if (id == R.id.setting_score_layout) {
		} else if (id == R.id.setting_about_layout) {
			mEvent.post(
					new OpenSkinPageEvent(getThisClass(), ApiUrls.ABOUT_URL,
							"setting"));
		} else if (id == R.id.setting_del_cache_layout) {
			mEvent.post(new ClearCacheEvent());
		} else if (id == R.id.user_logout_layout) {
			// Opens the logout confirmation fragment with fade animations instead of logging out
			// directly.
			showIydFragment(LogoutFragment.class, LogoutFragment.class.getName(), true, null, android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (id == R.id.setting_plugins_layout) {
			startActivity(new Intent(this, PluginCentricActivity.class));
		}
		// Runs after every branch, including the back button and ids that do nothing, so every tap
		// is recorded.
		EventTracker.track(this, getItemTag(Integer.valueOf(id)));
	}

	/**
	 * Adds the reverse slide animation to every close path: the back row, CloseActivityEvent and
	 * logout.
	 */
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

	/**
	 * Each checkbox saves its preference as soon as it changes; there is no separate save step.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.setting_bookshelf_start_box) {
			if (isChecked) {
				ShelfStartSetting.setMode(mApp, 0);
			} else {
				ShelfStartSetting.setMode(mApp, 1);
			}
		} else if (id == R.id.setting_wifi_cover_box) {
			PrefUtil.putBoolean(SPKey.WIFI_DOWNLOAD_COVER, isChecked);
		} else if (id == R.id.setting_shelf_permission_box) {
		} else if (id == R.id.setting_wifi_update_box) {
			PrefUtil.putBoolean(SPKey.WIFI_AUTO_DOWNLOAD_SOFTWARE, isChecked);
		} else if (id == R.id.setting_auto_launch_box) {
			PrefUtil.putBoolean(SPKey.AUTO_UPDATE_LAUNCH_PIC, isChecked);
		} else if (id == R.id.setting_push_show_box) {
			PrefUtil.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, isChecked);
			// Push is re-registered with the stored user id, or with "" when no id is stored.
			PushHelper.refreshPush(getApplicationContext(),
					PrefUtil.getString(SPKey.USER_ID, ""));
		} else if (id == R.id.setting_push_night_box) {
			PrefUtil
					.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH_AT_NIGHT,
							isChecked);
			// Turning on night push forces general push on. The setChecked call fires this
			// listener again for the push box, which stores its flag, refreshes push and records
			// its own tracking event.
			if ((isChecked) && (!this.pushShowBox.isChecked())) {
				this.pushShowBox.setChecked(true);
				PrefUtil.putBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
				PushHelper.refreshPush(getApplicationContext(),
						PrefUtil.getString(SPKey.USER_ID, ""));
			}
		} else if (id == R.id.setting_cloud_option_box) {
			// Checked stores "wifi" and unchecked stores "auto", the two values onCreate reads
			// back.
			if (isChecked)
				PrefUtil.putString(SPKey.CLOUD_OPTION, "wifi");
			else
				PrefUtil.putString(SPKey.CLOUD_OPTION, "auto");
		} else if (id == R.id.setting_cloud_sound_box) {
			PrefUtil.putBoolean(SPKey.CLOUD_SOUND, isChecked);
		}

		EventTracker.track(this, getItemTag(Integer.valueOf(id)));
	}

	/**
	 * A failed login event is ignored. Logged in shows the logout row and clears the book list
	 * draft; logged out hides the row and closes the screen.
	 */
	public void onEventMainThread(LoginStateEvent event) {
		if (!event.isFailed()) {
			if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
				logoutLayout.setVisibility(View.VISIBLE);
				logoutLayout.setOnClickListener(this);
				clearBookListDraft();
			} else {
				logoutLayout.setVisibility(View.GONE);
				finish();
			}
		}
	}
    
    /**
     * 清除书单草稿
     */
	public void clearBookListDraft() {
		// No separator is inserted between the root path and "booklistdraft", so the final path
		// depends on the form of the root path StorageUtil returns.
		String booklistPath = StorageUtil.getRootPath() + "booklistdraft"
				+ File.separator + "booklist";
		File file = new File(booklistPath);
		// Only an existing, non-empty file is deleted; an empty file stays in place, and the
		// result of delete is not checked.
		if (file.exists() && file.length() > 0) {
			file.delete();
		}
	}

}
