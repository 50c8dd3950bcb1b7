/*
 * Callback for web-page shares; forwards each code with the activity's current subject, contentId
 * and its stored platform code to onShareResult.
 */
package cn.velvinor.share;

import com.belderix.iydtools.share.sharemgr.ShareCallback;

class ShareResultCallback implements ShareCallback {
	final NewShareActivity activity;
	final int shareType;
	
	ShareResultCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}
	
	@Override
	public void onResult(int code, String type) {
		activity.onShareResult(code, activity.subject, activity.contentId, shareType);
	}
}
