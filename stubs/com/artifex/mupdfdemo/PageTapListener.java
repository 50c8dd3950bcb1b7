// Part of the MuPDF viewer stand-in (see MuPDFActivity): the viewer's tap on the page.
package com.artifex.mupdfdemo;

import android.view.View;

/**
 * A tap on the page shows or hides the menu bar.
 */
class PageTapListener implements View.OnClickListener {
    final MuPDFActivity activity;

    PageTapListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMenu();
    }
}
