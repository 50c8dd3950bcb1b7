package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.Comparator;

/**
 * Orders chapters by playOrder, the order of the book.
 */
class PlayOrderComparator implements Comparator<CartoonChapter> {

    @Override
    public int compare(CartoonChapter lhs, CartoonChapter rhs) {
        return lhs.playOrder < rhs.playOrder ? -1 : (lhs.playOrder == rhs.playOrder ? 0 : 1);
    }
}
