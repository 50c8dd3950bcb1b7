/*
 * Shows the outcome of a recharge or membership purchase and polls until a final status is known
 * or a deadline passes. Inputs arrive through intent extras or saved state; an empty extendedMsg
 * selects the normal recharge path and a non-empty one selects the membership path. onCreate and
 * onActivityResult set a deadline, schedule a one-shot QueryTimerTask and call drawData2, which
 * either posts delayed processing or refresh messages to resultHandler or renders the final icon,
 * texts and buttons from resultcode. resultcode, the deadline and the poll timer are shared
 * mutable state, and finish and onDestroy cancel the timer. Pay callbacks and AdLoadEvents can
 * lead to a luck-money popup and a share event carrying the order id.
 */
package com.belderix.iydpay.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydcore.event.share.AdLoadEvent;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iydpay.R;
import com.belderix.iydpay.paymgr.PayCallback;
import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.LoginCloseEvent;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.share.data.QQShareData;
import com.belderix.iydtools.share.data.QZoneShareData;
import com.belderix.iydtools.share.data.WeiboShareData;
import com.belderix.iydtools.share.data.WeixinShareData;
import com.belderix.iydtools.share.data.WeixinTimelineShareData;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Relies on members not declared here, namely mApp, mEvent, putItemTag and getThisClass, for
 * network requests, image loading, event posting and view tagging.
 */
public class RechargeActivityResult extends IydRechargeBaseActivity {

    /**
     * Result fields come from intent extras, saved state, onActivityResult or PayResultCallback. A
     * non-empty receipt arriving in onActivityResult is what restarts polling.
     */
    String receipt;
    String message;
    String tip1;
    String tip2;
    String title;
    String type;
    String desc;
    String payId;
    String orderId;
    /**
     * Seconds to wait before the first result query and before the polling deadline; resetDeadline
     * turns 5 into a 5000 ms delay. It becomes 0 when a bundle lacks the key, because
     * Bundle.getInt defaults to 0.
     */
    int estimated_result_time = 5;
    private View rootView;
    LinearLayout buttonLayout;
    LinearLayout descLayout;
    /**
     * Null or empty means a normal recharge. Any other value marks the membership path and is sent
     * as orderMsg or extendedMsg in requests.
     */
    private String extendedMsg = "";
    private String payData;
    TextView titleText;
    TextView usernameText;
    TextView resultText;
    TextView resultText1;
    TextView remainingText;
    TextView progressText;
    TextView accountText;
    ProgressBar remainingProgress;
    ImageView resultIcon;
    LinearLayout queryProgressLayout;
    Button refreshButton;
    Button loginButton;
    LinearLayout loginTipLayout;
    Button leftButton;
    Button rightButton;
    ImageView luckMoneyIcon;

    /**
     * Holds either a raw status or one of the STATUS_ constants. The raw statuses are 1 for
     * success, 0 for failure, 2 for unknown and -2 for no result. drawData2 maps the constants to
     * raw values before it chooses a view.
     */
    int resultcode;

    /**
     * These are the what codes of messages posted to resultHandler.
     */
    final int MSG_SHOW_PROCESSING = 0x080101;
    final int MSG_QUERY_OK = 0x080102;
    final int MSG_QUERY_FAIL = 0x080103;
    final int MSG_REFRESH = 0x080104;
    final int MSG_SUCCESS_NOTIFY = 0x080110;

    // 状态
    final int STATUS_UNKNOWN = 0x080106;   // 轮询查看结果
    final int STATUS_SUCCESS = 0x080105; //充值成功
    final int STATUS_FAILED = 0x080107; //充值失败

    // 结果查询截止时间
    long resultDeadline;

    /**
     * Guards sendSuccessMessage so the success notification is posted once per activity instance,
     * even though drawData2 may render success several times.
     */
    private boolean firstSuccessPending = true;
    TextView tipText;
    /**
     * Stays false until drawData2 first schedules a processing or refresh message. The first such
     * message goes out after 10 ms and later ones after 1000 ms, which paces the wait loop.
     */
    boolean processingShown = false;
    TextView balanceText;

    Map<String, View.OnClickListener> clickListeners = null;

    /**
     * Saves every field that restoreFromBundle reads back, under the same keys. orderId,
     * shareOrderData and the timer are not saved, so they start fresh after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("extendedMsg", extendedMsg);
        outState.putString("payData", payData);
        outState.putString("type", type);
        outState.putString("desc", desc);
        outState.putString("title", title);
        outState.putInt("resultcode", resultcode);
        outState.putString("receipt", receipt);
        outState.putString("message", message);
        outState.putString("tip1", tip1);
        outState.putString("tip2", tip2);
        outState.putString("payid", payId);
        outState.putInt("estimated_result_time", estimated_result_time);
        super.onSaveInstanceState(outState);
    }

    /**
     * Repeats the restore that onCreate already did, but it does not redraw. Fields change here,
     * while the views keep what onCreate drew until the next drawData2.
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        Logger.i("RechargeActivityResult onRestoreInstanceState");
        if (state != null) {
            extendedMsg = state.getString("extendedMsg");
            payData = state.getString("payData");
            type = get(state.getString("type"), "");
            desc = get(state.getString("desc"), null);
            title = get(state.getString("title"), "");
            resultcode = state.getInt("resultcode");
            receipt = get(state.getString("receipt"), "");
            message = get(state.getString("message"), "");
            tip1 = get(state.getString("tip1"), null);
            tip2 = get(state.getString("tip2"), null);
            payId = get(state.getString("payid"), "");
            estimated_result_time = state.getInt("estimated_result_time");
        }
        // This runs after onCreate. Without it, the saved resultcode would replace the forced
        // unknown status for a membership order.
        if (!isNormalRecharge()) {
            resultcode = STATUS_UNKNOWN;
        }
        Logger.i("RechargeActivityResult onRestoreInstanceState extendedMsg ="+extendedMsg);
    }

    /**
     * Finds the views first, then starts the wait cycle: the deadline and query timer, an order
     * query, and the first draw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_recharge_result);

        // Must run before isNormalRecharge is called below, because that check depends on
        // extendedMsg.
        restoreFromBundle(savedInstanceState);
        Logger.i(this.toString());
        Logger.i("RechargeActivityResult onCreate extendedMsg ="+extendedMsg);
        titleText = (TextView) findViewById(R.id.tv_title);
        rootView = findViewById(android.R.id.content);
        usernameText = (TextView) findViewById(R.id.tv_username);
        remainingText = (TextView) findViewById(R.id.tv_remaining);
        remainingProgress = (ProgressBar) findViewById(R.id.bar_remaining);
        refreshButton = (Button) findViewById(R.id.remain_reflash);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        tipText = (TextView) findViewById(R.id.tv_tishi_02);
        resultText = (TextView) findViewById(R.id.tv_result);
        resultText1 = (TextView) findViewById(R.id.tv_result_1);
        resultIcon = (ImageView) findViewById(R.id.icon_result);
        queryProgressLayout = (LinearLayout) findViewById(R.id.query_progressBar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        buttonLayout = (LinearLayout)findViewById(R.id.btn_layout);
        descLayout = (LinearLayout)findViewById(R.id.linearLayout2);

        accountText = (TextView) findViewById(R.id.tv_account);
        balanceText = (TextView) findViewById(R.id.tv_balance);
        loginTipLayout = (LinearLayout) findViewById(R.id.login_tip);
        loginButton = (Button) findViewById(R.id.btn_login);
        luckMoneyIcon = (ImageView) findViewById(R.id.luck_money);
        putItemTag(R.id.luck_money, "luck_money_btn");
        shareText = getString(R.string.str_pay_recharge_success_share);
        // On the membership path, the share text and the balance label switch to their membership
        // strings.
        if (!isNormalRecharge()){
            shareText = getString(R.string.str_pay_member_recharge_success_share);
            balanceText.setText(R.string.str_vip_state);
        }

        loginButton.setOnClickListener(new LoginClickListener(this));
        luckMoneyIcon.setOnClickListener(new LuckMoneyIconClickListener(this));

        putItemTag(R.id.remain_reflash, "remain_reflash");
        putItemTag(R.id.btn_left, "btn_left");
        putItemTag(R.id.btn_right, "btn_right");

        // Users already marked as logged in do not see the login prompt or the login button.
        if (PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            loginTipLayout.setVisibility(View.GONE);
            loginButton.setVisibility(View.GONE);
        }
        // Order matters here. resetDeadline sets resultDeadline before drawData2 checks it; left
        // at 0, the deadline would already count as passed and the final view would appear at
        // once. queryOrder also needs the views found above.
        resetDeadline();
        queryOrder(false, false);
        drawData2();

        TitleBarHelper titleBar = new TitleBarHelper(this);
        putItemTag(R.id.layout_back, "back_btn");
        titleBar.setBackListener(new BackClickListener(this));

        // 根据支付方式保存carrierId
        setCarrierId();
    }

    /**
     * 根据Bundle恢复参数
     * @param savedInstanceState 保存数据的Bundle
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        // Saved state wins over intent extras, so a recreated activity keeps values changed after
        // launch, such as a resultcode set by onActivityResult. Missing strings fall back through
        // get: type, title, receipt, message and payId become empty text, while desc and the tips
        // become null.
        if (savedInstanceState != null) {
            extendedMsg = savedInstanceState.getString("extendedMsg");
            payData = savedInstanceState.getString("payData");
            type = get(savedInstanceState.getString("type"), "");
            desc = get(savedInstanceState.getString("desc"), null);
            title = get(savedInstanceState.getString("title"), "");
            resultcode = savedInstanceState.getInt("resultcode");
            receipt = get(savedInstanceState.getString("receipt"), "");
            message = get(savedInstanceState.getString("message"), "");
            tip1 = get(savedInstanceState.getString("tip1"), null);
            tip2 = get(savedInstanceState.getString("tip2"), null);
            payId = get(savedInstanceState.getString("payid"), "");
            estimated_result_time = savedInstanceState.getInt("estimated_result_time");
        } else {
            // On first launch with no extras, every field keeps its default. extendedMsg stays
            // null and the normal path is taken.
            Bundle extras = getIntent().getExtras();
            if (extras != null){
                extendedMsg = extras.getString("extendedMsg");
                payData = extras.getString("payData");
                type = get(extras.getString("type"), "");
                desc = get(extras.getString("desc"), null);
                title = get(extras.getString("title"), "");
                resultcode = extras.getInt("resultcode");
                receipt = get(extras.getString("receipt"), "");
                message = get(extras.getString("message"), "");
                tip1 = get(extras.getString("tip1"), null);
                tip2 = get(extras.getString("tip2"), null);
                payId = get(extras.getString("payid"), "");
                estimated_result_time = extras.getInt("estimated_result_time");
            }
        }
        // A membership result always starts as unknown, whatever resultcode was passed in, so
        // drawData2 enters its refresh loop.
        if (!isNormalRecharge()) {
            resultcode = STATUS_UNKNOWN;
        }
    }

    /**
     * Arms the one-shot query timer and the deadline with the same delay. For example, an
     * estimated_result_time of 5 schedules QueryTimerTask in 5000 ms, and isDeadlinePassed turns
     * true once more than 5000 ms have elapsed.
     */
    private void resetDeadline() {
        scheduleQuery(estimated_result_time * 1000);
        resultDeadline = System.currentTimeMillis() + (estimated_result_time) * 1000;
    }

    /**
     * Either keeps waiting or renders a final state. Before the deadline, a normal recharge with
     * resultcode 2 posts a processing message, and a membership order with STATUS_UNKNOWN posts a
     * refresh message. Otherwise the progress area is hidden, and the texts, icon and buttons are
     * chosen by resultcode.
     */
    final void drawData2() {
        Logger.i("drawData()");
        // 如果超过本地设置时间，停止轮询
        titleText.setText(title + "充值结果");
        usernameText.setText(PrefUtil.getString(SPKey.USER_ID, ""));
        // Example: a normal recharge with resultcode 2, 3 s into a 5 s window. The first call sets
        // processingShown and posts the processing message after 10 ms; later calls post it after
        // 1000 ms.
        if(!isDeadlinePassed() && 2 == resultcode && isNormalRecharge()) {
            Logger.i("drawData() 1111111");
            if(!processingShown){
                processingShown = true;
                sendProcessingMessage(true, 1, "正在处理中");
            } else {
                sendProcessingMessage(true, 1, "正在处理中", 1000);
            }
        } else if(!isDeadlinePassed() && STATUS_UNKNOWN == resultcode && !isNormalRecharge()) {
            Logger.i("drawData() 222222");
            if (!processingShown){
                processingShown = true;
                scheduleRefresh(true);
            } else {
                sendRefreshMessage(true, 1000);
            }
        } else {

            // Past the deadline, the poll timer is stopped so no further QueryTimerTask runs.
            // Within the deadline, the timer stays armed even when a final status is drawn.
            if (isDeadlinePassed())
                cancelPollTimer();

            queryProgressLayout.setVisibility(View.GONE);

            if(!isNormalRecharge()){
                remainingProgress.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
            }
            resultText.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            Logger.i("drawData() tip1 = " + tip1);
            if(!TextUtils.isEmpty(desc)){
                descLayout.setVisibility(View.VISIBLE);
                // Converts CRLF line breaks in the description to LF before display.
                String descTip = desc.replace("\r\n", "\n");
                //对支付失败的提示信息进行颜色转换
                try {
                    // When the description holds a specific failure warning, the colour span runs
                    // from the start through the end of the three-character marker, hence the +3.
                    // If the marker is missing, indexOf gives -1 and the span ends at 2. Any
                    // exception while building the span falls back to plain text.
                    if(descTip.contains("话费支付可能失败")){
                        SpannableStringBuilder smp=new SpannableStringBuilder(descTip);
                        smp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_prompt_fail)),0,descTip.indexOf("方式。")+3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipText.setText(smp);
                    }else {
                        tipText.setText(descTip);
                    }
                }catch (Exception e){
                    tipText.setText(descTip);
                }
            }else{
                descLayout.setVisibility(View.GONE);
            }
            // tip1 takes precedence over message, and tip2 is shown only alongside a non-empty
            // tip1.
            if(!TextUtils.isEmpty(tip1)) {
                resultText.setText(tip1);
                if(!TextUtils.isEmpty(tip2)){
                    resultText1.setVisibility(View.VISIBLE);
                    resultText1.setText(tip2);
                } else {
                    resultText1.setVisibility(View.GONE);
                }
            } else {
                resultText1.setVisibility(View.GONE);
                resultText.setText(message);
            }

            // The refresh button gets a different label and listener per path. The listener is
            // replaced on every final draw.
            if(!isNormalRecharge()){
                balanceText.setText(R.string.str_vip_state);
                refreshButton.setText(R.string.str_common_menu_refresh);
                refreshButton.setOnClickListener(new MemberRefreshClickListener(this));
            } else {
                refreshButton.setText(R.string.str_common_menu_refresh_orerage);
                refreshButton.setOnClickListener(new BalanceRefreshClickListener(this));
            }

            // Normalizes the STATUS_ constants to raw codes; for example, STATUS_SUCCESS becomes
            // 1. Because resultcode is overwritten, a membership order that reaches here as
            // STATUS_UNKNOWN stays at 2 and no longer matches the refresh branch above on later
            // draws.
            switch (resultcode){
                case STATUS_SUCCESS://成功
                    resultcode = 1;
                    break;
                case STATUS_UNKNOWN://未知进行轮询
                    resultcode = 2;
                    break;
                case STATUS_FAILED: //失败
                    resultcode = 0;
                    break;
                default:
                    break;
            }

            Logger.i("drawData() resultcode = " + resultcode);
            // Any value not listed below, after the mapping above, is treated as a cancel. A
            // non-empty message is toasted, and the activity finishes with go 4098 and result code
            // 0.
            switch (resultcode) {
                case 1://支付成功
                    Logger.i("GKF", "充值成功");
                    if(firstSuccessPending) {
                        firstSuccessPending = false;
                        sendSuccessMessage();
                    }

                    resultIcon.setVisibility(View.VISIBLE);
                    resultIcon.setImageResource(R.drawable.iydpay_success);

                    resultText.setTextColor(0xff64bb00);
                    // A membership success hides both buttons and shows a status text instead. The
                    // listeners below are still attached.
                    if(isNormalRecharge()){
                        leftButton.setText("继续充值");
                        rightButton.setText("充值完成");
                    }else {
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                        remainingText.setText("已办理");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new SuccessLeftClickListener(this));
                    rightButton.setOnClickListener(new SuccessRightClickListener(this));
                    break;
                // -2 can arrive only as a raw value, such as the result code from onActivityResult
                // or the status from PayResultCallback, because the mapping above never produces
                // it.
                case -2: // 充值没有结果
                    Logger.i("GKF", "充值没结果");
                    resultText1.setVisibility(View.GONE);
                    if(!isNormalRecharge()){
                        refreshButton.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                    } else {
                        resultText.setText("若您已支付完成，请选择“充值完成”");
                        refreshButton.setVisibility(View.VISIBLE);
                    }

                    resultIcon.setVisibility(View.GONE);
                    leftButton.setText("继续充值");
                    rightButton.setText("充值完成");


                    if (!isNormalRecharge()){
                        remainingText.setText("未办理");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new NoResultLeftClickListener(this));
                    rightButton.setOnClickListener(new NoResultRightClickListener(this));
                    break;
                case 0://支付失败
                    Logger.i("GKF", "充值失败");

                    resultIcon.setVisibility(View.VISIBLE);
                    resultIcon.setImageResource(R.drawable.iydpay_fail);
                    resultText.setTextColor(0xffff6a00);
                    leftButton.setText("重试");
                    rightButton.setText("其他充值方式");
                    if (!isNormalRecharge()){
                        remainingText.setText("办理失败");
                        remainingText.setVisibility(View.VISIBLE);
                    }
                    leftButton.setOnClickListener(new FailLeftClickListener(this));
                    rightButton.setOnClickListener(new FailRightClickListener(this));
                    break;
                // Reached once the waiting window has closed, or at once for a membership order
                // whose code is already the raw 2.
                case 2://结果未知
                    Logger.i("GKF", "充值未知");

                    resultIcon.setVisibility(View.GONE);
                    leftButton.setText("继续充值");
                    rightButton.setText("充值完成");
                    if (!isNormalRecharge()){
                        remainingText.setText("未办理");
                        remainingText.setVisibility(View.VISIBLE);
                        leftButton.setVisibility(View.GONE);
                        rightButton.setVisibility(View.GONE);
                    }
                    leftButton.setOnClickListener(new UnknownLeftClickListener(this));
                    rightButton.setOnClickListener(new UnknownRightClickListener(this));
                    break;
                default:
                    Logger.i("GKF", "取消操作");
                    if (message != null && !"".equals(message)){
                        ToastUtil.showShort(getApplication(), message);
                    }
                    finishWithResult(4098, 0);
                    break;
            }
        }
    }


    /**
     * The answer decides which static state, RechargeActivity or RechargeActivityMember, is used
     * throughout this class.
     */
    final boolean isNormalRecharge() {
        return TextUtils.isEmpty(extendedMsg);
    }

    /**
     * Returns go and an editclear flag set to true in the result intent, with code as the result
     * code. It then finishes, which also stops polling through the finish override.
     */
    final void finishWithResult(int go, int code) {
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("go", go);
        bundle.putBoolean("editclear", true);
        it.putExtras(bundle);
        setResult(code, it);
        finish();
    }

    /**
     * 检查当前充值信息是否需要输入计费信息
     */
    final boolean checkInputBilling(String value) {
        // Reads the static rechargeInfo of whichever recharge screen matches the path. Returns
        // false when that screen has not set it.
        RechargeInfo ri = null;

        if (isNormalRecharge())
            ri = RechargeActivity.rechargeInfo;
        else
            ri = RechargeActivityMember.rechargeInfo;

        if (null == ri) return false;

        return ri.IsInputBilling(value);
    }

    /**
     * 发送显示处理中状态的消息
     */
    private void sendProcessingMessage(boolean show, int totalTime, String message) {
        // Uses a 10 ms delay, the short delay for the first message of a cycle.
        sendProcessingMessage(show, totalTime, message, 10);
    }

    /**
     * arg1 carries the show flag as 1 or 0, arg2 the total time and obj the text, for
     * resultHandler to unpack.
     */
    private void sendProcessingMessage(boolean show, int totalTime, String message, int delayMs) {
        Message msg = new Message();
        msg.what = MSG_SHOW_PROCESSING;
        msg.arg1 = (show?1:0);
        msg.arg2 = totalTime;
        msg.obj = message;
        resultHandler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Builds the channel and order parameters and hands them, with payId, to the static payManager
     * of the matching screen. Nothing happens when that manager is null.
     */
    final void submitPayment(String payType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channel_type", ChannelUtils.getChannelType(this));
        params.put("channel_id", ChannelUtils.getChannelId(this));
        params.put("extendedMsg", extendedMsg);
        params.put("payData", payData);

        if (isNormalRecharge()) {
            if (null != RechargeActivity.payManager) {
                RechargeActivity.payManager.pay(this, payId, params);
            }
        } else {
            if (null != RechargeActivityMember.payManager) {
                RechargeActivityMember.payManager.pay(this, payId, params);
            }
        }
    }

    /**
     * Shows the progress bar in place of the remaining text, then, for a normal recharge, requests
     * user info through UserInfoCallback. With qp set, it also restarts the visual wait with show
     * equal to !refresh, so a manual refresh waits without the processing display.
     */
    final void queryOrder(boolean qp, boolean refresh) {
        remainingText.setVisibility(View.GONE);
        remainingProgress.setVisibility(View.VISIBLE);

        if(isNormalRecharge()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("format", "json");
            params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
            params.put("orderId", extendedMsg);
            mApp.getHttpManager().request(ApiUrls.USER_INFO_URL, getClass(), "TAG_USER", params, new UserInfoCallback(this));
        }
        if(qp) {
            if (!isNormalRecharge()){
                scheduleRefresh(refresh?false:true);
            } else {
                sendProcessingMessage(refresh?false:true, 1, "正在查询中");
            }
        }
    }


    /**
     * Posts a refresh after 10 ms.
     */
    final void scheduleRefresh(boolean show) {
        sendRefreshMessage(show, 10);
    }

    private void sendRefreshMessage(boolean onShow, int delayMs) {
        Message msg = new Message();
        msg.what = MSG_REFRESH;
        msg.arg1 = (onShow?1:0);
        resultHandler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * Sends the membership order message, the user id and tag 190 to the general API URL. The
     * reply goes to a new QueryResultCallback bound to this activity.
     */
    final void queryResult() {
        Logger.i("RechargeActivityResult queryResult");
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderMsg", extendedMsg);
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        params.put("tag", "190");
        Logger.i("RechargeActivityResult queryResult params="+params);
        mApp.getHttpManager().request(ApiUrls.URL, RechargeActivityResult.class,
                "TAG_QUERY_RESULT", params, createQueryCallback());
    }
    private NetCallback createQueryCallback() {
        return new QueryResultCallback(this);
    }

    /**
     * Replaces only null. An empty string is kept as it is.
     */
    String get(String v, String dv) {
        return (v == null)? dv : v;
    }

    /**
     * True only when the current time is strictly later than resultDeadline. finish sets the
     * deadline to 0, so this is true from then on.
     */
    boolean isDeadlinePassed() {
        return (System.currentTimeMillis() > resultDeadline);
    }

    /**
     * Keeps at most one pending query. The timer is created lazily, and any earlier task is
     * cancelled before a fresh QueryTimerTask is scheduled to run once after millis.
     */
    private void scheduleQuery(long millis) {
        if (null == pollTimer) {
            pollTimer = new Timer();
        }
        if (null != pollTimer) {
            if (null != pollTask) {
                pollTask.cancel();
            }
            pollTask = new QueryTimerTask(this);
            pollTimer.schedule(pollTask, millis);
            System.out.println("devuser queryTask :"+millis+"ms");
        }
    }

    /**
     * Cancels the task and the timer thread and clears both fields. A cancelled java.util.Timer
     * rejects new tasks, so clearing pollTimer is what lets scheduleQuery build a new one. Calling
     * this again does nothing.
     */
    final void cancelPollTimer() {
        if(null != pollTimer) {
            if(null != pollTask) {
                pollTask.cancel();
                pollTask = null;
            }
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Handles only request code 10664, and the result code becomes resultcode directly. If the
     * returned data is null, the previous receipt and texts are kept. An empty receipt only
     * refreshes info and redraws; a receipt restarts the deadline and query timer and shows the
     * querying state first.
     */
    @Override
    protected void onActivityResult(int p, int r, Intent d) {
        switch (p) {
        case 10664:
            resultcode = r;
            if(null != d) {
                receipt = d.getStringExtra("receipt");
                message = d.getStringExtra("message");
                tip1 = d.getStringExtra("tip1");
                tip2 = d.getStringExtra("tip2");
            }
            if(TextUtils.isEmpty(receipt)) {
                queryOrder(false, false);
                drawData2();
            } else {
                resetDeadline();
                queryOrder(true, false);
                drawData2();
            }
            break;
        }
    }

    /**
     * Matches type case-insensitively as a substring, in a fixed order, so the first matching
     * keyword wins. With an empty type or no match, the stored carrier id is left unchanged.
     */
    private void setCarrierId() {
        if (!TextUtils.isEmpty(type)) {
            if (type.toLowerCase().indexOf("iap") >= 0) {
                PrefUtil.putString(SPKey.PAY_CARRIER_ID, "2899bdf5-807f-e6ba-a9b4-19e191632064");
            } else if (type.toLowerCase().indexOf("unicom") >= 0) {
                PrefUtil.putString(SPKey.PAY_CARRIER_ID, "adfa794d-beac-9a4b-b16b-848a2111442a");
            } else if (type.toLowerCase().indexOf("telecom") >= 0) {
                PrefUtil.putString(SPKey.PAY_CARRIER_ID, "6f559c94-34ec-1f80-f1f1-29dd83dc0abf");
            }
        }
    }

    /**
     * Stops the timer so no query task fires for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        cancelPollTimer();
        super.onDestroy();
    }

    /**
     * Sent immediately rather than delayed. firstSuccessPending limits it to one per instance.
     */
    private void sendSuccessMessage() {
        Message msg = new Message();
        msg.what = MSG_SUCCESS_NOTIFY;
        resultHandler.sendMessage(msg);
    }

    // 轮询结果的定时器和任务
    private Timer pollTimer = null;
    /**
     * Written only by scheduleQuery and cancelPollTimer, which keep at most one live task.
     */
    private TimerTask pollTask = null;

    /**
     * Used by the onCreate log. It covers the order data fields, not view state.
     */
    @Override
    public String toString() {
        return "RechargeActivityResult{" +
                "resultcode=" + resultcode +
                ", receipt='" + receipt + '\'' +
                ", message='" + message + '\'' +
                ", tip1='" + tip1 + '\'' +
                ", tip2='" + tip2 + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", payId='" + payId + '\'' +
                ", estimated_result_time=" + estimated_result_time +
                ", extendedMsg='" + extendedMsg + '\'' +
                ", payData='" + payData + '\'' +
                '}';
    }

    /**
     * Every processing, refresh, query and success message in this class goes through this
     * handler.
     */
    final Handler resultHandler = new RechargeResultHandler(this);

    /**
     * Either close event finishes the screen, which also stops polling.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
        finish();
    }

    public void onEventBackgroundThread(LoginCloseEvent event) {
        finish();
    }

    /**
     * Zeroing the deadline makes isDeadlinePassed true, so any drawData2 that still runs takes the
     * final branch instead of scheduling more messages.
     */
    @Override
    public void finish() {
        resultDeadline = 0;
        cancelPollTimer();
        super.finish();
    }

    /**
     * Tags AdLoadEvents so that onEventMainThread reacts only to loads started with this action.
     */
    private String eventAction = "RechargeActivityResult";
    private String shareText = "";
    /**
     * Set from a successful AdLoadEvent. shareOrder reads its target URL and name, so it must be
     * set first.
     */
    AdModel shareOrderData = null;


    /**
     * Acts only on a successful event with this screen's action and a non-empty orderId, which one
     * of the pay callbacks below sets. It then keeps the ad model and opens the popup with the ad
     * image URL.
     */
    public void onEventMainThread(AdLoadEvent event) {
        if(event.action.equals(eventAction) && event.isSuccess()){
            if (TextUtils.isEmpty(orderId)) {
                Log.i("GKF", "orderId==bull");
            } else {
                Logger.i("GKF", "RechargeResult old:得到admodel");
                shareOrderData = event.adModel;
                if (shareOrderData != null) {
                    showLuckMoneyPopup(shareOrderData.getAdUrl());
                    Logger.i("GKF","RechargeResult old:显示按钮");
                } else {
                    Logger.i("GKF","RechargeResult old:shareOrderData==null");
                }
            }
        } else {
            Logger.i("GKF","RechargeResult old:action:"+event.action+",tag:"+event.tag);
        }

    }

    /**
     * Inflates the popup, loads the image when a URL is given, and hides the small luck-money icon
     * so it cannot open a second popup. It then shows a focusable full-screen popup centred on the
     * content root. Each click listener gets the popup and the URL, so it can dismiss the popup or
     * act on the URL.
     */
    final void showLuckMoneyPopup(String url){
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.luck_moeny_pop_layout, null);
        RelativeLayout luckMoneyLayout = (RelativeLayout) popView.findViewById(R.id.luck_money_layout);
        ImageView mLuckMoneyCloseBtn = (ImageView) popView.findViewById(R.id.luck_money_close_btn);
        ImageView mLuckMoneyBody = (ImageView) popView.findViewById(R.id.luck_money_body);
        putItemTag(R.id.luck_money_close_btn, "luck_money_close_btn");
        if (!TextUtils.isEmpty(url)) {
            loadLuckImage(url, mLuckMoneyBody);
        }
        luckMoneyIcon.setVisibility(View.GONE);

        // 创建一个PopupWindow对象
        PopupWindow mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.setAnimationStyle(R.style.luck_money_pop_style);
        mPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        luckMoneyLayout.setOnClickListener(new LuckMoneyLayoutClickListener(this, mPopupWindow, url));
        //点击关闭按钮事件
        mLuckMoneyCloseBtn.setOnClickListener(new LuckMoneyCloseClickListener(this, mPopupWindow, url));
        //点击红包按钮事件
        mLuckMoneyBody.setOnClickListener(new LuckMoneyBodyClickListener(this, mPopupWindow, url));
    }

    /**
     * Needs shareOrderData, set by onEventMainThread. It logs a tracking event and then posts a
     * ShareEvent whose link carries the order id and recharge type.
     */
    final void shareOrder() {
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        Logger.i("GKF", "orderId:" + orderId + ",type:"+type);
        EventTracker.trackEvent(this, "ad", "click", "redpackShare_rechargeResult", orderId);
        ShareContent shareContent = new ShareContent();
        shareContent.setSubject("ShareOrders");
        shareContent.setIconRes(R.drawable.luck_money_icon);
        shareContent.setOrderId(orderId);
        String image = PrefUtil.getString(SPKey.SHARE_ORDER_IMAGEURL,"");
        String url = shareOrderData.getTarget_url();
        //分享链接拼接:加上支付的订单id和充值类型
        String finalUrl;
        // Appends with & when the link already has a query, otherwise with ?. For example,
        // page?x=1 becomes page?x=1&orderId=42&rechargeType=t, and page becomes
        // page?orderId=42&rechargeType=t.
        if (url.contains("?")) {
            finalUrl = url + "&orderId=" + orderId + "&rechargeType="+type;
        }else {
            finalUrl = url + "?orderId=" + orderId + "&rechargeType="+type;
        }
        String title1 = shareOrderData.getAdName();
        if (title1.equals("") || title1.length() < 0) {
            title1 = getString(R.string.app_name);
        }
        // All five share targets get the same image, link and title. Only the first one appends
        // extra words to the text.
        WeiboShareData weiboShareData = new WeiboShareData(image, shareText + getString(R.string.str_pay_weibo_extend_words), finalUrl, title1, "");
        QQShareData qqShareData = new QQShareData(image, shareText, finalUrl, title1);
        QZoneShareData qZoneShareData = new QZoneShareData(image, shareText, finalUrl, title1);
        WeixinShareData weixinShareData = new WeixinShareData(image, shareText, finalUrl, title1);
        WeixinTimelineShareData weixinTimelineShareData = new WeixinTimelineShareData(image, shareText, finalUrl, title1);
        shareContent.addShareData(weiboShareData);
        shareContent.addShareData(qqShareData);
        shareContent.addShareData(qZoneShareData);
        shareContent.addShareData(weixinShareData);
        shareContent.addShareData(weixinTimelineShareData);
        ShareEvent event = new ShareEvent(getThisClass(), shareContent);
        mEvent.post(event);
    }

    /**
     * The image is cached on disk but not in memory and stretched to fit the view exactly. For an
     * empty URI, the bundled popup image is shown instead.
     */
    final void loadLuckImage(String url, final ImageView imageView) {
        DisplayImageOptions mOption = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .showImageForEmptyUri(R.drawable.luck_money_pop_img)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        mApp.imageLoader.displayImage(url, imageView, mOption, new LuckImageLoadListener(this, imageView));
    }

    /**
     * Pulls orderId from the JSON reply. When it is non-empty, it posts an AdLoadEvent tagged with
     * eventAction, and the matching success event comes back to onEventMainThread. Parse errors
     * are only printed.
     */
    class ShareOrderCallback implements PayCallback {

        @Override
        public void onResult(String arg0, String arg1) {
            if (null != arg0) {
                try {
                    Log.i("GKF", "old ARG0:"+arg0);
                    JSONObject j = new JSONObject(arg0);
                    orderId = j.optString("orderId","");
                    Log.i("GKF", "orderId:" + orderId);
                    if (!orderId.equals("") && orderId.length() > 0) {
                        mEvent.post(new AdLoadEvent(eventAction));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Copies the reply into the result fields and then signals resultHandler instead of touching
     * views. A null reply sends MSG_QUERY_FAIL.
     */
    class PayResultCallback implements PayCallback {

        @Override
        public void onResult(String arg0, String arg1) {
            try {
                if (null != arg0) {
                    JSONObject j = new JSONObject(arg0);
                    // receipt, message and status are required. If any is missing, getString or
                    // getInt throws, the exception is only printed, and no handler message is
                    // sent. Fields read before the failure keep their new values.
                    receipt = j.getString("receipt");
                    message = j.getString("message");
                    tip1 = j.optString("tip1", null);
                    tip2 = j.optString("tip2", null);
                    orderId = j.optString("orderId", "");
                    Log.i("onQueryResult", "m:" + message + " t1:" + tip1 + " t2:" + tip2);
                    resultcode = j.getInt("status");
                    resultHandler.sendEmptyMessage(MSG_QUERY_OK);
                } else {
                    resultHandler.sendEmptyMessage(MSG_QUERY_FAIL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
