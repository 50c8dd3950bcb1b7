/*
 * Downloads a book's chapters from an array of URLs. downloadFirst fetches urls[0] through a
 * FirstChapterCallback. Each success then calls downloadNextChapter, whose ChapterCallback
 * advances index and calls it again until every URL has been fetched. processDownloadedFile merges
 * later chapters into the first file according to that file's extension, while zip mode sends the
 * first download to unpackBook instead. The callbacks read and change this object's
 * package-private fields directly, so index and firstFile are state shared across the whole chain,
 * and results reach subscribers as events built by createEvent.
 */
package com.belderix.iyd.actions;

import android.text.TextUtils;
import android.util.Log;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcartoonreader.utils.CartoonPatcher;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.notify.NotifyDownloadEvent;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydreader.patch.NewFileMerger;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.net.DownloadManager;
import com.belderix.iydtools.utils.Logger;

import java.io.File;

/**
 * 下载图书控制器
 */
public class BookDownloader {

    /**
     * 是否提醒用户
     */
    boolean notifyUser = false;

    /**
     * 是否下载打包文件：false 不下载，true 下载
     */
    boolean useZip = false;

    /**
     * 是否发送事件,true 发送 false 不发送
     */
    boolean sendEvents = true;

    /**
     * 下载图书控制器的上下文
     */
    IydBaseApplication app;

    /**
     * 下载地址的数组
     */
    String[] urls;

    /**
     * 图书的ID
     */
    String bookId;

    /**
     * 图书名称
     */
    String bookName;

    /**
     * 下载状态
     */
    private String downloadStatus;

    /**
     * 章节ID
     */
    String chapterId;

    /**
     * 第一章节文件
     */
    File firstFile;

    /**
     * 下载第几章的章节号
     */
    int index = 0;

    /**
     * 发送事件的类型
     */
    Class<?> eventClass;

    /**
     * 事件名字
     */
    String eventClassName;

    /**
     * Only stores its arguments; nothing is downloaded until downloadFirst runs, and downloadFirst
     * reads notifyUser and useZip at once, so the setters must be called before it.
     */
    public BookDownloader(IydBaseApplication app, String[] urls, Class<?> eventClass, String bookId, String chapterId,
                          String eventClassName) {
        Logger.d("dbg BookDownLoader:" + chapterId);
        this.app = app;
        this.urls = urls;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventClassName = eventClassName;
        this.eventClass = eventClass;
    }

    /**
     * 设置下载的图书是否发送事件
     *
     * @param isSend
     */
    public void setSendEvents(boolean isSend) {
        sendEvents = isSend;
    }

    /**
     * 设置图书的名字
     *
     * @param name
     */
    public void setBookName(String name) {
        bookName = name;
    }

    /**
     * 设置下载图书时是否提醒用户，true 提示 false不提示
     *
     * @param isNotify
     */
    public void setNotifyUser(boolean isNotify) {
        notifyUser = isNotify;
    }

    /**
     * 设置下载图书选项
     */
    public void setDownloadOptions(boolean zipBook, String downloadStatus) {
        // useZip decides both the target path in downloadFirst and which branch the callbacks
        // take; downloadStatus is written to the Book row by updateBookRecord.
        useZip = zipBook;
        this.downloadStatus = downloadStatus;
    }

    /**
     * 下载下一章
     */
    final void downloadNextChapter() {
        // Stops silently once index reaches urls.length, which is what ends the chain; with three
        // URLs, index runs 1 and 2 here and the call with index 3 does nothing.
        if (urls != null && urls.length != 0 && index < urls.length) {
            // Each chapter goes to a temporary path built from the book id and the chapter index,
            // and any leftover file there is removed first so the download starts fresh.
            String path = BookFileUtils.getBookDir(bookId) + bookId + "chapter" + index;
            deleteFile(path);
            app.getDownloadClient().download(urls[index], eventClass, bookId, new ChapterCallback(this, path));
        }
    }

    /**
     * 下载第一章图书
     */
    public void downloadFirst() {
        // With no URLs there is nothing to fetch, so a failure with index 0 and chapter count 0 is
        // posted at once.
        if (urls == null || urls.length == 0) {
            sendFail(0,
                    null,
                    0);
        } else {
            String firstUrl = urls[0];
            Log.e("devlog", "firstUrl :" + firstUrl);
            String path = BookFileUtils.getBookFilePath(bookId, firstUrl, notifyUser);
            File oldFile = new File(path);
            // When the user is not notified and the book file already exists, that file is kept as
            // firstFile and the download is redirected to the temporary chapter path, so the
            // result is merged into it rather than overwriting it.
            if (!notifyUser && oldFile.exists()) {
                firstFile = oldFile;
                path = BookFileUtils.getBookDir(bookId) + bookId + "chapter" + index;
                deleteFile(path);
            }
            // Zip mode overrides either path chosen above; the callback then passes the result to
            // unpackBook.
            if (useZip) {  // 如果有Zip压缩包文件，则本章下载文件覆盖掉
                path = BookFileUtils.getBookDir(bookId) + bookId + ".zip";
                deleteFile(path);
            }
            if (bookName == null || bookName.equals("")) {
                bookName = "图书";
            }
            // oldFile is passed so the callback can compare paths and tell whether the download
            // landed on the book file itself or on a temporary chapter file.
            app.getDownloadClient().download(firstUrl, eventClass, bookId, new FirstChapterCallback(this, path, false, "《" + bookName + "》", oldFile));
        }
    }

    /**
     * 删除对应文件
     *
     * @param path 需要删除文件路径
     */
    private void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(path);
            if (f != null && f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * 清空文件夹
     *
     * @param file
     */
    private void clearDirectory(File file) {
        // Deletes only the direct entries of the folder; File.delete does not remove a subfolder
        // that still has contents.
        if (file != null) {
            File files[] = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }


    /**
     * 章节图书进行回调
     * 执行单章图书的解压缩
     *
     * @param bookFile
     */
    final void unpackBook(File bookFile) {
        if (!bookFile.exists()) {
            sendFail(0,
                    null,
                    0);
            return;
        }
        // Archive contents go into a per-book folder that is emptied first, so UnzipCallback can
        // treat the first listed file as the chapter.
        File targetDirectory = new File(BookFileUtils.getBookDir(bookId) + bookId + File.separator);
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }

        clearDirectory(targetDirectory);

        DownloadManager.CompletionCallback callback = new UnzipCallback(this, targetDirectory, bookFile);

        try {
            // An exception while starting the unzip is reported as a generic failure;
            // UnzipCallback handles what happens after that.
            app.getDownloadManager().unzip(bookFile, targetDirectory, callback);
        } catch (Exception e) {
            e.printStackTrace();
            sendFail(0,
                    null,
                    0);
        }
    }

    /**
     * 更新图书的记录
     *
     * @param chapterFile 文件路径
     */
    final void updateBookRecord(File chapterFile) {
        // A null file, or a book id with no Book row, leaves the database unchanged; otherwise the
        // row is marked downloaded and pointed at this file.
        if (chapterFile != null) {
            IydBaseData data = ((IydVenusApp) app).getDataManager().getData(DataType.BOOK);
            Book b = (Book) data.querySingleData(BookDao.Properties.BookId.eq(bookId));
            if (b != null) {
                b.setDownloaded(true);
                b.setDownloadStatus(downloadStatus);
                b.setFilePath(chapterFile.getAbsolutePath());
                data.updateData(b);
            }

        }
    }

    /**
     * 处理下载下来的文件
     *
     * @param chapterFile
     */
    final void processDownloadedFile(File chapterFile) {
        // Does nothing until firstFile is set, either from an existing file in downloadFirst or by
        // the first callback; the first file's extension picks the merge method.
        if (firstFile != null && chapterFile != null) {
            String path = chapterFile.getAbsolutePath();
            String firstPath = firstFile.getAbsolutePath();
            // For iydt the two files are diff-patched by swapAndRename; for iyde and iydc the
            // chapter is applied to the first file and then deleted.
            if (firstPath.endsWith("iydt")) {
                swapAndRename(firstFile, chapterFile);
            } else if (firstPath.endsWith("iyde")) {
                NewFileMerger parser = new NewFileMerger(firstFile);
                parser.merge(path);
                chapterFile.delete();
            } else if (firstPath.endsWith("iydc")) {
                CartoonPatcher parser = new CartoonPatcher(firstPath);
                parser.patch(path);
                // For iydc, patchAll runs as well when the event class name is that of
                // DownloadBookEvent.
                if (com.belderix.iydcore.event.download.DownloadBookEvent.class.getName().equals(eventClassName)) {
                    parser.patchAll(path);
                }
                chapterFile.delete(); // remove patch file
            }
        }
    }

    /**
     * 用较大的文件修补较小的文件，结果保存为第一个文件
     */
    private void swapAndRename(File f1, File f2) {
        // Locks on Logger.class, so swaps from all instances run one at a time.
        synchronized (Logger.class) {
            File fileDiff = null;
            File fileOld = null;
            // The larger file is the patch source and the smaller is the target; with a 10 KB
            // first file and a 40 KB chapter, the chapter is the source. The target is then
            // deleted and the source renamed to f1's path.
            if (f1.length() > f2.length()) {
                fileOld = f2;
                fileDiff = f1;
            } else {
                fileOld = f1;
                fileDiff = f2;
            }
            com.belderix.iydreader.patch.TextDiffPatcher parser = new com.belderix.iydreader.patch.TextDiffPatcher(fileDiff);
            parser.patch(fileOld.getAbsolutePath());
            fileOld.delete();
            fileDiff.renameTo(f1);
        }
    }

    /**
     * 下载成功之后发送消息给订阅者
     *
     * @param index 章节号
     */
    final void postSuccess(int index, int chapterTotal) {
        // The success event is built and posted on the main handler at least 500 ms later, not
        // inside the download callback.
        app.getMainHandler().postDelayed(new SuccessNotifier(this, index, chapterTotal), 500);
    }

    /**
     * 发送下载失败的消息给订阅者
     */
    final void sendFail(final int index, final String error, final int chapterTotal) {
        Logger.d("dbg BookDownLoader sendFail" + error);
        IydBaseEvent event = createEvent(eventClassName, bookId, eventClass);
        if (event != null) {
            // The default message is the down4 string with a fixed code appended; a non-null error
            // from the caller replaces it, and tag 2 is the value failures use.
            String s = app.getString(R.string.down4) + "(606)";
            event.tag = 2;
            event.index = index;
            event.chapterId = chapterId;
            event.error = error != null ? error : s;
            event.chapterCount = chapterTotal;
            app.getEventBus().post(event);
        }
    }

    /**
     * 创建接收消息的对象
     *
     * @param eventClassName 接收消息型的类名
     */
    final IydBaseEvent createEvent(String eventClassName, String bookId,
                                   Class<?> eventClass) {
        IydBaseEvent event = null;
        // With notifyUser set, a NotifyDownloadEvent is always used and eventClassName is ignored.
        if (notifyUser) {
            event = new NotifyDownloadEvent();
            event.eventClass = eventClass;
            event.id = bookId;
        } else {
            try {
                // Otherwise the class is created through its no-argument constructor. An unknown
                // name, a failing constructor or a class that is not an IydBaseEvent yields null,
                // and every caller checks for null before posting.
                Object instance = Class.forName(eventClassName).newInstance();
                if (instance instanceof IydBaseEvent) {
                    event = (IydBaseEvent) instance;
                    event.eventClass = eventClass;
                    event.id = bookId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return event;
    }

}
