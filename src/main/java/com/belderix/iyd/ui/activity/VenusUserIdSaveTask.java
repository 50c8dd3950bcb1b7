/*
 * With a user id, writes it to a file named userId under the storage path. With a null or empty
 * id, posts FetchUserIdEvent to request one instead.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;

import com.belderix.iydcore.event.user.FetchUserIdEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

class VenusUserIdSaveTask implements Runnable {

    final VenusActivity activity;
    final String userId;

    VenusUserIdSaveTask(VenusActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(userId)) {
            activity.mEvent.post(new FetchUserIdEvent());
        } else {
            // The file name is appended directly to the string that getStoragePath returns.
            FileUtils.writeString(userId, StorageUtil.getStoragePath() + "userId");
        }
    }

}
