/*
 * Shows a catalog panel with a title and a pager of two tabs, the chapter list and bookmarks, and
 * both tabs get this fragment's arguments. In simple mode the bookmark tab is hidden, and
 * getPageItem and getPageCount make the pager show only the chapter list. Clicks, swipes and page
 * changes go to listener classes that hold this fragment. A successful bookmark delete is answered
 * with a note delete event and a toast. Tearing down the view restores the activity's catalog
 * focus and background.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

public class CartoonCatalogFragment extends IydBaseFragment {
    /**
     * Read from the arguments; 0 when absent.
     */
    long bookId;
    String bookPath;
    IydCartoonReaderActivity activity;
    IydBaseFragment[] fragments;
    private ImageView closeButton;
    private TextView titleView;
    private TextView catalogTab;
    private TextView bookmarkTab;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (IydCartoonReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_catalog, container, false);
        view.setOnTouchListener(new CartoonCatalogTouchBlocker(this));
        initViews(view);
        initListeners();
        return view;
    }

    public void initViews(View view) {
        // Stays null when there are no arguments.
        String bookName = null;
        Bundle args = getArguments();
        if (args != null) {
            bookName = args.getString("bookName");
            bookId = args.getLong("bookId");
            bookPath = args.getString("bookPath");
        }
        closeButton = (ImageView) view.findViewById(R.id.cartoon_catalog_close);
        titleView = (TextView) view.findViewById(R.id.cartoon_title);
        catalogTab = (TextView) view.findViewById(R.id.tab_catalog);
        bookmarkTab = (TextView) view.findViewById(R.id.tab_bookmark);
        if (DeviceUtil.isSimpleMode(mApp))
            bookmarkTab.setVisibility(View.GONE);
        viewPager = (ViewPager) view.findViewById(R.id.cartoon_catalog_viewPager);
        // Wraps the book name in 《 》 title marks.
        titleView.setText("《" + bookName + "》");
        fragments = new IydBaseFragment[2];
        fragments[0] = new CartoonChapterListFragment();
        fragments[1] = new CartoonMarkListFragment();
        // Both pages share one arguments bundle, so each reads the same book keys.
        fragments[0].setArguments(args);
        fragments[1].setArguments(args);
        viewPager.setAdapter(new CartoonCatalogPagerAdapter(CartoonCatalogFragment.this, getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        selectTab(0);
        putItemTag(R.id.cartoon_catalog_close, "cartoon_catalog_close");
        putItemTag(R.id.tab_catalog, "tab_catalog");
        putItemTag(R.id.tab_bookmark, "tab_bookmark");

    }

    public ImageView getCloseButton() {
        if (closeButton != null)
            return closeButton;
        return null;
    }

    /**
     * In simple mode every position returns the chapter list, which matches a page count of 1.
     */
    final Fragment getPageItem(int position) {
        if (DeviceUtil.isSimpleMode(mApp))
            return fragments[0];
        else
            return fragments[position];
    }

    /**
     * Two pages normally, and one in simple mode, where the bookmark tab is hidden.
     */
    final int getPageCount() {
        if (DeviceUtil.isSimpleMode(mApp))
            return 1;
        else
            return fragments.length;
    }

    /**
     * Index 0 selects the catalog tab; any other value selects bookmarks.
     */
    public void selectTab(int index) {
        if (index == 0) {
            catalogTab.setSelected(true);
            bookmarkTab.setSelected(false);
        } else {
            bookmarkTab.setSelected(true);
            catalogTab.setSelected(false);
        }
    }

    public void initListeners() {
        closeButton.setOnClickListener(new CartoonCatalogActionListener(this));
        catalogTab.setOnClickListener(new CartoonCatalogFirstTabListener(this));
        bookmarkTab.setOnClickListener(new CartoonCatalogSecondTabListener(this));
        viewPager.addOnPageChangeListener(new CartoonCatalogPageChangeListener(this));
    }


    /**
     * Updates only while the chapter list page is showing; otherwise nothing changes.
     */
    public void refreshChapterList() {
        if (activity != null && fragments != null) {

            if (viewPager.getCurrentItem() == 0) {
                IydBaseFragment frag = fragments[0];
                if (frag instanceof CartoonChapterListFragment) {
                    ((CartoonChapterListFragment) frag).setChapters(activity.currentChapterList());
                }
            }
        }
    }

    public void onEventMainThread(DeleteResultEvent event) {
        if (event.isSuccess()) {

            // Passes on the result's source class and type with this book's id. The type is
            // narrowed to byte, so 300, for example, becomes 44.
            mEvent.post(new DeleteNoteEvent(event.sourceClass, bookId, (byte) event.type));
            ToastUtil.showShort(mContext, getString(R.string.str_cartoon_del_mark_success));
        }
    }

    @Override
    public void onDestroyView() {
        // The activity's state is restored before the view is destroyed.
        activity.resetCatalogFocus();
        activity.backgroundAlpha(0);
        super.onDestroyView();
    }

}
