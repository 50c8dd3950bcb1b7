package com.belderix.iydcartoonreader.utils;

import android.os.Handler;
import android.os.Looper;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stores the pictures of chosen cartoon chapters for reading offline, one chapter after the
 * other. A queued chapter stays in its book's download choice until all its pictures are stored,
 * so a download cut short is offered again when the book is opened next. The screen showing the
 * downloads is told of each change on the main thread.
 */
public class CartoonDownloadManager {

    /**
     * Told on the main thread when a task starts, stores a picture, ends or is stopped.
     */
    public interface TaskListener {
        void onTaskChanged(DownloadTask task);
    }

    /**
     * Storing the pictures of one chapter of a book.
     */
    public static class DownloadTask {
        public static final int WAITING = 1;
        public static final int RUNNING = 2;
        public static final int DONE = 3;
        public static final int FAILED = 4;
        public static final int STOPPED = 0;

        public final CartoonChapter chapter;
        public final String bookPath;
        public final String bookName;
        public final Long bookId;
        public volatile int state = WAITING;
        public volatile int storedCount;

        public DownloadTask(CartoonChapter chapter, String bookPath, String bookName, Long bookId) {
            this.chapter = chapter;
            this.bookPath = bookPath;
            this.bookName = bookName;
            this.bookId = bookId;
        }
    }

    private static CartoonDownloadManager instance;

    final List<DownloadTask> tasks = Collections.synchronizedList(new ArrayList<DownloadTask>());
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    TaskListener listener;

    public static synchronized CartoonDownloadManager getInstance() {
        if (instance == null) {
            instance = new CartoonDownloadManager();
        }
        return instance;
    }

    public void setTaskListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Queues a chapter; one already queued or running is left as it is.
     */
    public void addTask(DownloadTask task) {
        DownloadTask queued = findTask(task.chapter.chapterId);
        if (queued != null && (queued.state == DownloadTask.WAITING || queued.state == DownloadTask.RUNNING)) {
            return;
        }
        if (queued != null) {
            tasks.remove(queued);
        }
        CartoonCatalogManager.select(task.bookPath, Collections.singletonList(task.chapter.chapterId));
        task.state = DownloadTask.WAITING;
        tasks.add(task);
        worker.execute(new ChapterDownloadRunnable(this, task));
    }

    public void addTasks(List<DownloadTask> list) {
        if (list != null) {
            for (DownloadTask task : list) {
                addTask(task);
            }
        }
    }

    /**
     * Stops a chapter's download; it stays chosen and can be started again.
     */
    public void cancelTask(String chapterId) {
        DownloadTask task = findTask(chapterId);
        if (task != null && (task.state == DownloadTask.WAITING || task.state == DownloadTask.RUNNING)) {
            task.state = DownloadTask.STOPPED;
            notifyChanged(task);
        }
    }

    public void stopAll() {
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            cancelTask(task.chapter.chapterId);
        }
    }

    /**
     * 1 while a chapter is waiting or being stored, else 0.
     */
    public int getDownloadStatus() {
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            if (task.state == DownloadTask.WAITING || task.state == DownloadTask.RUNNING) {
                return 1;
            }
        }
        return 0;
    }

    public DownloadTask findTask(String chapterId) {
        for (DownloadTask task : new ArrayList<DownloadTask>(tasks)) {
            if (task.chapter.chapterId.equals(chapterId)) {
                return task;
            }
        }
        return null;
    }

    void notifyChanged(DownloadTask task) {
        mainHandler.post(new TaskChangedNotifier(this, task));
    }
}
