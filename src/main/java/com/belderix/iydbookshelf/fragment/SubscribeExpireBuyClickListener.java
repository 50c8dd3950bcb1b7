/*
 * Handles the buy button on the subscription-expiry screen. It tracks the click, and when offline
 * it shows a no-network toast and closes. When online it first requests fresh user info, then
 * picks an action from the fragment's apply state and its subscription list.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.pay.SubscribeEvent;
import com.belderix.iydcore.event.user.GetUserInfoEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

class SubscribeExpireBuyClickListener implements View.OnClickListener {

    final IydSubscripeExpireFragment fragment;

    SubscribeExpireBuyClickListener(IydSubscripeExpireFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(fragment, fragment.getItemTag(v.getId()));
        if (NetworkUtils.isNetworkAvailable(fragment.mIydActivity.getApp())) {
            fragment.mEvent.post(new GetUserInfoEvent(PrefUtil.getString(SPKey.USER_ID, "")));

            // An apply state of 0 opens the member application page and closes without looking at
            // the subscription list.
            if (fragment.mApplyState == 0) {
                fragment.mEvent.post(new OpenSkinPageEvent(fragment.mIydActivity.getClass(), ApiUrls.APPLY_MEMBER_URL, fragment.mIydActivity.getClass().getName()));
                fragment.close();
                return;
            }

            // With two or more entries, the first entry's url opens as a page and the screen
            // closes. With exactly one entry, a monthly SubscribeEvent is posted with its product
            // code and the screen stays open. With none, the screen just closes.
            if (fragment.mSubscribeDataList.size() > 1) {
                String pcode = fragment.mSubscribeDataList.get(0).url;
                fragment.mEvent.post(new OpenSkinPageEvent(fragment.mIydActivity.getClass(), pcode, fragment.mIydActivity.getClass().getName()));
                fragment.close();
            } else if (fragment.mSubscribeDataList.size() == 1) {
                String pcode = fragment.mSubscribeDataList.get(0).productCode;
                Logger.i("bookbag", "IydSubscripeExpireActivity  pcode=" + pcode);
                fragment.mEvent.post(new SubscribeEvent(fragment.mIydActivity.getClass(), "month", pcode, false));
            } else {
                Logger.i("IydSubscripe", "mSubscribeDataList is zero");
                fragment.close();
            }
        } else {
            ToastUtil.showShort(fragment.mIydActivity.getApp(), fragment.getResources().getString(R.string.no_network));
            fragment.close();
        }
    }
}
