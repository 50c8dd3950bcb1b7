package com.belderix.iydcore.event.member;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The user's membership changed; tag 1 when the user is now a member.
 */
public class MemberChangeEvent extends BaseEvent {
}
