/*
 * Fragment for the logout confirmation view. It inflates user_logout, tags the cancel and confirm
 * buttons with putItemTag, and gives each button, the outer root layout and the inner body layout
 * its own click listener. It closes itself when a LoginStateEvent reports that the user is logged
 * out.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydtools.app.IydBaseFragment;

public class LogoutFragment extends IydBaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_logout, container, false);
        FrameLayout root_layout = (FrameLayout) view.findViewById(R.id.root_layout);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView ensure_btn = (TextView) view.findViewById(R.id.ensure_btn);
        LinearLayout body_layout = (LinearLayout) view.findViewById(R.id.body_layout);

        putItemTag(R.id.cancel_btn, "cancel_btn");
        putItemTag(R.id.ensure_btn, "ensure_btn");

        cancel_btn.setOnClickListener(new LogoutItemClickListener(this));
        ensure_btn.setOnClickListener(new LogoutEventClickListener(this));
        root_layout.setOnClickListener(new LogoutCancelClickListener(this));
        body_layout.setOnClickListener(new LogoutClickListener(this));
        return view;
    }

    /**
     * Event handler for LoginStateEvent. An event that still reports logged in leaves the fragment
     * open; a logged-out event closes it, whatever started the logout.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (!event.isLoggedIn()) {
            closeFragment();
        }
    }
}
