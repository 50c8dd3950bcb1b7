/*
 * Skin store screen that builds a skin list from the server theme list or, offline, from a cached
 * JSON file, and lets the user download, pause, resume or apply skins. Each entry's state comes
 * from comparing it with files already in skinDir, so onCreate scans that directory before any
 * parsing. Parsed entries collect in skinList and reach the adapter through a refresh message on
 * mHandler. Row buttons and SkinDownloadStateEvent drive downloads and switching, and applySkin
 * saves the choice to preferences, reloads the skin manager and closes activities.
 */
package com.belderix.iyd.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.skin.SkinDownloadStateEvent;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkinStoreActivity extends IydBaseActivity {

	private TextView titleText;
	private ImageView backButton;
	private ImageView homeButton;
	ImageView guideView;
	/**
	 * Entries in server order, starting from array index 1; the event handler changes entries in
	 * place and then refills the adapter from this list.
	 */
	List<SkinInfo> skinList = new ArrayList<SkinInfo>();
	/**
	 * Views of whichever row was bound last, because bindView overwrites both fields on every
	 * call.
	 */
	View itemStateView;
	IydProgressView itemProgressView;
	private LinearLayout listHeader;
	private ListView mListView;
	View defaultStateView;
	IydProgressView defaultProgressView;

	SkinListAdapter skinAdapter;

	/**
	 * Maps file name to byte length for every file in skinDir and is filled once by
	 * scanLocalSkinFiles. A plain name means a finished download, and the name plus .iydCache
	 * means a partial one.
	 */
	private Map<String, Long> localFileSizes = new HashMap<String, Long>();

	/**
	 * Read when the activity is constructed and compared with each entry's fileName to find the
	 * skin in use.
	 */
	private String currentSkin = PrefUtil.get(SPKey.CURRENT_SKIN, "default.iydthm");

	/**
	 * Sent as fromThemeId by useSkin. It is set to 11 for the default skin or by parseSkinList
	 * when the current file matches, and stays null otherwise.
	 */
	private String currentThemeId;

	/**
	 * Static, so it is computed once when the class loads; download targets and the path check
	 * both build on it.
	 */
	public static String skinDir = StorageUtil.getAppDir() + "skin" + File.separator;

	public static String mLocalList = skinDir + "skinlist";

	PopupWindow memberPopup;

	/**
	 * Created with the activity on the main thread, so its messages are handled on the main looper
	 * after the current callback returns.
	 */
	Handler mHandler = new SkinMessageHandler();
	private final int refreshMessageId = 100;

	class SkinMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only the refresh message is acted on: it copies skinList into the adapter and closes
			// the loading dialog.
			if (refreshMessageId == msg.what) {
				skinAdapter.replaceItems(skinList);
				dismissLoadingDialog();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView. Offline, loadLocalSkinList queues the refresh message
		// synchronously, but the message is handled only after onCreate returns, so skinAdapter
		// exists by then.
		loadSkinList();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.skinstore_layout);
		backButton = (ImageView) findViewById(R.id.iyd_custom_back_image_btn);
		homeButton = (ImageView) findViewById(R.id.iyd_home_btn);
		guideView = (ImageView) findViewById(R.id.skin_guide_view);
		if (PrefUtil.get(SPKey.SKIN_USE_GUIDE, true))
			guideView.setVisibility(View.VISIBLE);
		findViewById(R.id.search_btn).setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.iyd_custom_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getResources().getString(R.string.str_main_str_change_skin));

		listHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.skinstore_list_head, null);
		defaultProgressView = (IydProgressView) listHeader.findViewById(R.id.skinstore_download_progress_default);
		defaultStateView = listHeader.findViewById(R.id.skinstore_statetext_default);

		// The header row stands for the built-in skin. State 4 with a disabled button means it is
		// in use, and state 3 leaves it clickable.
		if (currentSkin.equals("default.iydthm")) {
			defaultProgressView.setStateText(4, getResources().getString(R.string.str_main_str_skin_use), 0xff989898);
			currentThemeId = "11";
			defaultStateView.setEnabled(false);
		} else {
			defaultProgressView.setStateText(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
			defaultStateView.setEnabled(true);
		}

		mListView = (ListView) findViewById(R.id.skinstore_skin_list);

		mListView.addHeaderView(listHeader);

		// Starts with no items; the refresh message fills it.
		skinAdapter = new SkinListAdapter(this, null, R.layout.skinstore_list_item);
		mListView.setAdapter(skinAdapter);

		setListeners();
		putItemTag("skinList", R.id.iyd_custom_back_image_btn, "iyd_custom_back_image_btn");
		putItemTag("skinList", R.id.iyd_home_btn, "iyd_home_btn");
		putItemTag("skinList", R.id.skinstore_statetext_default, "skinstore_statetext_default");
	}

	/**
	 * scanLocalSkinFiles must run first so localFileSizes is filled before parseSkinList reads it.
	 * With a network the server list goes to SkinStoreListCallback; without one the cached list
	 * file is parsed.
	 */
	private void loadSkinList() {
		scanLocalSkinFiles();
		if (NetworkUtils.isNetworkAvailable(this)) {
			mApp.getHttpClient().request(ApiUrls.THEME_LIST_URL, SkinStoreActivity.class, "SkinList", null, new SkinStoreListCallback(SkinStoreActivity.this));
		} else {
			loadLocalSkinList();
		}
	}

	private void setListeners() {
		guideView.setOnClickListener(new SkinUseGuideClickListener(SkinStoreActivity.this));
		backButton.setOnClickListener(new SkinStoreBackClickListener(SkinStoreActivity.this));
		homeButton.setOnClickListener(new SkinStoreHomeClickListener(SkinStoreActivity.this));
		defaultStateView.setOnClickListener(new DefaultSkinClickListener(SkinStoreActivity.this));
		mListView.setOnItemClickListener(new SkinItemClickListener(SkinStoreActivity.this));
	}

	/**
	 * Maps entry state to label and color: 0 not downloaded, 3 downloaded, 4 in use with the
	 * button disabled. For a partial download (1) the view gets code 2 with the continue label,
	 * and while downloading (2) it gets code 1 with the pause label; both draw the saved percent.
	 * Any other state only re-enables the button.
	 */
	private void updateItemState(View stateView, IydProgressView progressView, SkinInfo skinItem) {
		stateView.setEnabled(true);
		if (skinItem.state == 0) {
			progressView.setStateText(0, getResources().getString(R.string.str_main_str_skin_not_download), 0xfff75555);
		} else if (skinItem.state == 3) {
			progressView.setStateText(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff3ba924);
			progressView.invalidate();
		} else if (skinItem.state == 4) {
			progressView.setStateText(4, getResources().getString(R.string.str_main_str_skin_use), 0xff989898);
			stateView.setEnabled(false);
		} else if (skinItem.state == 1) {
			progressView.setStateText(2, getResources().getString(R.string.str_main_str_skin_continue), 0xff3ba924);
			progressView.setProgress(skinItem.percent);
		} else if (skinItem.state == 2) {
			progressView.setStateText(1, getResources().getString(R.string.str_main_str_skin_pause), 0xff3ba924);
			progressView.setProgress(skinItem.percent);
		}
	}

	class SkinListAdapter extends BaseListAdapter<SkinInfo> {

		final SkinStoreActivity activity = SkinStoreActivity.this;

		public SkinListAdapter(Context context, List<SkinInfo> objects, int resourceId) {
			super(context, objects, resourceId);
		}

		@Override
		public void bindView(ViewHolder viewHolder, int position, SkinInfo skinItem) {
			ImageView image = (ImageView) viewHolder.getView(R.id.skinstore_item_icon);
			mApp.imageLoader.displayImage(skinItem.themeImage, image, mApp.displayOptions);

			ImageView vipImage = (ImageView) viewHolder.getView(R.id.skin_vip_icon);
			// memberUse is never null here because optString yields an empty string for a missing
			// key. Only 1 shows the member icon; anything else shows the free icon.
			if (skinItem.memberUse.equals("1")) {
				vipImage.setImageDrawable(getResources().getDrawable(R.drawable.skin_vip_icon));
			} else {
				vipImage.setImageDrawable(getResources().getDrawable(R.drawable.skin_free_icon));
			}

			((TextView) viewHolder.getView(R.id.skinstore_item_skinname)).setText(skinItem.skinName);
			((TextView) viewHolder.getView(R.id.skinstore_item_skinsize)).setText(skinItem.sizeText);
			itemProgressView = (IydProgressView) viewHolder.getView(R.id.skinstore_download_progress);
			itemStateView = viewHolder.getView(R.id.skinstore_statetext);
			putItemTag("skinList", R.id.skinstore_statetext, "skinstore_statetext");
			updateItemState(itemStateView, itemProgressView, skinItem);

			// A new listener is made on each bind and carries this row's SkinInfo, so a recycled
			// row view acts on the item it currently shows.
			itemStateView.setOnClickListener(new SkinItemClickListener2(SkinListAdapter.this, skinItem));

		}
	}

	/**
	 * Reports a switch to the statistics endpoint with the previous and new theme ids, and
	 * SkinDownloadLogCallback receives the result.
	 */
	final void useSkin(String useThemeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fromThemeId", currentThemeId);
		params.put("toThemeId", useThemeId);
		mApp.getHttpClient().request(ApiUrls.THEME_SWITCH_STAT_URL, SkinStoreActivity.class, "SKIN_USE", params, true, new SkinDownloadLogCallback(SkinStoreActivity.this));
	}

	/**
	 * Reports a download to the statistics endpoint. This request is separate from the file
	 * transfer that startDownload performs.
	 */
	final void downloadSkin(String themeId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("themeId", themeId);
		mApp.getHttpClient().request(ApiUrls.THEME_DOWNLOAD_STAT_URL, SkinStoreActivity.class, "SKIN_DOWNLOAD", params, true, new SkinDownloadCallback2(SkinStoreActivity.this));
	}

	/**
	 * Persists the file name, display name and member flag, then reloads the skin through the skin
	 * manager. It posts CloseActivityEvent and schedules SkinStoreFinishTask on mHandler 500 ms
	 * later.
	 */
	final void applySkin(String skinName, String bookName, String memberUse) {
		PrefUtil.put(SPKey.CURRENT_SKIN, skinName);
		PrefUtil.put(SPKey.CURRENT_SKIN_NAME, bookName);
		PrefUtil.put(SPKey.CURRENT_SKIN_VIP, memberUse.equals("1") ? true : false);
		getApp().getSkinManager().loadSkin(getApp());
		mEvent.post(new CloseActivityEvent());
		mHandler.postDelayed(new SkinStoreFinishTask(SkinStoreActivity.this), 500L);
	}

	/**
	 * Appends to skinList and returns true, or returns false if anything throws, keeping entries
	 * added before the failure. The loop starts at index 1, so element 0 is never read. A null
	 * array element or a missing themePicList throws and ends the whole parse.
	 */
	final boolean parseSkinList(String responseContent) {
		try {
			JSONArray jsonArray = new JSONArray(responseContent);
			for (int i = 1; i < jsonArray.length(); i++) {
				SkinInfo entity = new SkinInfo();
				JSONObject resultObject = jsonArray.optJSONObject(i);
				entity.skinName = resultObject.optString("themeName");
				entity.themeImage = resultObject.optString("themeImg");
				entity.fileName = resultObject.optString("fileName");
				entity.themeUrl = resultObject.optString("themeUrl");
				entity.memberUse = resultObject.optString("memberUse");
				JSONArray subObjects = resultObject.optJSONArray("themePicList");
				for (int m = 0; m < subObjects.length(); m++) {
					JSONObject subObject = subObjects.optJSONObject(m);
					entity.picUrls.add(subObject.optString("picUrl"));
				}
				// Size in bytes; a value of 0 or a missing key leaves sizeText null.
				int size = resultObject.optInt("themeSize", 0);
				if (size > 0) {
					// Converts bytes to megabytes and adds 0.05 before formatting to one decimal.
					// For example, 1289748 bytes is 1.2299995; adding 0.05 gives 1.2799995, which
					// shows as 1.3M.
					entity.sizeText = new StringBuffer().append(new DecimalFormat("#0.0").format(size / 1048576.0 + 0.05)).append("M").toString();
				}
				// Falls back to the skin name when id is missing.
				entity.themeId = resultObject.optString("id", entity.skinName);
				// A finished file gives state 4 if it is the current skin and 3 otherwise. Only a
				// .iydCache file gives state 1 with a percent, and having neither gives 0.
				if (localFileSizes.containsKey(entity.fileName)) {
					if (currentSkin.equals(entity.fileName)) {
						entity.state = 4;
						currentThemeId = entity.themeId;
					} else {
						entity.state = 3;
					}
				} else if (localFileSizes.containsKey(entity.fileName + ".iydCache")) {
					entity.state = 1;

					Long size2 = localFileSizes.get(entity.fileName + ".iydCache");
					if (entity.sizeText != null) {
						try {
							// Strips the trailing M from sizeText to get the megabyte figure back.
							float skinssize = Float.parseFloat(entity.sizeText.substring(0, entity.sizeText.length() - 1).trim());

							// Cached bytes over the estimated total, truncated. For example,
							// 655360 cached bytes against 1.3M gives 65536000 / 1363148.75, about
							// 48.08, so 48. The total comes from the rounded sizeText, so the
							// percent is approximate.
							entity.percent = (int) (size2 * 100 / (skinssize * 1024 * 1024));

							Logger.d("skinstore", "skinssize:" + entity.sizeText + " size(float): " + skinssize + " precent:" + entity.percent);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							// A size text that fails to parse skips the rest of this iteration, so
							// this entry is not added to skinList.
							continue;
						}
					}
				} else {
					entity.state = 0;
				}
				// For one channel value reported by Logger, member-only skins are left out; every
				// other channel keeps all entries.
				if ("AiXiaoShuo".equals(Logger.getChannel())) {
					if (!entity.memberUse.equals("1")) {
						skinList.add(entity);
					}
				} else {
					skinList.add(entity);
				}
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Offline path: parses the cached list file and queues the refresh. A missing, empty or
	 * unparsable file shows a short network toast instead.
	 */
	final void loadLocalSkinList() {
		File file = new File(mLocalList);
		if (file.exists() && file.length() > 0) {
			String content = FileUtils.readFile(file.getPath());
			if (parseSkinList(content)) {
				mHandler.sendEmptyMessage(refreshMessageId);
				return;
			}
		}
		ToastUtil.showShort(mApp, "请检查你的网络连接是否正常");
	}

	/**
	 * Records the name and length of each entry in skinDir. listFiles returns null for a missing
	 * or unreadable directory, which leaves the map empty.
	 */
	private void scanLocalSkinFiles() {
		String skinDir = SkinStoreActivity.skinDir;
		File dir = new File(skinDir);
		if (dir != null && dir.listFiles() != null) {
			for (File file : dir.listFiles()) {
				localFileSizes.put(file.getName(), file.length());
			}
		}
	}

	/**
	 * The target joins skinDir with the server-supplied fileName. If that resolves outside
	 * skinDir, for example through a name containing ../, no download starts. The skin name tags
	 * the transfer, and cancelDownload later cancels by that tag.
	 */
	final void startDownload(SkinInfo info) {
		String targetPath = skinDir + info.fileName;
		if (!isInsideSkinDir(targetPath)) {
			return;
		}
		mApp.getHttpClient().download(info.themeUrl, SkinStoreActivity.class, info.skinName, new SkinDownloadCallback(SkinStoreActivity.this, targetPath, info));
	}

	private static boolean isInsideSkinDir(String path) {
		try {
			// Canonical paths resolve .. and symbolic links. The appended separator keeps a
			// sibling directory whose name only begins with the same text from matching.
			String base = new File(skinDir).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Entries are matched by skinName, so every entry with that name is updated. Flag 0 starts a
	 * download and sets state 2, and flag 1 cancels it and sets state 1. Any other flag applies
	 * the skin, sets state 4 and returns the default header to its unused state.
	 */
	public void onEventMainThread(SkinDownloadStateEvent event) {
		for (SkinInfo skin : skinList) {
			if (skin.skinName.equals(event.skinName)) {
				if (event.flag == 0) {
					startDownload(skin);
					skin.state = 2;
					skinAdapter.replaceItems(skinList);
				} else if (event.flag == 1) {
					cancelDownload(event.skinName);
					skin.state = 1;
					skinAdapter.replaceItems(skinList);
				} else {
					defaultProgressView.setStateText(3, getResources().getString(R.string.str_main_str_skin_not_use), 0xff98e5a1);
					defaultStateView.setEnabled(true);
					applySkin(skin.fileName, skin.skinName, skin.memberUse);
					skin.state = 4;
					skinAdapter.replaceItems(skinList);
				}
			}
		}

	}

	/**
	 * Cancels the transfer that startDownload tagged with this skin name.
	 */
	final void cancelDownload(String skinName) {
		mApp.getHttpClient().cancel(skinName);
	}

	/**
	 * Shows a confirm popup at the bottom. Its confirm listener receives the item, while the
	 * cancel listener receives only the popup.
	 */
	public void showDownloadConfirm(SkinInfo item) {
		IydConfirmPop confirmDialog = new IydConfirmPop(getApplication());
		confirmDialog.setContentText(getResources().getString(R.string.str_main_str_skin_download_tip));
		confirmDialog.setTitleText(getResources().getString(R.string.str_main_str_skin_download_tip_title));
		confirmDialog.setOnConfirmListener(new SkinStoreConfirmClickListener(SkinStoreActivity.this, item, confirmDialog));
		confirmDialog.setOnCancelListener(new SkinStoreCancelClickListener(SkinStoreActivity.this, confirmDialog));
		confirmDialog.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * The full-screen popup is kept in memberPopup so onKeyDown can close it.
	 */
	public void showMemberDialog() {
		View layout = LayoutInflater.from(getApp()).inflate(R.layout.skinstore_member_skin_dialog, null);
		View closeView = layout.findViewById(R.id.skinstore_join_member_close);
		TextView joinView = (TextView) layout.findViewById(R.id.skinstore_join_member_tv);
		memberPopup = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		closeView.setOnClickListener(new SkinStoreDismissPopupListener(SkinStoreActivity.this));
		joinView.setOnClickListener(new SkinStoreShareClickListener(SkinStoreActivity.this));
		memberPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes a visible member popup and consumes the key; otherwise it gets normal
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (memberPopup != null && memberPopup.isShowing()) {
				memberPopup.dismiss();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
