/*
 * Marker interface with no members, passed to ViewLoader's show methods.
 */
package com.belderix.view;

public interface Token {
}
