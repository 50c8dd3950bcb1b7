package com.belderix.iydtools.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's fragments, hosted by an IydBaseActivity. A fragment with onEvent* methods is
 * registered on the app's event bus while it exists. The host screen and the application are
 * kept in the fields the fragments read them from. Like the screens, a fragment keeps the
 * tracking names of its views and takes the page reference when it comes to the front.
 */
public class IydBaseFragment extends Fragment {

    // The host screen.
    public IydBaseActivity mActivity;
    public IydBaseActivity hostActivity;
    public IydBaseActivity iydActivity;
    public IydBaseActivity baseActivity;
    public IydBaseActivity activity;
    // The application.
    public IydBaseApplication mApp;
    public IydBaseApplication iydApp;
    public IydBaseApplication appContext;
    public IydBaseApplication mContext;
    public IydBaseApplication context;
    public IydBaseApplication application;
    public IydBaseApplication app;
    public EventBus mEvent;

    private final Map<String, String> itemTags = new HashMap<String, String>();
    private boolean autoRef = true;
    private boolean registered = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        IydBaseActivity host = (IydBaseActivity) activity;
        mActivity = host;
        hostActivity = host;
        iydActivity = host;
        baseActivity = host;
        this.activity = host;
        IydBaseApplication app = (IydBaseApplication) activity.getApplication();
        mApp = app;
        iydApp = app;
        appContext = app;
        mContext = app;
        context = app;
        application = app;
        this.app = app;
        mEvent = app.getEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mEvent.register(this);
            registered = true;
        } catch (EventBusException e) {
            // A fragment without onEvent methods takes no events.
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (autoRef) {
            mApp.setRef(getThisClass().getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        if (registered) {
            mEvent.unregister(this);
            registered = false;
        }
        super.onDestroy();
    }

    public IydBaseActivity getHostActivity() {
        return hostActivity;
    }

    public IydBaseActivity getBaseActivity() {
        return hostActivity;
    }

    public FragmentManager getHostFragmentManager() {
        return hostActivity.getSupportFragmentManager();
    }

    public Class<? extends IydBaseFragment> getThisClass() {
        return getClass();
    }

    /**
     * Whether this fragment takes its class name as the app's page reference when it comes to the
     * front.
     */
    public void setAutoRef(boolean autoRef) {
        this.autoRef = autoRef;
    }

    /**
     * Strings the host keeps for a page class; the main screen supplies them, other hosts have
     * none.
     */
    protected List<String> getStringList(String className) {
        return new ArrayList<String>();
    }

    // ---------------------------------------------------------------- closing

    /**
     * Takes this fragment off the screen: its back stack entry is popped when it is the top one
     * (as showIydFragment adds it). Otherwise only this fragment is removed, and the fragments
     * shown over it stay; so is it in a screen in the background (its state saved), which cannot
     * pop its back stack. The host drops the entry left once it is on top.
     */
    public void popSelf() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        String tag = getTag();
        int count = manager.getBackStackEntryCount();
        if (tag != null && count > 0 && tag.equals(manager.getBackStackEntryAt(count - 1).getName())) {
            try {
                manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            } catch (IllegalStateException stateSaved) {
                // removed below
            }
        }
        manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void removeSelf() {
        popSelf();
    }

    public void closeFragment() {
        popSelf();
    }

    public void dismiss() {
        popSelf();
    }

    public void dismissFragment() {
        popSelf();
    }

    public void close() {
        popSelf();
    }

    public void closeMenu() {
        popSelf();
    }

    public void hideMenu() {
        popSelf();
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
}
