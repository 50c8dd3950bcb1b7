/*
 * Parses JSON messages sent from pages in an IydWebView and turns each into a native action. A
 * message names an apiName ("native_call", "viewTo", "view_to", "link_to" or "load_finish"), and a
 * params object whose appFunc or screen value picks the branch. Many branches post an event object
 * on webview.mEvent, usually carrying the calling activity class from getActivityClass. Others
 * queue a helper runnable through webview.post, so that work happens after handleJsCall has
 * returned and does not affect its result. Some branches also read and write preferences through
 * PrefUtil, and set_bookinfo caches a value that a later web_bookcategory call reads back. A true
 * result means a branch claimed the call; unknown names queue a not-found runnable keyed by
 * handlerId and return false, and any exception thrown while parsing or dispatching is printed and
 * also yields false.
 */
package com.belderix.iydcore.webview;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.belderix.iydcore.R;
import com.belderix.iydcore.dao.bookcity.knowledge.LatestKnowledgeItem;
import com.belderix.iydcore.dao.social.CommentData;
import com.belderix.iydcore.dao.social.CustomCommentData;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.amuse.EntryAmuseEvent;
import com.belderix.iydcore.event.batch.BatchBuyingEvent;
import com.belderix.iydcore.event.booklist.AddBookListEvent;
import com.belderix.iydcore.event.booklist.CreateBookListEvent;
import com.belderix.iydcore.event.booklist.GetBooksListEvent;
import com.belderix.iydcore.event.bookcity.GoBookOrderEvent;
import com.belderix.iydcore.event.common.CheckSoftwareUpdateEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.photo.SavePhotoEvent;
import com.belderix.iydcore.event.order.BatchBuyingScreen;
import com.belderix.iydcore.event.pay.DirectPayEvent;
import com.belderix.iydcore.event.open.OpenNoteEvent;
import com.belderix.iydcore.event.webview.RefreshWebViewEvent;
import com.belderix.iydcore.event.recharge.EntryVouchersEvent;
import com.belderix.iydcore.event.recharge.PurchaseStoreProductEvent;
import com.belderix.iydcore.event.pay.PaySubscribeEvent;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydcore.event.social.WriteCommentEvent;
import com.belderix.iydcore.event.user.QuickLoginEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.bookcity.OpenUserInfoEvent;
import com.belderix.iydcore.event.bookcity.OpenBookCityChapterEvent;
import com.belderix.iydcore.event.web.OpenPushSettingEvent;
import com.belderix.iydcore.event.web.OpenSoftwareSettingEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydcore.event.web.LoadJsEvent;
import com.belderix.iydcore.event.web.ReloadUrlEvent;
import com.belderix.iydcore.event.web.RewardEvent;
import com.belderix.iydcore.event.web.SendBookEvent;
import com.belderix.iydcore.event.web.knowledge.CollectionKnowledgeEvent;
import com.belderix.iydcore.event.web.knowledge.DeleteKnowledgeEvent;
import com.belderix.iydcore.event.d.a.OpenKnowledgeEvent;
import com.belderix.iydcore.event.d.a.OpenKnowledgeItemEvent;
import com.belderix.iydcore.event.web.knowledge.RecommendKnowledgeItemEvent;
import com.belderix.iydcore.jfq.JFQData;
import com.belderix.iydcore.jfq.JfqSoftwareHelper;
import com.belderix.iydcore.live.LiveOnlineEvent;
import com.belderix.iydcore.permission.PermissionRequester;
import com.belderix.iydcore.permission.PermissionUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.aliyunos.AliyunStatistics;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.event.JsDownloadEvent;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.utils.DeviceUtil;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.i.JsonUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.UrlUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so each call depends only on its JSON argument, the webview and stored
 * preferences. Each helper runnable is built with this router as its first constructor argument.
 */
class JsRouter implements JsCallHandler {
    @Override
    public boolean handleJsCall(final IydWebView webview, String json) {
        Log.i("JsBridge", "CustomJsCall json=" + json);
        try {
            // Malformed JSON text makes the JSONObject constructor throw, and the outer catch
            // turns that into a false result.
            JSONObject jsonObject = new JSONObject(json);

            // apiName is mandatory, because getString throws when it is missing. params is
            // optional, and handlerId defaults to an empty string when absent.
            String apiName = jsonObject.getString("apiName");
            JSONObject params = jsonObject.optJSONObject("params");

            String handlerId = jsonObject.optString("handlerId");

            // contentEquals is an exact, case-sensitive match, like equals. The params != null
            // guard keeps the appFunc lookup from running on a message that has no params; such a
            // message falls through to the final not-found branch.
            if (apiName.contentEquals("native_call") && params != null) {
                // appFunc is required. data and extraParam may be null, and branches that call
                // methods on data directly end in the outer catch when the page sent no data
                // object.
                String appFunc = params.getString("appFunc");
                JSONObject data = params.optJSONObject("data");

                JSONObject extraParam = params.optJSONObject("extraParam");
                String ref = params.optString("ref");

                // Two appFunc names share this path. is_refresh_parent_screen defaults to false
                // and is handed to CloseScreenTask, which runs later through webview.post.
                if ("close_screen".equals(appFunc) || "close_popup_window_webview".equals(appFunc)) {
                    Log.i("WebAction", "close_screen");
                    boolean is_refresh_parent_screen = data.optBoolean("is_refresh_parent_screen", false);
                    webview.post(new CloseScreenTask(this, is_refresh_parent_screen, webview));
                    return true;
                } else if ("show_Tips".contentEquals(appFunc)) {

                    String msg = data.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(webview.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    return true;
                } else if ("payentry".equals(appFunc)) {
                    String type = data.optString("type");
                    if ("ucRecharge".equals(type)) {
                        Class screenClass = webview.getActivityClass();
                        RechargeEvent event = new RechargeEvent(ref, screenClass, false);
                        Bundle bundle = new Bundle();
                        boolean isRefershCurrentWebview = data.optBoolean("isRefershCurrentWebview", false);

                        boolean isClosePay = data.optBoolean("isClosePay", false);

                        String webviewPosition = data.optString("webviewPosition", "");
                        // Builds the postFunctionData payload. The refresh pair is added only when
                        // the flag is true and webviewPosition is non-empty, and the close flag
                        // only when isClosePay is true; eventName is always added. For example,
                        // isClosePay=true with no refresh flag gives isClosePay true, isPostAction
                        // "true" and eventName set to RefreshWebViewEvent's class name.
                        JSONObject jsonObj = new JSONObject();
                        if (isRefershCurrentWebview && !TextUtils.isEmpty(webviewPosition)) {

                            jsonObj.put("isRefreshCurrentWebview", isRefershCurrentWebview);
                            // The position is written under the key "webviewPositon". The reward
                            // branch below reads the page field under the same spelling.
                            jsonObj.put("webviewPositon", webviewPosition);
                            // isPostAction is stored as the string "true", not as a boolean, on
                            // both paths that set it.
                            jsonObj.put("isPostAction", "true");
                        }
                        if (isClosePay) {
                            jsonObj.put("isClosePay", isClosePay);
                            jsonObj.put("isPostAction", "true");
                        }
                        jsonObj.put("eventName", RefreshWebViewEvent.class.getName());

                        // event.bundle is replaced with a fresh Bundle that carries only the two
                        // entries below.
                        event.bundle = new Bundle();

                        event.bundle.putString("postFunctionData", jsonObj.toString());
                        event.bundle.putBoolean("GetVouchersData", true);

                        webview.mEvent.post(event);
                    }
                    return true;
                } else if ("direct_pay".equals(appFunc) || "directpay".equals(appFunc)) {
                    // The whole data object travels to the payment side as one JSON string, so
                    // this branch reads none of its fields.
                    DirectPayEvent event = new DirectPayEvent(data.toString(), webview.getActivityClass());
                    webview.mEvent.post(event);
                    return true;
                } else if ("purchase_subscription_period".equals(appFunc)) {

                    String type = data.optString("type");
                    String pcode = data.optString("pcode");

                    PaySubscribeEvent event = new PaySubscribeEvent(webview.getActivityClass(), type, pcode);
                    webview.mEvent.post(event);

                    return true;
                } else if ("purchase_store_product".equals(appFunc)) {
                    JSONArray pCodeDataArray = data.optJSONArray("pCodeDataArray");
                    String pData = data.optString("buyDataInfo");

                    String storeUrl = data.optString("storeUrl");
                    String orderUrl = data.optString("orderUrl");

                    // Three fields of data are repackaged under new key names: pData comes from
                    // buyDataInfo. Missing fields become empty strings, because optString never
                    // yields null.
                    JSONObject dataObject = new JSONObject();
                    dataObject.put("pData", pData);
                    dataObject.put("storeUrl", storeUrl);
                    dataObject.put("orderUrl", orderUrl);

                    PurchaseStoreProductEvent event = new PurchaseStoreProductEvent(dataObject, webview.getActivityClass());
                    webview.mEvent.post(event);

                    return true;
                } else if ("cmread_download_all_chapters".equals(appFunc)) {
                    // The cmread_ variants use dedicated runnables queued on the webview rather
                    // than events.
                    webview.post(new DownloadAllChaptersTask(this, data, webview));
                    return true;
                } else if ("cmread_chapter_read".equals(appFunc)) {
                    webview.post(new BookPositionRunnable(this, data, webview));
                    return true;
                } else if ("chapter_read".equals(appFunc)) {
                    // Book and chapter ids become empty strings when absent. OpenBookEvent takes
                    // null as its last argument.
                    String bookid = data.optString("bookid");
                    String chapterid = data.optString("chapterid");
                    webview.mEvent.post(new OpenBookEvent(webview.getActivityClass(), bookid, chapterid, null));
                } else if ("batch_buying".equals(appFunc)) {

                    String bookid = data.optString("bookid");
                    String chapterid = data.optString("chapterid");

                    BatchBuyingEvent event = new BatchBuyingEvent(webview.getActivityClass(), bookid, chapterid, BatchBuyingScreen.class.getName());
                    webview.mEvent.post(event);
                } else if ("go_bookorder".equals(appFunc)) {

                    // The keys here are bookId and onChapterId, unlike the bookid/chapterid keys
                    // that chapter_read and batch_buying read above.
                    String mBookId = data.optString("bookId");
                    String mOnChapterId = data.optString("onChapterId");
                    // The calling activity's class name and BatchBuyingScreen's class name are
                    // both passed. BatchBuyingScreen is also set as the callback name.
                    GoBookOrderEvent event = new GoBookOrderEvent(mBookId, mOnChapterId, webview.getActivityClass().getName(),
                            BatchBuyingScreen.class.getName());
                    event.setCallbackName(BatchBuyingScreen.class.getName());

                    webview.mEvent.post(event);

                    return true;
                } else if ("check_is_login".equals(appFunc)) {
                    // jsFunc is empty when absent, and CheckLoginTask receives it together with
                    // the webview.
                    String jsFunc = data.optString("jsFunc");
                    webview.post(new CheckLoginTask(this, jsFunc, webview));
                    return true;
                } else if ("updateUserLogo".equals(appFunc)) {
                    UserLogoTask userLogoTask = new UserLogoTask(this, webview);
                    // The cast throws ClassCastException when the webview's context is not an
                    // IydBaseActivity, and the outer catch turns that into false. Outside
                    // CustomWebviewActivity nothing happens, but true is still returned.
                    IydBaseActivity context = (IydBaseActivity) webview.getContext();
                    if (context instanceof CustomWebviewActivity) {
                        // The task is stored on the activity's shared requester before any request
                        // is made. The cancel runnable is cleared, so none left from an earlier
                        // request stays attached.
                        PermissionRequester requester = ((CustomWebviewActivity) context).permissionRequester;
                        requester.setRunnable(userLogoTask);
                        requester.setCancelRunnable(null);
                        // When the camera permission is already held, the task runs at once on the
                        // UI thread. Otherwise only the permission request starts here.
                        if (!PermissionUtils.needsPermission("android.permission.CAMERA",
                                context.getApp())) {
                            context.runOnUiThread(userLogoTask);
                        } else {
                            List<String> permissions = new ArrayList<String>();
                            permissions.add("android.permission.CAMERA");
                            requester.requestPermissions(permissions);
                        }
                    }

                    return true;
                } else if ("change_booklist_covers".equals(appFunc)) {
                    // Both values are read from params itself, not from data as in the
                    // neighbouring branches. Only the exact string "false" skips the task, so a
                    // missing flag yields "" and the covers task still runs.
                    String bookListId = params.optString("bookListId");
                    String isMyBookList = params.optString("isMyBookList");

                    if (isMyBookList.equals("false")) {
                        return true;
                    }

                    webview.post(new BookListCoversTask(this, webview, bookListId));
                    return true;
                } else if ("set_user_birthday".equals(appFunc)) {
                    // jsFunc is required here because getString is used, unlike the optString
                    // reads elsewhere.
                    String jsFunc = data.getString("jsFunc");
                    final SimpleDateFormat dateFormat =
                            new SimpleDateFormat("yyyy-MM-dd");
                    final Calendar calendar = Calendar.getInstance();
                    BirthdayDateListener dateListener = new BirthdayDateListener(this, webview, jsFunc);
                    // The picker opens on today's date. Calendar.MONTH is zero-based, which is
                    // also what DatePickerDialog expects. BirthdayDateListener receives the chosen
                    // date together with jsFunc.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(webview.getContext(), dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                    return true;
                } else if ("switch_user".equals(appFunc)) {
                    // userId must be present but may be empty. The tracking event is recorded
                    // before the empty check, so even an empty id is tracked.
                    String userId = data.getString("userId");

                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "get.id", userId);


                    // An empty userId posts a SwitchUserEvent with an empty id and reports false.
                    if (TextUtils.isEmpty(userId)) {
                        SwitchUserEvent event = new SwitchUserEvent("");
                        webview.mEvent.post(event);

                        return false;
                    }

                    // With no stored id, the null default never equals userId, so a first login
                    // counts as a change.
                    final String userId_sd = PrefUtil.getString(SPKey.USER_ID, null);
                    // When the id differs, the new id and the login flag are written to
                    // preferences before UserChangeEvent is posted. SwitchUserEvent is posted last
                    // on both paths.
                    if (!userId.equals(userId_sd)) {
                        PrefUtil.putString(SPKey.USER_ID, userId);
                        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
                        webview.mEvent.post(new UserChangeEvent(userId, true));
                    } else {
                        // The login flag is set to true on both paths; the login_open branch below
                        // reads it.
                        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
                    }

                    webview.mEvent.post(new SwitchUserEvent(userId));
                    return true;
                } else if ("taobao_login".equals(appFunc)) {

                    // Each third-party login branch posts SwitchUserEvent with the activity class
                    // and a fixed numeric code, then logs and tracks the attempt.
                    webview.mEvent.post(new SwitchUserEvent(webview.getActivityClass(), 103));
                    Logger.i("WebAction", "taobao");
                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "connect", "taobao");

                    return true;
                } else if ("qq_login".equals(appFunc)) {
                    webview.mEvent.post(new SwitchUserEvent(webview.getActivityClass(), 100));
                    Logger.i("WebAction", "qq");

                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "connect", "qq");

                    return true;
                } else if ("weibo_login".equals(appFunc)) {
                    // For one channel value a toast replaces the login event; the logging and
                    // tracking still happen.
                    if ("AnZhi".equals(Logger.getChannel())) {
                        Toast.makeText(webview.getContext(), "暂不支持此类型登录", Toast.LENGTH_SHORT).show();
                    } else {
                        webview.mEvent.post(new SwitchUserEvent(webview.getActivityClass(), 102));
                    }
                    Logger.i("WebAction", "share_weibo");
                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "connect", "share_weibo");

                    return true;
                } else if ("wechat_login".equals(appFunc)) {
                    // Follows the same channel check as weibo_login, with its own numeric code.
                    if ("AnZhi".equals(Logger.getChannel())) {
                        Toast.makeText(webview.getContext(), "暂不支持此类型登录", Toast.LENGTH_SHORT).show();
                    } else {
                        webview.mEvent.post(new SwitchUserEvent(webview.getActivityClass(), 101));
                    }
                    Logger.i("WebAction", "share_wechat");
                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "connect", "share_wechat");

                    return true;
                } else if ("show_waitting_dialog".equals(appFunc)) {
                    // The show and dismiss dialog runnables both get the whole data object and
                    // read their own fields from it.
                    webview.post(new ShowWaitingDialogTask(this, data, webview));
                    return true;
                } else if ("dismiss_waitting_dialog".equals(appFunc)) {
                    webview.post(new DismissWaitingDialogTask(this, data, webview));
                    return true;
                } else if ("show_tips".equals(appFunc)) {
                    String msg = data.optString("msg");
                    // Unlike show_Tips, an empty message is not filtered out here.
                    ToastUtil.showShort((Application) webview.getContext().getApplicationContext(), msg);
                    return true;
                } else if ("download_all_chapters".equals(appFunc)) {
                    // download_all_chapters also forwards ref and extraParam, which the cmread_
                    // variant does not.
                    webview.post(new DownloadChaptersTask(this, data, webview, ref, extraParam));
                    return true;
                } else if ("set_collect_status".equals(appFunc)) {
                    webview.post(new SetCollectStatusTask(this, webview, data));
                    return true;
                } else if ("chapter_is_exists".equals(appFunc)) {
                    // This runnable gets the whole params object and handlerId instead of data, so
                    // the request's handlerId is available to it.
                    webview.post(new ChapterExistsTask(this, params, webview, handlerId));
                    return true;
                }


                // An appFunc that no branch above returns from continues into these separate
                // checks. It then reaches the else-if chain below, whose last else reports not
                // found.
                if ("check_is_support_app_share".equals(appFunc)) {
                    webview.post(new CheckAppShareTask(this, data, webview));
                    return true;
                }

                if ("check_is_support_app_comment".equals(appFunc)) {
                    webview.post(new CheckAppCommentTask(this, data, webview));
                    return true;
                }

                // Both names are handled by CollectBookTask.
                if ("collect_book".equals(appFunc) || "cmread_collect_book".equals(appFunc)) {
                    webview.post(new CollectBookTask(this, data, webview));
                    return true;
                }

                if ("check_software_update".equals(appFunc)) {
                    CheckSoftwareUpdateEvent event = new CheckSoftwareUpdateEvent(webview.getActivityClass(), true);
                    webview.mEvent.post(event);
                    return true;
                }

                if ("bind_mobile".equals(appFunc)) {
                    // The broadcast is limited to this app's own package by setPackage; nothing
                    // else is done for bind_mobile.
                    Intent intent = new Intent("bind.mobile.success");
                    intent.setPackage(webview.getContext().getPackageName());
                    webview.getContext().sendBroadcast(intent);
                    return true;
                }
                if ("is_authorize".equals(appFunc)) {
                    webview.post(new IsAuthorizeTask(this, data, webview));
                    return true;
                }
                if ("binding_platform".equals(appFunc)) {
                    webview.post(new BindingPlatformTask(this, data, webview));
                    return true;
                }
                if ("cancel_binding".equals(appFunc)) {
                    webview.post(new CancelBindingTask(this, webview, data));
                    return true;
                }

                if ("send_book".equals(appFunc)) {
                    // appFunc itself is passed as the event's second argument.
                    webview.mEvent.post(new SendBookEvent(data.optString("bookId"), appFunc));
                } else if ("pdf_read".equals(appFunc)) {
                    webview.post(new PdfReadTask(this, data, webview));
                    return true;
                } else if ("get_knowledge_recommend_state".equals(appFunc)) {
                    webview.post(new KnowledgeRecommendTask(this, data, webview));
                    return true;
                } else if ("get_knowledge_attention_state".equals(appFunc)) {
                    webview.post(new KnowledgeAttentionTask(this, data, webview));
                    return true;
                } else if ("collection_knowledge".equals(appFunc)) {
                    // The whole data object is sent as a string, as direct_pay does.
                    CollectionKnowledgeEvent event = new CollectionKnowledgeEvent(data.toString());
                    webview.mEvent.post(event);

                    return true;
                } else if ("del_knowledge".equals(appFunc)) {
                    String id = data.optString("id");
                    // The deletion is tagged with the literal "webview_del".
                    DeleteKnowledgeEvent event = new DeleteKnowledgeEvent(id, "webview_del");
                    webview.mEvent.post(event);
                    return true;
                } else if ("check_is_support_knowledge_app_share".equals(appFunc)) {
                    String jsFunc = data.optString("jsFunc");
                    // Without a jsFunc no task is queued, yet true is still returned. The comment
                    // variant below does the same.
                    if (!TextUtils.isEmpty(jsFunc)) {
                        webview.post(new KnowledgeShareTask(this, webview, jsFunc));
                    }
                    return true;
                } else if ("check_is_support_knowledge_app_comment".equals(appFunc)) {

                    String jsFunc = data.optString("jsFunc");
                    if (!TextUtils.isEmpty(jsFunc)) {
                        webview.post(new KnowledgeCommentTask(this, webview, jsFunc));
                    }
                    return true;
                } else if ("recommend_knowledge_item".equals(appFunc)) {

                    // url is required. Tracking falls back to an empty string when no user id is
                    // stored.
                    String url = data.getString("url");

                    RecommendKnowledgeItemEvent event = new RecommendKnowledgeItemEvent(url);
                    webview.mEvent.post(event);

                    EventTracker.track((IydBaseActivity) webview.getContext(), "knowledge.library", "recommend",
                            PrefUtil.getString(SPKey.USER_ID, ""));

                    return true;
                } else if ("get_knowledge_data_item".equals(appFunc)) {

                    // epubUrl and id are both required. They fill a bare LatestKnowledgeItem whose
                    // download URL is the epub address, which is then opened with index 0 and the
                    // action string shown.
                    String epubUrl = data.getString("epubUrl");
                    Log.i("JsBridge", "抓到数据：；epubUrl；；" + epubUrl);
                    String id = data.getString("id");

                    LatestKnowledgeItem item = new LatestKnowledgeItem();
                    item.setId(id);
                    item.setDownloadUrl(epubUrl);

                    OpenKnowledgeItemEvent event = new OpenKnowledgeItemEvent(item, 0, webview.getActivityClass(),
                            "download_latest_knowledge_item", (IydBaseActivity) webview.getContext());
                    webview.mEvent.post(event);

                    return true;
                } else if ("fill_identifying_code".equals(appFunc)) {

                    // Uses the same permission flow as updateUserLogo, for READ_SMS. The
                    // permissions list is built before the check but is only used when a request
                    // is needed.
                    IdentifyingCodeTask identifyingCodeTask = new IdentifyingCodeTask(this, webview, data);

                    IydBaseActivity context = (IydBaseActivity) webview.getContext();
                    if (context instanceof CustomWebviewActivity) {
                        PermissionRequester requester = ((CustomWebviewActivity) context).permissionRequester;
                        requester.setRunnable(identifyingCodeTask);
                        requester.setCancelRunnable(null);
                        List<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.READ_SMS);
                        if (!PermissionUtils.needsPermission(Manifest.permission.READ_SMS,
                                context.getApp())) {
                            context.runOnUiThread(identifyingCodeTask);
                        } else {
                            requester.requestPermissions(permissions);
                        }
                    }
                    return true;
                } else if ("set_jifenqiang_software_status".equals(appFunc)) {
                    // Reports each listed app's install state back to the page and records the
                    // list in the private preferences file "packageNamesAndappId".
                    JSONArray software_array = data.optJSONArray("software_array");
                    SharedPreferences sp = webview.getContext().getSharedPreferences("packageNamesAndappId", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    JSONArray returnJsonarr = new JSONArray();
                    String jsFunc = data.optString("jsFunc");
                    // length is written first. A missing array stores 0, and no statuses are
                    // returned.
                    editor.putInt("length", software_array != null ? software_array.length() : 0);
                    for (int i = 0; software_array != null && i < software_array.length(); i++) {
                        JSONObject softObject = software_array.getJSONObject(i);
                        JFQData jfqData = new JFQData();
                        jfqData.appId = softObject.optString("app_id");
                        jfqData.url = softObject.optString("url");
                        jfqData.packageName = softObject.optString("package_name");
                        JfqSoftwareHelper helper = new JfqSoftwareHelper(jfqData, webview.getContext());
                        // Install state has precedence: installed beats downloaded, which beats
                        // no_download.
                        String status = "no_download";
                        if (helper.isInstalled()) {
                            status = "already_installed";
                        } else if (helper.isDownloaded()) {
                            status = "downloaded";
                        }
                        JSONObject obj = new JSONObject();
                        obj.put("app_id", jfqData.appId);
                        obj.put("status", status);
                        returnJsonarr.put(obj);

                        // Entries are keyed by position, for example appId_0 and packageName_0 for
                        // the first app. Indexes at or past the new length are not cleared, so
                        // length tells how many pairs belong to the latest list.
                        editor.remove("appId_" + i);
                        editor.putString("appId_" + i, jfqData.appId);
                        editor.remove("packageName_" + i);
                        editor.putString("packageName_" + i, jfqData.packageName);
                    }
                    // commit writes synchronously, so the preferences are on disk before the
                    // status task is queued.
                    editor.commit();
                    // An empty list queues no task, so the page gets no status reply in that case.
                    if (returnJsonarr != null && returnJsonarr.length() != 0) {
                        webview.post(new JfqSoftwareStatusTask(this, webview, jsFunc, returnJsonarr));
                    }
                    return true;
                } else if ("click_jifenqiang_software".equals(appFunc)) {

                    // jsFunc, jsFailFunc and dl_token are required. A missing one ends the call in
                    // the outer catch before any install or download step runs.
                    String jsFunc = data.getString("jsFunc");
                    String jsFailFunc = data.getString("jsFailFunc");
                    final String dl_token = data.getString("dl_token");
                    final JFQData jfqData = new JFQData();
                    jfqData.appId = data.optString("app_id");
                    jfqData.url = data.optString("url");
                    jfqData.packageName = data.optString("package_name");
                    jfqData.name = data.optString("name");  //软件名称
                    // The stored user id, possibly null, travels with the download data.
                    jfqData.userId = PrefUtil.getString(SPKey.USER_ID, null);
                    final IydBaseActivity context = (IydBaseActivity) webview.getContext();
                    JfqSoftwareHelper helper = new JfqSoftwareHelper(jfqData, context);
                    final IydBaseApplication application = (IydBaseApplication) context.getApplication();
                    // This is the expected APK path: the external storage root, a file name
                    // derived from the download URL, and ".apk". The same path is used to install
                    // an existing download and is given to the download callback.
                    String updateFileName = Environment.getExternalStorageDirectory().getPath()
                            + File.separator + FileNameUtils.toFileName(jfqData.url) + ".apk";
                    // An installed app is opened, and a downloaded one is installed and tracked.
                    // Otherwise a download starts and this branch returns true.
                    if (helper.isInstalled()) {
                        helper.openApp();
                    } else if (helper.isDownloaded()) {
                        helper.install(updateFileName);
                        EventTracker.track((IydBaseActivity) webview.getContext(), "app_market", "app_install", jfqData.appId);

                    } else {
                        ToastUtil.showShort((Application) webview.getContext().getApplicationContext(), "软件已开始下载，请到后台查看");
                        // The download runs through the application's download manager.
                        // JfqDownloadCallback gets the APK path, the page's success and failure
                        // function names, dl_token and the app data.
                        application.getDownloadManager().download(jfqData.url, webview.getContext().getClass(), jfqData.appId, new JfqDownloadCallback(this, updateFileName, true, jfqData.name, webview, jsFailFunc, dl_token, jsFunc, jfqData, context, application));
                        return true;
                    }
                } else if ("refresh_webview".equals(appFunc)) {
                    // Both fields are required. The LoadJsEvent carries this webview's parent URL
                    // and a call script: jsonFunc f with msg a"b gives f("a\"b").
                    String jsonFunc = data.getString("jsonFunc");
                    String msg = data.getString("msg");
                    // msg is quoted as a JS string literal so that it cannot break out of the call
                    LoadJsEvent event = new LoadJsEvent(webview.getmParentUrl(), jsonFunc + "(" + JSONObject.quote(msg) + ")");
                    webview.mEvent.post(event);

                    return true;
                } else if ("reload_specified_webview".equals(appFunc)) {
                    // urlArray is required here, because getJSONArray throws when it is missing;
                    // see reloadWebviews for the per-item handling.
                    reloadWebviews(data.getJSONArray("urlArray"), webview);
                    return true;
                } else if ("download_file".equals(appFunc)) {

                    String url = data.optString("url");

                    // The package_name field is used as the download's file name.
                    String fileName = data.optString("package_name");

                    String openSoftwareUrl = data.optString("openSoftwareUrl");
                    // An empty url does nothing but still returns true.
                    if (!url.equals("") && url.length() > 0) {
                        // On a mobile network the download waits for the user's choice in a
                        // dialog; on other networks it starts right away.
                        if (NetworkUtils.isMobileNetwork(webview.getContext())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(webview.getContext());

                            builder.setMessage(webview.getResources().getString(R.string.str_core_mobile_network));
                            builder.setTitle(webview.getResources().getString(R.string.tip1));
                            // The positive button only closes the dialog. The download event is
                            // posted from the negative button.
                            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            });
                            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // url and fileName are captured by this anonymous listener, so
                                    // they must stay effectively final.
                                    JsDownloadEvent event = new JsDownloadEvent(url, fileName);
                                    webview.mEvent.post(event);
                                }
                            });
                            builder.create().show();

                        } else {
                            JsDownloadEvent event = new JsDownloadEvent(url, fileName);
                            webview.mEvent.post(event);
                        }
                    }
                    return true;
                } else if ("go_back".equals(appFunc)) {

                    webview.post(new GoBackRunnable(this, webview));

                    return true;
                } else if ("reward".equals(appFunc)) {
                    String url = data.optString("url");
                    // The page field is read as webviewPositon, matching the key that payentry
                    // writes into postFunctionData.
                    String webviewPositon = data.optString("webviewPositon");
                    boolean isRefreshCurrentWebview = data.optBoolean("isRefreshCurrentWebview");

                    RewardEvent event = new RewardEvent(isRefreshCurrentWebview, url, webviewPositon,
                            webview.getActivityClass(), ref);
                    webview.mEvent.post(event);

                    return true;
                } else if ("set_bookinfo".equals(appFunc)) {
                    String bookInfo = data.toString();
                    // Caches the whole data object. web_bookcategory reads it back to find a book
                    // name when the cached id matches.
                    PrefUtil.putString(SPKey.BOOK_CITY_BOOKINFO, bookInfo);
                } else {
                    // For an unknown appFunc, the not-found runnable gets handlerId.
                    webview.post(new NotFoundCallbackRunnable(this, webview, handlerId));
                    return false;
                }
            } else if (apiName.contentEquals("viewTo") && params != null) {
                // screenId is required. Only "normal" is handled; any other value gets the
                // not-found runnable below.
                String screenId = params.getString("screenId");

                if (screenId.contentEquals("normal")) {
                    String screenType = params.optString("screenType");
                    String url;

                    String ref = params.optString("ref");
                    boolean isShare = false;
                    JSONObject extraParam = params.optJSONObject("extraParam");
                    // For tab screens the URL comes from the focused tab. tabFocus defaults to 0,
                    // a negative value falls back to the first tab, and an index past the end
                    // throws and ends in the outer catch.
                    if ("tab".equals(screenType)) {
                        JSONArray tabs = params.getJSONArray("tabs");
                        int tabFocus = params.optInt("tabFocus");
                        JSONObject tab;

                        if (tabFocus < 0) {
                            tab = tabs.getJSONObject(0);
                        } else {
                            tab = tabs.getJSONObject(tabFocus);
                        }

                        url = tab.optString("url");

                        String title = tab.optString("title");

                        // A non-empty title marks the opened page as shareable, on both the tab
                        // and the plain path.
                        isShare = !TextUtils.isEmpty(title);

                    } else {
                        url = params.getString("url");

                        String title = params.optString("title");

                        isShare = !TextUtils.isEmpty(title);

                        // Two fixed titles also record tracking events with the stored user id.
                        if ("绑定手机号".equals(title)) {
                            Log.i("WebAction", "绑定手机号");
                            EventTracker.track((IydBaseActivity) webview.getContext(), "user", "activate.cellphone", PrefUtil.getString(SPKey.USER_ID, null));
                        } else if ("修改密码".equals(title)) {

                            Log.i("WebAction", "修改密码");
                            EventTracker.track((IydBaseActivity) webview.getContext(), "user", "modify.password", PrefUtil.getString(SPKey.USER_ID, null));
                        }
                    }

                    // The account settings URL opens the native user info screen instead of a web
                    // page, with code 1.
                    if (url.endsWith("/mobile/reader/bs/account/info/setting")) {
                        webview.mEvent.post(new OpenUserInfoEvent(webview.getActivityClass(), 1));
                        return true;
                    }

                    Log.i("WebAction9", "url5=" + url);
                    OpenSkinPageEvent event;

                    event = new OpenSkinPageEvent(webview.getActivityClass(),
                            url, ref);
                    event.setShare(isShare);

                    // On keyboard devices, this search result URL opens without the header search
                    // button.
                    if (DeviceUtil.isKeyboardDevice(webview.getContext()) && url.contains("mobile/reader/bs/search/bookstore/result?v=2")) {
                        Log.i("KeyBoard", "网页跳搜索，去掉head搜索按钮:" + url);
                        event.setShowSearch(false);
                    }

                    Bundle bundle = new Bundle();

                    // The bundle records whether the calling activity is a login screen.
                    bundle.putBoolean("is_login_screen", ((IydBaseActivity) webview.getContext()).isLoginScreen());
                    event.bundle = bundle;
                    webview.mEvent.post(event);

                    return true;
                }


                webview.post(new NotFoundReturnRunnable(this, webview, handlerId));
                return false;
            } else if (apiName.contentEquals("view_to") && params != null) {
                // screen is required. ref defaults to empty, and extraParam may be null.
                String screen = params.getString("screen");
                String ref = params.optString("ref", "");
                JSONObject extraParam = params.optJSONObject("extraParam");
                Log.i("WebAction9", "extraParam44=" + extraParam);
                if (screen.contentEquals("web_bookbrief")) {
                    String url = params.optString("url", "");

                    if (extraParam != null) {
                        // Each extraParam pair is added to the brief page URL through appendToUrl.
                        url = appendToUrl(extraParam, url);
                    }

                    Log.i("WebAction9", "url3=" + url);

                    OpenSkinPageEvent event = new OpenSkinPageEvent(webview.getActivityClass(),
                            url, ref);
                    webview.mEvent.post(event);

                    //统计
                    String bookId = params.getString("bookid");
                    AliyunStatistics aliyunStatistics = new AliyunStatistics();
                    JSONObject param = new JSONObject();
                    param.put("book_id", bookId);
                    // is_recom is always 0 on this path.
                    param.put("is_recom", 0);
                    aliyunStatistics.setProperties(param.toString());
                    aliyunStatistics.setEventName("Page_Choice_button-click");
                    aliyunStatistics.setEventId("2101");
                    aliyunStatistics.setEventType("click");
                    aliyunStatistics.setPageName("com.belderix.yunos.bookInfo");
                    JSONObject extra0 = new JSONObject();
                    extra0.put("ref", ref);
                    if (extraParam != null) {
                        // mergeParams lets extraParam values replace ref. For example, ref "a"
                        // with extraParam {ref: "b", pos: "3"} gives extra {ref: "b", pos: "3"}.
                        extra0 = mergeParams(extraParam, extra0);
                    }
                    String extra = extra0.toString();
                    aliyunStatistics.setData(extra);
                    Bundle bundle1 = new Bundle();
                    // The statistics object is serialized to JSON and sent as the aLiYunData extra
                    // of a broadcast with a custom action.
                    bundle1.putString("aLiYunData", JsonUtils.toJson(aliyunStatistics));
                    Intent intent = new Intent();
                    intent.setAction("cn.velvinor.aliyunos.statistics.aliyun.action");
                    Log.i("isActive", "Bundle=aLiYunData=" + bundle1.getString("aLiYunData"));
                    intent.putExtras(bundle1);
                    webview.getContext().sendBroadcast(intent);

                    // bookname and bookid are also required for this tracking call.
                    EventTracker.onEvent((IydBaseActivity) webview.getContext(), "book", "info", params.getString("bookname"),
                            null, params.getString("bookid"), null);
                    return true;
                } else if (screen.contentEquals("web_bookcategory")) {

                    String bookId = params.optString("bookid");
                    String bookName = "";
                    int isFinish = params.optInt("is_finish");

                    Logger.i("BookCityChapter", "web_bookcategory isFinish=" + isFinish);

                    // Without a book id nothing is opened, but true is returned.
                    if (TextUtils.isEmpty(bookId)) {
                        return true;
                    }

                    // The name comes from the BOOK_CITY_BOOKINFO cache that set_bookinfo fills,
                    // and only when the cached id matches. A parse error is caught here and leaves
                    // the name empty.
                    try {
                        String bookInfo = PrefUtil.getString(SPKey.BOOK_CITY_BOOKINFO, "");
                        if (!TextUtils.isEmpty(bookInfo)) {
                            JSONObject bookInfoJson = new JSONObject(bookInfo);
                            if (bookId.equals(bookInfoJson.optString("id"))) {
                                bookName = bookInfoJson.optString("name");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Bundle bundle = new Bundle();

                    // is_finish 1 means finished. Any other value, including a missing one read as
                    // 0, means not finished.
                    if (isFinish == 1) {
                        bundle.putBoolean("isFinish", true);
                    } else {
                        bundle.putBoolean("isFinish", false);
                    }

                    OpenBookCityChapterEvent event = new OpenBookCityChapterEvent(webview.getActivityClass(), bookId, bookName, bundle);
                    Logger.i("BookCityChapter", "OpenBookCityChapterEvent event=" + event);
                    webview.mEvent.post(event);

                    return true;
                } else if (screen.contentEquals("software_setting")) {
                    int defaultTab = params.optInt("default_tab");
                    String from = params.optString("from");
                    String position = params.optString("position");
                    // default_tab 0, which is also what a missing value reads as, opens user info
                    // instead of settings.
                    if (defaultTab == 0) {
                        webview.mEvent.post(new OpenUserInfoEvent(webview.getActivityClass(), 1));
                        Log.i("WebAction", "跳个人信息界面");
                        EventTracker.track((IydBaseActivity) webview.getContext(), "user", "get.info", PrefUtil.getString(SPKey.USER_ID, null));
                    } else {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("defaultTab", defaultTab);

                        jsonObject1.put("from", from);
                        jsonObject1.put("position", position);
                        jsonObject1.put("ref", ref);

                        if (extraParam != null) {
                            // extraParam is merged after from, position and ref, so it can
                            // override them. sd is written after the merge, so the page cannot
                            // change it.
                            jsonObject1 = mergeParams(extraParam, jsonObject1);
                        }
                        jsonObject1.put("sd", false);

                        OpenSoftwareSettingEvent event = new OpenSoftwareSettingEvent(webview.getActivityClass(), jsonObject1.toString());
                        webview.mEvent.post(event);
                    }

                    return true;
                } else if (screen.contentEquals("save_data_setting")) {
                    // Builds the same payload as software_setting, without the tab 0 shortcut and
                    // with sd true.
                    int defaultTab = params.optInt("default_tab");
                    String from = params.optString("from");
                    String position = params.optString("position");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("defaultTab", defaultTab);

                    jsonObject1.put("from", from);
                    jsonObject1.put("position", position);
                    jsonObject1.put("ref", ref);
                    if (extraParam != null) {
                        jsonObject1 = mergeParams(extraParam, jsonObject1);
                    }
                    jsonObject1.put("sd", true);

                    OpenSoftwareSettingEvent event = new OpenSoftwareSettingEvent(webview.getActivityClass(), jsonObject1.toString());
                    webview.mEvent.post(event);
                    return true;
                } else if (screen.contentEquals("push_setting") && !Logger.getChannel().equals("ClosePush")) {
                    OpenPushSettingEvent event = new OpenPushSettingEvent(webview.getActivityClass());
                    webview.mEvent.post(event);
                } else if (screen.contentEquals("my_note")) {

                    OpenNoteEvent event = new OpenNoteEvent(webview.getActivityClass());
                    webview.mEvent.post(event);

                } else if (screen.contentEquals("entry_vouchers")) {
                    EntryVouchersEvent event = new EntryVouchersEvent(webview.getActivityClass());
                    webview.mEvent.post(event);
                } else if (screen.contentEquals("popup_window_webview")) {

                    // The popup runnable gets params, extraParam and ref, and reads its own fields
                    // from them.
                    PostUrlRunnable popupWindowTask = new PostUrlRunnable(this, params, extraParam, webview, ref);
                    webview.post(popupWindowTask);
                    return true;
                } else if ("share_screen".equals(screen)) {
                    Logger.i("ShareParam1", "screenTo=" + screen);

                    String msg = params.optString("msg");
                    Logger.i("ShareParam2", msg);

                    String icon = params.optString("icon");
                    Logger.i("ShareParam3", icon);

                    String subject = params.optString("subject");
                    Logger.i("ShareParam4", subject);

                    String id = params.optString("id");
                    Logger.i("ShareParam5", id);

                    String spreadUrl = params.optString("spread_url");
                    Logger.i("ShareParam6", spreadUrl);

                    String actionId = params.optString("action_id");
                    Logger.i("ShareParam7", actionId);

                    String title = params.optString("title");
                    String summary = params.optString("summary");
                    Logger.d("ShareSummary", "summary==" + summary);
                    Logger.d("ShareParam8", title);

                    String extendWords = params.optString("extendWords", "");
                    Logger.d("ShareParam9", extendWords);

                    // A missing title falls back to the app name.
                    if (TextUtils.isEmpty(title)) {
                        title = webview.getContext().getString(R.string.app_name);
                    }

                    String statistics_action = params.optString("statistics_action");
                    final ShareContent shareContent = new ShareContent();
                    shareContent.setId(id);
                    shareContent.setSubject(subject);
                    shareContent.setActionId(actionId);
                    shareContent.setStatisticsAction(statistics_action);

                    // default_image_small serves as the share's default image.
                    shareContent.setDefaultImage(R.drawable.default_image_small);

                    String weixinContent;
                    String weiboContent, weiboTitle;

                    // A non-empty msg overrides summary in every text built below.
                    summary = TextUtils.isEmpty(msg) ? summary : msg;

                    // For example, title "T" and summary "S" give "T\nS".
                    weixinContent = title + "\n" + summary;

                    // This compares the raw title parameter, not the fallback, so only a page that
                    // sends that exact title gets the summary alone.
                    if (params.optString("title").equals("爱阅读")) {
                        weixinContent = summary;
                    }

                    weiboContent = summary;
                    weiboTitle = title;
                    // For book shares, weiboContent becomes "#T#S" followed by a fixed suffix, and
                    // the weibo title is cleared. subject is never null, since optString yields an
                    // empty string when the key is missing.
                    if (subject != null && subject.equals("book")) {
                        weiboContent = "#" + weiboTitle + "#" + weiboContent + "@爱阅读";
                        weiboTitle = "";
                    }

                    QZoneShareData qZoneData = new QZoneShareData(icon, summary, spreadUrl, weixinContent);
                    QQShareData qqData = new QQShareData(icon, summary, spreadUrl, title);
                    // extendWords is appended only to the weibo text.
                    WeiboShareData weiboData = new WeiboShareData(icon, weiboContent + extendWords, spreadUrl, weiboTitle, "");
                    WeixinTimelineShareData weixinTimelineShareData = new WeixinTimelineShareData(icon, summary, spreadUrl, title);
                    WeixinShareData weixinShareData = new WeixinShareData(icon, summary, spreadUrl, title);


                    // The five share data objects are always added in this fixed order.
                    shareContent.addShareData(weiboData);
                    shareContent.addShareData(qqData);
                    shareContent.addShareData(qZoneData);
                    shareContent.addShareData(weixinShareData);
                    shareContent.addShareData(weixinTimelineShareData);

                    ShareEvent event = new ShareEvent(webview.getActivityClass(), shareContent);
                    webview.mEvent.post(event);

                    return true;
                } else if ("write_comment".equals(screen)) {
                    Log.e("CommentCall", "CustomJsCall:write_comment");
                    String msg = params.optString("msg");

                    String icon = params.optString("icon");

                    String subject = params.optString("subject");

                    String id = params.optString("id");

                    String spreadUrl = params.optString("spread_url");
                    String bookName = params.optString("book_name");
                    // refresh_urls is an array of objects that each have a url. A missing or empty
                    // array gives an empty String array; an element that is not an object, or that
                    // lacks url, throws and ends the call in the outer catch.
                    JSONArray refreshUrlObjs = params.optJSONArray("refresh_urls");
                    String title = params.optString("title");
                    String[] refreshUrls;
                    if (refreshUrlObjs != null && refreshUrlObjs.length() != 0) {
                        refreshUrls = new String[refreshUrlObjs.length()];
                        for (int i = 0; i < refreshUrlObjs.length(); i++) {
                            refreshUrls[i] = ((JSONObject) refreshUrlObjs.get(i)).getString("url");
                        }
                    } else {
                        refreshUrls = new String[0];
                    }

                    CommentData commentData = new CommentData();
                    commentData.setFromWeb(true);
                    commentData.setIcon(icon);
                    commentData.setId(id);
                    commentData.setSpreadUrl(spreadUrl);
                    commentData.setBookName(bookName);
                    commentData.setTitle(title);
                    commentData.setSubject(subject);
                    commentData.setRefreshUrls(refreshUrls);
                    commentData.setMsg(msg);
                    // The type is fixed to bookComment for this screen.
                    commentData.setType("bookComment");

                    WriteCommentEvent event = new WriteCommentEvent(webview.getActivityClass(), commentData);
                    webview.mEvent.post(event);

                    return true;
                } else if ("chapter_write_comment".equals(screen)) {

                    Log.e("WebAction", "CustomJsCall:chapter_write_comment");
                    String msg = params.optString("msg");

                    String icon = params.optString("icon");

                    String subject = params.optString("subject");

                    String id = params.optString("id");

                    String spreadUrl = params.optString("spread_url");
                    String bookName = params.optString("book_name");
                    // Reads the same fields as write_comment, plus chapter_id. The event also
                    // takes the "chapterComment" type.
                    String chapterId = params.optString("chapter_id");
                    JSONArray refreshUrlObjs = params.optJSONArray("refresh_urls");
                    String title = params.optString("title");
                    String[] refreshUrls;
                    if (refreshUrlObjs != null && refreshUrlObjs.length() != 0) {
                        refreshUrls = new String[refreshUrlObjs.length()];
                        for (int i = 0; i < refreshUrlObjs.length(); i++) {
                            refreshUrls[i] = ((JSONObject) refreshUrlObjs.get(i)).getString("url");
                        }
                    } else {
                        refreshUrls = new String[0];
                    }

                    CommentData commentData = new CommentData();
                    commentData.setFromWeb(true);
                    commentData.setIcon(icon);
                    commentData.setId(id);
                    commentData.setSpreadUrl(spreadUrl);
                    commentData.setBookName(bookName);
                    commentData.setChapterId(chapterId);
                    commentData.setTitle(title);
                    commentData.setSubject(subject);
                    commentData.setRefreshUrls(refreshUrls);
                    commentData.setMsg(msg);
                    commentData.setType("chapterComment");

                    WriteCommentEvent event = new WriteCommentEvent(webview.getActivityClass(), commentData, "chapterComment");
                    webview.mEvent.post(event);

                    return true;
                } else if ("custom_write_comment".equals(screen)) {
                    Log.e("CommentCall", "CustomJsCall:custom_write_comment");

                    String msg = params.optString("msg");

                    String icon = params.optString("icon");

                    String subject = params.optString("subject");

                    String id = params.optString("id");

                    String spreadUrl = params.optString("spread_url");
                    // comment_success_action is stored as the custom data's success action.
                    String type = params.optString("comment_success_action");

                    String title = params.optString("title");
                    String comment_url = params.optString("comment_url");
                    String jump_url = params.optString("jump_url");

                    // is_need_common_parameter defaults to true when absent; the title falls back
                    // to the app name as in share_screen.
                    boolean is_need_common_parameter = params.optBoolean("is_need_common_parameter", true);

                    title = TextUtils.isEmpty(title) ? webview.getContext().getString(R.string.app_name) : title;


                    CustomCommentData customCommentData = new CustomCommentData();

                    customCommentData.setIcon(icon);
                    customCommentData.setId(id);
                    customCommentData.setSpreadUrl(spreadUrl);
                    customCommentData.setTitle(title);
                    customCommentData.setSubject(subject);
                    customCommentData.setMsg(msg);
                    customCommentData.setCommentSuccessAction(type);
                    customCommentData.setCommentUrl(comment_url);
                    customCommentData.setJumpUrl(jump_url);
                    customCommentData.setNeedCommonParameter(is_need_common_parameter);

                    WriteCommentEvent event = new WriteCommentEvent(webview.getActivityClass(), customCommentData);
                    webview.mEvent.post(event);

                    return true;

                } else if (screen.contentEquals("quick_login")) {

                    QuickLoginEvent event = new QuickLoginEvent(webview.getActivityClass());
                    webview.mEvent.post(event);
                    EventTracker.track((IydBaseActivity) webview.getContext(), "user", "login", PrefUtil.getString(SPKey.USER_ID, null));
                    return true;
                } else if (screen.contentEquals("live_online")) {
                    // API levels 15 and 16 get a toast instead of the live event.
                    if (Build.VERSION.SDK_INT == 15 || Build.VERSION.SDK_INT == 16) {
                        ToastUtil.showShort((Application) webview.getContext().getApplicationContext(), "本机系统版本暂不支持该功能");
                        return true;
                    } else {
                        LiveOnlineEvent event = new LiveOnlineEvent((IydBaseActivity) webview.getContext());
                        webview.mEvent.post(event);
                        return true;
                    }
                } else if (screen.contentEquals("login_open")) {
                    // A missing jumpInfo silently returns true. jumpInfo must carry ref, read with
                    // getString, while jumpUrl may be empty.
                    JSONObject jumpInfo = params.optJSONObject("jumpInfo");
                    if (jumpInfo == null) {
                        return true;
                    }
                    String url = jumpInfo.optString("jumpUrl");

                    String jRef = jumpInfo.getString("ref");

                    // IS_LOGIN_USER, set by switch_user, decides the path. Logged-in users go
                    // straight to the page, and others get quick login carrying the jump URL.
                    if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                        OpenSkinPageEvent event = new OpenSkinPageEvent(webview.getActivityClass(), url, jRef);
                        webview.mEvent.post(event);
                    } else {
                        QuickLoginEvent event = new QuickLoginEvent(webview.getActivityClass());
                        event.jumpUrl = url;
                        webview.mEvent.post(event);
                        EventTracker.track((IydBaseActivity) webview.getContext(), "user", "login", PrefUtil.getString(SPKey.USER_ID, null));
                    }
                    return true;
                } else if ("entry_knowledge".equals(screen)) {
                    OpenKnowledgeEvent event = new OpenKnowledgeEvent(webview.getActivityClass());
                    webview.mEvent.post(event);

                    return true;
                } else if ("entry_amuse".equals(screen)) {

                    if (DeviceUtil.isAmuseSupported(webview.getContext())) {
                        // tab_count defaults to 1 when blank. A non-numeric value makes parseInt
                        // throw, which ends the call in the outer catch.
                        String tabM = params.optString("tab_count");
                        int tabCount = 1;
                        if (tabM != null && tabM.trim().length() > 0) {
                            tabCount = Integer.parseInt(tabM);
                        }
                        EntryAmuseEvent event = new EntryAmuseEvent(tabCount);
                        webview.mEvent.post(event);
                    } else {
                        Toast.makeText(webview.getContext(), "暂不支持该功能", Toast.LENGTH_SHORT).show();
                    }
                } else if (screen.contentEquals("clipboard_copy")) {
                    String copyText = params.optString("copyText");
                    // API 11 and later use the ClipData clipboard; older versions use the text
                    // clipboard.
                    if (android.os.Build.VERSION.SDK_INT >= 11) {
                        ClipboardManager clipboardManager = (ClipboardManager) webview.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("IYD", copyText);
                        clipboardManager.setPrimaryClip(clip);
                    } else {
                        android.text.ClipboardManager clip = (android.text.ClipboardManager) webview.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setText(copyText);
                    }

                    // After copying, the installed package list is searched for one fixed package.
                    // If it is found, its launcher activity is started in a new task and true is
                    // returned; otherwise the str_install_weixin toast is shown. Failures in this
                    // block are only logged.
                    try {
                        Intent launchIntent = new Intent();
                        List<PackageInfo> pinfo = webview.getContext().getPackageManager()
                                .getInstalledPackages(0);

                        if (pinfo != null) {
                            for (int i = 0; i < pinfo.size(); i++) {
                                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {

                                    ComponentName cn = new ComponentName("com.tencent.mm",
                                            "com.tencent.mm.ui.LauncherUI");
                                    launchIntent.setAction(Intent.ACTION_MAIN);
                                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    launchIntent.setComponent(cn);
                                    webview.getContext().startActivity(launchIntent);
                                    return true;
                                }
                            }
                            ToastUtil.showShort((Application) webview.getContext().getApplicationContext(), webview.getContext()
                                    .getString(R.string.str_install_weixin));
                        }

                    } catch (Exception e) {
                        Logger.e("--Exception", e.toString());
                    }
                } else if (screen.contentEquals("create_book_list")) {
                    CreateBookListEvent event = new CreateBookListEvent(webview.getActivityClass(), "booklistground");
                    webview.mEvent.post(event);
                } else if (screen.contentEquals("add_book_list")) {
                    String bookId = params.optString("bookId");
                    // The single id is wrapped in a one-element array.
                    String bookIds[] = {bookId};

                    AddBookListEvent event = new AddBookListEvent((IydBaseActivity) webview.getContext(), bookIds);
                    webview.mEvent.post(event);
                } else if (screen.contentEquals("get_books_list")) {
                    // Integer.valueOf throws NumberFormatException for a missing or non-numeric
                    // bookListId, and the outer catch turns that into false.
                    int bookListId = Integer.valueOf(params.optString("bookListId"));
                    String isMyBookList = params.optString("isMyBookList");
                    GetBooksListEvent event = new GetBooksListEvent(webview.getActivityClass(), bookListId, isMyBookList);
                    webview.mEvent.post(event);
                } else if (screen.contentEquals("userinfo_append")) {
                    // Opens the user info screen with code 2, where the account settings paths
                    // above use 1.
                    webview.mEvent.post(new OpenUserInfoEvent(webview.getActivityClass(), 2));
                } else if (screen.contentEquals("save_picture")) {
                    String imgUrl = params.optString("imgUrl");
                    SavePhotoEvent event = new SavePhotoEvent(imgUrl, webview.getContext());
                    webview.mEvent.post(event);
                } else if ("chapter_screen".equals(screen)) {
                    String bookid = params.optString("bookId");
                    String bookname = params.optString("bookName");
                } else {
                    // For an unknown screen, the not-found runnable gets handlerId.
                    webview.post(new NotFoundReturnRunnable(this, webview, handlerId));
                    return false;
                }
            } else if ("link_to".equals(apiName)) {
                String ref = params.optString("ref", "");
                JSONObject extraParam = params.optJSONObject("extraParam");
                Log.i("WebAction9", "rec_by1extraParam=" + extraParam);
                // The whole params object, ref and extraParam are handed to StatisticsEventTask.
                StatisticsEventTask task = new StatisticsEventTask(this, params, webview, ref, extraParam);
                webview.post(task);

                return true;
            } else if ("load_finish".equals(apiName)) {
                webview.post(new LoadFinishTask(this, webview));
            } else {
                // Reached by an unknown apiName, or by "native_call", "viewTo" or "view_to"
                // arriving without params.
                webview.post(new NotFoundCallbackRunnable(this, webview, handlerId));
                return false;
            }


        } catch (Exception e) {
            // Every exception from the dispatch is printed and swallowed here, including
            // JSONException from a required field, NumberFormatException, ClassCastException and
            // NullPointerException.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public String onPosition(String data) {
        return null;
    }

    /**
     * Copies every extraParam pair into extra in place and returns the same object. putOpt
     * overwrites keys already in extra, so extraParam wins on a clash. A JSONException stops the
     * loop, keeping the keys merged so far.
     */
    JSONObject mergeParams(JSONObject extraParam, JSONObject extra) {
        try {
            Iterator itr2 = extraParam.keys();

            while (itr2.hasNext()) {
                String key = (String) itr2.next();
                // Values are fetched with getString, so extra ends up holding string values.
                String value = extraParam.getString(key);
                Log.i("WebAction9", "key= " + key + " value= " + value);
                extra.putOpt(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;
    }

    /**
     * Adds each extraParam pair to url through UrlUtil.addParam. An empty extraParam returns url
     * unchanged, and a JSONException returns the URL with only the pairs added so far.
     */
    String appendToUrl(JSONObject extraParam, String url) {
        String out = url;
        try {
            Iterator itr2 = extraParam.keys();
            while (itr2.hasNext()) {
                String key = (String) itr2.next();
                String value = extraParam.getString(key);
                Log.i("WebAction9", "key= " + key + " value= " + value);
                // Each pass feeds the previous result back in, so all pairs accumulate. addParam
                // receives the value before the key.
                out = UrlUtil.addParam(out, value, key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Posts one ReloadUrlEvent per element's url. A null array does nothing. An element that is
     * not an object, or lacks url, stops the loop, but events already posted stay posted.
     */
    private void reloadWebviews(JSONArray urlArray, IydWebView iydWebView) {
        if (urlArray != null) {
            try {
                for (int i = 0; i < urlArray.length(); i++) {
                    String url = ((JSONObject) urlArray.get(i)).getString("url");
                    ReloadUrlEvent event = new ReloadUrlEvent(url);
                    iydWebView.mEvent.post(event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
