package com.belderix.iydtools.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that the storage is missing or full; its only button exits the app
 * (SdCardExitListener).
 */
public class IydSdCardDialog extends IydBaseDialog {

    final IydBaseActivity activity;

    public IydSdCardDialog(IydBaseActivity activity) {
        super(activity, 0);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("存储空间不足");
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText("存储卡不可用或空间不足，请清理存储空间后再打开。");
        layout.addView(message);
        Button exit = new Button(activity);
        exit.setId(View.generateViewId());
        exit.setText("退出");
        exit.setOnClickListener(new SdCardExitListener(this));
        putItemTag(exit.getId(), "sdcard_exit");
        layout.addView(exit);
        setContentView(layout);
    }
}
