package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.VipInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * A VIP order makes the user a member at once: the VIP state goes into the same preferences as
 * the membership check, until the next check replaces it.
 */
public class VipInfoStore {

    public static void save(VipInfo info) {
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, info.isVip);
        PrefUtil.putLong(SPKey.MEMBER_END_DATE, info.expireDate);
        PrefUtil.putLong(SPKey.MEMBER_SERVER_CURRENT_TIME, info.currentDate);
        PrefUtil.putLong(SPKey.MEMBER_LAST_CHECK_TIME, info.timestamp);
    }
}
