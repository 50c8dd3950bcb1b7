/*
 * Broadcast receiver that tells the reader view to refresh when a matching broadcast arrives.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReaderRefreshReceiver extends BroadcastReceiver {

	final IydReaderActivity activity;

	ReaderRefreshReceiver(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast that arrives while readerView is still null is ignored.
		if (activity.readerView != null)
			activity.readerView.refresh();
	}

}
