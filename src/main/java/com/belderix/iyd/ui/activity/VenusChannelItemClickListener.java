package com.belderix.iyd.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.channel.ChannelTabEvent;
import com.belderix.iydcore.webview.SelectableItem;

import java.util.List;

/**
 * Keeps exactly one channel selected. Tapping the selected item does nothing. Otherwise all items
 * are cleared, the tapped one is marked, the list is redrawn and ChannelTabEvent is posted with
 * the position.
 */
class VenusChannelItemClickListener implements AdapterView.OnItemClickListener {

    final VenusActivity activity;
    final String source;

    VenusChannelItemClickListener(VenusActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectableItem item = activity.channelAdapter.getItemAt(position);
        if (!item.selected) {
            List<SelectableItem> itemList = activity.channelAdapter.getItems();
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).selected = false;
            }
            item.selected = true;
            activity.channelAdapter.notifyDataSetChanged();
            ChannelTabEvent event = new ChannelTabEvent(source, item, position);
            activity.mEvent.post(event);
        }
    }

}
