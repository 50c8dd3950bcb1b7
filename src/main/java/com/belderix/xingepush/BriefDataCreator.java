/*
 * Parcelable creator for BriefData: the untyped Creator methods forward to typed helpers that
 * build a BriefData from the Parcel or allocate a BriefData array of the requested size.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * BriefData 的 Parcelable 生成器
 *
 */
final class BriefDataCreator implements Parcelable.Creator {


    @Override
    public Object[] newArray(final int size) {
        return newBriefDataArray(size);
    }


    @Override
    public Object createFromParcel(final Parcel source) {
        return createBriefData(source);
    }

    public BriefData[] newBriefDataArray(final int size) {
        return new BriefData[size];
    }

    public BriefData createBriefData(final Parcel source) {
        return new BriefData(source);
    }

}
