package com.belderix.iydtools.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log and its build flavour. Debug and info lines reach logcat only when debug is on;
 * warnings and errors always do. With file logging on, and on a valid channel, lines also go to
 * a log file under the storage path. The class object doubles as the app-wide lock for file
 * work (see prepare).
 */
public class Logger {

    private static final String TAG = "IYD";

    /**
     * Builds against the pre-release servers set this to true; it picks the hosts in ApiUrls.
     */
    private static final boolean PRERELEASE = false;

    private static boolean debug = false;

    private static boolean logToFile = false;

    private static boolean channelValid = true;

    /**
     * The build flavour, e.g. "slogan", "AiXiaoShuo", "LiuLiang", "ClosePush" or "HaiWai".
     */
    private static String flavor = "";

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setFlavor(String name) {
        flavor = name;
    }

    public static void setLogToFile(boolean toFile) {
        logToFile = toFile;
    }

    /**
     * Stores whose channel is not valid get no log file on the device.
     */
    public static void setChannelValid(boolean valid) {
        channelValid = valid;
    }

    public static boolean isPrerelease() {
        return PRERELEASE;
    }

    public static String getChannel() {
        return flavor;
    }

    public static String getChannelName() {
        return flavor;
    }

    public static String getProductName() {
        return flavor;
    }

    /**
     * "HaiWai" for the overseas flavour.
     */
    public static String getArea() {
        return flavor;
    }

    /**
     * "ClosePush" for the flavour that runs without push.
     */
    public static String getPushConfig() {
        return flavor;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
        toFile("D", tag, msg);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
        toFile("I", tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void io(String msg) {
        i(TAG, msg);
    }

    public static void log(String msg) {
        i(TAG, msg);
    }

    public static void print(String msg) {
        i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
        toFile("W", TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        toFile("E", tag, msg);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
        toFile("E", TAG, Log.getStackTraceString(throwable));
    }

    /**
     * A problem worth keeping: logged as an error and written to the log file.
     */
    public static void report(String msg) {
        e(TAG, msg);
    }

    public static void writeLog(String msg) {
        i(TAG, msg);
    }

    /**
     * Called under the Logger.class lock before file work; creates the log folder when file
     * logging is on.
     */
    public static void prepare() {
        if (logToFile && channelValid) {
            new File(getLogDir()).mkdirs();
        }
    }

    private static String getLogDir() {
        return StorageUtil.getStoragePath() + "log" + File.separator;
    }

    private static void toFile(String level, String tag, String msg) {
        if (!logToFile || !channelValid) {
            return;
        }
        synchronized (Logger.class) {
            prepare();
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            FileWriter writer = null;
            try {
                writer = new FileWriter(getLogDir() + "iyd.log", true);
                writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
            } catch (IOException e) {
                Log.w(TAG, "log file not written: " + e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
