/*
 * Bottom confirmation sheet with a title, a message, an optional checkbox, and cancel and ensure
 * buttons. Callers set the text, the checkbox visibility and the list of books before showing it.
 * onCreate applies those values to the views once, and the buttons are wired to listeners wrapping
 * this dialog. A ConfirmListener such as DeleteConfirmListener then reads back the books and the
 * checkbox state.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

import java.util.List;

public class BookShelfConfirmDialog extends IydBaseDialog {

    private LinearLayout checkLayout;
    private CheckBox checkBox;
    private TextView checkTextView;
    private TextView cancelButton;
    private TextView ensureButton;
    private TextView titleView;
    private TextView contentView;

    private String title;
    private String content;
    private String checkLabel;
    /**
     * Off by default, so the checkbox row stays hidden unless setShowCheck(true) is called before
     * the first show.
     */
    private boolean showCheck = false;

    ConfirmListener confirmListener;

    private List<Book> books;

    public BookShelfConfirmDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shelf_confirm_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(getContext());
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
    }

    private void initView() {
        checkLayout = (LinearLayout) findViewById(R.id.shelf_dialog_check_layout);
        cancelButton = (TextView) findViewById(R.id.shelf_cancel_btn);
        ensureButton = (TextView) findViewById(R.id.shelf_ensure_btn);
        titleView = (TextView) findViewById(R.id.shelf_dialog_title);
        contentView = (TextView) findViewById(R.id.shelf_tips_content);
        checkBox = (CheckBox) findViewById(R.id.shelf_dialog_checkbox);
        checkTextView = (TextView) findViewById(R.id.shelf_dialog_check_text);

        cancelButton.setOnClickListener(new ConfirmCancelListener(this));
        ensureButton.setOnClickListener(new ConfirmEnsureListener(this));

        // The stored values are copied into the views only here, so later setter calls do not
        // change a dialog that has already been created.
        checkLayout.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        contentView.setText(content);
        checkBox.setText(checkLabel);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * checkBox exists only after onCreate, so calling this before the dialog is created throws
     * NullPointerException.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setCheckLabel(String checkLabel) {
        this.checkLabel = checkLabel;
    }

    /**
     * This String overload is more specific than Dialog.setTitle(CharSequence). A String argument
     * therefore only stores the text for titleView and does not set the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
