package com.belderix.iyd.iydaction;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/**
 * Every event posted on the bus, as the screens waiting for replies see them.
 */
public class Replies {

    public final List<Object> events = new CopyOnWriteArrayList<Object>();
    final EventBus bus;

    public Replies(EventBus bus) {
        this.bus = bus;
        bus.register(this);
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    /** Posts the request as a screen does and waits for the reply of its class with the tag. */
    public <T extends BaseEvent> T post(BaseEvent request, int tag) {
        bus.post(request);
        return await((Class<T>) request.getClass(), tag);
    }

    /** Waits up to five seconds, running the main looper, for an event of type with the tag. */
    public <T extends BaseEvent> T await(Class<T> type, int tag) {
        for (int i = 0; i < 500; i++) {
            T found = find(type, tag);
            if (found != null) {
                return found;
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("no " + type.getSimpleName() + " with tag " + tag);
        return null;
    }

    /** Lets the actions run for a while; for the branches that answer nothing. */
    public void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    public <T> T find(Class<T> type, int tag) {
        for (Object event : events) {
            if (type.isInstance(event) && (!(event instanceof BaseEvent) || ((BaseEvent) event).tag == tag)) {
                return type.cast(event);
            }
        }
        return null;
    }
}
