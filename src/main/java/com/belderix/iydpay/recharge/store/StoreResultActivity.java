/*
 * Shows the outcome of a store payment and, while the outcome is pending, asks the server for the
 * final result. readArguments takes the inputs from saved state or the intent and reduces the
 * result code to failed or pending. scheduleQuery then arms a Timer task and a deadline
 * estimated_result_time seconds ahead. renderResult hides the result layout and posts query
 * messages to resultHandler while the code is pending and the deadline is ahead, and otherwise
 * shows the result text; finish and onDestroy both cancel the timer.
 */
package com.belderix.iydpay.recharge.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.IydRechargeBaseActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.event.ActivityCloseEvent;
import com.belderix.iydtools.event.LoginCloseEvent;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class StoreResultActivity extends IydRechargeBaseActivity {
    private ImageView backButton;

    private LinearLayout resultLayout;
    private ImageView resultIconView;
    private TextView resultTextView;

    private Button continueButton;
    private Button queryButton;

    /**
     * Seconds to wait before querying. readArguments overwrites the default of 5, and a missing
     * key reads as 0, which queries at once with a deadline of now.
     */
    private int estimated_result_time = 5 ;

    private Timer queryTimer = null;
    private TimerTask queryTask = null;

    /**
     * The pCodeData argument, kept only to be saved in the instance state; it is empty when
     * absent.
     */
    String payCode;

    /**
     * Wall-clock time after which renderResult stops waiting; finish sets it to 0 so the deadline
     * counts as passed.
     */
    long resultDeadlineMillis;


    View queryProgressBar;

    String resultText;

    /**
     * Distinct codes compared against resultcode in renderResult; messageQueryResult is the what
     * of query messages sent to resultHandler.
     */
    final int resultSuccess = 524549;
    final int resultPending = 524550;
    final int resultFailed = 524551;
    final int resultTimeout = 524546;
    final int resultNoData = 524547;

    final int messageQueryResult = 524548;

    final Handler resultHandler = new ResultHandler(this);

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.store_result);

        readArguments(arg0);

        backButton = (ImageView) findViewById(R.id.back_btn);
        putItemTag(R.id.back_btn, "back_btn");

        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        resultIconView = (ImageView) findViewById(R.id.result_icon_image_view);
        resultTextView = (TextView) findViewById(R.id.result_textview);


        continueButton = (Button) findViewById(R.id.store_continue);
        queryButton = (Button) findViewById(R.id.store_query);
        queryProgressBar = findViewById(R.id.query_progressBar);

        continueButton.setOnClickListener(new ContinueClickListener(this));
        queryButton.setOnClickListener(new QueryClickListener(this));


        putItemTag(R.id.store_continue, "store_continue");
        putItemTag(R.id.store_query, "store_query");
        backButton.setOnClickListener(new BackClickListener(this));


        // scheduleQuery must run before renderResult. With resultDeadlineMillis still 0 the
        // deadline would count as passed, and the final result would show at once without a query.
        scheduleQuery();

        renderResult();
    }

    /**
     * Saved state, when present, is read instead of the intent extras.
     */
    private void readArguments(Bundle arg0) {
        if (arg0 != null) {
            extendedMessage = arg0.getString("extendedMsg");
            resultcode = arg0.getInt("resultcode");
            estimated_result_time = arg0.getInt("estimated_result_time");
            payCode = get(arg0.getString("pCodeData"),"");
        } else {
            Bundle data = this.getIntent().getExtras();
            if(data!=null){
                extendedMessage = data.getString("extendedMsg");
                resultcode = data.getInt("resultcode");
                estimated_result_time  = data.getInt("estimated_result_time");
                payCode = get(data.getString("pCodeData"),"");

            }
        }
        // A zero result code counts as failed, any other code waits for the server query.
        if (resultcode == 0) {
            resultcode = resultFailed;
        } else {
            resultcode = resultPending;
        }
    }

    /**
     * After readArguments this holds resultFailed or resultPending, and renderResult branches on
     * it.
     */
    int resultcode;
    private String extendedMessage = "";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("extendedMsg", extendedMessage);
        outState.putInt("resultcode", resultcode);
        outState.putInt("estimated_result_time", estimated_result_time);
        outState.putString("pCodeData", payCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.i("StoreResultActivity","RechargeActivityResult onRestoreInstanceState");
        if (savedInstanceState != null) {
            extendedMessage = savedInstanceState.getString("extendedMsg");
            resultcode = savedInstanceState.getInt("resultcode");
            estimated_result_time = savedInstanceState.getInt("estimated_result_time");
        }
        // The restored code gets the same mapping as in readArguments.
        if (resultcode == 0) {
            resultcode = resultFailed;
        } else {
            resultcode = resultPending;
        }
        Logger.i("StoreResultActivity","RechargeActivityResult onRestoreInstanceState extendedMsg =" + extendedMessage);
    }

    private String get(String origin, String fallback) {
        return origin != null ? origin : fallback;
    }

    /**
     * Delay and deadline share one value: 5 seconds gives a query in 5000 ms and a deadline 5000
     * ms from now.
     */
    private void scheduleQuery() {
        scheduleQueryAfter(estimated_result_time*1000);
        resultDeadlineMillis = System.currentTimeMillis() + estimated_result_time * 1000;
    }

    /**
     * A TimerTask can't be scheduled twice, so each call cancels the previous task and schedules a
     * fresh QueryTimerTask on the lazily created Timer, leaving at most one task pending.
     */
    private void scheduleQueryAfter(long delay) {
        if (queryTimer == null) {
            queryTimer = new Timer();
        }
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
            }
            queryTask = new QueryTimerTask(this);
            queryTimer.schedule(queryTask, delay);
            System.out.println("devuser queryTask :" + delay + "ms");
        }
    }

    /**
     * Strictly later than the deadline; the 0 set by finish makes this true for any current time.
     */
    boolean isDeadlinePassed() {
        return System.currentTimeMillis() > resultDeadlineMillis;
    }

    /**
     * Posts extendedMessage and the stored user id, or an empty string if there is none, to the
     * pay-result URL; the reply goes to a QueryCallback bound to this activity.
     */
    final void queryResult() {
        Logger.i("StoreResultActivity","RechargeActivityResult queryResult");
        Map<String, String> params = new HashMap();
        params.put("extendedMsg", extendedMessage);
        String userId = PrefUtil.getString(SPKey.USER_ID, "");
        params.put("user", userId);
        params.put("format", "json");
        Logger.i("StoreResultActivity","RechargeActivityResult queryResult params=" + params);
        mApp.getHttpClient().request(ApiUrls.PAY_RESULT_URL,
                StoreResultActivity.class, "TAG_QUERY_RESULT", params,
                createQueryCallback());
    }

    private NetCallback createQueryCallback() {
        return new QueryCallback(this);
    }


    /**
     * The first query message goes out after 10 ms.
     */
    private void requestQueryResult(boolean isFirst) {
        sendQueryMessage(isFirst, 10);
    }

    private void sendQueryMessage(boolean isFirst, int delay) {
        Message message = new Message();
        message.what = messageQueryResult;
        // arg1 carries isFirst to resultHandler as 1 or 0.
        message.arg1 = isFirst ? 1 : 0;
        resultHandler.sendMessageDelayed(message ,delay);
    }

    /**
     * While pending and before the deadline, the first call queries after 10 ms and each later
     * call re-posts after 1000 ms, both with arg1 = 1. Otherwise it shows the layout with
     * resultText, filling in a default text per code only when nothing set the text earlier.
     */
    final void renderResult() {
        Logger.i("StoreResultActivity","drawData()");
        if ( !isDeadlinePassed() && resultPending  == resultcode) {
            Logger.i("StoreResultActivity","drawData() 222222");
            resultLayout.setVisibility(View.GONE);
            if (!queryStarted) {
                queryStarted = true;
                requestQueryResult(true);
            } else {
                sendQueryMessage(true, 1000);
            }
        } else {
            // The timer is stopped here only when the deadline has passed; a final code reached
            // earlier leaves it running until finish or onDestroy.
            if(isDeadlinePassed()){
                cancelQueryTimer();
            }
            Logger.i("StoreResultActivity","drawData() resultcode = " + resultcode);
            queryProgressBar.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            switch (resultcode) {
                case resultFailed:
                    Logger.i("StoreResultActivity","会员充值失败(new)");
                    resultLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(resultText)) {
                        resultText = "支付失败";
                    }
                    break;
                case resultSuccess:
                    Logger.i("StoreResultActivity","会员充值成功(new)");
                    resultLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(resultText)) {
                        resultText = "支付成功";
                    }
                    break;

                case resultPending:
                    resultLayout.setVisibility(View.VISIBLE);
                    Logger.i("StoreResultActivity","会员充值未知(new)");
                    if (TextUtils.isEmpty(resultText)) {
                        resultText = "支付等待";
                    }
                    break;

                case -2:
                    resultLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(resultText)) {
                        resultText = "支付等待";
                    }
                    Logger.i("StoreResultActivity","会员充值没结果(new)");
                    break;
            }

            resultTextView.setText(resultText);

            // The exposure event is sent once, on the first final render.
            if (!isAutoRef()) {
                setAutoRef(true);
                EventTracker.trackItems(this, getItemMap());
            }
        }
    }

    /**
     * Makes renderResult use the 10 ms first query only once.
     */
    boolean queryStarted = false;

    /**
     * A cancelled Timer can't schedule again, so both references are cleared and
     * scheduleQueryAfter would build a new Timer.
     */
    final void cancelQueryTimer() {
        if (queryTimer != null) {
            if (queryTask != null) {
                queryTask.cancel();
                queryTask = null;
            }
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    /**
     * Either close event ends this screen through the overridden finish.
     */
    public void onEventBackgroundThread(ActivityCloseEvent event) {
            finish();
    }

    public void onEventBackgroundThread(LoginCloseEvent event) {
        finish();
    }

    @Override
    public void finish() {
        // Zeroing the deadline first means any renderResult that still runs takes the final branch
        // instead of posting another query.
        resultDeadlineMillis = 0;
        cancelQueryTimer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also cancels the timer on teardown that doesn't pass through finish.
        cancelQueryTimer();
        super.onDestroy();
    }
}
