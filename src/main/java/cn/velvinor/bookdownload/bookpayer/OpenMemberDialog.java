package cn.velvinor.bookdownload.bookpayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.pay.RechargeEvent;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.event.OpenActivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The book order's pay prompt (a dialog activity), opened when the order answer asks for payment.
 * Extras: "data" the order answer ({pop, msg, orderId, price}) and "extraData" the order's state. The order is handed back as a RechargeEvent whose
 * transferData is that state with the answer's orderId: "payconfirm" confirms the payment at
 * once (tag 1, action "success"); "ucRecharge"/"expressRecharge" first ask for a recharge (tag 0;
 * the recharge screen answers when done). Cancel or back gives up the order (tag 1, action
 * "cancel").
 */
public class OpenMemberDialog extends IydBaseActivity {

    private String pop;
    private String transferData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_member_dialog);
        setFinishOnTouchOutside(false);
        TextView msgView = (TextView) findViewById(R.id.member_dialog_msg);
        Button confirmButton = (Button) findViewById(R.id.member_dialog_confirm);
        Button cancelButton = (Button) findViewById(R.id.member_dialog_cancel);

        Bundle extras = getIntent().getExtras();
        transferData = extras == null ? null : extras.getString("extraData");
        String msg = null;
        try {
            JSONObject data = new JSONObject(extras.getString("data"));
            pop = data.optString("pop");
            msg = data.optString("msg");
            JSONObject transfer = new JSONObject(transferData);
            transfer.put("orderId", data.optString("orderId"));
            transferData = transfer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        msgView.setText(TextUtils.isEmpty(msg) ? getString(R.string.str_order_pay_default) : msg);
        if ("ucRecharge".equals(pop) || "expressRecharge".equals(pop)) {
            confirmButton.setText(R.string.str_order_pay_recharge);
        }
        confirmButton.setOnClickListener(new MemberDialogConfirmListener(this));
        cancelButton.setOnClickListener(new MemberDialogCancelListener(this));
    }

    @Override
    public void onBackPressed() {
        cancelOrder();
    }

    /**
     * Pays for the order, or asks for the recharge first; the dialog stays until the recharge
     * screen opens.
     */
    final void confirmOrder() {
        if ("ucRecharge".equals(pop) || "expressRecharge".equals(pop)) {
            RechargeEvent event = new RechargeEvent(mApp.getRef(), OpenMemberDialog.class, false);
            event.transferData = transferData;
            mEvent.post(event);
        } else {
            postOrderResult("success");
            finish();
        }
    }

    final void cancelOrder() {
        postOrderResult("cancel");
        finish();
    }

    private void postOrderResult(String action) {
        RechargeEvent event = new RechargeEvent(mApp.getRef(), OpenMemberDialog.class, false);
        event.tag = RechargeEvent.SUCCESS;
        event.transferData = transferData;
        event.action = action;
        mEvent.post(event);
    }

    /**
     * The recharge screen the order asked for opens from here; the prompt then closes.
     */
    @Override
    public void onEventMainThread(OpenActivityEvent event) {
        super.onEventMainThread(event);
        if (event.isRequest() && getClass() == event.targetClass) {
            finish();
        }
    }
}
