package com.belderix.iydfileimport;

import android.view.View;

/**
 * The search box's clear button.
 */
class CloseSearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    CloseSearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
        fragment.searchEdit.requestFocus();
    }
}
