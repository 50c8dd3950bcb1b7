/*
 * Receives the reply to the statistics request sent by reportShareResult; both overrides here only
 * log, so the outcome does not change the share sheet or its flow.
 */
package cn.velvinor.share;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

class ShareStatisticCallback extends NetCallback {
	final NewShareActivity activity;
	
	ShareStatisticCallback(NewShareActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, String s, Throwable error) {
		Logger.i("NewShareActivity", "shareStatistic  statusCode="+statusCode+" error="+s);
	}

	@Override
	public void onSuccess(int statusCode, Response response, String body) {
		Logger.i("NewShareActivity", "shareStatistic  s="+body);
	}
}
