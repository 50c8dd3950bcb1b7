package device;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The phone's own voice, once the device driver runs (paced): a text takes a fifth of a second a
 * character, after the texts queued before it; the app hears it start and end then, and not at
 * all once stop() or a text that flushes the queue cut it off; isSpeaking tells whether a text
 * is being spoken. Robolectric's voice ends each text at once and never says it is speaking.
 */
@Implements(TextToSpeech.class)
public class PhoneVoice extends ShadowTextToSpeech {

    static boolean paced;

    // when the last text queued ends, and how many times the queue was cut off
    private long until;
    private int cuts;

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        if (!paced) {
            return super.speak(text, queueMode, params, utteranceId);
        }
        // kept as spoken (getSpokenTextList), with no one told yet
        int result = super.speak(text, queueMode, params, null);
        long now = SystemClock.uptimeMillis();
        if (queueMode != TextToSpeech.QUEUE_ADD) {
            cuts++;
        }
        long start = queueMode == TextToSpeech.QUEUE_ADD ? Math.max(now, until) : now;
        until = start + 200L * text.length();
        int cut = cuts;
        if (result == TextToSpeech.SUCCESS && utteranceId != null) {
            Handler main = new Handler(Looper.getMainLooper());
            main.postAtTime(() -> tell(cut, listener -> listener.onStart(utteranceId)), start);
            main.postAtTime(() -> tell(cut, listener -> listener.onDone(utteranceId)), until);
        }
        return result;
    }

    private void tell(int cut, Consumer<UtteranceProgressListener> report) {
        if (cut == cuts && getUtteranceProgressListener() != null) {
            report.accept(getUtteranceProgressListener());
        }
    }

    @Implementation
    @Override
    protected int stop() {
        cuts++;
        until = 0;
        return super.stop();
    }

    @Implementation
    protected boolean isSpeaking() {
        return paced && SystemClock.uptimeMillis() < until;
    }
}
