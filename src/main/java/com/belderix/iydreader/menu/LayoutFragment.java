package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The layout menu (font size, presets, fonts). Its panel comes with the reader's menus; the
 * reader opens it by class.
 */
public class LayoutFragment extends IydBaseFragment {
}
