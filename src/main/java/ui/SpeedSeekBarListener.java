/*
 * Listens to the listen-book speed seek bar and applies its value as the speaking rate. It saves
 * the value as LISTEN_BOOK_SPEED only while the network is connected and text-to-speech is
 * speaking; otherwise it shows a no-network toast.
 */
package ui;

import android.widget.SeekBar;

import com.belderix.iydreader.R;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

/**
 * 听书语速监听器
 */
class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ListenBookSettingFragment fragment;

	SpeedSeekBarListener(ListenBookSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// onProgressChanged also fires for programmatic setProgress calls and fromUser is never
		// checked, so the button-driven changes in ListenOptionClickListener come here too.
		if (DeviceUtil.isAvailable(fragment.readerActivity)) {
			if (NetworkUtils.isConnected(fragment.appContext)&& fragment.readerActivity.isTtsSpeaking()) {
				fragment.speed = progress;
				fragment.readerActivity.setTtsRate(fragment.speed);
				PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED,fragment.speed);
				EventTracker.trackAction(fragment, fragment.getItemTag(R.id.speed_seebar));
			} else {
				ToastUtil.showShort(fragment.appContext,fragment.getResources().getString(R.string.listen_book_no_network));
			}
		} else if (!NetworkUtils.isConnected(fragment.appContext) || !fragment.readerActivity.isTtsSpeaking()) {
			fragment.speedSeekBar.setProgress(50);
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// When a drag ends, the final position is applied and saved again, so the stored speed
		// matches where the thumb stopped.
		if (NetworkUtils.isConnected(fragment.appContext)&& fragment.readerActivity.isTtsSpeaking()) {
			fragment.speed = seekBar.getProgress();
			Logger.i("ListenBook","listenBookSetting--->\u8bed\u901f:"+fragment.speed);
			fragment.readerActivity.setTtsRate(fragment.speed);
			PrefUtil.putInt(SPKey.LISTEN_BOOK_SPEED,fragment.speed);
			EventTracker.trackAction(fragment, fragment.getItemTag(R.id.speed_seebar));
		}else{
			ToastUtil.showShort(fragment.appContext,fragment.getResources().getString(R.string.listen_book_no_network));
		}

	}

}
