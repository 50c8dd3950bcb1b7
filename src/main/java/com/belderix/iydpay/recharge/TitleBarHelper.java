package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydpay.R;

/**
 * The title bar of a pay screen: its back area (layout_back).
 */
public class TitleBarHelper {

    final View backView;

    public TitleBarHelper(Activity activity) {
        backView = activity.findViewById(R.id.layout_back);
    }

    public void setBackListener(View.OnClickListener listener) {
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }
}
