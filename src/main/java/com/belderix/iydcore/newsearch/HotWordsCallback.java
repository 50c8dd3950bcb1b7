/*
 * Builds the hot-word tags from a network response. It reads the "hotWords" string array, creates
 * a styled TextView for each word and hands each view to the UI thread through AddViewRunnable.
 * Every third word gets a random accent color not yet used in this response, and the rest get
 * fixed gray colors. After the last word, a FlowClickSetup is posted to the activity's main
 * handler. Request failures and JSON errors are only logged.
 */
package com.belderix.iydcore.newsearch;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.iydcore.R;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

/**
 * deal hot words
 */
class HotWordsCallback extends NetCallback {
    final NewSearchActivity activity;
    HotWordsCallback(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String message, Throwable e) {
        Logger.d("qqqqq", "error==" + message);
    }

    @Override
    public void onSuccess(int ret, Response response, String str) {
        TextView textView;
        FrameLayout.LayoutParams params;
        // Tracks the accent colors already handed out in this response, so no two accented tags
        // share one.
        List<Integer> colorList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.getJSONArray("hotWords");
            Logger.d("qqqqq", "jsonArray==" + jsonArray);
            for (int i = 0; jsonArray.length() > i; i++) {
                params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                textView = new TextView(activity);

                String hotWord = jsonArray.getString(i);
                textView.setText(hotWord);
                Logger.d("qqqqq", "howord==" + hotWord);
                textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.flow_item_bachground));
                textView.setTextAppearance(activity, R.style.text_flag_01);

                params.setMargins(
                        (int) activity.getResources().getDimension(R.dimen.search_flow_item_margin),
                        (int) activity.getResources().getDimension(R.dimen.search_flow_item_margin),
                        (int) activity.getResources().getDimension(R.dimen.search_flow_item_margin),
                        (int) activity.getResources().getDimension(R.dimen.search_flow_item_margin));

                // The cast requires the flow_item_bachground drawable to be a GradientDrawable.
                // mutate gives this TextView its own drawable state, so setting the stroke does
                // not change the background of other tags built from the same resource.
                GradientDrawable grad = (GradientDrawable) textView.getBackground().mutate();
                int currentNum = i + 1;
                // currentNum is one-based, so in a nine-word array the indices 2, 5 and 8 take the
                // accent branch.
                if (currentNum % 3 == 0) {
                    // randomColor yields a color resource id, which is resolved with getColor
                    // below. The loop redraws until the id is not in colorList.
                    int color = activity.randomColor();
                    Logger.d("qqqqq", "howord==" + hotWord);
                    while (colorList != null && colorList.size() > 0 && colorList.contains(color)) {
                        // 重新取色，直到得到一个尚未使用过的颜色。
                        color = activity.randomColor();
                    }
                    colorList.add(color);
                    Logger.d("vvvv" + activity.getResources().getColor(color));
                    grad.setStroke(1, activity.getResources().getColor(color));
                    textView.setTextColor(activity.getResources().getColor(color));
                } else {
                    grad.setStroke(1, activity.getResources().getColor(R.color.color_dddddd));
                    textView.setTextColor(activity.getResources().getColor(R.color.color_363636));
                }
                textView.setLayoutParams(params);
                activity.runOnUiThread(new AddViewRunnable(this, textView));


                // Posting only at the last index queues the click setup once, after every view of
                // this response. An empty array posts nothing.
                if (i == jsonArray.length() - 1) {
                    activity.getMainHandler().post(activity.new FlowClickSetup());
                }
            }
        } catch (JSONException e) {
            // A malformed body or a missing "hotWords" key ends the loop here, and any tags
            // already queued stay in place.
            e.printStackTrace();
        }
    }
}
