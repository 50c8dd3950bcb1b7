// Stand-in for Tencent XG push (com.tencent.android.tpush): a pass-through (text) message.
package com.tencent.android.tpush;

/**
 * The body of a pass-through message, handed to XGPushBaseReceiver.onTextMessage.
 */
public class XGPushTextMessage {

    private final String content;

    XGPushTextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
