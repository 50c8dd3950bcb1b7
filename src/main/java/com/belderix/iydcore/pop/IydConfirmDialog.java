package com.belderix.iydcore.pop;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

/**
 * Bottom confirm dialog of the readers: a title, a message, an ok button on the left and a cancel
 * button on the right. The views exist from construction on, so the texts may be set before or
 * after show.
 */
public class IydConfirmDialog extends IydBaseDialog {

    private IydBaseActivity activity;

    private TextView titleView;

    private TextView contentView;

    private TextView okButton;

    private TextView cancelButton;

    public IydConfirmDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm_layout, null);
        titleView = (TextView) view.findViewById(R.id.dialog_confirm_title);
        contentView = (TextView) view.findViewById(R.id.dialog_confirm_content);
        okButton = (TextView) view.findViewById(R.id.dialog_confirm_ensure_btn);
        cancelButton = (TextView) view.findViewById(R.id.dialog_confirm_cancel_btn);
        setContentView(view);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(activity);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Registers the tracking tags of the two buttons with the activity, which the button listeners
     * read back through getItemTag(view.getId()).
     */
    public void setTags(String okTag, String cancelTag) {
        activity.putItemTag(R.id.dialog_confirm_ensure_btn, okTag);
        activity.putItemTag(R.id.dialog_confirm_cancel_btn, cancelTag);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    /**
     * For key-driven devices: puts the focus on the ok button so the keys can reach the buttons.
     */
    public void requestButtonFocus() {
        okButton.setFocusable(true);
        okButton.requestFocus();
    }

    public void setOkListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
