/*
 * Bottom-anchored exit prompt: its confirm button quits the app through ExitAppClickListener, and
 * its cancel button dismisses it through CancelExitClickListener.
 */
package com.belderix.iyd.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

public class PluginCentricDialog extends IydBaseDialog {

    private Button cancelButton;

    private Button okButton;
    String clsName;
    /**
     * Kept apart from the base class's mActivity so that the confirm listener can check whether it
     * is a VenusActivity.
     */
    IydBaseActivity activity;

    public PluginCentricDialog(IydBaseActivity activity) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_centric_dialog_layout);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        // The width is set to the full screen width so the bottom dialog spans edge to edge.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth(mActivity);
        cancelButton = (Button) findViewById(R.id.plugin_centric_dialog_cancel);
        okButton = (Button) findViewById(R.id.plugin_centric_dialog_ok);
        // clsName is set only in onCreate, so it is null until the dialog has been created; both
        // button handlers send it with their tracked action.
        clsName = getClass().getSimpleName();
        okButton.setOnClickListener(new ExitAppClickListener(this));
        cancelButton.setOnClickListener(new CancelExitClickListener(this));
    }
}
