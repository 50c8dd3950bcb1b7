package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

import java.util.Map;

/**
 * Asks which of the books resourceIds are member books; the reply (tag 1) maps each book id to
 * true or false. extra travels back unchanged.
 */
public class MemberBookCheckEvent extends BaseEvent {
    public String[] resourceIds;
    public String extra;
    public Map<String, Boolean> membersBooks;

    public MemberBookCheckEvent(String[] resourceIds, String extra) {
        tag = 0;
        this.resourceIds = resourceIds;
        this.extra = extra;
    }

    public MemberBookCheckEvent(Map<String, Boolean> membersBooks, String extra) {
        tag = 1;
        this.membersBooks = membersBooks;
        this.extra = extra;
    }
}
