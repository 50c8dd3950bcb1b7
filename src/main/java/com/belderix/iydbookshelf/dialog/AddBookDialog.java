/*
 * Bottom-docked, screen-wide sheet offering four ways to add books: import, disk scan, upload and
 * Wi-Fi transfer. Each entry gets a listener holding this dialog, and the disk scan entry is
 * hidden on tablets.
 */
package com.belderix.iydbookshelf.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.ScreenUtils;

public class AddBookDialog extends IydBaseDialog {

    IydBaseActivity activity;

    public AddBookDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_book_layout);
        // The window attributes are set inside onCreate, after setContentView, so the sheet sits
        // at the bottom and spans the full screen width; touching outside or pressing back closes
        // it.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(activity);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView importTextView = (TextView) findViewById(R.id.add_book_import);
        TextView scanBookTextView = (TextView) findViewById(R.id.add_book_disk);
        TextView uploadBookTextView = (TextView) findViewById(R.id.add_book_upload);
        RelativeLayout wifiLayout = (RelativeLayout) findViewById(R.id.add_book_wifi);
        ImageView wifiDot = (ImageView) findViewById(R.id.menu_wifi_dot);

        importTextView.setOnClickListener(new ImportBookListener(this));
        scanBookTextView.setOnClickListener(new DiskBookListener(this));
        uploadBookTextView.setOnClickListener(new UploadBookListener(this));
        wifiLayout.setOnClickListener(new WifiBookListener(this));

        // On a tablet the disk scan entry is set to GONE, so it takes no space in the layout.
        if (DeviceUtil.isTablet(activity)) {
            scanBookTextView.setVisibility(View.GONE);
        }
    }
}
