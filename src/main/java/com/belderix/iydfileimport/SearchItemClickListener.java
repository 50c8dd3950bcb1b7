package com.belderix.iydfileimport;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.ImportFile;

/**
 * A tap in the search page's list: a folder is listed, an archive unpacked beside itself and
 * its folder listed, a book file picked or unpicked.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImportFile file = fragment.adapter.getItem(position);
        if (!file.isFile) {
            fragment.scanPath(file.path);
        } else if (ItemClickListener.isArchive(file.name)) {
            fragment.iydActivity.showLoadingDialog(fragment.getString(R.string.str_zip), false);
            fragment.mEvent.post(new UnRarEvent(file.path, ItemClickListener.unpackPath(file.path)));
        } else {
            fragment.adapter.toggle(file);
            fragment.updateCount();
            fragment.updateSelectText();
        }
    }
}
