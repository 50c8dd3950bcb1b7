/*
 * Previews one skin: three images in a ViewPager, the skin's name and size, and a progress widget
 * that shows its download or use state. The SkinInfo comes from the "skinInfo" parcelable extra,
 * and its fields are copied into plain fields that refreshSkinState reads. A SkinInfoChangedEvent
 * for the same skin name replaces that state and redraws the widget. Clicks are handled by
 * separate listener objects built with this activity; showMemberDialog and showDownloadDialog are
 * public so that code outside the activity can open their popups.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.skin.SkinInfoChangedEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题预览控制
 * 
 */
public class SkinPreviewActivity extends IydBaseActivity {
	/**
	 * Holds the three pre-inflated pages in display order; the adapter serves these same views and
	 * never creates new ones.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private View firstPageView, secondPageView, thirdPageView;
	private ViewPager viewPager;
	private ImageView backButton;
	private TextView nameText;
	private TextView sizeText;
	private TextView titleText;
	private View downloadTextView;
	private IydProgressView progressView;

	private SkinPagerAdapter pagerAdapter;
	private LayoutInflater inflater;
	String skinName;
	String skinSize;
	ImageView[] dotImages;
	private ImageView dot1, dot2, dot3;
	SkinInfo skinInfo;
	/**
	 * The state codes handled are 0, 1, 2, 3 and 4; any other value leaves the progress widget as
	 * it was.
	 */
	int skinState;
	int skinPercent;
	List<String> previewUrls;
	PopupWindow memberPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skin_preview_layout);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		if (intent != null) {
			// The copied values are the ones initViews and refreshSkinState use, until a matching
			// change event replaces them.
			skinInfo = intent.getParcelableExtra("skinInfo");
			skinName = skinInfo.skinName;
			skinSize = skinInfo.sizeText;
			previewUrls = skinInfo.picUrls;
			skinState = skinInfo.state;
			skinPercent = skinInfo.percent;
			Log.e("--ttt", previewUrls.get(0));
		}
		initViews();
	}

	/**
	 * Needs at least three preview URLs, because it reads previewUrls at indexes 0, 1 and 2
	 * without a size check.
	 */
	public void initViews() {
		viewPager = (ViewPager) findViewById(R.id.skin_preview_viewpager);
		nameText = (TextView) findViewById(R.id.skin_preview_name);
		sizeText = (TextView) findViewById(R.id.skin_preview_size);
		progressView = (IydProgressView) findViewById(R.id.skin_pre_download_progress);
		downloadTextView = findViewById(R.id.skin_pre_download_text);
		titleText = (TextView) findViewById(R.id.iyd_custom_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(
				R.string.str_main_str_skin_content));
		backButton = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
		dot1 = (ImageView) findViewById(R.id.img_dot1);
		dot2 = (ImageView) findViewById(R.id.img_dot2);
		dot3 = (ImageView) findViewById(R.id.img_dot3);
		dotImages = new ImageView[] { dot1, dot2, dot3 };
		findViewById(R.id.iyd_home_btn).setVisibility(View.GONE);
		findViewById(R.id.search_btn).setVisibility(View.GONE);
		inflater = getLayoutInflater();
		// Inflated without a parent because SkinPagerAdapter attaches and detaches these views
		// itself.
		firstPageView = inflater.inflate(R.layout.skin_preview_item_layout,
				null);
		secondPageView = inflater.inflate(R.layout.skin_preview_item_layout,
				null);
		thirdPageView = inflater.inflate(R.layout.skin_preview_item_layout,
				null);
		pageViews.add(firstPageView);
		pageViews.add(secondPageView);
		pageViews.add(thirdPageView);
		mApp.imageLoader.displayImage(
				previewUrls.get(0),
				((ImageView) firstPageView
						.findViewById(R.id.skin_preview_image)));
		mApp.imageLoader.displayImage(
				previewUrls.get(1),
				((ImageView) secondPageView
						.findViewById(R.id.skin_preview_image)));
		mApp.imageLoader.displayImage(
				previewUrls.get(2),
				((ImageView) thirdPageView
						.findViewById(R.id.skin_preview_image)));
		pagerAdapter = new SkinPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		viewPager.setCurrentItem(0);
		// With only three pages, an offscreen limit of 3 keeps every page attached while the user
		// swipes.
		viewPager.setOffscreenPageLimit(3);
		nameText.setText(skinName);
		sizeText.setText(skinSize);
		setListeners();
		// Re-enabled first so that refreshSkinState only has to disable it, for the in-use state
		// 4.
		downloadTextView.setEnabled(true);
		refreshSkinState();
		putItemTag("skinPreview", R.id.iyd_custom_back_image_btn,
				"iyd_custom_back_image_btn");
	}

	/**
	 * Maps skinState to a widget code, text and colour. States 1 and 2 go to widget codes 2 and 1,
	 * so for example state 1 at 40 percent shows the "continue" text with progress 40.
	 */
	public void refreshSkinState() {
		Log.e("skinState", "" + skinState);
		if (skinState == 0) {
			progressView.setStateText(0, getResources().getString(
					R.string.str_main_str_skin_not_download), 0xFFF75555);
			progressView.invalidate();
		} else if (skinState == 3) {
			progressView.setStateText(3, getResources().getString(
					R.string.str_main_str_skin_not_use), 0xFF3BA924);
			progressView.invalidate();
		} else if (skinState == 4) {
			progressView.setStateText(4, getResources().getString(
					R.string.str_main_str_skin_use), 0xFF989898);
			progressView.invalidate();
			downloadTextView.setEnabled(false);
		} else if (skinState == 1) {
			progressView
					.setStateText(2, getResources().getString(
							R.string.str_main_str_skin_continue), 0xFF3BA924);
			progressView.setProgress(skinPercent);
			progressView.invalidate();
		} else if (skinState == 2) {
			progressView.setStateText(1,
					getResources()
							.getString(R.string.str_main_str_skin_pause),
					0xFF3BA924);
			progressView.setProgress(skinPercent);
			progressView.invalidate();
		}
	}

	private void setListeners() {
		viewPager
				.setOnPageChangeListener(new SkinPreviewPageChangeListener(this));
		backButton.setOnClickListener(new SkinPreviewBackClickListener(this));
		downloadTextView
				.setOnClickListener(new SkinPreviewActionClickListener(this));
	}

	/**
	 * Events for other skins are ignored; the match is on skin name, not on the object.
	 */
	public void onEventMainThread(SkinInfoChangedEvent event) {
		if (event.skinInfo.skinName.equals(skinName)) {
			skinInfo = event.skinInfo;
			skinState = skinInfo.state;
			skinPercent = skinInfo.percent;
			refreshSkinState();
		}
	}

	/**
	 * Builds a full-screen popup centred on the decor view, with one listener to close it and one
	 * on the join text.
	 */
	public void showMemberDialog() {
		LayoutInflater inflater = LayoutInflater.from(getApp());
		View popView = inflater.inflate(R.layout.skinstore_member_skin_dialog,
				null);
		View closeView = popView.findViewById(R.id.skinstore_join_member_close);
		TextView joinMemberTextView = (TextView) popView
				.findViewById(R.id.skinstore_join_member_tv);
		memberPopup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		closeView.setOnClickListener(new PreviewDismissPopupListener(this));
		joinMemberTextView
				.setOnClickListener(new SkinPreviewEventClickListener(this));
		memberPopup.showAtLocation(getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows a confirmation popup at the bottom of the window. The confirm listener gets both the
	 * popup and the given SkinInfo, and the cancel listener gets only the popup.
	 */
	public void showDownloadDialog(SkinInfo skinInfo) {
		IydConfirmPop downloadWifiPop = new IydConfirmPop(getApplication());
		downloadWifiPop.setContentText(getResources().getString(
				R.string.str_main_str_skin_download_tip));
		downloadWifiPop.setTitleText(getResources().getString(
				R.string.str_main_str_skin_download_tip_title));
		downloadWifiPop
				.setOnConfirmListener(new SkinPreviewConfirmClickListener(this,
						downloadWifiPop, skinInfo));
		downloadWifiPop.setOnCancelListener(new SkinPreviewCancelClickListener(
				this, downloadWifiPop));
		downloadWifiPop.showAtLocation(getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	class SkinPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so a page is identified by comparing
			// the two references.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View v = pageViews.get(position);
			// Detaching the view from this container first keeps it from being added to the
			// container a second time when the pager asks for a page again.
			container.removeView(v);
			container.addView(v);
			return pageViews.get(position);
		}

	}
}
