/*
 * Shows or hides commentsLayout as the visible flag says, using GONE so the hidden layout takes no
 * space.
 */
package ui;

import android.os.Build;
import android.view.View;

class ToolbarVisibilityRunnable implements Runnable {
    final IydReaderActivity activity;
    final boolean visible;

    ToolbarVisibilityRunnable(IydReaderActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        activity.commentsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // View.setAlpha exists only from Honeycomb (API 11), so older devices change visibility
        // alone while newer ones also set alpha to 1 or 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.commentsLayout.setAlpha(visible ? 1 : 0);
        }
    }
}
