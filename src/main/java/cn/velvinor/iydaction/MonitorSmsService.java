package cn.velvinor.iydaction;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.belderix.iydcore.permission.PermissionUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseService;

/**
 * Activates the registered user by SMS: a registration that is not active yet names the number
 * and the text of the activation message (UserIdHelper keeps them). The message is sent, and its
 * sent report is watched: once it went out the user is marked active and the service stops; a
 * failed send stops it too, to try again at the next start. Nothing is sent without the number,
 * the text or the SMS permission.
 */
public class MonitorSmsService extends IydBaseService {

    static final String ACTION_SMS_SENT = "cn.velvinor.iydaction.SMS_SENT";

    private SmsSentReceiver sentReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String number = PrefUtil.getString(SPKey.TELNUMBER, "");
        String content = PrefUtil.getString(SPKey.SMS_CONTENT, "");
        if ("true".equals(PrefUtil.getString(SPKey.ACTIVE_STATUS, "")) || TextUtils.isEmpty(number)
                || TextUtils.isEmpty(content) || PermissionUtils.needsPermission(Manifest.permission.SEND_SMS, mApp)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (sentReceiver == null) {
            sentReceiver = new SmsSentReceiver(this);
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(sentReceiver, new IntentFilter(ACTION_SMS_SENT), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(sentReceiver, new IntentFilter(ACTION_SMS_SENT));
            }
            Intent sent = new Intent(ACTION_SMS_SENT);
            sent.setPackage(getPackageName());
            PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, sent, PendingIntent.FLAG_IMMUTABLE);
            SmsManager.getDefault().sendTextMessage(number, null, content, sentIntent, null);
        }
        return START_NOT_STICKY;
    }

    /**
     * The activation message's sent report.
     */
    final void onSent(boolean sent) {
        if (sent) {
            PrefUtil.putString(SPKey.ACTIVE_STATUS, "true");
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (sentReceiver != null) {
            unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }
        super.onDestroy();
    }
}
