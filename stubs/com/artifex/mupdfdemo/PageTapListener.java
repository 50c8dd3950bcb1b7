// Part of the MuPDF viewer stand-in (see MuPDFActivity): the viewer's tap on the page.
package com.artifex.mupdfdemo;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap within a fifth of the page's width from its left or right edge (or of its height from
 * its top or bottom) turns back or on, as MuPDF's reader view does; elsewhere it shows or hides
 * the menu bar.
 */
class PageTapListener implements View.OnClickListener, View.OnTouchListener {
    final MuPDFActivity activity;
    private float x = -1, y = -1;

    PageTapListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        x = event.getX();
        y = event.getY();
        return false;
    }

    @Override
    public void onClick(View v) {
        float mx = v.getWidth() / 5f, my = v.getHeight() / 5f;
        if (x >= 0 && (x < mx || x < v.getWidth() - mx && y >= 0 && y < my)) {
            activity.turnPage(-1);
        } else if (x >= 0 && (x > v.getWidth() - mx || y > v.getHeight() - my)) {
            activity.turnPage(1);
        } else {
            activity.toggleMenu();
        }
        x = y = -1;
    }
}
