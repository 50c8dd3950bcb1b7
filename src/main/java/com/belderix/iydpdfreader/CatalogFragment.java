/*
 * Catalog panel for the PDF reader with two tabs, chapters and bookmarks, each shown as a page of
 * a ViewPager. Its arguments are copied into fields and also given to both child pages. On
 * catalog-only devices the bookmark tab is hidden and the pager sees one page, always the chapter
 * list. Tab clicks go to CatalogTabClickListener and the close button to CatalogItemClickListener.
 * A RefreshEvent dismisses the panel, and a successful delete result is forwarded as a
 * DeleteNoteEvent carrying the book's dbId.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.RefreshEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

public class CatalogFragment extends IydBaseFragment {

    /**
     * Set only when the host is a MuPDFActivity; otherwise it stays null.
     */
    private MuPDFActivity activity;

    private int currentIndex;

    TextView[] tabs;
    ViewPager viewPager;

    private String pdfStatus;
    private String bookId;
    private String bookName;
    private String bookPath;

    private TextView title;

    private ImageView closeButton;

    /**
     * Stays -1 only when there are no arguments at all; with arguments but no dbId key, getLong
     * gives 0.
     */
    private long dbId = -1;

    IydBaseFragment[] pages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity aty = getActivity();
        if (aty instanceof MuPDFActivity) {

            this.activity = (MuPDFActivity) aty;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_catalog_mark_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAutoRef(false);
        initViews(view);
        bindListeners();
        // Starts on the chapter page, after initViews has set the adapter.
        viewPager.setCurrentItem(0);
    }

    /**
     * Gives the tab whose id matches the view color_3BA924 text and the selected background, and
     * resets every other tab to white on a transparent background; a view that matches no tab
     * resets all of them.
     */
    final void highlightTab(View view) {

        int highlight = getResources().getColor(R.color.color_3BA924);
        int white = getResources().getColor(R.color.white);

        for (TextView tab : tabs) {
            if (view.getId() == tab.getId()) {
                tab.setTextColor(highlight);
                tab.setBackgroundResource(R.drawable.menu_header_tab_selected);
            } else {
                tab.setTextColor(white);
                tab.setBackgroundResource(R.drawable.transparent);
            }
        }

    }

    private void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as 0 or null.
            currentIndex = args.getInt("mCurrentIndex");
            pdfStatus = args.getString("mpdfStatus");
            bookId = args.getString("mbookid");
            bookName = args.getString("mbookName");
            bookPath = args.getString("mbookPath");
            dbId = args.getLong("dbId");
        }
        tabs = new TextView[2];
        tabs[0] = (TextView) view.findViewById(R.id.tab_catalog);
        tabs[1] = (TextView) view.findViewById(R.id.tab_bookmark);

        // getFragment and getCount below use this same check, so the tabs and the pages stay in
        // step.
        if (DeviceUtil.isCatalogOnly(mApp)) {
            tabs[1].setVisibility(View.GONE);
        }
        title = (TextView) view.findViewById(R.id.title);
        title.setText("《" + bookName + "》");
        closeButton = (ImageView) view.findViewById(R.id.catalog_close);

        viewPager = (ViewPager) view.findViewById(R.id.catalog_viewPager);
        viewPager.setOffscreenPageLimit(0);
        pages = new IydBaseFragment[2];
        pages[0] = new ChapterListFragment();
        pages[1] = new PdfMarkListFragment();

        // Both pages receive this fragment's arguments, so they read the same keys.
        pages[0].setArguments(args);
        pages[1].setArguments(args);

        CatalogPagerAdapter adapter = new CatalogPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        putItemTag(R.id.catalog_close, "catalog_close");
        putItemTag(R.id.tab_catalog, "tab_catalog");
        putItemTag(R.id.tab_bookmark, "tab_bookmark");
    }

    //为每一个标题添加一个页面
    final Fragment getFragment(int i) {

        // On catalog-only devices every index maps to the chapter list, which matches a count of
        // 1.
        if (DeviceUtil.isCatalogOnly(mApp)) {
            return pages[0];
        } else
            return pages[i];

    }

    //设置目录为一个
    final int getCount() {

        // Gives 1 on catalog-only devices and otherwise 2, the length of pages.
        if (DeviceUtil.isCatalogOnly(mApp)) {
            return 1;
        } else
            return pages.length;

    }

    private void bindListeners() {
        CatalogTabClickListener tabListener = new CatalogTabClickListener(this);
        for (TextView tab : tabs) {
            tab.setOnClickListener(tabListener);
        }
        closeButton.setOnClickListener(new CatalogItemClickListener(this));
        // The page-change listener is attached only when tab sync is enabled.
        if (DeviceUtil.isTabSyncEnabled(mApp)) {
            viewPager.addOnPageChangeListener(new CatalogPageChangeListener(this));
        }
    }


    public void onEventMainThread(RefreshEvent event) {
        // Any RefreshEvent closes this panel.
        dismissFragment();

    }

    public void onEventMainThread(DeleteResultEvent event) {
        if(event.isSuccess()){
            // The event type is narrowed to a byte and sent with this book's dbId and the original
            // source class; failed deletes show nothing.
            mEvent.post(new DeleteNoteEvent(event.sourceClass,dbId,(byte)event.type));
            ToastUtil.showShort(mContext, getString(R.string.str_reader_res_del_success));
        }
    }

}
