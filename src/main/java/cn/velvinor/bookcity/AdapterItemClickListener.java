package cn.velvinor.bookcity;

import android.view.View;

import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.downloadstatus.DownloadStatusEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Row click for touch-only devices. item and position are captured when the row was bound.
 */
class AdapterItemClickListener implements View.OnClickListener {
    final BookcityChapterActivity.ChapterAdapter chapterAdapter;
    final ChapterInfo item;
    final int position;

    AdapterItemClickListener(BookcityChapterActivity.ChapterAdapter chapterAdapter, ChapterInfo item, int position) {
        this.chapterAdapter = chapterAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.local) { // 本地已经下载的
            chapterAdapter.getActivity().mEvent.post(new OpenBookEvent(BookcityChapterActivity.class, chapterAdapter.getActivity().bookId, item.chapterId, null));
        } else { // 没有下载的
            // Names DownloadStatusEvent as the status type, the one the activity's download
            // handler expects.
            DownloadChapterEvent downloadChapterEvent = new DownloadChapterEvent(chapterAdapter.getActivity().bookId, item.chapterId, BookcityChapterActivity.class.getName(), DownloadStatusEvent.class.getName());
            downloadChapterEvent.setStatusEventName(DownloadStatusEvent.class.getName());
            chapterAdapter.getActivity().mEvent.post(downloadChapterEvent);
        }
        // The tracking key uses the adapter position, with no header offset.
        String key = chapterAdapter.getActivity().getClass().getSimpleName();
        EventTracker.trackItemClick(key + "_chapter_" + (position), key);
    }
}
