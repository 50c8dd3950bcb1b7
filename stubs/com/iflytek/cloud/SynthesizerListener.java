// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SynthesizerListener).
package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Follows one startSpeaking call: begin, progress, pause and resume, then completion (null error
 * when the whole text was spoken). Called on the main thread.
 */
public interface SynthesizerListener {

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onSpeakResumed();
}
