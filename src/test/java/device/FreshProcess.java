package device;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts each test on a fresh process: Robolectric keeps one class loader (and so the app's static
 * state) for all test classes of a run, which a device never does between two starts of the app.
 * Listed in META-INF/services, so every test gets it without asking.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        Device.endProcess();
    }
}
