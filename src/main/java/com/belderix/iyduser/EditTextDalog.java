package com.belderix.iyduser;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * A dialog with a title and one line of input, used by the profile to edit a value. Confirm
 * goes to confirmClickListener; cancel only dismisses.
 */
public class EditTextDalog extends Dialog {
    final IydBaseActivity activity;
    final int maxLength;
    /** When set, confirm stays disabled for empty input. */
    final boolean validateInput;
    EditText editText;
    Button confirmButton;
    View.OnClickListener confirmClickListener;

    public EditTextDalog(IydBaseActivity activity, String title, String text, int maxLength,
            boolean validateInput) {
        super(activity);
        this.activity = activity;
        this.maxLength = maxLength;
        this.validateInput = validateInput;
        setContentView(R.layout.user_edit_dialog);
        ((TextView) findViewById(R.id.user_edit_dialog_title)).setText(title);
        editText = (EditText) findViewById(R.id.user_edit_dialog_edit);
        confirmButton = (Button) findViewById(R.id.user_edit_dialog_ensure);
        editText.addTextChangedListener(new DialogTextWatcher(this));
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        findViewById(R.id.user_edit_dialog_cancel).setOnClickListener(new DialogCancelClickListener(this));
    }

    @Override
    public void show() {
        super.show();
        editText.requestFocus();
        activity.getMainHandler().postDelayed(new DialogShowKeyboardRunnable(this), 200);
    }

    Context getHostContext() {
        return activity;
    }

    void showKeyboard(EditText view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    String getInputText() {
        return editText.getText().toString().trim();
    }
}
