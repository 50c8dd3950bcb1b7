/*
 * Base for the share classes. It holds one static callback shared by all instances: any
 * setListener call replaces it, and notify does nothing while it is null.
 */
package com.belderix.iydtools.share.sharemgr;

public abstract class ShareResultNotifier {

    static ShareCallback listener;

    public void setListener(ShareCallback l) {
        listener = l;
    }

    public static void notify(int code, String message) {
        if (listener != null) {
            listener.onResult(code, message);
        }
    }

}
