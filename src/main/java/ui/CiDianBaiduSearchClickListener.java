/*
 * Click handler in the dictionary panel that runs a text search on the fragment's selected text
 * through the reader activity, then records the action.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CiDianBaiduSearchClickListener implements View.OnClickListener {

    final CiDianFragment fragment;

    CiDianBaiduSearchClickListener(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.readerActivity.searchText(fragment.text);
        // The tracking tag always comes from the baidu_search view id, whichever view was clicked.
        EventTracker.trackAction(CiDianFragment.class, fragment.getItemTag(R.id.baidu_search));
    }

}
