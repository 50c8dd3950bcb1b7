/*
 * Uses the download listener callbacks to drive page navigation on the activity's ViewPager. One
 * callback moves forward a page, one opens the menu fragment and one moves back a page. Moving
 * forward from the last page asks the activity for more content, using the id of the last entry in
 * chapters. Moving back from the first page shows a first-chapter toast.
 */
package com.belderix.iydcartoonreader;

import com.belderix.iydcartoonreader.fragment.CartoonMenuFragment;
import com.belderix.iydcartoonreader.listener.DownloadListener2;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

class CartoonChapterNavListener implements DownloadListener2 {

    final IydCartoonReaderActivity activity;

    CartoonChapterNavListener(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void onDownloadStart() {
        int i = activity.viewPager.getCurrentItem() + 1;
        // Advances only while a next page exists. Smooth scrolling is used unless the adapter
        // disables it.
        if (i < activity.pagerAdapter.getCount())
            activity.viewPager.setCurrentItem(i, !activity.pagerAdapter.isSmoothScrollDisabled());
        else {
            // On the last page, the request is keyed by the chapterId of the final element in
            // activity.chapters.
            String s = activity.chapters.get(
                    activity.chapters.size() - 1).chapterId;
            activity.requestChapterDownload(s);
        }
        Logger.i("zhangsan", "mCartoonAdapter");
        activity.recordChapterView(i);

    }

    public void onDownloadProgress() {
        Logger.i("zhangsan", "onCurrentItemCenter111");
        // Returns without adding the menu fragment when DeviceUtil.isAvailable reports false for
        // the activity.
        if (!DeviceUtil.isAvailable(activity)) {
            return;
        }
        activity.addFragment(CartoonMenuFragment.class.getName(),
                CartoonMenuFragment.class,
                null, android.R.anim.fade_in, android.R.anim.fade_out);
        Logger.i("zhangsan", "onCurrentItemCenter111");
    }


    public void onDownloadFinish() {
        int i = activity.viewPager.getCurrentItem() - 1;
        // Page 0 is the first page, so going back from it shows the toast instead of moving.
        if (i >= 0) {
            activity.viewPager.setCurrentItem(i, !activity.pagerAdapter.isSmoothScrollDisabled());
            activity.recordChapterView(i);
        } else {
            ToastUtil.showShort(activity.mApp, activity.getResources().getString(
                    R.string.str_cartoon_first_chapter));
        }
    }
}
