package com.belderix.iydfileimport;

/**
 * After an archive was unpacked from the search page: its folder is listed there.
 */
class SearchUnpackedRunnable implements Runnable {

    final SearchFragment fragment;
    final String outPath;

    SearchUnpackedRunnable(SearchFragment fragment, String outPath) {
        this.fragment = fragment;
        this.outPath = outPath;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.scanPath(outPath);
        }
    }
}
