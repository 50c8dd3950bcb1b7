/*
 * Shows APK download progress in a centred dialog that cannot be cancelled, with a percentage
 * label, a progress bar and a close button that stops the download.
 */
package com.belderix.iyd.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;

public class DownLoadApkDialog extends IydBaseDialog {

    private TextView numberText;

    private ProgressBar progressBar;

    private ImageView closeButton;

    public DownLoadApkDialog(IydBaseActivity activity) {
        super(activity, R.style.ThemeTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_apk_layout);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // Outside touches and the back key are both blocked, so the close button is the only
        // control the user has to dismiss the dialog.
        setCancelable(false);
        numberText = (TextView) findViewById(R.id.downLoad_apk_num);
        progressBar = (ProgressBar) findViewById(R.id.downLoad_apk_progress);
        closeButton = (ImageView) findViewById(R.id.downLoad_apk_close);
        closeButton.setOnClickListener(new DownloadCancelClickListener(this));
    }

    /**
     * The first call shows the dialog, which runs onCreate; before that the views are null, hence
     * the check below. Example: a progress of 37 gives the label "37%" and sets the bar to 37.
     */
    public void updateProgress(int progress) {
        if (!isShowing()) {
            show();
        }
        if (numberText == null || progressBar == null) {
            return;
        }
        numberText.setText(progress + "%");
        progressBar.setProgress(progress);
    }
}
