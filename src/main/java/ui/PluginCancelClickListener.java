/*
 * Cancel button of the listen plugin install prompt: it closes the prompt and records the cancel
 * action.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class PluginCancelClickListener implements View.OnClickListener {

	final installListenPluginFragment fragment;

	PluginCancelClickListener(installListenPluginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popSelf();
		// The tag always comes from the download_cancel id.
		EventTracker.trackAction(fragment, fragment.getItemTag(R.id.download_cancel));
	}

}
