package com.belderix.iydbookshelf.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;

/**
 * Dialog with a title, one line to edit, a tip under it and OK / cancel. The OK button runs the
 * confirm listener, which reads the text and closes the dialog; cancel just closes it. Its views
 * exist from construction on, so it may be filled before or after show().
 */
public class IydEditDialog extends IydBaseDialog {

    IydBaseActivity activity;

    TextView tipView;

    private TextView titleView;

    private EditText editText;

    private TextView okView;

    public IydEditDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        setContentView(R.layout.iyd_edit_dialog);
        setCanceledOnTouchOutside(true);
        titleView = (TextView) findViewById(R.id.edit_dialog_title);
        editText = (EditText) findViewById(R.id.edit_dialog_edit);
        tipView = (TextView) findViewById(R.id.edit_dialog_tip);
        okView = (TextView) findViewById(R.id.edit_dialog_ok);
        findViewById(R.id.edit_dialog_cancel).setOnClickListener(new EditCancelListener(this));
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        okView.setOnClickListener(listener);
    }

    /**
     * The tracking name of the OK button, read back by its listener through getItemTag.
     */
    public void setOkTag(String tag) {
        putItemTag(R.id.edit_dialog_ok, tag);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Puts text in the line, the cursor at its end.
     */
    public void setEditText(String text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public CharSequence getInputText() {
        return editText.getText();
    }
}
