package com.belderix.iydtools.data;

/**
 * One message from the push socket.
 */
public class IydPushItemData {

    public String msgId;

    /**
     * How to show it: "statusbar", "alert" or "toast".
     */
    public String showType;

    /**
     * "news" or "text"; tells how content is built.
     */
    public String msgType;

    /**
     * JSON text: title, description, picurl, scheme_address or content.
     */
    public String content;

    /**
     * JSON text with display options such as style, position and book_id.
     */
    public String extra;

    /**
     * The notification channel, e.g. "default".
     */
    public String channel;

    @Override
    public String toString() {
        return "IydPushItemData{msgId='" + msgId + "', showType='" + showType + "', msgType='" + msgType
                + "', content='" + content + "', extra='" + extra + "', channel='" + channel + "'}";
    }
}
