package com.belderix.iydcore.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The meanings of a looked-up word in the reader's dictionary panel, one line per part of speech,
 * e.g. "n. 书；书籍". The dictionary's answer is JSON with "symbols", each holding "parts" of
 * "part" and "means"; an answer in another form is shown as it is.
 */
public class WordMeansView extends LinearLayout {

    public WordMeansView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void clear() {
        removeAllViews();
    }

    /**
     * Adds the meanings of word from the dictionary answer means.
     */
    public void setWordMeans(String word, String means) {
        int lines = 0;
        boolean parsed = false;
        try {
            JSONArray symbols = new JSONObject(means).optJSONArray("symbols");
            for (int i = 0; symbols != null && i < symbols.length(); i++) {
                JSONArray parts = symbols.getJSONObject(i).optJSONArray("parts");
                for (int j = 0; parts != null && j < parts.length(); j++) {
                    JSONObject part = parts.getJSONObject(j);
                    addLine(part.optString("part") + " " + joinMeans(part.optJSONArray("means")));
                    lines++;
                }
            }
            parsed = true;
        } catch (JSONException e) {
            lines = 0;
        }
        if (lines == 0) {
            addLine(parsed ? word : means);
        }
    }

    /**
     * Reports the measured height to the dictionary panel: message 0 with the height in arg1 and
     * the panel's layout as obj.
     */
    public void notifyHeight(Handler handler, RelativeLayout layout, int height) {
        handler.sendMessage(Message.obtain(handler, 0, height, 0, layout));
    }

    private static String joinMeans(JSONArray means) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; means != null && i < means.length(); i++) {
            if (i > 0) {
                text.append("；");
            }
            // A mean is a string, or an object holding it as "word_mean".
            JSONObject mean = means.optJSONObject(i);
            text.append(mean != null ? mean.optString("word_mean") : means.optString(i));
        }
        return text.toString();
    }

    private void addLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setTextSize(15);
        line.setPadding(0, 4, 0, 4);
        addView(line);
    }
}
