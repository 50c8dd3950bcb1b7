package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ui.ReaderTestBook.idle;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydreader.ListenBook.ListenBookDialog;
import com.belderix.iydreader.ListenBook.ListenBookService;
import com.belderix.iydreader.R;
import com.belderix.iydreader.listen.ListenTimer;
import com.belderix.iydreader.menu.MenuFragment;
import com.belderix.iydreader.util.ListenNotifyState;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.utils.ClickUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;
import com.velvinor.stubserver.BackendServer;

import device.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/**
 * Listening to a book from the reader's menu: the service speaks the page through the speech
 * plugin and goes on page by page, the speed setting, the sleep timer, the plugin download, and
 * reading with the phone's own voice when there is no network, and its end when another book opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenBookTest {

    @Before
    public void setUp() throws Exception {
        // the device creates a bound service and hands its binder to the app
        System.setProperty("robolectric.bindRealServices", "true");
        Device.startBackend();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty("robolectric.bindRealServices");
        // the state a new process would not have
        ListenBookService.statusCode = -1;
        ListenBookService.offlineReady = false;
        ListenBookService.serviceBound = false;
        ListenBookService.speaking = false;
        ListenBookService.offlineStopped = false;
        ListenBookService.timerMinutes = 0;
        ListenTimer.timerMinutes = 0;
        ListenNotifyState.playing = false;
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    @Test
    public void listenButtonReadsThePageAloudPageByPage() throws Exception {
        installPlugin();
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-1"), 1);
        String firstPage = reader.readerView.getBookmarkAt(false).text;

        tapListen(reader);
        engineReady();

        List<String> spoken = spokenTexts();
        assertFalse(spoken.isEmpty());
        assertTrue(spoken.get(0), firstPage.replaceAll("\\s", "").startsWith(spoken.get(0).replaceAll("\\s", "")));
        // it went on past the first page, into the next chapters
        assertTrue(spoken.size() > 10);
        assertTrue(joined(spoken).contains("3.0 清晨的雾还没有散开"));
        assertEquals(ListenBookService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aLastChapterOfOnePageIsReadToo() throws Exception {
        installPlugin();
        Book book = ReaderTestBook.shelfBook("灯下", "listen-6");
        FileUtils.writeString("第一章 灯下\n夜里，书店还亮着灯。\n第二章 星图\n孩子读到很晚。\n", book.getFilePath());
        tapListen(ReaderTestBook.open(book, 1));
        engineReady();
        assertTrue(joined(spokenTexts()).contains("孩子读到很晚"));
    }

    @Test
    public void speedSettingIsSavedAndApplied() throws Exception {
        // a speed saved before is the one the reading starts at
        PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED, 60);
        IydReaderActivity reader = listening("listen-2");
        assertEquals(120, speechRate());
        String first = spokenTexts().get(0);

        // the menu key while a sentence is being read pauses and brings up the listening settings
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        ReaderTestBook.panel(reader, ListenBookSettingFragment.class).getView().findViewById(R.id.kuai).performClick();
        idleLooper();

        assertEquals(61, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        // the sentence is read again, at the new rate (61 of 50)
        assertEquals(first, spokenTexts().get(1));
        assertEquals(122, speechRate());

        // a voice: it is kept, shown chosen, given to the plugin, and the sentence is read again in it
        ListenBookSettingFragment panel = ReaderTestBook.panel(reader, ListenBookSettingFragment.class);
        panel.getView().findViewById(R.id.putonghua_girl).performClick();
        idleLooper();
        assertEquals("xiaoyan", PrefUtil.getString(SPKey.LISTEN_BOOK_LANGUAGE, ""));
        int chosen = reader.getResources().getColor(R.color.reader_text_selected_color);
        assertEquals(chosen, ((TextView) panel.getView().findViewById(R.id.putonghua_girl)).getCurrentTextColor());
        assertEquals(reader.getResources().getColor(R.color.group_text_bg),
                ((TextView) panel.getView().findViewById(R.id.putonghua_boy)).getCurrentTextColor());
        Map<String, String> params = ReflectionHelpers.getField(ReflectionHelpers.getField(reader.listenBookService, "onlineSynthesizer"), "params");
        assertEquals("xiaoyan", params.get("voice_name"));
        assertEquals(first, spokenTexts().get(2));

        // the speed bar dragged to four fifths: that speed is kept and given to the plugin
        SeekBar bar = panel.getView().findViewById(R.id.speed_seebar);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() * 0.8f, bar.getHeight() / 2f, 0));
        }
        idleLooper();
        int dragged = bar.getProgress();
        assertTrue(String.valueOf(dragged), dragged > 70 && dragged < 90);
        assertEquals(dragged, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        assertEquals(String.valueOf(dragged), params.get("speed"));

        // 慢 lowers the speed by one
        panel.getView().findViewById(R.id.man).performClick();
        idleLooper();
        assertEquals(dragged - 1, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        assertEquals(dragged - 1, bar.getProgress());
        assertEquals(2 * (dragged - 1), speechRate());
        // every other voice is kept, shown alone chosen and given to the plugin (the reading, read on, would end the book)
        int[] voices = {R.id.language_henan, R.id.language_hunan, R.id.putonghua_boy, R.id.language_guangdong,
                R.id.language_sichuan, R.id.language_dongbei, R.id.language_tongyin};
        String[] names = {"xiaokun", "xiaoqiang", "xiaoyu", "xiaomei", "xiaorong", "xiaoqian", "nannan"};
        for (int i = 0; i < voices.length; i++) {
            panel.getView().findViewById(voices[i]).performClick();
            assertEquals(names[i], PrefUtil.getString(SPKey.LISTEN_BOOK_LANGUAGE, ""));
            assertEquals(names[i], params.get("voice_name"));
            for (int voice : voices) {
                assertEquals(names[i], voice == voices[i] ? chosen : reader.getResources().getColor(R.color.group_text_bg),
                        ((TextView) panel.getView().findViewById(voice)).getCurrentTextColor());
            }
        }
    }

    @Test
    public void listenPanelsTimerIsClosedReadingResumesAndEnds() throws Exception {
        IydReaderActivity reader = listening("listen-11");
        String first = spokenTexts().get(0);
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        // a timer set, then closed from the timer panel: no countdown is left
        ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.listen_book_timer_layout);
        ReaderTestBook.tap(reader, ListenBookTimerFragment.class, R.id.timer_fifteen_minute);
        assertEquals(15, reader.getSpeakingSpeed());
        ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.listen_book_timer_layout);
        ReaderTestBook.tap(reader, ListenBookTimerFragment.class, R.id.close_timer);
        assertEquals(0, reader.getSpeakingSpeed());
        assertTrue(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));
        // the panel's top resumes the reading of the paused sentence
        idle(1100);
        ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.top_layout);
        for (int i = 0; i < 50 && spokenTexts().size() < 2; i++) {
            idleLooper();
        }
        assertEquals(first, spokenTexts().get(1));
        assertFalse(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));
        // and its exit ends the listening
        idle(1100);
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.listen_book_exit);
        assertFalse(reader.isListening());
    }

    @Test
    public void eachSleepTimerIsSetAndShownChosenWhenTheTimerPanelOpensAgain() throws Exception {
        IydReaderActivity reader = listening("listen-15");
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        int[] buttons = {R.id.timer_fifteen_minute, R.id.timer_thirty_minute, R.id.timer_forty_five_minute,
                R.id.timer_sixty_minute, R.id.timer_ninety_minute, R.id.timer_one_hundred_and_twenty_minute};
        int[] minutes = {15, 30, 45, 60, 90, 120};
        for (int i = 0; i < buttons.length; i++) {
            ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.listen_book_timer_layout);
            View timer = ReaderTestBook.panel(reader, ListenBookTimerFragment.class).getView();
            for (int j = 0; j < buttons.length; j++) {
                assertEquals(minutes[j] + " after " + minutes[Math.max(i - 1, 0)], i > 0 && j == i - 1,
                        timer.findViewById(buttons[j]).isSelected());
            }
            ReaderTestBook.tap(reader, ListenBookTimerFragment.class, buttons[i]);
            assertEquals(minutes[i], reader.getSpeakingSpeed());
            assertTrue(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));
        }
    }

    /** The rate the phone's engine was last asked to speak at. */
    private static int speechRate() {
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        return params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE);
    }

    @Test
    public void theNotificationsButtonsPauseResumeAndEndTheReading() throws Exception {
        IydReaderActivity reader = listening("listen-7");
        String first = spokenTexts().get(0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();

        // pause, while the first sentence is spoken: nothing more is read
        tapNotification(R.id.listen_paly, () -> shadowOf(tts).isStopped());
        idleLooper();
        assertEquals(1, spokenTexts().size());
        assertTrue(reader.isListening());
        // play: the sentence is read again
        tapNotification(R.id.listen_paly, () -> spokenTexts().size() == 2);
        assertEquals(first, spokenTexts().get(1));
        // exit: the reading ends and the notification goes
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        tapNotification(R.id.listen_exit, () -> shadowOf(notifications).getNotification(666666) == null);
        assertFalse(reader.isListening());
    }

    @Test
    public void sleepTimerStopsTheReading() throws Exception {
        installPlugin();
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-3"), 1);
        tapListen(reader);
        engineReady(false);
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(666666));

        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        ReaderTestBook.panel(reader, ListenBookSettingFragment.class).getView().findViewById(R.id.listen_book_timer_layout).performClick();
        idleLooper();
        ReaderTestBook.panel(reader, ListenBookTimerFragment.class).getView().findViewById(R.id.timer_fifteen_minute).performClick();
        idleLooper();
        assertEquals(15, reader.getSpeakingSpeed());
        assertTrue(reader.isListening());
        // the timer panel hands back to the listening settings
        assertTrue(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));

        // fifteen minutes pass on the service's timer (its first tick came at once)
        for (int i = 0; i < 200 && ListenTimer.timerMinutes != 15; i++) {
            Thread.sleep(50);
        }
        TimerTask countdown = ReflectionHelpers.getField(reader.listenBookService, "listenTask");
        for (int minute = 0; minute < 15; minute++) {
            countdown.run();
        }
        idleLooper();

        assertFalse(reader.isListening());
        assertFalse(ListenBookService.speaking);
        assertNull(shadowOf(notifications).getNotification(666666));
        assertEquals("已退出听书", ReaderTestBook.toastText());

        // the listen button then reads again in the same book
        tapListen(reader);
        engineReady(false);
        assertTrue(reader.isListening());
        assertFalse(spokenTexts().isEmpty());
    }

    @Test
    public void missingPluginIsDownloadedFromThePrompt() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-4"), 1);
        File library = new File(StorageUtil.getTtsLibPath());
        library.delete();
        new File(StorageUtil.getSpeakPluginPath()).delete();

        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.btn_listen_book);
        // a tap on the question is no answer
        View question = ((ViewGroup) ReaderTestBook.panel(reader, installListenPluginFragment.class).getView()
                .findViewById(R.id.download_ok).getParent().getParent()).getChildAt(0);
        int[] at = new int[2];
        question.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            question.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 5, at[1] + 5, 0));
        }
        idle(100);
        assertTrue(ReaderTestBook.shown(reader, installListenPluginFragment.class));
        // cancelled, the prompt goes; the listen button asks again
        ReaderTestBook.tap(reader, installListenPluginFragment.class, R.id.download_cancel);
        assertFalse(ReaderTestBook.shown(reader, installListenPluginFragment.class));
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.btn_listen_book);
        ReaderTestBook.tap(reader, installListenPluginFragment.class, R.id.download_ok);
        File archive = new File(StorageUtil.getSpeakPluginPath());
        // (an earlier test's late work may leave a library behind: the download and the library's
        // unpacking are waited for)
        for (int i = 0; i < 150 && (archive.length() == 0 || library.length() == 0
                || ReaderTestBook.shown(reader, installListenPluginFragment.class)); i++) {
            idle(100);
        }

        assertTrue(archive.length() > 0);
        assertTrue(library.length() > 0);
        assertFalse(ReaderTestBook.shown(reader, installListenPluginFragment.class));
    }

    @Test
    public void withoutNetworkThePhonesOwnVoiceReads() throws Exception {
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-5"), 1);
        String firstPage = reader.readerView.getBookmarkAt(false).text;
        ConnectivityManager connectivity = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the phone's engine speaks Mandarin
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);

        tapListen(reader);
        // the service asks the phone's own engine, which answers it is ready
        engineReady();

        List<String> spoken = spokenTexts();
        assertFalse(spoken.isEmpty());
        assertTrue(firstPage.replaceAll("\\s", "").startsWith(spoken.get(0).replaceAll("\\s", "")));
        assertTrue(spoken.size() > 1);
    }

    @Test
    public void anotherBookOpenedOverTheReaderEndsTheListening() throws Exception {
        installPlugin();
        PrefUtil.putBoolean(SPKey.READER_GUIDE_UI, false);
        PrefUtil.putBoolean(SPKey.READER_FONT_TIP, false);
        Book first = ReaderTestBook.shelfBook("河边", "listen-8");
        Book second = ReaderTestBook.shelfBook("乙书", "listen-9");
        Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
        IydReaderActivity reader = ReaderTestBook.openFromAScreen(device, first);
        tapListen(reader);
        engineReady(false);
        assertTrue(device.settleUntil(() -> ListenBookService.speaking, 5000));

        // the search's 阅读 opens another book, which comes up in the same reader
        ((IydVenusApp) RuntimeEnvironment.getApplication()).getEventBus().post(new OpenBookEvent(IydBaseActivity.class, second));
        assertTrue(device.settleUntil(() -> "listen-9".equals(reader.bookStringId)
                && reader.readerView.getBookmarkAt(false) != null && !reader.readerView.isLoadingBook(), 10000));
        assertFalse(reader.isListening());
        assertFalse(ListenBookService.speaking);
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(666666));
    }

    @Test
    public void aPhoneCallPausesTheReadingAndItGoesOnAfterIt() throws Exception {
        IydReaderActivity reader = listening("listen-10");
        String first = spokenTexts().get(0);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        AudioManager audio = (AudioManager) reader.getSystemService(Context.AUDIO_SERVICE);
        // the plugin is asked to manage the audio focus: the reading holds it
        ShadowAudioManager.AudioFocusRequest focus = shadowOf(audio).getLastAudioFocusRequest();
        assertNotNull(focus);

        // a call comes in, while the first sentence is spoken: the voice pauses
        focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        for (int i = 0; i < 20 && !shadowOf(tts).isStopped(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(tts).isStopped());
        assertEquals(1, spokenTexts().size());
        assertFalse(ListenNotifyState.playing);
        assertTrue(reader.isListening());
        // the call ends: the sentence is read on
        focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        for (int i = 0; i < 20 && spokenTexts().size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(first, spokenTexts().get(1));
        assertTrue(ListenNotifyState.playing);
        // the listening ends: the focus is given back
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        tapNotification(R.id.listen_exit, () -> shadowOf(notifications).getNotification(666666) == null);
        assertEquals(focus.listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void aFailedRetryIsToldAndReadingGoesOfflineAskingTheAudioAgainAfterLosingIt() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        IydReaderActivity reader = listening("listen-11");
        TextToSpeech online = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // the plugin fails to read on; 再试一次 fails again before a word, and that is told
        failReading(reader, online);
        idle(1000);
        reader.listenBookDialog.findViewById(R.id.listen_book_dialog_retry).performClick();
        failReading(reader, online);
        idle(1000);
        assertEquals("网络仍不可用，请检查网络", ReaderTestBook.toastText());

        // the network is gone: 再试一次 offers 离线朗读, which reads with the phone's voice and holds the audio
        ConnectivityManager connectivity = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        reader.listenBookDialog.findViewById(R.id.listen_book_dialog_retry).performClick();
        idle(1000);
        Button offlineButton = reader.listenBookDialog.findViewById(R.id.listen_book_dialog_retry);
        assertEquals("离线朗读", offlineButton.getText().toString());
        offlineButton.performClick();
        idleLooper();
        AudioManager audio = (AudioManager) reader.getSystemService(Context.AUDIO_SERVICE);
        ShadowAudioManager.AudioFocusRequest focus = shadowOf(audio).getLastAudioFocusRequest();
        engineReady(false);
        TextToSpeech offline = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertFalse(spokenTexts().isEmpty());
        // another player takes the audio for good: the reading pauses, and play asks for the audio again
        focus.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        idleLooper();
        assertTrue(shadowOf(offline).isStopped());
        int spoken = spokenTexts().size();
        tapNotification(R.id.listen_paly, () -> shadowOf(audio).getLastAudioFocusRequest() != focus);
        idleLooper();
        assertTrue(spokenTexts().size() > spoken);
    }

    @Test
    public void theNetworkDialogClosedByCancelByItsBackgroundOrByBackEndsTheListening() throws Exception {
        IydReaderActivity reader = listening("listen-12");
        for (int way = 0; way < 3; way++) {
            if (way > 0) {
                ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
                tapListen(reader);
                engineReady(false);
            }
            // the plugin fails to read on: the network dialog comes up
            failReading(reader, ShadowTextToSpeech.getLastTextToSpeechInstance());
            idle(1000);
            ListenBookDialog dialog = reader.listenBookDialog;
            assertTrue(dialog.isShowing());
            if (way == 0) {
                dialog.findViewById(R.id.listen_book_dialog_cancel).performClick();
            } else if (way == 1) {
                dialog.findViewById(R.id.listen_book_dialog_root).performClick();
            } else {
                dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            idleLooper();
            assertFalse(dialog.isShowing());
            assertFalse(reader.isListening());
            assertEquals("已退出听书", ReaderTestBook.toastText());
        }
    }

    @Test
    public void anEngineThatFailsToStartEndsTheWait() throws Exception {
        // the plugin's engine answers it could not start: the wait ends, with the error told
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-13"), 1);
        installPlugin();
        tapListen(reader);
        android.app.Dialog loading = ReflectionHelpers.getField(reader, "loadingDialog");
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        idleLooper();
        assertEquals(reader.getString(R.string.listen_book_init_error), ReaderTestBook.toastText());
        assertFalse(loading.isShowing());
    }

    @Test
    public void aMissingPluginIsOfferedWhenTheNetworkIsBackForARetry() throws Exception {
        // without network and plugin, and a phone's voice without Chinese, the network dialog comes up
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-14"), 1);
        new File(StorageUtil.getTtsLibPath()).delete();
        ConnectivityManager connectivity = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapListen(reader);
        engineReady(false);
        idle(1000);
        // the network is back: 再试一次 finds no plugin and offers its download
        shadowOf(connectivity).setActiveNetworkInfo(network);
        reader.listenBookDialog.findViewById(R.id.listen_book_dialog_retry).performClick();
        idle(1000);
        assertTrue(ReaderTestBook.shown(reader, installListenPluginFragment.class));
        assertNull(ReflectionHelpers.getField(reader, "loadingDialog"));
    }

    @Test
    public void theSpeedStopsAtItsFastestAndItsSlowest() throws Exception {
        PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED, 100);
        IydReaderActivity reader = listening("listen-13");
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        View panel = ReaderTestBook.panel(reader, ListenBookSettingFragment.class).getView();
        SeekBar bar = panel.findViewById(R.id.speed_seebar);
        // 快 at the fastest leaves it there
        panel.findViewById(R.id.kuai).performClick();
        idleLooper();
        assertEquals(100, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        assertEquals(100, bar.getProgress());
        // the bar dragged to its left end, then 慢: it stays at the slowest
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0f, bar.getHeight() / 2f, 0));
        }
        idleLooper();
        assertEquals(0, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        panel.findViewById(R.id.man).performClick();
        idleLooper();
        assertEquals(0, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void withoutNetworkTheListeningSettingsAreGreyAndRefuseChanges() throws Exception {
        PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED, 80);
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", "listen-14"), 1);
        ConnectivityManager connectivity = (ConnectivityManager) reader.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        tapListen(reader);
        engineReady(false);

        // the phone's voice reads; the menu key pauses it and its settings show every voice grey and the bar at its middle
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        View panel = ReaderTestBook.panel(reader, ListenBookSettingFragment.class).getView();
        int grey = reader.getResources().getColor(R.color.reader_another_text_color);
        for (int voice : new int[] {R.id.putonghua_boy, R.id.putonghua_girl, R.id.language_sichuan, R.id.kuai}) {
            assertEquals(grey, ((TextView) panel.findViewById(voice)).getCurrentTextColor());
        }
        assertEquals(50, ((SeekBar) panel.findViewById(R.id.speed_seebar)).getProgress());
        // 快 and a voice are refused with a word why; the speed and voice kept stay
        ShadowToast.reset();
        panel.findViewById(R.id.kuai).performClick();
        assertEquals("没有网络，无法调整在线朗读", ReaderTestBook.toastText());
        panel.findViewById(R.id.putonghua_girl).performClick();
        idleLooper();
        assertEquals(80, PrefUtil.getInt(SPKey.LISTEN_BOOK_SPEED, 50));
        assertEquals("", PrefUtil.getString(SPKey.LISTEN_BOOK_LANGUAGE, ""));
    }

    @Test
    public void theListeningPanelsCloseWhenTheNotificationEndsTheListening() throws Exception {
        IydReaderActivity reader = listening("listen-15");
        NotificationManager notifications = (NotificationManager) reader.getSystemService(Context.NOTIFICATION_SERVICE);
        // the sleep timer panel open: the notification's exit ends the listening and closes it
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        ReaderTestBook.tap(reader, ListenBookSettingFragment.class, R.id.listen_book_timer_layout);
        ReaderTestBook.panel(reader, ListenBookTimerFragment.class);
        tapNotification(R.id.listen_exit, () -> shadowOf(notifications).getNotification(666666) == null);
        idleLooper();
        assertFalse(ReaderTestBook.shown(reader, ListenBookTimerFragment.class));
        assertFalse(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));
        assertFalse(reader.isListening());

        // listening again, the settings panel open: it closes too
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        tapListen(reader);
        engineReady(false);
        reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idleLooper();
        ReaderTestBook.panel(reader, ListenBookSettingFragment.class);
        tapNotification(R.id.listen_exit, () -> shadowOf(notifications).getNotification(666666) == null);
        idleLooper();
        assertFalse(ReaderTestBook.shown(reader, ListenBookSettingFragment.class));
    }

    // ---------------------------------------------------------------- helpers

    /** The speech plugin as its download leaves it: the library in the plugin folder. */
    private static void installPlugin() throws Exception {
        File library = new File(StorageUtil.getTtsLibPath());
        library.getParentFile().mkdirs();
        FileUtils.copy(new FileInputStream("stubs/seed/files/msc/libmsc.so"), library);
    }

    /** 河边 (bookStringId) open, its first sentence being read through the speech plugin. */
    private static IydReaderActivity listening(String bookStringId) throws Exception {
        installPlugin();
        IydReaderActivity reader = ReaderTestBook.open(ReaderTestBook.shelfBook("河边", bookStringId), 1);
        tapListen(reader);
        engineReady(false);
        return reader;
    }

    /** The listen button of the reader's menu. */
    private static void tapListen(IydReaderActivity reader) throws Exception {
        ReaderTestBook.openMenu(reader);
        ReaderTestBook.tap(reader, MenuFragment.class, R.id.btn_listen_book);
        // the user looks at the page a moment while the speech engine starts
        idle(500);
        assertNotNull(reader.listenBookService);
    }

    /**
     * A tap on a button of the listening notification, as the status bar shows it; the main
     * thread then runs until done holds.
     */
    private static void tapNotification(int button, BooleanSupplier done) {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(666666).contentView.apply(app, new FrameLayout(app)).findViewById(button).performClick();
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The plugin's engine fails on the text it is reading (the network went away). */
    private static void failReading(IydReaderActivity reader, TextToSpeech online) {
        Object synthesizer = ReflectionHelpers.getField(reader.listenBookService, "onlineSynthesizer");
        shadowOf(online).getUtteranceProgressListener().onError(ReflectionHelpers.getField(synthesizer, "utteranceId"));
    }

    /** The phone's speech engine finishes starting and answers "ready". */
    private static void engineReady() throws Exception {
        engineReady(true);
    }

    /**
     * The engine answers; toTheEnd lets the reading run through the book, otherwise it stops
     * while the first sentence is being spoken.
     */
    private static void engineReady(boolean toTheEnd) throws Exception {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull(tts);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        if (toTheEnd) {
            idleLooper();
            for (int i = 0; i < 60 && ListenBookService.speaking; i++) {
                idle(100);
            }
        } else {
            for (int i = 0; i < 20 && spokenTexts().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private static List<String> spokenTexts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    private static String joined(List<String> texts) {
        StringBuilder all = new StringBuilder();
        for (String text : texts) {
            all.append(text);
        }
        return all.toString();
    }

    private static void idleLooper() throws Exception {
        idle(100);
    }
}
