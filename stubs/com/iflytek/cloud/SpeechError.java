// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechError).
package com.iflytek.cloud;

/**
 * Why speaking ended early, as an ErrorCode value.
 */
public class SpeechError {

    private final int errorCode;

    SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
