/*
 * Callback for text-only shares; like the other result callbacks, it passes the code plus the
 * activity's subject, contentId and stored platform code to onShareResult.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareCallback;

class ShareResultFallbackCallback implements ShareCallback {
	final NewShareActivity activity;
	final int shareType;
	
	ShareResultFallbackCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}
	
	@Override
	public void onResult(int code, String type) {
		activity.onShareResult(code, activity.subject, activity.contentId, shareType);
	}
}
