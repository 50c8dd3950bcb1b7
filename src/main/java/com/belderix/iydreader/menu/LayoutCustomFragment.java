package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

import ui.IydReaderActivity;

/**
 * The custom layout menu: top and side margins, line height, paragraph and letter spacing, each
 * with a minus and a plus button, and a reset to the middle plan. A change makes the layout the
 * custom plan (READER_LAYOUT_INDEX 3).
 */
public class LayoutCustomFragment extends IydBaseFragment {

    static final int TOP = 0;
    static final int LEFT = 1;
    static final int LINE = 2;
    static final int PARAGRAPH = 3;
    static final int LETTER = 4;

    // per item: the stored key, the step of one tap and the limits
    private static final SPKey[] KEYS = {SPKey.READER_LAYOUT_MARGIN_VERTICAL, SPKey.READER_LAYOUT_MARGIN_HORIZONTAL,
            SPKey.READER_LAYOUT_LINE, SPKey.READER_LAYOUT_PARAGRAPH, SPKey.READER_LAYOUT_LETTER};
    static final int[] STEPS = {5, 5, 5, 2, 1};
    private static final int[] MIN = {0, 0, 100, 0, -2};
    private static final int[] MAX = {300, 300, 250, 100, 20};

    IydReaderActivity readerActivity;
    private TextView[] valueViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_custom, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        valueViews = new TextView[]{(TextView) view.findViewById(R.id.layout_custom_top_height),
                (TextView) view.findViewById(R.id.layout_custom_left_height),
                (TextView) view.findViewById(R.id.layout_custom_line_height),
                (TextView) view.findViewById(R.id.layout_custom_paragraph_height),
                (TextView) view.findViewById(R.id.layout_custom_letter_space)};
        int[] minus = {R.id.layout_custom_top_minus, R.id.layout_custom_left_minus, R.id.layout_custom_line_minus,
                R.id.layout_custom_paragraph_minus, R.id.layout_custom_letter_minus};
        int[] plus = {R.id.layout_custom_top_plus, R.id.layout_custom_left_plus, R.id.layout_custom_line_plus,
                R.id.layout_custom_paragraph_plus, R.id.layout_custom_letter_plus};
        for (int i = 0; i < KEYS.length; i++) {
            view.findViewById(minus[i]).setOnClickListener(new LayoutCustomStepClickListener(this, i, -STEPS[i]));
            view.findViewById(plus[i]).setOnClickListener(new LayoutCustomStepClickListener(this, i, STEPS[i]));
        }
        view.findViewById(R.id.menu_layout_custom_reset).setOnClickListener(new LayoutCustomResetClickListener(this));
        view.findViewById(R.id.reader_menu_layout_blank).setOnClickListener(new LayoutCustomBlankClickListener(this));
        showValues();
        return view;
    }

    final void showValues() {
        for (int i = 0; i < KEYS.length; i++) {
            valueViews[i].setText(String.valueOf(PrefUtil.getInt(KEYS[i], 0)));
        }
    }

    /**
     * Moves item by delta within its limits and applies it to the page.
     */
    final void step(int item, int delta) {
        int value = Math.max(MIN[item], Math.min(MAX[item], PrefUtil.getInt(KEYS[item], 0) + delta));
        ReaderSettingManager manager = readerActivity.readerMenu;
        switch (item) {
            case TOP:
                manager.setMarginVertical(value);
                break;
            case LEFT:
                manager.setMarginHorizontal(value);
                break;
            case LINE:
                manager.setLineHeight(value);
                break;
            case PARAGRAPH:
                manager.setParagraphSpace(value);
                break;
            default:
                manager.setLetterSpace(value);
                break;
        }
        PrefUtil.putInt(SPKey.READER_LAYOUT_INDEX, 3);
        showValues();
    }

    final void reset() {
        readerActivity.readerMenu.applyLayoutPreset(1);
        showValues();
    }
}
