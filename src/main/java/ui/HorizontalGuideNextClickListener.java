/*
 * Next handler for the landscape reader guide, which steps through two pages using
 * landscapeGuideState.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;

class HorizontalGuideNextClickListener implements View.OnClickListener {

	final ReaderGuideFragment fragment;

	HorizontalGuideNextClickListener(ReaderGuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// State 1 puts the second image in guideImageUp and moves to 2; a tap in state 2 closes
		// the guide; other states do nothing.
		if (fragment.landscapeGuideState == 1) {
			fragment.guideImageUp
					.setImageResource(R.drawable.horizontal_guide_2);
			fragment.landscapeGuideState++;
		} else if (fragment.landscapeGuideState == 2) {
			fragment.dismissGuide();
		}
	}

}
