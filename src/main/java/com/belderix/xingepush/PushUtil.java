/*
 * Registers and unregisters the device with the XG push service. registerIfEnabled reads the
 * user's push preference, on by default, and calls registerPush or unregisterPush; registerPush
 * sets the channel, registers with or without an encoded account, then installs the custom
 * notification layouts.
 */
package com.belderix.xingepush;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.Logger;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.BuglyLog;

public class PushUtil {

	public static void registerIfEnabled(Context context, String account) {
		boolean isShowPush = PrefUtil.getBoolean(SPKey.PUSH_SETTING_IS_SHOW_PUSH, true);
		if (isShowPush) //判断是否开启推送功能，开启才进入注册
			registerPush(context, account);
		else
			unregisterPush(context);

	}

	/**
	 * 注册信鸽推送并绑定帐号
	 *
	 * @param context
	 * @param account 帐号
	 */
	public static void registerPush(Context context, String account) {
		// The "ClosePush" value from Logger's push config skips registration entirely, including
		// the notification builders.
		final String log = Logger.getPushConfig();
		if (log.equals("ClosePush"))
			return;

		XGPushConfig.enableDebug(context, false); // 如果需要关注信鸽推送sdk
		// 的日志，可以开启该日志，release版本建议关闭
		String channel = ChannelUtils.getChannel(context.getApplicationContext());

		// A non-empty channel is set both as install channel and as a push tag; an empty one skips
		// both calls.
		if (!TextUtils.isEmpty(channel)) {
			XGPushConfig.setInstallChannel(context, channel);
			XGPushManager.setTag(context, channel);
		}

		// A null or empty account registers anonymously with EmptyInitCallback; otherwise the
		// account goes through FileNameUtils.encode before binding, with PushInitCallback.
		if (TextUtils.isEmpty(account)) {
			XGPushManager.registerPush(context, new EmptyInitCallback());
		} else {
			XGPushManager.registerPush(context, FileNameUtils.encode(account),
					new PushInitCallback());
		}


		// Runs on every registerPush call that passes the ClosePush check, after registration is
		// requested.
		setNotificationBuilders(context);

	}

	/**
	 * Registers four identical custom builders under ids 100 to 103, each with the same layout,
	 * view ids and icon, so notifications using any of these ids look the same.
	 */
	private static void setNotificationBuilders(final Context context) {

		XGCustomPushNotificationBuilder builder100 = new XGCustomPushNotificationBuilder();
		builder100.setLayoutId(R.layout.xg_push_layout)
				.setLayoutTitleId(R.id.title)
				.setLayoutTextId(R.id.text)
				.setLayoutIconDrawableId(R.drawable.icon_push)
				.setLayoutTimeId(R.id.time_text)
				.setLayoutIconId(R.id.large_icon);
		XGPushManager.setPushNotificationBuilder(context, 100, builder100);

		XGCustomPushNotificationBuilder builder101 = new XGCustomPushNotificationBuilder();
		builder101.setLayoutId(R.layout.xg_push_layout)
				.setLayoutTitleId(R.id.title)
				.setLayoutTextId(R.id.text)
				.setLayoutIconDrawableId(R.drawable.icon_push)
				.setLayoutTimeId(R.id.time_text)
				.setLayoutIconId(R.id.large_icon);
		XGPushManager.setPushNotificationBuilder(context, 101, builder101);

		XGCustomPushNotificationBuilder builder102 = new XGCustomPushNotificationBuilder();
		builder102.setLayoutId(R.layout.xg_push_layout)
				.setLayoutTitleId(R.id.title)
				.setLayoutTextId(R.id.text)
				.setLayoutIconDrawableId(R.drawable.icon_push)
				.setLayoutTimeId(R.id.time_text)
				.setLayoutIconId(R.id.large_icon);
		XGPushManager.setPushNotificationBuilder(context, 102, builder102);

		XGCustomPushNotificationBuilder builder103 = new XGCustomPushNotificationBuilder();
		builder103.setLayoutId(R.layout.xg_push_layout)
				.setLayoutTitleId(R.id.title)
				.setLayoutTextId(R.id.text)
				.setLayoutIconDrawableId(R.drawable.icon_push)
				.setLayoutTimeId(R.id.time_text)
				.setLayoutIconId(R.id.large_icon);
		XGPushManager.setPushNotificationBuilder(context, 103, builder103);

	}


	/**
	 * 关闭推送
	 *
	 * @param context
	 */
	public static void unregisterPush(Context context) {
		// Only logs and unregisters; no callback reports the outcome.
		BuglyLog.v("readerTH", "unregistXG");
		XGPushManager.unregisterPush(context);
	}

}
