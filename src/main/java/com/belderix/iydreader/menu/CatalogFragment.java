/*
 * Shows the catalog screen with three pages (chapters, bookmarks, notes) in a ViewPager driven by
 * matching tab views. One argument bundle feeds the book fields and all three child fragments.
 * Lite mode hides two tabs and, through getFragment and getPageCount, exposes only the chapter
 * page. Two events are handled: a refresh event closes the screen, and a successful delete result
 * re-posts a DeleteNoteEvent tagged with this book's id and shows a toast.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.bookmark.DeleteResultEvent;
import com.belderix.iydcore.event.reader.RefreshEvent;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

import java.util.List;

import ui.IydReaderActivity;

/*
 * 主菜单目录页面，包含章节目录、书签目录以及笔记目录
 */
public class CatalogFragment extends IydBaseFragment {

    /**
     * Stays null when the host is not the reader activity; updateChapters checks for that.
     */
    private IydReaderActivity readerActivity;

    /**
     * Index order 0 chapters, 1 bookmarks, 2 notes matches the fragments array.
     */
    TextView[] tabViews;
    private ImageView closeButton;
    private TextView titleView;

    /**
     * These book fields are filled from the arguments; a null bundle leaves them at defaults, and
     * the title then reads "《null》".
     */
    private String chapterId;
    private String bookStringId;
    private String cmBookId;
    private long bookId;
    private int bookOrigin;
    private String bookName;
    private String bookPath;

    IydBaseFragment[] fragments;

    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof IydReaderActivity)
            readerActivity = (IydReaderActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResourceIds.LayoutRes.catalog_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAutoRef(false);
        initViews(view);
        bindListeners();

        // Every time the view is built, it opens on the chapter page.
        viewPager.setCurrentItem(0);
    }

    /**
     * 重新加载章节目录
     */
    public void updateChapters(List<BookDocument.ChapterInfo> chapters) {
        // Returns before the views exist or when the host is not the reader activity.
        if (readerActivity == null || fragments == null)
            return;

        int n = viewPager.getCurrentItem();

        // Only refreshes when the chapter page is showing. The list passed in is not read;
        // chapters are fetched again from the activity.
        if (n == 0) {
            Object object = fragments[n];

            if (object instanceof ChapterListFragment) {

                ChapterListFragment chapterListFragment = (ChapterListFragment) object;
                chapterListFragment.showChapters(readerActivity.getChapterListForCatalog());

            }
        }

    }

    public void refreshNotes(Long mChapterId, String mSubTitle) {
        // Needs fragments to be built in onViewCreated before it is called; no null check is done.
        Object object = fragments[2];
        if (object instanceof NoteListFragment) {
            NoteListFragment noteListFragment = (NoteListFragment) object;
            noteListFragment.updateNote(mChapterId, mSubTitle);
        }
    }

    /**
     * Matches by view id: the clicked tab gets the highlight colour and background, and the other
     * two are reset to white on transparent.
     */
    final void highlightTab(View tabView) {
        int highlightColor = getResources().getColor(AppResourceIds.ColorRes.color_3BA924);
        int white = getResources().getColor(AppResourceIds.ColorRes.white);
        for (TextView view : tabViews) {

            if (tabView.getId() == view.getId()) {
                view.setTextColor(highlightColor);
                view.setBackgroundResource(AppResourceIds.Drawable2.menu_header_tab_selected);
            } else {
                view.setTextColor(white);
                view.setBackgroundResource(AppResourceIds.Drawable2.transparent);
            }



        }
    }


    private void initViews(View parent) {

        Bundle bundle = getArguments();

        if (bundle != null) {
            chapterId = bundle.getString("chapterId");
            bookStringId = bundle.getString("bookStringId");
            cmBookId = bundle.getString("cmBookId");
            bookId = bundle.getLong("bookId");
            bookOrigin = bundle.getInt("bookOrigin");
            bookName = bundle.getString("bookName");
            bookPath = bundle.getString("bookPath");
        }

        tabViews = new TextView[3];
        tabViews[0] = (TextView) parent.findViewById(AppResourceIds.IdRes.tab_catalog);
        tabViews[1] = (TextView) parent.findViewById(AppResourceIds.IdRes.tab_bookmark);
        tabViews[2] = (TextView) parent.findViewById(AppResourceIds.IdRes.tab_note);

        if(DeviceUtil.isLiteMode(baseActivity)) {
            tabViews[1].setVisibility(View.GONE);
            tabViews[2].setVisibility(View.GONE);
        }

        titleView = (TextView) parent.findViewById(AppResourceIds.IdRes.title);
        // The book name is wrapped in 《》 title marks.
        titleView.setText("《" + bookName + "》");

        closeButton = (ImageView) parent.findViewById(AppResourceIds.IdRes.catalog_close);

        viewPager = (ViewPager) parent.findViewById(AppResourceIds.IdRes.catalog_viewPager);

        // The support ViewPager treats any limit below 1 as 1, so neighbouring pages are still
        // kept alive.
        viewPager.setOffscreenPageLimit(0);

        fragments = new IydBaseFragment[3];
        fragments[0] = new ChapterListFragment();
        fragments[1] = new MarkListFragment();
        fragments[2] = new NoteListFragment();
        // All three pages share the same bundle object, which may be null.
        fragments[0].setArguments(bundle);
        fragments[1].setArguments(bundle);
        fragments[2].setArguments(bundle);
        viewPager.setAdapter(new CatalogPagerAdapter(this, getChildFragmentManager()));

        putItemTag(AppResourceIds.IdRes.catalog_close, "catalog_close");
        putItemTag(AppResourceIds.IdRes.tab_catalog, "tab_catalog");
        putItemTag(AppResourceIds.IdRes.tab_bookmark, "tab_bookmark");
        putItemTag(AppResourceIds.IdRes.tab_note, "tab_note");

    }

    final Fragment getFragment(int position) {

        // In lite mode every position returns the chapter page, and getPageCount reports one page.
        return DeviceUtil.isLiteMode(baseActivity) ? fragments[0] : fragments[position];
    }

    final int getPageCount() {
        return DeviceUtil.isLiteMode(baseActivity) ? 1 : fragments.length;
    }

    private void bindListeners() {

        // One CancelClickListener instance serves all three tabs.
        CancelClickListener cancelListener = new CancelClickListener(this);
        for (TextView tabView : tabViews) {

            tabView.setOnClickListener(cancelListener);

        }

        closeButton.setOnClickListener(new ConfirmClickListener(this));

        if (DeviceUtil.isFullMode(baseActivity)) {

            // Page-change tracking is only attached in full mode.
            viewPager.addOnPageChangeListener(new GoBackTask(this));
        }

    }

    public void onEventMainThread(RefreshEvent event) {
        // Any RefreshEvent closes the catalog, whatever it carries.
        closeFragment();
    }

    public void onEventMainThread(DeleteResultEvent event) {//删除笔记结果
        // Only a successful delete re-posts the event for this book and shows the success toast;
        // failures are ignored silently.
        if (event.isSuccess()) {

            // type is narrowed to a byte. Values outside -128..127 wrap, so 300 becomes 44.
            mEvent.post(new DeleteNoteEvent(event.sourceClass, bookId, (byte) event.type));
            ToastUtil.showShort(appContext, getString(AppResourceIds.StringRes.str_reader_res_del_success));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the host's background alpha to 0 when the catalog is destroyed.
        baseActivity.backgroundAlpha(0);
    }
}
