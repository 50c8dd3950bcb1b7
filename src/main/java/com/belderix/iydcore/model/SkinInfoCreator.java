package com.belderix.iydcore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a SkinInfo from a parcel.
 */
class SkinInfoCreator implements Parcelable.Creator<SkinInfo> {

    @Override
    public SkinInfo createFromParcel(Parcel source) {
        return new SkinInfo(source);
    }

    @Override
    public SkinInfo[] newArray(int size) {
        return new SkinInfo[size];
    }
}
