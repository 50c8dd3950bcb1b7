// Stand-in for the MuPDF viewer's shared outline state (com.artifex.mupdfdemo.OutlineActivityData,
// the app's customised MuPDF demo code).
package com.artifex.mupdfdemo;

/**
 * The open document's outline (null when it has none) and the first outline row last shown.
 */
public class OutlineActivityData {
    public OutlineItem items[];
    public int position;

    private static OutlineActivityData singleton;

    public static OutlineActivityData get() {
        if (singleton == null) {
            singleton = new OutlineActivityData();
        }
        return singleton;
    }
}
