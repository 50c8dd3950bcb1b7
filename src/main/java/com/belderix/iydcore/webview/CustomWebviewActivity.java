/*
 * Hosts one IydWebViewFragment as a full-screen page. onCreate turns intent extras into a URL and
 * a bundle of fragment arguments, and reuses a fragment already registered under its class-name
 * tag. Unless the caller marks the URL as full, the referrer and common request params are
 * appended to it. Back handling, from onBackPressed or a hardware-keyboard back key, first calls
 * the page's IydgoBack script and then steps back in web history when allowed. Event handlers
 * drive the rest: login and user changes close or reload the page, download and catalog events
 * show dialogs and open books, and close events finish with a result.
 */
package com.belderix.iydcore.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.belderix.iydcore.CmRecommend.CMRecommendFragment;
import com.belderix.iydcore.CmRecommend.RecommendBookUtil;
import com.belderix.iydcore.R;
import com.belderix.iydcore.event.account.LoginResultEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.push.IydPushPopwindow;
import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.permission.PermissionRequester;
import com.belderix.iydtools.app.DownLoadWpsDialog;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.DownloadWpsPluginEvent;
import com.belderix.iydtools.event.LoginCloseEvent;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.event.WpsInstalledEvent;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

public class CustomWebviewActivity extends IydBaseActivity {

    IydWebViewFragment webViewFragment;
    private String referrer;

    private IydWebView webView;
    private RelativeLayout rootLayout;
    /**
     * Set from the "isGoBack" extra (default true); when false, back never steps through web
     * history and always leaves the page.
     */
    private boolean goBackEnabled;

    public PermissionRequester permissionRequester;
    public String mUrl;
    private boolean needsReload = false;
    private int booklistId;
    private String searchKeyword ;
    private String[] loadURL = {"mobile/reader/bs/apply/member",
            "app.partner.example/billing/services/"};

    boolean openBackWebview = false;
    /**
     * Request code for activities started from OpenActivityEvent; onActivityResult reloads the
     * page only for results that carry this code.
     */
    private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        permissionRequester = new PermissionRequester(this);
        setContentView(R.layout.activity_custom_webview);
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);

        boolean showSearch = true;
        Intent intent = getIntent();
        String postData = "";
        // Without an intent, referrer stays null, booklistId keeps its default, and searchKeyword
        // and postData are not read; when the extra is absent, booklistId becomes -1.
        if (intent != null) {
            referrer = intent.getStringExtra("ref");
            booklistId = intent.getIntExtra("booklistId", -1);
            searchKeyword = intent.getStringExtra("searchKeyWord");
            isSearch = intent.getBooleanExtra("isSearch",false);
            // In the "HaiWai" area the showSearch extra is ignored, and neither the search flag
            // nor the home flag goes into the fragment arguments; elsewhere both default to true.
            if (!"HaiWai".equals(Logger.getArea())){
                showSearch = intent.getBooleanExtra("showSearch",true);
            }

            openBackWebview = intent.getBooleanExtra("isOpenBackWebview",false);
            postData = intent.getStringExtra("postData");
        }

        goBackEnabled = intent.getBooleanExtra("isGoBack", true);
        // Must come after referrer is read, because buildFullUrl appends it and turns a null
        // referrer into an empty string.
        mUrl = buildFullUrl(intent);

        // No URL means nothing to show, so the activity closes at once; setAutoRef(false) is still
        // applied on this path.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            setAutoRef(false);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", mUrl);
        bundle.putString("ref", referrer);
        bundle.putString("searchKeyWord",searchKeyword);
        bundle.putBoolean("isSearch",isSearch);
        bundle.putInt("booklistId", booklistId);
        bundle.putBoolean(IydWebViewFragment.IS_SHOW_BACK,true);
        bundle.putBoolean(IydWebViewFragment.IS_SHOW_TITLE,true);
        if (!"HaiWai".equals(Logger.getArea())){
            boolean showHome  = intent.getBooleanExtra("showHome",true);
            bundle.putBoolean(IydWebViewFragment.IS_SHOW_HOME, showHome);
            bundle.putBoolean(IydWebViewFragment.IS_SHOW_SEARCH, showSearch);
        }
        bundle.putString("postData",postData);

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // A fragment registered under the class-name tag, as after recreation, is reused rather
        // than adding a second one; the listener is attached either way, but arguments are set and
        // the add is made only for a new fragment.
        Fragment restored = fm.findFragmentByTag(IydWebViewFragment.class.getName());
        webViewFragment = restored instanceof IydWebViewFragment ? (IydWebViewFragment) restored : new IydWebViewFragment();
        webViewFragment.setEventListener(new CustomWebviewCallback(this));
        if (restored == null) {
            webViewFragment.setArguments(bundle);
            ft.add(R.id.root_layout, webViewFragment, IydWebViewFragment.class.getName());
        }
        // commitAllowingStateLoss lets the transaction go through even after state is saved; any
        // throwable from it is logged and swallowed, so onCreate still reaches its last steps.
        try {
            ft.commitAllowingStateLoss();
        } catch (Throwable xcvbxcvb) {
            Logger.i("ttttttttttttttttttttttttttttThrowable");
            xcvbxcvb.printStackTrace();
        }

        if (intent != null) {
            // Marks the page as a login screen, which LoginResultEvent then closes after a
            // successful login.
            isLoginScreen = intent.getBooleanExtra("is_login_screen", false);
        }
        setAutoRef(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mUrl = buildFullUrl(getIntent());
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
    }

    /**
     * Returns the "url" extra, or an empty string when the intent or extra is missing. Unless
     * "isFullUrl" is true, it appends ref and the common params, using '&' when a query already
     * exists: with ref "x", "a/b" becomes "a/b?ref=x&" plus the params, and "a?b=1" becomes
     * "a?b=1&ref=x&" plus the params. As a side effect it sets a null referrer field to the empty
     * string.
     */
    private String buildFullUrl(Intent intent) {
        String url = "";
        if (intent == null) {
            return url;
        }
        url = intent.getStringExtra("url");
        boolean isFullUrl = intent.getBooleanExtra("isFullUrl", false);
        if (!TextUtils.isEmpty(url)) {
            if (!isFullUrl) {
                if (referrer == null) {
                    referrer = "";
                }
                if (url.contains("?")) {
                    url = url + "&ref=" + referrer + "&"
                            + RequestParams.getCommonParams(getApplicationContext(), "");
                } else {
                    url = url + "?ref=" + referrer + "&"
                            + RequestParams.getCommonParams(getApplicationContext(), "");
                }

            }
        } else {
            url = "";
        }
        Logger.d("xxll", "fullUrl=" + url);
        return url;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only results with this activity's request code are checked; a result bundle whose
     * isRefreshParentScreen is true reloads the fragment's web view. Any exception, for example
     * from a null result intent, is caught, so super.onActivityResult always runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == this.requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    boolean isRefreshParentScreen = bundle
                            .getBoolean("isRefreshParentScreen");

                    if (isRefreshParentScreen) {

                        webViewFragment.webView.reload();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Stops loading on the activity's own webView reference, then closes with the reverse of the
     * slide animation used in onCreate; the transition is set after super.finish so that it
     * applies to this exit.
     */
    @Override
    public void finish() {
        if (webView != null) {
            webView.stopLoading();
            webView = null;
        }

        super.finish();

        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }


    /**
     * @Brief 登录相关事件处理
     * 
     */

    public void onEventMainThread(LoginResultEvent event) {
        // Requests are ignored. On a response the loading dialog is dismissed, and the page closes
        // only if it was opened as a login screen and the login succeeded.
        if (!event.isRequest()) {
            dismissLoadingDialog();
            if (isLoginScreen && event.isSuccess()) {
                finish();
            }
        }
    }

    /**
     * After a successful user change, the current URL is cut at its "user" parameter and fresh
     * common params are appended, then the page reloads: "p?a=1&user=5&t=2" becomes "p?a=1", then
     * "p?a=1&" plus the params. A URL without a user parameter is left alone and not reloaded.
     */
    public void onEventMainThread(UserChangeEvent event) {
        if (!event.isRequest() && event.isSuccess()) {
            String userUrl = webViewFragment.webView.getUrl();

            try {
                if (userUrl.contains("?user=")) {
                    userUrl = userUrl
                            .substring(0, userUrl.indexOf("?user="));
                } else if (userUrl.contains("&user=")) {
                    userUrl = userUrl
                            .substring(0, userUrl.indexOf("&user="));
                } else {
                    return;
                }

                if (userUrl.contains("?")) {
                    userUrl = userUrl + "&"
                            + RequestParams.getCommonParams(this, "");
                } else {
                    userUrl = userUrl + "?"
                            + RequestParams.getCommonParams(this, "");
                }

                webViewFragment.webView.loadUrl(userUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 1000);
        }
    }

    public void onEventMainThread(com.belderix.iydtools.event.ExitEvent event) {
        finish();
    }

    public void onEmptyHook() {

    }


    /**
     * Runs on a background thread and closes the page with RESULT_OK and an isCloseCurrentActivity
     * extra holding the string "true", for the caller to read.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        Intent intent = new Intent();
        intent.putExtra("isCloseCurrentActivity", "true");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Same result and close as for ActivityCloseEvent.
     */
    public void onEventBackgroundThread(LoginCloseEvent event) {
        Intent intent = new Intent();
        intent.putExtra("isCloseCurrentActivity", "true");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Handles only requests whose target is exactly this class, so subclasses do not match. The
     * activity is started only while this one is resumed, and with requestCode, so that its result
     * reaches onActivityResult.
     */
    @Override
    public void onEventMainThread(OpenActivityEvent event) {
        if (event.isRequest() && getClass() == event.targetClass) {
            dismissLoadingDialog();
            if (isHasResume()) {
                startActivityForResult(event.intent, requestCode);
            }
        }
    }

    public boolean isGoBack() {
        return goBackEnabled;
    }

    /**
     * Set from the "isSearch" extra; a search page finishes on back press.
     */
    public boolean isSearch = false;

    /**
     * The PermissionRequester sees the result first; super gets only results the requester does
     * not handle, and nothing is forwarded when the requester is null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequester != null
                && !permissionRequester.handlePermissionResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Shows the push popup centred on the window, but only while the activity is resumed.
     */
    public void onEventMainThread(PushPopupEvent event) {
        if (!isHasResume()) {
            return;
        }
        IydPushPopwindow webPop = new IydPushPopwindow(this, event.pushData);
        webPop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Order on back: a search page requests finish, the fragment's tag is removed from the app,
     * the page's IydgoBack script is called, and the web view steps back if it can and isGoBack
     * allows; otherwise default back handling runs.
     */
    @Override
    public void onBackPressed() {
        String fragmentTag = null;
        if (webViewFragment!= null){
            fragmentTag = webViewFragment.getFragmentTag();
        }

        // finish does not return from this method, so the steps below still run for a search page.
        if (isSearch){
            finish();
        }
        if (!TextUtils.isEmpty(fragmentTag)){
            mApp.removeFragmentTag(fragmentTag);
        }
        IydWebViewFragment webviewFragment = (IydWebViewFragment) getFragment(IydWebViewFragment.class.getName());
        if (webviewFragment == null){
            super.onBackPressed();
            return;
        }

        IydWebView webView = webviewFragment.webView;
        if (webView!=null){
            // The script call is made on every back press, whether or not a history step follows.
            webView.loadUrl("javascript:IydgoBack()");
        }

        if (webView != null && webView.canGoBack() && isGoBack()) {
            webView.goBack();// 返回前一个页面
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only with a hardware keyboard is a back-key release handled here. It calls the page script,
     * and a history step then consumes the event. Otherwise super.onBackPressed runs directly,
     * bypassing this class's onBackPressed, and the event still goes on to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.i("KeyCode", "CustomWebviewActivity dispatchKeyEvent keyCode:" + event.getKeyCode() + "  action:" + event.getAction());
        if (DeviceUtil.hasKeyboard(this)) {
            Logger.e("KeyBoard", "webview dispatchKeyEvent keyCode---->1");
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Logger.e("KeyBoard", "webview dispatchKeyEvent keyCode---->2");

                IydWebViewFragment webviewFragment = (IydWebViewFragment) getFragment(IydWebViewFragment.class.getName());
                if (webviewFragment == null){
                    Logger.e("KeyBoard", "webview dispatchKeyEvent keyCode---->3");
                    return super.dispatchKeyEvent(event);
                }

                IydWebView webView = webviewFragment.webView;
                if (webView != null) {
                    Logger.e("KeyBoard", "webview dispatchKeyEvent keyCode---->4");
                    webView.loadUrl("javascript:IydgoBack()");
                }
                Logger.e("KeyBoard", "webview.canGoBack():" + (webView != null && webView.canGoBack()));
                if (webView != null && webView.canGoBack() && isGoBack()) {
                    Logger.e("KeyBoard", "webview dispatchKeyEvent keyCode---->5");
                    webView.goBack();// 返回前一个页面
                    return true;
                }
                super.onBackPressed();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Only while resumed: tag 0 shows the loading dialog, 1 opens the event's book object, 2 opens
     * by book id, and 8 shows the dialog with the event's progress; other tags are ignored.
     */
    public void onEventMainThread(com.belderix.iydcore.event.catalog.CatalogLoadEvent event) {
        if (isHasResume()) {
            switch (event.tag) {
                case 0:
                    showLoadingDialog("数据处理中……", false);
                    break;
                case 1:
                    mEvent.post(new OpenBookEvent(getThisClass(), event.book));
                    break;
                case 2:
                    mEvent.post(new OpenBookEvent(getThisClass(), event.bookId));
                    break;
                case 8:
                    showLoadingDialog("数据处理中……", event.progress, "", "", null);
                    break;
            }
        }
    }

    /**
     * Handles only responses to requests whose source is this class. On success it opens
     * CMRecommendFragment with the books as a JSON string, or with IsHaveRecommentBook false when
     * there are none; on failure it shows the network-error toast. The dialog is dismissed in both
     * cases.
     */
    public void onEventMainThread(BookRequestEvent event) {
        if (event.isRequest()) {
            return;
        }
        if (getThisClass() != event.sourceClass) {
            return;
        }
        if (event.isSuccess()) {

            Bundle bundle = new Bundle();
            if (event.recommendBooks != null) {
                bundle.putString("RecommentBookStr", RecommendBookUtil.toJsonString(event.recommendBooks));
                bundle.putBoolean("IsHaveRecommentBook", true);
            } else {
                bundle.putBoolean("IsHaveRecommentBook", false);
            }
            showIydFragment(CMRecommendFragment.class, CMRecommendFragment.class.getName(),
                    true, bundle, android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            ToastUtil.showShort(mApp,
                    getString(R.string.str_neterror));
        }
        dismissLoadingDialog();
    }

    /**
     * Only while resumed. Tag 0 shows a dialog at progress 0 with a CancelDownloadEvent for this
     * id attached. Tag 1 opens a book when index is 0 and a file otherwise, and tag 5 updates
     * progress for index 0 only. Tag 6 dismisses, tag 2 shows the error or a default message for
     * index 0, and tag 7 shows a background-download toast.
     */
    public void onEventMainThread(com.belderix.iydcore.event.download.DownloadEvent event) {
        if (!isHasResume()) {
            return;
        }
        switch (event.tag) {
            case 0:
                showLoadingDialog(
                        getResources().getString(
                                R.string.str_common_loading_wait), 0, "", "",
                        new com.belderix.iydcore.event.cancel.CancelDownloadEvent(null, event.id));
                break;
            case 1:
                dismissLoadingDialog();
                if (event.index == 0) {
                    mEvent.post(new OpenBookEvent(
                            getThisClass(), event.id, event.bookInfo, null));
                } else {
                    mEvent
                            .post(new com.belderix.iydcore.event.open.OpenFileEvent(
                                    event.id));
                }
                break;
            case 5:
                if (event.index == 0) {
                    showLoadingDialog(
                            getResources().getString(
                                    R.string.str_common_loading_wait), event.progress,
                            "", "", new com.belderix.iydcore.event.cancel.CancelDownloadEvent(null, event.id));
                }
                break;
            case 6:
                dismissLoadingDialog();
                break;
            case 2:
                if (event.index == 0) {
                    String s = event.error;
                    if (TextUtils.isEmpty(s)) {
                        s = "下载失败";
                    }
                    ToastUtil.showShort(getApplication(), s);
                }
                dismissLoadingDialog();
                break;
            case 7:
                dismissLoadingDialog();
                ToastUtil.showShort(getApplication(), "正在后台下载");
                break;
        }
    }

    /**
     * Acts only on uncancelled requests sent from this class. If the plugin APK is already in the
     * download folder, the installer is launched. Otherwise a running download or a leftover
     * .iydCache file posts DownloadWpsPluginEvent, and only when neither exists is the download
     * dialog shown.
     */
    public void onEventMainThread(WpsInstalledEvent event) {
        if (event.isCanceled()) {
            return;
        }
        if (!event.isRequest()) {
            return;
        }
        if (!getThisClass().equals(event.mClsFrom)) {
            return;
        }
        Logger.i("searchbook", "custom webview activity download wps");
        String path = StorageUtil.getDownloadPath()
                + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk";
        if (new File(path).exists()) {
            Intent intent;
            // From API 24 a file URI cannot be handed to another app, so the APK is shared through
            // a FileProvider content URI with a read grant; older versions use a plain file URI
            // with the package-archive MIME type.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileProvider.getUriForFile(mApp, ChannelUtils.getApplicationId() + ".amuse.provider", new File(path));
                intent = new Intent(Intent.ACTION_VIEW, contentUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } else {
            if (mApp.getDownloadManager().isDownloading("DownLoadWpsPlugin_id")) {
                mEvent.post(new DownloadWpsPluginEvent(getThisClass()));
            } else {
                String iydCacheName = StorageUtil.getDownloadPath()
                        + FileNameUtils.toFileName("http://hoplink.ksosoft.com/tt32w3") + ".apk.iydCache";
                if (new File(iydCacheName).exists()) {
                    mEvent.post(new DownloadWpsPluginEvent(getThisClass()));
                } else {
                    new DownLoadWpsDialog(this).show();
                }
            }
        }
    }

}
