package com.belderix.iydbooknote;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belderix.iydcore.webview.CustomWebviewActivity;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * A page of the app's web screen, driven as its page drives the app (window.iydbridge.getjscall),
 * and the waiting a device does while the actions answer.
 */
public class AppPage {

    public static final String URL = "http://s.main-site.example/mobile/reader/bs/mine";

    public final CustomWebviewActivity activity;

    public AppPage(Context app) {
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", URL);
        activity = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
    }

    /** What the page's script does: window.iydbridge.getjscall(json). */
    public void call(String json) throws Exception {
        Object bridge = shadowOf(findWebView(activity.getWindow().getDecorView())).getJavascriptInterface("iydbridge");
        Method method = bridge.getClass().getDeclaredMethod("getjscall", String.class);
        method.setAccessible(true);
        method.invoke(bridge, json);
    }

    /** The next screen the activity starts, waiting up to five seconds for the actions. */
    public static Intent nextStarted(Activity activity) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            sleep();
        }
        fail("no screen started by " + activity.getClass().getSimpleName());
        return null;
    }

    /** Runs the main looper (its clock too) until done, up to five seconds. */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail("timed out");
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
