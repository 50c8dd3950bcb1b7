/*
 * Handler for the dictionary panel that receives the measured height of the word meaning view and
 * relayouts the fragment with it.
 */
package ui;

import android.os.Handler;
import android.os.Message;

import com.belderix.iydtools.utils.Logger;

class CiDianHeightHandler extends Handler {

	final CiDianFragment fragment;

	CiDianHeightHandler(CiDianFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			// arg1 carries the measured height of the word meaning view
			case 0:
				fragment.extraHeight = msg.arg1;
				Logger.d("xxll", "viewheigth==" + fragment.extraHeight);
				// Re-applies the fragment's current bottom, note menu height and menu Y values, so
				// only the extra height changes.
				fragment.updateLayout(fragment.isShowBottom, fragment.noteMenuHeight,
						fragment.menuY);

		}
	}
}
