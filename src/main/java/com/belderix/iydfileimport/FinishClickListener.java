/*
 * Closes the DownLoadRarActivity when the bound view is clicked, then replaces its transition with
 * the reader menu enter and exit animations.
 */
package com.belderix.iydfileimport;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final DownLoadRarActivity activity;

	FinishClickListener(DownLoadRarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(AppResources.Anims.reader_menu_in, AppResources.Anims.reader_menu_out);
	}
}
