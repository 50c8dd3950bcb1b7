/*
 * Runnable that passes the bundle captured at construction to the activity's restoreState, so that
 * restoring can be posted and run later.
 */
package com.belderix.iyd.ui.activity;

import android.os.Bundle;

class VenusRestoreTask implements Runnable {

    final VenusActivity activity;
    final Bundle bundle;

    VenusRestoreTask(VenusActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        activity.restoreState(bundle);
    }

}
