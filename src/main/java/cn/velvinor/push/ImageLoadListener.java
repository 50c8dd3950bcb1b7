/*
 * Receives the outcome of a notification icon download and then shows the pushed notification.
 * Success passes the loaded bitmap. Cancel and failure show the notification without one. The
 * started callback only logs.
 */
package cn.velvinor.push;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.app.IydBaseApplication;

class ImageLoadListener implements ImageLoadingListener {
    /**
     * The notification whose parsed fields get shown; the complete, cancel and fail callbacks each
     * end in one showNotification call on it.
     */
    final PushNotification pushNotification;
    final IydBaseApplication application;

    ImageLoadListener(PushNotification pushNotification, IydBaseApplication application) {
        this.pushNotification = pushNotification;
        this.application = application;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        PushUtils.printLog("IydPushNotification onLoadingStarted ");
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        PushUtils.printLog("IydPushNotification onLoadingFailed ");
        // Only the failure path goes through the main handler via the fallback runnable.
        // Completion and cancel call showNotification directly from the loader callback.
        application.getMainHandler().post(new FallbackNotifyRunnable(this));
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        PushUtils.printLog("IydPushNotification onLoadingComplete ");
        pushNotification.showNotification(application, bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        PushUtils.printLog("IydPushNotification onLoadingCancelled ");
        pushNotification.showNotification(application, null);
    }
}
