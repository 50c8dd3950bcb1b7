/*
 * Broadcast receiver that reads the battery level from the intent extras and passes it to the
 * reader view as a fraction from 0 to 1.
 */
package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 获取电池电量
 * 
 */
class BatteryLevelReceiver extends BroadcastReceiver {

	final IydReaderActivity activity;

	BatteryLevelReceiver(IydReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.readerView != null) {
			int level = intent.getIntExtra("level", 0);
			int scale = intent.getIntExtra("scale", 100);
			// Only a positive level no greater than a positive scale is forwarded; for example
			// level 40 and scale 100 send 0.4f.
			if (level > 0 && scale > 0 && level <= scale)
				activity.readerView.onScrollProgress((float) level / scale);
		}
	}

}
