package com.belderix.iydfileimport;

/**
 * Shows the smart import's list as it now is.
 */
class ZnRefreshRunnable implements Runnable {

    final ZNImportFileFragment fragment;

    ZnRefreshRunnable(ZNImportFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.setData(fragment.fileList);
            fragment.updateCount();
            fragment.updateSelectText();
            fragment.updateImportAllButton();
        }
    }
}
