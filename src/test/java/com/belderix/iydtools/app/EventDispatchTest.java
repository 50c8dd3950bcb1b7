package com.belderix.iydtools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.event.OpenActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A screen's request reaches its action on the bus's background thread and the reply comes back
 * on the main thread; a screen starts what an action asks of its class and closes on exit.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDispatchTest {

    @Test
    public void requestReachesActionAndReplyReachesScreen() throws Exception {
        IydBaseApplication app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        PingAction action = new PingAction(app);
        PingScreen screen = Robolectric.buildActivity(PingScreen.class).setup().get();

        screen.mEvent.post(new PingEvent());
        for (int i = 0; i < 500 && screen.reply == null; i++) {
            action.handled.await(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(action.handled.getCount() == 0);
        assertNotEquals(Looper.getMainLooper().getThread(), action.thread);
        assertEquals(BaseEvent.SUCCESS, screen.reply.tag);
        assertEquals(Looper.getMainLooper().getThread(), screen.replyThread);
    }

    @Test
    public void screenOpensWhatAnActionAsksForAndClosesOnExit() {
        PingScreen screen = Robolectric.buildActivity(PingScreen.class).setup().get();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        screen.mEvent.post(new OpenActivityEvent(IydBaseActivity.class, intent));
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.mEvent.post(new OpenActivityEvent(PingScreen.class, intent));
        assertSame(intent, shadowOf(screen).getNextStartedActivity());
        // another screen of the class came to the front: only that one starts it
        PingScreen front = Robolectric.buildActivity(PingScreen.class).setup().get();
        screen.mEvent.post(new OpenActivityEvent(PingScreen.class, intent));
        assertSame(intent, shadowOf(front).getNextStartedActivity());
        assertNull(shadowOf(front).getNextStartedActivity());
        screen.mEvent.post(new ExitEvent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadingDismissedFromAWorkerFollowsTheShowPostedBeforeIt() throws Exception {
        final PingScreen screen = Robolectric.buildActivity(PingScreen.class).setup().get();
        // A network callback: the show goes to the main thread, the dismiss is called at once.
        Thread worker = new Thread(() -> {
            screen.runOnUiThread(() -> screen.showLoadingDialog("loading", false));
            screen.dismissLoadingDialog();
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    public static class PingEvent extends BaseEvent {
    }

    public static class PingAction extends BaseAction {
        final CountDownLatch handled = new CountDownLatch(1);
        volatile Thread thread;

        public PingAction(Context context) {
            super(context);
        }

        public void onEventBackgroundThread(PingEvent event) {
            if (event.isValid()) {
                thread = Thread.currentThread();
                PingEvent reply = new PingEvent();
                reply.tag = BaseEvent.SUCCESS;
                mEventBus.post(reply);
                handled.countDown();
            }
        }
    }

    public static class PingScreen extends IydBaseActivity {
        PingEvent reply;
        Thread replyThread;

        public void onEventMainThread(PingEvent event) {
            if (event.isSuccess()) {
                reply = event;
                replyThread = Thread.currentThread();
            }
        }
    }
}
