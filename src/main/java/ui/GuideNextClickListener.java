/*
 * Next handler for the portrait reader guide, which steps through two pages using the fragment's
 * portraitGuideState.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;

class GuideNextClickListener implements View.OnClickListener {

    final ReaderGuideFragment fragment;

    GuideNextClickListener(ReaderGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // State 1 shows the second image and moves to state 2; a tap in state 2 closes the guide;
        // other states do nothing.
        if (fragment.portraitGuideState == 1) {
            fragment.guideImage
                    .setImageResource(R.drawable.reader_vertical_guide_2);
            fragment.portraitGuideState++;
        } else if (fragment.portraitGuideState == 2) {
            fragment.dismissGuide();
        }
    }

}
