// Stand-in for the Kingsoft iciba dictionary SDK (com.kingsoft.iciba.sdk2), under the names the
// app calls: j = set the company id, a = look a word up. There is no iciba dictionary data or
// service in this build: every lookup answers {"word":"<word>","means":[]}, a result with no
// meanings.
package com.kingsoft.iciba.sdk2;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The dictionary engine.
 */
public class a_2 {

    final Context context;
    private long companyId;

    public a_2(Context context) {
        this.context = context;
    }

    /** Sets the company id the dictionary is licensed to. */
    public void j(long companyId) {
        this.companyId = companyId;
    }

    /** Looks word up and answers the listener with the result JSON. */
    public void a(String word, int mode, com.kingsoft.iciba.sdk2.b.a_2 listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("word", word);
            result.put("means", new JSONArray());
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, neither of which occurs here
        }
        listener.bd(result.toString());
    }
}
