package com.belderix.iydreader.menu;

import android.view.View;

class OnDelPopCancelListener implements View.OnClickListener {
    final NoteListFragment fragment;

    OnDelPopCancelListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.delPop.dismiss();
    }
}
