// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.ErrorCode): result codes of the synthesizer.
package com.iflytek.cloud;

/**
 * Codes passed to InitListener.onInit, returned by startSpeaking and carried by SpeechError.
 */
public class ErrorCode {

    public static final int SUCCESS = 0;
    /** The speech engine could not be started. */
    public static final int ERROR_ENGINE_INIT_FAIL = 1;
    /** The engine is not ready or refused the text. */
    public static final int ERROR_ENGINE_CALL_FAIL = 2;
    /** Speaking the text failed. */
    public static final int ERROR_PLAY_MEDIA = 3;
}
