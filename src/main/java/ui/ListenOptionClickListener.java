/*
 * Handles the listen-book settings buttons: voice choices and one-step speed changes. It acts only
 * while the network is connected and text-to-speech is speaking; otherwise it shows a no-network
 * toast. Each voice button sets the speaking voice, resets the option colors, highlights its own
 * label and saves the voice name under LISTEN_BOOK_LANGUAGE. The speed buttons move the fragment's
 * speed by one within 0 to 100, then sync the seek bar, the speaking rate and the saved
 * LISTEN_BOOK_SPEED value.
 */
package ui;

import android.view.View;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

/**
 * 听书设置点击监听
 */
class ListenOptionClickListener implements View.OnClickListener {

	final ListenBookSettingFragment fragment;

	ListenOptionClickListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Both conditions must hold; if the network is down or nothing is being spoken, no setting
		// changes and the else branch runs.
		if (NetworkUtils.isConnected(fragment.appContext)&& fragment.readerActivity.isTtsSpeaking()) {
			if (id == R.id.language_henan) {
				fragment.readerActivity.setTtsVoice("xiaokun");
				// Colors are reset before the chosen label is highlighted, so only the selected
				// voice keeps the selected color.
				fragment.updateTextColors();
				fragment.henanTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				// Saving the voice name in preferences keeps the choice for later sessions.
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaokun");
			} else if (id == R.id.language_hunan) {
				fragment.readerActivity.setTtsVoice("xiaoqiang");
				fragment.updateTextColors();
				fragment.hunanTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaoqiang");
			} else if (id == R.id.putonghua_boy) {
				fragment.readerActivity.setTtsVoice("xiaoyu");
				fragment.updateTextColors();
				fragment.putonghuaBoyTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaoyu");
			} else if (id == R.id.putonghua_girl) {
				fragment.readerActivity.setTtsVoice("xiaoyan");
				fragment.updateTextColors();
				fragment.putonghuaGirlTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaoyan");
			} else if (id == R.id.language_guangdong) {
				fragment.readerActivity.setTtsVoice("xiaomei");
				fragment.updateTextColors();
				fragment.guangdongTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaomei");
			} else if (id == R.id.language_sichuan) {
				fragment.readerActivity.setTtsVoice("xiaorong");
				fragment.updateTextColors();
				fragment.sichuanTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaorong");
			} else if (id == R.id.language_dongbei) {
				fragment.readerActivity.setTtsVoice("xiaoqian");
				fragment.updateTextColors();
				fragment.dongbeiTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"xiaoqian");
			} else if (id == R.id.language_tongyin) {
				fragment.readerActivity.setTtsVoice("nannan");
				fragment.updateTextColors();
				fragment.tongyinTextView.setTextColor(fragment.getResources()
						.getColor(R.color.reader_text_selected_color));
				PrefUtil.putString(SPKey.LISTEN_BOOK_LANGUAGE,"nannan");
			} else if (id == R.id.kuai) {
				// At the upper bound the speed is pinned to 100 and the method returns early, so
				// no change and no tracking happen; at 50 one tap gives 51.
				if (fragment.speed >= 100) {
					fragment.speed = 100;
					return;
				}
				fragment.speed++;
				Logger.i("ListenBook","listenBookSetting--->\u8bed\u901f+:"+fragment.speed);
				// Moves the seek bar to match, so the slider and the speaking rate show the same
				// value.
				fragment.speedSeekBar.setProgress(fragment.speed);
				fragment.readerActivity.setTtsRate(fragment.speed);
				PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED,fragment.speed);
			} else if (id == R.id.man) {
				// At the lower bound the speed is pinned to 0 and the method returns early,
				// skipping the update and the tracking.
				if (fragment.speed <= 0) {
					fragment.speed = 0;
					return;
				}
				fragment.speed--;
				Logger.i("ListenBook","listenBookSetting--->\u8bed\u901f-:"+fragment.speed);
				fragment.speedSeekBar.setProgress(fragment.speed);
				fragment.readerActivity.setTtsRate(fragment.speed);
				PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED,fragment.speed);
			}
			// Runs for every id that reaches this point, including ids that match no branch.
			EventTracker.trackAction(fragment, fragment.getItemTag(view.getId()));
		} else {
			// Keeps the tapped view clickable so a later tap can try again.
			view.setClickable(true);
			ToastUtil.showShort(fragment.appContext,
					fragment.getResources().getString(R.string.listen_book_no_network));
		}

	}

}
