package cn.velvinor.comment;

import android.text.Editable;
import android.text.TextWatcher;

import com.belderix.iydtools.ToastUtil;

/**
 * Counts the typed characters against the book comment limit of 500 ("n/500") and cuts off what
 * goes beyond it.
 */
class BookCommentTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 500;

    final BookCommentActivity activity;

    BookCommentTextWatcher(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > MAX_LENGTH) {
            // Deleting calls this watcher again with the shortened text.
            s.delete(MAX_LENGTH, s.length());
            ToastUtil.showShort(activity.mApp, "评论最多" + MAX_LENGTH + "字");
            return;
        }
        activity.surplusText.setText(s.length() + "/" + MAX_LENGTH);
    }
}
