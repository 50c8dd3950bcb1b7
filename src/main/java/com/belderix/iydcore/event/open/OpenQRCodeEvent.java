package com.belderix.iydcore.event.open;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the QR code scanner.
 */
public class OpenQRCodeEvent extends BaseEvent {
}
