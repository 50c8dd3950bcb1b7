/*
 * Bottom share sheet that reads one share payload per platform from the launching intent's extras,
 * shows a grid of platform items, and runs the share for the tapped item. A tap sets mIndex.
 * onTypeSelected then calls a shareBy method, which builds a tagged URL and asks shareManager for
 * a web-page, image or text share. The ShareResult callback classes and a receiver for the WeChat
 * result broadcast all feed onShareResult. onShareResult drives the waiting dialog, toasts, the
 * statistics report and closing. mIndex, subject, contentId and actionId are shared state that
 * those later steps read, so they must be set before a result arrives.
 */
package cn.velvinor.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.control.GrapeGridview;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.ShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.share.sharemgr.ShareMessages;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.share.lib.res.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShareActivity extends IydBaseShareActivity {

	/**
	 * Created only in onCreate's extras branch; onResume posts message 0 to it to close the sheet.
	 */
	private NewShareActivity.ShareResultHandler resultHandler;
	protected GrapeGridview gridView;

	/**
	 * Full-screen backdrop behind the grid; touching it finishes the activity, and
	 * ItemClickListener turns its background transparent after a pick.
	 */
	FrameLayout shareBaseLayout;

	/**
	 * Backing list for shareAdapter, rebuilt by initShareItems; each item's index equals one of
	 * the platform constants below, which ItemClickListener copies into mIndex.
	 */
	private List<ShareItem> shareItems = new ArrayList<ShareItem>();
	ShareAdapter shareAdapter;
	/**
	 * Created at the end of onCreate's extras branch; every shareBy method and onActivityResult
	 * assume that branch ran.
	 */
	protected BindingPlatformTask shareManager;

	/**
	 * One payload per platform, each parsed in onCreate from its own JSON extra.
	 */
	private WeiboShareData weiboShareData;
	private WeixinShareData weChatShareData;
	private WeixinTimelineShareData weChatFriendsShareData;
	private QQShareData qqShareData;
	private QZoneShareData qzoneShareData;

	/**
	 * These platform constants match both the ShareItem indexes and the values of mIndex. As final
	 * fields with constant initialisers they are compile-time constants, which is what lets the
	 * switch statements use them as case labels.
	 */
	protected final int weiboType = 2;
	protected final int wechatType = 1;
	protected final int wechatFriendsType = 0;
	protected final int qqType = 4;
	protected final int qzoneType = 3;
	/**
	 * Stays -1 until a grid item is tapped; getPlatformName maps -1 to an empty string, so
	 * reportShareResult sends nothing in that state.
	 */
	protected int mIndex = -1;
	/**
	 * 当前的操作编号，提交后台用
	 */
	private String actionId;
	/**
	 * Read from the extras and only logged.
	 */
	private String ref;
	/**
	 * Set in onTypeSelected when a share starts; the next onResume then closes the sheet 50 ms
	 * later.
	 */
	private boolean finishOnResume;

	/**
	 * Registered in onCreate only when extras exist; onDestroy tolerates the unregistered case.
	 */
	private WeChatShareReceiver wechatReceiver = new WeChatShareReceiver();
	/**
	 * subject gates reporting and closing in onShareResult; contentId is the id sent with book or
	 * knowledge reports.
	 */
	protected String subject = null;
	protected int defaultDrawable = 0;
	protected String contentId = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("WxEntryActivity", "NewShareActivity onCreate");
		
		// Fade pair on opening; the finish override applies the same pair on close.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Bundle bundle = this.getIntent().getExtras();
		// Without extras there is nothing to share, so the activity finishes before any view,
		// handler, receiver or shareManager is created.
		if (bundle != null) {
			String weiBoJson = bundle.getString("WeiBo");
			printLog("weiboData="+weiBoJson);
			
			String weChatJson = bundle.getString("WeChat");
			String weChatFriendsJson = bundle.getString("WechatFriends");
			String qqJson = bundle.getString("QQ");
			String qzoneJson = bundle.getString("Qzone");
			
			weiboShareData = (WeiboShareData) JsonUtils.fromJson(weiBoJson, WeiboShareData.class);
			printLog("mWeiBoShareData="+weiboShareData);
			
			weChatShareData = (WeixinShareData) JsonUtils.fromJson(weChatJson, WeixinShareData.class);
			printLog("mWeChatShareData="+weChatShareData);
			
			weChatFriendsShareData = (WeixinTimelineShareData) JsonUtils.fromJson(weChatFriendsJson, WeixinTimelineShareData.class);
			printLog("mWeChatFriendsData="+weChatFriendsShareData);
			
			qqShareData = (QQShareData) JsonUtils.fromJson(qqJson, QQShareData.class);
			printLog("mQQShareData="+qqShareData);
			
			qzoneShareData = (QZoneShareData) JsonUtils.fromJson(qzoneJson, QZoneShareData.class);
			printLog("mQzonShareData="+qzoneShareData);
			
			actionId = bundle.getString("actionId");
			printLog("mActionId="+actionId);
			
			ref = bundle.getString("ref");
			printLog("ref="+ref);
			
			subject = bundle.getString("subject");
			printLog("mSubject="+subject);
			
			defaultDrawable = bundle.getInt("defaultDrawable");
			printLog("mDefaultDrawable="+defaultDrawable);
			
			contentId = bundle.getString("id");
			// A missing id becomes an empty string so the report map gets no null id from here.
			if (contentId == null) {
				contentId = "";
			}
			printLog("mId="+contentId);
			
			finishOnResume = false;
			resultHandler = new ShareResultHandler();
			
			setContentView(R.layout.bookcity_share_type_layout);

			shareBaseLayout = (FrameLayout) findViewById(R.id.share_base_layout);
			
			gridView = (GrapeGridview) findViewById(R.id.share_type_gridview);

			int h = ChannelUtils.getScreenHeight(this);
			// Starts one screen height below its place and slides the grid up over 200 ms.
			TranslateAnimation ani = new TranslateAnimation(0, 0, h, 0);
			ani.setDuration(200);
			// initShareItems needs gridView already found, because it may change the column count
			// and padding.
			initShareItems();
			shareAdapter = new ShareAdapter(this, shareItems);
			gridView.setAdapter(shareAdapter);
			gridView.startAnimation(ani);

			gridView.setOnItemClickListener(new ItemClickListener(this));
			shareBaseLayout.setOnTouchListener(new TouchDismissListener(this));
			shareManager = new BindingPlatformTask(this);
			
			// The receiver turns this broadcast action into an onShareResult call.
			IntentFilter filter = new IntentFilter();
			filter.addAction(BindingPlatformTask.ACTION_WECHAT_RESULT);
			Log.e("WxEntryActivity", "NewShareActivity onCreate");
			this.registerReceiver(wechatReceiver, filter);
		}else{
			finish();
		}
	}

	/**
	 * 初始化 分享类型Item。
	 */
	private void initShareItems() {
		shareItems.clear();
		// isEN picks unlabelled items or items labelled from string resources; icons and indexes
		// are the same either way.
		if (isEN()) {
			shareItems.add(new ShareItem("", R.drawable.share_wechat_friends, 0, false).setVisible(false));
			shareItems.add(new ShareItem("", R.drawable.share_wechat, 1, false).setVisible(false));
			// For the slogan channel or a gift subject only the two WeChat items are offered, so
			// the grid drops to two padded columns; otherwise Weibo, Qzone and QQ follow as
			// indexes 2, 3 and 4.
			if( "slogan".equals(Logger.getChannel()) || "gift".equals(subject)) {
				gridView.setNumColumns(2);
				gridView.setPadding(100, 42, 100, 42);
			} else {
				shareItems.add(new ShareItem("", R.drawable.share_weibo, 2, false).setVisible(false));
				shareItems.add(new ShareItem("", R.drawable.qq_zone, 3, false).setVisible(false));
				shareItems.add(new ShareItem("", R.drawable.qq, 4, false).setVisible(false));
			}
		} else {
			shareItems.add(new ShareItem(getString(R.string.str_share_friends), R.drawable.share_wechat_friends, 0, false).setVisible(false));
			shareItems.add(new ShareItem(getString(R.string.str_share_wechat), R.drawable.share_wechat, 1, false).setVisible(false));
			if( "slogan".equals(Logger.getChannel()) || "gift".equals(subject)) {
				gridView.setNumColumns(2);
				gridView.setPadding(100, 42, 100, 42);
			} else {
				shareItems.add(new ShareItem(getString(R.string.str_share_weibo), R.drawable.share_weibo, 2, false).setVisible(false));
				shareItems.add(new ShareItem(getString(R.string.str_share_qzone), R.drawable.qq_zone, 3, false).setVisible(false));
				shareItems.add(new ShareItem(getString(R.string.str_share_qq), R.drawable.qq, 4, false).setVisible(false));
			}
		}
		// Tags are stored for all five indexes even when only two items are shown; onTypeSelected
		// reads them back for event tracking.
		putItemTag(0, "WECHAT_FRIENDS_ID");
		putItemTag(1, "WECHAT_ID");
		putItemTag(2, "WEIBO_ID");
		putItemTag(3, "QZONE_ID");
		putItemTag(4, "QQ_ID");
	}

	/**
	 * 分享到微信朋友圈。
	 */
	protected void shareByWeChatFriends() {
		// The code handed to shareContent (4) is separate from wechatFriendsType (0), which only
		// chooses the sourceid tag.
		String spreadUrl = buildSpreadUrl(wechatFriendsType, weChatFriendsShareData.getUrl());
		// 微信分享回调
		shareContent(weChatFriendsShareData, spreadUrl, 4);
	}

	/**
	 * Same path as shareByWeChatFriends with code 5; shareByQzone uses 6 and shareByWeChat uses 0.
	 */
	protected void shareByQQ() {
		String spreadUrl = buildSpreadUrl(qqType, qqShareData.getUrl());
		// QQ分享回调
		shareContent(qqShareData, spreadUrl, 5);
	}

	protected void shareByQzone() {
		String spreadUrl = buildSpreadUrl(qzoneType, qzoneShareData.getUrl());
		// QQ分享回调
		shareContent(qzoneShareData, spreadUrl, 6);
	}

	/**
	 * 发送内容到微信好友。
	 */
	protected void shareByWeChat() {
		String spreadUrl = buildSpreadUrl(wechatType, weChatShareData.getUrl());
		printLog("shareByWeiXin spreadUrl="+spreadUrl);
		// 微信分享回调
		shareContent(weChatShareData, spreadUrl, 0);
	}

	/**
	 * Uses the richest form the data allows. A non-empty tagged URL gives a web-page share;
	 * otherwise an http(s) or existing local image gives an image share; otherwise title and
	 * message go as text. Each form has its own callback class, and all three forward to
	 * onShareResult with this platform code.
	 */
	private void shareContent(ShareData shareData, String shareUrl, final int platform) {
		Logger.e("----share data="+shareData+" spreadUrl="+shareUrl+" type="+platform);
		Logger.i("xxxll", "data.getImgUrl()=="+shareData.getImgUrl());
		if (!TextUtils.isEmpty(shareUrl)) {
			shareManager.shareWebPage(this, platform, shareData.getTitle(), shareData.getMsg(), shareUrl, shareData.getImgUrl(), new ShareResultCallback(this, platform));
		} else if (isUrlOrLocalFile(shareData.getImgUrl())) {
			shareManager.shareImage(this, platform, shareData.getTitle(), shareData.getMsg(), shareData.getImgUrl(), new ShareResultLogCallback(this, platform));
		} else {
			shareManager.shareText(this, shareData.getTitle(), shareData.getMsg(), platform, new ShareResultFallbackCallback(this, platform));
		}
	}

	/**
	 * 重新生成分享成功的url。
	 * @param type 分享类型
	 * @return 分享成功的url
	 */
	protected String buildSpreadUrl(int type, String url) {
		// An empty string sends callers down the image or text path.
		if( TextUtils.isEmpty(url) ) {
			return "";
		}
		String param = "";
		// Example: type 1 with page gives page?sourceid=weixin&appid= plus ChannelUtils.getAppId;
		// with page?a=1 the tag is joined with & instead. A type outside the five constants leaves
		// param empty and returns the URL unchanged.
		switch (type) {
		case wechatFriendsType:
			param = "sourceid=pengyou";
			break;
		case wechatType:
			param = "sourceid=weixin";
			break;
		case weiboType:
			param = "sourceid=sina";
			break;
		case qzoneType:
			param = "sourceid=QZone";
			break;
		case qqType:
			param = "sourceid=QQ";
			break;
		}
		if(!TextUtils.isEmpty(param)){
			// appid is only added together with a sourceid tag.
			url += (url.contains("?") ? "&" + param : "?" + param);
			url += "&appid="+ChannelUtils.getAppId(this);
		}
		return url;
	}

	protected boolean isUrlOrLocalFile(String url) {
		boolean isUrlOrLocalFile = false;
		try {
			if (!TextUtils.isEmpty(url)) {
				if (url.startsWith("http://") || url.startsWith("https://")) {
					isUrlOrLocalFile = true;
				} else if (new File(url).exists()) {
					isUrlOrLocalFile = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUrlOrLocalFile;
	}

	/**
	 * Maps a share result code to the dialog, toasts, the report and closing. 17 only closes the
	 * waiting dialog, and 14 opens it. 0 toasts success, then reports success and closes when
	 * subject is set. 16 and any unlisted code report failure and close when subject is set. 2
	 * toasts, reports failure and keeps the sheet open. The subject parameter shadows the field,
	 * but reportShareResult reads the field.
	 */
	protected void onShareResult(final int code, String subject, String id, int type) {
		Logger.i("xxxxx", "arg011111=="+code);
		if (code == 17) {
				dismissLoadingDialog();
		} else if (code == 14) {
			showLoadingDialog(getString(R.string.str_share_common_send_wait), false);
		} else if (code == 0) {
			dismissLoadingDialog();
			ToastUtil.showShort(getApplication(), getString(R.string.str_share_common_share_prompt));
			if (!TextUtils.isEmpty(subject)) {
				reportShareResult(true);
				finish();
			}
		} else if (code == 16) {
			dismissLoadingDialog();
			reportShareResult(false);
			if (!TextUtils.isEmpty(subject)) {
				finish();
			}
		} else if (1 == code) {
			// type is the platform code the callback carries: with 1 the result is toasted and the
			// sheet stays open, with any other code it closes when subject is set.
			if (1 == type) {
				ToastUtil.showShort(getApplication(), ShareMessages.getMessage(1));
				dismissLoadingDialog();
				reportShareResult(false);
				if (!TextUtils.isEmpty(subject)) {
				}
			} else {
				dismissLoadingDialog();
				reportShareResult(false);
				if (!TextUtils.isEmpty(subject)) {
					finish();
				}
			}
		} else if (2 == code) {
			ToastUtil.showShort(getApplication(), ShareMessages.getMessage(2));
			dismissLoadingDialog();
			reportShareResult(false);
			if (!TextUtils.isEmpty(subject)) {
			}
		} else {
			dismissLoadingDialog();
			reportShareResult(false);
			if (!TextUtils.isEmpty(subject)) {
				finish();
			}
		}
	}

	/**
	 * Builds the statistics request from several sources: platform from mIndex, and type from
	 * subject with invite mapped to INVITE_TYPE. It also adds the content id under a key chosen by
	 * type, share_result as 1 or 0, and action_id. Nothing is sent when no platform was picked or
	 * subject is empty.
	 */
	private void reportShareResult(boolean shareSuccess) {
		String url = ApiUrls.SHARE_STATISTICS_URL;
		Map<String, String> shareResultMap = new HashMap<String, String>();
		String platform = getPlatformName();
		Logger.d("xxxxxx", "paltform=="+platform);
		// mIndex -1, or any value outside 0 to 4, gives an empty name and no report.
		if (TextUtils.isEmpty(platform))
			return;
		shareResultMap.put("platform", platform);
		String type = subject;
		if (TextUtils.isEmpty(type))
			return;
		if ("invite".equals(type)) {
			type = JfqSoftwareStatusTask.INVITE_TYPE;
		}
		Logger.d("xxxxxx", "type=="+type);
		shareResultMap.put("type", type);
		// Example: subject book with contentId 42 adds book_id=42; a type in neither group sends
		// no id field.
		if ("book".equals(type) || JfqSoftwareStatusTask.BOOK_TYPE.equals(type)
				|| JfqSoftwareStatusTask.BOOK_TYPE_EXTRA.equals(type) || JfqSoftwareStatusTask.BOOK_TYPE_OTHER.equals(type)) {
			shareResultMap.put("book_id", contentId);
		} else if ("knowledge".equals(type) || JfqSoftwareStatusTask.KNOWLEDGE_TYPE.equals(type)) {
			shareResultMap.put("kr_id", contentId);
		}
		shareResultMap.put("share_result", shareSuccess ? "1" : "0");
		// actionId is null when the extra was absent; HashMap accepts a null value.
		shareResultMap.put("action_id", actionId);

		Logger.i("NewShareActivity", "shareStatistic url="+url);
		Logger.i("NewShareActivity", "shareStatistic map="+shareResultMap);
		// ShareStatisticCallback only logs the reply, so the outcome does not affect the sheet.
		mApp.getHttpClient().request(url, shareResultMap, new ShareStatisticCallback(NewShareActivity.this));
		Logger.i("NewShareActivity", "shareStatistic map="+shareResultMap);
	}

	/**
	 * Keyed on the mIndex constants, not on the codes passed to shareManager; unmatched values
	 * give an empty string.
	 */
	private String getPlatformName() {
		String platformName = "";
		switch (mIndex) {
		case wechatFriendsType:
			platformName = "wechat.moments";
			break;
		case wechatType:
			platformName = "wechat";
			break;
		case weiboType:
			platformName = "weibo";
			break;
		case qzoneType:
			platformName = "qzone";
			break;
		case qqType:
			platformName = "qq";
			break;
		}
		return platformName;
	}

	/**
	 * 选择了分享平台后执行分享。
	 */
	protected void onTypeSelected() {
		// Each branch hides the grid and starts its shareBy method. The WeChat moments, WeChat and
		// Weibo branches first reject the AnZhi channel and check the network; QQ and Qzone skip
		// both checks.
		switch (mIndex) {
		case wechatFriendsType:
			if("AnZhi".equals(Logger.getChannel())) {
				ToastUtil.showShort(mApp, "暂不支持此类型分享");
				// break rather than return, so the AnZhi case still reaches the event tracking
				// below.
				break;
			} else {
				// Set before the network check, so even after the no-network return the next
				// onResume closes the sheet.
				finishOnResume = true;
				if (!NetworkUtils.isConnected(this)) {
					ToastUtil.showShort(getApplication(), getString(R.string.str_neterror_nonet));
					// Returning here also skips the event tracking after the switch.
					return;
				}
				gridView.setVisibility(View.GONE);
				shareByWeChatFriends();
			}
			break;
		case wechatType:
			if("AnZhi".equals(Logger.getChannel())) {
				ToastUtil.showShort(mApp, "暂不支持此类型分享");
				break;
			} else {
				finishOnResume = true;
				if (!NetworkUtils.isConnected(this)) {
					ToastUtil.showShort(getApplication(), getString(R.string.str_neterror_nonet));
					return;
				}
				gridView.setVisibility(View.GONE);
				shareByWeChat();
			}
			break;
		case weiboType:
			if("AnZhi".equals(Logger.getChannel())) {
				ToastUtil.showShort(mApp, "暂不支持此类型分享");
				break;
			} else {
				finishOnResume = true;
				if (!NetworkUtils.isConnected(this)) {
					ToastUtil.showShort(getApplication(), getString(R.string.str_neterror_nonet));
					return;
				}
				gridView.setVisibility(View.GONE);
				shareByWeibo();
			}
			break;
		case qqType:
			finishOnResume = true;
			gridView.setVisibility(View.GONE);
			shareByQQ();
			break;
		case qzoneType:
			finishOnResume = true;
			gridView.setVisibility(View.GONE);
			shareByQzone();
			break;
		}
		Logger.d("xxxxxx", "mIndex=="+mIndex);
		// Index 0 uses its literal tag; other indexes read the tag that initShareItems stored.
		if (mIndex == 0) {
			EventTracker.onEvent(this, "WECHAT_FRIENDS_ID");
		} else {
			EventTracker.onEvent(this, getItemTag(mIndex));
		}
		Logger.d("xxxxxx", "getItemTag(mIndex)=="+getItemTag(mIndex));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to shareManager, which exists only if onCreate found extras.
		shareManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		Log.e("WxEntryActivity", "onDestroy unregisterReceiver");
		try {
			this.unregisterReceiver(wechatReceiver);
		} catch (IllegalArgumentException e) {
			// 没有分享数据时直接关闭，接收器未注册
		}
		
		super.onDestroy();
	}

	@Override
	public void onResume() {
		if (finishOnResume) {
			// Posts the close through resultHandler after 50 ms; message 0 dismisses the waiting
			// dialog and then finishes.
			resultHandler.sendEmptyMessageDelayed(0, 50);
		}
		super.onResume();
	}

	protected void shareByWeibo() {
		// Unlike shareContent, this shows the waiting dialog before starting. The same three-way
		// choice then uses platform code 1 with the CheckAppCommentTask, CollectBookTask and
		// IsAuthorizeTask callbacks.
		showLoadingDialog(getString(R.string.str_share_common_send_wait), false);
		final String shareUrl = buildSpreadUrl(weiboType, weiboShareData.getUrl());

		printLog("shareByWeibo title="+weiboShareData.getTitle());
		printLog("shareByWeibo url="+weiboShareData.getImgUrl());
		if (!TextUtils.isEmpty(shareUrl)) {
			shareManager.shareWebPage(this, 1, weiboShareData.getTitle(), weiboShareData.getMsg(), shareUrl, weiboShareData.getImgUrl(), new CheckAppCommentTask(this));
		} else {
			if (!isUrlOrLocalFile(weiboShareData.getImgUrl())) {
				shareManager.shareText(this, weiboShareData.getTitle(), weiboShareData.getMsg(), 1, new CollectBookTask(this));
			} else {
				shareManager.shareImage(this, 1, weiboShareData.getTitle(), weiboShareData.getMsg(), weiboShareData.getImgUrl(), new IsAuthorizeTask(this));
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applies the fade pair on every close, including touch dismissal and the result-driven
		// closes.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void printLog(String msg) {
		Logger.e("NewShareActivity", msg);
	}

	/**
	 * Created in onCreate, so it is bound to that thread's looper; message 0 dismisses and
	 * finishes, and other what values are ignored.
	 */
	class ShareResultHandler extends Handler {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0: {
				dismissLoadingDialog();
				finish();
				break;
			}
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Converts the WeChat result broadcast into an onShareResult call with platform code 0.
	 */
	private class WeChatShareReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 1111");
			Bundle bundle = intent.getExtras();
			if( bundle == null ) return;
			Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 2222");
			
			// getInt yields 0 for a missing key, so a broadcast without type is ignored; only type
			// 2 is handled.
			int type = bundle.getInt("type");
			int errCode = bundle.getInt("errCode");
			if( type == 2 ) {
				Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 333333");
				int shareResultType = 0;
				// errCode 0 maps to result 0, -2 to 2, and anything else to 1. Because the
				// platform code is 0, result 1 takes the branch that closes when subject is set.
				// Example: errCode -2 gives result 2, a ShareMessages toast, a failure report, and
				// the sheet stays open.
				switch (errCode) {
				case 0:
					shareResultType = 0;
					Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 44444");
					break;
				case -2:
					shareResultType = 2;
					Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 555555");
					break;
				default:
					shareResultType = 1;
					Log.e("WxEntryActivity", "WeChatListenerReceiver onReceive 6666666");
					break;
				}
				onShareResult(shareResultType, subject, contentId, 0);
			}
		}
	}
}
