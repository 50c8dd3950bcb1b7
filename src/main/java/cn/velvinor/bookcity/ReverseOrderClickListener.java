package cn.velvinor.bookcity;

import android.view.View;

import com.belderix.bookcity.R;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import java.util.Collections;

/**
 * Flips reverseOrder and reverses the adapter's list in place. chapterList keeps source order, so
 * the next refreshChapterList rebuilds the list from it using the new flag.
 */
class ReverseOrderClickListener implements View.OnClickListener{
    final BookcityChapterActivity activity;

    ReverseOrderClickListener(BookcityChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.i("BookCityChapter", "BookcityChapterActivity ReaderOrder 11111111");
        if (activity.reverseOrder) { // 是倒序的情况
            Logger.i("BookCityChapter", "BookcityChapterActivity ReaderOrder 3333333333");
            activity.readerOrderText.setText(activity.getString(R.string.str_reverse_order));
            activity.reverseOrder = false;
            activity.readerOrderImage.setImageResource(R.drawable.order_reverse);
            // The flag and the adapter list must flip together. Otherwise a later refresh would
            // show the opposite order.
            Collections.reverse(activity.chapterAdapter.getList()); // 集合反转
            activity.chapterAdapter.notifyDataSetChanged();

            // 数据收集
            EventTracker.trackClick(activity,activity.getItemTag("sequence",v.getId()));
        } else {
            Logger.i("BookCityChapter", "BookcityChapterActivity ReaderOrder 2222222");
            activity.readerOrderText.setText(activity.getString(R.string.str_positive_sequence));
            activity.reverseOrder = true;
            activity.readerOrderImage.setImageResource(R.drawable.order_sequence);
            Collections.reverse(activity.chapterAdapter.getList()); // 集合反转
            activity.chapterAdapter.notifyDataSetChanged();

            // 数据收集
            EventTracker.trackClick(activity,activity.getItemTag("reverse",v.getId()));
        }
    }
}
