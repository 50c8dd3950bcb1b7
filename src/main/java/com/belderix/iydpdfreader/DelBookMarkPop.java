/*
 * Popup window with three actions, edit, remove and empty, for a bookmark item. Callers attach a
 * click listener to each action, set the label text that follows each action name, and can store
 * and read back the Bookmark2 the popup acts on.
 */
package com.belderix.iydpdfreader;

import android.app.Application;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.IydBasePopWindow;

public class DelBookMarkPop extends IydBasePopWindow {

    private TextView editView;

    private TextView deleteView;

    private TextView emptyView;

    private Application application;

    private Bookmark2 bookmark;

    public DelBookMarkPop(Application application) {
        super(application);
        this.application = application;
        // Exceptions from building the view are caught here, so the constructor always returns;
        // the action views are assigned only if initView gets that far.
        try {
            initView();
        } catch (Exception e) {


        }
    }

    private void initView() {
        // Inflated with the Application context and no parent, so the popup's size comes from the
        // calls below.
        View view = LayoutInflater.from(application).inflate(
                R.layout.pdf_del_mark_pop_layout, null);

        editView = (TextView) view.findViewById(R.id.del_pop_edit);
        deleteView = (TextView) view.findViewById(R.id.del_pop_delete);
        emptyView = (TextView) view.findViewById(R.id.del_pop_empty);

        setContentView(view);

        // Full width, with height fitted to the content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a non-null background, so a touch outside the
        // popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
        // The window resizes when the soft keyboard shows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public void setEditListener(View.OnClickListener l) {
        editView.setOnClickListener(l);
    }

    public void setDeleteListener(View.OnClickListener l) {
        deleteView.setOnClickListener(l);
    }

    public void setEmptyListener(View.OnClickListener l) {
        emptyView.setOnClickListener(l);
    }

    /**
     * Example: a label X gives 编辑X for edit, with no space, and the remove and empty strings each
     * followed by a space and X.
     */
    public void updateLabels(String labelTxt) {
        editView.setText("编辑" + labelTxt);

        deleteView.setText(application.getString(R.string.str_core_str_pdf_reader_Remove) + " " + labelTxt);

        emptyView.setText(application.getString(R.string.str_pdf_reader_Empty) + " "
                + labelTxt);
    }

    /**
     * Returns what setBookmark last stored, or null if it was never called.
     */
    public Bookmark2 getBookmark() {
        return bookmark;
    }

    public void setBookmark(Bookmark2 bookmark) {
        this.bookmark = bookmark;
    }

}
