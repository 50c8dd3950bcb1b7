// Stand-in for the Kingsoft iciba dictionary SDK (com.kingsoft.iciba.sdk2.b), under the name the
// app calls: the listener of a word lookup.
package com.kingsoft.iciba.sdk2.b;

/**
 * bd gets the lookup result as a JSON string.
 */
public interface a_2 {

    void bd(String result);
}
