package cn.velvinor.bookcity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.downloadstatus.DownloadStatusEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

/**
 * Used only on keyboard devices. Touch-only devices use AdapterItemClickListener.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BookcityChapterActivity activity;

    ListItemClickListener(BookcityChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {// position等于0的是header
            Logger.i("KeyBoard", "headerView不能被点击");
            return;
        }
        ChapterInfo chapterInfo = new ChapterInfo();
        // Shifted by one past the header: list position 3 reads adapter item 2.
        chapterInfo = (ChapterInfo) activity.chapterAdapter.getItem(position - 1);

        if (chapterInfo.local) { // 本地已经下载的
            activity.mEvent.post(new OpenBookEvent(BookcityChapterActivity.class, activity.bookId, chapterInfo.chapterId, null));
        } else { // 没有下载的
            // Passes the DownloadStatusEvent class name, which is the status event type this
            // activity handles.
            DownloadChapterEvent downloadChapterEvent = new DownloadChapterEvent(activity.bookId, chapterInfo.chapterId, BookcityChapterActivity.class.getName(), DownloadStatusEvent.class.getName());
            downloadChapterEvent.setStatusEventName(DownloadStatusEvent.class.getName());
            activity.mEvent.post(downloadChapterEvent);
        }

        String key = activity.getClass().getSimpleName();
        // The tracking key uses the ListView position, header included.
        EventTracker.trackItemClick(key + "_chapter_" + (position), key);
    }
}
