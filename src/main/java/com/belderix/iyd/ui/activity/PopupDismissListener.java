/*
 * Click listener that dismisses the PopupWindow passed at construction. It also keeps a reference
 * to the owning PluginCentricActivity.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
	final PluginCentricActivity pluginActivity;
	final PopupWindow popupWindow;

	PopupDismissListener(PluginCentricActivity pluginActivity, PopupWindow popupWindow) {
		this.pluginActivity = pluginActivity;
		this.popupWindow = popupWindow;
	}
	
	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
