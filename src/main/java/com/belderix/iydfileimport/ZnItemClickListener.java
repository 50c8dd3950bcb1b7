package com.belderix.iydfileimport;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.ImportFile;

/**
 * A tap in the smart import's list picks or unpicks the file.
 */
class ZnItemClickListener implements AdapterView.OnItemClickListener {

    final ZNImportFileFragment fragment;

    ZnItemClickListener(ZNImportFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImportFile file = fragment.adapter.getItem(position);
        fragment.adapter.toggle(file);
        fragment.updateCount();
        fragment.updateSelectText();
    }
}
