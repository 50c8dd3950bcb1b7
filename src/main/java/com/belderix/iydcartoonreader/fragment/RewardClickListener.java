/*
 * Opens the reward page for the current book by posting an OpenSkinPageEvent whose URL is built
 * from a base address and the book id.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

/**
 * 打赏
 */
class RewardClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    RewardClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        String url = ApiUrls.REWARD_KNOWLEDGE_URL;
        // The id goes after & when the base already has a query and after ? otherwise; base a?x=1
        // with id 7 gives a?x=1&resource_Id=7.
        if (url.contains("?")) {
            url += "&resource_Id=" + menuFragment.readerActivity.getBookId();
        } else {
            url += "?resource_Id=" + menuFragment.readerActivity.getBookId();
        }
        OpenSkinPageEvent event = new OpenSkinPageEvent(menuFragment.readerActivity.getThisClass(),
                url, this.getClass().getName());
        menuFragment.mEvent.post(event);
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(R.id.btn_reward));
    }
}
