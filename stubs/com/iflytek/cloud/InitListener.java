// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.InitListener).
package com.iflytek.cloud;

/**
 * Told once whether the synthesizer is ready: ErrorCode.SUCCESS or an error code.
 */
public interface InitListener {

    void onInit(int code);
}
