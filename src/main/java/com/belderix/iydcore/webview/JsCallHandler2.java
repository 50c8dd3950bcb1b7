/*
 * Parses JSON messages sent from page scripts, mostly for analytics, and keeps the fragment's page
 * tag in sync. Each message has an apiName and optional params. "native_aliyStatistic" with
 * "check_data" sets fragmentTag, the activity's back reference and pageStats, then tracks a page
 * view. "native_call" either forwards a batch of statistics or tracks a ref. true is returned only
 * from the native_aliyStatistic branch and the common_statistics batch; all other calls and any
 * parse error return false. onPosition is a second way to set the same tag and back reference.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class JsCallHandler2 implements JsCallHandler {
    final IydWebViewFragment fragment;

    JsCallHandler2(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleJsCall(final IydWebView webview, String json) {
        try {
            Log.i("IydWebviewFragment", "setJsCall json=" + json);
            final JSONObject jsCall = new JSONObject(json);
            // getString throws when apiName is absent, so the call ends in the catch and returns
            // false.
            String apiName = jsCall.getString("apiName");
            final JSONObject params = jsCall.optJSONObject("params");
            if (apiName.contentEquals("native_aliyStatistic") && params != null) {
                long time = System.currentTimeMillis();
                // Both appFunc and data must be present, even when appFunc is not check_data, or
                // the call falls to the catch.
                String appFunc = params.getString("appFunc");
                JSONObject data = params.getJSONObject("data");
                if ("check_data".equals(appFunc)) {
                    JSONObject views = data.getJSONObject("view");
                    JSONArray viewStat = views.optJSONArray("contain");
                    // optString yields "" for a missing id, so the class simple name becomes the
                    // fallback tag.
                    fragment.fragmentTag = views.optString("id");
                    if (TextUtils.isEmpty(fragment.fragmentTag)) {
                        fragment.fragmentTag = IydWebViewFragment.class.getSimpleName();
                    }
                    fragment.mActivity.setBackRef(fragment.fragmentTag);
                    // The contain array is replaced by buildMenuArray's result before the view
                    // object is stored in pageStats and tracked.
                    views.putOpt("contain", fragment.buildMenuArray(viewStat, fragment.fragmentTag));

                    fragment.pageStats = views;

                    // No page view is tracked while the tag is still the fallback class name.
                    if (!IydWebViewFragment.class.getSimpleName().equals(fragment.fragmentTag)) {
                        EventTracker.trackView(fragment.fragmentTag, fragment.fragmentTag, fragment.fragmentTag, views);
                    }

                    Logger.i("WebTiming", "time=" + (System.currentTimeMillis() - time));
                }
                return true;
            } else if (apiName.contentEquals("native_call") && params != null) {
                String appFunc = params.getString("appFunc");
                if ("common_statistics".equals(appFunc)) {
                    JSONObject data = params.getJSONObject("data");
                    // getJSONArray throws if statisticsArray is missing, so the loop below only
                    // ever sees a real array.
                    JSONArray jsonArray = data.getJSONArray("statisticsArray");
                    int i = 0;
                    // Each entry is tracked on its own. Missing string fields become "" through
                    // optString, and missing objects become null.
                    while (jsonArray != null && i < jsonArray.length()) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String category = object.optString("category");
                        String action = object.optString("action");
                        String label = object.optString("label");
                        String value = object.optString("value");
                        String bookId = object.optString("bookId");
                        String chapterId = object.optString("chapterId");
                        String ref = object.optString("ref");
                        JSONObject view = object.optJSONObject("view");
                        String basedOn = object.optString("baseOn");
                        JSONObject extraData = object.optJSONObject("extraData");
                        EventTracker.trackStatistic(category, action, label, ref, basedOn, value, bookId, chapterId, view, extraData);
                        i++;
                    }
                    return true;
                } else {
                    // Any other native_call function only tracks its ref and does not claim the
                    // call.
                    String ref = params.optString("ref", "");
                    EventTracker.track(ref, fragment.fragmentTag);
                }
                return false;
            } else if ((apiName.contentEquals("native_call") || apiName.contentEquals("viewTo") || apiName.contentEquals("view_to") || apiName.contentEquals("link_to")) && params != null) {
                String ref = params.optString("ref", "");
                EventTracker.track(ref, fragment.fragmentTag);
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String onPosition(String mPositionId) {
        // An empty id resets the tag to the class simple name. The id passed in is returned
        // unchanged, even when empty.
        if (TextUtils.isEmpty(mPositionId)) {
            fragment.fragmentTag = IydWebViewFragment.class.getSimpleName();
        } else {
            fragment.fragmentTag = mPositionId;
        }
        // The activity's back reference follows the updated tag.
        fragment.mActivity.setBackRef(fragment.fragmentTag);
        Logger.i("IydWebviewFragment", "getHtmlData mPosition=" + fragment.fragmentTag);
        return mPositionId;
    }
}
