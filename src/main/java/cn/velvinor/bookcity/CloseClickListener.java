package cn.velvinor.bookcity;

import android.view.View;

/**
 * Closes the catalog screen.
 */
class CloseClickListener implements View.OnClickListener{
    final BookcityChapterActivity activity;

    CloseClickListener(BookcityChapterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
