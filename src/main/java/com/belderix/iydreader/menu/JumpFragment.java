package com.belderix.iydreader.menu;

import com.belderix.iydtools.app.IydBaseFragment;

/**
 * The jump menu (a slider over the chapter's pages). Its panel comes with the reader's menus;
 * the reader opens it by class and tells it the chapter's page count.
 */
public class JumpFragment extends IydBaseFragment {

    int pageCount;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
