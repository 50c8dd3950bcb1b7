package com.belderix.xingepush;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条信鸽推送在状态栏的摘要：消息 id、通知 id、标题和正文
 */
public class BriefData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new BriefDataCreator();

    final String msgId;
    final int notifyId;
    final String title;
    final String text;

    BriefData(final String msgId, final int notifyId, final String title, final String text) {
        this.msgId = msgId;
        this.notifyId = notifyId;
        this.title = title;
        this.text = text;
    }

    BriefData(final Parcel source) {
        msgId = source.readString();
        notifyId = source.readInt();
        title = source.readString();
        text = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(msgId);
        dest.writeInt(notifyId);
        dest.writeString(title);
        dest.writeString(text);
    }
}
