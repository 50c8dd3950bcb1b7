package device;

import android.app.Activity;
import android.graphics.Bitmap;

import com.velvinor.stubserver.PushServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The start command: boots the app under Robolectric as a device would (a phone set to Chinese,
 * the app's only language; the application of the manifest, then its launcher), with the stand-in
 * backend on a free local port as the JVM's HTTP proxy and the stand-in push socket server on another (system property push.socket), prints the screen and saves it as target/device/screen-0.png, then reads one
 * command a line from standard input:
 * <pre>
 * tap ID_OR_TEXT          tap a view, by its id name or its text (or a notification by its
 *                         title, or a button in one by its id)
 * touch ID_OR_TEXT X Y    touch a view at X, Y percent of its width and height
 * press ID_OR_TEXT        hold a finger on a view (a long press)
 * type ID_OR_TEXT TEXT    type TEXT into a text field
 * js JSON                 the page shown calls window.iydbridge.getjscall(JSON)
 * view URI                another app opens URI (a file or a link) with this app
 * install PACKAGE         an app is installed on the phone (uninstall PACKAGE removes it)
 * pick [FILE]             the gallery or camera the app opened gives back the picture FILE (a
 *                         crop app gives back the app's picture cut as asked)
 * sms NUMBER TEXT         a text message from NUMBER arrives
 * back                    press the back key
 * home                    press the home key (the screen going off is the same to the app)
 * icon                    tap the app's icon on the home screen
 * key NAME                press a key: VOLUME_UP, VOLUME_DOWN, MENU, DPAD_DOWN... (ENTER in a
 *                         text field: the keyboard's action key)
 * wait [MS]               let MS milliseconds pass (default 1000)
 * print                   print the screen
 * shot [FILE]             save the screen as a PNG (default target/device/screen-N.png)
 * quit                    end (so does the end of the input)
 * </pre>
 * After each command time passes for a second and the screen is printed. This is the device's
 * part, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class Launch {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Launch.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("[device] failed: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Device.startBackend();
        System.setProperty("push.socket", "ws://127.0.0.1:" + PushServer.start(0));
        // A service the app binds is created and hands its binder to the app, as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            drive();
        } finally {
            PushServer.stop();
            Device.stopBackend();
        }
    }

    private void drive() throws Exception {
        // Robolectric's native graphics look up the java.nio buffer classes on their first use,
        // which fails when two threads decode their first pictures at once: one buffer copy here
        // comes first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        // the phone's own voice speaks the phone's language, Mandarin
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        Device device = new Device(System.out);
        device.setRunServices(true);
        device.setPhoneClock(true);
        Activity launcher = device.launch();
        System.out.println("[device] backend on port " + System.getProperty("http.proxyPort"));
        // The splash is shown and then gives way to the main screen.
        device.settle(1000);
        device.print();
        int shots = 0;
        device.shot(new File("target/device/screen-" + shots++ + ".png"));
        device.settleUntil(() -> device.top() != launcher, 20000);
        device.settle(1500);
        device.print();
        device.shot(new File("target/device/screen-" + shots++ + ".png"));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "tap":
                    device.tap(arg);
                    break;
                case "touch":
                    String[] spot = arg.split("\\s+");
                    device.touch(spot[0], spot.length > 2 ? Float.parseFloat(spot[1]) / 100 : 0.5f,
                            spot.length > 2 ? Float.parseFloat(spot[2]) / 100 : 0.5f);
                    break;
                case "type":
                    String[] field = arg.split("\\s+", 2);
                    device.type(field[0], field.length > 1 ? field[1] : "");
                    break;
                case "press":
                    device.press(arg);
                    break;
                case "js":
                    device.js(arg);
                    break;
                case "view":
                    device.view(arg);
                    break;
                case "network":
                    device.network(arg);
                    break;
                case "install":
                case "uninstall":
                    device.install(arg, "install".equals(parts[0]));
                    break;
                case "pick":
                    device.pick(arg);
                    break;
                case "sms":
                    String[] message = arg.split("\\s+", 2);
                    device.sms(message[0], message.length > 1 ? message[1] : "");
                    break;
                case "back":
                    device.back();
                    break;
                case "home":
                    device.home();
                    break;
                case "icon":
                    device.icon();
                    break;
                case "turn":
                    device.turn();
                    break;
                case "key":
                    device.key(arg);
                    break;
                case "wait":
                    device.settle(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                    device.print();
                    continue;
                case "print":
                    device.print();
                    continue;
                case "shot":
                    device.shot(new File(arg.isEmpty() ? "target/device/screen-" + shots++ + ".png" : arg));
                    continue;
                case "quit":
                    return;
                default:
                    System.out.println("[device] commands: tap, touch, press, type, js, view, network, install, uninstall, pick, sms, back, home, icon, turn, key, wait, print, shot, quit");
                    continue;
            }
            device.settle(1000);
            if (device.top() == null) {
                System.out.println("[device] the app has closed");
                continue;
            }
            device.print();
        }
    }
}
