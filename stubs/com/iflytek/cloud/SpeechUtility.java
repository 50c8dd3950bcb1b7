// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechUtility): SDK set-up.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Holds the SDK parameters ("appid=..."). Speech goes through Android's TextToSpeech, which needs
 * no app id.
 */
public class SpeechUtility {

    final Context context;
    final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility(context.getApplicationContext(), params);
    }
}
