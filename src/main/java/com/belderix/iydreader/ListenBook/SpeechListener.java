/*
 * Passes online speech-synthesis callbacks on to the owning ListenBookService's callback and logs
 * through the service. A completion without an error starts listening again. A completion with an
 * error reports a network failure and asks the callback to switch to local TTS. The buffer, event
 * and progress callbacks do nothing.
 */
package com.belderix.iydreader.ListenBook;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.ToastUtil;

/**
 * 在线语音合成回调
 */
class SpeechListener implements SynthesizerListener {
    final ListenBookService service;

    SpeechListener(ListenBookService listenBookService) {
        this.service = listenBookService;
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        // Loading is dismissed before the error check, so this happens on both success and
        // failure.
        service.callback.dismissLoading();
        if (error == null) {
            service.callback.onStartListen(false);
        } else if (error != null) {
            int errorCode = error.getErrorCode();
            service.println("errorCode:" + errorCode);
            service.callback.onNetworkError();
            service.println("检查本地tts");
            service.callback.onUseOffline();//检查本地tts
            //提示用户网络朗读失败
            if (service.againTts) {
                ToastUtil.showShort(service.mApp, service.getString(AppResourceIds.StringRes.listen_book_again_network_fail));
            }
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    @Override
    public void onSpeakBegin() {
        service.callback.hideLoading();
        service.againTts = false;
        service.println("开始播放");
    }

    @Override
    public void onSpeakPaused() {
        // Pause and resume map to the notification states "stop" and "play".
        service.callback.onNotificationState("stop");
        service.println("暂停播放");
    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {
    }

    @Override
    public void onSpeakResumed() {
        service.callback.onNotificationState("play");
        service.println("继续播放");
    }
}
