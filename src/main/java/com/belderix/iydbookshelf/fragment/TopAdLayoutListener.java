/*
 * Reports header ad exposures when the top ad layout says its header has become visible.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.ui.BookShelfAdTopLayout;
import com.belderix.iydcore.dao.ad.AdModel;

class TopAdLayoutListener  implements BookShelfAdTopLayout.OnHeaderViewListener {

    final BookShelfTopAdManager fragment;

    TopAdLayoutListener(BookShelfTopAdManager bookShelfFragment) {
        fragment=bookShelfFragment;
    }

    @Override
    public void onHeaderVisibilityChanged(boolean arg0) {
            int size = (fragment.adList == null)  ? 0 : fragment.adList.size();
            // Acts only when the header becomes visible, ads are loaded and fewer than size
            // exposures have been counted. It then reports every ad in adList, not just the three
            // shown, and reportAdExposure stops once the count reaches the list size.
            if (arg0 && size > 0 && (fragment.exposureCount < size)) {
                for(int i = 0 ;i < size;i++){
                    AdModel model = fragment.adList.get(i);
                    fragment.reportAdExposure(i,model);
                }
            }

    }
}
