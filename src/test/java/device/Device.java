package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.belderix.iydreader.ListenBook.ListenBookService;
import com.belderix.iydtools.utils.ClickUtils;
import com.velvinor.stubserver.BackendServer;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device under the app (inside a Robolectric sandbox): it starts the launcher as the system
 * would, brings up each activity the app starts in turn and drops the finished ones, answers
 * permission requests as a user tapping "allow" (unless told to refuse), lets time pass on the
 * main looper while the app's background work runs, and shows, taps, types and goes back for
 * the user. It is the device's part, not a test.
 */
public class Device {

    private final Application app;
    private final ShadowApplication shadowApp;
    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<ShadowActivity.PermissionsRequest>();
    // Each activity's caller and the intent it was started with, for the result it gives back.
    private final Map<Activity, Object[]> callers = new HashMap<Activity, Object[]>();
    // The activity that last opened another app, and the intent, for a picture it may give back.
    private Object[] outside;
    private PhoneInbox inbox;
    private boolean allowPermissions = true;
    // the app is behind the home screen
    private boolean home = false;
    // the phone is held on its side
    private boolean sideways = false;
    // the orientation each activity of the stack was last laid out in (its own configuration on a phone)
    private final Map<Activity, Integer> laidOut = new IdentityHashMap<Activity, Integer>();
    private int toastsSeen = 0;
    private final Map<String, Service> services = new HashMap<String, Service>();
    private int startIds = 0;
    private boolean runServices = false;
    private boolean phoneClock = false;
    private long tickedMinute = System.currentTimeMillis() / 60000;
    private Bitmap frame;
    // The notifications in the status bar, by their key (tag and id), as the bar tells them apart.
    private final Map<String, StatusBarNotification> notifications = new HashMap<String, StatusBarNotification>();
    private TextToSpeech speech;
    private int spokenSeen = 0;
    private final Set<BroadcastReceiver> networkTold = Collections.newSetFromMap(new IdentityHashMap<BroadcastReceiver, Boolean>());

    public Device(PrintStream out) {
        this.app = RuntimeEnvironment.getApplication();
        this.shadowApp = shadowOf(app);
        this.out = out;
        // the phone's voice takes its time
        PhoneVoice.paced = true;
        // a touch phone's windows start in touch mode
        touchMode(true);
    }

    // a window that leaves touch mode (a D-pad key) takes the display out of it
    private final ViewTreeObserver.OnTouchModeChangeListener leaveTouchMode = inTouchMode -> {
        if (!inTouchMode) {
            touchMode(false);
        }
    };

    /**
     * The display enters (a finger) or leaves (a D-pad key) touch mode, as the phone's window
     * manager tells every window of it and opens the next ones in it: in touch mode a list keeps
     * no selected row and a button holds no focus.
     */
    private void touchMode(boolean on) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(on);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getViewRootImpl() != null) {
                ReflectionHelpers.callInstanceMethod(root.getViewRootImpl(), "ensureTouchModeLocally",
                        ClassParameter.from(boolean.class, on));
            }
        }
    }

    /**
     * Ends the app's process as far as the JVM allows: the static state a new process would not
     * have (the default event bus with its registered actions) is dropped, so the next test's
     * application starts afresh. FreshProcess calls it before each test. The settings stay bound
     * to the last application's file until the next one opens its own: threads of the test before
     * may still run then.
     */
    public static void endProcess() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // the file provider's roots, which hold the folders of the test that looked them up
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<Object, Object>());
        // Robolectric's voice until a device runs
        PhoneVoice.paced = false;
        // the fast-tap guard's last tap, which the next test's clock (started again) would be before
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
    }

    /**
     * Starts the stand-in backend on a free local port and points the app's HTTP at it (the JVM's
     * proxy setting); returns the port.
     */
    public static int startBackend() throws IOException {
        int port = BackendServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        return port;
    }

    public static void stopBackend() {
        BackendServer.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Whether the services the app starts run (see startService); tests that check what the app
     * starts leave them to themselves.
     */
    public void setRunServices(boolean run) {
        runServices = run;
    }

    /**
     * Whether real time passes as the device's clock does (the start command), not faster (tests).
     */
    public void setPhoneClock(boolean phone) {
        phoneClock = phone;
    }

    /**
     * Whether the user taps "allow" (true) or "deny" on the permission requests to come.
     */
    public void setAllowPermissions(boolean allow) {
        allowPermissions = allow;
    }

    /**
     * Starts the activity of the app's MAIN/LAUNCHER intent.
     */
    public Activity launch() {
        // a phone's id for this installation, by which the server gives it its guest account again
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3a9c5e7f1b2d4068");
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> infos = app.getPackageManager().queryIntentActivities(intent, 0);
        if (infos.isEmpty()) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        intent.setComponent(new ComponentName(app.getPackageName(), infos.get(0).activityInfo.name));
        intent.setPackage(null);
        bringUp(intent);
        return top();
    }

    /**
     * The activity in front, or null once every activity has finished.
     */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets ms of time pass: the main looper runs what falls due while the app's threads (event
     * bus, network) get real time too; started activities come up, finished ones go, permission
     * requests are answered.
     */
    public void settle(long ms) {
        long step = 50;
        long start = System.nanoTime();
        for (long t = 0; t < ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
            try {
                // on the phone's clock real time keeps pace with the device's, as the app's own
                // System.currentTimeMillis (not Robolectric's clock) reads it; tests go faster
                Thread.sleep(phoneClock ? Math.max(1, t + step - (System.nanoTime() - start) / 1000000) : 15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            handleSystem();
            drawFrame();
        }
    }

    /**
     * A phone draws each window whose views changed at its next frame, and drawing is where views
     * move their scrolling (View.computeScroll: a pager's page settling, the reader's auto page
     * turn); Robolectric draws nothing.
     */
    private void drawFrame() {
        for (View root : windows()) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    /**
     * Settles until the predicate holds or maxMs have passed; true if it held. The device's clock
     * runs ahead of real time, so on a busy machine the app's threads get the rest of maxMs in real
     * time too, the clock standing.
     */
    public boolean settleUntil(java.util.function.BooleanSupplier done, long maxMs) {
        long start = System.nanoTime();
        for (long t = 0; t < maxMs; t += 100) {
            settle(100);
            if (done.getAsBoolean()) {
                return true;
            }
        }
        while (System.nanoTime() - start < maxMs * 1000000) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
            handleSystem();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private void handleSystem() {
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next;
            while ((next = shadowApp.getNextStartedActivity()) != null) {
                bringUp(next);
                changed = true;
            }
            while (runServices && (next = shadowApp.getNextStartedService()) != null) {
                startService(next);
                changed = true;
            }
            // a service the app stops (or that stops itself) ends: onDestroy, and a new start
            // creates it again
            while (runServices && (next = shadowApp.getNextStoppedService()) != null) {
                Service stopped = services.remove(next.getComponent().getClassName());
                if (stopped != null) {
                    stopped.onDestroy();
                }
                changed = true;
            }
            for (Iterator<Service> it = services.values().iterator(); it.hasNext(); ) {
                Service service = it.next();
                if (shadowOf(service).isStoppedBySelf()) {
                    it.remove();
                    service.onDestroy();
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                Activity activity = controller.get();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    stack.remove(i);
                    if (!activity.isDestroyed()) {
                        // behind the home screen it was stopped already
                        (home ? controller : controller.pause().stop()).destroy();
                    }
                    out.println("[device] finished " + activity.getClass().getSimpleName());
                    giveResult(activity);
                    changed = true;
                    if (i == stack.size() && !stack.isEmpty() && !home) {
                        stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                    }
                }
            }
            if (!stack.isEmpty() && !home && turnScreen(stack.get(stack.size() - 1))) {
                changed = true;
            }
            Activity top = top();
            if (top != null) {
                ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                if (request != null && !answered.contains(request)) {
                    answered.add(request);
                    answerPermissions(top, request);
                    changed = true;
                }
            }
            // CONNECTIVITY_ACTION is sticky on a phone: a receiver registered for it learns the
            // network once what the main thread had queued has run (Robolectric would call it
            // inside registerReceiver)
            Set<BroadcastReceiver> registered = Collections.newSetFromMap(new IdentityHashMap<BroadcastReceiver, Boolean>());
            for (ShadowApplication.Wrapper wrapper : shadowApp.getRegisteredReceivers()) {
                registered.add(wrapper.broadcastReceiver);
                if (wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)
                        && networkTold.add(wrapper.broadcastReceiver)) {
                    wrapper.broadcastReceiver.onReceive(wrapper.context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                    changed = true;
                }
            }
            networkTold.retainAll(registered);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the phone's minute tick, on the clock the app reads
        if (System.currentTimeMillis() / 60000 != tickedMinute) {
            tickedMinute = System.currentTimeMillis() / 60000;
            app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        // The system's running tasks: the app's one task, from its first activity to the top one.
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<ActivityManager.RunningTaskInfo>();
        if (!stack.isEmpty()) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).get().getComponentName();
            task.topActivity = top().getComponentName();
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, StatusBarNotification> shown = new HashMap<String, StatusBarNotification>();
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            String title = String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
            shown.put(posted.getKey(), posted);
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            StatusBarNotification before = notifications.get(posted.getKey());
            // printed when it is new or its title or text changed (not when posted again as it was)
            if (before == null || !(title + "\n" + text).equals(before.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\n" + before.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT))) {
                List<String> buttons = new ArrayList<String>();
                buttons(content(notification), buttons);
                out.println("[notification] " + title + (text != null ? ": " + text : "") + (buttons.isEmpty() ? "" : " " + buttons));
            }
        }
        // a notification the app cancelled is gone
        notifications.clear();
        notifications.putAll(shown);
        List<Toast> toasts = shadowApp.getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            View view = toasts.get(toastsSeen).getView();
            Object text = view != null ? textOf(view) : ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text");
            out.println("[toast] " + text);
        }
        for (View root : windows()) {
            printScripts(root);
        }
        // The phone's speech engine: it tells each new TextToSpeech it is ready, and what it
        // speaks is printed.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && tts != speech) {
            speech = tts;
            spokenSeen = 0;
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        if (tts != null) {
            List<String> spoken = shadowOf(tts).getSpokenTextList();
            for (; spokenSeen < spoken.size(); spokenSeen++) {
                out.println("[speech] " + spoken.get(spokenSeen));
            }
        }
    }

    /**
     * A service the app starts runs as on a device: it is created once and gets each start
     * command. The reader's listening service, which the reader also binds, is created by
     * Robolectric on binding.
     */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (name.equals(ListenBookService.class.getName())) {
            return;
        }
        Service service = services.get(name);
        try {
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
        } catch (ClassNotFoundException e) {
            out.println("[device] no service " + name);
            return;
        }
        service.onStartCommand(intent, 0, ++startIds);
    }

    // A finished activity started for a result hands its result to the one that started it. One
    // started with plain startActivity (recorded with request code -1) gives none.
    private void giveResult(Activity activity) {
        Object[] from = callers.remove(activity);
        if (from != null) {
            answer((Activity) from[0], (Intent) from[1], shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    private void answer(Activity to, Intent request, int resultCode, Intent data) {
        if (to != null && !to.isFinishing() && startedForResult(request)) {
            shadowOf(to).receiveResult(request, resultCode, data);
        }
    }

    private static boolean startedForResult(Intent request) {
        try {
            Object started = ReflectionHelpers.callInstanceMethod(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                    "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent.class, request));
            return (Integer) ReflectionHelpers.getField(started, "requestCode") >= 0;
        } catch (RuntimeException e) {
            // it was not started for a result
            return false;
        }
    }

    private void answerPermissions(Activity activity, ShadowActivity.PermissionsRequest request) {
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allowPermissions) {
            shadowApp.grantPermissions(request.requestedPermissions);
        } else {
            shadowApp.denyPermissions(request.requestedPermissions);
        }
        for (String permission : request.requestedPermissions) {
            // refused once, the system asks again the next time, and the app may first say why
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, !allowPermissions);
        }
        out.println("[device] permissions " + String.join(", ", request.requestedPermissions) + ": " + (allowPermissions ? "allow" : "deny"));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @SuppressWarnings("unchecked")
    private void bringUp(Intent intent) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // The system's permission dialog: answered in handleSystem.
            return;
        }
        Intent request = new Intent(intent);
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                out.println("[device] started outside the app: " + intent);
                outside = startedForResult(request) ? new Object[]{top(), request} : null;
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName(), false, app.getClassLoader());
        } catch (ClassNotFoundException e) {
            out.println(app.getPackageName().equals(component.getPackageName()) ? "[device] no such activity: "
                    + component.getClassName() : "[device] started outside the app: " + intent);
            return;
        }
        int flags = intent.getFlags();
        int launchMode = launchMode(component);
        // the app comes to the front again (a notification tapped on the home screen)
        boolean back = home;
        home = false;
        if ((launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) && top() != null && top().getClass() == cls) {
            // A singleTop activity already in front gets the intent (started again first when the
            // app was behind the home screen).
            ActivityController<? extends Activity> front = stack.get(stack.size() - 1);
            if (back) {
                front.restart().newIntent(intent).resume().windowFocusChanged(true);
            } else {
                front.newIntent(intent);
            }
            out.println("[device] new intent for " + cls.getSimpleName());
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK)) {
                // The activities above it finish (and go in handleSystem); it gets the intent
                // (SINGLE_TOP or a singleTask activity) or starts again.
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    stack.get(i).newIntent(intent);
                    out.println("[device] new intent for " + cls.getSimpleName());
                    return;
                }
                stack.get(i).get().finish();
                break;
            }
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !back) {
            previous.pause().windowFocusChanged(false);
        }
        out.println("[device] start " + cls.getSimpleName());
        try {
            // an opaque activity starts in the orientation its manifest names
            ActivityInfo info = app.getPackageManager().getActivityInfo(component, 0);
            if (!seeThrough(new ContextThemeWrapper(app, info.getThemeResource()))) {
                screenTo(landscape(info.screenOrientation));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not the app's
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        callers.put(controller.get(), new Object[]{previous == null ? null : previous.get(), request});
        controller.setup().windowFocusChanged(true);
        laidOut.put(controller.get(), app.getResources().getConfiguration().orientation);
        followFocus(controller.get());
        if (previous != null && !previous.get().isFinishing() && !back) {
            previous.stop();
        }
    }

    // Robolectric's activity answers getCurrentFocus from a field of its own; a phone reads the
    // window's focused view, which the platform gives the first focusable view at start.
    private static void followFocus(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        View decor = activity.getWindow().getDecorView();
        shadow.setCurrentFocus(decor.findFocus());
        decor.getViewTreeObserver().addOnGlobalFocusChangeListener((oldFocus, newFocus) -> shadow.setCurrentFocus(newFocus));
    }

    /**
     * A phone turns its screen to the orientation that the front activity asks for (Robolectric
     * only records it), or one behind it when it is see-through and asks for none, else to the way
     * the phone is held; the activity, which takes no configuration change, starts again in the new
     * one with its state saved. True if the screen turned or the activity started again.
     */
    private boolean turnScreen(ActivityController<? extends Activity> front) {
        Activity activity = front.get();
        int asked = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        for (int i = stack.size() - 1; i >= 0; i--) {
            asked = stack.get(i).get().getRequestedOrientation();
            if (asked != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || !seeThrough(stack.get(i).get())) {
                break;
            }
        }
        boolean land = landscape(asked);
        int orientation = land ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        Integer was = laidOut.get(activity);
        boolean turned = screenTo(land);
        if ((was != null ? was : activity.getResources().getConfiguration().orientation) == orientation) {
            // laid out so already (come back to the front over another orientation): only the
            // screen turns
            return turned;
        }
        if (activity.getResources().getConfiguration().orientation != orientation) {
            front.configurationChange(new Configuration(app.getResources().getConfiguration()));
        } else {
            // an activity behind the one turned shares the resources already turned: a phone
            // relaunches it when it comes to the front
            front.recreate();
        }
        laidOut.remove(activity);
        laidOut.put(front.get(), orientation);
        if (front.get() != activity) {
            // as a phone's destroy does (WindowManagerGlobal.closeAll): the dialogs and popups the
            // old activity left open go with it
            for (View root : new ArrayList<View>(WindowManagerGlobal.getInstance().getWindowViews())) {
                Context owner = root.getContext();
                while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                    owner = ((ContextWrapper) owner).getBaseContext();
                }
                if (owner == activity) {
                    WindowManagerGlobal.getInstance().removeView(root, true);
                }
            }
            callers.put(front.get(), callers.remove(activity));
            if (!front.get().getWindow().getDecorView().isAttachedToWindow()) {
                front.visible();
            }
            front.windowFocusChanged(true);
            followFocus(front.get());
        }
        return true;
    }

    // the phone's screen (the resources that all activities share) in that orientation; true if
    // it turned
    private boolean screenTo(boolean land) {
        if (land == (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            return false;
        }
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        out.println("[device] screen turned to " + (land ? "landscape" : "portrait"));
        return true;
    }

    private static boolean seeThrough(Context themed) {
        TypedArray style = themed.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean seeThrough = style.getBoolean(0, false) || style.getBoolean(1, false);
        style.recycle();
        return seeThrough;
    }

    // the orientation asked for, or the way the phone is held when it asks for none of the two
    private boolean landscape(int asked) {
        boolean land = asked == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || asked == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || asked == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
        return land || sideways && asked != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && asked != ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                && asked != ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT && asked != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    }

    private int launchMode(ComponentName component) {
        try {
            return app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    // ---------------------------------------------------------------- the screen

    /**
     * The root views of the windows on screen, bottom first: the front activity's and the
     * dialogs and popups over it (the windows of the activities behind it are left out).
     */
    public List<View> windows() {
        List<View> behind = new ArrayList<View>();
        if (home) {
            return behind;
        }
        List<Activity> covered = new ArrayList<Activity>();
        for (int i = 0; i < stack.size() - 1; i++) {
            behind.add(stack.get(i).get().getWindow().getDecorView());
            covered.add(stack.get(i).get());
        }
        List<View> roots = new ArrayList<View>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // a dialog or popup of an activity behind the front one is hidden with it, as on a phone
            Context owner = view.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (view.isShown() && view.getWidth() > 0 && !behind.contains(view) && !covered.contains(owner)) {
                roots.add(view);
            }
        }
        return roots;
    }

    /**
     * Prints the visible views that have an id or a text: id name, class, text; "*" marks what a
     * tap reaches.
     */
    public void print() {
        Activity top = top();
        out.println("==== screen: " + (top == null ? "(none)" : home ? "(home screen)" : top.getClass().getSimpleName()));
        for (View root : windows()) {
            out.println("-- window " + root.getClass().getSimpleName());
            dump(root, "");
        }
        out.println("====");
    }

    private void dump(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "(" + ((EditText) view).getHint() + ")";
        }
        boolean shown = id != null || !text.isEmpty();
        if (shown) {
            out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\"")
                    + (view instanceof WebView ? " " + ((WebView) view).getUrl() : "")
                    + (view.hasOnClickListeners() || view.isClickable() ? " *" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), shown ? indent + "  " : indent);
            }
        }
    }

    // What the app answers a page shown (its javascript: calls), each once.
    private void printScripts(View view) {
        if (view instanceof WebView && Shadow.extract(view) instanceof PageWebView) {
            PageWebView page = Shadow.extract(view);
            for (; page.scriptsShown < page.scripts.size(); page.scriptsShown++) {
                String script = page.scripts.get(page.scriptsShown);
                out.println("[page] " + (script.length() > 300 ? script.substring(0, 300) + "…" : script));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printScripts(((ViewGroup) view).getChildAt(i));
        }
    }

    // A notification's own view, as the status bar shows it (null if it has none).
    private View content(Notification notification) {
        return notification.contentView == null ? null : notification.contentView.apply(app, new FrameLayout(app));
    }

    // The ids of the views that take taps in a notification's view.
    private void buttons(View view, List<String> ids) {
        if (view != null && view.hasOnClickListeners() && idName(view) != null) {
            ids.add(idName(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttons(((ViewGroup) view).getChildAt(i), ids);
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * The visible view with this id name, or else with this text as printed (line breaks as
     * spaces) or content description; the topmost window wins.
     */
    public View find(String key) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            // by id, then by text; each a view on the screen first (not on another page of a pager)
            for (int pass = 0; pass < 4; pass++) {
                View found = find(roots.get(i), key, pass < 2, pass % 2 == 0);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View find(View view, String key, boolean byId, boolean onScreen) {
        if (!view.isShown() || onScreen && !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (byId ? key.equals(idName(view))
                : (view instanceof TextView && key.equals(String.valueOf(((TextView) view).getText()).replace('\n', ' ')))
                || key.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, byId, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view: the nearest one up from it that takes clicks, or the list item it is in, or
     * else the view itself, touched in its middle.
     */
    public boolean tap(String key) {
        View view = find(key);
        StatusBarNotification posted = null;
        for (StatusBarNotification shown : notifications.values()) {
            if (key.equals(String.valueOf(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                posted = shown;
            }
        }
        if (view != null || posted != null) {
            // the finger on the screen
            touchMode(true);
        }
        if (view == null && posted != null) {
            // the notification of that title, in the status bar; it goes if it cancels itself, and
            // one that opens nothing stays
            if (posted.getNotification().contentIntent == null) {
                return true;
            }
            try {
                posted.getNotification().contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                out.println("[device] the notification's intent is cancelled");
            }
            if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), posted.getId());
            }
            return true;
        }
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (StatusBarNotification shown : notifications.values()) {
            // a button in a notification, by its id, when the screen shows nothing of that name
            View content = view == null && id != 0 ? content(shown.getNotification()) : null;
            View button = content == null ? null : content.findViewById(id);
            if (button != null) {
                return button.performClick();
            }
        }
        if (view == null) {
            out.println("[device] nothing shown as " + key);
            return false;
        }
        View target = view;
        while (target != null) {
            ViewParent parent = target.getParent();
            if (target instanceof EditText) {
                touch(target);
                return true;
            }
            // A list named itself takes no click: the finger lands on its middle (its touch
            // handling, as a page's).
            if (target instanceof AdapterView) {
                break;
            }
            // A list item that takes clicks itself keeps the tap from the list. A view that is
            // off takes the finger and does nothing, and one made unclickable passes it on to its
            // parent, as View.onTouchEvent does.
            if (target.isClickable()) {
                if (target.isEnabled()) {
                    target.performClick();
                }
                return true;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return true;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        // Nothing takes clicks: the finger lands on the middle of the view (a page that reads
        // touches itself, such as the reader's).
        touch(view);
        return true;
    }

    /**
     * Holds a finger on the view (the nearest one up from it that takes long presses, else the
     * view itself, such as the reader's page) for a second.
     */
    public boolean press(String key) {
        View view = find(key);
        if (view == null) {
            out.println("[device] nothing shown as " + key);
            return false;
        }
        View target = view;
        while (target != null && !target.isLongClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        target = target == null ? view : target;
        touchMode(true);
        // The finger lands on the middle of the named view (such as one item of a grid).
        int[] at = new int[2];
        int[] in = new int[2];
        view.getLocationInWindow(at);
        target.getLocationInWindow(in);
        long now = SystemClock.uptimeMillis();
        float x = at[0] - in[0] + view.getWidth() / 2f;
        float y = at[1] - in[1] + view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        target.dispatchTouchEvent(down);
        settle(1000);
        MotionEvent up = MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        target.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return true;
    }

    /**
     * Touches the view with this id name or text at the fractions fx, fy of its width and height
     * (such as the right of a page to turn it).
     */
    public boolean touch(String key, float fx, float fy) {
        View view = find(key);
        if (view == null) {
            out.println("[device] nothing shown as " + key);
            return false;
        }
        touch(view, fx, fy);
        return true;
    }

    // A text field is touched: its touch listener (such as a search box's) sees the finger go
    // down and up.
    private void touch(View view) {
        touch(view, 0.5f, 0.5f);
    }

    private void touch(View view, float fx, float fy) {
        touchMode(true);
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * What a script of the page shown does: window.iydbridge.getjscall(json) on the topmost web
     * view (the device runs no scripts, so it makes the page's call).
     */
    public boolean js(String json) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            WebView web = webView(roots.get(i));
            Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface("iydbridge");
            if (bridge != null) {
                ReflectionHelpers.callInstanceMethod(bridge, "getjscall", ClassParameter.from(String.class, json));
                return true;
            }
        }
        out.println("[device] no page shown with the iydbridge");
        return false;
    }

    private WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) {
            out.println("[device] no text field shown as " + key);
            return false;
        }
        // the finger on the field gives it the focus, so its suggestions show
        touchMode(true);
        view.requestFocus();
        ((EditText) view).setText(text);
        return true;
    }

    /**
     * What another app does to open a file or a link with this app: a VIEW intent for uri, a
     * file given the type "application/octet-stream" as file managers do for unknown ones.
     */
    public void view(String uri) {
        Uri data = Uri.parse(uri);
        bringUp(new Intent(Intent.ACTION_VIEW).setDataAndType(data,
                "file".equals(data.getScheme()) ? "application/octet-stream" : null));
    }

    /**
     * An app is installed on the phone (the user confirms the installer the app offered, or gets
     * it elsewhere), with a launcher screen, or it is removed; the system tells every app.
     */
    public void install(String packageName, boolean installed) {
        if (installed) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } else {
            shadowOf(app.getPackageManager()).deletePackage(packageName);
        }
        Intent change = new Intent(installed ? Intent.ACTION_PACKAGE_ADDED : Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:" + packageName));
        app.sendBroadcast(change);
        // the manifest's receivers too (Robolectric matches them on their actions alone, and a
        // filter without the package scheme takes no intent with data)
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(change, 0)) {
            app.sendBroadcast(new Intent(change).setClassName(app, receiver.activityInfo.name));
        }
    }

    /**
     * The gallery, the camera or the crop app that the app last opened for a result gives back
     * the picture in the file, as the user chose it there: the gallery its address, the camera
     * the photo (in the file the app named, else in the answer), the crop app the app's own
     * picture cut to the shape and size it asked for (it needs no file).
     */
    public void pick(String file) {
        Intent request = outside == null ? null : (Intent) outside[1];
        String action = request == null ? null : request.getAction();
        boolean crop = "com.android.camera.action.CROP".equals(action);
        boolean gallery = Intent.ACTION_PICK.equals(action);
        if (!crop && !gallery && !MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            out.println("[device] no app was opened for a picture");
            return;
        } else if (!crop && !new File(file).isFile()) {
            out.println("[device] no such file: " + file);
            return;
        }
        Intent answer = new Intent();
        try {
            if (gallery) {
                answer.setData(Uri.fromFile(new File(file).getAbsoluteFile()));
            } else {
                Bitmap picture;
                if (crop) {
                    try (InputStream in = app.getContentResolver().openInputStream(request.getData())) {
                        picture = BitmapFactory.decodeStream(in);
                    }
                    picture = picture == null ? null : cut(picture, request);
                } else {
                    picture = BitmapFactory.decodeFile(file);
                }
                Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (picture == null) {
                    out.println("[device] not a picture");
                    return;
                } else if (output == null) {
                    answer.putExtra("data", picture);
                } else {
                    try (OutputStream to = app.getContentResolver().openOutputStream(output)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, to);
                    }
                }
            }
        } catch (IOException e) {
            out.println("[device] the picture could not be read or written: " + e);
            return;
        }
        answer((Activity) outside[0], request, Activity.RESULT_OK, answer);
        outside = null;
    }

    // The centre of the picture in the crop's aspect (aspectX, aspectY), scaled to its outputX,
    // outputY where it gives them.
    private static Bitmap cut(Bitmap picture, Intent crop) {
        int width = crop.getIntExtra("outputX", crop.getIntExtra("aspectX", 0));
        int height = crop.getIntExtra("outputY", crop.getIntExtra("aspectY", 0));
        if (width <= 0 || height <= 0) {
            return picture;
        }
        int cutWidth = Math.min(picture.getWidth(), picture.getHeight() * width / height);
        int cutHeight = Math.min(picture.getHeight(), cutWidth * height / width);
        Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - cutWidth) / 2, (picture.getHeight() - cutHeight) / 2, cutWidth, cutHeight);
        return crop.getIntExtra("outputX", 0) > 0 ? Bitmap.createScaledBitmap(cut, width, height, true) : cut;
    }

    /**
     * A text message from the number arrives in the phone's inbox (set up at the first one).
     */
    public void sms(String number, String text) {
        if (inbox == null) {
            inbox = Robolectric.setupContentProvider(PhoneInbox.class, "sms");
        }
        ContentValues message = new ContentValues();
        message.put(Telephony.Sms.ADDRESS, number);
        message.put(Telephony.Sms.BODY, text);
        message.put(Telephony.Sms.DATE, System.currentTimeMillis());
        app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, message);
    }

    /**
     * The phone goes on "wifi" or "mobile" data, or off the network ("none"), and tells the app.
     */
    public void network(String type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo("none".equals(type) ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, "wifi".equals(type) ? ConnectivityManager.TYPE_WIFI
                        : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // off the network the app's hosts cannot be reached
        BackendServer.unreachable = "none".equals(type);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The home key (or the screen going off): the app goes behind the home screen, its front
     * activity paused and stopped with its state saved; the app's icon or a notification brings it
     * back.
     */
    public void home() {
        if (!home && top() != null) {
            home = true;
            stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop().saveInstanceState(new Bundle());
        }
    }

    /**
     * Whether a finger can reach the view: it lies whole on the screen, or in a scrolling view that
     * can bring it there.
     */
    public static boolean reachable(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof ScrollView) {
                return view.isShown();
            }
        }
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && view.getHeight() > 0 && seen.height() == view.getHeight();
    }

    /**
     * The phone is turned on its side, or upright again: a screen that asks for no orientation
     * turns with it.
     */
    public void turn() {
        sideways = !sideways;
    }

    /**
     * The app's icon on the home screen: the app comes back as it was left, or starts again after it closed.
     */
    public void icon() {
        if (stack.isEmpty()) {
            // the app had closed: it starts again, in the process that a phone keeps
            home = false;
            launch();
        } else if (home) {
            home = false;
            stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
        }
    }

    /**
     * The back key goes to the topmost window: a dialog or popup, else the activity.
     */
    public void back() {
        if (outside != null) {
            // the app that the app opened for a result is in front: it goes, with no result
            answer((Activity) outside[0], (Intent) outside[1], Activity.RESULT_CANCELED, null);
            outside = null;
            return;
        }
        key("BACK");
    }

    /**
     * A key of the phone, named as in KeyEvent without KEYCODE_ (VOLUME_DOWN, MENU...), goes to
     * the topmost window that takes keys, as back does; ENTER in a text field being typed in is
     * the keyboard's action key (search, done...).
     */
    public void key(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.toUpperCase(Locale.ROOT));
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            out.println("[device] no key " + name);
            return;
        }
        if (home) {
            return;
        }
        List<View> roots = windows();
        // a window that takes no focus (a PopupWindow left unfocusable, a suggestion list) gets no
        // keys on a phone: the key goes to the window below it
        while (!roots.isEmpty() && roots.get(roots.size() - 1).getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) roots.get(roots.size() - 1).getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            roots.remove(roots.size() - 1);
        }
        Activity top = top();
        View root = !roots.isEmpty() ? roots.get(roots.size() - 1) : top != null ? top.getWindow().getDecorView() : null;
        if (root == null) {
            return;
        }
        View field = root.findFocus();
        if (code == KeyEvent.KEYCODE_ENTER && field instanceof EditText) {
            ((EditText) field).onEditorAction(((EditText) field).getImeOptions() & EditorInfo.IME_MASK_ACTION);
            return;
        }
        // as the window does: the focused view sees it before the keyboard (a suggestion list
        // closes there), then the window's views and its activity or dialog
        long at = SystemClock.uptimeMillis();
        for (KeyEvent event : new KeyEvent[]{new KeyEvent(at, at, KeyEvent.ACTION_DOWN, code, 0),
                new KeyEvent(at, at, KeyEvent.ACTION_UP, code, 0)}) {
            // a D-pad key goes through the window's input stages: it leaves touch mode, and an
            // arrow that no view or activity takes moves the focus
            if (code >= KeyEvent.KEYCODE_DPAD_UP && code <= KeyEvent.KEYCODE_DPAD_CENTER && root.getViewRootImpl() != null) {
                // the window that leaves touch mode takes the display out of it
                root.getViewTreeObserver().removeOnTouchModeChangeListener(leaveTouchMode);
                root.getViewTreeObserver().addOnTouchModeChangeListener(leaveTouchMode);
                root.getViewRootImpl().dispatchInputEvent(event);
            } else if (!root.dispatchKeyEventPreIme(event)) {
                root.dispatchKeyEvent(event);
            }
        }
    }

    /** Where the view's drawing puts its (last) word across, or -1 when it draws none. */
    public static float wordX(View view) {
        final float[] x = {-1};
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float at, float y, Paint paint) {
                x[0] = at;
            }
        });
        return x[0];
    }

    /**
     * A view taken away with an animation is drawn until a frame sees the animation end. Robolectric
     * ends view animations on its clock without drawing, so such views stayed on every screenshot.
     */
    private static void dropEndedDisappearingViews(View view) {
        if (view instanceof ViewGroup) {
            List<View> disappearing = ReflectionHelpers.getField(view, "mDisappearingChildren");
            if (disappearing != null) {
                for (int i = disappearing.size() - 1; i >= 0; i--) {
                    if (disappearing.get(i).getAnimation() == null) {
                        disappearing.remove(i);
                    }
                }
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dropEndedDisappearingViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Saves the screen (every window drawn where it lies) as a PNG.
     */
    public void shot(File file) throws Exception {
        Activity top = top();
        if (top == null) {
            out.println("[device] no screen to save");
            return;
        }
        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            dropEndedDisappearingViews(root);
            int[] location = new int[2];
            root.getLocationOnScreen(location);
            canvas.save();
            canvas.translate(location[0], location[1]);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        out.println("[device] saved " + file.getPath());
    }
}
