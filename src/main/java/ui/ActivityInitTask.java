/*
 * Runnable that, when run, has the reader activity set up its ads inside its bottom ad layout.
 */
package ui;

class ActivityInitTask implements Runnable {

	final IydReaderActivity activity;

	ActivityInitTask(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Passes the activity's own bottomAdLayout, so that field must be set before this task
		// runs.
		activity.initAds(activity.bottomAdLayout);
	}

}
