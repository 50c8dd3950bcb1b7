/*
 * Click listener that holds a LogoutFragment reference; its click handler performs no action at
 * all.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final LogoutFragment logoutFragment;

	LogoutClickListener(LogoutFragment logoutFragment) {
		this.logoutFragment = logoutFragment;
	}
	
	@Override
	public void onClick(View v) {
		// Intentionally does nothing.
	}
}
