package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.MemberInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

/**
 * Keeps the membership in preferences. MEMBER_IS_SUBSCRIPTION is the flag the member-only
 * features check.
 */
public class ModelUtils {

    public static MemberInfo getMemberInfo() {
        MemberInfo info = new MemberInfo();
        info.serviceType = "RedDiamond";
        info.isMember = PrefUtil.getBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        info.startDate = PrefUtil.getLong(SPKey.MEMBER_START_DATE, 0L);
        info.expireDate = PrefUtil.getLong(SPKey.MEMBER_END_DATE, 0L);
        info.checkTime = PrefUtil.getLong(SPKey.MEMBER_SERVER_CURRENT_TIME, 0L);
        info.dataJson = PrefUtil.getString(SPKey.MEMBER_DETAIL_DATA, "");
        return info;
    }

    public static void saveMemberInfo(MemberInfo info) {
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, info.isMember);
        PrefUtil.putLong(SPKey.MEMBER_START_DATE, info.startDate);
        PrefUtil.putLong(SPKey.MEMBER_END_DATE, info.expireDate);
        PrefUtil.putLong(SPKey.MEMBER_SERVER_CURRENT_TIME, info.checkTime);
        PrefUtil.putString(SPKey.MEMBER_DETAIL_DATA, info.dataJson);
    }
}
