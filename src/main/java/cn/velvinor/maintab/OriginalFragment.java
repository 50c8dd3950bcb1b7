/*
 * Shows the boy or girl channel page in the shared web-view fragment, loading a local HTML file
 * when one exists and a server URL otherwise. The gender value, 1 for boy and 2 for girl, lives in
 * the ENTRY_BOY_GIRL_CHANNEL preference; onCreateView and createBundle derive it the same way, and
 * setupBoyChannel and setupGirlChannel rewrite it on a switch. Each channel's tab list is JSON
 * stored under its own key, seeded from assets when empty and refreshed through a posted
 * ChannelDownloadEvent, which waits for a LoginEvent when no user id is stored.
 */
package cn.velvinor.maintab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.channel.BoyChannelEvent;
import com.belderix.iydcore.event.channel.ChannelDownloadEvent;
import com.belderix.iydcore.event.channel.ChannelSearchEvent;
import com.belderix.iydcore.event.channel.ChannelTabEvent;
import com.belderix.iydcore.event.channel.GirlChannelEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.newsearch.SearchDataEvent;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydcore.webview.SelectableItem;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.asset.AssetInitializer;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.EventStat;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OriginalFragment extends IydWebViewFragment {

    /**
     * Set when downloadChannel finds no stored user id; a later successful non-visitor login
     * carrying a user id then repeats the download for channelType.
     */
    private boolean waitingForLogin = false;
    /**
     * Channel ids whose default gender value is 2 instead of 1 when no gender is stored yet.
     */
    private static String[] specialChannelIds = {"yidongMM#cmiap#3000009488", "oppo", "yidongMM#cmiap#3003997881", "duoweistore1"};

    /**
     * Compares the app's channel id with each entry using equals and stops at the first match;
     * returns false when none match.
     */
    private static boolean isSpecialChannel(Context context) {
        boolean flag = false;
        String channelId = ChannelUtils.getChannel(context);
        for (int i = 0; i < specialChannelIds.length; i++) {
            if (channelId.equals(specialChannelIds[i])) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Gender value picked in onCreateView: 2 selects the girl channel, any other value the boy
     * channel; the LoginEvent handler reuses it.
     */
    int channelType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) getHostActivity()).setCurrentFragment(getThisClass().getSimpleName());

        // Precedence: the channel list sets the default, the product-name check then overrides it
        // with default 1, and a low-end device forces 1 whatever is stored. Example: a low-end
        // device with 2 stored still gets channelType 1.
        if (isSpecialChannel(getContext())) {
            channelType = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        } else {
            channelType = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        }

        if ("AiXiaoShuo".equals(Logger.getProductName())) {
            channelType = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        }

        if (DeviceUtil.isLowEndDevice(getContext())) {
            channelType = 1;
        }

        // Starts refreshing the chosen channel's tab data before the view is built; the call posts
        // nothing when no user id is stored.
        if (2 == channelType) {
            downloadChannel(ApiUrls.GIRL_CHANNEL_URL, "girlChannel", SPKey.GIRL_CHANNEL, hostActivity.getApp().getRef());
        } else {
            downloadChannel(ApiUrls.BOY_CHANNEL_URL, "boyChannel", SPKey.BOY_CHANNEL, hostActivity.getApp().getRef());
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Posts a ChannelDownloadEvent whose target directory is the storage root plus the channel
     * name and a separator, e.g. root + boyChannel/. Without a stored user id it records a stat
     * event, marks waitingForLogin and returns without posting.
     */
    public void downloadChannel(String serverUrl, String channeName, SPKey spKy,
                                String userRef) {
        String userId = PrefUtil.get(SPKey.USER_ID, null);
        if (TextUtils.isEmpty(userId)) {
            EventStat.onEvent(mApp, "Exit_UpdateOriginal", "userId is NULL");
            // 重新开启刷新
            waitingForLogin = true;
            return;
        }
        // 开启刷新
        ChannelDownloadEvent dEvent = new ChannelDownloadEvent(serverUrl, channeName,
            StorageUtil.getRootPath() + channeName + File.separator, channeName, spKy, userRef);
        mEvent.post(dEvent);
    }

    @Override
    public Bundle createBundle(IydBaseApplication app) {
        Bundle bundle = new Bundle();
        SPKey spkey;
        String localUrl;
        String serverUrl;
        String tab;

        // An ENTRY_BOOKCITY of 1 or 2 forces the boy or girl channel; -1 when unset and any other
        // value, such as the 4 written below, use the same selection rules as onCreateView. Every
        // branch writes 4 and the chosen gender back, so a forced entry applies once.
        int entryType = PrefUtil.get(SPKey.ENTRY_BOOKCITY, -1);

        if (2 == entryType) {
            spkey = SPKey.GIRL_CHANNEL;
            localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
            serverUrl = ApiUrls.GIRL_CHANNEL_URL;
            PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
            PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        } else if (1 == entryType) {
            spkey = SPKey.BOY_CHANNEL;
            localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
            serverUrl = ApiUrls.BOY_CHANNEL_URL;
            PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
            PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        } else {
            int type;

            if (isSpecialChannel(app)) {
                type = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            } else {
                type = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            }

            if ("AiXiaoShuo".equals(Logger.getProductName())) {
                type = PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            }

            if (DeviceUtil.isLowEndDevice(app)) {
                type = 1;
            }

            if (2 == type) {
                spkey = SPKey.GIRL_CHANNEL;
                localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
                serverUrl = ApiUrls.GIRL_CHANNEL_URL;
                PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
                PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
            } else {
                spkey = SPKey.BOY_CHANNEL;
                localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
                serverUrl = ApiUrls.BOY_CHANNEL_URL;
                PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
                PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
            }
        }

        bundle.putBoolean(IS_SHOW_HEADER, false);
        bundle.putBoolean(IS_SHOW_SEARCH, true);

        Log.e("yuanxzh", "getBundle 1111");

        //获取数据
        if (TextUtils.isEmpty(PrefUtil.get(spkey, ""))) {
            if (spkey == SPKey.GIRL_CHANNEL) {
                AssetInitializer.initGirlChannel(app);
            } else {
                AssetInitializer.initBoyChannel(app);
            }
        }
        tab = PrefUtil.get(spkey, "");
        android.util.Log.e("VenusActivity", "OriginalFragment tabStr=" + tab);

        // With no tab data, the default relative path is made absolute and sid=1 is appended to
        // the server URL with '?' or '&' as the URL needs.
        if (TextUtils.isEmpty(tab)) {
            localUrl = StorageUtil.getRootPath() + localUrl;
            if (serverUrl.contains("?")) {
                serverUrl = serverUrl + "&sid=1";
            } else {
                serverUrl = serverUrl + "?sid=1";
            }
        } else {
            try {
                // Only the first tab object is used: its localUrl replaces the default when that
                // file exists under the storage root, and its serverUrl replaces the default
                // server URL. A parse error or an empty array keeps the default local path.
                JSONArray jsonArray = new JSONArray(tab);
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject tabJSON = jsonArray.getJSONObject(0);

                    String tabServerUrl = tabJSON.optString("serverUrl");
                    String tabLocalUrl = tabJSON.optString("localUrl");
                    if (!TextUtils.isEmpty(tabLocalUrl)) {
                        Logger.i("GKF", "localUrl-->1:" + tabLocalUrl);
                        String fullLocalUrl = StorageUtil.getRootPath() + tabLocalUrl;
                        Logger.i("GKF", "localUrl-->2:" + tabLocalUrl);
                        if (new File(fullLocalUrl).exists()) {
                            Logger.i("GKF", "localUrl-->3:" + fullLocalUrl);
                            localUrl = fullLocalUrl;
                        } else {
                            // fall back to the bundled default page
                            localUrl = StorageUtil.getRootPath() + localUrl;
                            Logger.i("GKF", "localUrl-->4:" + localUrl);
                        }
                    } else {
                        localUrl = StorageUtil.getRootPath() + localUrl;
                    }
                    serverUrl = tabServerUrl;
                } else {
                    localUrl = StorageUtil.getRootPath() + localUrl;
                }
            } catch (Exception e) {
                localUrl = StorageUtil.getRootPath() + localUrl;
                e.printStackTrace();
            }
        }

        android.util.Log.e("yuanxzh", "OriginalFragment localUrl=" + localUrl);

        String url;

        if (!localUrl.contains(StorageUtil.EXCLUDED_DIR) && new File(localUrl).exists()) {
            android.util.Log.e("yuanxzh", "getBundle 333333 ");
            url = "file://" + localUrl;
        } else {
            android.util.Log.e("yuanxzh", "getBundle 22222222 ");
            Log.e("yuanxzh", "getBundle serverUrl =  " + serverUrl);
            Log.e("yuanxzh", "getBundle serverUrl app =  " + app);
            url = appendDeviceParams(serverUrl, app);
        }

        android.util.Log.e("yuanxzh", "getBundle url =  " + url);

        bundle.putString("url", url);
        // The raw tab JSON and this class name travel in the bundle with the URL; the name is the
        // same string the event handlers below compare with event.className.
        bundle.putString("tab", tab);
        android.util.Log.e("VenusActivity", "getBundle tabStr =  " + tab);
        bundle.putString("cls", OriginalFragment.class.getName());

        setMenuProvider(new OriginalChannelListener(this));

        bundle.putBoolean("venus_is_show_header", true);
        //原创频道不显示标题
        bundle.putBoolean("venus_is_show_original_layout", true);
        bundle.putBoolean(IS_SHOW_TITLE, false);

        return bundle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Highlights the stored gender, defaulting to 1, then installs the load, refresh and
        // tab-click listeners before applying the skin colors.
        setGenderSelected(PrefUtil.get(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1));

        setEventListener(new OriginalLoadListener(this));

        setPageListener(new OriginalRefreshListener(this));

        setTabClickListener(new OriginalSkinListener(this));

        applySkin();
    }

    /**
     * Switches to the boy channel: reads the stored tab JSON, seeding it from assets if empty, and
     * builds a one-tab default array whose selected entry points at the bundled boy page and the
     * server URL with sid=1 and the app ref. The stored array is shown when it parses, the default
     * otherwise, on the fragment and, for a VenusActivity host, on the activity. It then requests
     * fresh data and stores gender 1.
     */
    final void setupBoyChannel() {
        android.util.Log.e("VenusActivity", "doMale");
        String localTab = PrefUtil.get(SPKey.BOY_CHANNEL, "");

        //判断原创频道本地数据是否初始化
        if (TextUtils.isEmpty(localTab)) {
            // 判断轮询是否有数据可用，如果没有，就初始化数据
            AssetInitializer.initBoyChannel(mApp);
            localTab = PrefUtil.get(SPKey.BOY_CHANNEL, "");
        }

        // 判断导航数据是否可用，如果可用，加载导航，显示界面~
        JSONArray jsonArray = null;
        JSONObject tabJSON;
        try {
            SelectableItem scTab = new SelectableItem();
            scTab.tabName = "精选";
            scTab.localUrl = "boyChannel/mobile/webview/bookIndex/boychannel/boyChannel.html";
            scTab.serverUrl = ApiUrls.BOY_CHANNEL_URL;
            // A base without '?' gives base?sid=1&ref=<appRef>; a base that already has a query
            // gets '&sid=1&ref=' appended instead.
            if (scTab.serverUrl.contains("?")) {
                scTab.serverUrl = scTab.serverUrl + "&sid=1&ref=" + appRef;
            } else {
                scTab.serverUrl = scTab.serverUrl + "?sid=1&ref=" + appRef;
            }
            scTab.selected = true;
            scTab.orderNum = 0;

            jsonArray = new JSONArray();
            tabJSON = new JSONObject();

            tabJSON.put("tabName", scTab.tabName);
            tabJSON.put("localUrl", scTab.localUrl);
            tabJSON.put("serverUrl", scTab.serverUrl);
            tabJSON.put("isSel", scTab.selected);
            tabJSON.put("orderNum", scTab.orderNum);

            jsonArray.put(tabJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(localTab)) {
            setTabs(jsonArray);
            if (hostActivity instanceof VenusActivity) {
                ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
            }
            Logger.i("GKF", "boy-jsonArray 1:" + jsonArray.toString());
        } else {
            try {
                jsonArray = new JSONArray(localTab);
                Logger.i("GKF", "boy-jsonArray 2:" + localTab);
                setTabs(jsonArray);
                if (hostActivity instanceof VenusActivity) {
                    ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
                }
            } catch (JSONException e) {
                // Stored JSON that fails to parse leaves jsonArray holding the default array built
                // above, so that one is shown.
                setTabs(jsonArray);
                if (hostActivity instanceof VenusActivity) {
                    ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
                }
            }
        }

        android.util.Log.e("VenusActivity", "doMale 11111");

        // The download is requested after the tabs are shown, and the preference writes make the
        // next createBundle take the selection branch and pick the boy channel.
        downloadChannel(ApiUrls.BOY_CHANNEL_URL, "boyChannel", SPKey.BOY_CHANNEL, appRef);
        PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
        PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
    }

    /**
     * Same steps as setupBoyChannel for the girl channel: seeding, default-tab construction and
     * parse fallback, using the girl page, the girl server URL and the GIRL_CHANNEL key.
     */
    final void setupGirlChannel() {
        android.util.Log.e("VenusActivity", "doFemale");

        String localTab = PrefUtil.get(SPKey.GIRL_CHANNEL, "");
        //判断原创频道本地数据是否初始化
        if (TextUtils.isEmpty(localTab)) {
            // 判断轮询是否有数据可用，如果没有，就初始化数据
            AssetInitializer.initGirlChannel(mApp);
            localTab = PrefUtil.get(SPKey.GIRL_CHANNEL, "");
        }

        // 判断导航数据是否可用，如果可用，加载导航，显示界面~
        JSONArray jsonArray = null;
        JSONObject tabJSON;
        try {
            SelectableItem scTab = new SelectableItem();
            scTab.tabName = "精选";
            scTab.localUrl = "girlChannel/mobile/webview/bookIndex/girlchannel/girlChannel.html";
            scTab.serverUrl = ApiUrls.GIRL_CHANNEL_URL;
            if (scTab.serverUrl.contains("?")) {
                scTab.serverUrl = scTab.serverUrl + "&sid=1&ref=" + appRef;
            } else {
                scTab.serverUrl = scTab.serverUrl + "?sid=1&ref=" + appRef;
            }
            scTab.selected = true;
            scTab.orderNum = 0;

            jsonArray = new JSONArray();
            tabJSON = new JSONObject();

            tabJSON.put("tabName", scTab.tabName);
            tabJSON.put("localUrl", scTab.localUrl);
            tabJSON.put("serverUrl", scTab.serverUrl);
            tabJSON.put("isSel", scTab.selected);
            tabJSON.put("orderNum", scTab.orderNum);

            jsonArray.put(tabJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(localTab)) {
            Logger.i("GKF", "girl-jsonArray 1:" + jsonArray.toString());
            setTabs(jsonArray);
            if (hostActivity instanceof VenusActivity) {
                ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
            }
        } else {
            Logger.i("GKF", "girl-jsonArray 2:" + localTab);
            try {
                jsonArray = new JSONArray(localTab);
                setTabs(jsonArray);
                if (hostActivity instanceof VenusActivity) {
                    ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
                }
            } catch (JSONException e) {
                setTabs(jsonArray);
                if (hostActivity instanceof VenusActivity) {
                    ((VenusActivity) hostActivity).updateChannelTabs(jsonArray);
                }
            }
        }

        android.util.Log.e("VenusActivity", "doFemale 111111");
        downloadChannel(ApiUrls.GIRL_CHANNEL_URL, "girlChannel", SPKey.GIRL_CHANNEL, appRef);
        PrefUtil.put(SPKey.ENTRY_BOOKCITY, 4);
        // Stores gender 2; createBundle and onCreateView still force 1 on a low-end device
        // whatever this value is.
        PrefUtil.put(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
    }

    /**
     * Gender events delegate to the base tab-click handlers whenever triggered, while the search,
     * search-data and tab events below act only when their className names this class.
     */
    public void onEventMainThread(BoyChannelEvent event) {
        if (event.isTriggered()) {
            onBoyTabClick();
        }
    }

    public void onEventMainThread(GirlChannelEvent event) {
        if (event.isTriggered()) {
            onGirlTabClick();
        }
    }

    public void onEventMainThread(ChannelSearchEvent event) {
        if (event.isTriggered() && OriginalFragment.class.getName().equals(event.className)) {
            onSearchClick();
        }
    }

    public void onEventMainThread(SearchDataEvent event) {
        if (event.isRequest() && OriginalFragment.class.getName().equals(event.className)) {
            openSearchActivity(event.keyword, event.list);
        }
    }

    /**
     * Repeats a download deferred by downloadChannel, only after a successful login with a
     * non-empty user id that is not a visitor, using the channelType from onCreateView.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isSuccess()) {
            if (waitingForLogin && !TextUtils.isEmpty(event.userId)) {
                if (!event.isVisitor) {
                    if (2 == channelType) {
                        downloadChannel(ApiUrls.GIRL_CHANNEL_URL, "girlChannel", SPKey.GIRL_CHANNEL, hostActivity.getApp().getRef());
                    } else {
                        downloadChannel(ApiUrls.BOY_CHANNEL_URL, "boyChannel", SPKey.BOY_CHANNEL, hostActivity.getApp().getRef());
                    }
                }
            }
        }
    }

    public void onEventMainThread(ChannelTabEvent event) {
        if (event.isTriggered() && OriginalFragment.class.getName().equals(event.className)) {
            loadTab(event.tab, event.index);
        }
    }

    /**
     * Asks the host for string lists when it is a VenusActivity, otherwise uses the base lookup.
     */
    @Override
    protected List<String> getStringList(String className) {
        if (hostActivity instanceof VenusActivity) {
            return ((VenusActivity) hostActivity).queryStringList(className);
        } else {
            return super.getStringList(className);
        }
    }

    @Override
    public void applySkin() {
        Log.e("--mSecondMenuAdapter", (tabAdapter == null) + "");
        if (tabAdapter != null) {
            int offColor = mApp.getSkinManager().getColor("skin_second_menu_off_color",
                R.color.skin_second_menu_off_color);
            int onColor = mApp.getSkinManager().getColor("skin_second_menu_on_color",
                R.color.skin_second_menu_on_color);
            tabAdapter.setTextColors(onColor, offColor);
        }
    }

    /**
     * A CloseActivityEvent reapplies the skin colors here.
     */
    @Override
    public void onEventMainThread(CloseActivityEvent event) {
        applySkin();
    }
}
