package com.belderix.iydreader.uireader.anim;

/**
 * What a page-turn animation tells the reader: which neighbour it shows, and a finished turn
 * (onAnimStart forward, onAnimEnd back).
 */
public interface AnimListener {

    void onAnimStart();

    void onAnimEnd();

    void setPageSide(boolean isForward);
}
