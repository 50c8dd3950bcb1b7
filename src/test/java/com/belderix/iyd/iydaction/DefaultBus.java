package com.belderix.iyd.iydaction;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

/**
 * The app registers its actions on EventBus.getDefault(), which outlives a test's application:
 * dropping it after a test keeps the next test's replies from the previous test's actions.
 */
public class DefaultBus {

    public static void reset() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
