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
 * Bottom popup of the reader's note list with delete, share and cancel for the chosen note. The
 * list sets the three listeners; the popup itself only shows the buttons.
 */
public class DelBookMarkPop extends IydBasePopWindow {

    private TextView deleteView;

    private TextView shareView;

    private TextView cancelView;

    public DelBookMarkPop(Application application) {
        super(application);
        View view = LayoutInflater.from(application).inflate(R.layout.del_mark_pop_layout, null);
        deleteView = (TextView) view.findViewById(R.id.del_pop_delete);
        shareView = (TextView) view.findViewById(R.id.del_pop_share);
        cancelView = (TextView) view.findViewById(R.id.del_pop_cancel);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A background drawable is what lets a touch outside dismiss the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());
    }

    public void setOnDeleteListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setOnShareListener(View.OnClickListener listener) {
        shareView.setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
