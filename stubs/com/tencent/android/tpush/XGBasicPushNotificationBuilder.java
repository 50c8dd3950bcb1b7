// Stand-in for Tencent XG push (com.tencent.android.tpush): the default look of push notifications.
package com.tencent.android.tpush;

/**
 * The icons a default push notification uses.
 */
public class XGBasicPushNotificationBuilder {

    int icon;
    int largeIcon;
    int smallIcon;

    public XGBasicPushNotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public XGBasicPushNotificationBuilder setNotificationLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public XGBasicPushNotificationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }
}
