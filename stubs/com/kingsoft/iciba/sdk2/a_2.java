// Stand-in for the Kingsoft iciba dictionary SDK (com.kingsoft.iciba.sdk2), under the names the
// app calls: j = set the company id, a = look a word up. There is no iciba dictionary data or
// service in this build: the lookup uses the small word list below (Chinese words with English
// meanings, English words with Chinese ones) and answers in iciba's result form,
// {"word":..,"symbols":[{"parts":[{"part":..,"means":[..]}]}]}; a word not in the list gets
// no symbols.
package com.kingsoft.iciba.sdk2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The dictionary engine.
 */
public class a_2 {

    // word, part of speech, meanings separated by '|'
    private static final String[][] WORDS = {
            {"雾", "n.", "fog|mist"},
            {"河", "n.", "river"},
            {"桥", "n.", "bridge"},
            {"石桥", "n.", "stone bridge"},
            {"清晨", "n.", "early morning|dawn"},
            {"落叶", "n.", "fallen leaves"},
            {"豆浆", "n.", "soybean milk"},
            {"书", "n.", "book|letter"},
            {"读", "v.", "read|study"},
            {"春", "n.", "spring"},
            {"水", "n.", "water"},
            {"月", "n.", "moon|month"},
            {"山", "n.", "mountain|hill"},
            {"风", "n.", "wind|style"},
            {"雨", "n.", "rain"},
            {"book", "n.", "书|书籍"},
            {"read", "v.", "读|阅读"},
            {"river", "n.", "河|江"},
            {"bridge", "n.", "桥"},
            {"fog", "n.", "雾"},
            {"morning", "n.", "早晨|上午"},
            {"spring", "n.", "春天|泉水"},
            {"water", "n.", "水"},
            {"moon", "n.", "月亮"},
            {"leaf", "n.", "叶子"},
    };

    private static final Map<String, String[]> DICTIONARY = new HashMap<String, String[]>();

    static {
        for (String[] word : WORDS) {
            DICTIONARY.put(word[0], word);
        }
    }

    final Context context;
    private long companyId;

    public a_2(Context context) {
        this.context = context;
    }

    /** Sets the company id the dictionary is licensed to. */
    public void j(long companyId) {
        this.companyId = companyId;
    }

    /** Looks word up (trimmed, English in lower case) and answers the listener with the result JSON. */
    public void a(String word, int mode, com.kingsoft.iciba.sdk2.b.a_2 listener) {
        String key = word == null ? "" : word.trim().toLowerCase(Locale.ENGLISH);
        JSONObject result = new JSONObject();
        try {
            result.put("word", word);
            JSONArray symbols = new JSONArray();
            String[] entry = DICTIONARY.get(key);
            if (entry != null) {
                JSONArray means = new JSONArray();
                for (String mean : entry[2].split("\\|")) {
                    means.put(mean);
                }
                JSONObject part = new JSONObject();
                part.put("part", entry[1]);
                part.put("means", means);
                symbols.put(new JSONObject().put("parts", new JSONArray().put(part)));
            }
            result.put("symbols", symbols);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, neither of which occurs here
        }
        listener.bd(result.toString());
    }
}
