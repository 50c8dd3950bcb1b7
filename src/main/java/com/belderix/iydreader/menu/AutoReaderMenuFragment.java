package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The auto-reading menu (speed, exit). Its panel comes with the reader's menus; the reader
 * adds and dismisses it by class.
 */
public class AutoReaderMenuFragment extends IydBaseFragment {
}
