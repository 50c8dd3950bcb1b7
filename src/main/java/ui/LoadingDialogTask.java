/*
 * Runnable that shows the activity's loading dialog with the "getting data" string resource.
 */
package ui;

import com.belderix.iydreader.R;

class LoadingDialogTask implements Runnable {

	final IydReaderActivity activity;

	LoadingDialogTask(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The true argument goes to showLoadingDialog as is; its meaning belongs to that method.
		activity
				.showLoadingDialog(activity.getResources().getString(
						R.string.str_cm_getting_data), true);
	}
	
}
