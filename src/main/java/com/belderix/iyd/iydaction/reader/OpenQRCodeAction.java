/*
 * Subscribes to QR-code open events on the main thread and filters for request events. No further
 * step follows the check.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;

import com.belderix.iydcore.event.open.OpenQRCodeEvent;
import com.belderix.iydtools.app.BaseAction;

public class OpenQRCodeAction extends BaseAction{

	public OpenQRCodeAction(Context mIydApp) {
		super(mIydApp);
		
	}
	
	public void onEventMainThread(OpenQRCodeEvent event) {
		if (!event.isRequest()) {
			return;
		}
	}

}
