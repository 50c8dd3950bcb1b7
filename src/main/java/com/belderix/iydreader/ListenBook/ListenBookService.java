/*
 * Bound Android service that reads book text aloud, mainly through an online speech synthesizer
 * and also through the platform TextToSpeech. onCreate picks the path. With no network it marks
 * the engine ready at once; otherwise it loads a native library and creates the synthesizer, whose
 * init listener sets statusCode and applies voice settings. Clients bind, call setCallback, then
 * read pages with startListen and startLoopSpeaking; pause, resume and stop act on whichever
 * engine exists. Shared state is kept in public static flags, and a Timer drives a once-a-minute
 * countdown task for timed shut-off.
 */
package com.belderix.iydreader.ListenBook;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.msc.MSC;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.TimeUtil;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import ui.IydReaderActivity;

public class ListenBookService extends IydBaseService {

    public static boolean ttsFlagN = false;

    /**
     * Set true both by the no-network branch of onCreate and by a successful online init; this
     * class never sets it back to false.
     */
    public static boolean offlineReady = false;// 听书引擎是否已就绪

    public static boolean ttsFlagP = false;

    public static boolean ttsFlagQ = true;

    /**
     * cancelTimer zeroes this together with ListenTimer.timerMinutes.
     */
    public static int timerMinutes = 0;// 定时分钟数

    /**
     * Holds -1 until the init callback stores a result. stopSpeaking and onDestroy reset it to -1,
     * and startListen refuses to run unless it is 0.
     */
    public static int statusCode = -1;// 在线引擎初始化状态码

    /**
     * Once true, speakOffline drops its text without speaking. stopSpeaking and stopOffline set
     * it, and this class never clears it.
     */
    public static boolean offlineStopped = false;// 离线引擎是否关闭

    /**
     * Set true only when startListen's startSpeaking call returns 0; cleared by stopSpeaking and
     * after each offline speak call.
     */
    public static boolean speaking = false;// 是否正在阅读

    public static boolean serviceBound = false;// 听书服务是否已绑定

    public static boolean audioFocusLost = false;// 音频焦点是否丢失

    private SpeechSynthesizer onlineSynthesizer;// 在线引擎

    TextToSpeech offlineTts;// 离线引擎

    /**
     * Null until setCallback runs. startListen, startLoopSpeaking and the error path of
     * initOfflineEngine call it without a null check, so it must be set before they run.
     */
    com.belderix.iydreader.util.ListenBookCallback callback;// 听书回调

    /**
     * One Timer serves the whole life of the service. onDestroy cancels it, and java.util.Timer
     * throws on schedule after cancel, so startTimer must not run after destroy.
     */
    Timer timer = new Timer(); // 定时器

    /**
     * Holds the most recent countdown task. startTimer cancels it before scheduling a new one, so
     * an old task stops running once a new one replaces it.
     */
    TimerTask listenTask;

    private int paramCode = 0;

    private int stopCode = 0;

    /**
     * A single listener instance is shared by every startSpeaking call, whether it comes from
     * startListen or from startLoopSpeaking.
     */
    private SynthesizerListener onlineListener = new SpeechListener(this);// 在线引擎监听

    TextToSpeech.OnInitListener offlineInitListener = new TtsInitListener(this);// 初始化监听


    TextToSpeech.OnUtteranceCompletedListener offlineUtteranceListener = new TtsUtteranceListener(this);// 朗读完成监听

    /**
     * Stamped by startListen; recordListenTime measures from here. startLoopSpeaking does not
     * reset it, so the measured time spans every page read since the last startListen.
     */
    public long startTime;

    public boolean speakFlag;

    public boolean pageFlag;

    public boolean againTts;// 重试朗读（不计听书时长）

    public boolean offlineMode;// 使用离线引擎

    public boolean checkingLocalEngine;// 正在检查本地引擎是否支持中文

    public boolean networkPending;// 网络提示框待显示

    public boolean transientFocusLoss;// 暂时失去音频焦点

    @Override
    public IBinder onBind(Intent intent) {
        println("listenBook Service onBind");
        Log.i("TEST","listenBook Service onBind");
        // Each bind returns a new binder, but every binder's getService returns this same service
        // instance.
        return new ListenBookBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        println("listenBook Service onCreate");

        // 无网络，直接使用本地引擎
        if (!NetworkUtils.isConnected(mApp)) {
            println("无网络，使用本地朗读");
            // No synthesizer is created on this path, so startListen, which requires one, will
            // refuse; offlineReady signals readiness for the offline TextToSpeech path instead.
            offlineReady = true;
            if (callback != null) {
                callback.onPluginInit();
            }
        } else {
            // 初始化在线引擎
            initOnlineEngine();
        }
    }

    /**
     * 初始化在线语音引擎
     */
    public void initOnlineEngine() {
        println("初始化在线语音引擎");
        // The online engine needs a native library at the storage path. When that file exists and
        // is readable, the library is loaded before the synthesizer is created.
        File file = new File(StorageUtil.getTtsLibPath());
        if (file.exists() && file.canRead()) {
            // Catches Throwable because a failed System.load raises UnsatisfiedLinkError, which is
            // an Error, not an Exception. The synthesizer is still created afterwards, and its
            // init listener reports the outcome.
            try {
                println("加载so");
                System.load(StorageUtil.getTtsLibPath());
                MSC.loadLibrary("kjOnlinePay");
                SpeechUtility.createUtility(mApp, "appid=YOUR_APP_ID");
            } catch (Throwable e) {
                ToastUtil.showShort(mApp, getString(AppResourceIds.StringRes.listen_book_init_error));
                println("异常：" + e.toString());
            }
            onlineSynthesizer = SpeechSynthesizer.createSynthesizer(mApp, new ListenBookInitListener(this));
        } else {
            // A missing file sends the client to its download flow through onPluginMissing; a file
            // that exists but can't be read is reported as a speak error.
            if (!file.exists()) {
                println("so库不存在,跳转下载界面");
                if (callback != null) {
                    callback.onPluginMissing();
                }
            } else {
                ToastUtil.showShort(mApp, getString(AppResourceIds.StringRes.listen_book_init_error));
                if (callback != null) {
                    callback.onSpeakError();
                }
                println("初始化失败");
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        println("listenBook Service onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        println("listenBook Service onDestroy");
        super.onDestroy();
        // Reset here as well because stopSpeaking only resets statusCode when a synthesizer
        // exists.
        statusCode = -1;
        stopSpeaking();
        // Cancelling the Timer stops any running countdown and ends the timer's thread; the timer
        // can't be scheduled again after this.
        timer.cancel();
    }

    ///////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////
    public class ListenBookBinder extends Binder {
        public ListenBookService getService() {
            return ListenBookService.this;
        }
    }

    public void setCallback(com.belderix.iydreader.util.ListenBookCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始听书
     */
    public void startListen(String msg) {
        println("startListen");
        // The init callback must have stored status 0 and the synthesizer must exist; otherwise
        // the client receives onSpeakError and nothing is spoken.
        if (statusCode != 0 || onlineSynthesizer == null) {
            println("statusCodestatusCode:" + statusCode + "," + "null ? " + (onlineSynthesizer == null));
            ToastUtil.showShort(mApp, getString(AppResourceIds.StringRes.listen_book_init_error));
            callback.onSpeakError();
            return;
        }
        // The start time is stamped before speaking begins, even if startSpeaking then fails.
        startTime = System.currentTimeMillis();
        println("开始听书--->");
        int code = onlineSynthesizer.startSpeaking(msg, onlineListener);// 开始朗读
        println("listenCode:" + code);
        if (code != 0) {
            ToastUtil.showShort(mApp, getString(AppResourceIds.StringRes.listen_book_init_error));
            callback.onSpeakError();
        } else {
            speaking = true;
        }
    }

    /**
     * 设置朗读参数
     */
    final void applyParameters() {
        // 1.设置发音人
        onlineSynthesizer.setParameter("engine_type", "cloud");
        // Voice and speed come from preferences and default to xiaoyu and 50, while pitch and
        // volume stay fixed at 50. The init listener calls this only after a successful init.
        String voice = PrefUtil.getString(SPKey.LISTEN_BOOK_LANGUAGE, "xiaoyu");
        onlineSynthesizer.setParameter("voice_name", voice);
        // 2.设置语速
        int speedValue = PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50);
        // The speed is passed as a string, so a stored 70 becomes "70"; setSpeed later overwrites
        // this same key.
        onlineSynthesizer.setParameter("speed", String.valueOf(speedValue));
        // 3.设置音高
        onlineSynthesizer.setParameter("pitch", "50");
        // 4. 设置合成音量
        onlineSynthesizer.setParameter("volume", "50");
        // 5.设置是否使用音频焦点管理
        onlineSynthesizer.setParameter("request_audio_focus", "true");
        println("设置参数完成");
    }

    /**
     * 循环朗读
     */
    public void startLoopSpeaking(String nextPage) {
        println("循环朗读");
        // Unlike startListen, this skips the status guard and keeps startTime, so it expects
        // startListen to have run first.
        int code = onlineSynthesizer.startSpeaking(nextPage, onlineListener);
        if (code != 0) {
            ToastUtil.showShort(mApp, getString(AppResourceIds.StringRes.listen_book_init_error));
            callback.onSpeakError();
        }
    }

    /**
     * 暂停朗读
     */
    public void pauseSpeaking() {
        if (onlineSynthesizer != null) {
            onlineSynthesizer.pauseSpeaking();
            println("暂停朗读");
        }
    }

    /**
     * 取消听书
     */
    public void stopSpeaking() {
        if (onlineSynthesizer != null) {
            speaking = false;
            println("关闭在线听书引擎");
            onlineSynthesizer.stopSpeaking();// 停止阅读
            onlineSynthesizer.destroy();// 销毁实例
            statusCode = -1;// the next listen creates the engine anew
        }
        if (offlineTts != null) {
            println("关闭本地听书引擎");
            offlineStopped = true;
            offlineTts.stop();// 停止阅读
            offlineTts.shutdown();// 销毁实例
        }
    }

    /**
     * 恢复阅读
     */
    public void resumeSpeaking() {
        if (onlineSynthesizer != null) {
            onlineSynthesizer.resumeSpeaking();
            println("恢复阅读");
        }
    }

    /**
     * 设置语速
     *
     * @param value 听书语音参数
     */
    public void setSpeed(int value) {
        // Both setters do nothing unless the synthesizer and the callback exist. They change only
        // the engine parameter, save nothing to preferences, and then signal the client through
        // onStartListen(true).
        if (onlineSynthesizer != null && callback != null) {
            onlineSynthesizer.setParameter("speed", String.valueOf(value));
            callback.onStartListen(true);
        }
    }

    /**
     * 设置发音人
     *
     * @param name 听书语音参数
     */
    public void setVoiceName(String name) {
        if (onlineSynthesizer != null && callback != null) {
            onlineSynthesizer.setParameter("voice_name", name);
            callback.onStartListen(true);
        }
    }

    /**
     * 开启听书定时关闭功能
     */
    public void startTimer() {
        // Cancelling the old task stops its future runs. The new task runs immediately (delay 0)
        // and then every 60 * 1000 ms, once a minute.
        if (listenTask != null) {
            listenTask.cancel();
            println("listenTask != null");
        } else {
            println("listenTask == null");
        }
        timer.schedule(createListenTask(), 0, 60 * 1000);
    }

    /**
     * 关闭听书定时关闭功能
     */
    public void cancelTimer() {
        // Does nothing when no task was ever scheduled; otherwise it zeroes both minute counters
        // and stops the task.
        if (listenTask != null) {
            println("取消定时");
            timerMinutes = 0;
            listenTask.cancel();
            com.belderix.iydreader.listen.ListenTimer.timerMinutes = 0;
        }
    }

    /**
     * The new task is stored in listenTask before it is returned, so cancelTimer and the next
     * startTimer can cancel it.
     */
    private TimerTask createListenTask() {
        listenTask = new CountdownTask(this);
        return listenTask;
    }

    /**
     * 在线听书是否还在阅读
     */
    public boolean isOnlineSpeaking() {
        // Returns false when no synthesizer exists instead of asking the engine.
        if (onlineSynthesizer != null) {
            boolean isSpeak = onlineSynthesizer.isSpeaking();
            println("online isSpeak:" + isSpeak);
            return isSpeak;
           
        }
        return false;
    }

    /**
     * 本地听书是否还在阅读
     */
    public boolean isOfflineSpeaking() {
        if (offlineTts != null) {
            boolean isSpeaking = offlineTts.isSpeaking();
            println("offline isSpeak:" + isSpeaking);
            return isSpeaking;
        }
        return false;
    }

    /**
     * 初始化离线引擎
     */
    public void initOfflineEngine() {
        try {
            // The TextToSpeech constructor returns before the engine is ready; offlineInitListener
            // receives the init result asynchronously.
            offlineTts = new TextToSpeech(mApp, offlineInitListener);
        } catch (Exception e) {
            println("初始化离线朗读对象 出错");
            callback.onSpeakError();
        }
    }

    /**
     * 离线引擎开始阅读
     */
    public void speakOffline(String msg) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            println("msg:" + msg);
            // Every utterance carries the same fixed utterance id, so the completion listener
            // receives that id for each chunk.
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "朗读完毕");
            if (!offlineStopped) {
                // QUEUE_ADD appends after any text still playing, so successive pages play in
                // order without cutting each other off.
                offlineTts.speak(msg, TextToSpeech.QUEUE_ADD, map);
                speaking = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 离线引擎关闭
     */
    public void stopOffline() {
        if (offlineTts != null) {
            offlineStopped = true;
            offlineTts.stop();
        }
    }


    /**
     * 累计听书时长
     */
    public void recordListenTime(String bookId, String chapterId) {
        long over = System.currentTimeMillis();
        long totalSeconds = TimeUtil.secondsBetween(startTime, over);
        // Only durations strictly between 0 and 8 hours are tracked; others are only logged. For
        // example, a startTime of 0 gives decades and is dropped, while 300 seconds is sent as
        // "300".
        if (totalSeconds > 0 && totalSeconds < 8 * 3600) {// 设置合理取值范围0到8小时
            println("听了" + totalSeconds + "秒的书");
            EventTracker.trackAction(IydReaderActivity.class,"listen", bookId, String.valueOf(totalSeconds), chapterId);
        } else {
            println("听书时长超出范围");
        }
    }

    public void println(String msg) {
        Logger.i("ListenBook", "Service--->" + msg);
    }
}
