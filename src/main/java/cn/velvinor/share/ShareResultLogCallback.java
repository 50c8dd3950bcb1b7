/*
 * Callback for image shares: it logs the raw result code, then hands it to onShareResult together
 * with the activity's subject, contentId and its stored platform code.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareCallback;
import com.belderix.iydtools.utils.Logger;

class ShareResultLogCallback implements ShareCallback {
	final NewShareActivity activity;
	final int shareType;
	
	ShareResultLogCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}
	
	@Override
	public void onResult(int code, String type) {
		Logger.i("xxxxx", "arg0=="+code);
		activity.onShareResult(code, activity.subject, activity.contentId, shareType);
	}
}
