/*
 * A Fragment that shows the reader's detailed settings panel: screen-light duration, volume-key
 * behaviour, header, footer and status-bar toggles, page-turn direction, and a buy-settings entry.
 * initViews reads each stored preference and marks the matching control as selected or checked.
 * initListeners then binds one listener object per control, each holding this fragment so it can
 * call selectBgLight, selectVolume and selectPageMode. onDestroy calls backgroundAlpha(0) on the
 * host activity.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

public class CartoonMenuSettingFragment extends IydBaseFragment {
    private RelativeLayout moreDetailRoot, buySetting;
    private TextView bgLightBt0, bgLightBt1, bgLightBt2, bgLightBt3, volumeTurnText, volumeSoundText, pageLeftRightText, pageUpDownText;
    private CheckBox headerCheck, footerCheck, statusCheck;
    /**
     * Array index equals the value stored under READER_MORE_LIGHT, so position 0 maps to
     * bgLightBt0, and so on up to 3.
     */
    private TextView[] bgLightButtons;
    private ImageView pageUpDownPoint, backButton;
    ImageView bgLightPoint;

    IydCartoonReaderActivity readerActivity;

    /**
     * A snapshot of the activity's current position, taken once during initViews.
     */
    int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_layout, container, false);
        initViews(rootView);
        initListeners();
        return rootView;
    }

    private void initViews(View rootView) {
        readerActivity = (IydCartoonReaderActivity) getActivity();
        moreDetailRoot = (RelativeLayout) rootView.findViewById(R.id.more_detail_root);
        buySetting = (RelativeLayout) rootView.findViewById(R.id.buy_setting);
        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        bgLightBt0 = (TextView) rootView.findViewById(R.id.bg_light_bt0);
        bgLightBt1 = (TextView) rootView.findViewById(R.id.bg_light_bt1);
        bgLightBt2 = (TextView) rootView.findViewById(R.id.bg_light_bt2);
        bgLightBt3 = (TextView) rootView.findViewById(R.id.bg_light_bt3);
        bgLightButtons = new TextView[]{bgLightBt0, bgLightBt1, bgLightBt2, bgLightBt3};
        // android 系统版本不低于 安卓6.0 时隐藏另外两个选项
        if (Build.VERSION.SDK_INT >= 23) {
            bgLightBt1.setVisibility(View.GONE);
            bgLightBt2.setVisibility(View.GONE);
        }

        // Defaults to 0, selecting the first light button when nothing is stored.
        selectBgLight(PrefUtil.getInt(SPKey.READER_MORE_LIGHT, 0));

        volumeTurnText = (TextView) rootView.findViewById(R.id.volume_turn);
        volumeSoundText = (TextView) rootView.findViewById(R.id.volume_sound);
        // A stored 0 (the default) selects the volume-turn option; any other value selects the
        // sound option.
        selectVolume(PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0));

        headerCheck = (CheckBox) rootView.findViewById(R.id.more_detail_header);
        headerCheck.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_HEADER, true));

        footerCheck = (CheckBox) rootView.findViewById(R.id.more_detail_footer);
        footerCheck.setChecked(PrefUtil.getBoolean(SPKey.CARTOON_READER_LAYOUT_FOOTER, true));

        statusCheck = (CheckBox) rootView.findViewById(R.id.more_detail_status);
        statusCheck.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false));

        pageLeftRightText = (TextView) rootView.findViewById(R.id.page_left_right);
        pageUpDownText = (TextView) rootView.findViewById(R.id.page_up_down);
        // Below API level 14 the up/down page option is hidden, leaving only left/right.
        if (Build.VERSION.SDK_INT < 14) {
            pageUpDownText.setVisibility(View.GONE);
        }
        pageUpDownPoint = (ImageView) rootView.findViewById(R.id.page_up_down_point);
        bgLightPoint = (ImageView) rootView.findViewById(R.id.bg_light_point);

        // The click-mode preference defaults to true, which maps to page mode 1 and selects
        // up/down; false selects left/right.
        applyClickMode(PrefUtil.getBoolean(SPKey.CARTOON_READ_MODE_CLICK, true));

        currentPosition = readerActivity.getCurrentPosition();

        new BookBuyManager();
        buySetting.setVisibility(View.VISIBLE);

        putItemTag(R.id.btn_back,
                "cartoon_more_setting_back");
        putItemTag(R.id.page_left_right,
                "cartoon_page_left_right");
        putItemTag(R.id.page_up_down, "cartoon_page_up_down");
        putItemTag(R.id.volume_turn, "cartoon_volume_turn");
        putItemTag(R.id.volume_sound, "cartoon_volume_sound");

        putItemTag(R.id.bg_light_bt0,
                "cartoon_bg_light_system");
        putItemTag(R.id.bg_light_bt1,
                "cartoon_bg_light_2minutes");
        putItemTag(R.id.bg_light_bt2,
                "cartoon_bg_light_5minutes");
        putItemTag(R.id.bg_light_bt3,
                "cartoon_bg_light_changliang");

        putItemTag(R.id.more_detail_footer,
                "cartoon_more_detail_footer");
        putItemTag(R.id.more_detail_status,
                "cartoon_more_detail_status");
    }

    /**
     * Keeps exactly one of the two volume options selected; every nonzero value counts as the
     * sound option.
     */
    final void selectVolume(int volume) {
        if (volume == 0) {
            volumeTurnText.setSelected(true);
            volumeSoundText.setSelected(false);
        } else {
            volumeSoundText.setSelected(true);
            volumeTurnText.setSelected(false);
        }
    }

    /**
     * Selects only the button at position. An out-of-range value, such as -1 or 4, leaves every
     * button unselected.
     */
    final void selectBgLight(int position) {
        for (int i = 0; i < bgLightButtons.length; i++) {
            if (i == position) {
                bgLightButtons[i].setSelected(true);
            } else {
                bgLightButtons[i].setSelected(false);
            }
        }
    }

    private void applyClickMode(boolean isClickTurnPage) {
        if (isClickTurnPage) {
            selectPageMode(1);
        } else {
            selectPageMode(0);
        }
    }

    /**
     * Mode 0 selects left/right; every other value selects up/down, so the two options never end
     * up selected together.
     */
    final void selectPageMode(int mode) {
        if (mode == 0) {
            pageLeftRightText.setSelected(true);
            pageUpDownText.setSelected(false);
        } else {
            pageUpDownText.setSelected(true);
            pageLeftRightText.setSelected(false);
        }
    }

    /**
     * Must run after initViews, since it dereferences every view field that initViews fills.
     */
    private void initListeners() {
        moreDetailRoot.setOnClickListener(new SettingItemMapClickListener(this));
        for (int i = 0; i < bgLightButtons.length; i++) {
            // Each brightness listener receives its loop index, which matches the button's slot in
            // bgLightButtons and the value selectBgLight expects.
            bgLightButtons[i].setOnClickListener(new BrightnessClickListener(this, i));
        }
        volumeTurnText.setOnClickListener(new VolumeTurnClickListener(this));
        volumeSoundText.setOnClickListener(new VolumeSoundClickListener(this));
        footerCheck.setOnCheckedChangeListener(new FooterLayoutCheckListener(this));
        statusCheck.setOnCheckedChangeListener(new StatusMoreCheckListener(this));
        backButton.setOnClickListener(new SettingItemMoreClickListener(this));
        pageLeftRightText.setOnClickListener(new ReadModeOffClickListener(this));
        pageUpDownText.setOnClickListener(new ReadModeOnClickListener(this));

        buySetting.setOnClickListener(new BuySettingClickListener(this));

    }

    @Override
    public void onDestroy() {
        // Calls backgroundAlpha(0) on the host after base teardown; readerActivity is set only in
        // initViews, so onCreateView must have run first.
        super.onDestroy();
        readerActivity.backgroundAlpha(0);
    }
}
