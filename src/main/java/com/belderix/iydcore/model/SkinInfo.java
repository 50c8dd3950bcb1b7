package com.belderix.iydcore.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One skin of the skin store. state: 0 not downloaded, 1 download paused, 2 downloading, 3
 * downloaded, 4 in use; percent is the download progress. memberUse "1" marks a member-only skin.
 * It travels to the preview screen as a Parcelable extra.
 */
public class SkinInfo implements Parcelable {
    public String themeId;
    public String skinName;
    public String themeImage;
    public String fileName;
    public String themeUrl;
    public String memberUse;
    public String sizeText;
    public List<String> picUrls = new ArrayList<String>();
    public int state;
    public int percent;

    public static final Parcelable.Creator<SkinInfo> CREATOR = new SkinInfoCreator();

    public SkinInfo() {
    }

    SkinInfo(Parcel in) {
        themeId = in.readString();
        skinName = in.readString();
        themeImage = in.readString();
        fileName = in.readString();
        themeUrl = in.readString();
        memberUse = in.readString();
        sizeText = in.readString();
        in.readStringList(picUrls);
        state = in.readInt();
        percent = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeId);
        dest.writeString(skinName);
        dest.writeString(themeImage);
        dest.writeString(fileName);
        dest.writeString(themeUrl);
        dest.writeString(memberUse);
        dest.writeString(sizeText);
        dest.writeStringList(picUrls);
        dest.writeInt(state);
        dest.writeInt(percent);
    }
}
