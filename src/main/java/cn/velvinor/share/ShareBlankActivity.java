/*
 * Titleless helper activity that performs one platform-account action chosen by the action extra.
 * It reports back by posting a LoadJsEvent that calls the JavaScript function named in the
 * transferData JSON for its url. The check-authorize and cancel-bind paths answer at once and
 * always finish. The bind path hands a KnowledgeShareTask to authorize and finishes here only on
 * error. All three use platform code 1 on a new ShareManager.
 */
package cn.velvinor.share;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import cn.velvinor.share.iydaction.BindPlatformAction;
import cn.velvinor.share.iydaction.CancelBindPlatformAction;
import cn.velvinor.share.iydaction.CheckAuthorizeAction;

import com.belderix.iydcore.event.web.LoadJsEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.share.sharemgr.ShareManager;

import org.json.JSONObject;

public class ShareBlankActivity extends IydBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before any content is added, so the window setup comes
		// ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		String action = getIntent().getStringExtra("action");
		// The action extra holds a fully qualified class name; anything else, including a missing
		// extra, finishes immediately.
		if (BindPlatformAction.class.getName().equals(action)) {
			handleBindPlatform();
		} else if (CancelBindPlatformAction.class.getName().equals(action)) {
			handleCancelBindPlatform();
		} else if (CheckAuthorizeAction.class.getName().equals(action)) {
			handleCheckAuthorize();
		} else {
			finish();
		}
	}

	private void handleCheckAuthorize() {
		try {
			getIntent().getStringExtra("type");
			String transferData = getIntent().getStringExtra("transferData");
			
			// transferData must be JSON with jsFunc and url; a null or malformed value lands in
			// the catch, and no script is posted.
			JSONObject json = new JSONObject(transferData);
			String jsFunc = json.getString("jsFunc");
			String shareUrl = json.getString("url");
			ShareManager mgr = new ShareManager(this);
			boolean isAuthorize = mgr.isAuthorized(this, 1);
			// Example: jsFunc cb with an authorised account posts cb('true') for the page at url.
			LoadJsEvent event = new LoadJsEvent(shareUrl, jsFunc + "('" + isAuthorize + "')");
			mEvent.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 处理完毕关闭该activity。
			finish();
		}
	}

	private void handleCancelBindPlatform() {
		try {
			getIntent().getStringExtra("type");
			String transferData = getIntent().getStringExtra("transferData");
			ShareManager mgr = new ShareManager(this);
			// logout runs before transferData is parsed, so it happens even when the JSON is bad;
			// the page is then always told true.
			mgr.logout(this, 1);
			JSONObject json = new JSONObject(transferData);
			String jsFunc = json.getString("jsFunc");
			String shareUrl = json.getString("url");

			LoadJsEvent event = new LoadJsEvent(shareUrl, jsFunc + "('" + true + "')");
			mEvent.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 处理完毕关闭该activity。
			finish();
		}
	}

	private void handleBindPlatform() {
		try {
			getIntent().getStringExtra("type");
			String transferData = getIntent().getStringExtra("transferData");
			JSONObject json = new JSONObject(transferData);
			String jsFunc = json.getString("jsFunc");
			String shareUrl = json.getString("url");
			ShareManager shareManager = new ShareManager(this);
			// Only the catch below finishes here; after a successful call the activity stays open,
			// and further handling rests with the KnowledgeShareTask given the same manager, url
			// and jsFunc.
			shareManager.authorize(this, 1, new KnowledgeShareTask(this, shareManager, shareUrl, jsFunc));
		} catch (Exception e) {
			e.printStackTrace();
			// 出错时关闭该activity。
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
