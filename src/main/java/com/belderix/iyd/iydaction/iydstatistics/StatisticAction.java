/*
 * Collects analytics events as JSON objects in the app's in-memory list and limits their rate.
 * When the list grows past the app's limit and the network is up, it uploads them. Upload prefers
 * the first file in a cache directory, and a flush event writes the memory list to such a file.
 * StatisticSendCallback removes the cache file or the sent events after a successful upload. The
 * rate state is static, so every instance shares one window and one pause.
 */
package com.belderix.iyd.iydaction.iydstatistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.StatisticEvent;
import com.belderix.iydtools.event.StatisticFlushEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.utils.StorageUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatisticAction extends BaseAction {
    /**
     * isPermissionSend reads only STATISTIC_COUNT_MAX. It writes the one-second window and
     * ten-second pause as the literals 1000L and 10000L.
     */
    public static final int STATISTIC_COUNT_MAX = 30;

    public static final int STATISTIC_STOP_SEND_TIME = 10000;

    public static final int STATISTIC_TIME_INTERVAL = 1000;

    /**
     * Static fields shared by every instance: the pause flag and its start time, and the count and
     * start of the current one-second window.
     */
    private static boolean mIsStopSend;

    private static int mCount;

    private static long mStopTime;

    private static long mStartTime;

    static {
        mIsStopSend = false;
        mCount = 0;
        mStopTime = 0L;
        mStartTime = 0L;
    }

    public StatisticAction(Context context) {
        super(context);
    }

    /**
     * Returns true when the event must be rejected, that is, when any of category, action or label
     * is empty.
     */
    private boolean check(StatisticEvent event) {
        return TextUtils.isEmpty(event.category) || TextUtils.isEmpty(event.action)
                || TextUtils.isEmpty(event.label);
    }

    // More than 30 events within one second pause sending for ten seconds.
    private boolean isPermissionSend(StatisticEvent event) {
        boolean permitted = false;
        long now = System.currentTimeMillis();
        int count = mCount;
        long stopTime = mStopTime;
        // While paused, events are refused for 10000 ms after mStopTime. Once that passes,
        // mIsStopSend may still be true, but the event is checked as usual.
        if (mIsStopSend && now - stopTime < 10000L) {
            Logger.e("StatisticAction", "isPermissionSend  111111");
        } else {
            int newCount;
            // A count of 0 makes the elapsed time 0, so a fresh window always starts at count 1
            // and sets mStartTime. An event more than 1000 ms after mStartTime restarts at 1.
            if (now - (count == 0 ? now : mStartTime) <= 1000L) {
                newCount = count + 1;
            } else {
                newCount = 1;
            }
            if (newCount == 1) {
                mStartTime = now;
            }
            // Worked case: 30 events within one second pass. The 31st sets the pause and resets
            // the count and window start, so it and the next 10 seconds of events are dropped
            // rather than queued.
            if (newCount > STATISTIC_COUNT_MAX) {
                Log.i("StatisticAction", "isPermissionSend  222222");
                Log.i("StatisticAction", "User=" + PrefUtil.getString(SPKey.USER_ID, "") + " "
                        + event.toString());
                Logger.warn("\u5927\u91cf\u53d1\u9001\u7edf\u8ba1");
                mIsStopSend = true;
                mStopTime = now;
                mCount = 0;
                mStartTime = now;
            } else {
                Logger.i("StatisticAction", "isPermissionSend  3333");
                mIsStopSend = false;
                mCount = newCount;
                permitted = true;
            }
        }
        return permitted;
    }

    // Sends the first cached file if there is one, else the events held in memory.
    private void postNet() {
        File cacheDir = new File(StorageUtil.getStoragePath() + "StatisticAction" + File.separator);
        String fileData;
        File cacheFile;
        // The cache path matches the one the flush handler writes to. Which file counts as first
        // depends on the order listFiles returns.
        if (cacheDir.isDirectory()) {
            File[] files = cacheDir.listFiles();
            if ((files != null) && (files.length > 0)) {
                cacheFile = files[0];
                try {
                    String content = FileUtils.readFileToString(cacheFile, "UTF-8");
                    // Parsing as a JSONArray checks the content. A file that cannot be read or
                    // parsed is deleted, and the memory list is sent instead.
                    fileData = new JSONArray(content).toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    if ((cacheFile != null) && (cacheFile.exists()))
                        cacheFile.delete();
                    fileData = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if ((cacheFile != null) && (cacheFile.exists()))
                        cacheFile.delete();
                    fileData = null;
                }
            } else {
                fileData = null;
                cacheFile = null;
            }
        } else {
            fileData = null;
            cacheFile = null;
        }
        Map<String, String> params = RequestParams.getCommonParams(this.mIydApp);
        // Holds the references of the events being sent, so events added to the app list later
        // survive the removal in onSuccess. It stays empty for a file send.
        List sentData = new ArrayList<>();
        boolean fromFile;
        if ((cacheFile != null) && (fileData != null)) {
            sentData.clear();
            params.put("data", fileData);
            fromFile = true;
        } else {
            List<JSONObject> statisticList = this.mIydApp.getStatisticList();
            sentData.addAll(statisticList);
            params.put("data", statisticList.toString());
            fromFile = false;
        }
        // The common params and "data" are copied into a flat JSON object. "data" is a string
        // value holding the array's text, not a nested array.
        JSONObject dataObject = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                dataObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        Logger.i("StatisticAction", "data object : " + dataObject.toString());
        byte[] bytes;
        try {
            // If UTF-8 encoding fails, the request is made with null bytes.
            bytes = dataObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            bytes = null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", "gzip");
        // The "IYD_STATISTIC" tag is what isRunning checks before a send, so only one upload runs
        // at a time.
        this.mIydApp.getHttpManager().request(ApiUrls.STATISTICS_URL, StatisticAction.class, "IYD_STATISTIC", bytes,
                "application/json; charset=UTF-8", headers, new StatisticSendCallback(this, fromFile, cacheFile, sentData));
    }

    // Writes the pending events to a new cache file and clears them from memory.
    public void onEventBackgroundThread(StatisticFlushEvent event) {
        if (event.isEnabled() && this.mIydApp.getStatisticList().size() != 0) {
            String dirPath = StorageUtil.getStoragePath() + "StatisticAction" + File.separator;
            FileUtils.createDir(dirPath);
            // The file is named by the current millisecond, and the list is cleared only after the
            // write succeeds. On an exception the events stay in memory.
            File cacheFile = new File(dirPath + System.currentTimeMillis());
            List<JSONObject> list = this.mIydApp.getStatisticList();
            if (list != null && list.size() != 0) {
                String data = list.toString();
                try {
                    FileUtils.writeBytes(data.getBytes("UTF-8"), cacheFile.getAbsolutePath(), false);
                    this.mIydApp.getStatisticList().clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Disabled events are ignored. Events failing check are logged and dropped, and so are events
     * refused by the rate limit.
     */
    public void onEventBackgroundThread(StatisticEvent event) {
        if (event.isEnabled()) {
            if (check(event)) {
                Logger.i("StatisticAction", "StatisticEvent \u53c2\u6570\u975e\u6cd5:" + event.toString());
                return;
            }
            if (isPermissionSend(event)) {
                // The timestamp is in seconds, not milliseconds.
                long timestamp = System.currentTimeMillis() / 1000L;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("category", event.category);
                    jsonObject.put("action", event.action);
                    // The ref comes from the event's own ref if set, else from the page ref when
                    // usePageRef is true, else from the app ref.
                    if (!TextUtils.isEmpty(event.ref)) {
                        jsonObject.put("ref", event.ref);
                    } else if (event.usePageRef) {
                        jsonObject.put("ref", this.mIydApp.getPageRef());
                    } else {
                        jsonObject.put("ref", this.mIydApp.getRef());
                    }
                    jsonObject.put("timestamp", timestamp);
                    jsonObject.put("label", event.label);
                    jsonObject.put("value", event.value);
                    jsonObject.put("baseon", event.baseOn);
                    jsonObject.put("resourceId", event.bookId);
                    jsonObject.put("chapterId", event.chapterId);
                    if (event.view != null) {
                        jsonObject.put("view", event.view);
                    }
                    if (event.extraData != null) {
                        jsonObject.put("extraData", event.extraData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException part way through leaves only the keys put so far, and that
                // object is still queued.
                this.mIydApp.getStatisticList().add(jsonObject);
                Logger.i("StatisticAction", jsonObject.toString());
                if (!TextUtils.isEmpty(event.refPage))
                    this.mIydApp.setRefPage(event.refPage);
                // An upload starts only when the network is available, the list is strictly larger
                // than the limit, and no upload is running. Otherwise the events wait for a later
                // event or a flush.
                if ((NetworkUtils.isNetworkAvailable(this.mIydApp))
                        && (this.mIydApp.getStatisticList().size() > this.mIydApp.getStatisticLimit()))
                    if (!this.mIydApp.getHttpManager().isRunning("IYD_STATISTIC"))
                        postNet();
            }
        }
    }
}
