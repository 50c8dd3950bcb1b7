/*
 * Runnable that decides whether to show the font tip and which reader guide to show, stopping
 * early if the activity is destroyed or not yet resumed.
 */
package ui;

import android.os.Build;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

class GuideCheckRunnable implements Runnable {
    final IydReaderActivity activity;

    GuideCheckRunnable(IydReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // isDestroyed exists only from API 17, so older devices skip that check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }

            if (!activity.isHasResume()) {
                return;
            }

            // The font tip shows only when the stored guide flag is false; a missing key reads as
            // true.
            if (!PrefUtil.getBoolean(SPKey.READER_GUIDE_UI, true)) {
                activity.showFontTip();
            }

            // With guideShowing set, API 10 and below get the reader guide and newer versions the
            // orientation guide.
            if (Build.VERSION.SDK_INT <= 10 && activity.guideShowing) {
                activity.showReaderGuide();
            } else if (activity.guideShowing) {
                activity.showOrientationGuide();
            }
        } catch (Throwable tr) {
            // Any Throwable is printed and swallowed.
            tr.printStackTrace();
        }
    }
}
