/*
 * Handles the result of starting the service's local TextToSpeech engine, in one of two modes
 * chosen by service.checkingLocalEngine. In checking mode the flag is cleared, so the next init
 * takes the playing path. The callback then gets onUseOffline if the engine started and supports
 * Chinese, or onPluginMissing if not. Outside checking mode, a started engine with Chinese gets
 * the utterance listener, a recorded start time and onOfflinePlay. Any other outcome shows a toast
 * and reports onNetworkError.
 */
package com.belderix.iydreader.ListenBook;

import android.speech.tts.TextToSpeech;

import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.ToastUtil;

import java.util.Locale;

/**
 * 本地tts初始化回调
 */
class TtsInitListener implements TextToSpeech.OnInitListener {
    final ListenBookService service;

    TtsInitListener(ListenBookService listenBookService) {
        this.service = listenBookService;
    }

    @Override
    public void onInit(int status) {
        service.println("本地插件初始化状态码:" + status);
        if (service.checkingLocalEngine) {
            service.checkingLocalEngine = false;
            // Chinese counts as supported only when isLanguageAvailable returns exactly
            // TextToSpeech.SUCCESS.
            if (status == TextToSpeech.SUCCESS &&
                    TextToSpeech.SUCCESS == service.offlineTts.isLanguageAvailable(Locale.CHINESE)) {
                service.println("本地插件支持中文");
                service.callback.onUseOffline();
            } else {
                service.println("本地插件不支持中文");
                service.callback.onPluginMissing();
            }
        } else {
            if (status == TextToSpeech.SUCCESS) {
                service.println("本地语音引擎初始化成功");
                int chineseAvailable = service.offlineTts.isLanguageAvailable(Locale.CHINESE);
                if (chineseAvailable != TextToSpeech.SUCCESS) {
                    service.println("chineseAvailable != TextToSpeech.SUCCESS");
                    ToastUtil.showLong(service.mApp, service.getResources().getString(AppResourceIds.StringRes.listen_book_network));
                    service.callback.onNetworkError();
                } else {
                    ToastUtil.showShort(service.mApp, service.getString(AppResourceIds.StringRes.listen_book_offline_mode));
                    // The completion listener and startTime are set before onOfflinePlay, so
                    // utterances started from that call already report completion.
                    service.offlineTts.setOnUtteranceCompletedListener(service.offlineUtteranceListener);
                    service.startTime = System.currentTimeMillis();
                    service.callback.onOfflinePlay();
                }
            } else {
                service.println("本地语音引擎初始化失败");
                ToastUtil.showShort(service.mApp, service.getString(AppResourceIds.StringRes.listen_book_init_error));
                service.callback.onNetworkError();
            }
        }
    }
}
