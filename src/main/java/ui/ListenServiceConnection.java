/*
 * ServiceConnection that, when the listen-book service binds, stores the service in the activity,
 * gives it the activity's listen callback, sets the static serviceBound flag and then calls
 * onTtsReady.
 */
package ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belderix.iydreader.ListenBook.ListenBookService;

class ListenServiceConnection implements ServiceConnection {
    final IydReaderActivity activity;

    ListenServiceConnection(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.logListen("建立连接");
        activity.listenBookService = ((ListenBookService.ListenBookBinder) iBinder).getService();
        // The callback is attached before serviceBound is set and onTtsReady runs, so the service
        // can report events from the start.
        activity.listenBookService.setCallback(activity.listenBookCallback);
        ListenBookService.serviceBound = true;
        activity.logListen("绑定服务完毕");
        activity.onTtsReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Disconnection is only logged; listenBookService and serviceBound are left unchanged.
        activity.logListen("断开连接");
    }
}
