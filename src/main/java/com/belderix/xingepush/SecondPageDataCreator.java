/*
 * Parcelable creator for SecondPageData: the untyped Creator methods forward to typed helpers,
 * which build an instance from the Parcel or allocate a SecondPageData array of the requested
 * size.
 */
package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SecondPageData 的 Parcelable 生成器
 *
 */
final class SecondPageDataCreator implements Parcelable.Creator {


    @Override
    public Object[] newArray(final int size) {
        return newSecondPageDataArray(size);
    }


    @Override
    public Object createFromParcel(final Parcel source) {
        return createSecondPageData(source);
    }

    public SecondPageData[] newSecondPageDataArray(final int size) {
        return new SecondPageData[size];
    }

    public SecondPageData createSecondPageData(final Parcel source) {
        return new SecondPageData(source);
    }

}
