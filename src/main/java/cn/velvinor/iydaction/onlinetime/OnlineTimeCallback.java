package cn.velvinor.iydaction.onlinetime;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

/**
 * The statistics service's answer to an online ping or report; only logged, a lost report is not
 * sent again.
 */
class OnlineTimeCallback extends NetCallback {

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Logger.i("OnlineTime", body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Logger.i("OnlineTime", "failed " + statusCode + " " + message);
    }
}
