/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belderix.iydreader.uireader;

class EmptyHolder {
}
