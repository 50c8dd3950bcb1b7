package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Switches to the account userId chosen on a web page, or logs in through a platform
 * (loginType 100 QQ, 101 WeChat, 102 Weibo, 103 Taobao) for the screen activityClass.
 */
public class SwitchUserEvent extends BaseEvent {
    public String userId;
    public Class<?> activityClass;
    public int loginType;

    public SwitchUserEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }

    public SwitchUserEvent(Class<?> activityClass, int loginType) {
        tag = 0;
        this.activityClass = activityClass;
        this.loginType = loginType;
    }
}
