package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The custom layout menu (margins, spacing). Its panel comes with the reader's menus; the reader
 * opens it by class.
 */
public class LayoutCustomFragment extends IydBaseFragment {
}
