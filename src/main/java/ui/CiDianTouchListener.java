/*
 * Touch listener for the dictionary panel that logs each touch and consumes it.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import com.belderix.iydtools.utils.Logger;

class CiDianTouchListener implements View.OnTouchListener {

    final CiDianFragment fragment;

    CiDianTouchListener(CiDianFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Logger.d("xielei", "cidian");
        // Returning true claims every touch, so touches on the panel do not reach the views
        // beneath it.
        return true;
    }

}
