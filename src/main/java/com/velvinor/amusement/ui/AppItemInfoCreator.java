/*
 * Parcelable.Creator for AppItemInfo: createFromParcel hands the parcel to the AppItemInfo(Parcel)
 * constructor and newArray returns an AppItemInfo array of the requested size.
 */
package com.velvinor.amusement.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class AppItemInfoCreator
    implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAppItemInfoArray(i);
    }

    public AppItemInfo readFromParcel(Parcel parcel) {
        // Fields are read in the order the AppItemInfo(Parcel) constructor uses, which must match
        // the order in which the object was written.
        return new AppItemInfo(parcel);
	}

    public AppItemInfo[] newAppItemInfoArray(int i) {
        return new AppItemInfo[i];
	}
}
