package com.belderix.iydtools.net;

import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.task.FetchTask;
import com.belderix.iydtools.net.task.UploadTask;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {

    private ExecutorService executor;
    IydBaseApplication app;
    private Map<String, Future<Boolean>> pendingTasks;

    public DownloadManager(IydBaseApplication app){
        this.app = app;
        executor = Executors.newSingleThreadExecutor(new UploadThreadFactory());
        // Access goes through explicit synchronized blocks on this map, which also covers stop(),
        // where iterating needs the map's lock.
        pendingTasks = Collections.synchronizedMap(new HashMap<String, Future<Boolean>>());
    }

    /**
     * A null src or dest is ignored with no callback.
     */
    public synchronized void submitFile(File src, File dest, CompletionCallback callback){
        if(src != null && dest != null){
            UploadTask task = new UploadTask(src, dest, new RemovingCallback(DownloadManager.this, callback));
            Future<Boolean> future = executor.submit(task);
            // Keyed by absolute path, so a second upload of the same file overwrites the first
            // entry.
            registerTask(src.getAbsolutePath(), future);
        }
    }


    public synchronized void appendLog(String key, String logData){
    }

    public synchronized void startTask(){
        // Fetch tasks get no caller callback; completion only removes the key.
        FetchTask task = new FetchTask(app, new ManagerRemoveCallback(DownloadManager.this));
        Future<Boolean> future = executor.submit(task);
        registerTask(task.getKey(), future);
    }

    private void registerTask(String key, Future<Boolean> future){
        synchronized (pendingTasks){
            pendingTasks.put(key, future);
        }
    }

    final void remove(String key){
        synchronized (pendingTasks){
            pendingTasks.remove(key);
        }
    }

    /**
     * Runs upload and fetch tasks on a single low-priority, non-daemon worker, so they execute one
     * at a time in submission order. Each task's Future is kept in a map by key: the source file's
     * absolute path for uploads, and FetchTask.getKey() for fetches. stop() can then cancel
     * whatever has not finished. Each task is handed a callback that removes its key from the map
     * on completion; for uploads, the caller's own callback is then told. A later task with an
     * existing key replaces the earlier Future in the map.
     */
    public void stop(){
        synchronized (pendingTasks){
            Iterator<Future<Boolean>> it = pendingTasks.values().iterator();
            while (it.hasNext()){
                Future<Boolean> future = it.next();
                if(!future.isDone()){
                    // cancel(true) interrupts a running task. Entries are not removed here, and
                    // the executor stays open, so new tasks can still be submitted.
                    future.cancel(true);
                }
            }

        }
    }

    public interface CompletionCallback{
        void onComplete(String key);
    }

    static class UploadThreadFactory implements ThreadFactory{
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        UploadThreadFactory() {
            // Falls back to the current thread's group when no SecurityManager is installed.
            SecurityManager s = System.getSecurityManager();
            group = (s != null)? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // Names threads "upload_pool-<pool>-thread-<n>"; the pool number grows with each
            // factory made in the process.
            namePrefix = "upload_pool-" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // Makes threads non-daemon even if the creating thread was a daemon.
            if (t.isDaemon())
                t.setDaemon(false);
            t.setPriority(Thread.MIN_PRIORITY);
            return t;
        }
    }
}
