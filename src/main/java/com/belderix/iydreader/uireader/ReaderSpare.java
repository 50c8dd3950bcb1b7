package com.belderix.iydreader.uireader;

/**
 * Empty package-private class that has only a no-argument constructor and holds no state.
 */
class ReaderSpare {

    ReaderSpare() {
    }
}
