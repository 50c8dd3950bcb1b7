package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送点击后打开的二级页面（网页）地址，随通知的点击意图传给 PushNotificationReceiver
 */
public class SecondPageData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SecondPageDataCreator();

    private final String url;

    public SecondPageData(final String url) {
        this.url = url;
    }

    SecondPageData(final Parcel source) {
        url = source.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(url);
    }
}
