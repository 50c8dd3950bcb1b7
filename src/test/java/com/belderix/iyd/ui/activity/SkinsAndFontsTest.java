package com.belderix.iyd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydcore.font.FontUtils;
import com.belderix.iydcore.model.SkinInfo;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;
import com.velvinor.reader.BeldeRix.R;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import com.velvinor.stubserver.BackendServer;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The plugin centre's skins and fonts as a user reaches them (main screen, menu, settings, plugin
 * centre), on the app's own application and the stand-in backend: the server's skins listed, a
 * free skin downloaded and applied, a member skin refused to a non-member in its preview, a
 * server font downloaded and chosen for the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinsAndFontsTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    /** Splash, main screen, menu, settings, plugin centre. */
    private PluginCentricActivity openPluginCentre() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        assertTrue(device.tap("venus_menu_btn"));
        assertTrue(device.tap("menu_setting"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SettingActivity, 5000));
        assertTrue(device.tap("setting_plugins_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity, 5000));
        return (PluginCentricActivity) device.top();
    }

    /** The plugin centre's skins row; waits for the server's list. */
    private SkinStoreActivity openStore() {
        openPluginCentre();
        assertTrue(device.tap("plugin_centric_skin_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinStoreActivity, 5000));
        SkinStoreActivity store = (SkinStoreActivity) device.top();
        assertTrue(device.settleUntil(() -> row(store, "星夜") != null, 5000));
        return store;
    }

    /** The shown list row of the skin of that name. */
    private static View row(SkinStoreActivity store, String name) {
        ListView list = (ListView) store.findViewById(R.id.skinstore_skin_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = (TextView) list.getChildAt(i).findViewById(R.id.skinstore_item_skinname);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String buttonText(View progressView) {
        return ReflectionHelpers.getField(progressView, "text");
    }

    private static SkinInfo skin(SkinStoreActivity store, String name) {
        for (SkinInfo info : store.skinList) {
            if (name.equals(info.skinName)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void storeListsTheServersSkinsBelowTheDefaultInUse() {
        SkinStoreActivity store = openStore();
        // The server's first entry is the built-in default: it is the header row, in use.
        assertEquals(2, store.skinAdapter.getCount());
        assertEquals("使用中", buttonText(store.findViewById(R.id.skinstore_download_progress_default)));
        assertNotNull(row(store, "墨竹"));
        assertEquals("下载", buttonText(row(store, "星夜").findViewById(R.id.skinstore_download_progress)));
        assertEquals("0", skin(store, "墨竹").memberUse);
        assertEquals("1", skin(store, "星夜").memberUse);
        assertEquals(3, skin(store, "星夜").picUrls.size());

        // the first visit's guide goes with a tap, for good
        assertTrue(device.tap("skin_guide_view"));
        assertEquals(View.GONE, store.findViewById(R.id.skin_guide_view).getVisibility());
        assertFalse(PrefUtil.get(SPKey.SKIN_USE_GUIDE, true));
        // back and home leave the store
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(store.isFinishing());
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity, 5000));
        assertTrue(device.tap("plugin_centric_skin_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinStoreActivity && device.top() != store, 5000));
        SkinStoreActivity again = (SkinStoreActivity) device.top();
        assertEquals(View.GONE, again.findViewById(R.id.skin_guide_view).getVisibility());
        assertTrue(device.tap("iyd_home_btn"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void withTheServerDownTheStoreListsItsKeptSkinsAndTheirDownloadFails() {
        // the skin folder is kept from test to test: 墨竹 not downloaded yet
        new File(SkinStoreActivity.skinDir + "skin_mozhu.skin").delete();
        SkinStoreActivity store = openStore();
        assertTrue(device.tap("iyd_custom_back_image_btn"));
        assertTrue(device.settleUntil(() -> device.top() instanceof PluginCentricActivity, 5000));
        BackendServer.stop();
        assertTrue(device.tap("plugin_centric_skin_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinStoreActivity && device.top() != store, 5000));
        SkinStoreActivity again = (SkinStoreActivity) device.top();
        // the list the last visit kept
        assertTrue(device.settleUntil(() -> row(again, "墨竹") != null, 5000));
        row(again, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> skin(again, "墨竹").state == 1, 10000));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo);
        assertEquals(again.getString(R.string.down4), toast.getText().toString());
        assertFalse(new File(SkinStoreActivity.skinDir + "skin_mozhu.skin").exists());
    }

    @Test
    public void freeSkinIsDownloadedAndApplied() {
        SkinStoreActivity store = openStore();
        File file = new File(SkinStoreActivity.skinDir + "skin_mozhu.skin");
        assertFalse(file.exists());

        // On mobile data the download is confirmed first; cancelled, nothing comes.
        row(store, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(200);
        assertTrue(device.tap("pop_confirm_cancel_btn"));
        device.settle(300);
        assertNull(device.find("pop_confirm_ensure_btn"));
        assertEquals(0, skin(store, "墨竹").state);
        row(store, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> skin(store, "墨竹").state == 3, 10000));
        assertTrue(file.length() > 0);
        // the state is set off the main thread; the row shows it once the list's refresh has run
        device.settleUntil(() -> "使用".equals(buttonText(row(store, "墨竹").findViewById(R.id.skinstore_download_progress))), 2000);
        assertEquals("使用", buttonText(row(store, "墨竹").findViewById(R.id.skinstore_download_progress)));

        row(store, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        assertEquals("skin_mozhu.skin", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
        assertEquals("墨竹", PrefUtil.getString(SPKey.CURRENT_SKIN_NAME, ""));
        // The store, the plugin centre and the settings close: the main screen takes the skin.
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        assertTrue(store.isDestroyed());
        // The colours the main screen asks for are the skin's (skin.properties in the zip).
        assertEquals(0xff2e7d32, ((VenusActivity) device.top()).getApp().getSkinManager()
                .getColor("skin_second_menu_on_color", R.color.skin_second_menu_on_color));

        // The store's header row puts the default skin back.
        openStore();
        assertTrue(device.tap("skinstore_statetext_default"));
        assertEquals("default.iydthm", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
    }

    @Test
    public void aSubscribedMemberContinuesAMemberSkinsBrokenDownloadAndUsesIt() throws Exception {
        // a download broken off earlier left its part file: the row offers to continue
        new File(SkinStoreActivity.skinDir).mkdirs();
        new File(SkinStoreActivity.skinDir + "skin_xingye.skin").delete();
        Files.write(new File(SkinStoreActivity.skinDir + "skin_xingye.skin.iydCache").toPath(), new byte[]{1, 2, 3});
        SkinStoreActivity store = openStore();
        assertEquals(store.getString(R.string.str_main_str_skin_continue), buttonText(row(store, "星夜").findViewById(R.id.skinstore_download_progress)));
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true);
        row(store, "星夜").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(200);
        assertTrue(device.tap("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> skin(store, "星夜").state == 3, 10000));
        // a member may use a member skin: it is applied, marked as a member's
        row(store, "星夜").findViewById(R.id.skinstore_statetext).performClick();
        assertNull(device.find("skinstore_join_member_tv"));
        assertEquals("skin_xingye.skin", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
        assertTrue(PrefUtil.getBoolean(SPKey.CURRENT_SKIN_VIP, false));
        // the skin folder outlives a test: the others find 星夜 not downloaded
        new File(SkinStoreActivity.skinDir + "skin_xingye.skin").delete();
    }

    @Test
    public void memberSkinIsRefusedToANonMemberInItsPreview() {
        SkinStoreActivity store = openStore();
        assertTrue(device.tap("星夜"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinPreviewActivity, 5000));
        SkinPreviewActivity preview = (SkinPreviewActivity) device.top();
        assertEquals("星夜", ((TextView) preview.findViewById(R.id.skin_preview_name)).getText().toString());

        assertTrue(device.tap("skin_pre_download_text"));
        device.settle(500);
        assertNotNull(device.find("skinstore_join_member_tv"));
        assertEquals(0, skin(store, "星夜").state);
        assertFalse(new File(SkinStoreActivity.skinDir + "skin_xingye.skin").exists());

        memberPromptClosesOrJoins(() -> device.tap("skin_pre_download_text"));
        // the dots follow the picture shown; the back button leaves the preview
        ((android.support.v4.view.ViewPager) preview.findViewById(R.id.skin_preview_viewpager)).setCurrentItem(2);
        assertEquals(R.drawable.dot_img_on, shadowOf(((ImageView) preview.findViewById(R.id.img_dot3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dot_img_off, shadowOf(((ImageView) preview.findViewById(R.id.img_dot1)).getDrawable()).getCreatedFromResId());
        preview.findViewById(R.id.iyd_custom_back_image_btn).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void inTheStoreTheMemberPromptClosesOrLeadsToTheMemberApplication() {
        SkinStoreActivity store = openStore();
        memberPromptClosesOrJoins(() -> row(store, "星夜").findViewById(R.id.skinstore_statetext).performClick());
        assertEquals(0, skin(store, "星夜").state);
    }

    /** The member prompt (shown, or opened by that tap) closes, or leads to the member application. */
    private void memberPromptClosesOrJoins(Runnable open) {
        for (String answer : new String[]{"skinstore_join_member_close", "skinstore_join_member_tv"}) {
            if (device.find("skinstore_join_member_tv") == null) {
                open.run();
                device.settle(300);
            }
            assertTrue(device.tap(answer));
            device.settle(300);
            assertNull(device.find("skinstore_join_member_tv"));
        }
        assertTrue(device.settleUntil(() -> device.top() instanceof CustomWebviewActivity, 5000));
        assertEquals(ApiUrls.APPLY_MEMBER_URL, device.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void aFreeSkinIsDownloadedFromItsPreviewAfterTheMobileDataPromptAndUsed() {
        // the skin folder outlives a test: a skin an earlier test fetched is gone again
        File file = new File(SkinStoreActivity.skinDir + "skin_mozhu.skin");
        file.delete();
        SkinStoreActivity store = openStore();
        assertTrue(device.tap("墨竹"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinPreviewActivity, 5000));
        SkinPreviewActivity preview = (SkinPreviewActivity) device.top();
        // cancelled, nothing is fetched; confirmed, the skin comes
        for (String answer : new String[]{"pop_confirm_cancel_btn", "pop_confirm_ensure_btn"}) {
            assertTrue(device.tap("skin_pre_download_text"));
            device.settle(300);
            assertTrue(device.tap(answer));
            device.settle(300);
            assertNull(device.find("pop_confirm_ensure_btn"));
            assertFalse(answer.endsWith("cancel_btn") && file.exists());
        }
        assertTrue(device.settleUntil(() -> skin(store, "墨竹").state == 3 && file.length() > 0, 10000));
        // used: applied, and the preview closes by itself
        assertTrue(device.tap("skin_pre_download_text"));
        assertEquals("skin_mozhu.skin", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
        assertTrue(device.settleUntil(() -> preview.isFinishing(), 5000));
    }

    @Test
    public void backOnTheMemberPromptGoesToThePreviewAsOnAPhone() {
        SkinStoreActivity store = openStore();
        assertTrue(device.tap("星夜"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinPreviewActivity, 5000));
        assertTrue(device.tap("skin_pre_download_text"));
        device.settle(500);
        assertNotNull(device.find("skinstore_join_member_tv"));
        // the prompt is a PopupWindow that takes no focus: a phone gives the back key to the
        // preview screen below it, which closes (it has no back handling of its own)
        device.back();
        assertTrue(device.settleUntil(() -> device.top() == store, 3000));
    }

    @Test
    public void serverFontIsDownloadedAndChosenForTheReader() {
        PluginCentricActivity centre = openPluginCentre();
        assertTrue(device.settleUntil(() -> !ReflectionHelpers.<List<?>>getField(centre, "fontList").isEmpty(), 5000));
        assertTrue(device.tap("plugin_centric_font_layout"));
        device.settle(500);
        ListView list = (ListView) device.find("font_list");
        View download = null;
        for (int i = 0; i < list.getChildCount() && download == null; i++) {
            Object item = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (item instanceof FontInfo && "900001".equals(((FontInfo) item).id)) {
                download = list.getChildAt(i).findViewById(R.id.btn_download);
            }
        }
        download.performClick();

        assertTrue(device.settleUntil(() -> "900001".equals(PrefUtil.getString(SPKey.READER_FONT_ID, "")), 10000));
        assertTrue(new File(FontUtils.getFontPath("900001")).length() > 0);
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
    }

    @Test
    public void offTheNetworkAStoreSkinAsksForItAndOnWifiItDownloadsWithoutAsking() {
        File file = new File(SkinStoreActivity.skinDir + "skin_mozhu.skin");
        file.delete();
        SkinStoreActivity store = openStore();
        // off the network: a toast asks for one, nothing starts
        device.network("none");
        row(store, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(300);
        assertEquals(store.getString(R.string.str_main_str_skin_net_tip), toastText());
        assertNull(device.find("pop_confirm_ensure_btn"));
        assertEquals(0, skin(store, "墨竹").state);
        // on wifi the download starts at once, with no mobile-data question
        device.network("wifi");
        row(store, "墨竹").findViewById(R.id.skinstore_statetext).performClick();
        assertEquals(2, skin(store, "墨竹").state);
        device.settle(200);
        assertNull(device.find("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> skin(store, "墨竹").state == 3 && file.length() > 0, 10000));
        file.delete();
    }

    @Test
    public void onWifiAMembersPreviewDownloadsTheSkinShowingPauseThenUse() {
        File file = new File(SkinStoreActivity.skinDir + "skin_xingye.skin");
        file.delete();
        new File(SkinStoreActivity.skinDir + "skin_xingye.skin.iydCache").delete();
        SkinStoreActivity store = openStore();
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true);
        assertTrue(device.tap("星夜"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinPreviewActivity, 5000));
        SkinPreviewActivity preview = (SkinPreviewActivity) device.top();
        View progress = preview.findViewById(R.id.skin_pre_download_progress);
        // off the network: a toast asks for one
        device.network("none");
        assertTrue(device.tap("skin_pre_download_text"));
        device.settle(300);
        assertEquals(preview.getString(R.string.str_main_str_skin_net_tip), toastText());
        assertEquals(0, skin(store, "星夜").state);
        // on wifi: no question, the button turns to pause while the store fetches the skin
        device.network("wifi");
        assertTrue(device.tap("skin_pre_download_text"));
        assertEquals(preview.getString(R.string.str_main_str_skin_pause), buttonText(progress));
        device.settle(200);
        assertNull(device.find("pop_confirm_ensure_btn"));
        assertTrue(device.settleUntil(() -> file.length() > 0
                && preview.getString(R.string.str_main_str_skin_not_use).equals(buttonText(progress)), 10000));
        file.delete();
    }

    @Test
    public void aLapsedMembersKeptMemberSkinIsRefusedInTheStoreAndItsPreview() throws Exception {
        // 星夜 was downloaded while subscribed; the subscription has lapsed since
        new File(SkinStoreActivity.skinDir).mkdirs();
        File file = new File(SkinStoreActivity.skinDir + "skin_xingye.skin");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        PrefUtil.put(SPKey.CURRENT_SKIN, "default.iydthm");
        SkinStoreActivity store = openStore();
        assertEquals(3, skin(store, "星夜").state);
        row(store, "星夜").findViewById(R.id.skinstore_statetext).performClick();
        device.settle(300);
        assertEquals(store.getString(R.string.str_main_str_skin_member_tip), toastText());
        assertEquals("default.iydthm", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
        assertEquals(3, skin(store, "星夜").state);

        assertTrue(device.tap("星夜"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinPreviewActivity, 5000));
        SkinPreviewActivity preview = (SkinPreviewActivity) device.top();
        ShadowToast.reset();
        assertTrue(device.tap("skin_pre_download_text"));
        device.settle(800);
        assertEquals(preview.getString(R.string.str_main_str_skin_member_tip), toastText());
        assertEquals("default.iydthm", PrefUtil.getString(SPKey.CURRENT_SKIN, ""));
        assertFalse(preview.isFinishing());
        file.delete();
    }

    @Test
    public void aFirstVisitOffTheNetworkListsNoSkinsAndAsksToCheckTheNetwork() {
        // no list kept from an earlier visit
        new File(SkinStoreActivity.mLocalList).delete();
        openPluginCentre();
        device.network("none");
        assertTrue(device.tap("plugin_centric_skin_layout"));
        assertTrue(device.settleUntil(() -> device.top() instanceof SkinStoreActivity, 5000));
        SkinStoreActivity store = (SkinStoreActivity) device.top();
        device.settle(500);
        assertEquals("请检查你的网络连接是否正常", toastText());
        assertEquals(0, store.skinAdapter.getCount());
    }
}
