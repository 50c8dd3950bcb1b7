/*
 * Turns a payment channel type string into an analytics event name and records it through
 * EventStat, with one method per stage of a payment (entry, failure, success, cancel) plus one
 * fixed event. Each method compares type by equals against literals, so a null or unrecognised
 * type records nothing. Several types share one event: the two telecom types, the two Alipay
 * renewal types and the three iap types. Only the failure method attaches properties. No state is
 * kept, so the methods may be called in any order.
 */
package com.belderix.iydpay.recharge;

import android.app.Application;
import android.text.TextUtils;

import com.belderix.iydtools.utils.EventStat;

import java.util.Properties;

public class PayStats {
    /**
     * Records the entry event; for example type "iap-monthly" fails the first three tests and logs
     * Entry_MM_Pay. Unlike the other stage methods it has no branch for "QQ-wallet-pay-app", so
     * that type logs nothing here.
     */
    public static void logPayEntry(Application context, String type) {
        if ("alipay-wallet".equals(type)) {
            // 充值_支付宝
            EventStat.logEvent(context, "Entry_Alipay");
        } else if ("telecom-app".equals(type) ||
                "telecom-app-monthly".equals(type)) {
            // 进入电信支付
            EventStat.logEvent(context, "Entry_Ctcc");
        } else if ("alipay-wallet-nums".equals(type) ||
                "alipay-wallet-monthly".equals(type)) {
            // 支付宝续订
            EventStat.logEvent(context, "Entry_Alipay_Xuding");
        } else if ("iap-rlw".equals(type) ||
                "iap".equals(type) ||
                "iap-monthly".equals(type)) {
            // 充值_移动MM
            EventStat.logEvent(context, "Entry_MM_Pay");
        } else if ("eco-pay".equals(type)) {
            // 充值_易联支付
            EventStat.logEvent(context, "Entry_Eco_Pay");
        } else if ("weixin-app".equals(type)) {
            // 充值_微信支付
            EventStat.logEvent(context, "Entry_WeChatPay");
        }
    }


    /**
     * Builds the property set before choosing the event, so an unknown type still builds params
     * but sends nothing.
     */
    public static void logPayFail(Application context, boolean getPayData, String msg, String type) {
        Properties params = new Properties();
        // Properties is a Hashtable, which throws on a null value; the boolean is boxed and never
        // null, while msg is guarded below.
        params.put("getPayData", getPayData);
        // Null and empty messages are both skipped, leaving getPayData as the only property.
        if (!TextUtils.isEmpty(msg))  {
            params.put("msg",msg);
        }
        if ("alipay-wallet".equals(type)) {
            // 支付宝失败
            EventStat.logEventWithProperties(context, "AlipayPayFail", params);
        } else if ("telecom-app".equals(type) ||
                "telecom-app-monthly".equals(type)) {
            // 电信失败
            EventStat.logEventWithProperties(context, "CtccPayFail", params);
        }  else if ("alipay-wallet-nums".equals(type) ||
                "alipay-wallet-monthly".equals(type)) {
            // 支付宝续订失败
            EventStat.logEventWithProperties(context, "AlipayXudingFail", params);
        } else if ("iap-rlw".equals(type) ||
                "iap".equals(type) ||
                "iap-monthly".equals(type))  {
            // 移动MM失败
            EventStat.logEventWithProperties(context, "MMPayFail", params);
        } else if ("eco-pay".equals(type)) {
            // 易联支付失败
            EventStat.logEventWithProperties(context, "EcoPayFail", params);
        } else if ("QQ-wallet-pay-app".equals(type)) {
            // QQ支付失败
            EventStat.logEventWithProperties(context, "QQPayFail", params);
        } else if ("weixin-app".equals(type)) {
            // 微信支付失败
            EventStat.logEventWithProperties(context, "WeChatPayFail", params);
        }
    }

    /**
     * Same type-to-event mapping as the failure path but without properties; matching is exact, so
     * "alipay-wallet" and "alipay-wallet-nums" land on different events.
     */
    public static void logPaySuccess(Application context, String type) {
        if ("alipay-wallet".equals(type)) {
            // 支付宝支付成功
            EventStat.logEvent(context, "AlipayPaySuccess");
        } else if ("telecom-app".equals(type) ||
                "telecom-app-monthly".equals(type)) {
            // 电信支付成功
            EventStat.logEvent(context, "CtccPaySuccess");
        }  else if ("alipay-wallet-nums".equals(type) ||
                "alipay-wallet-monthly".equals(type)) {
            // 支付宝续订成功
            EventStat.logEvent(context, "AlipayXudingSuccess");
        } else if ("iap-rlw".equals(type) ||
                "iap".equals(type) ||
                "iap-monthly".equals(type))  {
            // 移动MM成功
            EventStat.logEvent(context, "MMPaySuccess");
        } else if ("eco-pay".equals(type)) {
            // 易联支付成功
            EventStat.logEvent(context, "EcoPaySuccess");
        } else if ("QQ-wallet-pay-app".equals(type)) {
            // QQ支付成功
            EventStat.logEvent(context, "QQPaySuccess");
        } else if ("weixin-app".equals(type)) {
            // 微信支付成功
            EventStat.logEvent(context, "WeChatPaySuccess");
        }
    }

    /**
     * Cancellation uses the same seven-branch mapping as success, each branch naming its own
     * Cancel event.
     */
    public static void logPayCancel(Application context, String type) {
        if ("alipay-wallet".equals(type)) {
            // 支付宝支付取消
            EventStat.logEvent(context, "AlipayPayCancel");
        } else if ("telecom-app".equals(type) ||
                "telecom-app-monthly".equals(type)) {
            // 电信支付取消
            EventStat.logEvent(context, "CtccPayCancel");
        }  else if ("alipay-wallet-nums".equals(type) ||
                "alipay-wallet-monthly".equals(type)) {
            // 支付宝续订取消
            EventStat.logEvent(context, "AlipayXudingCancel");
        } else if ("iap-rlw".equals(type) ||
                "iap".equals(type) ||
                "iap-monthly".equals(type))  {
            // 移动MM取消
            EventStat.logEvent(context, "MMPayCancel");
        } else if ("eco-pay".equals(type)) {
            // 易联支付取消
            EventStat.logEvent(context, "EcoPayCancel");
        } else if ("QQ-wallet-pay-app".equals(type)) {
            // QQ支付取消
            EventStat.logEvent(context, "QQPayCancel");
        } else if ("weixin-app".equals(type)) {
            // 微信支付取消
            EventStat.logEvent(context, "WeChatPayCancel");
        }
    }

    /**
     * Logs one fixed event with no type check, so callers decide when it applies.
     */
    public static void logAlipayXudingQy(Application context) {
        EventStat.logEvent(context, "AlipayXudingQY");
    }



}
