/*
 * Click handler that closes the listen plugin prompt without starting a download or tracking
 * anything.
 */
package ui;

import android.view.View;

class PluginDismissClickListener implements View.OnClickListener {

	final installListenPluginFragment fragment;

	PluginDismissClickListener(installListenPluginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
	}

}
