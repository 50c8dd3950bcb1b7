/*
 * Moves one skin's item button through a state machine held in skinInfo.state. It calls back into
 * SkinStoreActivity to download, pause or apply the skin, and redraws the list from skinList after
 * each state change. States 0 and 1 lead to a download, state 2 pauses back to 1, and state 3
 * applies the skin and moves it to 4. Unless a non-subscriber tries to use a member-only skin,
 * each click ends by posting SkinInfoChangedEvent with the current skinInfo.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.skin.SkinInfoChangedEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;

class SkinItemClickListener2 implements View.OnClickListener {

    final SkinStoreActivity.SkinListAdapter adapter;
    final SkinInfo skinInfo;

    SkinItemClickListener2(SkinStoreActivity.SkinListAdapter adapter, SkinInfo skinInfo) {
        this.adapter = adapter;
        this.skinInfo = skinInfo;
    }

    @Override
    public void onClick(View view) {
        switch (skinInfo.state) {
            case 0:
                EventTracker.trackAction(adapter.activity, "SkinStoreActivity_xiazai_" + skinInfo.skinName, "skin_download");

                // For a non-subscriber, a member-only skin shows the member dialog and breaks out.
                // The state stays 0, but the change event is still posted.
                if (skinInfo.memberUse.equals("1")) {
                    if (!PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false)) {
                        adapter.activity.showMemberDialog();
                        break;
                    }
                }
                // free skin or subscribed member: fall through to download
            case 1:
                // With no network, only a tip is shown. On mobile data the activity asks for
                // confirmation first and the state is left unchanged here. On any other network
                // the download starts and the state becomes 2.
                if (!NetworkUtils.isNetworkAvailable(adapter.activity.mApp)) {
                    ToastUtil.showShort(adapter.activity.mApp, adapter.activity.getResources().getString(R.string.str_main_str_skin_net_tip));
                } else if (NetworkUtils.isMobileNetwork(adapter.activity.mApp)) {
                    adapter.activity.showDownloadConfirm(skinInfo);
                } else {
                    adapter.activity.startDownload(skinInfo);
                    skinInfo.state = 2;
                    adapter.activity.skinAdapter.replaceItems(adapter.activity.skinList);
                }
                break;
            case 2:
                EventTracker.trackAction(adapter.activity, "SkinStoreActivity_zanting_" + skinInfo.skinName, "skin_pause");
                // Pausing cancels the download by skin name and returns the state to 1, so the
                // next click resumes through the download branch.
                adapter.activity.cancelDownload(skinInfo.skinName);
                skinInfo.state = 1;
                adapter.activity.skinAdapter.replaceItems(adapter.activity.skinList);
                break;
            case 3:
                EventTracker.trackAction(adapter.activity, "SkinStoreActivity_use_" + skinInfo.skinName, "skin_used");
                // Subscribers may use any skin, while others may use only skins whose memberUse
                // is not "1".
                if (PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false)) {
                    // The apply steps mark this skin as 4, set defaultProgressView to state 3 with
                    // the not-in-use text, re-enable defaultStateView, then apply the skin file
                    // and theme and record the choice.
                    skinInfo.state = 4;
                    adapter.activity.skinAdapter.replaceItems(adapter.activity.skinList);
                    adapter.activity.defaultProgressView.setStateText(3, adapter.activity.getResources().getString(R.string.str_main_str_skin_not_use), -6756959);
                    adapter.activity.defaultStateView.setEnabled(true);
                    adapter.activity.applySkin(skinInfo.fileName, skinInfo.skinName, skinInfo.memberUse);
                    adapter.activity.useSkin(skinInfo.themeId);
                    EventTracker.trackClassData(SkinStoreActivity.class, "user", "template.preference", "skin." + skinInfo.skinName, "1");
                } else {
                    // A non-subscriber gets a tip for a member-only skin and the method returns
                    // early. The state does not change and no event is posted.
                    if (skinInfo.memberUse.equals("1")) {

                        ToastUtil.showShort(adapter.activity.getApp(), adapter.activity.getResources().getString(R.string.str_main_str_skin_member_tip));
                        return;
                    } else {
                        skinInfo.state = 4;
                        adapter.activity.skinAdapter.replaceItems(adapter.activity.skinList);
                        adapter.activity.defaultProgressView.setStateText(3, adapter.activity.getResources().getString(R.string.str_main_str_skin_not_use), -6756959);
                        adapter.activity.defaultStateView.setEnabled(true);
                        adapter.activity.applySkin(skinInfo.fileName, skinInfo.skinName, skinInfo.memberUse);
                        adapter.activity.useSkin(skinInfo.themeId);
                        EventTracker.trackClassData(SkinStoreActivity.class, "user", "template.preference", "skin." + skinInfo.skinName, "1");
                    }
                }
                break;
            // Any other state, such as 4 for a skin already in use, changes nothing but still
            // reaches the event post below.
            default:
                break;
        }
        SkinInfoChangedEvent event = new SkinInfoChangedEvent(skinInfo);
        adapter.activity.mEvent.post(event);
    }

}
