/*
 * Runs when a local TTS utterance finishes. If the static ListenBookService.offlineStopped flag is
 * set it only logs; otherwise it asks the callback to show loading.
 */
package com.belderix.iydreader.ListenBook;

import android.speech.tts.TextToSpeech;

/**
 * 本地tts朗读完成回调
 */
class TtsUtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {
    final ListenBookService service;

    TtsUtteranceListener(ListenBookService listenBookService) {
        this.service = listenBookService;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        service.println("本地朗读：" + utteranceId);
        if (ListenBookService.offlineStopped) {
            service.println("本地阅读停止");
        } else {
            service.callback.onShowLoading();
        }
    }
}
