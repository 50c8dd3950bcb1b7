package com.belderix.iydfileimport;

/**
 * After a folder was listed on the search page: the list, its counts and the loading dialog.
 */
class SearchRefreshRunnable implements Runnable {

    final SearchFragment fragment;

    SearchRefreshRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setData(fragment.fileList);
        fragment.updateCount();
        fragment.updateSelectText();
        fragment.updateImportAllButton();
        fragment.iydActivity.dismissLoadingDialog();
    }
}
