// Stand-in for Tencent XG push (com.tencent.android.tpush): a push notification drawn from an app layout.
package com.tencent.android.tpush;

/**
 * The layout of a custom push notification and the ids of its title, text, time and icon views.
 */
public class XGCustomPushNotificationBuilder {

    int layoutId;
    int titleId;
    int textId;
    int iconDrawableId;
    int timeId;
    int iconId;

    public XGCustomPushNotificationBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTextId(int textId) {
        this.textId = textId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutTimeId(int timeId) {
        this.timeId = timeId;
        return this;
    }

    public XGCustomPushNotificationBuilder setLayoutIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }
}
