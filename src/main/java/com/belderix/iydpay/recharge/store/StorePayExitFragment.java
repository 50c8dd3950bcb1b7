package com.belderix.iydpay.recharge.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * Asked before the store pay screen is left: the order's exit help ("exit_help") and a choice
 * between going on paying (the dialog closes) and leaving (the screen closes).
 */
public class StorePayExitFragment extends IydBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_pay_exit, container, false);
        Bundle args = getArguments();
        String help = args == null ? null : args.getString("exit_help");
        if (!TextUtils.isEmpty(help)) {
            ((TextView) view.findViewById(R.id.exit_help_text)).setText(help);
        }
        view.findViewById(R.id.exit_continue_btn).setOnClickListener(new ExitContinueClickListener(this));
        view.findViewById(R.id.exit_leave_btn).setOnClickListener(new ExitLeaveClickListener(this));
        return view;
    }
}
