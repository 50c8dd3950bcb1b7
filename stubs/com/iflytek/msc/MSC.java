// Stand-in for the iFlytek speech SDK's native loader (com.iflytek.msc.MSC).
package com.iflytek.msc;

/**
 * Native library loading. The stand-in synthesizer speaks through Android's TextToSpeech and has
 * no native library, so there is nothing to load.
 */
public class MSC {

    public static void loadLibrary(String name) {
    }
}
