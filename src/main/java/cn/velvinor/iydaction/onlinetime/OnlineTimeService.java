package cn.velvinor.iydaction.onlinetime;

import android.content.Intent;
import android.os.IBinder;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the time the app is used: while it runs, the statistics service is pinged at once and
 * then every five minutes (PING_ONLINE_URL); when it stops, the seconds it ran are reported
 * (ONLINE_TIME_URL).
 */
public class OnlineTimeService extends IydBaseService {

    static final long PING_INTERVAL = 5L * 60 * 1000;

    private long startTime;
    private OnlinePingTask pingTask;

    @Override
    public void onCreate() {
        super.onCreate();
        startTime = System.currentTimeMillis();
        pingTask = new OnlinePingTask(this);
        mHandler.post(pingTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(pingTask);
        Map<String, String> params = userParams();
        params.put("start_time", String.valueOf(startTime / 1000));
        params.put("online_time", String.valueOf((System.currentTimeMillis() - startTime) / 1000));
        mApp.getHttpClient().request(ApiUrls.ONLINE_TIME_URL, OnlineTimeService.class, "OnlineTime", params,
                new OnlineTimeCallback());
        super.onDestroy();
    }

    final void ping() {
        mApp.getHttpClient().request(ApiUrls.PING_ONLINE_URL, OnlineTimeService.class, "OnlinePing", userParams(),
                new OnlineTimeCallback());
        mHandler.postDelayed(pingTask, PING_INTERVAL);
    }

    private static Map<String, String> userParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        return params;
    }
}
