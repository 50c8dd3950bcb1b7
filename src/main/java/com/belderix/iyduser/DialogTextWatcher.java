/*
 * Watches the dialog's edit text. Input longer than the dialog's maxLength is trimmed and a toast
 * is shown. After each change the confirm button is enabled unless validateInput is set and the
 * text is empty, or equals the briefing title string once spaces are removed.
 */
package com.belderix.iyduser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belderix.iydtools.ToastUtil;

class DialogTextWatcher implements TextWatcher {

    final EditTextDalog dialog;

    DialogTextWatcher(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int size = charSequence.length();
        if (size > dialog.maxLength) {
            ToastUtil.showShort(dialog.activity.getApp(), "最多输入" + dialog.maxLength + "字哦");
            // Cut the overflow from the end of the newly inserted text
            int extraSpace = size - dialog.maxLength;
            // Example: maxLength 10, with 9 characters present and 3 pasted at index 4. Then size
            // is 12 and extraSpace is 2, so the first 5 characters are kept, followed by the text
            // from index 7 on, giving 10 characters.
            String string = charSequence.toString().substring(0, start + count - extraSpace);
            if (start + count < size) {
                string += charSequence.toString().substring(start + count);
            }
            // setText triggers this watcher again, but the new text is exactly maxLength, so the
            // trim branch does not run a second time. The cursor is then moved to the end.
            dialog.editText.setText(string);
            dialog.editText.setSelection(string.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (dialog.validateInput) {
            if (TextUtils.isEmpty(s)) {
                dialog.confirmButton.setEnabled(false);
            } else {
                if (s.toString().replace(" ", "").equals(dialog.getHostContext().getString(R.string.str_user_briefing_title))) {
                    dialog.confirmButton.setEnabled(false);
                } else {
                    dialog.confirmButton.setEnabled(true);
                }
            }
        } else {
            dialog.confirmButton.setEnabled(true);
        }
    }
}
