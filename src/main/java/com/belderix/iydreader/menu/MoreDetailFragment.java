/*
 * Builds the reader's More settings panel. initViews reads each option group from saved
 * preferences and marks the matching choice as selected; setListeners then attaches one listener
 * per control, passing the fragment and, for the backlight and page-turn rows, the option index.
 * The select methods only toggle selection state, so the listeners call them to move the
 * highlight. Order matters in initViews: each array must exist before its select method runs, and
 * the up/down check reads state that selectClickMode has just set.
 */
package com.belderix.iydreader.menu;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.purchase.BuyHelper;
import com.belderix.iydreader.R;
import com.belderix.iydreader.uireader.PageReaderView;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DeviceUtil;

import ui.IydReaderActivity;

public class MoreDetailFragment extends IydBaseFragment {

	private RelativeLayout rootLayout;
	/**
	 * Assigned at the start of initViews, so it is null before the view is created.
	 */
	IydReaderActivity readerActivity;
	private ImageView btnBack;
	private RelativeLayout buySetting;

	private TextView screenVertical, screenHorizontal;
	private TextView volumeTurn, volumeSound;
	private CheckBox headerBox, footerBox, statusBox;

	private TextView bgLightBt0, bgLightBt1, bgLightBt2, bgLightBt3;// 背光模式
	/**
	 * An option's position in this array is the value stored under READER_MORE_LIGHT and passed to
	 * selectBgLight.
	 */
	private TextView[] bgLightTexts;

	private TextView pageCurl;
	private TextView pageSlide, pageNo;
	/**
	 * Position 0 is curl, 1 is slide and 2 is none, matching the value stored under
	 * READER_MORE_FLIP.
	 */
	private TextView[] pageModeTexts;

	private TextView pageLeftRight;
	private TextView pageUpDown;

	ImageView bgLightPoint;
	private ImageView pageUpDownPoint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initViews must run before setListeners because the listeners are attached to views and
		// arrays that initViews fills.
		View view = inflater.inflate(R.layout.fragment_more_detail, container, false);
		initViews(view);
		setListeners();

		return view;
	}

	private void initViews(View view) {

		readerActivity = (IydReaderActivity) getHostActivity();

		rootLayout = (RelativeLayout) view.findViewById(R.id.more_detail_root);
		buySetting = (RelativeLayout) view.findViewById(R.id.buy_setting);
		btnBack = (ImageView) view.findViewById(R.id.btn_back);

		bgLightBt0 = (TextView) view.findViewById(R.id.bg_light_bt0);
		bgLightBt1 = (TextView) view.findViewById(R.id.bg_light_bt1);
		bgLightBt2 = (TextView) view.findViewById(R.id.bg_light_bt2);
		bgLightBt3 = (TextView) view.findViewById(R.id.bg_light_bt3);
		// Built before selectBgLight runs, because that method loops over this array.
		bgLightTexts = new TextView[]{bgLightBt0, bgLightBt1, bgLightBt2, bgLightBt3};

		// From API 23 on, the two middle options are hidden; the array still holds all four, so
		// indices keep matching the stored values.
		if (Build.VERSION.SDK_INT >= 23) {
			bgLightBt1.setVisibility(View.GONE);
			bgLightBt2.setVisibility(View.GONE);
		}
		// Defaults to 0 when nothing is stored; a value outside 0 to 3 leaves no option selected.
		selectBgLight(PrefUtil.getInt(SPKey.READER_MORE_LIGHT, 0));

		pageCurl = (TextView) view.findViewById(R.id.page_curl);
		pageSlide = (TextView) view.findViewById(R.id.page_slide);
		pageNo = (TextView) view.findViewById(R.id.page_no);
		pageModeTexts = new TextView[]{pageCurl, pageSlide, pageNo};
		// Defaults to 1, so slide is highlighted until the user picks another mode.
		selectPageMode(PrefUtil.getInt(SPKey.READER_MORE_FLIP, 1));

		volumeTurn = (TextView) view.findViewById(R.id.volume_turn);
		volumeSound = (TextView) view.findViewById(R.id.volume_sound);
		// Both selectors default to 0; any non-zero stored value selects the second choice.
		selectVolumeMode(PrefUtil.getInt(SPKey.READER_MORE_VOLUME, 0));
		screenVertical = (TextView) view.findViewById(R.id.screen_vertical);
		screenHorizontal = (TextView) view.findViewById(R.id.screen_horizontal);
		selectScreenMode(PrefUtil.getInt(SPKey.READER_MORE_SCREEN, 0));

		headerBox = (CheckBox) view.findViewById(R.id.more_detail_header);
		// Header and footer default to checked and the status bar to unchecked. The listeners are
		// attached later, so restoring these values does not fire them.
		headerBox.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_HEADER, true));
		footerBox = (CheckBox) view.findViewById(R.id.more_detail_footer);
		footerBox.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_FOOTER, true));
		statusBox = (CheckBox) view.findViewById(R.id.more_detail_status);
		statusBox.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false));


		pageLeftRight = (TextView) view.findViewById(R.id.page_left_right);
		pageUpDown = (TextView) view.findViewById(R.id.page_up_down);

		// 定制版
		if (DeviceUtil.isCustomEdition(mContext)) {
			// On a custom edition the header is read again with a default of false, so an unset
			// preference shows unchecked; the click-area labels are also replaced.
			headerBox.setChecked(PrefUtil.getBoolean(SPKey.READER_LAYOUT_HEADER, false));
			pageUpDown.setText(mContext.getResources().getString(R.string.menu_more_click_up_down_anjian));
			pageLeftRight.setText(mContext.getResources().getString(R.string.menu_more_click_left_right_anjian));
		}
		// A stored true highlights up/down and false highlights left/right; the check below
		// depends on this call coming first.
		selectClickMode(PrefUtil.getBoolean(SPKey.READ_MODE_CLICK, false));

		pageUpDownPoint = (ImageView) view.findViewById(R.id.page_up_down_point);
		bgLightPoint = (ImageView) view.findViewById(R.id.bg_light_point);

		// 上下点击模式下选中第三种翻页方式
		if (pageUpDown.isSelected()) {
			selectPageMode(2);
		}


		// The book is loaded only when BuyHelper does not skip and the origin is not 4; the
		// buy-settings row is shown either way.
		BookBuyManager bookBuyManager = new BookBuyManager();
		if (!BuyHelper.shouldSkip(getContext()) && readerActivity.getBookOrigin() != 4) {
			bookBuyManager.loadBook(readerActivity.getBookId());
		}
		buySetting.setVisibility(View.VISIBLE);

		// 设置标签
		putItemTag(R.id.btn_back, "more_setting_back");

		// Each control gets a fixed string key through putItemTag, including all four backlight
		// options even when two are hidden.
		putItemTag(R.id.page_left_right, "page_left_right");
		putItemTag(R.id.page_up_down, "page_up_down");
		putItemTag(R.id.page_curl, "page_curl");
		putItemTag(R.id.page_slide, "page_slide");
		putItemTag(R.id.page_no, "page_no");
		putItemTag(R.id.screen_vertical, "screen_vertical");
		putItemTag(R.id.volume_turn, "volume_turn");
		putItemTag(R.id.screen_horizontal, "screen_horizontal");
		putItemTag(R.id.volume_sound, "volume_sound");
		putItemTag(R.id.bg_light_bt0, "bg_light_system");
		putItemTag(R.id.bg_light_bt1, "bg_light_2minutes");
		putItemTag(R.id.bg_light_bt2, "bg_light_5minutes");
		putItemTag(R.id.bg_light_bt3, "bg_light_changliang");

		putItemTag(R.id.more_detail_header, "more_detail_header");
		putItemTag(R.id.more_detail_footer, "more_detail_footer");
		putItemTag(R.id.more_detail_status, "more_detail_status");
	}

	@Override
	public void onResume() {
		// Clears the static flag before the framework resume work runs.
		PageReaderView.menuTouched = false;
		super.onResume();
	}

	// 屏幕横竖模式
	final void selectScreenMode(int type) {// 0 竖屏/1 横屏/
		// 0 selects vertical; any other value selects horizontal, so exactly one of the two is
		// highlighted.
		if (type == 0) {
			screenVertical.setSelected(true);
			screenHorizontal.setSelected(false);
		} else {
			screenHorizontal.setSelected(true);
			screenVertical.setSelected(false);
		}
	}

	// 音量翻页模式
	final void selectVolumeMode(int type) {// 0 翻页/ 1 音量
		// 0 selects page turning; any other value selects volume.
		if (type == 0) {
			volumeTurn.setSelected(true);
			volumeSound.setSelected(false);
		} else {
			volumeSound.setSelected(true);
			volumeTurn.setSelected(false);
		}
	}

	// 背光模式
	final void selectBgLight(int type) {// 0 系统/1 2分钟/2 5分钟/3 始终
		// Exactly one option is selected when type is between 0 and 3; every other option is
		// cleared.
		for (int i = 0; i < bgLightTexts.length; i++) {
			if (i == type) {
				bgLightTexts[i].setSelected(true);
			} else {
				bgLightTexts[i].setSelected(false);
			}
		}
	}

	private void selectClickMode(boolean modeUpDown) {
		// Converts the saved boolean to the index selectPageUpDown expects: true becomes 1
		// (up/down), false becomes 0.
		if (modeUpDown) {
			selectPageUpDown(1);
		} else {
			selectPageUpDown(0);
		}
	}

	// 屏幕点击区域
	final void selectPageUpDown(int type) {
		// 0 highlights left/right; any other value highlights up/down.
		if (type == 0) {
			pageLeftRight.setSelected(true);
			pageUpDown.setSelected(false);
		} else {
			pageUpDown.setSelected(true);
			pageLeftRight.setSelected(false);
		}
	}

	// 翻页方式
	final void selectPageMode(int type) {
		// Same single-selection loop as selectBgLight, over curl, slide and none.
		for (int i = 0; i < pageModeTexts.length; i++) {
			if (i == type) {
				pageModeTexts[i].setSelected(true);
			} else {
				pageModeTexts[i].setSelected(false);
			}
		}
	}


	private void setListeners() {

		rootLayout.setOnClickListener(new MoreDetailRootClickListener(this));
		// 背光模式
		for (int i = 0; i < bgLightTexts.length; i++) {
			// Each backlight option receives its own index, the same one selectBgLight and the
			// stored preference use.
			bgLightTexts[i].setOnClickListener(new BgLightClickListener(this, i));
		}

		// 翻页方式
		for (int i = 0; i < pageModeTexts.length; i++) {
			// Each page-turn option receives its index in pageModeTexts.
			pageModeTexts[i].setOnClickListener(new PageModeClickListener(this, i));
		}

		volumeTurn.setOnClickListener(new VolumeTurnClickListener(this));

		volumeSound.setOnClickListener(new VolumeSoundClickListener(this));

		screenVertical.setOnClickListener(new ScreenVerticalClickListener(this));

		screenHorizontal.setOnClickListener(new ScreenHorizontalClickListener(this));

		// These checkbox listeners are attached after initViews restored the saved states, so only
		// user changes reach them.
		headerBox.setOnCheckedChangeListener(new HeaderCheckedListener(this));

		footerBox.setOnCheckedChangeListener(new FooterCheckedListener(this));

		statusBox.setOnCheckedChangeListener(new StatusCheckedListener(this));

		btnBack.setOnClickListener(new MoreDetailBackClickListener(this));

		pageLeftRight.setOnClickListener(new PageLeftRightClickListener(this));

		pageUpDown.setOnClickListener(new PageUpDownClickListener(this));

		buySetting.setOnClickListener(new BuySettingClickListener(this));

	}


	@Override
	public void onDestroy() {
		// After the framework teardown, the host's background alpha is set back to 0;
		// readerActivity was assigned in initViews.
		super.onDestroy();

		// backgroundAlpha 改透明度
		readerActivity.backgroundAlpha(0);
	}
}
