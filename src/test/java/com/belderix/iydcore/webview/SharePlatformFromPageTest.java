package com.belderix.iydcore.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.velvinor.share.ShareBlankActivity;

import com.belderix.iydtools.app.IydBaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a page asks of the app's sharing: binding, unbinding and checking the Weibo platform (the
 * blank share screen answers the page's jsFunc), and whether the app shares and comments itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePlatformFromPageTest {

    private static final String PAGE = "http://s.main-site.example/mobile/reader/bs/account";

    private IydBaseApplication app;
    private CustomWebviewActivity page;
    private IydWebView web;

    @Before
    public void setUp() {
        app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", PAGE);
        page = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();
        web = page.webViewFragment.getIydWebView();
    }

    /** The page calls the bridge with appFunc and a jsFunc for the answer. */
    private void call(String appFunc, String jsFunc) {
        ((IydWebView.JsInterface) shadowOf(web).getJavascriptInterface("iydbridge")).getjscall(
                "{\"apiName\":\"native_call\",\"params\":{\"appFunc\":\"" + appFunc + "\",\"data\":{\"jsFunc\":\""
                        + jsFunc + "\",\"type\":\"1\"}}}");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the blank share screen the page's platform call opens; returns what the page got. */
    private String platformCall(String appFunc, String jsFunc) throws Exception {
        call(appFunc, jsFunc);
        Intent blank = null;
        for (int i = 0; i < 1000 && blank == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            blank = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(ShareBlankActivity.class.getName(), blank.getComponent().getClassName());
        ShareBlankActivity screen = Robolectric.buildActivity(ShareBlankActivity.class, blank).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void bindingWithoutWeiboSignInAnswersFalse() throws Exception {
        assertEquals("javascript:onBind('false')", platformCall("binding_platform", "onBind"));
    }

    @Test
    public void signedInWeiboIsBoundUntilUnbound() throws Exception {
        // The token Weibo left from a share's sign-in.
        app.getSharedPreferences("com_weibo_sdk_android", Context.MODE_PRIVATE).edit()
                .putString("access_token", "2.00token").commit();
        assertEquals("javascript:onBind('true')", platformCall("binding_platform", "onBind"));
        assertEquals("javascript:onCheck('true')", platformCall("is_authorize", "onCheck"));
        assertEquals("javascript:onUnbind('true')", platformCall("cancel_binding", "onUnbind"));
        assertEquals("javascript:onCheck('false')", platformCall("is_authorize", "onCheck"));
    }

    @Test
    public void pageLearnsTheAppSharesAndComments() {
        call("check_is_support_app_comment", "canComment");
        assertEquals("javascript:canComment(true)", shadowOf(web).getLastLoadedUrl());
        call("check_is_support_knowledge_app_share", "canShareKnowledge");
        assertEquals("javascript:canShareKnowledge(true)", shadowOf(web).getLastLoadedUrl());
        call("check_is_support_knowledge_app_comment", "canCommentKnowledge");
        assertEquals("javascript:canCommentKnowledge(true)", shadowOf(web).getLastLoadedUrl());

        // A knowledge check without a jsFunc gets no answer.
        call("check_is_support_knowledge_app_share", "");
        assertEquals("javascript:canCommentKnowledge(true)", shadowOf(web).getLastLoadedUrl());
    }
}
