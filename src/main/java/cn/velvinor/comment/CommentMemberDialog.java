/*
 * Builds a membership prompt dialog, in the CustomDialog style, over the given activity. It
 * ignores back presses and outside touches, so the user leaves it through its controls. onCreate
 * inflates the layout, tags the open-member text and the close image for click tracking, and gives
 * each one a listener that holds this dialog.
 */
package cn.velvinor.comment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.comment.res.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;

public class CommentMemberDialog extends IydBaseDialog {

    private TextView openMemberText;
    private ImageView closeImage;
    IydBaseActivity activity;

    /**
     * Keeps the host activity in a package-visible field, so code in this package can reach it
     * through the dialog.
     */
    public CommentMemberDialog(IydBaseActivity context) {
        super(context, R.style.CustomDialog);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.member_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        openMemberText = (TextView) findViewById(R.id.open_member);
        closeImage = (ImageView) findViewById(R.id.back_image_btn);

        TextView memberContent = (TextView) findViewById(R.id.member_content);

        putItemTag(R.id.open_member, "open_member");
        putItemTag(R.id.back_image_btn, "back_image_btn");

        openMemberText.setOnClickListener(new OpenMemberClickListener(this));
        closeImage.setOnClickListener(new CloseMemberClickListener(this));
    }

}
