package com.belderix.iydtools.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks whether to download the WPS plugin that opens office files; yes asks for the download
 * (WpsDownloadConfirmListener).
 */
public class DownLoadWpsDialog extends IydBaseDialog {

    public DownLoadWpsDialog(IydBaseActivity activity) {
        super(activity, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("下载插件");
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * mActivity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(mActivity);
        message.setText("打开此文件需要WPS插件，是否下载？");
        layout.addView(message);
        Button download = new Button(mActivity);
        download.setId(View.generateViewId());
        download.setText("下载");
        download.setOnClickListener(new WpsDownloadConfirmListener(this));
        putItemTag(download.getId(), "wps_download");
        layout.addView(download);
        setContentView(layout);
    }
}
