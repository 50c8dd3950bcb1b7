package com.belderix.iydfileimport;

/**
 * After an archive was unpacked: its folder is shown, with every file in it.
 */
class UnzipFinishedRunnable implements Runnable {

    final MobileFileFragment fragment;
    final String outPath;

    UnzipFinishedRunnable(MobileFileFragment fragment, String outPath) {
        this.fragment = fragment;
        this.outPath = outPath;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.needRefresh = true;
            fragment.loadAllFiles(outPath);
        }
    }
}
