/*
 * Runnable that reads the word meaning view's size and hands the height, the dictionary layout and
 * the given handler to that view's notifyHeight.
 */
package ui;

import android.os.Handler;

import com.belderix.iydtools.utils.Logger;

class CiDianMeasureTask implements Runnable {

	final CiDianFragment fragment;
	final Handler handler;

	CiDianMeasureTask(CiDianFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		// Must run after the view has been laid out, because getHeight returns 0 before layout.
		int height = fragment.wordMeansView.getHeight();
		int width = fragment.wordMeansView.getWidth();
		Logger.d("xielei", "mWordMeansView==height==" + height);
		Logger.d("xielei", "mWordMeansView==width==" + width);
		fragment.wordMeansView.notifyHeight(handler, fragment.cidianLayout, height);
	}

}
