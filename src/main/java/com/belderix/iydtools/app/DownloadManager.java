package com.belderix.iydtools.app;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.belderix.iydtools.net.DownloadCallback;
import com.belderix.iydtools.net.NetCallback;
import com.velvinor.net.handler.ResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's HTTP manager, over OkHttp (which takes the JVM's proxy settings). Text requests are
 * a GET with the parameters as query (get), or a form POST (post, request, sendRequest,
 * postWithParams; a request's boolean says post or get), or a POST of raw bytes. Downloads are a
 * GET saved to the callback's "&lt;path&gt;.iydCache" file; a resumable one goes on from what that
 * file holds with a Range request, and the finished file is moved to the path. Each request is
 * known by its tag (the url when it has none) for isDownloading and cancel; the class argument
 * names the screen or event that asked. A NetCallback's or DownloadCallback's onSuccess runs
 * through the event bus (RunnableEvent) on its background thread; the other hooks run on the main
 * thread.
 */
public class DownloadManager {

    final IydBaseApplication mApp;
    // Request log, written in debug builds only.
    final String logPath;
    // Notification ids of the downloads in progress.
    final Set<Integer> activeTaskIds = Collections.synchronizedSet(new HashSet<Integer>());

    private final OkHttpClient client;
    private final Map<String, Call> runningCalls = Collections.synchronizedMap(new HashMap<String, Call>());
    private final Set<String> downloadKeys = Collections.synchronizedSet(new HashSet<String>());
    private com.belderix.iydtools.net.DownloadManager unzipPool;

    DownloadManager(IydBaseApplication app) {
        this.mApp = app;
        this.logPath = new File(app.getFilesDir(), "http.log").getAbsolutePath();
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        app.getEventBus().register(this);
    }

    /**
     * Runs the listener side of a finished request (StringResultTask, FileRenameTask) off the
     * main thread.
     */
    public void onEventBackgroundThread(RunnableEvent event) {
        event.task.run();
    }

    // ---------------------------------------------------------------- text requests

    public void get(String url, Class<?> source, String tag, Map<String, String> params, NetCallback callback) {
        send(url, tag, buildGet(url, params), callback);
    }

    public void get(String url, Class<?> source, String tag, NetCallback callback) {
        get(url, source, tag, null, callback);
    }

    public void post(String url, Class<?> source, String tag, Map<String, String> params, NetCallback callback) {
        send(url, tag, buildPost(url, params), callback);
    }

    public void request(String url, Class<?> source, String tag, Map<String, String> params, NetCallback callback) {
        post(url, source, tag, params, callback);
    }

    public void request(String url, Class<?> source, String tag, NetCallback callback) {
        post(url, source, tag, null, callback);
    }

    public void request(String url, Class<?> source, String tag, Map<String, String> params, boolean post, NetCallback callback) {
        if (post) {
            post(url, source, tag, params, callback);
        } else {
            get(url, source, tag, params, callback);
        }
    }

    public void request(String url, Map<String, String> params, NetCallback callback) {
        post(url, null, null, params, callback);
    }

    /**
     * POSTs body as it is, with the given headers; a "Content-Encoding: gzip" header has the body
     * gzipped.
     */
    public void request(String url, Class<?> source, String tag, byte[] body, String contentType, Map<String, String> headers, NetCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        byte[] data = body == null ? new byte[0] : body;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                data = gzip(data);
            }
        }
        builder.post(RequestBody.create(MediaType.parse(contentType), data));
        send(url, tag, builder.build(), callback);
    }

    public void sendRequest(String url, Class<?> source, String tag, Map<String, String> params, NetCallback callback) {
        post(url, source, tag, params, callback);
    }

    public void postWithParams(String url, Class<?> source, String tag, Map<String, String> params, NetCallback callback) {
        post(url, source, tag, params, callback);
    }

    /**
     * A text GET made under the download name.
     */
    public void download(String url, Class<?> source, String tag, NetCallback callback) {
        get(url, source, tag, null, callback);
    }

    /**
     * A form POST whose answer, as bytes, goes to callback on the main thread.
     */
    public void request(String tag, String url, Map<String, String> params, HttpRequest.Callback callback) {
        start(keyOf(tag, url), buildPost(url, params), new HttpRequest(this, keyOf(tag, url), callback), false);
    }

    // ---------------------------------------------------------------- downloads

    public void download(String url, Class<?> source, String tag, DownloadCallback callback) {
        download(url, source, tag, null, false, callback);
    }

    public void download(String url, Class<?> source, String tag, Map<String, String> params, DownloadCallback callback) {
        download(url, source, tag, params, false, callback);
    }

    /**
     * Saves the answer for callback. A download already running under the same tag is left alone
     * and callback only gets onCancel.
     */
    public void download(String url, Class<?> source, String tag, Map<String, String> params, boolean post, DownloadCallback callback) {
        String key = keyOf(tag, url);
        if (runningCalls.containsKey(key)) {
            callback.onCancel();
            return;
        }
        Request.Builder builder = (post ? buildPost(url, params) : buildGet(url, params)).newBuilder();
        File cacheFile = new File(callback.getCachePath());
        long offset = 0;
        if (callback.isResumable() && cacheFile.exists()) {
            offset = cacheFile.length();
            builder.header("Range", "bytes=" + offset + "-");
        }
        FileDownloadCallback handler = new FileDownloadCallback(this, cacheFile, callback.isResumable(), callback,
                url.hashCode(), url, key, offset);
        start(key, builder.build(), handler, true);
    }

    public void get(String url, Class<?> source, String tag, DownloadCallback callback) {
        download(url, source, tag, null, false, callback);
    }

    public void get(String url, Class<?> source, String tag, Map<String, String> params, boolean post, DownloadCallback callback) {
        download(url, source, tag, params, post, callback);
    }

    public void startDownload(String url, Class<?> source, String tag, DownloadCallback callback) {
        download(url, source, tag, null, false, callback);
    }

    /**
     * Unpacks zip into dir on the manager's worker thread; callback gets the zip's path when done.
     */
    public synchronized void unzip(File zip, File dir, com.belderix.iydtools.net.DownloadManager.CompletionCallback callback) {
        if (unzipPool == null) {
            unzipPool = new com.belderix.iydtools.net.DownloadManager(mApp);
        }
        unzipPool.submitFile(zip, dir, callback);
    }

    // ---------------------------------------------------------------- running requests

    public boolean isDownloading(String tag) {
        return runningCalls.containsKey(tag);
    }

    public boolean isRunning(String tag) {
        return isDownloading(tag);
    }

    /**
     * Cancels the request running under tag and forgets it at once, so that tag can start again; a
     * resumable download keeps its cache file.
     */
    public void cancel(String tag) {
        Call call = runningCalls.remove(tag);
        downloadKeys.remove(tag);
        if (call != null) {
            call.cancel();
        }
    }

    public void stopDownload(String tag) {
        cancel(tag);
    }

    public void cancelDownload(String tag) {
        cancel(tag);
    }

    public void cancelRequest(String tag) {
        cancel(tag);
    }

    /**
     * Cancels every running download (text requests go on); each one's listener gets a network
     * failure, so that its screen offers to continue.
     */
    public void pauseAllTasks() {
        List<String> keys;
        synchronized (downloadKeys) {
            keys = new ArrayList<String>(downloadKeys);
        }
        for (String key : keys) {
            Call call = runningCalls.get(key);
            if (call != null) {
                ((FileDownloadCallback) call.request().tag()).paused = true;
            }
            cancel(key);
        }
    }

    /**
     * Cancels the request known by key and forgets it.
     */
    public void remove(String key) {
        cancel(key);
    }

    /**
     * Forgets the request of handler, known by key, when it has ended; a newer request under key
     * stays.
     */
    void forget(String key, ResponseHandler handler) {
        synchronized (runningCalls) {
            Call call = runningCalls.get(key);
            if (call == null || call.request().tag() == handler) {
                runningCalls.remove(key);
                downloadKeys.remove(key);
            }
        }
    }

    // ---------------------------------------------------------------- notifications

    /**
     * Shows or updates the ongoing notification id of a download at progress percent.
     */
    public void updateTask(int id, String text, int progress) {
        notify(id, text, progress, null, true);
    }

    public void updateProgress(int id, String text, int progress) {
        updateTask(id, text, progress);
    }

    /**
     * Replaces the notification id with a finished one; tapping it starts intent when there is
     * one.
     */
    public void finishTask(int id, String text, int progress, Intent intent) {
        activeTaskIds.remove(Integer.valueOf(id));
        notify(id, text, progress, intent, false);
    }

    public void showNotification(int id, String text, int progress, Intent intent) {
        finishTask(id, text, progress, intent);
    }

    /**
     * Removes the notification id of a download that stopped.
     */
    public void stopTask(int id) {
        activeTaskIds.remove(Integer.valueOf(id));
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(id);
    }

    private void notify(int id, String text, int progress, Intent intent, boolean ongoing) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mApp)
                .setSmallIcon(ongoing ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done)
                .setContentTitle(text)
                .setProgress(100, progress, false)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(mApp, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    // ---------------------------------------------------------------- plumbing

    private static String keyOf(String tag, String url) {
        return TextUtils.isEmpty(tag) ? url : tag;
    }

    private void send(String url, String tag, Request request, NetCallback callback) {
        String key = keyOf(tag, url);
        start(key, request, new StringDownloadCallback(this, key, callback, url), false);
    }

    private void start(String key, Request request, ResponseHandler handler, boolean download) {
        Call call = client.newCall(request.newBuilder().tag(handler).build());
        // a request under the tag of a running download leaves the download known
        if (download || !downloadKeys.contains(key)) {
            runningCalls.put(key, call);
        }
        if (download) {
            downloadKeys.add(key);
        }
        handler.sendStart();
        call.enqueue(handler);
    }

    private static Request buildGet(String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new Request.Builder().url(builder.build()).get().build();
    }

    private static Request buildPost(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    private static byte[] gzip(byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(data);
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }
}
