/*
 * Turns a tap on a grid cell into a share: the item's index becomes mIndex, onTypeSelected starts
 * the share, and the backdrop turns transparent.
 */
package cn.velvinor.share;

import android.view.View;
import android.widget.AdapterView;

import com.share.lib.res.R;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NewShareActivity activity;
	
	ItemClickListener(NewShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ShareItem shareItem = (ShareItem) activity.shareAdapter.getItem(position);
		activity.mIndex = (int) shareItem.index;
		activity.onTypeSelected();
		activity.shareBaseLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
	}
}
