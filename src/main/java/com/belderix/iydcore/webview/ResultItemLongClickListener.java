/*
 * A long press on a tab item has the same effect as a click: an unselected item becomes the only
 * selected one, the fragment loads it and the adapter redraws.
 */
package com.belderix.iydcore.webview;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class ResultItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final IydWebViewFragment fragment;

    ResultItemLongClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, final View view, final int option, long l) {
        final SelectableItem item = fragment.tabAdapter.getItemAt(option);
        if (!item.selected) {
            List<SelectableItem> selectItemList = fragment.tabAdapter.getItems();
            int count = selectItemList.size();
            for (int a = 0; a < count; a++) {
                // 将所有item设为没选中
                selectItemList.get(a).selected = false;
            }
            item.selected = true;
            fragment.loadTab(item, option);
            fragment.tabAdapter.notifyDataSetChanged();
        }
        // Returns true even when the item was already selected, so the long press is consumed and
        // no click or context menu follows it.
        return true;
    }
}
