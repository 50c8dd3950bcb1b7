/*
 * Orders chapters by playOrder, smallest first, for sorting in the download-management screen; the
 * fragment reference is stored but the comparison uses only the two chapters.
 */
package com.belderix.iydcartoonreader.fragment;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.Comparator;

class ChapterOrderComparator implements Comparator<CartoonChapter> {

    final DownloadManageFragment fragment;

    ChapterOrderComparator(DownloadManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(CartoonChapter lhs, CartoonChapter rhs) {
        // The sign comes from direct comparisons rather than a subtraction, so no difference is
        // computed; for example, playOrder 3 against 5 returns -1, and equal values return 0.
        if (lhs.playOrder > rhs.playOrder) {
            return 1;
        } else if (lhs.playOrder < rhs.playOrder) {
            return -1;
        } else {
            return 0;
        }
    }
}
