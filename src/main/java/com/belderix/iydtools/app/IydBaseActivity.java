package com.belderix.iydtools.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;

import com.belderix.iydcore.event.download.DownloadCancelEvent;
import com.belderix.iydtools.event.ExitEvent;
import com.belderix.iydtools.event.OpenActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base of the app's screens. It registers the screen on the app's event bus for the life of the
 * screen: its onEventMainThread methods get the actions' replies, an ExitEvent closes it and an
 * OpenActivityEvent for its class starts the activity an action asks for. It keeps the tracking
 * names of its views (putItemTag/getItemTag), shows fragments over the content and the loading
 * dialog, and takes the page reference for statistics when it comes to the front.
 */
public class IydBaseActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {

    // Height of the status bar, which reader menus leave free at the top.
    public static int barHeight = 0;

    public IydBaseApplication mApp;
    public EventBus mEvent;
    // Handler on the main thread for the screen's delayed work.
    public Handler mHandler = new Handler(Looper.getMainLooper());
    // Set by the main screen: whether it shows its tabs and whether the shelf tab is in front.
    public boolean mainTab = false;
    public boolean shelfShow = false;

    protected boolean isLoginScreen = false;

    private final Map<String, String> itemTags = new HashMap<String, String>();
    private boolean hasResume = false;
    private boolean autoRef = true;
    private boolean reader = false;
    private ProgressDialog loadingDialog;
    private boolean loadingWithProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (IydBaseApplication) getApplication();
        mEvent = mApp.getEventBus();
        mEvent.register(this);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            barHeight = getResources().getDimensionPixelSize(resId);
        }
        if (reader) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        onBackStackChanged();
    }

    /**
     * A fragment that closed itself under others, or in the background, left its back stack
     * entry (IydBaseFragment.popSelf): once that entry is on top, it goes too, so back and the
     * checks for an empty back stack see only the fragments shown. It is looked at after the
     * transactions queued with this change, so a fragment being shown over it keeps it for later.
     */
    @Override
    public void onBackStackChanged() {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = getSupportFragmentManager();
                int count = manager.getBackStackEntryCount();
                if (count > 0 && hasResume) {
                    Fragment top = manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
                    if (top != null && top.isRemoving()) {
                        manager.popBackStack();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasResume = true;
        mApp.frontScreens.put(getClass(), this);
        if (autoRef) {
            mApp.setRef(getThisClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hasResume = false;
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        mEvent.unregister(this);
        if (mApp.frontScreens.get(getClass()) == this) {
            mApp.frontScreens.remove(getClass());
        }
        super.onDestroy();
    }

    /**
     * The app is exiting: every screen closes.
     */
    public void onEventMainThread(ExitEvent event) {
        finish();
    }

    /**
     * The user gave up an order this screen made (at its pay prompt): its loading dialog goes.
     */
    public void onEventMainThread(DownloadCancelEvent event) {
        if (event.targetActivity == getThisClass()) {
            dismissLoadingDialog();
        }
    }

    /**
     * An action asks this screen (by its class) to start an activity. Of two screens of the class,
     * the one that came to the front last starts it.
     */
    public void onEventMainThread(OpenActivityEvent event) {
        if (event.isRequest() && getClass() == event.targetClass) {
            dismissLoadingDialog();
            IydBaseActivity front = mApp.frontScreens.get(getClass());
            if (front == null || front == this) {
                startOpenedScreen(event.intent);
            }
        }
    }

    /** Starts a screen that an OpenActivityEvent asks this screen to open. */
    protected void startOpenedScreen(Intent intent) {
        startActivity(intent);
    }

    public IydBaseApplication getApp() {
        return mApp;
    }

    public EventBus getEventBus() {
        return mEvent;
    }

    public Handler getMainHandler() {
        return mHandler;
    }

    public Class<? extends IydBaseActivity> getThisClass() {
        return getClass();
    }

    /**
     * True while the screen is in front (between onResume and onPause).
     */
    public boolean isHasResume() {
        return hasResume;
    }

    /**
     * Whether this screen takes its class name as the app's page reference when it comes to the
     * front; screens that set their own reference turn it off.
     */
    public void setAutoRef(boolean autoRef) {
        this.autoRef = autoRef;
    }

    /**
     * Takes ref, the page reference of a fragment coming to the front, as the app's page reference.
     */
    public void setBackRef(String ref) {
        mApp.setRef(ref);
    }

    /**
     * Marks a reader screen, which keeps the display on; it must be called before onCreate.
     */
    public void setReader(boolean reader) {
        this.reader = reader;
    }

    public boolean isLoginScreen() {
        return isLoginScreen;
    }

    /**
     * Whether this screen was opened to log in (a page it shows may be the login page).
     */
    public boolean isCallLoginScreen() {
        return isLoginScreen;
    }

    public boolean isEN() {
        return Locale.ENGLISH.getLanguage().equals(getResources().getConfiguration().locale.getLanguage());
    }

    /**
     * Night mode 1 dims the whole screen; 0 shows it plain.
     */
    public void backgroundAlpha(int mode) {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setForeground(mode == 1 ? new ColorDrawable(0x80000000) : null);
        }
    }

    // ---------------------------------------------------------------- tracking names

    public void putItemTag(int id, String tag) {
        itemTags.put(String.valueOf(id), tag);
    }

    public void putItemTag(String group, int id, String tag) {
        itemTags.put(group + "_" + id, tag);
    }

    public String getItemTag(int id) {
        return itemTags.get(String.valueOf(id));
    }

    public String getItemTag(String group, int id) {
        return itemTags.get(group + "_" + id);
    }

    public Map<String, String> getItemMap() {
        return itemTags;
    }

    // ---------------------------------------------------------------- fragments

    /**
     * Adds a new fragmentClass (with args) over the content under tag, with the given animations
     * (-1 for none), on the back stack when addToBackStack is set.
     */
    public void showIydFragment(Class<? extends Fragment> fragmentClass, String tag, boolean addToBackStack, Bundle args, int enterAnim, int exitAnim) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        transaction.add(android.R.id.content, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    public Fragment getFragment(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        return manager.findFragmentByTag(tag);
    }

    public boolean isFragmentExist(String tag) {
        return getFragment(tag) != null;
    }

    // ---------------------------------------------------------------- dialogs

    public void showLoadingDialog(String message, boolean cancelable) {
        showLoading(message, cancelable, cancelable, -1, null, null);
    }

    public void showLoadingDialog(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoading(message, cancelable, cancelOnTouchOutside, -1, null, null);
    }

    /**
     * cancelEvent is posted on the event bus when the user cancels the dialog.
     */
    public void showLoadingDialog(String message, boolean cancelable, Object cancelEvent) {
        showLoading(message, cancelable, false, -1, null, cancelEvent);
    }

    /**
     * A cancelable loading dialog with a progress bar at progress percent, a title and a line of
     * detail (either may be empty); cancelEvent is posted when the user cancels it.
     */
    public void showLoadingDialog(String message, int progress, String title, String detail, Object cancelEvent) {
        showLoading(join(message, detail), true, false, progress, title, cancelEvent);
    }

    public void showLoadingDialog(String message, boolean cancelOnTouchOutside, int progress, String title, String detail, Object cancelEvent, boolean cancelable) {
        showLoading(join(message, detail), cancelable, cancelOnTouchOutside, progress, title, cancelEvent);
    }

    /**
     * May be called from a worker thread (network callbacks): then it runs on the main thread,
     * after any show already posted there.
     */
    public void dismissLoadingDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new DismissLoadingRunnable(this));
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Shows the dialog of a storage that is missing or full; its button exits the app.
     */
    public void showSdCardDialog() {
        new IydSdCardDialog(this).show();
    }

    private void showLoading(String message, boolean cancelable, boolean cancelOnTouchOutside, int progress, String title, Object cancelEvent) {
        if (isFinishing()) {
            return;
        }
        boolean withProgress = progress >= 0;
        if (loadingDialog != null && loadingDialog.isShowing() && withProgress == loadingWithProgress) {
            loadingDialog.setMessage(message);
            if (withProgress) {
                loadingDialog.setProgress(progress);
            }
        } else {
            dismissLoadingDialog();
            loadingDialog = new ProgressDialog(this);
            if (withProgress) {
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                loadingDialog.setMax(100);
                loadingDialog.setProgress(progress);
            } else {
                loadingDialog.setIndeterminate(true);
            }
            loadingWithProgress = withProgress;
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
        if (!TextUtils.isEmpty(title)) {
            loadingDialog.setTitle(title);
        }
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.setOnCancelListener(cancelEvent == null ? null : new LoadingCancelListener(mEvent, cancelEvent));
    }

    private static String join(String message, String detail) {
        return TextUtils.isEmpty(detail) ? message : message + "\n" + detail;
    }
}
