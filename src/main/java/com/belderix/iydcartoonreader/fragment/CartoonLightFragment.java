package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The light panel: the brightness slider (0..255), following the system's brightness or not,
 * and night mode. Day and night keep their own brightness and their own system choice.
 */
public class CartoonLightFragment extends IydBaseFragment {

    IydCartoonReaderActivity reader;
    IydCartoonReaderActivity readerActivity;
    boolean isDayMode;
    private View systemButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reader = (IydCartoonReaderActivity) getActivity();
        readerActivity = reader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cartoon_light_layout, container, false);
        view.findViewById(R.id.light_blank).setOnClickListener(new CartoonLightClickListener(this));
        SeekBar lightBar = (SeekBar) view.findViewById(R.id.light_progress);
        lightBar.setMax(reader.getMaxBrightness());
        lightBar.setProgress(reader.getBrightness());
        lightBar.setOnSeekBarChangeListener(new CartoonLightSeekBarListener(this));
        systemButton = view.findViewById(R.id.light_system);
        systemButton.setSelected(isSystemLight());
        systemButton.setOnClickListener(new LightFragmentClickListener(this));
        CheckBox modeBox = (CheckBox) view.findViewById(R.id.menu_mode_check_box);
        isDayMode = reader.getReaderMode() == 0;
        modeBox.setChecked(!isDayMode);
        modeBox.setOnCheckedChangeListener(new LightModeCheckListener(this));
        putItemTag(R.id.light_blank, "cartoon_light_blank");
        putItemTag(R.id.light_system, "cartoon_light_system");
        putItemTag(R.id.light_progress, "cartoon_light_progress");
        putItemTag(R.id.menu_mode_check_box, "cartoon_light_mode_box");
        return view;
    }

    /**
     * isSystem equal to the current mode's stored choice turns system light on, otherwise the
     * mode's own brightness is applied (true re-applies the stored choice, false toggles it).
     */
    final void currentModeLight(boolean isSystem) {
        if (isSystemLight() == isSystem) {
            setAsSystemLight();
        } else {
            setAsCustomLight();
        }
    }

    private boolean isSystemLight() {
        if (reader.getReaderMode() == 1) {
            return PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true);
        }
        return PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true);
    }

    private void setAsSystemLight() {
        Window window = reader.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = reader.getScreenBrightness() / 255f;
        window.setAttributes(lp);
        setReaderIsSystemLight(true);
    }

    final void setAsCustomLight() {
        reader.setBrightness(reader.getBrightness());
        setReaderIsSystemLight(false);
    }

    private void setReaderIsSystemLight(boolean isSystem) {
        if (reader.getReaderMode() == 0) {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystem);
        } else if (reader.getReaderMode() == 1) {
            PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystem);
        }
        systemButton.setSelected(isSystem);
    }
}
