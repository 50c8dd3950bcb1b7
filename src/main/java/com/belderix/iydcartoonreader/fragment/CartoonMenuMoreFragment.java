/*
 * A Fragment that shows the reader's "more" panel, with comment and share entries over a blank
 * background area. onCreateView inflates the layout, looks up and tags the three views, and
 * attaches listener objects that each hold this fragment. When the fragment is destroyed, it calls
 * backgroundAlpha(0) on the host activity.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

public class CartoonMenuMoreFragment extends IydBaseFragment {
    private LinearLayout commentItem, shareItem;
    private RelativeLayout blankLayout;
    IydCartoonReaderActivity readerActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_layout, container, false);
        initViews(rootView);
        initListeners();
        return rootView;
    }

    /**
     * readerActivity is assigned here rather than in onCreate, so onDestroy relies on onCreateView
     * having run at least once.
     */
    private void initViews(View rootView) {
        readerActivity = (IydCartoonReaderActivity) getActivity();
        blankLayout = (RelativeLayout) rootView.findViewById(R.id.blank_layout);
        commentItem = (LinearLayout) rootView.findViewById(R.id.menu_more_comment);
        shareItem = (LinearLayout) rootView.findViewById(R.id.menu_more_share);
        putItemTag(R.id.blank_layout, "CartoonMenuMoreFragment_more_layout");
        putItemTag(R.id.menu_more_comment,
                "CartoonMenuMoreFragment_menu_more_comment");
        putItemTag(R.id.menu_more_share, "CartoonMenuMoreFragment_menu_more_share");
    }

    private void initListeners() {
        // The blank area gets a listener of its own, so taps outside the two entries are handled
        // separately from the entries.
        blankLayout.setOnClickListener(new MenuMoreItemMapClickListener(this));
        commentItem.setOnClickListener(new MenuMoreOptionClickListener(this));
        shareItem.setOnClickListener(new MenuMoreShareClickListener(this));
    }

    /**
     * Calls backgroundAlpha(0) on the host after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        readerActivity.backgroundAlpha(0);
    }
}
