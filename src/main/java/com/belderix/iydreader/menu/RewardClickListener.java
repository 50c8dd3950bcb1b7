/*
 * Opens the reward page for the current book by posting an OpenSkinPageEvent, then tracks the
 * reward button.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydreader.AppResourceIds;

class RewardClickListener implements View.OnClickListener
{
    final MenuFragment menuFragment;

    RewardClickListener(MenuFragment fragment)
    {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        String baseUrl = ApiUrls.REWARD_KNOWLEDGE_URL;
        String url;
        // Picks the separator by whether the base URL already has a query. For example, a base
        // ending in ?a=1 gets &resource_Id=<id>, and a base without ? gets ?resource_Id=<id>.
        if (baseUrl.contains("?"))
            url = baseUrl + "&resource_Id=" + menuFragment.readerActivity.getBookId();
        else
            url = baseUrl + "?resource_Id=" + menuFragment.readerActivity.getBookId();
        // The event carries the same reward item tag that is tracked below.
        OpenSkinPageEvent openPageEvent = new OpenSkinPageEvent(menuFragment.readerActivity.getThisClass(), url, menuFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.btn_reward)));
        menuFragment.mEvent.post(openPageEvent);
        EventTracker.track(menuFragment, menuFragment.getItemTag(Integer.valueOf(AppResourceIds.Id.btn_reward)));
    }
}
