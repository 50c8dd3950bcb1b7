package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

import ui.IydReaderActivity;

/**
 * The auto-reading menu: slower, faster and exit. Page turning stops while it is shown and goes
 * on when it is closed by a tap outside its panel. The speed is shown as 101 minus the turner's
 * speed number, so a faster turn shows a higher number.
 */
public class AutoReaderMenuFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    private TextView speedText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auto_reader_menu, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        readerActivity.stopAutoRead();
        speedText = (TextView) view.findViewById(R.id.menu_auto_num_text);
        showSpeed();
        view.findViewById(R.id.menu_auto_view).setOnClickListener(new AutoResumeClickListener(this));
        // a higher speed number turns the page more slowly
        view.findViewById(R.id.menu_auto_slow_text).setOnClickListener(new AutoSpeedClickListener(this, 1));
        view.findViewById(R.id.menu_auto_fast_text).setOnClickListener(new AutoSpeedClickListener(this, -1));
        view.findViewById(R.id.menu_auto_exit).setOnClickListener(new AutoExitClickListener(this));
        return view;
    }

    final void showSpeed() {
        speedText.setText(String.valueOf(101 - readerActivity.readerView.getSpeedNum()));
    }

    /**
     * Changes the speed number by delta; the turner stays paused until the menu closes.
     */
    final void changeSpeed(int delta) {
        readerActivity.pageTo(readerActivity.readerView.getSpeedNum() + delta, false);
        showSpeed();
    }
}
