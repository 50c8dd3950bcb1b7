package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

import ui.IydReaderActivity;

/**
 * The layout menu: font size, system or downloaded font, the three layout plans and the custom
 * one, the four backgrounds and the custom background, auto page turning and the more-settings
 * panel. Every change goes to the reader's setting manager, which saves it.
 */
public class LayoutFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;

    TextView fontSizeText;
    View fontMinusButton;
    View fontPlusButton;
    // shown until the custom font entry is used once
    View customFontHint;
    int fontSize;

    private View defaultFontButton;
    private View customFontButton;
    // plans 1 to 3 and the custom plan, in the order of READER_LAYOUT_INDEX
    private View[] planViews;
    private View[] bgViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        initViews(view);
        setListeners(view);
        return view;
    }

    private void initViews(View view) {
        fontSizeText = (TextView) view.findViewById(R.id.menu_layout_font_size);
        fontMinusButton = view.findViewById(R.id.menu_layout_font_size_minus);
        fontPlusButton = view.findViewById(R.id.menu_layout_font_size_plus);
        defaultFontButton = view.findViewById(R.id.menu_layout_font_default);
        customFontButton = view.findViewById(R.id.menu_layout_font_custom);
        customFontHint = view.findViewById(R.id.menu_layout_font_custom_dot);
        planViews = new View[]{view.findViewById(R.id.menu_layout_plan_1), view.findViewById(R.id.menu_layout_plan_2),
                view.findViewById(R.id.menu_layout_plan_3), view.findViewById(R.id.menu_layout_plan_custom)};
        bgViews = new View[]{view.findViewById(R.id.menu_layout_bg_1), view.findViewById(R.id.menu_layout_bg_2),
                view.findViewById(R.id.menu_layout_bg_3), view.findViewById(R.id.menu_layout_bg_4)};

        fontSize = PrefUtil.getInt(SPKey.READER_FONT_SIZE, readerActivity.readerMenu.getFontSize());
        fontSizeText.setText(String.valueOf(fontSize));
        fontMinusButton.setEnabled(fontSize > readerActivity.readerMenu.getMinFontSize());
        fontPlusButton.setEnabled(fontSize < readerActivity.readerMenu.getMaxFontSize());
        customFontHint.setVisibility(PrefUtil.getBoolean(SPKey.CUSTOM_FONT_FIRST, true) ? View.VISIBLE : View.GONE);
        applyFontFamily(PrefUtil.getString(SPKey.READER_FONT_ID, FontUtils.DEFAULT_FONT_ID));
        selectLayoutPlan(PrefUtil.getInt(SPKey.READER_LAYOUT_INDEX, 1));
        selectBackground(PrefUtil.getInt(SPKey.READER_BG_INDEX, 0));

        putItemTag(R.id.reader_menu_layout_blank, "LayoutFragment_blank");
        putItemTag(R.id.menu_layout_font_size_minus, "LayoutFragment_font_size_minus");
        putItemTag(R.id.menu_layout_font_size_plus, "LayoutFragment_font_size_plus");
        putItemTag(R.id.menu_layout_font_default, "LayoutFragment_font_default");
        putItemTag(R.id.menu_layout_font_custom, "LayoutFragment_font_custom");
        putItemTag(R.id.menu_layout_plan_1, "LayoutFragment_plan_1");
        putItemTag(R.id.menu_layout_plan_2, "LayoutFragment_plan_2");
        putItemTag(R.id.menu_layout_plan_3, "LayoutFragment_plan_3");
        putItemTag(R.id.menu_layout_plan_custom, "LayoutFragment_plan_custom");
        putItemTag(R.id.menu_layout_bg_custom, "LayoutFragment_bg_custom");
        putItemTag(R.id.menu_auto_layout, "LayoutFragment_auto_read");
        putItemTag(R.id.menu_more_layout, "LayoutFragment_more_setting");
    }

    private void setListeners(View view) {
        view.findViewById(R.id.reader_menu_layout_blank).setOnClickListener(new LayoutBlankClickListener(this));
        fontMinusButton.setOnClickListener(new FontSizeMinusClickListener(this));
        fontPlusButton.setOnClickListener(new FontSizePlusClickListener(this));
        defaultFontButton.setOnClickListener(new DefaultFontClickListener(this));
        customFontButton.setOnClickListener(new CustomFontClickListener(this));
        planViews[0].setOnClickListener(new LayoutPlan1ClickListener(this));
        planViews[1].setOnClickListener(new LayoutPlan2ClickListener(this));
        planViews[2].setOnClickListener(new LayoutPlan3ClickListener(this));
        planViews[3].setOnClickListener(new CustomLayoutClickListener(this));
        for (int i = 0; i < bgViews.length; i++) {
            bgViews[i].setOnClickListener(new LayoutBgClickListener(this, i));
        }
        view.findViewById(R.id.menu_layout_bg_custom).setOnClickListener(new LayoutBgCustomClickListener(this));
        view.findViewById(R.id.menu_auto_layout).setOnClickListener(new AutoLayoutClickListener(this));
        view.findViewById(R.id.menu_more_layout).setOnClickListener(new MenuMoreClickListener(this));
    }

    /**
     * Closes this menu; the entries that open another panel call it first.
     */
    void hideSubMenu() {
        dismiss();
    }

    /**
     * Marks the plan of READER_LAYOUT_INDEX: 0 to 2 the three plans, 3 the custom one.
     */
    void selectLayoutPlan(int index) {
        for (int i = 0; i < planViews.length; i++) {
            planViews[i].setSelected(i == index);
        }
    }

    /**
     * Marks the system font button for the default font id, the custom font button for any other.
     */
    void applyFontFamily(String fontId) {
        boolean isDefault = FontUtils.DEFAULT_FONT_ID.equals(fontId);
        defaultFontButton.setSelected(isDefault);
        customFontButton.setSelected(!isDefault);
    }

    /**
     * Marks one of the four built-in backgrounds; other indexes (colours, custom) mark none.
     */
    void selectBackground(int index) {
        for (int i = 0; i < bgViews.length; i++) {
            bgViews[i].setSelected(i == index);
        }
    }
}
