/*
 * Bottom-anchored prompt with one message and two buttons whose labels come from the constructor.
 * onCreate builds the views and attaches three click handlers. Each handler, and a Back press,
 * dismisses the dialog and posts a ListenBookDialogEvent on the activity's event bus. The event
 * text is the tapped button's label, or the cancel string for the root view and for Back, so
 * receivers tell the choices apart by text.
 */
package com.belderix.iydreader.ListenBook;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.iydcore.event.reader.ListenBookDialogEvent;
import com.belderix.iydreader.AppResourceIds;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseDialog;
import com.belderix.iydtools.utils.ScreenUtils;

public class ListenBookDialog extends IydBaseDialog {
	private TextView promptsText;
	private String msgText;

	/**
	 * Package-private so the click handlers can read the button labels; these fields are null
	 * until onCreate has run.
	 */
	Button cancelButton;
	Button retryButton;
	private View rootView;
	/**
	 * Filled in onCreate; the cancel and retry handlers pass it to trackKey alongside the mapped
	 * key.
	 */
	String clsName;
	IydBaseActivity activity;

	private String cancelText;
	private String retryText;
	public ListenBookDialog(IydBaseActivity activity,String msgText,String cancelText,String retryText) {
		super(activity, AppResourceIds.StyleIds.BottomDialog);
		this.activity = activity;
		this.msgText = msgText;
		this.cancelText = cancelText;
		this.retryText = retryText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.LayoutRes.listen_book_dialog);
		// Taps outside the dialog don't close it; a tap on the root view dismisses it through its
		// own handler and posts the cancel event instead.
		setCanceledOnTouchOutside(false);
		getWindow().getAttributes().gravity = Gravity.BOTTOM;
		getWindow().getAttributes().width = ScreenUtils.getScreenWidth(context);
		rootView = findViewById(AppResourceIds.Id.listen_book_dialog_root);
		promptsText = (TextView) findViewById(AppResourceIds.Id.prompts_msg);
		cancelButton = (Button) findViewById(AppResourceIds.Id.listen_book_dialog_cancel);
		retryButton = (Button) findViewById(AppResourceIds.Id.listen_book_dialog_retry);
		clsName = getClass().getSimpleName();
		promptsText.setText(msgText);
		cancelButton.setText(cancelText);
		retryButton.setText(retryText);

		rootView.setOnClickListener(new ListenBookRootClickListener(this));
		cancelButton.setOnClickListener(new ListenBookCancelClickListener(this));
		retryButton.setOnClickListener(new ListenBookRetryClickListener(this));
	}

	/**
	 * 统计按钮键值
	 */
	final String toStatusKey(String key) {
		// Compares the label with three localized strings. Any other text, including a custom
		// cancel label, maps to the cancel key. For example, a retry button labelled with the
		// network-retry string yields ListenBookDialog_listen_book_dialog_network_retry.
		if (key.equals(activity.getResources().getString(AppResourceIds.StringRes.listen_book_network_retry))) {
			return "ListenBookDialog_listen_book_dialog_network_retry";
		} else if (key
				.equals(activity.getResources().getString(AppResourceIds.StringRes.listen_book_network_offline))) {
			return "ListenBookDialog_listen_book_dialog_network_offline";
		} else if (key.equals(activity
				.getResources().getString(AppResourceIds.StringRes.listen_book_dialog_again))) {
			return "ListenBookDialog_listen_book_dialog_again";
		} else {
			return "ListenBookDialog_listen_book_dialog_cancel";
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like a tap on the root view: it dismisses the dialog and posts the
		// localized cancel string. Returning true marks the key as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			dismiss();
			activity.getEventBus().post(new ListenBookDialogEvent(activity.getString(AppResourceIds.StringRes.listen_book_dialog_cancel)));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
