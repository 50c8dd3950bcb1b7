package com.belderix.iydreader.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

import ui.IydReaderActivity;

/**
 * The light menu: the brightness bar, the system-light button and the day/night box. Day and night
 * each keep their own brightness and their own choice of system or custom light.
 */
public class LightFragment extends IydBaseFragment {

    IydReaderActivity readerActivity;
    Context pageContext;
    boolean isDayMode;

    private SeekBar lightProgress;
    private TextView systemLight;
    private CheckBox modeBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_light, container, false);
        readerActivity = (IydReaderActivity) getHostActivity();
        pageContext = readerActivity;
        // The reader says whether it is in day mode; without the argument its mode decides.
        Bundle bundle = getArguments();
        isDayMode = bundle != null ? bundle.getBoolean(MenuFragment.READER_MODE_KEY, true) : readerActivity.getReaderMode() == 0;

        lightProgress = (SeekBar) view.findViewById(R.id.light_progress);
        systemLight = (TextView) view.findViewById(R.id.system_light);
        modeBox = (CheckBox) view.findViewById(R.id.menu_mode_check_box);
        lightProgress.setMax(readerActivity.getMaxBrightness());
        lightProgress.setProgress(readerActivity.getBrightness());
        modeBox.setChecked(!isDayMode);
        systemLight.setSelected(isSystemLight());

        putItemTag(R.id.reader_menu_light_blank, "LightFragment_blank");
        putItemTag(R.id.light_progress, "LightFragment_light_progress");
        putItemTag(R.id.system_light, "LightFragment_system_light");
        putItemTag(R.id.menu_mode_check_box, "LightFragment_mode_check_box");

        view.findViewById(R.id.reader_menu_light_blank).setOnClickListener(new LightItemClickListener(this));
        // The bar's listener is set after its progress, so opening the menu changes nothing.
        lightProgress.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        systemLight.setOnClickListener(new LightModeClickListener(this));
        modeBox.setOnCheckedChangeListener(new DayNightCheckedListener(this));
        return view;
    }

    void hideSubMenu() {
        dismiss();
    }

    /**
     * Whether the current mode follows the system brightness (the stored flag, default true).
     */
    private boolean isSystemLight() {
        if (readerActivity.getReaderMode().intValue() == 1) {
            return PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true);
        }
        return PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true);
    }

    /**
     * true keeps the current mode's choice of system or custom light and applies it; false switches
     * to the other one. The bar first shows the mode's own brightness (moving it applies that
     * brightness, which system light then replaces).
     */
    void currentModeLight(boolean keep) {
        boolean system = isSystemLight() == keep;
        lightProgress.setProgress(readerActivity.getBrightness());
        if (system) {
            setAsSystemLight();
        } else {
            setAsCustomLight();
        }
    }

    private void setAsSystemLight() {
        Window window = getHostActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = readerActivity.getScreenBrightness() / 255.0F;
        window.setAttributes(lp);
        setReaderIsSystemLight(true);
    }

    /**
     * The reader's own brightness of the current mode, as the bar sets it.
     */
    void setAsCustomLight() {
        if (isSystemLight()) {
            readerActivity.setBrightness(lightProgress.getProgress());
        }
        setReaderIsSystemLight(false);
    }

    private void setReaderIsSystemLight(boolean system) {
        if (readerActivity.getReaderMode().intValue() == 1) {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, system);
        } else {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, system);
        }
        systemLight.setSelected(system);
    }
}
