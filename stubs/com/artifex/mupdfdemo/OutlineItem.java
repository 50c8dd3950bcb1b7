// Stand-in for the MuPDF viewer's outline entry (com.artifex.mupdfdemo.OutlineItem, the app's
// customised MuPDF demo code).
package com.artifex.mupdfdemo;

/**
 * One outline entry: its depth, title and zero-based page.
 */
public class OutlineItem {
    public int level;
    public String title;
    public int page;
}
