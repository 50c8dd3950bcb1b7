package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The light menu (brightness, day and night). Its panel comes with the reader's menus; the reader
 * opens it by class.
 */
public class LightFragment extends IydBaseFragment {
}
