package cn.velvinor.comment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.app.comment.res.R;
import com.belderix.iydtools.ToastUtil;

/**
 * Counts the typed characters against the limit of 140 ("n/140", empty while nothing is typed)
 * and cuts off what goes beyond it.
 */
class CommentTextWatcher implements TextWatcher {

    private static final int MAX_LENGTH = 140;

    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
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
        TextView count = (TextView) activity.findViewById(R.id.surplus_textview);
        count.setText(s.length() == 0 ? "" : s.length() + "/" + MAX_LENGTH);
    }
}
