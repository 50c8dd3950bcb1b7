package com.belderix.iydtools.app;

/**
 * Base of every event on the app's EventBus. tag says what the event is: 0 a request that an
 * action handles, 1 a successful reply, 2 a failed reply; other numbers are event-specific
 * (progress 5, cancel 7, ...).
 */
public class BaseEvent {
    public static final int REQUEST = 0;
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;

    public int tag;

    public boolean isRequest() {
        return tag == REQUEST;
    }

    /**
     * An action acts only on a valid event, a request; its own replies pass it by.
     */
    public boolean isValid() {
        return tag == REQUEST;
    }

    public boolean isSuccess() {
        return tag == SUCCESS;
    }

    public boolean isFail() {
        return tag == FAIL;
    }

    public boolean isFailed() {
        return tag == FAIL;
    }
}
