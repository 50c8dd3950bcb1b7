package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The error report form for the book. Its panel comes with the reader's menus; the reader opens
 * it by class.
 */
public class SendErrorFragment extends IydBaseFragment {
}
