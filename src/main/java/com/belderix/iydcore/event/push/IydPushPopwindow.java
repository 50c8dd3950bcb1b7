package com.belderix.iydcore.event.push;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.iydcore.R;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBasePopWindow;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.scheme.SchemeData;
import com.belderix.iydtools.scheme.SchemeParser;

import org.json.JSONObject;

/**
 * Pop-up of an alert push on the resumed screen: a news message shows its picture, title and
 * description, a text message its content. "查看" runs the message's scheme address as a tapped
 * push notification does (a PushActionEvent); "关闭" only closes it.
 */
public class IydPushPopwindow extends IydBasePopWindow implements View.OnClickListener {

    private IydBaseActivity activity;

    private String schemeAddress;

    public IydPushPopwindow(IydBaseActivity activity, IydPushItemData pushData) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.push_pop_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.push_pop_image);
        TextView titleView = (TextView) view.findViewById(R.id.push_pop_title);
        TextView contentView = (TextView) view.findViewById(R.id.push_pop_content);
        View openButton = view.findViewById(R.id.push_pop_open);
        String title = null;
        String text = null;
        String picUrl = null;
        try {
            JSONObject content = new JSONObject(pushData.content);
            if ("news".equals(pushData.msgType)) {
                title = content.optString("title");
                text = content.optString("description");
                picUrl = content.optString("picurl");
            } else {
                text = content.optString("content");
            }
            schemeAddress = content.optString("scheme_address");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(picUrl)) {
            imageView.setVisibility(View.VISIBLE);
            activity.getApp().imageLoader.displayImage(picUrl, imageView);
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        contentView.setText(text);
        openButton.setVisibility(TextUtils.isEmpty(schemeAddress) ? View.GONE : View.VISIBLE);
        openButton.setOnClickListener(this);
        view.findViewById(R.id.push_pop_close).setOnClickListener(this);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.push_pop_open) {
            Uri uri = Uri.parse(schemeAddress);
            SchemeData schemeData = SchemeParser.parse(uri);
            if (schemeData != null) {
                String targetAction = "";
                if (!TextUtils.isEmpty(schemeData.actionPrefix)) {
                    targetAction += schemeData.actionPrefix;
                }
                targetAction = targetAction + uri.getQueryParameter("action");
                activity.getEventBus().post(new PushActionEvent(schemeData.bundle, targetAction));
            }
        }
        dismiss();
    }
}
