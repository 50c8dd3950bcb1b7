package cn.velvinor.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.comment.res.R;
import com.belderix.iydbooknote.AppPage;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.ApiUrls;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import device.Device;

/**
 * Writing comments from a page's links (view_to write_comment, chapter_write_comment,
 * custom_write_comment) on the app's own application, against the stand-in forum, which keeps
 * each comment and lists it back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    AppPage page;

    @Before
    public void setUp() throws Exception {
        Device.startBackend();
        page = new AppPage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        Device.stopBackend();
        // The settings outlive a test in this sandbox: back to a non-member with the default bubble.
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        PrefUtil.putString(SPKey.QP_CHECKBOX, "qipao_default");
    }

    /** The page's link opens the comment screen of the action's intent. */
    private <T extends android.app.Activity> T open(Class<T> screen, String json) throws Exception {
        page.call(json);
        Intent next = AppPage.nextStarted(page.activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void type(android.app.Activity screen, String text) {
        EditText edit = (EditText) screen.findViewById(R.id.share_content_edittext);
        edit.performClick();
        edit.setText(text);
    }

    /** The stand-in forum's list of a book's comments (a chapter's with tag). */
    private static JSONArray listed(String bookId, String tag) throws Exception {
        String url = "http://forum.example/v2/Api/get_comment_list?book_id=" + bookId
                + (tag == null ? "" : "&tag=" + URLEncoder.encode(tag, "UTF-8"));
        InputStream in = new URL(url).openStream();
        try {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data")
                    .getJSONArray("comment_info");
        } finally {
            in.close();
        }
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.TextViewInfo)).getText().toString();
    }

    @Test
    public void bookCommentIsRatedSentAndItsListOpens() throws Exception {
        PrefUtil.putString(SPKey.USER_ID, "20170001");
        BookCommentActivity screen = open(BookCommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"write_comment\",\"id\":\"10001\",\"book_name\":\"春水集\",\"title\":\"春水集\"}}");
        ((RatingBar) screen.findViewById(R.id.star_bar)).setRating(4);
        assertEquals("推荐", ((TextView) screen.findViewById(R.id.comment_level)).getText().toString());
        type(screen, "清新隽永");
        assertEquals("4/500", ((TextView) screen.findViewById(R.id.surplus_textview)).getText().toString());
        screen.findViewById(R.id.send_btn1).performClick();

        Intent list = AppPage.nextStarted(screen);
        assertEquals(CustomWebviewActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("url").contains("/v2/Comment/SanweiCommentList?"));
        assertTrue(list.getStringExtra("url").contains("book_id=10001"));
        JSONObject kept = listed("10001", null).getJSONObject(0);
        assertEquals("清新隽永", kept.getString("Body"));
        assertEquals(4, kept.getInt("Score"));
        // sent as the user: listed under the account's nickname
        assertEquals("林间读者", kept.getString("UserName"));
        AppPage.waitUntil(screen::isFinishing);
    }

    @Test
    public void chapterCommentIsKeptForItsChapter() throws Exception {
        BookCommentActivity screen = open(BookCommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"chapter_write_comment\",\"id\":\"10001\",\"book_name\":\"春水集\",\"chapter_id\":\"c3\"}}");
        type(screen, "这一章最好");
        screen.findViewById(R.id.send_btn1).performClick();

        assertTrue(AppPage.nextStarted(screen).getStringExtra("url").contains("tag_id=c3"));
        assertEquals("这一章最好", listed("10001", "c3").getJSONObject(0).getString("Body"));
        assertEquals(0, listed("10001", "c9").length());
    }

    @Test
    public void customCommentGoesToThePagesAddressThenToItsJumpPage() throws Exception {
        CommentActivity screen = open(CommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"custom_write_comment\",\"id\":\"a1\","
                + "\"comment_url\":\"http://forum.example/v2/Comment/add_comment?book_id=20002\","
                + "\"jump_url\":\"http://s.main-site.example/mobile/reader/bs/thanks\"}}");
        // the limit itself may be typed
        type(screen, new String(new char[140]).replace('\0', '好'));
        assertEquals("140/140", ((TextView) screen.findViewById(R.id.surplus_textview)).getText().toString());
        type(screen, "活动很好玩");
        assertEquals("5/140", ((TextView) screen.findViewById(R.id.surplus_textview)).getText().toString());
        screen.findViewById(R.id.send_btn).performClick();

        Intent jump = AppPage.nextStarted(screen);
        assertTrue(jump.getStringExtra("url").startsWith("http://s.main-site.example/mobile/reader/bs/thanks?user="));
        assertEquals("活动很好玩", listed("20002", null).getJSONObject(0).getString("Body"));
    }

    @Test
    public void emptyCommentIsRefusedAndARefusedOneStays() throws Exception {
        CommentActivity screen = open(CommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"custom_write_comment\",\"comment_url\":\"http://forum.example/v2/Comment/add_comment\"}}");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals("评论内容不能为空", toast());

        // The forum refuses a comment that names no book: its message shows and the screen stays.
        type(screen, "没有书的评论");
        screen.findViewById(R.id.send_btn).performClick();
        AppPage.waitUntil(() -> "empty comment".equals(toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "+land")
    public void onAPhoneHeldSidewaysTheBubblesAreWithinReach() throws Exception {
        BookCommentActivity screen = open(BookCommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"write_comment\",\"id\":\"10002\",\"book_name\":\"繁星\"}}");
        assertTrue(Device.reachable(screen.findViewById(R.id.image_qipao)));
        screen.findViewById(R.id.image_qipao).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Device.reachable(screen.findViewById(R.id.frame2)));
    }

    @Test
    public void bubbleStylesAreForMembersOnly() throws Exception {
        BookCommentActivity screen = open(BookCommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"write_comment\",\"id\":\"10002\",\"book_name\":\"繁星\"}}");
        screen.findViewById(R.id.image_qipao).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_image).getVisibility());

        // Not a member (billing answers unpaid): the second bubble offers membership instead.
        screen.findViewById(R.id.frame2).performClick();
        CommentMemberDialog dialog = (CommentMemberDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("qipao_default", PrefUtil.getString(SPKey.QP_CHECKBOX, "qipao_default"));
        dialog.findViewById(R.id.open_member).performClick();
        assertTrue(AppPage.nextStarted(screen).getStringExtra("url").startsWith(ApiUrls.APPLY_MEMBER_URL));

        // A member gets the bubble, and the comment is sent in it.
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true);
        screen.findViewById(R.id.frame2).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.checkbox2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.checkbox1).getVisibility());
        type(screen, "星光");
        screen.findViewById(R.id.send_btn1).performClick();
        AppPage.nextStarted(screen);
        assertEquals("<div class=\"bub_yb\"><div class=\"yb_color\">星光</div></div>",
                listed("10002", null).getJSONObject(0).getString("Body"));

        // Opened again, the member finds his bubble kept and his member label shown.
        String write = "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"write_comment\",\"id\":\"10002\"}}";
        BookCommentActivity again = open(BookCommentActivity.class, write);
        assertEquals(View.VISIBLE, again.findViewById(R.id.checkbox2).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.checkbox1).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.text_member).getVisibility());
        // Once his membership ends, the screen is back on the plain bubble.
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, false);
        again = open(BookCommentActivity.class, write);
        assertEquals(View.VISIBLE, again.findViewById(R.id.checkbox1).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.checkbox2).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.text_member).getVisibility());
    }

    @Test
    public void starsNameTheirLevelAndNoneClearsIt() throws Exception {
        BookCommentActivity screen = open(BookCommentActivity.class, "{\"apiName\":\"view_to\",\"params\":{"
                + "\"screen\":\"write_comment\",\"id\":\"10001\",\"book_name\":\"春水集\"}}");
        RatingBar stars = (RatingBar) screen.findViewById(R.id.star_bar);
        TextView level = (TextView) screen.findViewById(R.id.comment_level);
        String[] names = {"很差", "较差", "还行", "推荐", "力荐"};
        for (int i = 1; i <= 5; i++) {
            stars.setRating(i);
            assertEquals(names[i - 1], level.getText().toString());
        }
        stars.setRating(0);
        assertEquals("", level.getText().toString());
    }

    @Test
    public void eachMemberBubbleWrapsTheCommentAndIsKept() throws Exception {
        PrefUtil.putBoolean(SPKey.MEMBER_IS_SUBSCRIPTION, true);
        int[] frames = {R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6};
        int[] boxes = {R.id.checkbox3, R.id.checkbox4, R.id.checkbox5, R.id.checkbox6};
        String[] wraps = {"cr", "bjb", "plp", "iyd"};
        String[] bubbles = {"bub_cr", "bub_bjb", "bub_plp", "bub_iyd"};
        String write = "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"write_comment\",\"id\":\"10003\"}}";
        for (int i = 0; i < frames.length; i++) {
            BookCommentActivity screen = open(BookCommentActivity.class, write);
            screen.findViewById(R.id.image_qipao).performClick();
            screen.findViewById(frames[i]).performClick();
            type(screen, "第" + i + "条");
            screen.findViewById(R.id.send_btn1).performClick();
            AppPage.nextStarted(screen);
            assertEquals("<div class=\"" + bubbles[i] + "\"><div class=\"" + wraps[i] + "_color\">第" + i
                    + "条</div></div>", listed("10003", null).getJSONObject(0).getString("Body"));
            // opened again, the chosen bubble is the one checked
            BookCommentActivity again = open(BookCommentActivity.class, write);
            for (int box : new int[] {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4,
                    R.id.checkbox5, R.id.checkbox6}) {
                assertEquals(box == boxes[i] ? View.VISIBLE : View.GONE, again.findViewById(box).getVisibility());
            }
        }
    }

    @Test
    public void jumpPageKeepsItsOwnQueryOrGoesBareOrIsLeftOut() throws Exception {
        String send = "{\"apiName\":\"view_to\",\"params\":{\"screen\":\"custom_write_comment\","
                + "\"comment_url\":\"http://forum.example/v2/Comment/add_comment?book_id=20002\"";
        String thanks = "http://s.main-site.example/mobile/reader/bs/thanks?from=c";

        // A jump address with its own query gets the app's parameters after "&".
        CommentActivity screen = open(CommentActivity.class, send + ",\"jump_url\":\"" + thanks + "\"}}");
        type(screen, "一");
        screen.findViewById(R.id.send_btn).performClick();
        assertTrue(AppPage.nextStarted(screen).getStringExtra("url").startsWith(thanks + "&user="));

        // The page may ask for its address as it is.
        screen = open(CommentActivity.class, send + ",\"jump_url\":\"" + thanks + "\",\"is_need_common_parameter\":false}}");
        type(screen, "二");
        screen.findViewById(R.id.send_btn).performClick();
        assertEquals(thanks, AppPage.nextStarted(screen).getStringExtra("url"));

        // Without a jump address, the kept comment just closes the screen.
        CommentActivity last = open(CommentActivity.class, send + "}}");
        type(last, "三");
        last.findViewById(R.id.send_btn).performClick();
        AppPage.waitUntil(last::isFinishing);
        assertEquals(null, shadowOf(last).getNextStartedActivity());
        assertEquals(3, listed("20002", null).length());
    }
}
