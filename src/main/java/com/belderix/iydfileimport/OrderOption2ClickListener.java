/*
 * Applies sort order 2 from the import list's order popup, which is also the value the import
 * fragments fall back to when LOCAL_BOOK is unset. It then refreshes the options, notifies any
 * listener, dismisses and logs the click.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class OrderOption2ClickListener implements View.OnClickListener {

	final IydFileImportOrderPop popup;

	OrderOption2ClickListener(IydFileImportOrderPop popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		PrefUtil.putInt(SPKey.LOCAL_BOOK, 2);
		popup.refreshOrderViews();

		if (popup.orderListener != null) {
			popup.orderListener.onOrderChanged(2);
		}
		popup.dismiss();
		EventTracker.trackClick(popup.context, popup.getItemTag(v.getId()));
	}
}
