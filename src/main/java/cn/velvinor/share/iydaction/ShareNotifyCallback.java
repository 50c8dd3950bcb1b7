package cn.velvinor.share.iydaction;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

/**
 * The statistics service's answer to a share notice; only logged.
 */
class ShareNotifyCallback extends NetCallback {

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Logger.i("ShareNotifyAction", "notified " + body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Logger.i("ShareNotifyAction", "notify failed " + statusCode + " " + message);
    }
}
