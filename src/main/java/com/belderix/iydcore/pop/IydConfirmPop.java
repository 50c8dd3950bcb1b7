package com.belderix.iydcore.pop;

import android.app.Application;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydtools.app.IydBasePopWindow;

/**
 * Bottom confirm popup: a title, a message, and confirm and cancel buttons. It is built on the
 * application context; the caller shows it with showAtLocation and closes it from its listeners.
 */
public class IydConfirmPop extends IydBasePopWindow {

    private TextView titleView;

    private TextView contentView;

    private TextView confirmButton;

    private TextView cancelButton;

    public IydConfirmPop(Application application) {
        super(application);
        View view = LayoutInflater.from(application).inflate(R.layout.pop_confirm_layout, null);
        titleView = (TextView) view.findViewById(R.id.pop_confirm_title);
        contentView = (TextView) view.findViewById(R.id.pop_confirm_content);
        confirmButton = (TextView) view.findViewById(R.id.pop_confirm_ensure_btn);
        cancelButton = (TextView) view.findViewById(R.id.pop_confirm_cancel_btn);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is what lets a touch outside dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    /**
     * The listener alone decides what confirm does, closing the popup included.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
