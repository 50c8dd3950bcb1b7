package cn.velvinor.bookcity;

import android.os.Bundle;
import android.view.View;

import com.belderix.bookcity.R;
import com.belderix.iydcore.event.chapter.GetNetChapterListEvent;

/**
 * Retries only the network fetch, not the cache, and passes isFinish along. A new failure shows
 * the error layout again through the reply handler.
 */
class ReloadClickListener implements View.OnClickListener{
    final BookcityChapterActivity activity;
    ReloadClickListener(BookcityChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFinish", activity.isFinish);
        activity.showLoadingDialog(activity.getString(R.string.str_loading), false, false);
        GetNetChapterListEvent getNetChapterListEvent = new GetNetChapterListEvent(activity.bookId, bundle);
        activity.mEvent.post(getNetChapterListEvent);

        activity.errorLayout.setVisibility(View.GONE);
    }
}
