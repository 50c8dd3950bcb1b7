package com.belderix.iydbookshelf.activity;

import android.os.Bundle;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * How to put books from a computer on the shelf.
 */
public class UploadHelpActivity extends IydBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_help_layout);
        findViewById(R.id.upload_help_close).setOnClickListener(new UploadHelpCloseListener(this));
    }
}
