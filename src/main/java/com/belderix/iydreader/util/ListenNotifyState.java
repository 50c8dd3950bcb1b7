package com.belderix.iydreader.util;

/**
 * Whether the listen-book notification shows the playing state (its button then pauses).
 */
public class ListenNotifyState {

    public static boolean playing = false;
}
