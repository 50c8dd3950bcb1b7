package com.velvinor.amusement.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One app of the app centre, as the server lists it, with its download state on this device.
 * state: 0 download, 1 paused, 2 downloading, 3 install, 4 claim reward, 5 open.
 * rewardType "1" rewards the download, "2" the install; rewardInfo is the reward's text.
 */
public class AppItemInfo implements Parcelable {
    public static final Parcelable.Creator<AppItemInfo> CREATOR = new AppItemInfoCreator();

    public String appId;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String downloadUrl;
    public long size;
    public String version;
    public String source;
    public String rewardType;
    public String rewardInfo;
    public String description;
    public List<String> images = new ArrayList<String>();
    public int state;
    public int percent;
    public int speed;

    public AppItemInfo() {
    }

    AppItemInfo(Parcel parcel) {
        appId = parcel.readString();
        appName = parcel.readString();
        packageName = parcel.readString();
        iconUrl = parcel.readString();
        downloadUrl = parcel.readString();
        size = parcel.readLong();
        version = parcel.readString();
        source = parcel.readString();
        rewardType = parcel.readString();
        rewardInfo = parcel.readString();
        description = parcel.readString();
        parcel.readStringList(images);
        state = parcel.readInt();
        percent = parcel.readInt();
        speed = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appId);
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(iconUrl);
        parcel.writeString(downloadUrl);
        parcel.writeLong(size);
        parcel.writeString(version);
        parcel.writeString(source);
        parcel.writeString(rewardType);
        parcel.writeString(rewardInfo);
        parcel.writeString(description);
        parcel.writeStringList(images);
        parcel.writeInt(state);
        parcel.writeInt(percent);
        parcel.writeInt(speed);
    }
}
