package com.belderix.iydcore.event.loading;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Loading tip of a web screen: tag 0 shows the loading dialog, 1 and 2 dismiss it. Built with
 * cancel set, it is the event the dialog posts when the user cancels it (tag 2).
 */
public class LoadingTipEvent extends BaseEvent {

    public LoadingTipEvent(boolean cancel) {
        tag = cancel ? FAIL : REQUEST;
    }
}
