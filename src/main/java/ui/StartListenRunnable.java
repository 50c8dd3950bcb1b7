/*
 * Runnable that picks the text to read aloud, then either starts looping speech in the listen
 * service or stops speaking when no text is found.
 */
package ui;

import android.text.TextUtils;

class StartListenRunnable implements Runnable {
    final ListenPluginCallback parent;
    final boolean forceRefresh;

    StartListenRunnable(ListenPluginCallback parent, boolean forceRefresh) {
        this.parent = parent;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // When forceRefresh is false the selected text is always read again; when true the stored
        // ttsChapterId is kept unless it is null or empty.
        if (!forceRefresh) {
            //重新取得朗读内容
            parent.activity.ttsChapterId = parent.activity.getSelectedText();
        } else {
            if (TextUtils.isEmpty(parent.activity.ttsChapterId)) {
                //如果当前文本为空，重新取得朗读内容
                parent.activity.ttsChapterId = parent.activity.getSelectedText();
            }
        }
        parent.activity.logListen("bookMsg:" + parent.activity.ttsChapterId);
        //重新取得朗读内容后发现为空 直接关闭朗读
        if (TextUtils.isEmpty(parent.activity.ttsChapterId)) {
            // TextUtils.isEmpty covers both null and "", so stopSpeaking gets false for an empty
            // string and true for null.
            parent.activity.stopSpeaking(!"".equals(parent.activity.ttsChapterId));
        } else {
            //正常开启朗读
            parent.activity.updateListenNotification("play");
            // listenBookService is not checked here; onStartListen posts this runnable only if it
            // was non-null at posting time.
            parent.activity.listenBookService.startLoopSpeaking(parent.activity.ttsChapterId);
        }
    }
}
