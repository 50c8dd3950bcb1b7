/*
 * Entry point for links opened from web pages. It forwards the URI's parsed extras to the main
 * screen if that is running, or to the launch screen otherwise, then closes itself. Without a data
 * URI, or when the scheme fails to parse, it finishes without starting anything.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.scheme.SchemeData;
import com.belderix.iydtools.scheme.SchemeParser;
import com.belderix.iydtools.utils.Logger;

public class WebUseActivity extends IydBaseActivity {
	/**
	 * Logs at error level under the h5bridge tag with a fixed prefix.
	 */
	private void logDebug(String content) {
		Log.e("h5bridge", "wto+h5=" + content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		logDebug("收到h5调用");

		Intent intent = getIntent();
		Uri uri = intent.getData();
		Intent skipIntent = null;

		if (uri != null) {
			String action = uri.getQueryParameter("action");
			
			logDebug("action=" + action);
			logDebug("dataString=" + intent.getDataString());
			logDebug("uri=" + uri);
			
			if (IydBaseApplication.isActivityRunning(this, VenusActivity.class)) {
				skipIntent = new Intent(this, VenusActivity.class);
			} else {
				skipIntent = new Intent(this, IydLogoActivity.class);
			}

			SchemeData parcel = SchemeParser.parse(uri);
			if (parcel == null) {
				finish();
				return;
			}
			skipIntent.putExtras(parcel.bundle);
			// The launch action is the parser's prefix followed by the action query parameter.
			if (parcel.actionPrefix != null) {
				mApp.setLaunchAction(parcel.actionPrefix + action);
			}
		}
		if (skipIntent != null) {
			Logger.e("--push--", "boy----");
			// CLEAR_TOP removes activities above the target when it is already in the task.
			skipIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(skipIntent);
		}
		finish();
	}
}
