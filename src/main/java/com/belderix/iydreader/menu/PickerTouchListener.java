package com.belderix.iydreader.menu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour field: left to right runs through the hues, top to bottom from white through the
 * full colour to black. The colour under the finger is taken when it is lifted.
 */
class PickerTouchListener implements View.OnTouchListener {
    final BgColorPickerFragment fragment;

    PickerTouchListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.getWidth() > 0 && view.getHeight() > 0) {
            fragment.applyColor(colorAt(event.getX() / view.getWidth(), event.getY() / view.getHeight()));
        }
        return true;
    }

    /**
     * x and y from 0 to 1: e.g. (0, 0.5) is pure red, (x, 0) white and (x, 1) black.
     */
    static int colorAt(float x, float y) {
        x = Math.max(0, Math.min(1, x));
        y = Math.max(0, Math.min(1, y));
        float saturation = y < 0.5F ? y * 2 : 1;
        float value = y < 0.5F ? 1 : (1 - y) * 2;
        return Color.HSVToColor(new float[]{x * 359, saturation, value});
    }
}
