// Stand-in for the iFlytek speech SDK's synthesizer (com.iflytek.cloud.SpeechSynthesizer). It
// speaks through Android's TextToSpeech and reports to the SynthesizerListener as the iFlytek
// engine does: begin, progress, pause/resume and completion, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A speech synthesizer on the platform TextToSpeech. Parameters: "speed", "pitch" and "volume"
 * (0-100, 50 is normal) are applied to each text; the others (engine_type, voice_name) are kept.
 * Pause stops the engine and resume speaks the rest of the text from the last word reached. With
 * request_audio_focus "true" a text takes the audio focus: a loss of it pauses, its return
 * resumes, and a stop gives it back.
 */
public class SpeechSynthesizer {

    static final int REPORT_START = 0;
    static final int REPORT_RANGE = 1;
    static final int REPORT_DONE = 2;
    static final int REPORT_ERROR = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final TextToSpeech tts;
    private final AudioManager audioManager;
    private final AudioManager.OnAudioFocusChangeListener focusListener = new FocusChange(this);
    /** Paused by a loss of the audio focus (its return resumes). */
    private boolean focusPaused;
    boolean ready;

    private SynthesizerListener listener;
    /** The text of the last startSpeaking call. */
    private String text;
    /** Where in text the utterance being spoken starts (above 0 after a resume). */
    private int offset;
    /** Where in text the last reported word starts; a resume starts there. */
    private int reached;
    /** Id of the utterance in flight; reports for any other id are dropped. */
    private String utteranceId;
    private int utteranceCount;
    private boolean begun;
    private boolean speaking;
    private boolean paused;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        tts = new TextToSpeech(context, new EngineInit(this, initListener));
        tts.setOnUtteranceProgressListener(new Progress(this));
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Starts the engine; initListener hears ErrorCode.SUCCESS once it is ready. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        return new SpeechSynthesizer(context.getApplicationContext(), initListener);
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Speaks text from its start, replacing any text being spoken; 0 when the engine took it. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (!ready) {
            return ErrorCode.ERROR_ENGINE_CALL_FAIL;
        }
        this.text = text;
        this.listener = listener;
        begun = false;
        paused = false;
        return speakFrom(0);
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            utteranceId = null;
            tts.stop();
            listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (paused) {
            paused = false;
            focusPaused = false;
            listener.onSpeakResumed();
            speakFrom(reached);
        }
    }

    /** Stops without reporting completion. */
    public void stopSpeaking() {
        speaking = false;
        paused = false;
        utteranceId = null;
        tts.stop();
        audioManager.abandonAudioFocus(focusListener);
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public void destroy() {
        stopSpeaking();
        ready = false;
        tts.shutdown();
    }

    private int speakFrom(int start) {
        offset = start;
        reached = start;
        utteranceId = "iyd-tts-" + (++utteranceCount);
        tts.setSpeechRate(level("speed") / 50f);
        tts.setPitch(level("pitch") / 50f);
        Bundle speakParams = new Bundle();
        speakParams.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level("volume") / 100f);
        int result = tts.speak(text.substring(start), TextToSpeech.QUEUE_FLUSH, speakParams, utteranceId);
        speaking = result == TextToSpeech.SUCCESS;
        if (speaking && "true".equals(params.get("request_audio_focus"))) {
            audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return speaking ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_CALL_FAIL;
    }

    private int level(String key) {
        String value = params.get(key);
        return value == null ? 50 : Integer.parseInt(value);
    }

    /** Called on the main thread with a report from the engine. */
    void report(String id, int kind, int start, int end) {
        if (!id.equals(utteranceId)) {
            return;
        }
        switch (kind) {
            case REPORT_START:
                if (!begun) {
                    begun = true;
                    listener.onSpeakBegin();
                }
                break;
            case REPORT_RANGE:
                reached = offset + start;
                listener.onSpeakProgress(reached * 100 / text.length(), reached, offset + end);
                break;
            case REPORT_DONE:
                speaking = false;
                utteranceId = null;
                listener.onSpeakProgress(100, text.length(), text.length());
                listener.onCompleted(null);
                break;
            default:
                speaking = false;
                utteranceId = null;
                listener.onCompleted(new SpeechError(ErrorCode.ERROR_PLAY_MEDIA));
                break;
        }
    }

    void onFocusChange(int change) {
        if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (isSpeaking()) {
                pauseSpeaking();
                focusPaused = true;
            }
        } else if (change == AudioManager.AUDIOFOCUS_GAIN && focusPaused) {
            resumeSpeaking();
        }
    }

    void post(Runnable task) {
        mainHandler.post(task);
    }

    void onEngineInit(int status, InitListener initListener) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINESE);
        }
        initListener.onInit(ready ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
    }

    /**
     * Hears the audio focus come and go, on the main thread.
     */
    static class FocusChange implements AudioManager.OnAudioFocusChangeListener {

        final SpeechSynthesizer owner;

        FocusChange(SpeechSynthesizer owner) {
            this.owner = owner;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            owner.onFocusChange(focusChange);
        }
    }

    /**
     * Turns the TextToSpeech start-up result into an InitListener answer.
     */
    static class EngineInit implements TextToSpeech.OnInitListener {

        final SpeechSynthesizer owner;
        final InitListener initListener;

        EngineInit(SpeechSynthesizer owner, InitListener initListener) {
            this.owner = owner;
            this.initListener = initListener;
        }

        @Override
        public void onInit(int status) {
            owner.post(new InitReport(owner, status, initListener));
        }
    }

    /**
     * Delivers the start-up result on the main thread, after the synthesizer is built.
     */
    static class InitReport implements Runnable {

        final SpeechSynthesizer owner;
        final int status;
        final InitListener initListener;

        InitReport(SpeechSynthesizer owner, int status, InitListener initListener) {
            this.owner = owner;
            this.status = status;
            this.initListener = initListener;
        }

        @Override
        public void run() {
            owner.onEngineInit(status, initListener);
        }
    }

    /**
     * Passes TextToSpeech's utterance events, which come on an engine thread, to the main thread.
     * A stop is not passed: pause and stop are the synthesizer's own doing.
     */
    static class Progress extends UtteranceProgressListener {

        final SpeechSynthesizer owner;

        Progress(SpeechSynthesizer owner) {
            this.owner = owner;
        }

        @Override
        public void onStart(String utteranceId) {
            owner.post(new EngineReport(owner, utteranceId, REPORT_START, 0, 0));
        }

        @Override
        public void onRangeStart(String utteranceId, int start, int end, int frame) {
            owner.post(new EngineReport(owner, utteranceId, REPORT_RANGE, start, end));
        }

        @Override
        public void onDone(String utteranceId) {
            owner.post(new EngineReport(owner, utteranceId, REPORT_DONE, 0, 0));
        }

        @Override
        public void onError(String utteranceId) {
            owner.post(new EngineReport(owner, utteranceId, REPORT_ERROR, 0, 0));
        }
    }

    /**
     * One utterance event, run on the main thread.
     */
    static class EngineReport implements Runnable {

        final SpeechSynthesizer owner;
        final String utteranceId;
        final int kind;
        final int start;
        final int end;

        EngineReport(SpeechSynthesizer owner, String utteranceId, int kind, int start, int end) {
            this.owner = owner;
            this.utteranceId = utteranceId;
            this.kind = kind;
            this.start = start;
            this.end = end;
        }

        @Override
        public void run() {
            owner.report(utteranceId, kind, start, end);
        }
    }
}
