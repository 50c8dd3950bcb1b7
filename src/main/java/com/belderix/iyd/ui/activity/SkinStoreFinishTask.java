/*
 * Runnable that finishes SkinStoreActivity when run, so that closing can be posted or delayed.
 */
package com.belderix.iyd.ui.activity;

class SkinStoreFinishTask implements Runnable{

    final SkinStoreActivity activity;

    SkinStoreFinishTask(SkinStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
