/*
 * Callbacks for turning shelf edit mode and select-all on or off, and for marking an item view as
 * checked.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

public interface BookShelfCallback {
	
	public void onEditModeChanged(boolean on);

	public void onSelectAllChanged(boolean b);

	public void setItemChecked(View convertView, boolean state);
}
