package com.belderix.iydtools.net;

/**
 * A NetCallback that handles one step of a multi-request job (BookOrderAction's register,
 * member-book, book-info, order and pay-confirm replies).
 */
public abstract class RequestHandler extends NetCallback {
}
