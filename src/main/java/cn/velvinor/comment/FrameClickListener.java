package cn.velvinor.comment;

import android.view.View;
import android.widget.CheckBox;

import com.app.comment.res.R;
import com.belderix.iydcore.utils.ModelUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Chooses the comment bubble of the tapped frame: it is saved, checked, and the edit box takes
 * its background and text colour. Every bubble but the default one is for members: others get
 * the member dialog instead.
 */
class FrameClickListener implements View.OnClickListener {

    /** Frame order: frame1 .. frame6. */
    private static final int[] FRAMES = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6};
    private static final String[] STYLES = {"qipao_default", "qipao_yuebao", "qipao_chaoren", "qipao_book",
            "qipao_bottle", "qipao_ireader"};
    private static final int[] BACKGROUNDS = {R.drawable.comment_default, R.drawable.share_yuebao, R.drawable.chaoren,
            R.drawable.book_mark, R.drawable.bottle, R.drawable.ireader};
    private static final int[] COLORS = {R.color.qipao_default, R.color.qipao_yuebao, R.color.qipao_chaoren,
            R.color.qipao_book, R.color.qipao_bottle, R.color.qipao_ireader};

    final BookCommentActivity activity;

    FrameClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        int index = 0;
        while (FRAMES[index] != v.getId()) {
            index++;
        }
        if (index > 0 && !ModelUtils.getMemberInfo().isMember) {
            new CommentMemberDialog(activity).show();
            return;
        }
        PrefUtil.putString(SPKey.QP_CHECKBOX, STYLES[index]);
        CheckBox[] boxes = {activity.bubbleCheckBox1, activity.bubbleCheckBox2, activity.bubbleCheckBox3,
                activity.bubbleCheckBox4, activity.bubbleCheckBox5, activity.bubbleCheckBox6};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        activity.editLayout.setBackgroundResource(BACKGROUNDS[index]);
        int color = activity.getResources().getColor(COLORS[index]);
        activity.contentEdit.setTextColor(color);
        activity.contentEdit.setHintTextColor(color);
    }
}
