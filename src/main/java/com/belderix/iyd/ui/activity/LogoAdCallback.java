package com.belderix.iyd.ui.activity;

import com.belderix.view.Token;

/**
 * The splash's token for the online ad loader; it holds the splash only.
 */
class LogoAdCallback implements Token {

    final IydLogoActivity activity;

    LogoAdCallback(IydLogoActivity activity) {
        this.activity = activity;
    }
}
