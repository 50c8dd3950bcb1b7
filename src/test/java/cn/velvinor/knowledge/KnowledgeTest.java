package cn.velvinor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydcore.event.d.a.DownloadKnowledgeItemEvent;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.dao.bookcity.knowledge.AttentionKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.FavKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.HotKnowledgeItem;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.event.d.a.GetAttentionKnowledgeDataFromNetEvent;
import com.belderix.iydcore.event.d.a.GetHotKnowledgeDataFromNetEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeCountEvent;
import com.belderix.iydcore.event.d.a.GetKnowledgeDataFromNetEvent;
import com.belderix.iydcore.event.d.a.GetLatestKnowledgeUpdateNumEvent;
import com.belderix.iydcore.event.d.a.KnowledgeItemStatusEvent;
import com.belderix.iydcore.event.d.a.OpenKnowledgeEvent;
import com.belderix.iydcore.event.d.a.OpenKnowledgeItemEvent;
import com.belderix.iydcore.event.d.a.SynKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.CollectionKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.DeleteKnowledgeEvent;
import com.belderix.iydcore.utils.PathUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iyduser.R;
import com.google.gson.Gson;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The knowledge part on the app and the stand-in backend: the home opened from the web's link, an
 * item downloaded, unpacked and shown; the lists, counts, collection and its sync.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    private Device device;
    private IydBaseApplication app;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        device = new Device(new PrintStream(new ByteArrayOutputStream()));
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Device.stopBackend();
    }

    @Test
    public void homeOpensFromTheMainScreenAndAnItemIsDownloadedAndShown() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // The web's "entry_knowledge" link.
        app.getEventBus().post(new OpenKnowledgeEvent(VenusActivity.class));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeActivity, 5000));
        ViewGroup container = (ViewGroup) device.top().findViewById(R.id.knowledge_container);
        assertTrue(device.settleUntil(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof KnowledgeView, 3000));

        // The knowledge page's get_knowledge_data_item for item k2 of the latest list.
        Object bridge = shadowOf((WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getJavascriptInterface("iydbridge");
        String call = "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"get_knowledge_data_item\",\"data\":"
                + "{\"id\":\"k2\",\"epubUrl\":\"http://s.main-site.example/files/knowledge/k2.zip\"}}}";
        ReflectionHelpers.callInstanceMethod(bridge.getClass(), bridge, "getjscall", ClassParameter.from(String.class, call));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 10000));
        String url = device.top().getIntent().getStringExtra("url");
        assertTrue(url, url.endsWith("k2/index.html"));
        assertEquals(0, device.top().getIntent().getIntExtra("knowledgeFlag", -1));
        assertTrue(FileUtils.readFile(PathUtils.getKnowledgeDir() + "k2/index.html").contains("古诗词里的节气"));
        // Tapped again, the item now on the phone opens without a new download.
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeActivity, 5000));
        ReflectionHelpers.callInstanceMethod(bridge.getClass(), bridge, "getjscall", ClassParameter.from(String.class, call));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 5000));
    }

    @Test
    public void aFavouriteItemIsDownloadedAndShown() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // The page's get_knowledge_data_item for item k2 of the favourites (type 3).
        FavKnowledgeItem item = new Gson().fromJson(
                "{\"id\":\"k2\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k2.zip\"}", FavKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(item, 3, VenusActivity.class, "download_fav_knowledge_item",
                (IydBaseActivity) device.top()));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 10000));
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("k2/index.html"));
        assertEquals(3, device.top().getIntent().getIntExtra("knowledgeFlag", -1));
        // Tapped again, the favourite now on the phone opens with no new download.
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        Replies replies = new Replies(app.getEventBus());
        app.getEventBus().post(new OpenKnowledgeItemEvent(item, 3, VenusActivity.class, "download_fav_knowledge_item",
                (IydBaseActivity) device.top()));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 5000));
        assertEquals(3, device.top().getIntent().getIntExtra("knowledgeFlag", -1));
        assertTrue(replies.events.stream().noneMatch(e -> e instanceof DownloadKnowledgeItemEvent));
    }

    @Test
    public void hotAndAttentionItemsAreDownloadedAndAMissingArchiveIsReported() {
        device.launch();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 20000));
        // The page's get_knowledge_data_item for k1 of the hot list (type 1), then k3 of the attention list (type 2).
        HotKnowledgeItem hot = new Gson().fromJson(
                "{\"id\":\"k1\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k1.zip\"}", HotKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(hot, 1, VenusActivity.class, "download_hot_knowledge_item",
                (IydBaseActivity) device.top()));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 10000));
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("k1/index.html"));
        assertEquals(1, device.top().getIntent().getIntExtra("knowledgeFlag", -1));
        device.back();
        assertTrue(device.settleUntil(() -> device.top() instanceof VenusActivity, 5000));
        AttentionKnowledgeItem attention = new Gson().fromJson(
                "{\"id\":\"k3\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k3.zip\"}", AttentionKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(attention, 2, VenusActivity.class, "download_attention_knowledge_item",
                (IydBaseActivity) device.top()));
        assertTrue(device.settleUntil(() -> device.top() instanceof KnowledgeDetailActivity, 10000));
        assertTrue(device.top().getIntent().getStringExtra("url").endsWith("k3/index.html"));
        assertEquals(2, device.top().getIntent().getIntExtra("knowledgeFlag", -1));

        // A latest item whose archive the server does not have: the page is told it failed (status 3).
        Replies replies = new Replies(app.getEventBus());
        LatestKnowledgeItem missing = new Gson().fromJson(
                "{\"id\":\"k9\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k9.zip\"}", LatestKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(missing, 0, VenusActivity.class, "download_latest_knowledge_item",
                (IydBaseActivity) device.top()));
        assertTrue(device.settleUntil(() -> replies.events.stream().anyMatch(e -> e instanceof KnowledgeItemStatusEvent
                && ((KnowledgeItemStatusEvent) e).status == 3 && ((KnowledgeItemStatusEvent) e).type == 0), 10000));
    }

    @Test
    public void hotAndAttentionItemsAlreadyOnThePhoneOpenWithoutADownload() {
        // k1 (hot) and k3 (attention) were unpacked by an earlier download: an .html page and an .htm one.
        String dir = PathUtils.getKnowledgeDir();
        new File(dir + "k1").mkdirs();
        new File(dir + "k3").mkdirs();
        FileUtils.writeString("notes", dir + "k1/notes.txt");
        FileUtils.writeString("<p>k1</p>", dir + "k1/index.html");
        FileUtils.writeString("<p>k3</p>", dir + "k3/index.htm");
        Replies replies = new Replies(app.getEventBus());
        HotKnowledgeItem hot = new Gson().fromJson(
                "{\"id\":\"k1\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k1.zip\"}", HotKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(hot, 1, VenusActivity.class, "download_hot_knowledge_item", null));
        OpenActivityEvent open = replies.await(OpenActivityEvent.class, 0);
        assertTrue(open.intent.getStringExtra("url"), open.intent.getStringExtra("url").endsWith("k1/index.html"));
        assertEquals(1, open.intent.getIntExtra("knowledgeFlag", -1));
        replies.settle();
        assertTrue(replies.events.stream().noneMatch(e -> e instanceof DownloadKnowledgeItemEvent));

        replies.events.clear();
        AttentionKnowledgeItem attention = new Gson().fromJson(
                "{\"id\":\"k3\",\"downloadUrl\":\"http://s.main-site.example/files/knowledge/k3.zip\"}", AttentionKnowledgeItem.class);
        app.getEventBus().post(new OpenKnowledgeItemEvent(attention, 2, VenusActivity.class, "download_attention_knowledge_item", null));
        open = replies.await(OpenActivityEvent.class, 0);
        assertTrue(open.intent.getStringExtra("url"), open.intent.getStringExtra("url").endsWith("k3/index.htm"));
        assertEquals(2, open.intent.getIntExtra("knowledgeFlag", -1));
        replies.settle();
        assertTrue(replies.events.stream().noneMatch(e -> e instanceof DownloadKnowledgeItemEvent));
    }

    @Test
    public void listsCountsAndTheSyncedCollectionComeFromTheServer() {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        Replies replies = new Replies(app.getEventBus());
        GetKnowledgeDataFromNetEvent latest = replies.post(new GetKnowledgeDataFromNetEvent(KnowledgeActivity.class, 1), 1);
        assertEquals(3, latest.items.size());
        assertEquals("十分钟读懂通货膨胀", latest.items.get(0).getTitle());
        assertEquals(3, replies.<GetKnowledgeCountEvent>post(new GetKnowledgeCountEvent(KnowledgeActivity.class), 1).count);
        // Nothing newer than the list just fetched.
        assertEquals(0, replies.<GetLatestKnowledgeUpdateNumEvent>post(new GetLatestKnowledgeUpdateNumEvent(KnowledgeActivity.class), 1).num);

        // The page's collection_knowledge, then the sync: the server keeps it, the attention list
        // follows its category, and it counts in the hot ranking.
        replies.post(new CollectionKnowledgeEvent("{\"id\":\"k1\",\"title\":\"如何养成阅读习惯\"}"), 1);
        assertEquals(1, replies.<SynKnowledgeEvent>post(new SynKnowledgeEvent(KnowledgeActivity.class), 1).count);
        GetAttentionKnowledgeDataFromNetEvent attention = replies.post(new GetAttentionKnowledgeDataFromNetEvent(KnowledgeActivity.class, 1), 1);
        assertEquals(1, attention.items.size());
        assertEquals("如何养成阅读习惯", attention.items.get(0).getTitle());
        GetHotKnowledgeDataFromNetEvent hot = replies.post(new GetHotKnowledgeDataFromNetEvent(KnowledgeActivity.class, 1), 1);
        assertEquals("古诗词里的节气", hot.items.get(0).getTitle());
        assertEquals("如何养成阅读习惯", hot.items.get(1).getTitle());

        // Deleted by the page, it stays deleted after the next sync.
        replies.post(new DeleteKnowledgeEvent("k1", "webview_del"), 1);
        replies.settle();
        // the reply comes as the removal goes up: the sync waits until the server has it
        for (int i = 0; i < 50 && app.getDownloadManager().isRunning("knowledge_del_k1"); i++) {
            replies.settle();
        }
        replies.events.clear();
        assertEquals(0, replies.<SynKnowledgeEvent>post(new SynKnowledgeEvent(KnowledgeActivity.class), 1).count);
    }
}
