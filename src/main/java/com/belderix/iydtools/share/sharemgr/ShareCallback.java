package com.belderix.iydtools.share.sharemgr;

/**
 * Told how a share or an authorization ended: 0 done, 1 failed, 2 cancelled, 16 client not
 * installed (ShareMessages has the texts).
 */
public interface ShareCallback {

    void onResult(int code, String message);
}
