package ui;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.document.BookDocument.ChapterInfo;
import com.belderix.iydreader.menu.AutoReaderMenuFragment;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.ClickUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydreader.uireader.ReaderCallback2;
import com.belderix.iydreader.uireader.ReaderPosition;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;

class ReaderActivityListener implements ReaderCallback2 {
    final IydReaderActivity activity;

    ReaderActivityListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(ReaderPosition position) {
        // Calls for which ClickUtils.isFastClick() returns true are dropped, so quick repeats do
        // not add the same menu twice.
        if (!ClickUtils.isFastClick()) {
            // Auto reading comes first, then listening (which needs a service), and only otherwise
            // the normal menu with the selection menu.
            if (activity.readerView.isAutoReading()) {
                activity.addFragment(AutoReaderMenuFragment.class.getName(), AutoReaderMenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            } else if ((activity.listenBookService != null) && activity.isListening()) {
                // Speech is paused before the listen-settings fragment is added so it does not
                // keep reading behind the menu.
                activity.pauseSpeaking();
                activity.addFragment(ListenBookSettingFragment.class.getName(), ListenBookSettingFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                activity.showSelectionMenu();
                activity.addFragment(MenuFragment.class.getName(), MenuFragment.class, null, android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    }

    @Override
    public void onChapterStart(ReaderPosition position) {
        activity.logListen("lastBookPage");
        activity.sendBookmarkEvent(position, false);
    }

    @Override
    public void onPageRendered(ReaderPosition position) {
        activity.logListen("lastChapterPage");
        // When RE_INADD_ZHIKE is true, AdChapterRunnable is scheduled 50 ms later on mHandler, and
        // it checks its own ad-model, origin and network conditions before showing anything.
        if (PrefUtil.getBoolean(SPKey.RE_INADD_ZHIKE, false)) {
            Logger.i("Caojx", "readerchaping");
            // The book name is read now, so the runnable uses the value from the time this page
            // was rendered.
            final String bookName = position.bookName;
            activity.mHandler.postDelayed(new AdChapterRunnable(this, position, bookName), 50);
        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_ADVIEW, false)) {

        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_SHENMI, false)) {

        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_BAIDU, false)) {

        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_GOOGLE, false)) {

        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_ONLINE, false)) {

        } else if (PrefUtil.getBoolean(SPKey.RE_INADD_TOUTIAO, false)) {

        }
    }

    @Override
    public void onSelectionChanged(ReaderPosition position) {
        // A null position is ignored entirely, with no listening, tip or prefetch step.
        if (null != position) {
            activity.logListen("onNewChapter");
            if ((activity.listenBookService != null) && activity.isListening()) {
                activity.logListen("listenMode and startSpeaking");
                // The 300 ms delay lets the engines settle; ListenModeStartRunnable checks the
                // speaking state again when it runs.
                activity.mApp.getMainHandler().postDelayed(new ListenModeStartRunnable(this), 300);
            }
            if (activity.readStatus == 0) {
                // Example: with bagBookIds [c1, c2] and chapterId c3 the tip is shown, while c1 or
                // an empty list shows nothing.
                if (activity.bagBookIds != null && activity.bagBookIds.size() > 0 && !activity.bagBookIds.contains(position.chapterId)) {
                    activity.runOnUiThread(new BookBagTipRunnable(this, position));
                }
            } else if (activity.readStatus == -1) {
                activity.runOnUiThread(new BookBagCopyrightRunnable(this));
            }

            // Chapters are prefetched only when bookIndex is 0.
            if (position.bookIndex == 0) {
                activity.prefetchNextChapters(position);
            }
        }
    }

    @Override
    public void onRenderDone(ReaderPosition position) {
        ToastUtil.showShort(activity.getApplication(), activity.getString(AppResourceIds.StringRes.str_reader_first_page));
    }

    @Override
    public void onPageUpdated(ReaderPosition position) {
        activity.runOnUiThread(new JumpPageUpdateRunnable(this, position));
    }

    @Override
    public void onError(String errorMsg) {
        // On an error the reader shows a toast with the message, logs it to Bugly and Logger, and
        // closes the activity. Any exception along the way is caught so this callback never
        // throws.
        try {
            ToastUtil.showShort(activity.mApp, activity.getString(AppResourceIds.StringRes.str_reader_open_error) + errorMsg);
            BuglyLog.e("readerTH", errorMsg);
            Logger.writeLog(errorMsg);
            activity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositionChanged(ReaderPosition position) {
        String chapterId;
        // When bookIndex is 4, the reader chapter id is mapped to the catalog's bookcityChapterId.
        // The loop has no break, so the last matching entry wins, and with no match the id is
        // null. Example: entries (x, 11) and (x, 12) for chapterId x give 12.
        if (position.bookIndex == 4) {
            List<ChapterInfo> chapterInfoList = activity.catalogManager.getChapters();
            chapterId = null;
            for (int i = 0; i < chapterInfoList.size(); i++) {
                ChapterInfo info = chapterInfoList.get(i);
                chapterId = (position.chapterId.equals(info.chapterId)) ? info.bookcityChapterId : chapterId;
            }
        } else {
            chapterId = position.chapterId;
        }
        // filePath is reported as the book id whenever it is non-null, and the real bookId is used
        // only otherwise.
        final String bookId = (position.filePath != null) ? position.filePath : position.bookId;
        activity.mApp.setCurrentActivityName(activity.getClass().getName());
        EventTracker.onEvent(activity, "book", "read", position.bookName, null, bookId, chapterId, activity.isFirstOpen);
        // isFirstOpen is cleared after the event, so every later position change in this activity
        // reports false.
        activity.isFirstOpen = false;
    }
}
