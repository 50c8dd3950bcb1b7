/*
 * Updates open menu fragments after a page update. ReaderActivityListener.onPageUpdated posts it
 * to the UI thread. It finds JumpFragment and SearchResultFragment by their class-name tags, gives
 * the jump fragment the position's page count, and re-enables the search result buttons.
 */
package ui;

import android.support.v4.app.Fragment;

import com.belderix.iydreader.menu.JumpFragment;
import com.belderix.iydreader.menu.SearchResultFragment;
import com.belderix.iydreader.uireader.ReaderPosition;

class JumpPageUpdateRunnable implements Runnable {
    final ReaderActivityListener owner;
    final ReaderPosition chapter;

    JumpPageUpdateRunnable(ReaderActivityListener owner, ReaderPosition chapter) {
        this.owner = owner;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        Fragment fragment = owner.activity.getSupportFragmentManager().findFragmentByTag(
                JumpFragment.class.getName());
        // findFragmentByTag returns null when no fragment with that tag is added, in which case
        // that update is skipped.
        if (fragment != null) {
            ((JumpFragment) fragment).setPageCount(chapter.getPageCount());
        }
        Fragment fragment2 = owner.activity.getSupportFragmentManager().findFragmentByTag(
                SearchResultFragment.class.getName());
        // The search-result fragment is handled on its own, so either fragment can be present
        // without the other.
        if (fragment2 != null) {
            ((SearchResultFragment) fragment2).setButtonsEnabled(true);
        }
    }
}
