/*
 * Wraps a Runnable so that code can post it as an event on the event bus.
 */
package com.belderix.iydtools.app;

public class RunnableEvent extends BaseEvent {
    public Runnable task;

    public RunnableEvent(Runnable r) {
        this.task = r;
    }
}
