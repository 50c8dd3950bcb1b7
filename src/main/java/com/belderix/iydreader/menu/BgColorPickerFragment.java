package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The custom background editor (colour or picture, its transparency). Its panel comes with the
 * reader's menus; the reader opens it by class and has it redraw a newly cropped picture.
 */
public class BgColorPickerFragment extends IydBaseFragment {

    /**
     * Transparency of a custom background picture when none was chosen (0: opaque).
     */
    public static final int DEF_BG_ALPHA = 0;

    public void refreshBackground() {
        if (getView() != null) {
            getView().invalidate();
        }
    }
}
