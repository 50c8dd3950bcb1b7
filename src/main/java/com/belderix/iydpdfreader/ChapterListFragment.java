/*
 * Chapter list page of the PDF catalog. It reads the outline items held by OutlineActivityData and
 * shows them in a ListView through OutlineAdapter, scrolled to the adapter's position. When there
 * is no outline, it shows a no-information layout instead. The header shows the book file's
 * last-modified time, and item clicks go to ChapterItemClickListener.
 */
package com.belderix.iydpdfreader;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.artifex.mupdfdemo.OutlineAdapter;
import com.artifex.mupdfdemo.OutlineItem;
import com.belderix.iydtools.app.IydBaseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChapterListFragment extends IydBaseFragment {

    MuPDFActivity activity;
    private int currentIndex;
    String pdfStatus;
    String bookId;
    private String bookName;
    private String bookPath;

    /**
     * Simple class name, used as the prefix of per-row item tags such as
     * ChapterListFragment_chapter_3.
     */
    String clsName = getClass().getSimpleName();

    private TextView dateTextView;
    ListView outLineListView;

    private SimpleDateFormat dateFormat;

    private RelativeLayout noInforLayout;

    OutlineItem mItems[];

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MuPDFActivity; any other host makes this cast throw.
        this.activity = (MuPDFActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pdf_chapter_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Items are read before initViews and initCatalog, and initCatalog picks the layout from
        // whether they are null.
        mItems = OutlineActivityData.get().items;
        initViews(view);
        initCatalog();
    }

    @Override
    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    private void initViews(View view) {
        Bundle args = getArguments();
        if (args != null) {
            currentIndex = args.getInt("mCurrentIndex");
            pdfStatus = args.getString("mpdfStatus");
            bookId = args.getString("mbookid");
            bookName = args.getString("mbookName");
            bookPath = args.getString("mbookPath");
        }
        dateTextView = (TextView) view.findViewById(R.id.catalog_header_text);
        outLineListView = (ListView) view.findViewById(R.id.outline_listview);
        noInforLayout = (RelativeLayout) view.findViewById(R.id.no_infor_layout);
        // Runs after dateTextView is found, since setUpdateTime writes to it.
        setUpdateTime();
        putItemTag(R.id.close_button, "ChapterListFragment_close_button");
    }

    private void initCatalog() {

        //自定义的Adapter
        OutlineAdapter adapter;


        // A null outline hides the list and the header; an empty but non-null array still takes
        // the list branch.
        if (mItems == null) {
            //不支持章节排列
            outLineListView.setVisibility(View.GONE);
            dateTextView.setVisibility(View.GONE);
            noInforLayout.setVisibility(View.VISIBLE);

        } else {
            //支持章节排列
            outLineListView.setVisibility(View.VISIBLE);
            dateTextView.setVisibility(View.VISIBLE);
            noInforLayout.setVisibility(View.GONE);
            adapter = new OutlineAdapter(activity, getLayoutInflater(getArguments()), mItems,
                    currentIndex);
            outLineListView.setAdapter(adapter);
            // Scroll to the selected entry
            if (adapter.getPosition() != -1) {
                // Reached only when getPosition is not -1, and only then are row tags set, one per
                // row: with 3 rows, rows 0 to 2 get ChapterListFragment_chapter_0 to
                // ChapterListFragment_chapter_2.
                outLineListView.setSelection(adapter.getPosition());
                if (adapter != null) {
                    for (int j = 0; j < adapter.getCount(); j++) {
                        putItemTag(j, clsName + "_" + "chapter_" + j);
                    }
                }
            }
            outLineListView.setDividerHeight(1);
            // The host's result is set to OK only when an outline is shown.
            activity.setResult(Activity.RESULT_OK);
            outLineListView.setOnItemClickListener(new ChapterItemClickListener(this));
        }

    }

    //设置最后更新时间
    private void setUpdateTime() {
        // Without a path the header is hidden and its text is never set.
        if (TextUtils.isEmpty(bookPath)) {
            dateTextView.setVisibility(View.GONE);
        } else {
            // The formatter is created once and reused, with the pattern yyyy/MM/dd HH:mm in the
            // default locale and time zone.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            }
            File file = new File(bookPath);
            String updatetime = "";
            if (file.exists()) {
                updatetime = dateFormat.format(new Date(file.lastModified()));
            } else {
                // A missing file hides the header, but its text is still set below with an empty
                // time.
                dateTextView.setVisibility(View.GONE);
            }
            if (null != dateTextView) {
                dateTextView.setText(getString(R.string.str_reader_res_last_updates) + updatetime);
            }
        }
    }

}
