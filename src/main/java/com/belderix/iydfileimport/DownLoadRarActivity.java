package com.belderix.iydfileimport;

import android.os.Bundle;

import com.belderix.iydtools.app.IydBaseActivity;

/**
 * Tells that the unpack plugin could not be downloaded, so archives can't be opened for now.
 */
public class DownLoadRarActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_rar_layout);
        findViewById(R.id.download_rar_close).setOnClickListener(new FinishClickListener(this));
    }
}
