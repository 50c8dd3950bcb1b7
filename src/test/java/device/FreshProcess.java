package device;

import android.os.Environment;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts each test on a fresh process: Robolectric keeps one class loader (and so the app's static
 * state) for all test classes of a run, which a device never does between two starts of the app.
 * Listed in META-INF/services, so every test gets it without asking. The phone's shared storage
 * is mounted, as a phone's is (Robolectric's default says removed).
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Device.endProcess();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }
}
