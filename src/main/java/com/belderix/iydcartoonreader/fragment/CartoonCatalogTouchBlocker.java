package com.belderix.iydcartoonreader.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the catalog fragment that swallows every touch it receives.
 */
class CartoonCatalogTouchBlocker implements View.OnTouchListener {

    final CartoonCatalogFragment fragment;

    CartoonCatalogTouchBlocker(CartoonCatalogFragment cartooncatalogfragment) {
        fragment = cartooncatalogfragment;
    }

    // Consumes every touch so it does not reach the views underneath.
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        return true;
    }
}
