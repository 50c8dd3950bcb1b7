/*
 * Shows an update prompt from details in the launching intent, using one of two layouts. On the
 * update action it either installs an APK already on disk or posts an ApkDownloadEvent and tracks
 * the download in a dialog. readIntentExtras must run before the layout choice and initView,
 * because both read what it sets. Opening the screen records the check date and tracks the patch
 * version shown.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.dialog.DownLoadApkDialog;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.DateUtil2;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

public class UpdateAppActivity extends IydBaseActivity {

	com.belderix.iydcore.model.AppUpdateInfo updateInfo;

	/**
	 * Set from the intent. When true, the exit text and divider show and the close icon hides.
	 */
	boolean mandatory = false;

	/**
	 * Together with apkFile, lets the intent name a ready APK directly instead of using the
	 * build-number lookup.
	 */
	private boolean installApk = false;
	private String apkFile;
	private String style;
	private DownLoadApkDialog downloadDialog;
	private TextView backText;
	private View divider;
	private TextView updateButton;
	private ImageView closeButton;
	private TextView titleText;
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentExtras();
		if ("style2".equals(style)) {
			setContentView(R.layout.update_app_layout_style);
		} else {
			setContentView(R.layout.update_app_layout);
		}
		initView();
		setListeners();
		PrefUtil.put(SPKey.UPDATE_APP_CHECK_TIME, DateUtil2.getCurrentDate());
		if (updateInfo != null) {
			EventTracker.track(getThisClass(), "upgrade.notification", updateInfo.getPatchVersion());
		}
	}

	private void readIntentExtras() {
		// Without extras, updateInfo stays null and finish() is called, but onCreate still
		// continues; the null checks in onCreate and initView cover that case.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			updateInfo = new com.belderix.iydcore.model.AppUpdateInfo();
			updateInfo.setMd5(bundle.getString("md5"));
			updateInfo.setUrl(bundle.getString("url"));
			updateInfo.setCmd(bundle.getString("cmd"));
			updateInfo.setSize(bundle.getString("size"));
			updateInfo.setDesc(bundle.getString("desc"));
			updateInfo.setBuild(bundle.getInt("build"));
			updateInfo.setPatchVersion(bundle.getString("patchVersion"));
			mandatory = bundle.getBoolean("isMandatoryUpdate", false);
			installApk = bundle.getBoolean("isInstallApk", false);
			apkFile = bundle.getString("apkFile");
			style = bundle.getString("style");
			updateInfo.setTitle(bundle.getString("title"));
			updateInfo.setUpdateButton(bundle.getString("updateButton"));
			updateInfo.setExitButton(bundle.getString("exitButton"));
		} else {
			this.finish();
		}
	}

	private void initView() {
		downloadDialog = new DownLoadApkDialog(this);
		backText = (TextView) findViewById(R.id.update_back);
		divider = findViewById(R.id.update_line);
		updateButton = (TextView) findViewById(R.id.update_app);
		closeButton = (ImageView) findViewById(R.id.update_title_close);
		titleText = (TextView) findViewById(R.id.update_title_text);
		contentText = (TextView) findViewById(R.id.update_content);
		contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
		backText.setVisibility(mandatory ? View.VISIBLE : View.GONE);
		divider.setVisibility(mandatory ? View.VISIBLE : View.GONE);
		closeButton.setVisibility(mandatory ? View.GONE : View.VISIBLE);
		if (updateInfo != null) {
			String title = updateInfo.getTitle();
			String updateButton = updateInfo.getUpdateButton();
			String exitButton = updateInfo.getExitButton();
			// Title and button texts are HTML and replace the layout defaults only when non-empty.
			// The description is set as plain text.
			if (!TextUtils.isEmpty(title)) {
				titleText.setText(Html.fromHtml(title));
			}
			if (!TextUtils.isEmpty(updateButton)) {
				this.updateButton.setText(Html.fromHtml(updateButton));
			}
			if (!TextUtils.isEmpty(exitButton)) {
				backText.setText(Html.fromHtml(exitButton));
			}
			contentText.setText(updateInfo.getDesc());
		}
		putItemTag(R.id.update_back, "update_finish");
		putItemTag(R.id.update_title_close, "update_close");
		putItemTag(R.id.update_app, "update_app_enter");
	}

	private void setListeners() {
		UpdateAppClickListener listener = new UpdateAppClickListener(UpdateAppActivity.this);
		closeButton.setOnClickListener(listener);
		updateButton.setOnClickListener(listener);
		backText.setOnClickListener(listener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the back key never closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uses the intent's apkFile when isInstallApk was set and a path was given; otherwise it looks
	 * for a previously downloaded APK. A missing or non-file result posts ApkDownloadEvent with
	 * updateInfo and the mandatory flag. An existing file launches the install intent from the
	 * application context.
	 */
	final void installUpdate() {
		File localFile;
		if (installApk && apkFile != null) {
			localFile = new File(apkFile);
		} else {
			localFile = findDownloadedApk(updateInfo.getMd5(), updateInfo.getBuild());
		}
		if (localFile == null || !localFile.isFile()) {
			mEvent.post(new com.belderix.iydcore.event.update.ApkDownloadEvent(getThisClass(), updateInfo, true, mandatory));
		} else {
			mApp.startActivity(FileUtils.getInstallIntent(mApp, localFile));
		}
	}

	private File findDownloadedApk(String md5, int buildNo) {
		// The expected file is a fixed prefix plus the build number plus .apk in the APK
		// directory. It counts only if its MD5 matches the expected value ignoring case, and a
		// null expected MD5 never matches.
		File localFile = new File(StorageUtil.getApkDir() + "BeldeRix_" + buildNo + ".apk");
		if (localFile.isFile()) {
			String fileMD5 = com.belderix.iydtools.utils.FileNameUtils.getMd5(localFile);
			if (md5 != null && md5.equalsIgnoreCase(fileMD5)) {
				return localFile;
			}
		}
		return null;
	}

	/**
	 * Progress events move the dialog's bar; failure and success both simply close it.
	 */
	public void onEventMainThread(com.belderix.iydcore.event.update.ApkDownloadEvent event) {
		if (event.isProgress()) {
			downloadDialog.updateProgress(event.progress);
		} else if (event.isFailure()) {
			downloadDialog.dismiss();
		} else if (event.isSuccess()) {
			downloadDialog.dismiss();
		}
	}
}
