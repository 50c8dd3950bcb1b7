/*
 * Handles the reply to a VIP order query for RechargeVipResultActivity. On failure it sets
 * resultcode 0 with the failure message; on success it maps the order's payStatus to resultcode
 * and, for a paid order, saves the subscription in VipInfoStore, posts a VipStatusEvent and, when
 * needBooks is set, refills bookList. Both paths dismiss the waiting view and end by sending the
 * show-result code to the activity's handler.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydcore.event.pay.VipStatusEvent;
import com.belderix.iydcore.model.VipInfo;
import com.belderix.iydcore.utils.VipInfoStore;
import com.belderix.iydpay.R;
import com.belderix.iydpay.recharge.vip.VipBook;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

class VipResultCallback extends NetCallback {
    final RechargeVipResultActivity activity;

    VipResultCallback(RechargeVipResultActivity owner) {activity = owner;}

    @Override
    public void onFailure(int errorCode, String strMsg, Throwable e) {
        activity.dismissWaiting(null);
        activity.resultcode = 0;
        activity.resultMessage = activity.getString(R.string.str_pay_deal_fail);
        activity.mHandler.sendEmptyMessage(524546);
    }

    @Override
    public void onSuccess(int i, Response response,  String responseMsg) {
        // Any JSON error jumps to the catch and leaves the fields set so far; the show message is
        // still sent afterwards.
        try {
            Logger.i("trace0022996 RechargeVipResultActivity  onSuccess innnnnnnnn responseMsg：" + responseMsg);
            // A null body changes nothing, so resultcode keeps its previous value.
            if (responseMsg != null) {
                JSONObject jsonObject = new JSONObject(responseMsg);
                activity.serverMessage = jsonObject.getString("msg");
                JSONObject order = jsonObject.getJSONObject("order");
                // payStatus 1 sets resultcode 1, 0 sets 2, and any other value sets 0.
                int status = order.getInt("payStatus");

                Logger.i("trace00229 RechargeVipResultActivity  onSuccess status5555 = " + status);

                if (status == 1) {//交易成功
                    activity.resultcode = 1;
                    activity.resultMessage = activity.getString(R.string.str_pay_deal_finish);
                    // subscribeInfo is read before the books, so a missing key throws before
                    // bookList is touched.
                    JSONObject json1 = jsonObject.getJSONObject("subscribeInfo");

                    if (activity.needBooks) {
                        // Cleared first so a repeated reply doesn't add books twice; a missing
                        // books array leaves the list empty.
                        activity.bookList.clear();
                        JSONArray array = jsonObject.optJSONArray("books");
                        for (int i2 = 0; array != null && i2 < array.length(); i2++) {
                            VipBook book = new VipBook();
                            JSONObject jsonObject2 = array.getJSONObject(i2);
                            book.bookName = jsonObject2.optString("bookName");
                            book.bookId = jsonObject2.optString("bookID");
                            book.previewUrl = jsonObject2.optString("previewUrl");
                            book.bookAuthor = jsonObject2.optString("bookAuthor");
                            activity.bookList.add(book);

                            Logger.i("trace00229 RechargeVipResultActivity  onSuccess status5555 = " + activity.bookList.toString() + " bookId:" + activity.bookList.get(i2).bookId);
                        }
                    }

                    int subStatus = json1.getInt("subStatus");

                    VipInfo vipStatus = new VipInfo();
                    // subStatus 1 copies expireDate, timestamp and currentDate from the reply; any
                    // other value saves a non-VIP record with all three set to 0.
                    if (subStatus == 1) {//用户已经是vip
                        long expireDate = json1.getLong("expireDate");
                        long timestamp = json1.getLong("timestamp");
                        long currentDate = json1.getLong("currentDate");

                        vipStatus.isVip = true;
                        vipStatus.currentDate = currentDate;
                        vipStatus.timestamp = timestamp;
                        vipStatus.expireDate = expireDate;


                        activity.mEvent.post(new VipStatusEvent(true));
                    } else {
                        vipStatus.isVip = false;
                        vipStatus.currentDate = 0;
                        vipStatus.expireDate = 0;
                        vipStatus.timestamp = 0;

                        activity.mEvent.post(new VipStatusEvent(false));
                    }
                    // Saved in both branches, so the stored record always matches the event just
                    // posted.
                    VipInfoStore.save(vipStatus);

                } else if (status == 0) {
                    activity.resultcode = 2;
                } else {
                    activity.resultcode = 0;
                }
            }
        } catch (Exception e) {
            Logger.i("trace00229 RechargeVipResultActivity  onSuccess drawData Exception 异常");
            activity.dismissWaiting(null);
            e.printStackTrace();
        }
        // Runs after the try, including after the catch's own dismiss, so the show code is sent on
        // every path.
        activity.dismissWaiting(null);
        activity.mHandler.sendEmptyMessage(524546);

    }

}
