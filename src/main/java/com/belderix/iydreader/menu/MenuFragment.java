/*
 * Builds the reader's main overlay menu over an IydReaderActivity host. onCreate caches the book
 * id and name from the host. onCreateView inflates the overlay, wires its views, then attaches
 * click listeners; if any step throws, it shows a toast and returns null. Which buttons show
 * depends on the host's book origin and on whether the device is a custom edition. The fragment
 * also requests a comment count over the network, swaps the note icon when a note-list event
 * arrives, and switches brightness between system and custom values, saving that choice separately
 * for day and night mode.
 */
package com.belderix.iydreader.menu;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.note.DeleteNoteEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydreader.R;
import com.belderix.iydreader.listener.ReaderInterface;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import ui.IydReaderActivity;

public class MenuFragment extends IydBaseFragment {

	public static String READER_MODE_KEY = "reader_mode";

	/** 菜单空白区域 */
	private RelativeLayout blankLayout;

	private ImageView btnBack;// 返回 newTag="MenuFragment_btn_back"

	private ImageView btnComment;

	/** 标签：笔记本记号 */
	private ImageView btnMark;// 笔记
	private TextView tvBookNote;// 笔记

	private ImageView btnDownloadAll;// 一键缓存

	/** 标签：批量购买 */
	private LinearLayout btnBatBuying;

	private ImageView btnReward;

	private TextView downloadProgress;

	private LinearLayout menuCatalog;// 目录
	private LinearLayout menuLayout;// 版式
	private LinearLayout menuJump;// 跳转
	private LinearLayout menuLight;// 灯光
	private LinearLayout menuMore;// 更多设置

	CheckBox readerMenuModeBox; // 日夜间模式

	private ImageView btnListenBook;

	/**
	 * Shows the comment count; initViews hides it when there is no network connection.
	 */
	TextView commnet_num;
	// 章评数
	String commentNum;

	/**
	 * Set in onCreate from the host activity; later methods call it directly, so they rely on
	 * onCreate having run with an IydReaderActivity host.
	 */
	IydReaderActivity readerActivity;

	/**
	 * Empty until onCreate copies it from the host; it is used as the request key for the comment
	 * count and inside the comment-list query.
	 */
	protected String bookId = "";
	private String bookName = "";

	// 是否有笔记记录 true 有
	Boolean BookMarkExist = false;
	// 是否为日间模式
	boolean isDayMode;

	/**
	 * Holds the comment button; initViews hides it for book origins 1 to 4.
	 */
	private RelativeLayout mCommentLayout = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast throws ClassCastException if the host is any other activity type.
		readerActivity = (IydReaderActivity) getHostActivity();
		if (readerActivity != null) {
			bookId = readerActivity.getBookId();
			// Reading the bookmark may throw; the failure is only printed, so bookName stays empty
			// and creation continues.
			try {
				if (readerActivity.getBookmarkInternal() != null) {
					bookName = readerActivity.getBookmarkInternal().bookName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;
		// Any exception during inflation or setup becomes a toast and a null view, so the menu
		// simply does not appear.
		try {
			view = inflater.inflate(R.layout.reader_menu_overlay, container, false);

			initViews(view);
			readerActivity.backgroundAlpha(0);
			// setListeners must follow initViews because it dereferences the fields initViews
			// assigns; a missing view there also lands in the catch.
			setListeners();
		} catch (Exception e) {
			ToastUtil.showLong(readerActivity.getApp(), getResources().getString(R.string.str_menu_open_faild));
			Logger.e(e);
			view = null;
		}
		return view;
	}

	public void initViews(View view) {

		btnBack = (ImageView) view.findViewById(R.id.btn_back);

		mCommentLayout = (RelativeLayout) view.findViewById(R.id.comment_layout);
		btnComment = (ImageView) view.findViewById(R.id.comment_imageView);
		// Origins 1, 2, 3 and 4 hide the comment block; origin 0 or any other value keeps it
		// visible.
		if (readerActivity.getBookOrigin() == 1 || readerActivity.getBookOrigin() == 4
				|| readerActivity.getBookOrigin() == 3 || readerActivity.getBookOrigin() == 2) {
			mCommentLayout.setVisibility(View.GONE);
		}

		btnMark = (ImageView) view.findViewById(R.id.btn_mark);
		readerActivity.postBookmarkRead();

		blankLayout = (RelativeLayout) view.findViewById(R.id.reader_menu_blank);

		menuCatalog = (LinearLayout) view.findViewById(R.id.menu_catalog);
		menuLayout = (LinearLayout) view.findViewById(R.id.menu_layout);
		tvBookNote = (TextView) view.findViewById(R.id.mulu_booknote);
		menuJump = (LinearLayout) view.findViewById(R.id.menu_jump);
		menuLight = (LinearLayout) view.findViewById(R.id.menu_light);
		menuMore = (LinearLayout) view.findViewById(R.id.menu_more);
		// INVISIBLE keeps the note icon's space in the layout while hiding it, and the label
		// beside it is relabelled.
		if (DeviceUtil.isCustomEdition(mContext)) {
			btnMark.setVisibility(View.INVISIBLE);
			tvBookNote.setText("目录");
		}
		btnDownloadAll = (ImageView) view.findViewById(R.id.btn_download_all_chapter);

		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.main_menu_top);

		readerMenuModeBox = (CheckBox) view.findViewById(R.id.reader_menu_mode_box);
		downloadProgress = (TextView) view.findViewById(R.id.download_progress);
		commnet_num = (TextView) view.findViewById(R.id.commnet_num);
		btnListenBook = (ImageView) view.findViewById(R.id.btn_listen_book);
		btnBatBuying = (LinearLayout) view.findViewById(R.id.btn_bat_buying);

		btnReward = (ImageView) view.findViewById(R.id.btn_reward);

		// Only origin 0 shows the reward and batch-buy buttons; every other origin removes them
		// from the layout.
		if (readerActivity.getBookOrigin() == 0) {
			btnReward.setVisibility(View.VISIBLE);
			btnBatBuying.setVisibility(View.VISIBLE);
		} else {
			btnReward.setVisibility(View.GONE);
			btnBatBuying.setVisibility(View.GONE);
		}

		// Mode 0 counts as day; any other value is treated as night here. The icon shows the mode
		// a tap would switch to, and the box is checked in night mode. This runs before
		// setListeners attaches the mode listener, so setting the initial state does not fire it.
		isDayMode = (readerActivity.getReaderMode().intValue() == 0);
		if (isDayMode) {
			readerMenuModeBox.setButtonDrawable(R.drawable.icon_reader_night);
		} else {
			readerMenuModeBox.setButtonDrawable(R.drawable.icon_reader_day);
		}
		readerMenuModeBox.setChecked(!isDayMode);

		// With the status-bar preference off (the default), the top bar is padded down by the bar
		// height.
		boolean status = PrefUtil.getBoolean(SPKey.READER_LAYOUT_STATUS, false);
		if (!status) {
			layout.setPadding(0, IydBaseActivity.barHeight, 0, 0);
		}

		// The count is requested only while connected; offline the count view is removed instead
		// of showing a stale value.
		if (NetworkUtils.isConnected(readerActivity.getBaseContext())) {
			getCommentNum();
		} else {
			commnet_num.setVisibility(View.GONE);
		}

		// 设置标签
		putItemTag(R.id.btn_mark, "MenuFragment_btn_mark");
		// Each control gets a fixed string key through putItemTag; the reward key is added only
		// for origin 0, matching when that button is visible.
		putItemTag(R.id.btn_back, "MenuFragment_btn_back");
		putItemTag(R.id.reader_menu_blank, "MenuFragment_reader_menu_blank");
		putItemTag(R.id.menu_catalog, "MenuFragment_menu_catalog");
		putItemTag(R.id.menu_layout, "MenuFragment_menu_layout");
		putItemTag(R.id.menu_jump, "MenuFragment_menu_jump");
		putItemTag(R.id.menu_light, "MenuFragment_menu_light");
		putItemTag(R.id.menu_more, "MenuFragment_menu_more");

		putItemTag(R.id.reader_menu_mode_box, "MenuFragment_reader_menu_mode_box");
		putItemTag(R.id.comment_imageView, "MenuFragment_comment_imageView");
		putItemTag(R.id.btn_listen_book, "MenuFragment_btn_listen_book");
		if (readerActivity.getBookOrigin() == 0) {
			putItemTag(R.id.btn_reward, "MenuFragment_btn_reward");
		}
		// 定制版隐藏更多
		if (DeviceUtil.isCustomEdition(mContext)) {
			// On a custom edition, More stays visible only for origin 0.
			if (readerActivity.getBookOrigin() != 0) {
				menuMore.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据当前页的笔记更新记号按钮
	 */
	public void onEventMainThread(DeleteNoteEvent event) {
		// Only a successful event of type 1 that carries a list changes anything; every other
		// event leaves BookMarkExist and the icon as they are.
		if (!event.isSuccess()) {
			return;
		}
		if (event.noteList == null) {
			return;
		}
		if (event.type != 1) {
			return;
		}
		switch (event.type) {
			case 1:
				// A non-empty list means the current page has notes, so the icon switches to the
				// delete variant; an empty list restores the plain note icon.
				if (event.noteList.size() > 0) {
					BookMarkExist = true;
					btnMark.setImageResource(R.drawable.reader_menu_top_note_del);
				} else {
					BookMarkExist = false;
					btnMark.setImageResource(R.drawable.reader_menu_top_note);
				}
				break;
		}
	}

	public void setListeners() {
		// Every listener receives this fragment, so each one reaches the fields and package-level
		// methods it needs through that reference.
		blankLayout.setOnClickListener(new ReaderMenuClickListener(this));

		btnBack.setOnClickListener(new MenuBackClickListener(this));

		// 笔记
		btnMark.setOnClickListener(new MarkClickListener(this));

		// 批量购买
		btnBatBuying.setOnClickListener(new BatchBuyClickListener(this));

		// 书评
		btnComment.setOnClickListener(new CommentClickListener(this));

		// 下载全本
		btnDownloadAll.setOnClickListener(new DownloadAllClickListener(this));
		// Runs right after the download listener is attached and decides the final visibility of
		// the download-all button.
		initDownloadState();

		// 版式设置
		menuLayout.setOnClickListener(new LayoutMenuClickListener(this));
		// 目录
		menuCatalog.setOnClickListener(new CatalogClickListener(this));
		// 跳转
		menuJump.setOnClickListener(new MenuOptionOneClickListener(this));
		// 灯光
		menuLight.setOnClickListener(new MenuOptionTwoClickListener(this));
		// 更多
		menuMore.setOnClickListener(new MenuOptionThreeClickListener(this));
		// 白天夜晚模式切换

		readerMenuModeBox.setOnCheckedChangeListener(new MenuModeCheckedListener(this));

		// 听书
		btnListenBook.setOnClickListener(new ListenBookClickListener(this));
		// 打赏
		btnReward.setOnClickListener(new RewardClickListener(this));
	}

	/**
	 * 获取评论数量
	 */
	private void getCommentNum() {

		// The book id goes both into the query string and into the params map, and is also passed
		// as the third argument to sendRequest; CommentCountCallback receives the reply.
		final String url = "http://forum.bookapp.example/v2/index.php/Api/getBookinfoById?book_id=" + bookId;
		if (readerActivity != null) {
			Map<String, String> params = new HashMap<>();
			params.put("book_id", bookId);
			readerActivity.getApp().getHttpClient().sendRequest(url, getClass(), bookId, params,
					new CommentCountCallback(this));
		}
	}

	/**
	 * 打开评论列表页
	 */
	final void gotoCommentListActivity() {
		String version = "5.9.6";
		try {
			version = readerActivity.getPackageManager().getPackageInfo(
					readerActivity.getPackageName(), 0).versionName
					.substring(0, 5);
		} catch (PackageManager.NameNotFoundException e) {
			// 使用默认版本号
		}
		Log.e("---dev", version.substring(0,5));

		// The user id defaults to an empty string when none is stored; bookName is URI-encoded so
		// spaces and non-ASCII characters survive in the query.
		String params = "book_id=" + bookId + "&user_id=" +
				PrefUtil.getString(SPKey.USER_ID, "") + "&name=" + Uri.encode(bookName) + "&clientVersion=" + version;
		String url;
		// The base address already carries a query string, so the parameters are joined with "&".
		if ("http://forum.bookapp.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY".contains("?")) {
			url = "http://forum.bookapp.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY&" + params;
		} else {
			url = "http://forum.bookapp.example/v2/Comment/SanweiCommentList?apikey=YOUR_API_KEY?" + params;
		}
		Log.e("devtag", "openCommentListActivity url=" + url);
		// Posted on mEvent, this event carries the built address with the page identifiers, book
		// id and name needed to open the comment list page.
		OpenSkinPageEvent event = new OpenSkinPageEvent(
				IydReaderActivity.class,
				url,
				"comment",
				"list",
				"read_comment_list",
				bookId,
				bookName);
		mEvent.post(event);
	}

	/**
	 * Compares the saved system-light flag for the current mode with the argument: a match applies
	 * system brightness, a mismatch applies custom brightness. For example, in day mode with the
	 * saved flag true, an argument of true calls setAsSystemLight. Reader modes other than 0 and 1
	 * do nothing.
	 */
	final void currentModeLight(boolean isSystemLight) {
		if (readerActivity.getReaderMode().intValue() == 0) {
			if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, true) == isSystemLight) {
				setAsSystemLight();
			} else {
				setAsCustomLight();
			}
		} else if (readerActivity.getReaderMode().intValue() == 1) {
			if (PrefUtil.getBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, true) == isSystemLight) {
				setAsSystemLight();
			} else {
				setAsCustomLight();
			}
		}
	}

	private void setAsSystemLight() {
		Window window = getHostActivity().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// The host's brightness on a 0 to 255 scale is mapped to the window's 0 to 1 range, e.g.
		// 128 / 255 is about 0.502.
		lp.screenBrightness = readerActivity.getScreenBrightness() / 255.0F;
		window.setAttributes(lp);
		setReaderIsSystemLight(true);
	}

	private void setAsCustomLight() {
		// Reapplies the host's own brightness value, then records that custom light is in use.
		readerActivity.setBrightness(readerActivity.getBrightness());
		setReaderIsSystemLight(false);
	}

	/**
	 * Mode 0 writes the day key and mode 1 writes the night key; any other mode saves nothing.
	 */
	private void setReaderIsSystemLight(boolean isSystemLight) {
		if (readerActivity.getReaderMode().intValue() == 0) {
			PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_DAY, isSystemLight);
		} else if (readerActivity.getReaderMode().intValue() == 1) {
			PrefUtil.putBoolean(SPKey.READER_IS_SYSTEM_LIGHT_NIGHT, isSystemLight);
		}
	}

	@Override
	public void onStart() {
		// While the menu is started, the host shows its status bar and leaves immersive mode;
		// onStop reverses both.
		readerActivity.setStateBarMainMenu(true);
		readerActivity.exitImmersiveMode();
		super.onStart();
	}

	@Override
	public void onStop() {
		readerActivity.setStateBarMainMenu(false);
		readerActivity.enterImmersiveMode();
		super.onStop();
	}

	/**
	 * Mode-change callback created with a reference to this fragment when the instance is built.
	 */
	ReaderInterface readerListener = new ReaderModeChangeListener(this);

	private void initDownloadState() {
		// Applies only to a reader host, and for such a host the download-all button ends up
		// hidden. When bookPath is empty, the file lookup is skipped.
		if (getHostActivity() instanceof IydReaderActivity) {
			((IydReaderActivity) getHostActivity()).isBookMember();
			String bookPath = ((IydReaderActivity) getHostActivity()).getBookPath();

			try {
				if (!TextUtils.isEmpty(bookPath)) {
					File file = new File(bookPath);
					String filePath = file.getParent();
					new File(filePath + File.separator + "isAllDownload").exists();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			btnDownloadAll.setVisibility(View.GONE);
		}

	}
}
