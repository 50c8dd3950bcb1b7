package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The catalog's bookmark page. Its list comes with the reader's bookmark menus; the catalog
 * shows it as its second page.
 */
public class MarkListFragment extends IydBaseFragment {
}
